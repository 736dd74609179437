/*
 * Earns both gifts through the home screen's own dialogs, then opens the history and checks what
 * it lists. Leaving IsSecondTime unset brings up the first-run gift dialog, worth 500. The daily
 * flag set beforehand lets the today tile pay 200. The history should therefore show a balance of
 * 700 and two rows, oldest first.
 */
package com.zenmelio.photomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmelio.photomaker.AppRun;
import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Test
    public void listsTheRowsTheGiftsWroteAndTheBalance() throws Exception {
        // An empty default network makes each interstitial flow end without an ad, so clicks lead
        // straight on to their screens.
        AdManager.defaultNetwork = "";
        RuntimeEnvironment.getApplication().getSharedPreferences("ScratchtoeinPref", 0).edit()
                .putBoolean("daily_bouns", true).commit();
        Tshirt_Home home = Robolectric.buildActivity(Tshirt_Home.class).setup().get();
        // Accepts the first-run gift of 500.
        AppRun.dialogView().findViewById(R.id.btn_submit).performClick();
        home.findViewById(R.id.line_today).performClick();
        // Accepts the daily gift of 200, which the flag stored above makes available.
        AppRun.dialogView().findViewById(R.id.btn_submit).performClick();
        home.findViewById(R.id.tshirt_lly_record).performClick();

        // follow picks up the history screen that the record tile starts.
        Activity history = AppRun.follow(home, Tshirt_History.class);
        assertEquals("700", AppRun.text(history.getWindow().getDecorView(), R.id.txt_total_coins));
        RecyclerView list = history.findViewById(R.id.rv_history);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        // Row 0 is the sign-up gift, so the rows are listed in the order they were written.
        assertEquals("Sign Up Gift\uD83C\uDF80", AppRun.text(first, R.id.tv_des));
        assertEquals("500", AppRun.text(first, R.id.tv_coin));
        assertEquals("200", AppRun.text(list.getLayoutManager().findViewByPosition(1), R.id.tv_coin));

        // The coins area leads to the withdraw screen.
        history.findViewById(R.id.line_coins).performClick();
        assertEquals(Tshirt_Withdraw.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
