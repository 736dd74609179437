// Stand-in for the Google Mobile Ads SDK's ad request data, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The test devices and network extras of an ad request. */
public class AdRequestData {
    public final Set<String> testDevices;
    public final Map<Class<?>, Bundle> networkExtras;

    private AdRequestData(Builder builder) {
        this.testDevices = new HashSet<>(builder.testDevices);
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static class Builder {
        public final Set<String> testDevices = new HashSet<>();
        public final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public AdRequestData build() {
            return new AdRequestData(this);
        }
    }
}
