package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Local table of currencies. Nothing syncs it: the first run seeds it, and the offline
 * declaration joins its Currency_ID against the synced denominations' Base_Currency_ID.
 */
public class TBL_POS_CURRENCY_MST {

    public static final String TBL_POS_CURRENCY_MST = "tbl_POS_Currency_Mst";
    public static final String CLM_CURRENCY_ID = "Currency_ID";
    public static final String CLM_CURRENCY_NAME = "Currency_Name";
    public static final String CLM_CURRENCY_CODE = "Currency_Code";
    public static final String CLM_CURRENCY_SYMBOL = "Currency_Symbol";
    public static final String CLM_SUB_CURRENCY_NAME = "Sub_Currency_Name";
    public static final String CLM_SUB_CURRENCY_VALUE = "Sub_Currency_Value";

    // Database fields
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public TBL_POS_CURRENCY_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Seeds the fixed currencies; the arrays are parallel, entry i of each forms one row.
     */
    public void insertIntoPosCurrencyMst() {
        int[] Currency_ID = {1};
        String[] Currency_Name = {"AED"};
        String[] Currency_Code = {"AED"};
        String[] Currency_Symbol = {"AED"};
        String[] Sub_Currency_Name = {"Fils"};
        float[] Sub_Currency_Value = {100};

        for (int i = 0; i < Currency_ID.length; i++) {
            ContentValues values = new ContentValues();
            values.put(CLM_CURRENCY_ID, Currency_ID[i]);
            values.put(CLM_CURRENCY_NAME, Currency_Name[i]);
            values.put(CLM_CURRENCY_CODE, Currency_Code[i]);
            values.put(CLM_CURRENCY_SYMBOL, Currency_Symbol[i]);
            values.put(CLM_SUB_CURRENCY_NAME, Sub_Currency_Name[i]);
            values.put(CLM_SUB_CURRENCY_VALUE, Sub_Currency_Value[i]);
            database.insert(TBL_POS_CURRENCY_MST, null, values);
        }
    }
}
