// Stand-in for the Google Mobile Ads SDK class UnifiedNativeAd, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.nativeads;

import com.zenmelio.photomaker.admob.AdmobVideoController;

/** A loaded native ad. None is ever made, as no ad loads. */
public abstract class AdmobNativeAd {
    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract AdmobVideoController getVideoController();

    public abstract void destroy();

    public interface OnLoadedListener {
        void onLoaded(AdmobNativeAd nativeAd);
    }
}
