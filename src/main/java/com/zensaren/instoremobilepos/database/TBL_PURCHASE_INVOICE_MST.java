/*
 * Defines the table name, column names and create statement for purchase invoice header rows, and
 * holds a DatabaseHelper obtained from a Context. The create script is built by joining the column
 * constants, so renaming a constant changes the schema that gets created. The database field holds
 * a writable handle only after open() has been called, and close() goes through the helper.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

/**
 * Each row is one invoice header keyed by Purchase_Invoice_ID, which the script declares as the
 * Text primary key, so inserting a second row with an existing ID fails with a constraint error.
 */
public class TBL_PURCHASE_INVOICE_MST  {


    // Table name
    public static final String TBL_PURCHASE_INVOICE_MST = "tbl_Purchase_Invoice_Mst";


    // For tbl_Purchase_Invoice_Mst
    public static final String CLM_PURCHASE_INVOICE_ID = "Purchase_Invoice_ID";

    /**
     * Invoice_Number is plain Text with no unique constraint, so two rows may share a number as
     * long as their IDs differ.
     */
    public static final String CLM_INVOICE_NUMBER = "Invoice_Number";

    /**
     * The script declares both invoice dates and the created and modified dates as integer, so
     * dates are stored as numbers; the shown code does not fix which numeric form writers use.
     */
    public static final String CLM_INVOICE_DATE = "Invoice_Date";

    public static final String CLM_EMPLOYEE_ID = "Employee_ID";

    public static final String CLM_SUPPLIER_INVOICE_NUMBER = "Supplier_Invoice_Number";

    public static final String CLM_SUPPLIER_INVOICE_DATE = "Supplier_Invoice_Date";

    public static final String CLM_SUPPLIER_ID = "Supplier_ID";

    /**
     * Credit_Days is integer while Credit_Amount is real, so the day count holds whole values
     * only.
     */
    public static final String CLM_CREDIT_DAYS = "Credit_Days";

    public static final String CLM_CREDIT_AMOUNT = "Credit_Amount";

    public static final String CLM_TOTAL_AMOUNT = "Total_Amount";

    /**
     * Discount_Type is Text, while Discount_Value and Purchase_Invoice_Discount are real columns.
     */
    public static final String CLM_DISCOUNT_TYPE = "Discount_Type";

    public static final String CLM_DISCOUNT_VALUE = "Discount_Value";

    public static final String CLM_PURCHASE_INVOICE_DISCOUNT = "Purchase_Invoice_Discount";

    public static final String CLM_GROSS_AMOUNT = "Gross_Amount";

    /**
     * Gross, tax and net amounts each have a paired real rounding column, so each rounding
     * adjustment is stored apart from its amount.
     */
    public static final String CLM_ROUNDING_GROSS_AMT = "Rounding_Gross_Amt";

    public static final String CLM_TAX_PLAN_ID = "Tax_Plan_ID";

    public static final String CLM_TOTAL_TAX_AMOUNT = "Total_Tax_Amount";

    public static final String CLM_ROUNDING_TAX_AMT = "Rounding_Tax_Amt";

    public static final String CLM_NET_AMOUNT = "Net_Amount";

    public static final String CLM_ROUNDING_NET_AMT = "Rounding_Net_Amt";

    public static final String CLM_CURRENCY_ID = "Currency_ID";

    /**
     * SQLite has no boolean type, so both approval flags are declared integer.
     */
    public static final String CLM_APPROVED = "Approved";

    public static final String CLM_IS_FINAL_APPROVED = "Is_Final_Approved";

    public static final String CLM_DOCUMENT_PATH = "Document_Path";

    public static final String CLM_REFERENCE_ID = "Reference_ID";

    public static final String CLM_CREATEDBY_COMPANY_ID = "CreatedBy_Company_ID";

    public static final String CLM_CREATEDBY_BRANCH_ID = "CreatedBy_Branch_ID";

    public static final String CLM_CREATEDBY_OUTLET_ID = "CreatedBy_Outlet_ID";

    public static final String CLM_CREATEDBY_FRONT_ID = "CreatedBy_Front_ID";

    public static final String CLM_CREATEDBY_POS_ID = "CreatedBy_POS_ID";

    public static final String CLM_FINANCIAL_YEAR_ID = "Financial_Year_ID";

    public static final String CLM_CREATEDBY_USER_ID = "CreatedBy_User_ID";

    public static final String CLM_CREATED_DATE = "Created_Date";

    public static final String CLM_MODIFIEDBY_USER_ID = "ModifiedBy_User_ID";

    public static final String CLM_MODIFIED_DATE = "Modified_Date";

    /**
     * Is_Uploaded is the last column in the create script and is declared integer.
     */
    public static final String CLM_IS_UPLOADED = "Is_Uploaded";


    // String to create tbl_Purchase_Invoice_Mst
    public static final String TBL_PURCHASE_INVOICE_MST_CREATE_SCRIPT = "create table " + TBL_PURCHASE_INVOICE_MST
            + " ( " + CLM_PURCHASE_INVOICE_ID + " Text primary key, " + CLM_INVOICE_NUMBER + " Text , " + CLM_INVOICE_DATE
            + " integer, " + CLM_EMPLOYEE_ID + " Text, " + CLM_SUPPLIER_INVOICE_NUMBER + " Text, "
            + CLM_SUPPLIER_INVOICE_DATE + " integer, " + CLM_SUPPLIER_ID + " integer, "
            + CLM_CREDIT_DAYS + " integer, " + CLM_CREDIT_AMOUNT + " real, "
            + CLM_TOTAL_AMOUNT + " real, " + CLM_DISCOUNT_TYPE + " Text," + CLM_DISCOUNT_VALUE
            + " real, " + CLM_PURCHASE_INVOICE_DISCOUNT + " real, " + CLM_GROSS_AMOUNT
            + " real, " + CLM_ROUNDING_GROSS_AMT + " real, " + CLM_TAX_PLAN_ID
            + " Text, " + CLM_TOTAL_TAX_AMOUNT + " real, " + CLM_ROUNDING_TAX_AMT
            + " real, " + CLM_NET_AMOUNT + " real, " + CLM_ROUNDING_NET_AMT + " real, "
            + CLM_CURRENCY_ID + " integer, " + CLM_APPROVED + " integer, "
            + CLM_IS_FINAL_APPROVED + " integer, " + CLM_DOCUMENT_PATH + " Text, "
            + CLM_REFERENCE_ID + " Text, " + CLM_CREATEDBY_COMPANY_ID
            + " integer, " + CLM_CREATEDBY_BRANCH_ID + " integer, " + CLM_CREATEDBY_OUTLET_ID
            + " integer, " + CLM_CREATEDBY_FRONT_ID + " integer," + CLM_CREATEDBY_POS_ID + " integer, "
            + CLM_FINANCIAL_YEAR_ID + " integer, " + CLM_CREATEDBY_USER_ID + " Text, "
            + CLM_CREATED_DATE + " integer, " + CLM_MODIFIEDBY_USER_ID + " Text, "
            + CLM_MODIFIED_DATE + " integer, " + CLM_IS_UPLOADED + " integer )";


    // Database Helper
    private DatabaseHelper dbHelper;

    // SQLite Database
    private SQLiteDatabase database;

    /**
     * Only fetches the helper and does not open the database, so open() must be called before the
     * database field holds a handle.
     */
    public TBL_PURCHASE_INVOICE_MST(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }


    /**
     * Callers must catch or declare the checked java.sql.SQLException in this signature.
     */
    public void open() throws SQLException
    {
        // Replaces any earlier handle in the field with a new writable one from the helper.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper rather than the database field, and the field keeps its reference
     * afterward.
     */
    public void close()
    {
        dbHelper.close();
    }


}
