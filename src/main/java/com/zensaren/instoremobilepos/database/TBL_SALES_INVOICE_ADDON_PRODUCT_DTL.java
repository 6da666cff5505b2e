/*
 * Declares the schema of the sales-invoice add-on product table and holds a handle to the shared
 * database through open() and close(). The primary key combines the add-on row's own id with the
 * id of the invoice product line it belongs to.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

/**
 * Reads and writes against this table are not made through this class, which only exposes the
 * table and column names and the create script.
 */
public class TBL_SALES_INVOICE_ADDON_PRODUCT_DTL
{
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Other code must use these constants when building queries, so the names stay in step with
     * the create script.
     */
    public static final String TBL_SALES_INVOICE_ADDON_PRODUCT_DTL = "tbl_sales_invoice_addon_product_dtl";
    public static final String CLM_SALES_INVOICE_ADDON_PRODUCT_ID = "Sales_Invoice_AddOn_Product_ID";
    public static final String CLM_SALES_INVOICE_PRODUCT_ID = "Sales_Invoice_Product_ID";
    public static final String CLM_SALES_INVOICE_ID = "Sales_Invoice_ID";
    public static final String CLM_CATEGORY_ID = "Category_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_TRANSACTION_TYPE = "Transaction_Type";
    public static final String CLM_QUANTITY = "Quantity";
    public static final String CLM_PRICE_UNIT_ID = "Price_Unit_ID";
    public static final String CLM_IS_FREE = "Is_Free";
    public static final String CLM_RATE = "Rate";
    public static final String CLM_ROW_TOTAL = "Row_Total";
    public static final String CLM_LINE_DISCOUNT = "Line_Discount";
    public static final String CLM_REFERENCE_ID = "Reference_ID";

    /**
     * The primary key pairs the add-on id with the parent invoice product id. The same add-on id
     * can therefore repeat under different product lines. Is_Free is an integer column, so a
     * boolean stored through ContentValues lands as 1 or 0.
     */
    public static final String TBL_SALES_INVOICE_ADDON_PRODUCT_DTL_CREATE_SCRIPT = "create table " + TBL_SALES_INVOICE_ADDON_PRODUCT_DTL
            + " ( " + CLM_SALES_INVOICE_ADDON_PRODUCT_ID + " integer, "
            + CLM_SALES_INVOICE_PRODUCT_ID + " integer, "
            + CLM_SALES_INVOICE_ID + " Text, "
            + CLM_CATEGORY_ID + " Text, "
            + CLM_PRODUCT_ID + " Text,"
            + CLM_TRANSACTION_TYPE + " Text, "
            + CLM_QUANTITY + " real, "
            + CLM_PRICE_UNIT_ID + " Text,"
            + CLM_IS_FREE + " integer, "
            + CLM_RATE + " real,"
            + CLM_ROW_TOTAL + " real, "
            + CLM_LINE_DISCOUNT + " real, "
            + CLM_REFERENCE_ID + " Text,"
            + "PRIMARY KEY" + " (" + CLM_SALES_INVOICE_ADDON_PRODUCT_ID + "," + CLM_SALES_INVOICE_PRODUCT_ID + "))";

    /**
     * Only fetches the shared helper. database stays null until open().
     */
    public TBL_SALES_INVOICE_ADDON_PRODUCT_DTL(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    /**
     * Declares the checked java.sql.SQLException, so callers must catch or declare it. A failure
     * inside getWritableDatabase, however, surfaces as Android's unchecked exception.
     */
    public void open() throws SQLException
    {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper and leaves database holding its old reference.
     */
    public void close()
    {
        dbHelper.close();
    }
}
