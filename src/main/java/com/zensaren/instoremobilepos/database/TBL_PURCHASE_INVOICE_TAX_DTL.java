/*
 * Defines the table name, column names and create statement for per-line tax rows of purchase
 * invoices, along with the same helper-based open and close as the header table class. Each row
 * records one tax or levy value and its calculated amount for an invoice line.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

/**
 * The primary key is the pair of Purchase_Invoice_ID and Purchase_Invoice_Dtl_ID, so each invoice
 * line can hold only one row here; inserting a second tax row for the same pair fails.
 */
public class TBL_PURCHASE_INVOICE_TAX_DTL {


    // Table name
    public static final String TBL_PURCHASE_INVOICE_TAX_DTL = "tbl_Purchase_Invoice_Tax_Dtl";

    // For tbl_Purchase_Invoice_Tax_Dtl
    public static final String CLM_PURCHASE_INVOICE_TAX_ID = "Purchase_Invoice_Tax_ID";
    /**
     * In this table the script declares Purchase_Invoice_ID as integer, and it forms the first
     * half of the composite key.
     */
    public static final String CLM_PURCHASE_INVOICE_ID = "Purchase_Invoice_ID";
    public static final String CLM_CLM_PURCHASE_INVOICE_DTL_ID = "Purchase_Invoice_Dtl_ID";
    public static final String CLM_TAX_TYPE = "Tax_Type";
    public static final String CLM_TAX_LEVIES_ID = "Tax_Levies_ID";
    public static final String CLM_TAX_LEVIES_TYPE = "Tax_Levies_Type";
    public static final String CLM_TAX_LEVIES_VALUE = "Tax_Levies_Value";
    public static final String CLM_APPLY_ON = "Apply_On";
    public static final String CLM_TAX_CALCULATED_VALUE = "Tax_Calculated_Value";
    /**
     * Purchase_Invoice_Tax_ID is only an integer column, not part of the key, so duplicate values
     * are not rejected.
     */
    public static final String CLM_IS_UPLOADED = "Is_Uploaded";



    // String to create tbl_Purchase_Invoice_Tax_Dtl
    public static final String TBL_PURCHASE_INVOICE_TAX_DTL_CREATE_SCRIPT = "create table " + TBL_PURCHASE_INVOICE_TAX_DTL
            + " ( " + CLM_PURCHASE_INVOICE_TAX_ID + " integer , " + CLM_PURCHASE_INVOICE_ID + " integer , " + CLM_CLM_PURCHASE_INVOICE_DTL_ID + " Text, "
            + CLM_TAX_TYPE + " Text, " + CLM_TAX_LEVIES_ID + " Text, "
            + CLM_TAX_LEVIES_TYPE + " Text, " + CLM_TAX_LEVIES_VALUE + " real, "
            + CLM_APPLY_ON + " Text, " + CLM_TAX_CALCULATED_VALUE + " real, "
            + CLM_IS_UPLOADED + " integer, PRIMARY KEY (" + CLM_PURCHASE_INVOICE_ID + "," + CLM_CLM_PURCHASE_INVOICE_DTL_ID + "))";


    // Database Helper
    private DatabaseHelper dbHelper;

    // SQLite Database
    private SQLiteDatabase database;

    public TBL_PURCHASE_INVOICE_TAX_DTL(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }


    /**
     * Must run before the database field holds a handle, and callers must handle the checked
     * SQLException.
     */
    public void open() throws SQLException
    {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the shared helper, and the database field keeps its reference afterward.
     */
    public void close()
    {
        dbHelper.close();
    }


}
