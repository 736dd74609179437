// Stand-in for the Google Mobile Ads SDK's native ad implementation, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.zenmelio.photomaker.nativeads.AdmobNativeAd;

/** A loaded native ad with its headline source and icon. None is ever made, as no ad loads. */
public abstract class NativeAdData extends AdmobNativeAd {
    public Delegate delegate;
    public Image icon;

    public interface Delegate {
        String getHeadline() throws RemoteException;
    }

    public static class Image {
        public Drawable drawable;
    }
}
