/*
 * Seeds and dumps a small lookup table of tax-related default codes. insertIntoDefaultTBL writes
 * eight fixed rows through the handle set by open(), and getDefaultTBLList only logs the table's
 * contents and returns nothing.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;

public class TBL_DEFAULT_VALUES {

    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public static final String TBL_DEFAULT_VALUES = "tbl_default_values";
    public static final String CLM_DEFAULT_ID = "defailt_id";
    public static final String CLM_DEFAULT_CODE = "default_code";
    public static final String CLM_DEFAULT_NAME = "default_name";
    public static final String CLM_DEFAULT_TYPE = "default_type";

    /**
     * There is no primary key or unique column, so each call to insertIntoDefaultTBL appends
     * another full set of eight rows rather than replacing the earlier ones.
     */
    public static final String TBL_DEFAULT_VALUES_CREATE = "create table " + TBL_DEFAULT_VALUES + " ( " + CLM_DEFAULT_ID + " integer, " + CLM_DEFAULT_CODE + " Text , " + CLM_DEFAULT_NAME + " Text, " + CLM_DEFAULT_TYPE + " Text )";

    public TBL_DEFAULT_VALUES(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertIntoDefaultTBL() {
        // The four arrays are parallel: index i of each forms one row, and the loop length comes
        // from taxEffOn, so all four must keep eight entries. IDs 1 to 4 repeat across the two
        // types. For example, ID 1 is GENERAL under TAXEFFECTIVEON and PROLATERPER under TAXTYPE,
        // so a lookup needs both ID and type.
        int taxEffOn[] = {1, 2, 3, 4, 1, 2, 3, 4};
        String taxcode[] = {"GENERAL", "RWUSER", "RWPERCENT", "BASICAMT", "PROLATERPER", "PROLATERAMT", "FLATAMT", "PERCENT"};
        String taxname[] = {"General", "Row Wise User Entry", "Row Wise Percent", "Basic Amount Wise", "Prompt Later Percentage", "Prompt Later Amount", "Flat Amount", "Percentage"};
        String taxtype[] = {"TAXEFFECTIVEON", "TAXEFFECTIVEON", "TAXEFFECTIVEON", "TAXEFFECTIVEON", "TAXTYPE", "TAXTYPE", "TAXTYPE", "TAXTYPE"};
        for (int i = 0; i < taxEffOn.length; i++) {
            ContentValues values = new ContentValues();
            values.put(CLM_DEFAULT_ID, taxEffOn[i]);
            values.put(CLM_DEFAULT_CODE, taxcode[i]);
            values.put(CLM_DEFAULT_NAME, taxname[i]);
            values.put(CLM_DEFAULT_TYPE, taxtype[i]);
            database.insert(TBL_DEFAULT_VALUES, null, values);
        }
    }

    /**
     * Nothing is returned. The whole table is dumped to the log, and the finally block closes the
     * cursor even if the dump throws.
     */
    public void getDefaultTBLList() {
        Cursor cursor = database.rawQuery(" SELECT * FROM " + TBL_DEFAULT_VALUES, null);
        try {
            L.l("getDefaultTBLList : " + DatabaseUtils.dumpCursorToString(cursor));
        } finally {
            cursor.close();
        }
    }
}
