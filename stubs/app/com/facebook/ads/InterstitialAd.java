// Stand-in for the Facebook Audience Network SDK class InterstitialAd, which answers no fill (no ads are ever served).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad. loadAd() posts InterstitialAdListener.onError to the main looper. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    /**
     * Ignores the context and placement ID, which the SDK uses to request the ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read when the callback runs, so a listener set after loadAd() is told.
                if (adListener != null) {
                    adListener.onError(InterstitialAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
            }
        });
    }

    /** Never reached: no ad ever loads. */
    public void show() {
    }
}
