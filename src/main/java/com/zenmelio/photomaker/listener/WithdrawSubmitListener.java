package com.zenmelio.photomaker.listener;

import android.view.View;

import com.zenmelio.photomaker.activity.Tshirt_Withdraw;

/**
 * Click listener for Tshirt_Withdraw.
 * Deducts the withdrawal amount from the local wallet, updates the
 * displayed coin total, and navigates back.
 */
public class WithdrawSubmitListener implements View.OnClickListener {

    public final Tshirt_Withdraw activity;

    public WithdrawSubmitListener(Tshirt_Withdraw activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The stored total is lowered first and then read back for display. Example: a
        // withdrawAmount of 200 from 500 shows 300.
        activity.coinWallet.setCoins(
                activity.coinWallet.getCoins() - activity.withdrawAmount);
        activity.totalCoinsView.setText(
                String.valueOf(activity.coinWallet.getCoins()));
        activity.onBackPressed();
    }
}
