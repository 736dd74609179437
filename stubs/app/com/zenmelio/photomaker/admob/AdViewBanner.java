// Stand-in for the Google Mobile Ads SDK class AdView, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** An empty banner view. loadAd posts AdmobAdListener.onAdFailedToLoad(3) to the main looper. */
public class AdViewBanner extends FrameLayout {
    private AdmobAdListener adListener;

    public AdViewBanner(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** size is {width, height} in dp, as AdSizeUtil gives it. */
    public void setAdSize(int[] size) {
    }

    public void setAdListener(AdmobAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This loads even with no ad size or ad unit ID set, where the SDK's AdView throws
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
}
