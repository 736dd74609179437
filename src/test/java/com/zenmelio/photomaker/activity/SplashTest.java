/*
 * Robolectric tests of start-up through the splash activity. Each test starts AppRun's backend
 * with a chosen data file, launches the app and follows the started activities to Tshirt_Home. It
 * then checks the preferences and the static AdManager fields that the answer left behind. data()
 * derives variants of BackendServer.DATA in a temporary folder, with the version rewritten or the
 * file left empty. The backend is stopped after every test.
 */
package com.zenmelio.photomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenmelio.photomaker.AppRun;
import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.ads.AdManager;
import com.zenmelio.photomaker.backend.BackendServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Mode 0 is MODE_PRIVATE. Robolectric builds a new application for each test, so these
     * preferences start empty every time.
     */
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ScratchtoeinPref", 0);
    /**
     * Month/day/year is the form the tests expect the app to store under currdate and pastdate.
     * Locale.US keeps the digits fixed under any default locale.
     */
    final String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

    @After
    public void stopBackend() {
        // The backend is held in a static field of AppRun and outlives this test instance, so it
        // must be stopped before the next test starts one.
        AppRun.backend.stop();
    }

    /** The stand-in's data file with the store's version replaced, or with no entry for the app. */
    Path data(String version) throws Exception {
        Path file = folder.newFile().toPath();
        String text = Files.readString(BackendServer.DATA);
        // null gives an empty file. Otherwise each ".version=1.0" is rewritten, so data("2.0")
        // yields ".version=2.0" with the rest of the text unchanged.
        Files.writeString(file, version == null ? "" : text.replace(".version=1.0", ".version=" + version));
        return file;
    }

    Activity runToHome() throws Exception {
        return AppRun.follow(AppRun.launch(), Tshirt_Home.class);
    }

    @Test
    public void offlineShowsTheNetworkDialogAndRetryFetchesAgain() throws Exception {
        AppRun.startBackend(BackendServer.DATA);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. It must be set before launch, because the dialog
        // is already showing as soon as launch returns.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = AppRun.launch();
        Dialog fetchDialog = ShadowDialog.getShownDialogs().get(0);
        assertTrue(fetchDialog.isShowing());
        assertEquals("please check your internet connection", AppRun.text(fetchDialog.getWindow().getDecorView(), R.id.tv_exit));

        // A connected Wi-Fi network is restored first, so the retry through tv_save finds the
        // device online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        fetchDialog.findViewById(R.id.tv_save).performClick();
        assertFalse(fetchDialog.isShowing());
        assertTrue(AppRun.follow(splash, Tshirt_Home.class) instanceof Tshirt_Home);
    }

    @Test
    public void backendAnswerSetsDateAdsAndScratches() throws Exception {
        AppRun.startBackend(BackendServer.DATA);
        assertTrue(runToHome() instanceof Tshirt_Home);
        assertEquals(today, prefs.getString("currdate", ""));
        assertEquals("admob", AdManager.defaultNetwork);
        assertEquals("admob-banner", AdManager.admobBannerId);
        assertEquals("facebook-native", AdManager.facebookNativeId);
        assertEquals(10, prefs.getInt("Total_creatch", 0));
        assertEquals(10, prefs.getInt("scratch_count", 0));
    }

    @Test
    public void errorAnswerTakesTheErrorPathOnANewDay() throws Exception {
        AppRun.startBackend(data(null));
        // Isdatecheck true marks an earlier run, and the old pastdate makes today a new day.
        prefs.edit().putBoolean("Isdatecheck", true).putString("pastdate", "01/01/2020").commit();
        assertTrue(runToHome() instanceof Tshirt_Home);
        assertEquals(today, prefs.getString("currdate", ""));
        assertEquals(today, prefs.getString("pastdate", ""));
        // An empty answer gives 13 scratches here, against the 10 the default data gives in the
        // test above.
        assertEquals(13, prefs.getInt("Total_creatch", 0));
        assertEquals(13, prefs.getInt("scratch_count", 0));
    }

    @Test
    public void countersResetOnTheFirstRunAndEachNewDayOnly() throws Exception {
        AppRun.startBackend(BackendServer.DATA);
        runToHome();
        assertTrue(prefs.getBoolean("Isdatecheck", false));
        assertTrue(prefs.getBoolean("daily_bouns", false));
        assertEquals(10, prefs.getInt("spin_count", 0));

        // These are changed on purpose: a second run on the same day must leave all three as they
        // are.
        prefs.edit().putInt("spin_count", 3).putInt("winprice", 700).putBoolean("daily_bouns", false).commit();
        runToHome();
        assertEquals(3, prefs.getInt("spin_count", 0));
        assertEquals(700, prefs.getInt("winprice", 0));
        assertFalse(prefs.getBoolean("daily_bouns", true));

        prefs.edit().putString("pastdate", "01/01/2020").commit();
        runToHome();
        assertEquals(10, prefs.getInt("spin_count", 0));
        // The -1 default keeps an absent key from passing as the reset value 0.
        assertEquals(0, prefs.getInt("winprice", -1));
        assertTrue(prefs.getBoolean("daily_bouns", false));
        assertEquals(today, prefs.getString("pastdate", ""));
    }

    @Test
    public void newerStoreVersionAsksForTheUpdate() throws Exception {
        AppRun.startBackend(data("2.0"));
        Activity splash = AppRun.launch();
        // The prompt appears only once the backend answer arrives, so the test runs the app until
        // it shows.
        assertTrue(AppRun.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        Dialog first = ShadowAlertDialog.getLatestAlertDialog();
        AppRun.dialogView().findViewById(R.id.btnyes).performClick();
        Intent market = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zenmelio.photomaker", market.getData().toString());

        Activity second = AppRun.launch();
        // The test waits for a dialog other than the first, so the earlier prompt is not taken for
        // this launch's prompt.
        assertTrue(AppRun.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first));
        AppRun.dialogView().findViewById(R.id.btnno).performClick();
        assertTrue(second.isFinishing());
        assertEquals(null, shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void aStoreVersionThatIsNoNumberGoesOnToHome() throws Exception {
        // "1.2.3" is not a single number, so no update prompt is expected.
        AppRun.startBackend(data("1.2.3"));
        assertTrue(runToHome() instanceof Tshirt_Home);
    }
}
