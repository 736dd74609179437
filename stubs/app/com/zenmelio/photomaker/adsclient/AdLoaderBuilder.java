// Stand-in for the Google Mobile Ads SDK's native ad loader builder, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.zenmelio.photomaker.admob.AdmobAdRequest;

/**
 * Collects the listeners for a native ad load; build() gives the Loader. Loader.loadAds posts
 * onAdFailedToLoad(3) to the main looper, to the AdmobAdListener set here when the post runs.
 */
public class AdLoaderBuilder {
    private AdListenerWrapper adListener;
    private NativeAdListenerWrapper nativeAdListener;

    AdLoaderBuilder() {
    }

    public void addUnifiedNativeAdListener(NativeAdListenerWrapper nativeAdListener) throws RemoteException {
        this.nativeAdListener = nativeAdListener;
    }

    public void setAdListener(AdListenerWrapper adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public Loader build() throws RemoteException {
        return new Loader(this);
    }

    public static class Loader {
        private final AdLoaderBuilder builder;

        Loader(AdLoaderBuilder builder) {
            this.builder = builder;
        }

        /**
         * This is always false, even right after loadAds, where the SDK's loader reports true
         * while a request is in flight.
         */
        public boolean isLoading() throws RemoteException {
            return false;
        }

        public void loadAds(AdRequestData requestData, int count) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Read when the callback runs, so the listener set last is told.
                    AdListenerWrapper wrapper = builder.adListener;
                    if (wrapper != null && wrapper.adListener != null) {
                        wrapper.adListener.onAdFailedToLoad(AdmobAdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            });
        }
    }
}
