/*
 * Keeps a scratch SQLite table of payment amounts and remarks entered for each payment type and
 * currency. After open() fetches the writable database from the shared helper, callers create or
 * drop the table, save entries one at a time and read them all back as models. Every method except
 * the constructor, open and close uses the database field, so open must run first.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PaymentTypeMstModel;

import java.util.ArrayList;

public class TBL_TEMP_POS_PAYMENT_TYPE_MST {
    public static final String TBL_TEMP_POS_PAYMENT_TYPE_MST = "tbl_Temp_POS_Payment_Type_Mst";

    public static final String CLM_PAYMENT_TYPE_ID ="Payment_Type_ID";
    public static final String CLM_CURRENCY_ID ="Currency_ID";
    public static final String CLM_AMOUNT ="Amount";
    public static final String CLM_REMARk ="remark";

    /**
     * Null until open() runs, and every statement below goes through it.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    /**
     * Remark has TEXT affinity, so text that looks numeric is kept exactly as entered. For
     * example, "05" reads back as "05".
     */
    public static final String TBL_TEMP_POS_PAYMENT_TYPE_MST_CREATE_SCRIPT = "create table "+TBL_TEMP_POS_PAYMENT_TYPE_MST+" ( "
            +CLM_PAYMENT_TYPE_ID+" Text, "
            +CLM_CURRENCY_ID+" integer, "
            +CLM_AMOUNT+" real, "
            +CLM_REMARk+" text"
            +" )";
    public TBL_TEMP_POS_PAYMENT_TYPE_MST(Context context) {
        this.dbHelper = DatabaseHelper.sharedInstance(context);
    }
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper rather than through the database field, so the field still refers
     * to the same database object after this call.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * A failure, such as the table already existing, is caught and logged rather than thrown, and
     * the closing log line runs either way, so the caller cannot tell from this method whether
     * creation succeeded.
     */
    public void CreateTempPOSPaymentTypeMstTable() {
        try {
            database.execSQL(TBL_TEMP_POS_PAYMENT_TYPE_MST_CREATE_SCRIPT);
        } catch (SecurityException e) {
            Log.e("LOG_TAG", e.toString());
        } catch (Exception e) {
            Log.e("LOG_TAG", e.toString());
        } finally {

        }
        Log.e("LOG_TAG", "Table Created : CreateTempPOSPaymentTypeMstTable ");
    }

    /**
     * IF EXISTS makes dropping an absent table a no-op, so drop followed by create can be run
     * repeatedly to start with an empty scratch table.
     */
    public void DropTempPOSPaymentTypeMstTable() {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + TBL_TEMP_POS_PAYMENT_TYPE_MST);
        } catch (SecurityException e) {
            Log.e("LOG_TAG", e.toString());
        } catch (Exception e) {
            Log.e("LOG_TAG", e.toString());
        } finally {

        }
        Log.e("LOG_TAG", "Table drop : DropTempPOSPaymentTypeMstTable ");
    }

    public void SaveTempPosPaymentTypeMstDeclaration(PaymentTypeMstModel paymentTypeMstModel){

        // Deleting any row with the same payment type and currency before inserting makes a save
        // replace rather than add: saving type "3" with currency 1 and amount 50, then again with
        // 80, leaves one row holding 80. The particulars ID is what goes into the payment type
        // column, and SQLite gives the bound text numeric affinity against the integer Currency_ID
        // column, so "1" still matches 1.
        boolean didDelete = database.delete(TBL_TEMP_POS_PAYMENT_TYPE_MST, CLM_PAYMENT_TYPE_ID + "=? AND " +CLM_CURRENCY_ID + "=?",
                new String[]{String.valueOf(paymentTypeMstModel.getParticulars_ID()), String.valueOf(paymentTypeMstModel.getCurrency_ID())}) > 0;
        System.out.println(didDelete + "deleted: ");

        ContentValues contentvalues=new ContentValues();
        contentvalues.put(CLM_PAYMENT_TYPE_ID, paymentTypeMstModel.getParticulars_ID());
        contentvalues.put(CLM_CURRENCY_ID, paymentTypeMstModel.getCurrency_ID());
        contentvalues.put(CLM_AMOUNT, paymentTypeMstModel.getEnter_Amount());
        contentvalues.put(CLM_REMARk, paymentTypeMstModel.getEnter_Remark());

        // SQLiteDatabase.insert returns the new row id, or -1 on failure, instead of throwing.
        Long added= database.insert(TBL_TEMP_POS_PAYMENT_TYPE_MST,null,contentvalues);
        System.out.println(added + "added: ");
    }

    /**
     * Builds one model per row, in no guaranteed order, reading every column through getString.
     * The real Amount therefore comes back as text, for example 12.5 as "12.5", and a NULL column
     * comes back as null.
     */
    public ArrayList<PaymentTypeMstModel> getTempPaymentTypeList(){
        String strQuery ="select * from "+TBL_TEMP_POS_PAYMENT_TYPE_MST;
        Cursor cursor =null;
        ArrayList<PaymentTypeMstModel> arrayListPaymentTypeMstModel=new ArrayList<PaymentTypeMstModel>();
        cursor= database.rawQuery(strQuery,null);

        L.l("getTempPaymentTypeList : "+DatabaseUtils.dumpCursorToString(cursor));

        // moveToFirst returns false for an empty table, so the loop is skipped and an empty list
        // is returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                PaymentTypeMstModel paymentTypeMstModel = new PaymentTypeMstModel();

                paymentTypeMstModel.setPayment_Type_ID(cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_TYPE_ID)));
                paymentTypeMstModel.setCurrency_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_ID)));
                paymentTypeMstModel.setEnter_Amount(cursor.getString(cursor.getColumnIndex(CLM_AMOUNT)));
                paymentTypeMstModel.setEnter_Remark(cursor.getString(cursor.getColumnIndex(CLM_REMARk)));
                arrayListPaymentTypeMstModel.add(paymentTypeMstModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayListPaymentTypeMstModel;

    }
}
