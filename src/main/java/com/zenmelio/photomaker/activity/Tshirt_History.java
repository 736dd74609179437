/*
 * Lists every row of the tbl_spin table as a single-column history list and shows a coin total
 * read from shared preferences. onCreate does all the work in one pass. It wires the back and
 * coins buttons and loads a banner. It then reads the whole table through a cursor into
 * Tshirt_modelHistory objects and closes the cursor and database. Only then does it hand the
 * filled list to HistoryAdapter.
 */
package com.zenmelio.photomaker.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.adapter.HistoryAdapter;
import com.zenmelio.photomaker.ads.AdManager;
import com.zenmelio.photomaker.base.BaseActivity;
import com.zenmelio.photomaker.db.SpinDatabase;
import com.zenmelio.photomaker.model.Tshirt_modelHistory;
import com.zenmelio.photomaker.util.CoinStore;

import java.util.ArrayList;

public class Tshirt_History extends BaseActivity {
    public GridLayoutManager layoutManager;
    public RecyclerView historyView;
    public ArrayList<Tshirt_modelHistory> historyItems;
    public SpinDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.setTransparentStatusBar(this);
        setContentView(R.layout.tshirt_history);
        // The coin total shown here comes from the winprice key of this preferences file and falls
        // back to 0 when that key has never been written.
        SharedPreferences pref = getSharedPreferences(CoinStore.PREFS_NAME, MODE_PRIVATE);
        LinearLayout coinsLayout = findViewById(R.id.line_coins);
        coinsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Tshirt_History.this, Tshirt_Withdraw.class);
                startActivity(intent);
            }
        });
        AdManager adManager=new AdManager(this);
        LinearLayout adContainer = findViewById(R.id.lly_banner);
        adManager.loadBanner(adContainer);
        // A grid with a span count of 1 lays the items out as a single column.
        layoutManager = new GridLayoutManager(this, 1);
        historyItems = new ArrayList<>();
        historyView = findViewById(R.id.rv_history);
        TextView total_coins=findViewById(R.id.txt_total_coins);
        ImageView iv_back=findViewById(R.id.iv_back);

        iv_back.setOnClickListener(view -> onBackPressed());
        total_coins.setText(String.valueOf(pref.getInt("winprice",0)));
        database = new SpinDatabase(this);
        SQLiteDatabase db = database.getReadableDatabase();
        String selectQuery = "SELECT * FROM tbl_spin";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table getCount is 0, so the loop body never runs and the list stays empty
        // instead of reading from an invalid cursor position.
        cursor.moveToFirst();
        for (int row = 0; row < cursor.getCount(); row++) {

            Tshirt_modelHistory historyItem = new Tshirt_modelHistory();
            // Columns are read by position from SELECT *, so the mapping to id, description, coin,
            // date, time and other depends on the table's column order. Adding or reordering
            // columns shifts every field.
            historyItem.setID(cursor.getInt(0));
            historyItem.setDes(cursor.getString(1));
            historyItem.setCoin(cursor.getString(2));
            historyItem.setDate(cursor.getString(3));
            historyItem.setTime(cursor.getString(4));
            historyItem.setOther(cursor.getString(5));
            historyItems.add(historyItem);
            cursor.moveToNext();
        }
        // Both cursor and database are closed before the adapter is built, so the adapter works
        // only from the in-memory list.
        cursor.close();
        database.close();
        HistoryAdapter historyAdapter = new HistoryAdapter(historyItems);
        historyView.setLayoutManager(layoutManager);
        historyView.setAdapter(historyAdapter);
    }
}
