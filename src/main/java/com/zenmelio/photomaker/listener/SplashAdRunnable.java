/*
 * Runnable with the same effect as SplashAdLoaderRunnable: it loads the "iv_splash" ad through the
 * holder owner's ad manager.
 */
package com.zenmelio.photomaker.listener;

import com.zenmelio.photomaker.activity.Tshirt_Splash;

/** Loads the splash ad. */
public class SplashAdRunnable implements Runnable {
    public final Tshirt_Splash.VersionCheckTask holder;

    public SplashAdRunnable(Tshirt_Splash.VersionCheckTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.adManager.loadAd(0, "iv_splash", "0", true);
    }
}
