/*
 * Robolectric tests of AdManager's fallback between AdMob and Facebook for banner, native and
 * interstitial ads, where the Facebook classes always answer no fill. loadAll() requests all three
 * formats with one network preferred. It then idles the main looper so the posted load failures
 * and fallbacks run, and returns the ad view left in the banner container. The lambdas record
 * native results and interstitial completions.
 */
package com.zenmelio.photomaker.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdListener;
import com.zenmelio.photomaker.admob.AdViewBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    final List<String> finished = new ArrayList<>();
    final List<String> nativeResults = new ArrayList<>();
    Activity activity;
    AdManager ads;

    @Before
    public void bothNetworks() {
        // The IDs are static and shared by every test, so all six are set again before each test,
        // which makes both networks available.
        AdManager.admobBannerId = AdManager.admobInterstitialId = AdManager.admobNativeId = "admob";
        AdManager.facebookBannerId = AdManager.facebookInterstitialId = AdManager.facebookNativeId = "facebook";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new AdManager(activity, (id, type, key) -> finished.add(type + "/" + key));
    }

    /** Loads each format with the network preferred; returns the banner container's ad view. */
    Object loadAll(String network) {
        AdManager.defaultNetwork = network;
        LinearLayout banner = new LinearLayout(activity);
        ads.loadBanner(banner);
        ads.loadNativeWithFallback(activity, (success, adType) -> nativeResults.add(adType));
        // The listener built above records its completion as "Tshirt_spinner/0".
        ads.showInterstitial(0, "Tshirt_spinner", "0", true);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // This runs the failure callbacks posted to the main looper and every fallback they start.
        // Until then the progress dialog stays up.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals(1, banner.getChildCount());
        return banner.getChildAt(0);
    }

    @Test
    public void eachFormatFallsBackOnceFromAdmobAndTheInterstitialEnds() {
        // "Admob" here and "admob" below both pick AdMob, so the tests expect the name to match
        // regardless of case.
        assertTrue(loadAll("Admob") instanceof com.facebook.ads.AdView);
        assertEquals(List.of("facebook"), nativeResults);
        assertEquals(List.of("Tshirt_spinner/0"), finished);
    }

    @Test
    public void eachFormatFallsBackOnceFromFacebookAndTheInterstitialEnds() {
        assertTrue(loadAll("facebook") instanceof AdViewBanner);
        assertEquals(List.of("google"), nativeResults);
        assertEquals(List.of("Tshirt_spinner/0"), finished);
    }

    @Test
    public void withoutTheOtherNetworksIdsNothingFallsBack() {
        // Blank Facebook IDs leave AdMob with nothing to fall back to.
        AdManager.facebookBannerId = AdManager.facebookInterstitialId = AdManager.facebookNativeId = "";
        assertTrue(loadAll("admob") instanceof AdViewBanner);
        assertEquals(List.of("google"), nativeResults);
        assertEquals(List.of("Tshirt_spinner/0"), finished);
    }

    @Test
    public void anUnknownNetworkEndsTheInterstitialAtOnce() {
        AdManager.defaultNetwork = "";
        // With no known network, the completion is recorded at once, without idling the looper.
        ads.showInterstitial(0, "Tshirt_History", "0", false);
        assertEquals(List.of("Tshirt_History/0"), finished);
    }

    @Test
    public void aLoadedFacebookNativeAdIsReportedAsLoaded() {
        List<Boolean> loaded = new ArrayList<>();
        ads.loadFacebookNative(activity, "facebook", (success, adType) -> loaded.add(success));
        // The stub keeps its listener in a private field, which is read here by reflection. The
        // stub never loads an ad, so the load is reported by hand.
        NativeAdListener network = ReflectionHelpers.getField(ads.facebookNativeAd, "adListener");
        network.onAdLoaded(ads.facebookNativeAd);
        assertEquals(List.of(true), loaded);
    }
}
