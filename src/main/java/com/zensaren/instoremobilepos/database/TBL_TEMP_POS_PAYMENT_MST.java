/*
 * Keeps a scratch SQLite table of payment lines: one row per payment type entry with its amount,
 * currency, credit limit and balance, optionally tied to a sales invoice split id and stamped with
 * an insert time. open() must run before any other method, because each one uses the database
 * field it sets. SavePosPaymentMst appends rows, and UpdatePosPaymentMst rewrites rows matched by
 * payment type and, optionally, by split. Three readers turn rows back into PaymentTypeList
 * objects, and only the split-filtered reader orders its rows, by insert time.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PaymentTypeList;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_TEMP_POS_PAYMENT_MST{

    public static final String TBL_TEMP_POS_PAYMENT_MST = "tbl_Temp_POS_Payment_Mst";
    // COLUMNS
    public static final String CLM_Payment_Type_Code = "Payment_Code_Type";
    public static final String CLM_Payment_Type_Name = "Payment_Type_Name";
    public static final String CLM_Image_Path = "Image_Path";
    public static final String CLM_SALES_INVOICE_SPLIT_ID = "Sales_Invoice_Split_Save_ID";
    public static final String CLM_PAYMENT_TYPE_ID = "Payment_Type_ID";
    /**
     * Amount is declared Text, so SQLite stores every amount as text, even when a number is put
     * into it; this decides how the <> 0 filter below behaves.
     */
    public static final String CLM_AMOUNT = "Amount";
    public static final String CLM_CURRENCY_ID = "currency_id";
    public static final String CLM_CREDIT_LIMIT = "Credit_Limit";
    public static final String CLM_CREDIT_BALANCE = "Credit_Balance";
    /**
     * Insert_Time is the only integer column; it is written on save and update and used only for
     * ordering, never read back into a model.
     */
    public static final String CLM_TIME = "Insert_Time";
    // CREATE SCRIPT
    public static final String TBL_TEMP_POS_PAYMENT_CREATE_SCRIPT =  "create table " + TBL_TEMP_POS_PAYMENT_MST + " ( "
            + CLM_Payment_Type_Code + " Text, "
            + CLM_Payment_Type_Name + " Text, "
            + CLM_Image_Path + " Text, "
            + CLM_SALES_INVOICE_SPLIT_ID + " Text , "
            + CLM_PAYMENT_TYPE_ID + " Text, "
            + CLM_AMOUNT + " Text, "
            + CLM_CURRENCY_ID + " Text, "
            + CLM_CREDIT_LIMIT + " Text, "
            + CLM_CREDIT_BALANCE + " Text, "
            + CLM_TIME + " integer" +  " )";



    /**
     * Shared helper obtained in the constructor; close() closes this helper directly.
     */
    private DatabaseHelper dbHelper;
    /**
     * Null until open() runs; every other method dereferences it, so open() must come first.
     */
    private SQLiteDatabase database;

    public TBL_TEMP_POS_PAYMENT_MST(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the helper itself, so the database field should not be used again without another
     * open().
     */
    public void close() {
        dbHelper.close();
    }
    /**
     * Creates the payment table from its script; execSQL failures such as an existing table are
     * logged and swallowed, and the final log line runs in every case.
     */
    public void CreateTempPOSCurrencyDenomMstTable() {
        try {
            database.execSQL(TBL_TEMP_POS_PAYMENT_CREATE_SCRIPT);
        }catch(SecurityException se) {
            Log.e("LOG_TAG", se.toString());
        }
        catch(Exception e) {
            Log.e("LOG_TAG", e.toString());
        }
        Log.e("LOG_TAG", "Table Created : Temp_Tax_Dtls ");
    }

    /**
     * Drops the payment table; IF EXISTS makes a call on an absent table harmless, and other
     * failures are only logged.
     */
    public void DropTempPOSCurrencyDenomMstTable() {
        try {

            database.execSQL("DROP TABLE IF EXISTS " + TBL_TEMP_POS_PAYMENT_MST + "");

        }catch(SecurityException se) {
            Log.e("LOG_TAG", se.toString());
        }
        catch(Exception e) {
            Log.e("LOG_TAG", e.toString());
        }
        Log.e("LOG_TAG", "Table drop : Temp_Tax_Dtls ");
    }

    /**
     * Plain insert with no delete beforehand, so saving the same payment type twice for one split
     * leaves two rows, and the readers return both.
     */
    public void SavePosPaymentMst(PaymentTypeList paymentTypeList) {
        L.l("_________addes_payment_"+paymentTypeList.getSales_Invoice_Split_ID());

        ContentValues values = new ContentValues();
        values.put(CLM_Payment_Type_Code,paymentTypeList.getPayment_Category_Code());
        values.put(CLM_Payment_Type_Name,paymentTypeList.getPayment_Type_Name());
        values.put(CLM_Image_Path,paymentTypeList.getImage_Path());
        values.put(CLM_SALES_INVOICE_SPLIT_ID,paymentTypeList.getSales_Invoice_Split_ID());
        values.put(CLM_PAYMENT_TYPE_ID,paymentTypeList.getPayment_Type_ID());
        values.put(CLM_AMOUNT,paymentTypeList.getAmount());
        values.put(CLM_TIME,paymentTypeList.getInsertTime());
        values.put(CLM_CURRENCY_ID,paymentTypeList.getCurrency_ID());
        values.put(CLM_CREDIT_LIMIT,paymentTypeList.getCredit_Limit());
        values.put(CLM_CREDIT_BALANCE,paymentTypeList.getCredit_Balance());

        // insert returns -1 on failure instead of throwing; the row id is only printed.
        Long status = database.insert(TBL_TEMP_POS_PAYMENT_MST, null, values);
        System.out.println(status + "added_payment_: "+paymentTypeList.getSales_Invoice_Split_ID());
    }

    /**
     * Rewrites rows that match the given payment type id, and also the split id when it is not
     * empty; Invoice_Split_ID must not be null, since equals is called on it. With "" every row of
     * that payment type, in every split, receives the same values; with S2 only S2's rows change.
     * currency_id is not among the values, so it keeps its stored value.
     */
    public void UpdatePosPaymentMst(PaymentTypeList paymentTypeList, String Invoice_Split_ID, String Payment_Type_ID) {

        L.l("_________update_payment_");
        ContentValues values = new ContentValues();
        values.put(CLM_Payment_Type_Code,paymentTypeList.getPayment_Category_Code());
        values.put(CLM_Payment_Type_Name,paymentTypeList.getPayment_Type_Name());
        values.put(CLM_Image_Path,paymentTypeList.getImage_Path());
        // The split column is overwritten with the model's own split id, so a matched row moves to
        // another split if that id differs from Invoice_Split_ID.
        values.put(CLM_SALES_INVOICE_SPLIT_ID,paymentTypeList.getSales_Invoice_Split_ID());
        values.put(CLM_PAYMENT_TYPE_ID,paymentTypeList.getPayment_Type_ID());
        values.put(CLM_AMOUNT,paymentTypeList.getAmount());
        values.put(CLM_TIME,paymentTypeList.getInsertTime());
        values.put(CLM_CREDIT_LIMIT,paymentTypeList.getCredit_Limit());
        values.put(CLM_CREDIT_BALANCE,paymentTypeList.getCredit_Balance());



        // status is the number of rows changed; 0 means no row matched, and nothing is inserted in
        // that case.
        int status;
        if(Invoice_Split_ID.equals(""))
            status = database.update(TBL_TEMP_POS_PAYMENT_MST, values, CLM_PAYMENT_TYPE_ID +" = ? ", new String[]{Payment_Type_ID});
        else
        {
            // Limit the update to the given split bill
            status = database.update(TBL_TEMP_POS_PAYMENT_MST, values, CLM_SALES_INVOICE_SPLIT_ID +" = ? AND " + CLM_PAYMENT_TYPE_ID +" = ?", new String[]{Invoice_Split_ID, Payment_Type_ID});
        }
        System.out.println(status + "update_payment_: "+paymentTypeList.getSales_Invoice_Split_ID());

    }

    /**
     * Returns all rows with no ORDER BY, so their order is unspecified, and the models never get
     * an insert time.
     */
    public ArrayList<PaymentTypeList> getTempPaymentListDtl() {
        String sql = "select * from " + TBL_TEMP_POS_PAYMENT_MST ;
        Cursor cur = database.rawQuery(sql, null);
        ArrayList<PaymentTypeList> dataArray = new ArrayList<PaymentTypeList>();
        L.l("getTempPaymentListDtl : " + DatabaseUtils.dumpCursorToString(cur));
        if (cur != null) {

            if (cur.moveToFirst()) {
                do {

                    PaymentTypeList model = new PaymentTypeList();
                    // Every column is read with getString, so each value comes back as the text
                    // SQLite stored.
                    model.setPayment_Category_Code(cur.getString(cur.getColumnIndex(CLM_Payment_Type_Code)));
                    model.setPayment_Type_Name(cur.getString(cur.getColumnIndex(CLM_Payment_Type_Name)));
                    model.setImage_Path(cur.getString(cur.getColumnIndex(CLM_Image_Path)));
                    model.setSales_Invoice_Split_ID(cur.getString(cur.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
                    model.setPayment_Type_ID(cur.getString(cur.getColumnIndex(CLM_PAYMENT_TYPE_ID)));
                    model.setAmount(cur.getString(cur.getColumnIndex(CLM_AMOUNT)));
                    model.setCurrency_ID(cur.getString(cur.getColumnIndex(CLM_CURRENCY_ID)));
                    model.setCredit_Limit(cur.getString(cur.getColumnIndex(CLM_CREDIT_LIMIT)));
                    model.setCredit_Balance(cur.getString(cur.getColumnIndex(CLM_CREDIT_BALANCE)));

                    dataArray.add(model);

                } while (cur.moveToNext());
            }
        }
        cur.close();
        return dataArray;
    }


    /**
     * Amount has TEXT affinity, so SQLite gives the literal 0 text affinity and compares strings.
     * Only amounts stored as exactly "0" are dropped, while "0.00" passes; NULL amounts are also
     * dropped, since NULL <> 0 is not true.
     */
    public ArrayList<PaymentTypeList> getTempUpdatedPaymentTypeListNonEmpty() {
        String sql = "select * from " + TBL_TEMP_POS_PAYMENT_MST + " WHERE " + CLM_AMOUNT + " <> 0 ";
        Cursor cur = database.rawQuery(sql, null);
        ArrayList<PaymentTypeList> dataArray = new ArrayList<PaymentTypeList>();
        L.l("getTempPaymentListDtl : "+DatabaseUtils.dumpCursorToString(cur));

        if(cur!=null){

            if(cur.moveToFirst()){
                do {

                    PaymentTypeList model = new PaymentTypeList();
                    model.setPayment_Category_Code(cur.getString(cur.getColumnIndex(CLM_Payment_Type_Code)));
                    model.setPayment_Type_Name(cur.getString(cur.getColumnIndex(CLM_Payment_Type_Name)));
                    model.setImage_Path(cur.getString(cur.getColumnIndex(CLM_Image_Path)));
                    model.setSales_Invoice_Split_ID(cur.getString(cur.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
                    model.setPayment_Type_ID(cur.getString(cur.getColumnIndex(CLM_PAYMENT_TYPE_ID)));
                    model.setAmount(cur.getString(cur.getColumnIndex(CLM_AMOUNT)));
                    model.setCurrency_ID(cur.getString(cur.getColumnIndex(CLM_CURRENCY_ID)));
                    model.setCredit_Limit(cur.getString(cur.getColumnIndex(CLM_CREDIT_LIMIT)));
                    model.setCredit_Balance(cur.getString(cur.getColumnIndex(CLM_CREDIT_BALANCE)));

                    dataArray.add(model);

                } while (cur.moveToNext());
            }
        }
        cur.close();
        return dataArray;
    }


    /**
     * An empty split id returns every row in no set order, while any other value returns only that
     * split's rows, oldest Insert_Time first. Invoice_Split_ID must not be null, since equals is
     * called on it.
     */
    public ArrayList<PaymentTypeList> getTempUpdatedPaymentTypeList(String Invoice_Split_ID) {
        L.l("QQQQQ:"+Invoice_Split_ID);
        String sql;
        Cursor cur;
        if(Invoice_Split_ID.equals("")){
            sql = "select * from " + TBL_TEMP_POS_PAYMENT_MST;
            cur = database.rawQuery(sql, null);
        }else{
            sql = "select * from " + TBL_TEMP_POS_PAYMENT_MST +" WHERE "+CLM_SALES_INVOICE_SPLIT_ID+" = ?"+" ORDER BY "+CLM_TIME+" ASC ";
            // The split id is bound as a parameter, so rows with a NULL split never match this
            // branch.
            cur = database.rawQuery(sql, new String[]{Invoice_Split_ID});
        }
        ArrayList<PaymentTypeList> dataArray = new ArrayList<PaymentTypeList>();
        L.l("getTempUpdatedPaymentTypeList : "+DatabaseUtils.dumpCursorToString(cur));
        if(cur!=null){

            if(cur.moveToFirst()){
                do {

                    PaymentTypeList model = new PaymentTypeList();
                    model.setPayment_Category_Code(cur.getString(cur.getColumnIndex(CLM_Payment_Type_Code)));
                    model.setPayment_Category_Code(cur.getString(cur.getColumnIndex(CLM_Payment_Type_Code)));
                    model.setPayment_Type_Name(cur.getString(cur.getColumnIndex(CLM_Payment_Type_Name)));
                    model.setImage_Path(cur.getString(cur.getColumnIndex(CLM_Image_Path)));
                    model.setSales_Invoice_Split_ID(cur.getString(cur.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
                    model.setPayment_Type_ID(cur.getString(cur.getColumnIndex(CLM_PAYMENT_TYPE_ID)));
                    model.setAmount(cur.getString(cur.getColumnIndex(CLM_AMOUNT)));
                    model.setCurrency_ID(cur.getString(cur.getColumnIndex(CLM_CURRENCY_ID)));
                    model.setCredit_Limit(cur.getString(cur.getColumnIndex(CLM_CREDIT_LIMIT)));
                    model.setCredit_Balance(cur.getString(cur.getColumnIndex(CLM_CREDIT_BALANCE)));

                    dataArray.add(model);

                } while (cur.moveToNext());
            }
        }
        cur.close();
        return dataArray;
    }
}
