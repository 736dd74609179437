/*
 * Robolectric tests of the Tshirt_Withdraw screen. They cover which detail panel each payout
 * method shows, the rupee and dollar preview of a coin amount, the order in which submit validates
 * fields, and a request that deducts coins. Each test writes the coin balance to winprice before
 * building the activity. type() fills fields, and submit() returns the toast each submit leaves.
 */
package com.zenmelio.photomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenmelio.photomaker.AppRun;
import com.zenmelio.photomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ScratchtoeinPref", 0);

    Tshirt_Withdraw withdraw(int balance) {
        // commit() writes at once, so the balance is in place before setup() runs the activity's
        // lifecycle.
        prefs.edit().putInt("winprice", balance).commit();
        return Robolectric.buildActivity(Tshirt_Withdraw.class).setup().get();
    }

    static void type(Tshirt_Withdraw screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String submit(Tshirt_Withdraw screen) {
        // The toast record is cleared first, so a submit that shows no toast returns null rather
        // than an earlier toast's text.
        ShadowToast.reset();
        screen.findViewById(R.id.line_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    static void assertShown(Tshirt_Withdraw screen, int shown) {
        for (int id : new int[]{R.id.line_paytm, R.id.line_paypal, R.id.line_bankdetail}) {
            // Only the chosen panel is VISIBLE; the other two must be GONE, not just INVISIBLE.
            assertEquals(id == shown ? View.VISIBLE : View.GONE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void choosingAMethodShowsItsFields() {
        Tshirt_Withdraw screen = withdraw(0);
        assertShown(screen, R.id.line_paytm);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        // The spinner's selection callback is posted to the main looper, so the looper must be
        // idled before the panels change.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(screen, R.id.line_paypal);
        // selectedMethod is 0 for Paytm, 1 for PayPal and 2 for bank.
        assertEquals(1, screen.selectedMethod);
        screen.findViewById(R.id.iv_bank).performClick();
        assertShown(screen, R.id.line_bankdetail);
        assertEquals(2, screen.selectedMethod);
        screen.findViewById(R.id.iv_paytm).performClick();
        assertShown(screen, R.id.line_paytm);
        assertEquals(0, screen.selectedMethod);
    }

    @Test
    public void anAmountPreviewsInRupeesAndDollars() {
        Tshirt_Withdraw screen = withdraw(0);
        type(screen, R.id.et_amount, "1000");
        // 1000 coins preview as 10 rupees and 0.12 dollars, each with a leading space. An empty
        // field falls back to the fixed "₹ 00.00", which has no leading space.
        assertEquals(" ₹ 10", AppRun.text(screen.getWindow().getDecorView(), R.id.txt_con_rupee));
        assertEquals(" $ 0.12", AppRun.text(screen.getWindow().getDecorView(), R.id.tvcal_doller));
        type(screen, R.id.et_amount, "");
        assertEquals("₹ 00.00", AppRun.text(screen.getWindow().getDecorView(), R.id.txt_con_rupee));
    }

    @Test
    public void submitChecksEachMethodInOrder() {
        Tshirt_Withdraw screen = withdraw(1000);
        assertEquals("Enter Mobile No", submit(screen));
        type(screen, R.id.et_Mono, "9876543210");
        assertEquals("Enter Amount", submit(screen));
        type(screen, R.id.et_amount, "500");
        assertEquals("Add minimum 800 Coin", submit(screen));
        type(screen, R.id.et_amount, "1200");
        assertEquals("Your account does not have the enter amount..\uD83D\uDE32", submit(screen));
        // 99999999999 is past the int range, yet submit still answers with the balance message
        // instead of failing.
        type(screen, R.id.et_amount, "99999999999");
        assertEquals("Your account does not have the enter amount..\uD83D\uDE32", submit(screen));

        // The mobile number and amount stay typed, so only the PayPal ID is missing now.
        screen.findViewById(R.id.iv_paypal).performClick();
        assertEquals("Enter Paypal ID", submit(screen));

        screen.findViewById(R.id.iv_bank).performClick();
        String[] toasts = {"Enter Accoun Holder Name", "Enter Bank Name", "Enter IFSC Code", "Enter Account Number"};
        int[] fields = {R.id.et_account_holder, R.id.et_bankname, R.id.et_ifsc, R.id.et_account_no};
        // Each submit names the first empty bank field in this order, and typing "x" fills it so
        // that the next field is checked.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(toasts[i], submit(screen));
            type(screen, fields[i], "x");
        }
        assertEquals("Your account does not have the enter amount..\uD83D\uDE32", submit(screen));

        Tshirt_Withdraw poor = withdraw(700);
        type(poor, R.id.et_Mono, "9876543210");
        type(poor, R.id.et_amount, "800");
        // A balance of 700 against an 800 amount gives different wording ("required" instead of
        // "enter") from the 1200-over-1000 case above.
        assertEquals("Your account does not have the required amount.\uD83D\uDE32", submit(poor));
    }

    @Test
    public void okOfTheRequestDeductsTheAmountAndGoesBack() {
        Tshirt_Withdraw screen = withdraw(1000);
        screen.findViewById(R.id.iv_paypal).performClick();
        type(screen, R.id.et_paypal_id, "player@example.com");
        type(screen, R.id.et_amount, "900");
        // A valid request shows a dialog, not a toast.
        assertEquals(null, submit(screen));
        assertTrue(AppRun.text(AppRun.dialogView(), R.id.tv_exit).contains("Your payment request is Successfully Done"));
        AppRun.dialogView().findViewById(R.id.tv_save).performClick();
        // 1000 minus the 900 requested leaves 100, which is both stored and shown before the
        // screen closes.
        assertEquals(100, prefs.getInt("winprice", 0));
        assertEquals("100", AppRun.text(screen.getWindow().getDecorView(), R.id.txt_total_coins));
        assertTrue(screen.isFinishing());
    }
}
