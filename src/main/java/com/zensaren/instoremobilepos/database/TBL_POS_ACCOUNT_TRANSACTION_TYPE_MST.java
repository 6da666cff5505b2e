package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Local table of account transaction types, seeded on the first run. Nothing reads it yet.
 */
public class TBL_POS_ACCOUNT_TRANSACTION_TYPE_MST {

    public static final String TBL_POS_ACCOUNT_TRANSACTION_TYPE_MST = "tbl_POS_Account_Transaction_Type_Mst";

    // Database fields
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public TBL_POS_ACCOUNT_TRANSACTION_TYPE_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * First-run seed. The code names no fixed transaction type and nothing reads this table, so
     * there is no row to seed.
     */
    public void insertIntoPosAccountTransactionTypeMst() {
    }
}
