// Stand-in for the Facebook Audience Network SDK class AdSettings, which answers no fill (no ads are ever served).
package com.facebook.ads;

/** Global ad settings. Nothing is ever requested, so test devices are ignored. */
public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
