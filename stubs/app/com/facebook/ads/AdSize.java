// Stand-in for the Facebook Audience Network SDK class AdSize, which answers no fill (no ads are ever served).
package com.facebook.ads;

/** A banner size; the height is in dp. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /**
     * The SDK exposes the height through getHeight() and also keeps a width.
     */
    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
