/*
 * Declares the schema of the sales-invoice add-on tax table and holds a database handle through
 * open() and close(). Each tax row is keyed by its own id, the add-on product id and the invoice
 * product id together, which ties it to one add-on of one invoice line.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

/**
 * No query or write method is provided here. The constants and create script are what other code
 * builds on.
 */
public class TBL_SALES_INVOICE_ADDON_TAX_DTL
{
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * The add-on and product id columns repeat the names used by
     * TBL_SALES_INVOICE_ADDON_PRODUCT_DTL, so rows can be joined on those shared names.
     */
    public static final String TBL_SALES_INVOICE_ADDON_TAX_DTL = "tbl_sales_invoice_addon_tax_dtl";
    public static final String CLM_SALES_INVOICE_ADDON_TAX_ID = "Sales_Invoice_AddOn_Tax_ID";
    public static final String CLM_SALES_INVOICE_ADDON_PRODUCT_ID = "Sales_Invoice_AddOn_Product_ID";
    public static final String CLM_SALES_INVOICE_PRODUCT_ID = "Sales_Invoice_Product_ID";
    public static final String CLM_SALES_INVOICE_ID = "Sales_Invoice_ID";
    public static final String CLM_TAX_TYPE = "Tax_Type";
    public static final String CLM_TAX_LEVIES_ID = "Tax_Levies_ID";
    public static final String CLM_TAX_LEVIES_TYPE = "Tax_Levies_Type";
    public static final String CLM_TAX_LEVIES_VALUE = "Tax_Levies_Value";
    public static final String CLM_APPLY_ON = "Apply_On";
    public static final String CLM_TAX_CALCULATED_VALUE = "Tax_Calculated_Value";

    /**
     * The three-column primary key lets the same tax id recur across different add-on and product
     * pairs. Only the exact triple must be unique.
     */
    public static final String TBL_SALES_INVOICE_ADDON_TAX_DTL_CREATE_SCRIPT = "create table " + TBL_SALES_INVOICE_ADDON_TAX_DTL
            + " ( " + CLM_SALES_INVOICE_ADDON_TAX_ID + " integer, "
            + CLM_SALES_INVOICE_ADDON_PRODUCT_ID + " integer, "
            + CLM_SALES_INVOICE_PRODUCT_ID + " integer, "
            + CLM_SALES_INVOICE_ID + " Text,"
            + CLM_TAX_TYPE + " Text, "
            + CLM_TAX_LEVIES_ID + " Text,"
            + CLM_TAX_LEVIES_TYPE + " Text, "
            + CLM_TAX_LEVIES_VALUE + " real, "
            + CLM_APPLY_ON + " Text, "
            + CLM_TAX_CALCULATED_VALUE + " real,"
            + "PRIMARY KEY" + " (" + CLM_SALES_INVOICE_ADDON_TAX_ID + "," + CLM_SALES_INVOICE_ADDON_PRODUCT_ID + "," + CLM_SALES_INVOICE_PRODUCT_ID + "))";

    /**
     * Only fetches the shared helper. No database is opened until open().
     */
    public TBL_SALES_INVOICE_ADDON_TAX_DTL(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    /**
     * Callers must handle the declared java.sql.SQLException, even though getWritableDatabase
     * reports failure with Android's unchecked exception.
     */
    public void open() throws SQLException
    {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes via the helper, and database is not cleared.
     */
    public void close()
    {
        dbHelper.close();
    }

}
