// Stand-in for the Google Mobile Ads SDK's native ad listener wrapper, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

import com.zenmelio.photomaker.nativeads.AdmobNativeAd;

/** Carries an AdmobNativeAd.OnLoadedListener to AdLoaderBuilder; it is never told, as no ad loads. */
public class NativeAdListenerWrapper {
    final AdmobNativeAd.OnLoadedListener onLoadedListener;

    public NativeAdListenerWrapper(AdmobNativeAd.OnLoadedListener onLoadedListener) {
        this.onLoadedListener = onLoadedListener;
    }
}
