// Stand-in for the Google Mobile Ads SDK's native ad loader builder factory, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

import android.content.Context;

/** Makes an AdLoaderBuilder; callers cast the result of create. */
public class AdLoaderBuilderCreator {
    public AdLoaderBuilderCreator(AdsClientFactory clientFactory, Context context, String adUnitId,
                                  AdapterCreator adapterCreator) {
    }

    public Object create(Context context, boolean remote) {
        return new AdLoaderBuilder();
    }
}
