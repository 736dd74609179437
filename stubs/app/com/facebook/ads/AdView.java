// Stand-in for the Facebook Audience Network SDK class AdView, which answers no fill (no ads are ever served).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** An empty banner view. loadAd() posts AdListener.onError to the main looper. */
public class AdView extends FrameLayout implements Ad {
    private AdListener adListener;

    /**
     * Ignores the placement ID and size, which the SDK view uses to request its banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read when the callback runs, so a listener set after loadAd() is told.
                if (adListener != null) {
                    adListener.onError(AdView.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
            }
        });
    }
}
