/*
 * Drives Tshirt_spinner through a full spin on the looper clock. It checks what the OK button
 * pays, what it writes to tbl_spin, and that the sound stops when the screen is left. Each test
 * stores spin_count, and sometimes winprice, before building the screen, since the screen reads
 * them during setup.
 */
package com.zenmelio.photomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.adefruandta.spinningwheel.SpinningWheelView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpinnerTest {
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ScratchtoeinPref", 0);

    @Before
    public void soundAndNoAdNetwork() {
        // ShadowMediaPlayer needs media info registered for the spin sound's resource URI; 100 is
        // the duration in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zenmelio.photomaker/" + R.raw.spinsoundeffect),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        AdManager.defaultNetwork = "";
    }

    /**
     * Counts the rows with the spin description, whatever their coin value.
     */
    long historyRows(Tshirt_spinner spinner) {
        return DatabaseUtils.queryNumEntries(new SpinDatabase(spinner).getReadableDatabase(), "tbl_spin",
                "description = ?", new String[]{"Spin Coin\uD83C\uDF81"});
    }

    @Test
    public void aSpinTurnsStopsAndItsOkPaysTheLandedItem() {
        prefs.edit().putInt("spin_count", 5).putInt("winprice", 100).commit();
        Tshirt_spinner spinner = Robolectric.buildActivity(Tshirt_spinner.class).setup().get();
        SpinningWheelView wheel = spinner.findViewById(R.id.wheel);
        spinner.findViewById(R.id.btn_spin).performClick();
        // The click starts the rotation at once.
        assertTrue(wheel.onRotation);
        // 9 s of looper time is enough for the timer to run out and the listener to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(wheel.onRotation);
        // The item under the pointer decides both the message and the payment.
        String item = wheel.getSelectedItem();
        assertEquals("\uD83C\uDF89You won " + item + " Coins", AppRun.text(AppRun.dialogView(), R.id.tv_exit));
        AppRun.dialogView().findViewById(R.id.btn_message).performClick();
        assertEquals(100 + Integer.parseInt(item), prefs.getInt("winprice", 0));
        assertEquals(4, prefs.getInt("spin_count", 0));
        assertEquals("Left Spin : 4", AppRun.text(spinner.getWindow().getDecorView(), R.id.txt_spin));
        // A landing on 0 writes no row, so the expected count depends on the item.
        assertEquals(item.equals("0") ? 0 : 1, historyRows(spinner));
        assertEquals(1, spinner.spinIndex);

        // A landing on 0 pays nothing and writes no row, but still uses the spin.
        long rows = historyRows(spinner);
        // Calling the listener directly skips the wheel and the timer and lands exactly on 0.
        wheel.onRotationListener.onStopRotation("0");
        AppRun.dialogView().findViewById(R.id.btn_message).performClick();
        assertEquals(rows, historyRows(spinner));
        // 4 becomes 3.
        assertEquals(3, prefs.getInt("spin_count", 0));
        assertEquals(0, spinner.spinIndex);
    }

    @Test
    public void noSpinsLeftShowsSpinIsOver() {
        prefs.edit().putInt("spin_count", 0).putInt("winprice", 100).commit();
        Tshirt_spinner spinner = Robolectric.buildActivity(Tshirt_spinner.class).setup().get();
        // With 0 spins, the click shows the over dialog instead of turning the wheel.
        spinner.findViewById(R.id.btn_spin).performClick();
        assertFalse(((SpinningWheelView) spinner.findViewById(R.id.wheel)).onRotation);
        AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppRun.text(AppRun.dialogView(), R.id.tv_exit).contains("Spin is Over"));
        // OK only closes the dialog; the balance and the count stay as stored.
        AppRun.dialogView().findViewById(R.id.btn_message).performClick();
        assertFalse(over.isShowing());
        assertEquals(100, prefs.getInt("winprice", 0));
        // The -1 default shows that the count is still stored as 0.
        assertEquals(0, prefs.getInt("spin_count", -1));
    }

    @Test
    public void coinsAreaOpensWithdrawAndLeavingStopsTheSound() {
        prefs.edit().putInt("spin_count", 5).commit();
        Tshirt_spinner spinner = Robolectric.buildActivity(Tshirt_spinner.class).setup().get();
        spinner.findViewById(R.id.btn_spin).performClick();
        // The sound starts with the spin.
        assertTrue(spinner.spinSound.isPlaying());
        // The coins area stops the sound and opens the withdraw screen.
        spinner.findViewById(R.id.line_coins).performClick();
        assertFalse(spinner.spinSound.isPlaying());
        assertEquals(Tshirt_Withdraw.class.getName(), shadowOf(spinner).getNextStartedActivity().getComponent().getClassName());

        // Restarted so that the back button can be checked for stopping it too.
        spinner.spinSound.start();
        // Back stops the sound and finishes the screen.
        spinner.findViewById(R.id.iv_back).performClick();
        assertFalse(spinner.spinSound.isPlaying());
        assertTrue(spinner.isFinishing());
    }
}
