// Stand-in for the Google Mobile Ads SDK's argument checks, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.common;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    public static void notNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
