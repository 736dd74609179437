/*
 * Drives Tshirt_ScratchCard with synthetic touch moves over the ScratchCard view, then checks the
 * balance and the card count in the preferences file. Each test stores scratch_count and winprice
 * first, since the screen reads them during setup; an empty ad network keeps ads out.
 */
package com.zenmelio.photomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenmelio.photomaker.AppRun;
import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.ads.AdManager;

import in.myinnos.androidscratchcard.ScratchCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ScratchtoeinPref", 0);

    @Before
    public void noAdNetwork() {
        AdManager.defaultNetwork = "";
    }

    /** Drags a finger over the card, cell by cell, until the card goes. */
    static void scratch(ScratchCard card) {
        // Visits each of the CELLS × CELLS cells once, row by row, and stops as soon as the card
        // is no longer visible.
        for (int i = 0; i < ScratchCard.CELLS * ScratchCard.CELLS && card.getVisibility() == View.VISIBLE; i++) {
            // Finds the cell centre: column i % CELLS and row i / CELLS, each plus half a cell. If
            // CELLS were 4 with a 400-pixel width, i = 6 would give column 2 and x = 2.5 × 400 / 4
            // = 250.
            float x = (i % ScratchCard.CELLS + 0.5f) * card.getWidth() / ScratchCard.CELLS;
            float y = (i / ScratchCard.CELLS + 0.5f) * card.getHeight() / ScratchCard.CELLS;
            long now = SystemClock.uptimeMillis();
            // Only move events are sent, with no down or up.
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
    }

    @Test
    public void scratchingMostOfTheCardCreditsTheRewardAndANewCardFollows() {
        // Three cards and 40 coins, stored before the screen is built because it reads them during
        // setup.
        prefs.edit().putInt("scratch_count", 3).putInt("winprice", 40).commit();
        ActivityController<Tshirt_ScratchCard> controller = Robolectric.buildActivity(Tshirt_ScratchCard.class).setup();
        Activity screen = controller.get();
        // Before scratching, tv_win holds the bare number that parseInt needs.
        int reward = Integer.parseInt(AppRun.text(screen.getWindow().getDecorView(), R.id.tv_win));
        ScratchCard card = screen.findViewById(R.id.scratchCard_view);
        scratch(card);
        // The same drag goes on over the hidden card: it credits nothing more.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        // The reward is paid exactly once, and one card is used up: 3 becomes 2.
        assertEquals(40 + reward, prefs.getInt("winprice", 0));
        assertEquals(2, prefs.getInt("scratch_count", 0));
        assertEquals("Congratulations! You won", AppRun.text(screen.getWindow().getDecorView(), R.id.tv_message));
        assertEquals(reward + " Coins", AppRun.text(screen.getWindow().getDecorView(), R.id.tv_win));

        // After 3 s on the looper clock the controller holds a new activity instance, which shows
        // the remaining count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotSame(screen, controller.get());
        assertEquals(" Total Cards : 2", AppRun.text(controller.get().getWindow().getDecorView(), R.id.tv_coupan));
    }

    @Test
    public void withNoScratchesLeftNothingIsCredited() {
        // No cards left.
        prefs.edit().putInt("scratch_count", 0).putInt("winprice", 40).commit();
        Activity screen = Robolectric.buildActivity(Tshirt_ScratchCard.class).setup().get();
        assertEquals("Scratches not\n available\uD83D\uDE32", AppRun.text(screen.getWindow().getDecorView(), R.id.tv_message));
        scratch(screen.findViewById(R.id.scratchCard_view));
        assertEquals(40, prefs.getInt("winprice", 0));
        // The -1 default tells a stored 0 apart from a missing key, so this checks that the count
        // stays at 0 and is never pushed below it.
        assertEquals(0, prefs.getInt("scratch_count", -1));
    }
}
