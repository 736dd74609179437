// Stand-in for the Google Mobile Ads SDK class AdLoader, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.admob;

import android.content.Context;

import com.zenmelio.photomaker.adsclient.AdLoaderBuilder;

/** Loads native ads through delegate, which AdLoaderBuilder.build() makes. */
public class AdmobAdLoader {
    public final Context context;
    public final AdLoaderBuilder.Loader delegate;

    public AdmobAdLoader(Context context, AdLoaderBuilder.Loader delegate) {
        this.context = context;
        this.delegate = delegate;
    }
}
