/*
 * Defines the SQLite table name, column names and create statement for purchase invoice detail
 * rows. It also has open() and close(), which take and release a handle through the helper from
 * DatabaseHelper.sharedInstance. Other code can build the table with
 * TBL_PURCHASE_INVOICE_DTL_CREATE_SCRIPT and address its columns through the CLM_ constants.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public class TBL_PURCHASE_INVOICE_DTL {


    /**
     * Set only by open(); it stays null until that call.
     */
    private SQLiteDatabase database;
    TBL_SYNC_MST tbl_sync_mst = null;
    private DatabaseHelper dbHelper;

    public TBL_PURCHASE_INVOICE_DTL(Context context) {
        // Gets the helper from DatabaseHelper.sharedInstance and builds a TBL_SYNC_MST for the
        // same context.
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes the helper as a whole, so the database handle has to be reopened before any
        // further use.
        dbHelper.close();
    }

    /**
     * The table name used in the create script.
     */
    public static final String TBL_PURCHASE_INVOICE_DTL = "tbl_Purchase_Invoice_Dtl";
    public static final String CLM_PURCHASE_INVOICE_DTL_ID = "Purchase_Invoice_Dtl_ID";
    public static final String CLM_PURCHASE_INVOICE_ID = "Purchase_Invoice_ID";
    public static final String CLM_GRN_ID = "GRN_ID";
    public static final String CLM_GRN_DTL_ID = "GRN_Dtl_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_SPECIFICATION_COMBINATION_ID = "Specification_Combination_ID";
    public static final String CLM_QUANTITY = "Quantity";
    public static final String CLM_UNIT_ID = "Unit_ID";
    public static final String CLM_BASE_UNIT_QUANTITY = "Base_Unit_Qty";
    public static final String CLM_PRICE = "Price";
    public static final String CLM_PRICE_CURRENCY_ID = "Price_Currency_ID";
    public static final String CLM_PRICE_BASE_CURRENCY = "Price_Base_Currency";
    public static final String CLM_PRICE_BASE_CURRENCY_ID = "Price_Base_Currency_ID";
    public static final String CLM_ROW_TOTAL = "Row_Total";
    public static final String CLM_DISCOUNT_TYPE = "Discount_Type";
    public static final String CLM_DISCOUNT_VALUE = "Discount_Value";
    public static final String CLM_LINE_DISCOUNT = "Line_Discount";
    public static final String CLM_EACH_RATE_POST_DISCOUNT = "Each_Rate_Post_Discount";
    public static final String CLM_FINAL_ROW_TOTAL = "Final_Row_Total";
    public static final String CLM_VOUCHER_DISCOUNT_PERCENT = "Voucher_Discount_Percent";
    public static final String CLM_EACH_RATE_POST_VOUCHER_DISCOUNT = "Each_Rate_Post_Voucher_Discount";
    public static final String CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT = "Row_Total_Post_Voucher_Discount";
    public static final String CLM_TAX_ROW = "Tax_Rows";
    public static final String CLM_NET_TOTAL = "Net _Total";
    public static final String CLM_IS_UPLOADED = "Is_Uploaded";

    /**
     * Purchase_Invoice_Dtl_ID is declared integer primary key, which in SQLite makes it an alias
     * for the rowid: an insert without a value receives the next rowid, and an insert that repeats
     * an existing value fails. Numeric amounts are declared real and Is_Uploaded integer, so
     * numeric text put into those columns is stored as a number through SQLite affinity.
     */
    public static final String TBL_PURCHASE_INVOICE_DTL_CREATE_SCRIPT =
            "create table "+TBL_PURCHASE_INVOICE_DTL+ " ( "+ CLM_PURCHASE_INVOICE_DTL_ID+" integer primary key, "+ CLM_PURCHASE_INVOICE_ID+" Text , "+ CLM_GRN_ID+" Text, "+ CLM_GRN_DTL_ID+" integer, "
                    + CLM_PRODUCT_ID+" integer, "+ CLM_SPECIFICATION_COMBINATION_ID+" integer, "+ CLM_QUANTITY+" real, "+ CLM_UNIT_ID+" Text, "
                    + CLM_BASE_UNIT_QUANTITY+" real, "+ CLM_PRICE+" real,"+ CLM_PRICE_CURRENCY_ID+" integer, "+ CLM_PRICE_BASE_CURRENCY+" real, "
                    + CLM_PRICE_BASE_CURRENCY_ID+" integer, "+ CLM_ROW_TOTAL+" real, "+ CLM_DISCOUNT_TYPE+" Text, "
                    + CLM_DISCOUNT_VALUE+" real, "+ CLM_LINE_DISCOUNT+" real, "+ CLM_EACH_RATE_POST_DISCOUNT+" real, "+CLM_FINAL_ROW_TOTAL+" real, "
                    + CLM_VOUCHER_DISCOUNT_PERCENT+" real, " + CLM_EACH_RATE_POST_VOUCHER_DISCOUNT+" real, "
                    + CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT+" real, "+ CLM_TAX_ROW+" real, "+ CLM_NET_TOTAL+" real, "+ CLM_IS_UPLOADED+" integer )";

}
