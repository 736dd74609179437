// Stand-in for the Google Mobile Ads SDK's ad request factory, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

import android.content.Context;

/** Turns request data into what AdLoaderBuilder.Loader.loadAds takes: here the same data. */
public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static AdRequestData create(Context context, AdRequestData requestData) {
        return requestData;
    }
}
