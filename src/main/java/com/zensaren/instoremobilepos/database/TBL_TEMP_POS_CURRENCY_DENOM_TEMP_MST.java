/*
 * Keeps a scratch SQLite table of cash denomination counts, keyed by denomination id and base
 * currency id and, optionally, by a sales invoice split id. The constructor fetches the shared
 * DatabaseHelper. open() must then run before any other method, because every query goes through
 * the database field it sets, and CreateTempPOSCurrencyDenomMstTable builds the table. The two
 * save methods act as an upsert by deleting the matching row before inserting the new one. The
 * four readers map rows back into CurrencyDenom objects and differ in their WHERE clause and in
 * whether they copy the split id.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CurrencyDenom;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST {

    public static final String TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST = "tbl_Temp_POS_Currency_Denom_temp_Mst";
    // COLUMNS
    public static final String CLM_CURRENCY_DENOM_ID = "Currency_Denom_ID";
    /**
     * Alias of CLM_CURRENCY_DENOM_ID: both name the Currency_Denom_ID column, and the save and
     * read methods store the denomination id through this alias.
     */
    public static final String CLM_Particulars_ID = "Currency_Denom_ID";
    public static final String CLM_BASE_CURRENCY_ID = "Base_Currency_ID";
    /**
     * Names the same Base_Currency_ID column as CLM_BASE_CURRENCY_ID; the methods store and read
     * CurrencyDenom's currency id through it.
     */
    public static final String CLM_Particulars = "Base_Currency_ID";
    /**
     * Holds the Base_Currency_Name column name, the same string as CLM_BASE_CURRENCY_NAME.
     */
    public static final String CLM_Currency_ID = "Base_Currency_Name";
    public static final String CLM_BASE_CURRENCY_NAME = "Base_Currency_Name";
    public static final String CLM_CURRENCY_TYPE = "Currency_Type";
    public static final String CLM_VALUE = "Value";
    /**
     * qty is declared real in the create script, so SQLite stores a quantity string such as "2" as
     * 2.0, and the qty filters in the readers compare it numerically.
     */
    public static final String CLM_QTY = "qty";
    public static final String CLM_SALES_INVOICE_SPLIT_ID = "Sales_Invoice_Split_Save_ID";
    public static final String CLM_SUB_CURRENCY_VALUE = "Sub_Currency_Value";
    // CREATE SCRIPT
    public static final String TBL_TEMP_POS_CURRENCY_DENOM_MST_CREATE_SCRIPT = "create table " + TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST + " ( "
            + CLM_CURRENCY_DENOM_ID + " Text , " + CLM_BASE_CURRENCY_ID + " integer , " + CLM_BASE_CURRENCY_NAME + " Text, "
            + CLM_CURRENCY_TYPE + " Text, "
            + CLM_VALUE + " real, "
            + CLM_QTY + " real, "
            + CLM_SALES_INVOICE_SPLIT_ID + " Text, "
            + CLM_SUB_CURRENCY_VALUE + " real" + " )";

    /**
     * Shared helper obtained in the constructor; close() closes this helper directly.
     */
    private DatabaseHelper dbHelper;
    /**
     * Null until open() runs; every other method dereferences it, so open() must come first.
     */
    private SQLiteDatabase database;

    public TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the helper itself, not just this object's handle, so the database field should not be
     * used again without another open().
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Errors from execSQL, such as the table already existing, are logged and swallowed, so the
     * caller cannot tell whether the table was created; the final log line runs in every case.
     */
    public void CreateTempPOSCurrencyDenomMstTable() {
        try {
            database.execSQL(TBL_TEMP_POS_CURRENCY_DENOM_MST_CREATE_SCRIPT);
        } catch (SecurityException se) {
            Log.e("LOG_TAG", se.toString());
        } catch (Exception e) {
            Log.e("LOG_TAG", e.toString());
        }
        Log.e("LOG_TAG", "Table Created : Temp_Tax_Dtls ");
    }

    /**
     * IF EXISTS lets this run when the table is absent; as with create, other failures are only
     * logged.
     */
    public void DropTempPOSCurrencyDenomMstTable() {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST + "");
        } catch (SecurityException se) {
            Log.e("LOG_TAG", se.toString());
        } catch (Exception e) {
            Log.e("LOG_TAG", e.toString());
        }
        Log.e("LOG_TAG", "Table drop : Temp_Tax_Dtls ");
    }

    /**
     * Replaces the row for one denomination by deleting rows that match its key and then
     * inserting. The split id must not be null, since equals is called on it. With an empty split
     * id the delete ignores the split column, so saving denomination D1 in currency 5 removes the
     * D1/5 rows of every split. With split S2 it removes only D1/5/S2 and leaves D1/5/S3.
     */
    public void SavePosCurrencyDemonMst(CurrencyDenom mCurrencyDenom) {
        L.l("___ID" + mCurrencyDenom.getStrInvoiceSplitId());
        if (mCurrencyDenom.getStrInvoiceSplitId().equals("")) {
            // The ids are bound as strings; Base_Currency_ID has INTEGER affinity, so SQLite
            // converts a bound "5" to 5 before comparing.
            database.delete(TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST, CLM_Particulars_ID + "=?" +
                    " AND " + CLM_Particulars + "=?",
                    new String[]{String.valueOf(mCurrencyDenom.getParticulars_ID()), String.valueOf(mCurrencyDenom.getCurrency_ID())});
        } else {
            boolean deleted = database.delete(
                    TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST,
                    CLM_SALES_INVOICE_SPLIT_ID + "=?"
                            + " AND "
                            + CLM_Particulars_ID + "=?"
                            + " AND "
                            + CLM_Particulars + "=?",
                    new String[]{mCurrencyDenom.getStrInvoiceSplitId(), String.valueOf(mCurrencyDenom.getParticulars_ID()),
                            String.valueOf(mCurrencyDenom.getCurrency_ID())}) > 0;
            System.out.println(deleted + "deleted: ");
        }


        // Only the key, value, quantity and split id are written; the name, type and sub-value
        // columns are left out of the insert and stay NULL.
        ContentValues values = new ContentValues();
        values.put(CLM_Particulars_ID, mCurrencyDenom.getParticulars_ID());
        values.put(CLM_Particulars, mCurrencyDenom.getCurrency_ID());
        values.put(CLM_VALUE, mCurrencyDenom.getCurrency_Value());
        values.put(CLM_QTY, mCurrencyDenom.getStrQty());
        values.put(CLM_SALES_INVOICE_SPLIT_ID, mCurrencyDenom.getStrInvoiceSplitId());
        L.l("______ABA:" + mCurrencyDenom.getParticulars_ID());
        L.l("______ABB:" + mCurrencyDenom.getCurrency_ID());
        L.l("______ABC:" + mCurrencyDenom.getStrInvoiceSplitId());
        L.l("______ABD:" + mCurrencyDenom.getStrQty());
        // insert returns -1 on failure rather than throwing; the result is only printed.
        Long status = database.insert(TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST, null, values);
        System.out.println(status + "added: ");

    }

    /**
     * Does the same delete-then-insert as SavePosCurrencyDemonMst, but always matches on
     * denomination and currency alone, across all splits. It does not write the split column, so
     * the new row's split id is NULL. Such rows never match the split-filtered reader, because = ?
     * is never true for NULL.
     */
    public void SavePosCurrencyDemonMstDeclaration(CurrencyDenom mCurrencyDenom) {

            boolean deleted = database.delete(
                    TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST,
                     CLM_Particulars_ID + "=?"
                            + " AND "
                            + CLM_Particulars + "=?",
                    new String[]{String.valueOf(mCurrencyDenom.getParticulars_ID()), String.valueOf(mCurrencyDenom.getCurrency_ID())}) > 0;
            System.out.println(deleted + "deleted: ");
        ContentValues values = new ContentValues();
        values.put(CLM_Particulars_ID, mCurrencyDenom.getParticulars_ID());
        values.put(CLM_Particulars, mCurrencyDenom.getCurrency_ID());
        values.put(CLM_VALUE, mCurrencyDenom.getCurrency_Value());
        values.put(CLM_QTY, mCurrencyDenom.getStrQty());
        Long status = database.insert(TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST, null, values);
        System.out.println(status + "added: ");

    }

    /**
     * Returns every row; there is no ORDER BY, so the order is whatever SQLite yields.
     */
    public ArrayList<CurrencyDenom> getTempCurrencyDenomList() {
        String sql = "select * from " + TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST + "";
        Cursor cur = database.rawQuery(sql, null);
        ArrayList<CurrencyDenom> dataArray = new ArrayList<CurrencyDenom>();
        // The dump only feeds the log; moveToFirst below repositions the cursor wherever the dump
        // left it.
        L.l("getCurrencyDenomList : " + DatabaseUtils.dumpCursorToString(cur));
        if (cur != null) {

            if (cur.moveToFirst()) {
                do {

                    CurrencyDenom model = new CurrencyDenom();

                    model.setParticulars_ID(cur.getString(cur.getColumnIndex(CLM_Particulars_ID)));
                    model.setCurrency_ID(cur.getString(cur.getColumnIndex(CLM_Particulars)));
                    model.setCurrency_Value(cur.getString(cur.getColumnIndex(CLM_VALUE)));
                    // qty is read with getString from a REAL column, so a quantity saved as "2"
                    // comes back as "2.0".
                    model.setStrQty(cur.getString(cur.getColumnIndex(CLM_QTY)));
                    model.setStrInvoiceSplitId(cur.getString(cur.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
                    dataArray.add(model);

                } while (cur.moveToNext());
            }
            cur.close();
        }
        return dataArray;
    }

    /**
     * Keeps rows whose qty is not zero, negative counts included; rows with a NULL qty are dropped
     * because NULL <> 0 is not true.
     */
    public ArrayList<CurrencyDenom> getTempCurrencyDenomListNonEmpty() {
        String sql = "select * from " + TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST + " WHERE " + CLM_QTY + " <> 0 ";
        Cursor cur = database.rawQuery(sql, null);
        ArrayList<CurrencyDenom> dataArray = new ArrayList<CurrencyDenom>();
        L.l("getTempCurrencyDenomList : " + DatabaseUtils.dumpCursorToString(cur));
        if (cur != null) {

            if (cur.moveToFirst()) {
                do {

                    CurrencyDenom model = new CurrencyDenom();

                    model.setParticulars_ID(cur.getString(cur.getColumnIndex(CLM_Particulars_ID)));
                    model.setCurrency_ID(cur.getString(cur.getColumnIndex(CLM_Particulars)));
                    model.setCurrency_Value(cur.getString(cur.getColumnIndex(CLM_VALUE)));
                    model.setStrQty(cur.getString(cur.getColumnIndex(CLM_QTY)));
                    model.setStrInvoiceSplitId(cur.getString(cur.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
                    dataArray.add(model);

                } while (cur.moveToNext());
            }
            cur.close();
        }
        return dataArray;
    }

    /**
     * Returns the rows for one split only. Passing "" matches rows saved with an empty split id,
     * not the NULL-split rows written by SavePosCurrencyDemonMstDeclaration.
     */
    public ArrayList<CurrencyDenom> getTempCurrencyDenomList(String strInvoiceSplitId) {

        String sql = " SELECT * FROM " + TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST + " Where " + CLM_SALES_INVOICE_SPLIT_ID + " = ?";
        Cursor cur = database.rawQuery(sql, new String[]{String.valueOf(strInvoiceSplitId)});
        ArrayList<CurrencyDenom> dataArray = new ArrayList<CurrencyDenom>();
        L.l("getTempCurrencyDenomList_temp_use: " + DatabaseUtils.dumpCursorToString(cur));
        if (cur != null) {

            if (cur.moveToFirst()) {
                do {

                    CurrencyDenom model = new CurrencyDenom();

                    model.setParticulars_ID(cur.getString(cur.getColumnIndex(CLM_Particulars_ID)));
                    model.setCurrency_ID(cur.getString(cur.getColumnIndex(CLM_Particulars)));
                    model.setCurrency_Value(cur.getString(cur.getColumnIndex(CLM_VALUE)));
                    model.setStrQty(cur.getString(cur.getColumnIndex(CLM_QTY)));
                    model.setStrInvoiceSplitId(cur.getString(cur.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
                    dataArray.add(model);

                } while (cur.moveToNext());
            }
            cur.close();
        }
        return dataArray;
    }

    /**
     * Keeps only rows with qty strictly above zero, so negative, zero and NULL counts are left
     * out, unlike the non-empty reader. The split id is not copied into these models.
     */
    public ArrayList<CurrencyDenom> getTempCurrencyDenomListToSave() {
        String sql = "select * from " + TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST + " WHERE " + CLM_QTY + " > 0 ";
        Cursor cur = database.rawQuery(sql, null);
        ArrayList<CurrencyDenom> dataArray = new ArrayList<CurrencyDenom>();
        L.l("getTempCurrencyDenomListToSave : " + DatabaseUtils.dumpCursorToString(cur));
        if (cur != null) {

            if (cur.moveToFirst()) {
                do {

                    CurrencyDenom model = new CurrencyDenom();

                    model.setParticulars_ID(cur.getString(cur.getColumnIndex(CLM_Particulars_ID)));
                    model.setCurrency_ID(cur.getString(cur.getColumnIndex(CLM_Particulars)));
                    model.setCurrency_Value(cur.getString(cur.getColumnIndex(CLM_VALUE)));
                    model.setStrQty(cur.getString(cur.getColumnIndex(CLM_QTY)));
                    dataArray.add(model);

                } while (cur.moveToNext());
            }
            cur.close();
        }
        return dataArray;
    }


}
