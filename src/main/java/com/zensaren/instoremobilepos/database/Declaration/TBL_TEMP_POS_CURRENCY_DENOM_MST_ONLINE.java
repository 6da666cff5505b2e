/*
 * Keeps a working table of cash denomination rows in the app's shared SQLite database. The table
 * name, column names and create script are kept as constants. A caller builds an instance and
 * calls open to get the writable handle; every other method uses that handle and fails with a null
 * pointer if open has not been called first. The save methods replace a row by deleting the rows
 * that match on denomination and currency and then inserting the new values. The getters read rows
 * back into CurrencyDenom objects and differ in their WHERE filter and in which fields they copy.
 */
package com.zensaren.instoremobilepos.database.Declaration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.database.DatabaseHelper;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CurrencyDenom;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_TEMP_POS_CURRENCY_DENOM_MST_ONLINE {

    public static final String TBL_TEMP_POS_CURRENCY_DENOM_MST = "tbl_Temp_POS_Currency_Denom_Mst";
    public static final String CLM_CURRENCY_DENOM_ID ="Currency_Denom_ID";
    public static final String CLM_BASE_CURRENCY_ID = "Base_Currency_ID";
    public static final String CLM_BASE_CURRENCY_NAME = "Base_Currency_Name";
    public static final String CLM_CURRENCY_TYPE = "Currency_Type";
    public static final String CLM_VALUE = "Value";
    public static final String CLM_QTY = "qty";
    public static final String CLM_SUB_CURRENCY_VALUE = "Sub_Currency_Value";
    public static final String CLM_SALES_INVOICE_SPLIT_ID = "Sales_Invoice_Split_Save_ID";




    /**
     * The script declares no primary key or unique constraint, so the same denomination and
     * currency could sit in several rows; the save methods avoid that by deleting before they
     * insert. Currency_Type and Sub_Currency_Value are not written by either save method, so rows
     * inserted here leave them null.
     */
    public static final String TBL_TEMP_POS_CURRENCY_DENOM_MST_CREATE_SCRIPT = "create table "
            + TBL_TEMP_POS_CURRENCY_DENOM_MST + " ( "+ CLM_CURRENCY_DENOM_ID + " Text , "
            + CLM_BASE_CURRENCY_ID + " integer , "
            + CLM_BASE_CURRENCY_NAME + " Text, "
            + CLM_CURRENCY_TYPE + " Text, "
            + CLM_VALUE + " real, "
            + CLM_QTY + " real, "
            + CLM_SALES_INVOICE_SPLIT_ID + " Text, "
            + CLM_SUB_CURRENCY_VALUE + " real"
            + " )";



    /**
     * Comes from DatabaseHelper.sharedInstance; database stays null until open is called.
     */
    private DatabaseHelper dbHelper = null;
    private SQLiteDatabase database;

    public TBL_TEMP_POS_CURRENCY_DENOM_MST_ONLINE(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }
    public void CreateTempPOSCurrencyDenomMstTable()
    {
        try {
            // The script has no IF NOT EXISTS, so it throws when the table is already present.
            // That error and any other is logged and swallowed, so the caller cannot tell whether
            // the table was created.
            database.execSQL(TBL_TEMP_POS_CURRENCY_DENOM_MST_CREATE_SCRIPT);
        } catch (SecurityException e) {
            Log.e("LOG_TAG", e.toString());
        } catch (Exception e) {
            Log.e("LOG_TAG", e.toString());
        }
        Log.e("LOG_TAG", "Table Created : Temp_Tax_Dtls ");
    }
    public void DropTempPOSCurrencyDenomMstTable()
    {
        try {
            // IF EXISTS makes dropping a missing table a no-op; any other failure is logged and
            // swallowed, as in create.
            database.execSQL("DROP TABLE IF EXISTS "+TBL_TEMP_POS_CURRENCY_DENOM_MST);
        } catch (SecurityException e) {
            Log.e("LOG_TAG", e.toString());
        } catch (Exception e) {
            Log.e("LOG_TAG", e.toString());
        }
        Log.e("LOG_TAG", "Table drop : Temp_Tax_Dtls ");
    }

    //--region ......FOR SALES......

    public void SavePosCurrencyDemonMst(CurrencyDenom model) {

        L.l("___ID"+model.getStrInvoiceSplitId());

        // The split id must not be null, since equals is called on it. An empty id takes the
        // no-split path, which deletes every row with this denomination and currency whatever its
        // split id. For example, denomination 5 in currency 1 clears the rows saved under splits A
        // and B too. A non-empty id deletes only that split's row, so one denomination can hold
        // one row per split.
        if(model.getStrInvoiceSplitId().equals(""))
        {
            //no split
            database.delete(TBL_TEMP_POS_CURRENCY_DENOM_MST, CLM_CURRENCY_DENOM_ID + "=?" +
                    " AND " + CLM_BASE_CURRENCY_ID + "=?",
                    new String[]{String.valueOf(model.getParticulars_ID()), String.valueOf(model.getCurrency_ID())});
        }
        else
        {
            //for split
            boolean deleted = database.delete(TBL_TEMP_POS_CURRENCY_DENOM_MST, CLM_SALES_INVOICE_SPLIT_ID + "=?" +
                    " AND " + CLM_CURRENCY_DENOM_ID + "=?" +
                    " AND " + CLM_BASE_CURRENCY_ID + "=?",
                    new String[]{String.valueOf(model.getStrInvoiceSplitId()), String.valueOf(model.getParticulars_ID()),
                            String.valueOf(model.getCurrency_ID())}) > 0;
            System.out.println(deleted + "deleted: ");
        }

        // Delete and insert are separate statements with no transaction around them. The split id
        // is stored as given, including an empty string, and the unfiltered, non-zero and
        // per-currency getters read it back.
        ContentValues cv = new ContentValues();
        cv.put("Base_Currency_Name", model.getParticulars());
        cv.put(CLM_CURRENCY_DENOM_ID, model.getParticulars_ID());
        cv.put(CLM_BASE_CURRENCY_ID, model.getCurrency_ID());
        cv.put(CLM_VALUE, model.getCurrency_Value());
        cv.put(CLM_QTY, model.getStrQty());
        cv.put("Sales_Invoice_Split_Save_ID", model.getStrInvoiceSplitId());

        L.l("______ABA:"+model.getParticulars_ID());
        L.l("______ABB:"+model.getCurrency_ID());
        L.l("______ABC:"+model.getStrInvoiceSplitId());
        L.l("______ABD:"+model.getStrQty());

        // insert returns the new row id, or -1 if the insert fails; the result is only printed.
        Long added = database.insert(TBL_TEMP_POS_CURRENCY_DENOM_MST, null, cv);
        System.out.println(added + "added: ");
    }

    //---endregion


    public void SavePosCurrencyDemonMstDeclaration(CurrencyDenom model) {

        //cleared item
        boolean deleted = database.delete(TBL_TEMP_POS_CURRENCY_DENOM_MST, CLM_CURRENCY_DENOM_ID + "=?" +
                " AND " + CLM_BASE_CURRENCY_ID + "=?",
                new String[]{String.valueOf(model.getParticulars_ID()), String.valueOf(model.getCurrency_ID())}) > 0;
        System.out.println(deleted + "deleted: ");

        // Unlike the sales save, this always deletes by denomination and currency alone, so it
        // also removes rows saved per split for that pair. It writes no split id, so the new row's
        // split column is null.
        ContentValues cv = new ContentValues();
        cv.put("Base_Currency_Name", model.getParticulars());
        cv.put(CLM_CURRENCY_DENOM_ID, model.getParticulars_ID());
        cv.put(CLM_BASE_CURRENCY_ID, model.getCurrency_ID());
        cv.put(CLM_VALUE, model.getCurrency_Value());
        cv.put(CLM_QTY, model.getStrQty());
        Long added = database.insert(TBL_TEMP_POS_CURRENCY_DENOM_MST, null, cv);
        System.out.println(added + "added: ");
    }


    /**
     * Reads every row and copies all six mapped fields. moveToFirst is false on an empty table, so
     * the list is then returned empty.
     */
    public ArrayList<CurrencyDenom> getTempCurrencyDenomList() {

        ArrayList<CurrencyDenom> tempCurrencyDenomList = new ArrayList<>();
        Cursor c;

        c = database.rawQuery(
                "select * from " + TBL_TEMP_POS_CURRENCY_DENOM_MST, null);
        L.l("%%%%%%%getCurrencyDenomList: " + DatabaseUtils.dumpCursorToString(c));

        if (c != null) {
            boolean hasItems = c.moveToFirst() ? true : false;
            if (hasItems) {
                do {
                    CurrencyDenom obj = new CurrencyDenom();
                    // Each column is read as text whatever its declared type, so the numeric value
                    // and qty reach the model as strings.
                    obj.setParticulars(c.getString(c.getColumnIndex(CLM_BASE_CURRENCY_NAME)));
                    obj.setParticulars_ID(c.getString(c.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
                    obj.setCurrency_ID(c.getString(c.getColumnIndex(CLM_BASE_CURRENCY_ID)));
                    obj.setCurrency_Value(c.getString(c.getColumnIndex(CLM_VALUE)));
                    obj.setStrQty(c.getString(c.getColumnIndex(CLM_QTY)));
                    obj.setStrInvoiceSplitId(c.getString(c.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
                    tempCurrencyDenomList.add(obj);

                } while (c.moveToNext());

            }
            c.close();
        }
        return tempCurrencyDenomList;
    }

    /**
     * The <> 0 filter keeps negative quantities as well as positive ones. A row whose qty is null
     * is dropped, because a comparison with NULL is never true. Base currency name is not copied,
     * so particulars keep the model's default.
     */
    public ArrayList<CurrencyDenom> getTempCurrencyDenomListNonEmpty() {

        ArrayList<CurrencyDenom> tempCurrencyDenomList = new ArrayList<>();
        Cursor c;

        c = database.rawQuery(
                "select * from " + TBL_TEMP_POS_CURRENCY_DENOM_MST + " WHERE " + CLM_QTY + " <> 0 ", null);




        L.l("getTempCurrencyDenomList : " + DatabaseUtils.dumpCursorToString(c));

        if (c != null) {
            boolean hasItems = c.moveToFirst() ? true : false;
            if (hasItems) {
                do {
                    CurrencyDenom obj = new CurrencyDenom();
                    obj.setParticulars_ID(c.getString(c.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
                    obj.setCurrency_ID(c.getString(c.getColumnIndex(CLM_BASE_CURRENCY_ID)));
                    obj.setCurrency_Value(c.getString(c.getColumnIndex(CLM_VALUE)));
                    obj.setStrQty(c.getString(c.getColumnIndex(CLM_QTY)));
                    obj.setStrInvoiceSplitId(c.getString(c.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
                    tempCurrencyDenomList.add(obj);

                } while (c.moveToNext());

            }
            c.close();
        }
        return tempCurrencyDenomList;
    }

    /**
     * The id is bound as a parameter. Because the column has integer affinity, SQLite converts
     * numeric text such as "1" before comparing, so it matches a stored 1.
     */
    public ArrayList<CurrencyDenom> getTempCurrencyDenomList(String currencyId) {

        ArrayList<CurrencyDenom> tempCurrencyDenomList = new ArrayList<>();
        Cursor c;

        c = database.rawQuery(
                "select * from " + TBL_TEMP_POS_CURRENCY_DENOM_MST + " WHERE " + CLM_BASE_CURRENCY_ID + " = ?",
                new String[]{String.valueOf(currencyId)});

        L.l("&&&&&&&&&&&getTempCurrencyDenomList : " + DatabaseUtils.dumpCursorToString(c));

        if (c != null) {
            boolean hasItems = c.moveToFirst() ? true : false;
            if (hasItems) {
                do {
                    CurrencyDenom obj = new CurrencyDenom();
                    obj.setParticulars(c.getString(c.getColumnIndex(CLM_BASE_CURRENCY_NAME)));
                    obj.setParticulars_ID(c.getString(c.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
                    obj.setCurrency_ID(c.getString(c.getColumnIndex(CLM_BASE_CURRENCY_ID)));
                    obj.setCurrency_Value(c.getString(c.getColumnIndex(CLM_VALUE)));
                    obj.setStrQty(c.getString(c.getColumnIndex(CLM_QTY)));
                    obj.setStrInvoiceSplitId(c.getString(c.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
                    tempCurrencyDenomList.add(obj);

                } while (c.moveToNext());

            }
            c.close();
        }
        return tempCurrencyDenomList;
    }


    /**
     * Only strictly positive quantities pass, so zero and negative rows are left out. Just
     * denomination, currency, value and qty are copied; name and split id stay unset on the
     * returned models.
     */
    public ArrayList<CurrencyDenom> getTempCurrencyDenomListToSave() {

        //taking into account only items with qty > 0
        ArrayList<CurrencyDenom> tempCurrencyDenomList = new ArrayList<>();
        Cursor c;

        c = database.rawQuery("select * from " + TBL_TEMP_POS_CURRENCY_DENOM_MST + " WHERE " + CLM_QTY + " > 0 ", null);

        L.l("getTempCurrencyDenomListToSave : " + DatabaseUtils.dumpCursorToString(c));

        if (c != null) {
            boolean hasItems = c.moveToFirst() ? true : false;
            if (hasItems) {
                do {
                    CurrencyDenom obj = new CurrencyDenom();
                    obj.setParticulars_ID(c.getString(c.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
                    obj.setCurrency_ID(c.getString(c.getColumnIndex(CLM_BASE_CURRENCY_ID)));
                    obj.setCurrency_Value(c.getString(c.getColumnIndex(CLM_VALUE)));
                    obj.setStrQty(c.getString(c.getColumnIndex(CLM_QTY)));
                    tempCurrencyDenomList.add(obj);

                } while (c.moveToNext());

            }
            c.close();
        }
        return tempCurrencyDenomList;
    }
}
