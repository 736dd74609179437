package com.zenmelio.photomaker.listener;

import android.view.View;

import com.zenmelio.photomaker.activity.Tshirt_Withdraw;

/**
 * Click listener for Tshirt_Withdraw.
 * Deducts the withdrawal amount from the local wallet, updates the
 * displayed coin total, and navigates back.
 */
public class WithdrawConfirmListener implements View.OnClickListener {

    public final Tshirt_Withdraw activity;

    public WithdrawConfirmListener(Tshirt_Withdraw activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The wallet is written before the text is set, so the view shows the stored total.
        // Example: 500 minus 200 displays 300.
        activity.coinWallet.setCoins(
                activity.coinWallet.getCoins() - activity.withdrawAmount);
        activity.totalCoinsView.setText(
                String.valueOf(activity.coinWallet.getCoins()));
        activity.onBackPressed();
    }
}
