/*
 * Stores financial year records from JSON in a local SQLite table keyed by an integer year ID.
 * insertIntoFinancialYearMST asks getFinancialYrByID whether the ID already exists. It then
 * inserts a new row or overwrites every column of the existing one. There is no delete path, and
 * no sync record is touched. open() must run first, because both methods use the handle it
 * assigns.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.FinancialYearTableModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_FINANCIAL_YEAR {

    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public static final String TBL_FINANCIAL_YEAR = "tbl_Financial_Year";
    public static final String CLM_FINANCIAL_YEAR_ID = "Financial_Year_ID";
    public static final String CLM_FINANCIAL_YEAR_CODE = "Financial_Year_Code";
    public static final String CLM_FINANCIAL_YEAR_VALUE = "Financial_Year_Value";
    public static final String CLM_FROM_DATE = "From_Date";
    public static final String CLM_TO_DATE = "To_Date";

    /**
     * The from and to dates are declared integer but arrive as JSON strings. Numeric text is
     * stored as integers by column affinity, and getFinancialYrByID hands them back as strings.
     */
    public static final String TBL_FINANCIAL_YEAR_CREATE_SCRIPT = "create table " + TBL_FINANCIAL_YEAR + " ( " +
            CLM_FINANCIAL_YEAR_ID + " integer primary key, " +
            CLM_FINANCIAL_YEAR_CODE + " Text , " +
            CLM_FINANCIAL_YEAR_VALUE + " Text, " +
            CLM_FROM_DATE + " integer, " +
            CLM_TO_DATE + " integer " +
            ")";

    public TBL_FINANCIAL_YEAR(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    /**
     * Callers must catch or declare the checked java.sql.SQLException named in this signature.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertIntoFinancialYearMST(JSONObject jsonObject) throws JSONException {
        // A pure upsert: Mode is never read, so any record either creates the row or replaces all
        // five columns of the existing one. getString throws JSONException on a missing key,
        // leaving the table untouched.
        if (getFinancialYrByID(String.valueOf(jsonObject.getString(CLM_FINANCIAL_YEAR_ID))) == null) {
            L.l("insert : " + jsonObject);
            ContentValues values = new ContentValues();
            values.put(CLM_FINANCIAL_YEAR_ID, jsonObject.getString(CLM_FINANCIAL_YEAR_ID));
            values.put(CLM_FINANCIAL_YEAR_CODE, jsonObject.getString(CLM_FINANCIAL_YEAR_CODE));
            values.put(CLM_FINANCIAL_YEAR_VALUE, jsonObject.getString(CLM_FINANCIAL_YEAR_VALUE));
            values.put(CLM_FROM_DATE, jsonObject.getString(CLM_FROM_DATE));
            values.put(CLM_TO_DATE, jsonObject.getString(CLM_TO_DATE));
            long insertId = database.insert(TBL_FINANCIAL_YEAR, null, values);
            System.out.println(insertId + " ");
        } else {
            L.l("update : " + jsonObject);
            ContentValues values = new ContentValues();
            values.put(CLM_FINANCIAL_YEAR_ID, jsonObject.getString(CLM_FINANCIAL_YEAR_ID));
            values.put(CLM_FINANCIAL_YEAR_CODE, jsonObject.getString(CLM_FINANCIAL_YEAR_CODE));
            values.put(CLM_FINANCIAL_YEAR_VALUE, jsonObject.getString(CLM_FINANCIAL_YEAR_VALUE));
            values.put(CLM_FROM_DATE, jsonObject.getString(CLM_FROM_DATE));
            values.put(CLM_TO_DATE, jsonObject.getString(CLM_TO_DATE));
            // The where argument is the ID as text. SQLite applies the key column's integer
            // affinity to it before comparing, so "7" matches row 7.
            int update = database.update(TBL_FINANCIAL_YEAR, values, CLM_FINANCIAL_YEAR_ID + " = ?", new String[]{String.valueOf(jsonObject.getString(CLM_FINANCIAL_YEAR_ID))});
            System.out.println(update + " ");
        }
    }

    /**
     * Returns the year for the ID, or null if it is absent. That null result is what routes
     * insertIntoFinancialYearMST to its insert branch.
     */
    public FinancialYearTableModel getFinancialYrByID(String id) {
        Cursor cursor = database.rawQuery("select * from " + TBL_FINANCIAL_YEAR + " WHERE " + CLM_FINANCIAL_YEAR_ID + " = ?", new String[]{String.valueOf(id)});
        FinancialYearTableModel financialYearTableModel = null;
        if (cursor.moveToFirst()) {
            financialYearTableModel = new FinancialYearTableModel();
            financialYearTableModel.setFinancial_Year_ID(cursor.getInt(cursor.getColumnIndex(CLM_FINANCIAL_YEAR_ID)));
            financialYearTableModel.setFinancial_Year_Code(cursor.getString(cursor.getColumnIndex(CLM_FINANCIAL_YEAR_CODE)));
            financialYearTableModel.setFinancial_Year_Value(cursor.getString(cursor.getColumnIndex(CLM_FINANCIAL_YEAR_VALUE)));
            financialYearTableModel.setFrom_Date(cursor.getString(cursor.getColumnIndex(CLM_FROM_DATE)));
            financialYearTableModel.setTo_Date(cursor.getString(cursor.getColumnIndex(CLM_TO_DATE)));
            cursor.moveToNext();
        }
        cursor.close();
        return financialYearTableModel;
    }
}
