// Stand-in for the Google Mobile Ads SDK class AdRequest, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.admob;

import android.os.Bundle;

import com.zenmelio.photomaker.adsclient.AdRequestData;

/** What an ad load asks for. Every load answers ERROR_CODE_NO_FILL. */
public class AdmobAdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NO_FILL = 3;

    public final AdRequestData data;

    private AdmobAdRequest(Builder builder) {
        this.data = builder.dataBuilder.build();
    }

    public static class Builder {
        public final AdRequestData.Builder dataBuilder = new AdRequestData.Builder();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            dataBuilder.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdmobAdRequest build() {
            return new AdmobAdRequest(this);
        }
    }
}
