package com.zenmelio.photomaker.listener;

import android.view.View;

import com.zenmelio.photomaker.activity.Tshirt_Withdraw;

/**
 * Click listener for Tshirt_Withdraw.
 * Deducts the withdrawal amount from the local wallet, updates the
 * displayed coin total, and navigates back.
 */
public class WithdrawBackListener implements View.OnClickListener {

    public final Tshirt_Withdraw activity;

    public WithdrawBackListener(Tshirt_Withdraw activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Example: 500 coins and a withdrawAmount of 200 store 300. The view then shows 300, read
        // back from the wallet after the write.
        activity.coinWallet.setCoins(
                activity.coinWallet.getCoins() - activity.withdrawAmount);
        activity.totalCoinsView.setText(
                String.valueOf(activity.coinWallet.getCoins()));
        activity.onBackPressed();
    }
}
