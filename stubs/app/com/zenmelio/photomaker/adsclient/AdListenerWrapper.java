// Stand-in for the Google Mobile Ads SDK's ad listener wrapper, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

import com.zenmelio.photomaker.admob.AdmobAdListener;

/** Carries an AdmobAdListener to AdLoaderBuilder.setAdListener. */
public class AdListenerWrapper {
    final AdmobAdListener adListener;

    public AdListenerWrapper(AdmobAdListener adListener) {
        this.adListener = adListener;
    }
}
