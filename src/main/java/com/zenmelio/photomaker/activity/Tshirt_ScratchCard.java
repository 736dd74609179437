/*
 * Scratch card screen: each time it is created it draws a random reward, shows it under the card,
 * and credits it once more than 80 % of the card is scratched away. The reward's upper bound
 * shrinks as the stored balance grows, and the reward stays 0 when no scratches remain. A win
 * decrements the scratch count, adds the coins and hides the card. After 2 s it calls recreate,
 * which runs onCreate again to draw the next card and refresh the counts. A native ad with Google
 * or Facebook handling fills the ad area, and the coins row opens the withdraw screen.
 */
package com.zenmelio.photomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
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
import com.zenmelio.photomaker.util.RandomUtils;

import in.myinnos.androidscratchcard.ScratchCard;

public class Tshirt_ScratchCard extends BaseActivity {

    public LottieAnimationView lottieView;
    public Context context;
    public CoinStore coinStore;
    public SpinDatabase database;
    public TextView totalCoinsText, winText, messageText, couponText;
    /**
     * Reward drawn for the current card; it stays 0 when no scratches are left.
     */
    public int scratchReward = 0;
    public LinearLayout adContainer;
    public AdmobNativeAd nativeAd;
    public AdManager adManager;
    /** Draws the next card 2 s after a win; cancelled when the screen goes. */
    public CountDownTimer nextCardTimer;

    @Override
    public void onBackPressed() {
        // Leaving the screen clears the stored scratch reward through setScratchReward(0).
        finish();
        coinStore.setScratchReward(0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.setTransparentStatusBar(this);
        setContentView(R.layout.tshirt_scratch_card);
        context = this;
        coinStore = new CoinStore(this);
        lottieView = findViewById(R.id.lotti_fall);

        LinearLayout coinsLayout = findViewById(R.id.line_coins);
        coinsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Tshirt_ScratchCard.this, Tshirt_Withdraw.class);
                startActivity(intent);
            }
        });
        totalCoinsText = findViewById(R.id.txt_total_coins);

        winText = findViewById(R.id.tv_win);
        couponText = findViewById(R.id.tv_coupan);
        ScratchCard mScratchCard = findViewById(R.id.scratchCard_view);
        messageText = findViewById(R.id.tv_message);
        ImageView iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(view -> onBackPressed());

        adContainer = findViewById(R.id.li_nativead_layout);

        // The manager is built with navigationListener, so each onAdFinished callback restarts
        // this screen.
        adManager = new AdManager(this, navigationListener);
        AdFallbackCallback adLoadListener = new AdFallbackCallback() {
            @Override
            public void onNativeAdResult(boolean success, String adType) {
                if (adType.equals("facebook")) {
                    if (adManager != null && adManager.facebookNativeAd != null)
                        adManager.renderFacebookNative(Tshirt_ScratchCard.this, adContainer
                        );
                } else if (adType.equals("google")) {
                    // Only the first queued Google ad is used. The one shown before is destroyed
                    // and the area is emptied, so a single ad view remains.
                    if (adManager != null && adManager.nativeAds.size() > 0) {
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = adManager.nativeAds.get(0);
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.tshirt_ad_native, null);
                        adManager.populateUnifiedNativeAdView(nativeAd, adView);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                }
            }
        };
        adManager.loadNativeWithFallback(this, adLoadListener);

        // With no scratches left the card is still shown, but the message replaces the reward text
        // and scratchReward keeps its value of 0.
        if (coinStore.getScratchCount() == 0) {
            messageText.setText("Scratches not\n available\uD83D\uDE32");
            winText.setText("");
        } else {
            // The more coins the user already has, the smaller the upper bound of the reward
            scratchReward = RandomUtils.nextRandom(0, (coinStore.getCoins() > 3500) ? 1 : ((coinStore.getCoins() > 3000) ? 3 : ((coinStore.getCoins() > 2000) ? 7 : ((coinStore.getCoins() > 1000) ? 15 : 30))));
            winText.setText(String.valueOf(scratchReward));
        }

        mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                // visiblePercent is a fraction of the card, so 0.8 means 80% scratched. The card is
                // hidden once credited, so later callbacks of the same drag credit nothing more.
                if (visiblePercent > 0.8 && scratchCard.getVisibility() == View.VISIBLE) {
                    lottieView.setVisibility(View.VISIBLE);
                    // The count is decremented and the coins credited in the same callback that
                    // hides the card. addCoins receives the balance plus scratchReward as the new
                    // total.
                    coinStore.decrementScratchCount();
                    coinStore.addCoins(coinStore.getCoins() + scratchReward);

                    messageText.setText(R.string.congrats_you_win);
                    winText.setText(scratchReward + " Coins");
                    scratchCard.setVisibility(View.GONE);
                    nextCardTimer = new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // recreate rebuilds the activity and runs onCreate again. A new reward
                            // is then drawn from the updated balance, and the coupon text shows
                            // the decremented count.
                            recreate();
                        }
                    }.start();
                }
            }
        });
        totalCoinsText.setText(StringHelper.builder(" ").append(coinStore.getCoins()).toString());
        // The coupon text is the total_coupans string followed by the remaining scratch count.
        String coupon = this.getResources().getString(R.string.total_coupans) + coinStore.getScratchCount();
        couponText.setText(" " + coupon);
        database = new SpinDatabase(this);
    }

    public AdEventListener navigationListener = new AdEventListener() {
        @Override
        public void onAdFinished(int id, String type, String key) {
            // Restarts this screen with its own intent; overridePendingTransition(0, 0) suppresses
            // the transition animation between the finish and the restart.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());

        }
    };

    /** Hands the scratch result dialog's listeners this screen. */
    public class ScratchResultHandler {
        public final Tshirt_ScratchCard owner = Tshirt_ScratchCard.this;
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending timer keeps recreate from being called after the activity is
        // destroyed.
        if (nextCardTimer != null) {
            nextCardTimer.cancel();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the balance each time the screen returns to the foreground, using the same
        // leading space as onCreate.
        totalCoinsText = findViewById(R.id.txt_total_coins);
        totalCoinsText.setText(StringHelper.builder(" ").append(coinStore.getCoins()).toString());
    }

}
