/*
 * Runs a spin-the-wheel screen. While coinWallet reports spins left, the spin button starts a
 * timed rotation with sound and a falling animation. When the wheel stops, a non-cancelable dialog
 * announces the landed item and hands its OK to SpinCoinListener; with no spins left, an
 * out-of-spins dialog is handled by SpinCancelListener instead. The screen also loads a native ad
 * with a fallback source, links the coin area to the withdrawal screen and refreshes the coin
 * total on resume. One MediaPlayer is shared across spins, stopped on back and released in
 * onDestroy.
 */
package com.zenmelio.photomaker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.ads.AdEventListener;
import com.zenmelio.photomaker.ads.AdFallbackCallback;
import com.zenmelio.photomaker.ads.AdManager;
import com.zenmelio.photomaker.base.BaseActivity;
import com.zenmelio.photomaker.util.CoinStore;
import com.zenmelio.photomaker.db.SpinDatabase;
import com.zenmelio.photomaker.listener.SpinCancelListener;
import com.zenmelio.photomaker.listener.SpinCoinListener;
import com.zenmelio.photomaker.nativeads.AdmobNativeAd;
import com.zenmelio.photomaker.wheel.SpinCountDownTimer;

public class Tshirt_spinner extends BaseActivity {
    public CoinStore coinWallet;
    public TextView spinCountText, totalCoinsText;
    public SpinDatabase spinStore;
    public LinearLayout nativeAdLayout;
    public AdmobNativeAd nativeAd;
    public AdManager adManager;
    public MediaPlayer spinSound;
    public LottieAnimationView fallAnimation;
    /**
     * Ad events are received but not acted on here.
     */
    public AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onAdFinished(int id, String type, String key) {
        }
    };
    public int spinIndex = 0;


    @Override
    public void onBackPressed() {
        // Stops any playing spin sound so it ends with the screen.
        if (spinSound.isPlaying()) {
            spinSound.stop();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.setTransparentStatusBar(this);
        setContentView(R.layout.tshirt_spinner);

        coinWallet = new CoinStore(this);
        spinStore = new SpinDatabase(this);
        // One player serves every spin; it is started per spin and released in onDestroy.
        spinSound = MediaPlayer.create(this, R.raw.spinsoundeffect);
        LinearLayout coinsLayout = findViewById(R.id.line_coins);
        fallAnimation = findViewById(R.id.lotti_fall);

        coinsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop the spin sound before moving to the withdrawal screen. Pausing and rewinding
                // rather than stop() leaves the player ready for the next spin.
                if (spinSound.isPlaying()) {
                    spinSound.pause();
                    spinSound.seekTo(0);
                }
                Intent withdrawIntent = new Intent(Tshirt_spinner.this, Tshirt_Withdraw.class);
                startActivity(withdrawIntent);
            }
        });

        nativeAdLayout = findViewById(R.id.li_nativead_layout);

        adManager = new AdManager(this, adEventListener);
        // Renders whichever network filled the request: "facebook" uses adManager's Facebook ad if
        // one is present, and "google" takes the first loaded unified ad. Any other name is
        // ignored.
        AdFallbackCallback adFallbackCallback = new AdFallbackCallback() {
            @Override
            public void onNativeAdResult(boolean isAdLoadedFromBackup, String adName) {
                if (adName.equals("facebook")) {
                    if (adManager != null) {
                        if (adManager.facebookNativeAd != null) {
                            adManager.renderFacebookNative(Tshirt_spinner.this, nativeAdLayout);
                        }
                    }
                } else if (adName.equals("google")) {
                    if (adManager != null) {
                        if (adManager.nativeAds.size() > 0) {
                            // Destroys the ad being replaced before holding the new one, since
                            // onDestroy releases only the ad held at the end.
                            if (nativeAd != null) {
                                nativeAd.destroy();
                            }

                            nativeAd = adManager.nativeAds.get(0);

                            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.tshirt_ad_native, null);
                            adManager.populateUnifiedNativeAdView(nativeAd, adView);

                            // Clears the container so repeated callbacks don't stack ad views.
                            nativeAdLayout.removeAllViews();
                            nativeAdLayout.addView(adView);
                        }
                    }
                }
            }
        };
        adManager.loadNativeWithFallback(this, adFallbackCallback);


        ImageView spinBtn = findViewById(R.id.btn_spin);
        ImageView back = findViewById(R.id.iv_back);
        spinCountText = findViewById(R.id.txt_spin);
        totalCoinsText = findViewById(R.id.txt_total_coins);

        spinCountText.setText("Left Spin : " + coinWallet.getSpinsLeft());
        totalCoinsText.setText(String.valueOf(coinWallet.getTotalCoins()));


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final SpinningWheelView wheel = findViewById(R.id.wheel);
        // Wheel segments come from R.array.dummy, and the entry the wheel lands on is passed as
        // item to onStopRotation.
        wheel.setItems(R.array.dummy);
        wheel.setOnRotationListener(new SpinningWheelView.OnRotationListener<String>() {
            @Override
            public void onStopRotation(String item) {
                // The result dialog is not cancelable, so its OK (SpinCoinListener) credits the
                // landed item.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Tshirt_spinner.this, R.style.styleTrans);
                View dialogView = getLayoutInflater().inflate(R.layout.tshirt_alert_getcash, null);
                dialogBuilder.setView(dialogView);
                dialogBuilder.setCancelable(false);
                TextView btnOk = dialogView.findViewById(R.id.btn_message);
                TextView message = dialogView.findViewById(R.id.tv_exit);
                message.setText("\uD83C\uDF89You won " + item + " Coins");
                // create() rather than show() yields the AlertDialog instance, so it can be handed
                // to SpinCoinListener before it is shown.
                AlertDialog alertDialog = dialogBuilder.create();
                btnOk.setOnClickListener(new SpinCoinListener(new SpinResultHandler(), item, alertDialog));
                alertDialog.show();
            }
        });
        // The wheel view is disabled; in this code, rotation is started only from the spin
        // button's timer.
        wheel.setEnabled(false);
        spinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coinWallet.getSpinsLeft() > 0) {
                    fallAnimation.setVisibility(View.VISIBLE);
                    spinSound.start();

                    // Restart the wheel rotation with a fresh timer
                    wheel.onRotation = true;
                    wheel.onRotationListenerTicket = true;
                    CountDownTimer countDownTimer = wheel.wheelRotation;
                    // Cancels any timer still running from a previous spin so that two timers
                    // never drive the wheel at once.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // 8000 ms in total with a tick every 20 ms gives about 400 ticks. The timer is
                    // stored in wheel.wheelRotation so that the next spin can cancel it.
                    SpinCountDownTimer spinTimer = new SpinCountDownTimer(8000L, 20L);
                    spinTimer.angle = 50.0f;
                    spinTimer.wheelView = wheel;
                    wheel.wheelRotation = spinTimer;
                    spinTimer.start();
                }
                else {

                                    // No spins left: shows a non-cancelable dialog whose OK goes
                                    // to SpinCancelListener, along with the activity and the
                                    // dialog.
                                    final Tshirt_spinner myActivity = Tshirt_spinner.this;
                                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(myActivity, R.style.styleTrans);
                                    LayoutInflater inflater = myActivity.getLayoutInflater();
                                    View dialogView = inflater.inflate(R.layout.tshirt_alert_getcash, null);
                                    dialogBuilder.setView(dialogView);
                                    dialogBuilder.setCancelable(false);

                                    final TextView btnOk = dialogView.findViewById(R.id.btn_message);
                                    btnOk.setText("OK\uD83D\uDE03");
                                    final TextView message = dialogView.findViewById(R.id.tv_exit);
                                    message.setText("\uD83D\uDE32Spin is Over. Try Again Tomorrow\uD83C\uDF81");

                                    final AlertDialog alertDialog = dialogBuilder.create();
                                    btnOk.setOnClickListener(new SpinCancelListener(myActivity, alertDialog));
                                    alertDialog.show();
                }


            }
        });

    }

    /** Hands the spin result dialog's OK this screen. */
    public class SpinResultHandler {
        public final Tshirt_spinner owner = Tshirt_spinner.this;
    }

    // Stop and release the spin sound and the native ad when the screen is destroyed
    @Override
    public void onDestroy() {
        // Stop comes before release; once released, the player must not be touched again.
        if (spinSound.isPlaying()) {
            spinSound.stop();
        }
        spinSound.release();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();


        // Re-reads the total on return, for example from the withdrawal screen. This also replaces
        // the onCreate text with one that has a leading space.
        totalCoinsText = findViewById(R.id.txt_total_coins);
        totalCoinsText.setText(" " + coinWallet.getTotalCoins());

    }
}
