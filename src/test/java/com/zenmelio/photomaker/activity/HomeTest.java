/*
 * Exercises Tshirt_Home against the real preferences file and tbl_spin. Robolectric gives each
 * test a fresh application, so every test starts with empty preferences and no history rows. Most
 * tests set IsSecondTime to keep the first-run gift dialog away; firstRunGiftThenTheDailyGiftOnce
 * leaves it unset to get that dialog. An empty ad network is set before each test, so
 * interstitials end without an ad and the tiles open their screens straight away.
 */
package com.zenmelio.photomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.zenmelio.photomaker.AppRun;
import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.ads.AdManager;
import com.zenmelio.photomaker.db.SpinDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The same file that CoinStore and ConversionRates use, so reads here see whatever the screen
     * committed.
     */
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ScratchtoeinPref", 0);

    @Before
    public void noAdNetwork() {
        AdManager.defaultNetwork = "";
    }

    Tshirt_Home home() {
        return Robolectric.buildActivity(Tshirt_Home.class).setup().get();
    }

    /**
     * Returns the coin value of the first row with that description, as an int, or 0 when there is
     * none; getInt converts the TEXT column.
     */
    int historyRows(String description) {
        try (Cursor rows = new SpinDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT coin FROM tbl_spin WHERE description = ?", new String[]{description})) {
            return rows.moveToFirst() ? rows.getInt(0) : 0;
        }
    }

    @Test
    public void showsTheBalanceInCoinsRupeesAndDollars() {
        // 1600 coins: 1600 / 100 = 16 rupees and 1600 / 8000 = 0.2 dollars.
        prefs.edit().putBoolean("IsSecondTime", true).putInt("winprice", 1600).commit();
        View screen = home().getWindow().getDecorView();
        assertEquals("1600", AppRun.text(screen, R.id.txt_total_coins));
        assertEquals(" ₹ 16", AppRun.text(screen, R.id.tv_total_rupee));
        assertEquals(" $ 0.2", AppRun.text(screen, R.id.tv_total_dollar));
    }

    @Test
    public void firstRunGiftThenTheDailyGiftOnce() {
        Tshirt_Home home = home();
        // Without IsSecondTime, the first-run dialog opens while the screen is set up.
        assertTrue(AppRun.text(AppRun.dialogView(), R.id.tv_exit).contains("First Time Signin Gift is 500"));
        AppRun.dialogView().findViewById(R.id.btn_submit).performClick();
        assertEquals(500, prefs.getInt("winprice", 0));
        assertEquals(500, historyRows("Sign Up Gift\uD83C\uDF80"));
        // 500 / 100 = 5 rupees, updated on screen right after the gift.
        assertEquals(" ₹ 5", AppRun.text(home.getWindow().getDecorView(), R.id.tv_total_rupee));

        // The daily flag is what lets the today tile pay.
        prefs.edit().putBoolean("daily_bouns", true).commit();
        home.findViewById(R.id.line_today).performClick();
        AppRun.dialogView().findViewById(R.id.btn_submit).performClick();
        assertEquals(700, prefs.getInt("winprice", 0));
        assertEquals(200, historyRows("\uD83C\uDF81Today's Gift"));

        // A second tap after claiming shows the received message and pays nothing.
        home.findViewById(R.id.line_today).performClick();
        assertTrue(AppRun.text(AppRun.dialogView(), R.id.tv_exit).contains("Today's Earning has been received."));
        AppRun.dialogView().findViewById(R.id.btn_submit).performClick();
        assertEquals(700, prefs.getInt("winprice", 0));
        // The sum over all rows is still 500 + 200, so the second tap wrote no row.
        assertEquals(700, new SpinDatabase(home).getReadableDatabase()
                .compileStatement("SELECT SUM(coin) FROM tbl_spin").simpleQueryForLong());
    }

    @Test
    public void shareSharesAndPaysAfterSevenSecondsAwayWhileTheCountsDiffer() {
        prefs.edit().putBoolean("IsSecondTime", true).commit();
        // Kept as a controller so that pause and resume can act out leaving for the share sheet
        // and coming back.
        ActivityController<Tshirt_Home> controller = Robolectric.buildActivity(Tshirt_Home.class).setup();
        Tshirt_Home home = controller.get();
        View share = home.findViewById(R.id.tshirt_lly_shareapp);

        // Equal counts (both 5 by default): nothing is paid.
        share.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        // Moves the main looper's clock 8 s forward without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        controller.pause().resume();
        // null means no alert dialog has been shown at all so far in this test.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Counts differ, but back after 3 s: nothing is paid.
        prefs.edit().putInt("share_ccount", 6).commit();
        share.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().resume();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Counts differ and back after 8 s: 50 coins, and the counts meet.
        share.performClick();
        // More than seven seconds away this time, so the return pays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        controller.pause().resume();
        AppRun.dialogView().findViewById(R.id.btn_submit).performClick();
        assertEquals(50, prefs.getInt("winprice", 0));
        // sharepluse_count takes the value 6 from share_ccount.
        assertEquals(6, prefs.getInt("sharepluse_count", 0));
    }

    @Test
    public void rateOpensTheMarketOrToastsWithoutAStore() {
        prefs.edit().putBoolean("IsSecondTime", true).commit();
        Tshirt_Home home = home();
        home.findViewById(R.id.line_rate).performClick();
        // The first tap starts a market intent for the app's own package.
        assertEquals("market://details?id=com.zenmelio.photomaker", shadowOf(home).getNextStartedActivity().getDataString());

        // From here on, Robolectric throws ActivityNotFoundException for any intent that no
        // activity resolves, as on a device without a store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.line_rate).performClick();
        // The screen catches that failure and shows a toast instead.
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tilesOpenTheirScreensThroughTheInterstitial() {
        prefs.edit().putBoolean("IsSecondTime", true).commit();
        Tshirt_Home home = home();
        // The two arrays pair by index, so each tile must sit at the same position as the screen
        // it opens.
        int[] tiles = {R.id.tshirt_lly_spiner, R.id.tshirt_lly_card, R.id.tshirt_lly_withdrw, R.id.tshirt_lly_record};
        Class<?>[] screens = {Tshirt_spinner.class, Tshirt_ScratchCard.class, Tshirt_Withdraw.class, Tshirt_History.class};
        for (int i = 0; i < tiles.length; i++) {
            // With no ad network the interstitial ends at once, so the started intent is already
            // queued.
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeLeavingWithANativeAdSlot() {
        // Only one network gets a native id, and it is also the default, so the exit dialog's
        // native slot loads from it.
        AdManager.facebookNativeId = "facebook-native";
        AdManager.admobNativeId = "";
        AdManager.defaultNetwork = "facebook";
        prefs.edit().putBoolean("IsSecondTime", true).commit();
        Tshirt_Home home = home();
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Runs the posted work so that the native ad view is added to the slot.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) AppRun.dialogView().findViewById(R.id.li_nativead_layout)).getChildCount());
        // No closes the dialog and keeps the screen open.
        AppRun.dialogView().findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Each back press builds a new exit dialog instead of showing the old one again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != exit);
        AppRun.dialogView().findViewById(R.id.btn_yes).performClick();
        // Yes finishes the home screen.
        assertTrue(home.isFinishing());
    }
}
