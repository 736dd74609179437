/*
 * Runnable that, when run, has the holder owner's ad manager load an ad with the arguments 0,
 * "iv_splash", "0" and true.
 */
package com.zenmelio.photomaker.listener;

import com.zenmelio.photomaker.activity.Tshirt_Splash;

/** Loads the splash ad. */
public class SplashAdLoaderRunnable implements Runnable {
    public final Tshirt_Splash.VersionCheckTask holder;

    public SplashAdLoaderRunnable(Tshirt_Splash.VersionCheckTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.adManager.loadAd(0, "iv_splash", "0", true);
    }
}
