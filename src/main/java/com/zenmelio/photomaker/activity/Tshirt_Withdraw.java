/*
 * Lets the user request a payout of coins by Paytm, PayPal or bank transfer. It shows the coin
 * balance and, as the coin amount is typed, converts it into rupee and dollar figures. On submit
 * it checks the chosen method's fields and the amount, then shows a confirmation dialog. The
 * payout method is held in selectedMethod, which both the spinner callback and the three method
 * images write, so whichever ran last decides the submit branch and the visible detail layout.
 * Each method's dialog hands its OK button to a different listener class built with this activity.
 */
package com.zenmelio.photomaker.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.ads.AdManager;
import com.zenmelio.photomaker.base.BaseActivity;
import com.zenmelio.photomaker.util.CoinStore;
import com.zenmelio.photomaker.util.ConversionRates;
import com.zenmelio.photomaker.listener.WithdrawBackListener;
import com.zenmelio.photomaker.listener.WithdrawConfirmListener;
import com.zenmelio.photomaker.listener.WithdrawSubmitListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Tshirt_Withdraw extends BaseActivity implements AdapterView.OnItemSelectedListener {
    public ImageView backImage;
    public CoinStore coinWallet;
    public ConversionRates coinConverter;
    public LinearLayout submitLayout;
    public TextView totalCoinsView;
    /**
     * Coins parsed from the amount field; assigned only after the amount has passed the minimum
     * check, then compared with the balance.
     */
    public int withdrawAmount;
    public EditText amountInput;
    public EditText mobileInput,paypalIdInput,accountNoInput,accountHolderInput,bankNameInput,ifscInput;
    public TextView rupeeText,dollarValueView;
    public AdManager adManager;
    public LinearLayout bannerLayout;
    public LinearLayout paytmLayout,paypalLayout,bankDetailLayout;
    public ImageView paytmImage,paypalImage,bankImage;

    /**
     * Payout method: 0 Paytm, 1 PayPal, 2 bank transfer, matching the spinner positions built
     * below. Starts at 0, so the Paytm checks run if nothing has been chosen yet.
     */
    public int selectedMethod=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.setTransparentStatusBar(this);
        setContentView(R.layout.tshirt_withdraw);

        // Both helpers are built before any view code uses them: the amount watcher and submit
        // checks read rates and the minimum from coinConverter and the balance from coinWallet.
        coinConverter = new ConversionRates(this);
        coinWallet = new CoinStore(this);

        adManager = new AdManager(this);
        // The banner goes into lly_banner once the AdManager exists.
        bannerLayout = findViewById(R.id.lly_banner);

        bankImage=findViewById(R.id.iv_bank);
        paypalImage=findViewById(R.id.iv_paypal);
        paytmImage=findViewById(R.id.iv_paytm);

        paypalLayout=findViewById(R.id.line_paypal);
        paytmLayout=findViewById(R.id.line_paytm);
        bankDetailLayout=findViewById(R.id.line_bankdetail);
        dollarValueView = findViewById(R.id.tvcal_doller);

        adManager.loadBanner(bannerLayout);

        Spinner sp = findViewById(R.id.spinner);
        // The listener is set before the adapter. Once the adapter is attached, the spinner
        // reports its initial position 0 through onItemSelected, which reapplies the Paytm layout.
        sp.setOnItemSelectedListener(this);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // Insertion order fixes the spinner positions that onItemSelected maps to selectedMethod,
        // so reordering these changes which form each entry shows.
        categories.add("Paytm");
        categories.add("Paypal");
        categories.add("Bank Transfer");


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.tshirt_item, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        sp.setAdapter(dataAdapter);

        submitLayout= findViewById(R.id.line_submit);
        backImage= findViewById(R.id.iv_back);
        amountInput = findViewById(R.id.et_amount);
        mobileInput = findViewById(R.id.et_Mono);
        paypalIdInput= findViewById(R.id.et_paypal_id);
        accountNoInput= findViewById(R.id.et_account_no);
        accountHolderInput= findViewById(R.id.et_account_holder);
        bankNameInput= findViewById(R.id.et_bankname);
        ifscInput= findViewById(R.id.et_ifsc);

        rupeeText = findViewById(R.id.txt_con_rupee);
        totalCoinsView = findViewById(R.id.txt_total_coins);
        // The balance is read once here and is not refreshed later on this screen.
        totalCoinsView.setText(String.valueOf(coinWallet.getTotalCoins()));

        // Recomputes both currency labels on every edit; only afterTextChanged does any work.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty-text guard keeps the parse from seeing an empty string. Clearing the
                // field resets both labels.
                if (s.length() != 0) {
                    double userCoins = Float.parseFloat(amountInput.getText().toString().trim());

                    //value to be convert in rupee
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    // The typed coins are divided by each rate, and "##.##" keeps at most two
                    // decimals and drops trailing zeros. For example, if getCoinsPerRupee() gave
                    // 100, typing 250 shows " ₹ 2.5".
                    double rupeeValue = userCoins / coinConverter.getCoinsPerRupee();
                    double dollarValue = userCoins / coinConverter.getCoinsPerDollar();
                    String valueShow = decimalFormat.format(rupeeValue);
                    String dollarCal = decimalFormat.format(dollarValue);
                    rupeeText.setText(" ₹ " + valueShow);
                    dollarValueView.setText(" $ " + dollarCal);
                } else {
                    // A cleared field puts both labels back to their zero text.
                    rupeeText.setText("₹ 00.00");
                    dollarValueView.setText("$ 00.00");
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each method branch runs its own field checks first, then the same amount chain:
                // the amount is non-empty, it is at least getMinimumCoins(), the balance is at
                // least that minimum, and the amount is no more than the balance. The first failed
                // check shows a toast and stops. With a minimum of 500 and a balance of 800, an
                // amount of 600 reaches the dialog, 900 gets the "enter amount" toast and 400 the
                // "Add minimum" toast. With a balance of 300, 600 gets the "required amount"
                // toast.
                if (selectedMethod==0){
                    // Paytm needs exactly 10 characters in the mobile field; only the length is
                    // checked, not the content.
                    if(mobileInput.getText().toString().length()!=10){
                        Toast.makeText(getApplicationContext(),"Enter Mobile No",Toast.LENGTH_SHORT).show();
                    }else if(amountInput.getText().toString().matches("")){
                        Toast.makeText(getApplicationContext(),"Enter Amount",Toast.LENGTH_SHORT).show();
                    }else if (Integer.parseInt(amountInput.getText().toString()) >= coinConverter.getMinimumCoins()) {

                        if (coinWallet.getTotalCoins() >= coinConverter.getMinimumCoins()) {

                            // Parsed again after the condition above and stored in the field for
                            // the balance comparison.
                            withdrawAmount = Integer.parseInt(amountInput.getText().toString());

                            if (withdrawAmount <= coinWallet.getTotalCoins()) {

                                // The dialog reuses the network-alert layout with its two text
                                // views relabelled. setCancelable(false) stops back presses and
                                // outside taps from closing it, so the OK handler is the only way
                                // out.
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Tshirt_Withdraw.this,R.style.styleTrans);
                                LayoutInflater inflater = getLayoutInflater();
                                View dialogView = inflater.inflate(R.layout.tshirt_alert_network, null);
                                dialogBuilder.setView(dialogView);

                                dialogBuilder.setCancelable(false);
                                final TextView btnOk = dialogView.findViewById(R.id.tv_save);
                                btnOk.setText("OK");
                                final TextView message = dialogView.findViewById(R.id.tv_exit);
                                message.setText("\uD83D\uDE0DYour payment request is Successfully Done..!");

                                // Paytm's OK goes to WithdrawBackListener; the other branches use
                                // different listener classes, so the three confirmation paths can
                                // diverge.
                                btnOk.setOnClickListener(new WithdrawBackListener(Tshirt_Withdraw.this));

                                // show() on the builder creates and shows the dialog without
                                // keeping a reference, so the listener receives only the activity.
                                dialogBuilder.show();
                            } else {
                                Toast.makeText(Tshirt_Withdraw.this, "Your account does not have the enter amount..\uD83D\uDE32", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Tshirt_Withdraw.this, "Your account does not have the required amount.\uD83D\uDE32", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Add minimum " + coinConverter.getMinimumCoins() + " Coin", Toast.LENGTH_SHORT).show();
                    }

                }else
                if (selectedMethod==1){
                    // PayPal needs a non-empty ID; after that the amount chain is the same as
                    // Paytm's.
                    if (paypalIdInput.getText().toString().length()==0){
                        Toast.makeText(getApplicationContext(),"Enter Paypal ID",Toast.LENGTH_SHORT).show();
                    }else if(amountInput.getText().toString().matches("")){
                        Toast.makeText(getApplicationContext(),"Enter Amount",Toast.LENGTH_SHORT).show();
                    }else if (Integer.parseInt(amountInput.getText().toString()) >= coinConverter.getMinimumCoins()){
                        if (coinWallet.getTotalCoins() >= coinConverter.getMinimumCoins()) {

                            withdrawAmount = Integer.parseInt(amountInput.getText().toString());

                            if (withdrawAmount <= coinWallet.getTotalCoins()) {

                                AlertDialog.Builder dialogBuilder =  new AlertDialog.Builder(Tshirt_Withdraw.this,R.style.styleTrans);
                                LayoutInflater inflater = getLayoutInflater();
                                View dialogView = inflater.inflate(R.layout.tshirt_alert_network, null);
                                dialogBuilder.setView(dialogView);

                                dialogBuilder.setCancelable(false);

                                final TextView btnOk = dialogView.findViewById(R.id.tv_save);
                                btnOk.setText("OK");
                                final TextView message = dialogView.findViewById(R.id.tv_exit);
                                message.setText("\uD83D\uDE0DYour payment request is Successfully Done..!");

                                // PayPal's confirmation OK goes to WithdrawConfirmListener.
                                btnOk.setOnClickListener(new WithdrawConfirmListener(Tshirt_Withdraw.this));

                                dialogBuilder.show();
                            } else {
                                Toast.makeText(Tshirt_Withdraw.this, "Your account does not have the enter amount..\uD83D\uDE32", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Tshirt_Withdraw.this, "Your account does not have the required amount.\uD83D\uDE32", Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(getApplicationContext(), "Add minimum " + coinConverter.getMinimumCoins() + " Coin", Toast.LENGTH_SHORT).show();
                    }
                }else
                if (selectedMethod==2){
                    // Bank fields are checked in the order holder, bank name, IFSC, account
                    // number, and only the first empty one is reported.
                    if (accountHolderInput.getText().toString().length()==0) {
                        Toast.makeText(getApplicationContext(), "Enter Accoun Holder Name", Toast.LENGTH_SHORT).show();
                    }
                    else if(bankNameInput.getText().toString().length()==0) {
                        Toast.makeText(getApplicationContext(), "Enter Bank Name", Toast.LENGTH_SHORT).show();
                    }else if(ifscInput.getText().toString().length()==0) {
                        Toast.makeText(getApplicationContext(), "Enter IFSC Code", Toast.LENGTH_SHORT).show();
                    }
                    else if(accountNoInput.getText().toString().length()==0) {
                        Toast.makeText(getApplicationContext(), "Enter Account Number", Toast.LENGTH_SHORT).show();
                    }else if(amountInput.getText().toString().matches("")){
                        Toast.makeText(getApplicationContext(),"Enter Amount",Toast.LENGTH_SHORT).show();
                    }else if (Integer.parseInt(amountInput.getText().toString()) >= coinConverter.getMinimumCoins()){
                        if (coinWallet.getTotalCoins() >= coinConverter.getMinimumCoins()) {

                            withdrawAmount = Integer.parseInt(amountInput.getText().toString());

                            if (withdrawAmount <= coinWallet.getTotalCoins()) {

                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Tshirt_Withdraw.this,R.style.styleTrans);
                                LayoutInflater inflater = getLayoutInflater();
                                View dialogView = inflater.inflate(R.layout.tshirt_alert_network, null);
                                dialogBuilder.setView(dialogView);

                                dialogBuilder.setCancelable(false);

                                final TextView btnOk = dialogView.findViewById(R.id.tv_save);
                                btnOk.setText("OK");
                                final TextView message = dialogView.findViewById(R.id.tv_exit);
                                message.setText("\uD83D\uDE0DYour payment request is Successfully Done..!");

                                // The bank transfer confirmation OK goes to
                                // WithdrawSubmitListener.
                                btnOk.setOnClickListener(new WithdrawSubmitListener(Tshirt_Withdraw.this));

                                dialogBuilder.show();
                            } else {
                                Toast.makeText(Tshirt_Withdraw.this, "Your account does not have the enter amount..\uD83D\uDE32", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Tshirt_Withdraw.this, "Your account does not have the required amount.\uD83D\uDE32", Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(getApplicationContext(), "Add minimum " + coinConverter.getMinimumCoins() + " Coin", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });



        paytmImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping a method image sets the same state as the spinner and also swaps the
                // check images, but the spinner's shown item does not move.
                selectedMethod=0;
                paypalImage.setImageResource(R.drawable.uncheck);
                bankImage.setImageResource(R.drawable.uncheck);
                paytmImage.setImageResource(R.drawable.checkmark);
                paytmLayout.setVisibility(View.VISIBLE);
                bankDetailLayout.setVisibility(View.GONE);
                paypalLayout.setVisibility(View.GONE);
            }
        });


        paypalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PayPal image: method 1, with only the PayPal layout visible.
                selectedMethod=1;
                paytmImage.setImageResource(R.drawable.uncheck);
                bankImage.setImageResource(R.drawable.uncheck);
                paypalImage.setImageResource(R.drawable.checkmark);
                paytmLayout.setVisibility(View.GONE);
                bankDetailLayout.setVisibility(View.GONE);
                paypalLayout.setVisibility(View.VISIBLE);
            }
        });

        bankImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bank image: method 2, with only the bank detail layout visible.
                selectedMethod=2;
                paypalImage.setImageResource(R.drawable.uncheck);
                paytmImage.setImageResource(R.drawable.uncheck);
                bankImage.setImageResource(R.drawable.checkmark);
                bankDetailLayout.setVisibility(View.VISIBLE);
                paytmLayout.setVisibility(View.GONE);
                paypalLayout.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 2 set selectedMethod and show the matching layout; any other position
        // leaves the state alone. Unlike the image taps, this does not change the check images.
        if (position==0){
            selectedMethod=position;
            paytmLayout.setVisibility(View.VISIBLE);
            bankDetailLayout.setVisibility(View.GONE);
            paypalLayout.setVisibility(View.GONE);
        }

        if (position==1){
            selectedMethod=position;
            paytmLayout.setVisibility(View.GONE);
            bankDetailLayout.setVisibility(View.GONE);
            paypalLayout.setVisibility(View.VISIBLE);
        }if (position==2){
            selectedMethod=position;
            bankDetailLayout.setVisibility(View.VISIBLE);
            paytmLayout.setVisibility(View.GONE);
            paypalLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
