// Stand-in for the Google Mobile Ads SDK class InterstitialAd, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad. loadAd posts AdmobAdListener.onAdFailedToLoad(3) to the main looper. */
public class InterstitialAdAdmob {
    private AdmobAdListener adListener;

    public InterstitialAdAdmob(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdmobAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This loads even with no ad unit ID set, where the SDK's InterstitialAd throws
     * IllegalStateException.
     */
    public void loadAd(AdmobAdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read when the callback runs, so a listener set after loadAd is told.
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdmobAdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Never reached: no ad ever loads. */
    public void show() {
    }
}
