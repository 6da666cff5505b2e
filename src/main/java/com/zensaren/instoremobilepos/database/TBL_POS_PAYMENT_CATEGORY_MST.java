/*
 * Defines a payment-category master table and seeds it with ten fixed categories. A caller builds
 * the object, which takes its helper from DatabaseHelper.sharedInstance, then must call open()
 * before the seeding or listing method, because both use the database field that open() fills. The
 * category codes written here are what the payment-type table's Payment_Category column is joined
 * against when the opening-declaration list is built.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;

public class TBL_POS_PAYMENT_CATEGORY_MST {

    public static final String TBL_POS_PAYMENT_CATEGORY_MST = "tbl_POS_Payment_Category_Mst";
    public static final String CLM_PAYMENT_CATEGORY_ID = "Payment_Category_ID";
    public static final String CLM_PAYMENT_CATEGORY_NAME = "Payment_Category_Name";
    public static final String CLM_PAYMENT_CATEGORY_CODE = "Payment_Category_Code";
    public static final String CLM_IMAGE_PATH = "Image_Path";
    public static final String CLM_SEQUENCE_NO = "Sequence_No";
    public static final String CLM_MAX_PAYMENT_TYPE_ALLOWED = "Max_Payment_Type_Allowed";

    /**
     * No column is a primary key or unique, so each run of the seeding method adds ten more rows
     * instead of replacing the existing ones.
     */
    public static final String TBL_POS_PAYMENT_CATEGORY_MST_CREATE = "create table " + TBL_POS_PAYMENT_CATEGORY_MST + " ( "
            + CLM_PAYMENT_CATEGORY_ID + " integer, "
            + CLM_PAYMENT_CATEGORY_NAME + " Text , "
            + CLM_PAYMENT_CATEGORY_CODE + " Text, "
            + CLM_IMAGE_PATH + " Text , "
            + CLM_SEQUENCE_NO + " integer, "
            + CLM_MAX_PAYMENT_TYPE_ALLOWED + " integer"
            + " )";

    // Database fields
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public TBL_POS_PAYMENT_CATEGORY_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open() {
        // Until this runs, database is null and both methods below fail on their first database
        // call.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes through the helper rather than through this object's database reference.
        dbHelper.close();
    }

    public void insertIntoPaymentCategoryMst() {
        // The six arrays are parallel, so index i of each describes one category. For example,
        // index 5 gives ID 6, name "Foreign Currency", code FOREIGNCUR and max flag 1. The loop is
        // bounded by the ID array alone, so the other arrays must be at least as long.
        int[] Payment_Category_ID = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        String[] Payment_Category_Name = {"Cash", "Cheque", "Master", "Visa", "Paypal", "Foreign Currency", "Gift Voucher", "Discount Coupons", "Net Banking", "Credit Note"};
        String[] Payment_Category_Code = {"CASH", "CHEQUE", "MASTER", "VISA", "PAYPAL", "FOREIGNCUR", "GIFTVOUCHER", "DISCCOUP", "NETBANK", "CRNOTE"};
        String[] Image_Path = {"/Content/img/paymenticons/cashicon.png", "/Content/img/paymenticons/chequeicon.png", "/Content/img/paymenticons/mastroicon.png", "/Content/img/paymenticons/visaicon.png", "/Content/img/paymenticons/paypalicon.png", "/Content/img/paymenticons/foreigncurrencyicon.png", "/Content/img/paymenticons/gifticon.png", "/Content/img/paymenticons/discounticon.png", "/Content/img/paymenticons/netbankingicon.png", "/Content/img/paymenticons/creditnoteicon.png"};
        int[] Sequence_No = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        // Cash, foreign currency and credit note get 1, and every other category gets 0.
        int[] Max_Payment_Type_Allowed = {1, 0, 0, 0, 0, 1, 0, 0, 0, 1};

        for (int i = 0; i < Payment_Category_ID.length; i++) {
            ContentValues values = new ContentValues();
            values.put(CLM_PAYMENT_CATEGORY_ID, Payment_Category_ID[i]);
            values.put(CLM_PAYMENT_CATEGORY_NAME, Payment_Category_Name[i]);
            values.put(CLM_PAYMENT_CATEGORY_CODE, Payment_Category_Code[i]);
            values.put(CLM_IMAGE_PATH, Image_Path[i]);
            values.put(CLM_SEQUENCE_NO, Sequence_No[i]);
            values.put(CLM_MAX_PAYMENT_TYPE_ALLOWED, Max_Payment_Type_Allowed[i]);
            // The row id returned by insert is not checked, so a failed row is skipped without
            // notice and the loop goes on.
            database.insert(TBL_POS_PAYMENT_CATEGORY_MST, null, values);
        }
    }

    // select * from tbl_POS_Payment_Category_Mst
    public void getPaymentCategoryMstList() {

        String selectQuery = " SELECT * FROM "
                + TBL_POS_PAYMENT_CATEGORY_MST;

        // Only logs the table contents and returns nothing.
        Cursor cursor = database.rawQuery(selectQuery, null);

        try {
            L.l("getPaymentCategoryMstList : " + DatabaseUtils.dumpCursorToString(cursor));
        } finally {
            // Runs even when dumping the cursor throws, so the cursor is always released.
            cursor.close();
        }
    }

}
