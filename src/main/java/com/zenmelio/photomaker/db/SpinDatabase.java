/*
 * Creates tbl_spin on first open and appends history rows to it. insertHistory packs the five text
 * values into ContentValues and inserts them through the writable database, which SQLiteOpenHelper
 * opens on demand and creates on first use; addHistory only forwards to it. Every value column is
 * TEXT, so coins are stored as strings, and SQLite turns them back into numbers for SUM or getInt.
 */
package com.zenmelio.photomaker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The coin history: one row in tbl_spin per gift, spin or scratch that paid. Tshirt_History reads
 * the columns by position, so their order is fixed.
 */
public class SpinDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "spin_history.db";
    public static final String TABLE = "tbl_spin";

    public SpinDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id comes from AUTOINCREMENT, so each later row gets a larger id.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, description TEXT,"
                + " coin TEXT, date TEXT, time TEXT, other TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertHistory(String description, String coin, String date, String time, String other) {
        ContentValues values = new ContentValues();
        values.put("description", description);
        values.put("coin", coin);
        values.put("date", date);
        values.put("time", time);
        values.put("other", other);
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public long addHistory(String description, String coin, String date, String time, String other) {
        return insertHistory(description, coin, date, time, other);
    }
}
