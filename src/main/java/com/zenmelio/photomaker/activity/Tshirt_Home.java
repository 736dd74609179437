/*
 * Main screen of the coin app: it shows the coin balance with rupee and dollar equivalents, grants
 * one-time, daily and share rewards, and routes to the spinner, scratch card, withdraw and history
 * screens. Those four buttons call AdManager.showInterstitial with a target name, and a screen
 * opens only when navigationListener receives that name back. Each reward goes through
 * showRewardDialog, which credits coins, refreshes the balance texts and records a history row
 * only when its button is pressed. Sharing pairs a click-time flag with a 7 s timer, and onResume
 * checks both to decide whether the share reward is due.
 */
package com.zenmelio.photomaker.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.ads.AdEventListener;
import com.zenmelio.photomaker.ads.AdFallbackCallback;
import com.zenmelio.photomaker.ads.AdManager;
import com.zenmelio.photomaker.base.BaseActivity;
import com.zenmelio.photomaker.db.SpinDatabase;
import com.zenmelio.photomaker.helper.StringHelper;
import com.zenmelio.photomaker.nativeads.AdmobNativeAd;
import com.zenmelio.photomaker.util.CoinStore;
import com.zenmelio.photomaker.util.ConversionRates;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tshirt_Home extends BaseActivity {

    public TextView totalCoinsText, rupeeText, dollarText;
    public ConversionRates rateConfig;
    public AdmobNativeAd nativeAd;
    public AdFallbackCallback adLoadListener;
    public CoinStore coinStore;
    public SpinDatabase database;
    public AdManager adManager;

    /**
     * Share reward state. The share button sets shareStarted and the 7 s timer sets
     * shareTimerFinished; onResume reads both and clears them.
     */
    public boolean shareTimerFinished = false, shareStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.setTransparentStatusBar(this);
        setContentView(R.layout.tishirt_home);

        rateConfig = new ConversionRates(this);
        coinStore = new CoinStore(this);
        adManager = new AdManager(this, navigationListener);
        database = new SpinDatabase(this);
        // IsSecondTime is false only until this block runs once. It is written with commit, which
        // saves synchronously, before the gift dialog appears, so the 500 coin gift is offered a
        // single time whether or not the dialog is confirmed.
        if (!coinStore.prefs.getBoolean("IsSecondTime", false)) {
            coinStore.editor.putBoolean("IsSecondTime", true);
            coinStore.editor.commit();
            showRewardDialog("🎈First Time Signin Gift is " + 500 + " \uD83E\uDD73", 500, "Sign Up Gift\uD83C\uDF80");
        }
        LinearLayout adContainer = findViewById(R.id.lly_banner);
        adManager.loadBanner(adContainer);

        ImageView tv_rate = findViewById(R.id.line_rate);
        tv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for this package through the market scheme. When no app
                // handles that URI, startActivity throws ActivityNotFoundException and a toast is
                // shown instead.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Tshirt_Home.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }

        });

        totalCoinsText = findViewById(R.id.txt_total_coins);
        rupeeText = findViewById(R.id.tv_total_rupee);
        dollarText = findViewById(R.id.tv_total_dollar);

        LinearLayout spinner = findViewById(R.id.tshirt_lly_spiner);
        // Navigation goes through the ad. The target name passed here comes back as the type in
        // navigationListener and must match one of its cases, or nothing opens.
        spinner.setOnClickListener(v -> adManager.showInterstitial(0, "Tshirt_spinner", "0", true));

        LinearLayout scratchcard = findViewById(R.id.tshirt_lly_card);
        scratchcard.setOnClickListener(v -> adManager.showInterstitial(0, "Tshirt_ScratchCard", "0", true));
        LinearLayout line_today = findViewById(R.id.line_today);
        line_today.setOnClickListener(v -> {
            // The daily_bouns flag is cleared before the dialog opens. Later taps therefore land
            // in the else branch until the flag is true again, and that branch shows a zero-coin
            // dialog that credits nothing and writes no history row.
            if (rateConfig.prefs.getBoolean("daily_bouns", false)) {
                rateConfig.setDailyBonus(false);
                showRewardDialog("\uD83D\uDE0DDaily Rewarded is " + 200, 200, "\uD83C\uDF81Today's Gift");
            } else {
                showRewardDialog("\uD83C\uDF89Today's Earning has been received.\nPlease try again Later.\uD83C\uDF81", 0, "");
            }
        });
        LinearLayout withdrawn = findViewById(R.id.tshirt_lly_withdrw);
        withdrawn.setOnClickListener(v -> adManager.showInterstitial(0, "Tshirt_Withdraw", "0", true));

        LinearLayout history = findViewById(R.id.tshirt_lly_record);
        history.setOnClickListener(v -> adManager.showInterstitial(0, "Tshirt_History", "0", true));

        LinearLayout shareapp = findViewById(R.id.tshirt_lly_shareapp);
        shareapp.setOnClickListener(v -> {
            shareStarted = true;

            // The timer only records that 7000 ms have passed since the tap: onTick keeps the flag
            // false until onFinish sets it true.
            new CountDownTimer(7000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    shareTimerFinished = false;
                }

                @Override
                public void onFinish() {
                    shareTimerFinished = true;
                }
            }.start();

            // share button click listener
            try {
                String shareText = "\uD83D\uDE0DSpin to win is very Greate Application that is earn real Cash and Usage very Smooth, \uD83D\uDC4C  Downlaod from Below Link: \n https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // Exceptions from building or launching the chooser are caught silently;
                // shareStarted has already been set by then.
                startActivity(Intent.createChooser(intent, "choose one"));

            } catch (Exception e) {
            }

        });
    }

    @Override
    public void onDestroy() {
        // Releases the Google native ad last placed in the exit dialog, if one was ever loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from the share flow counts only if at least 7 s passed since the tap. Every
        // other resume, including a quick return or an ordinary one, clears both flags so an
        // earlier share cannot be credited later.
        if (shareStarted && shareTimerFinished) {
            shareStarted = false;
            shareTimerFinished = false;
            // The reward is granted while share_ccount differs from sharepluse_count, both
            // defaulting to 5. For example, with 8 and 5 stored, setSharePlusCount receives 6 and
            // the 50 coin dialog opens. With both unset the values match and no reward is offered.
            if (coinStore.prefs.getInt("share_ccount", 5) != coinStore.prefs.getInt("sharepluse_count", 5)) {

                coinStore.setSharePlusCount(coinStore.prefs.getInt("sharepluse_count", 5) + 1);
                showRewardDialog("\uD83C\uDF80Share App Coins Is : 50", 50, "Share App \uD83C\uDF80");
            }
        } else {
            shareStarted = false;
            shareTimerFinished = false;
        }

        totalCoinsText.setText(String.valueOf(coinStore.getCoins()));

        // The balance is parsed back from the text just set and divided by each rate.
        // DecimalFormat("##.##") keeps at most two decimals and drops trailing zeros, so 1250
        // coins at a rate of 100 show as 12.5.
        double value = Float.parseFloat(totalCoinsText.getText().toString().trim());
        DecimalFormat f = new DecimalFormat("##.##");
        String rupeeText = f.format(value / rateConfig.getRupeeRate());
        this.rupeeText.setText(" ₹ " + rupeeText);
        String dollarText = (new DecimalFormat("##.##")).format(value / rateConfig.getDollarRate());
        this.dollarText.setText(" $ " + dollarText);
    }

    /**
     * Formats the current time as day/month/year with a 12-hour clock and an AM/PM marker;
     * showRewardDialog passes the result to insertHistory as the entry's timestamp.
     */
    public static String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        return sdf.format(new Date());
    }

    /**
     * Maps the ad callback's type to a screen. Unknown names return without navigating, and id
     * and key are ignored.
     */
    public AdEventListener navigationListener = new AdEventListener() {
        @Override
        public void onAdFinished(int id, String type, String key) {
            Class<?> activityToOpen;
            switch (type) {
                case "Tshirt_spinner":
                    activityToOpen = Tshirt_spinner.class;
                    break;
                case "Tshirt_ScratchCard":
                    activityToOpen = Tshirt_ScratchCard.class;
                    break;
                case "Tshirt_History":
                    activityToOpen = Tshirt_History.class;
                    break;
                case "Tshirt_Withdraw":
                    activityToOpen = Tshirt_Withdraw.class;
                    break;
                default:
                    return;
            }

            startActivity(new Intent(Tshirt_Home.this, activityToOpen));
        }
    };

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // Back press does not leave directly; it shows a non-cancelable exit dialog. Only its yes
        // or no buttons close it, and only yes finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.styleTrans);
        View dialogView = getLayoutInflater().inflate(R.layout.tshirt_app_exit, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final TextView yes = dialogView.findViewById(R.id.btn_yes);
        final TextView no = dialogView.findViewById(R.id.btn_no);

        final AlertDialog dialog = builder.create();
        TextView tv_exit = dialogView.findViewById(R.id.tv_exit);
        tv_exit.setText("Sure Want To Exit this App. Please Click YeS to Exit.!\uD83C\uDF81");
        LinearLayout nativeLayout = dialogView.findViewById(R.id.li_nativead_layout);

        // Define the fallback callback
        adLoadListener = new AdFallbackCallback() {
            @Override
            public void onNativeAdResult(boolean success, String adType) {
                if (adType.equals("facebook")) {
                    if (adManager != null && adManager.facebookNativeAd != null)
                        adManager.renderFacebookNative(Tshirt_Home.this, nativeLayout
                        );
                } else if (adType.equals("google")) {
                    // For Google ads the first queued ad is taken and the previously shown one is
                    // destroyed. The area is cleared before the new view is added, so ad views
                    // never stack.
                    if (adManager != null && adManager.nativeAds.size() > 0) {
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = adManager.nativeAds.get(0);
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.tshirt_ad_native, null);
                        adManager.populateUnifiedNativeAdView(nativeAd, adView);
                        nativeLayout.removeAllViews();
                        nativeLayout.addView(adView);
                    }
                }
            }

        };
        adManager.loadNativeWithFallback(this, adLoadListener);
        yes.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });

        no.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Shows a non-cancelable reward dialog, and nothing is credited until its button is pressed.
     * The message and title are display text, and coin may be 0 for a dialog that only informs.
     */
    public void showRewardDialog(String message, final int coin, String title) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.styleTrans);
        View dialogView = getLayoutInflater().inflate(R.layout.tshirt_alert_shareapp, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final TextView btn_submit = dialogView.findViewById(R.id.btn_submit);
        final AlertDialog dialog = builder.create();
        TextView textView = dialogView.findViewById(R.id.tv_exit);
        textView.setText(message);
        btn_submit.setOnClickListener(view -> {
            dialog.dismiss();
            // addCoins is given the current balance plus coin, so the value passed is the new
            // total. For example, 300 stored with a 200 daily bonus passes 500.
            coinStore.addCoins(coinStore.getCoins() + coin);

            totalCoinsText.setText(StringHelper.builder("").append(coinStore.getCoins()).toString());
            double value = Float.parseFloat(totalCoinsText.getText().toString().trim());
            DecimalFormat f = new DecimalFormat("##.##");

            String rupeeText = f.format(value / rateConfig.getRupeeRate());
            this.rupeeText.setText(" ₹ " + rupeeText);
            String dollarText = (new DecimalFormat("##.##")).format(value / rateConfig.getDollarRate());
            this.dollarText.setText(" $ " + dollarText);
            // Zero-coin dialogs leave no history entry; others record the title, the amount and
            // the current timestamp.
            if (coin != 0)
                database.insertHistory(title, String.valueOf(coin), currentTimestamp(), "", "no");
        });
        dialog.show();
    }
}
