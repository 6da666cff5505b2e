/*
 * Defines the SQLite table that records the taxes and levies applied to each product line of a
 * sales invoice, with an open/close pair that binds a database handle through the helper.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public class TBL_SALES_INVOICE_PRODUCT_TAX_DTL {
    public static final String TBL_SALES_INVOICE_PRODUCT_TAX_DTL = "tbl_sales_invoice_product_tax_dtl";
    public static final String CLM_SALES_INVOICE_PRODUCT_TAX_ID = "Sales_Invoice_Product_Tax_ID";
    public static final String CLM_SALES_INVOICE_PRODUCT_ID = "Sales_Invoice_Product_ID";
    public static final String CLM_SALES_INVOICE_ID = "Sales_Invoice_ID";
    public static final String CLM_TAX_TYPE = "Tax_Type";
    public static final String CLM_TAX_LEVIES_ID = "Tax_Levies_ID";
    public static final String CLM_TAX_LEVIES_TYPE = "Tax_Levies_Type";
    public static final String CLM_TAX_LEVIES_VALUE = "Tax_Levies_Value";
    public static final String CLM_APPLY_ON = "Apply_On";
    public static final String CLM_TAX_CALCULATED_VALUE = "Tax_Calculated_Value";

    /**
     * The key pairs the tax row id with the product-line id, so each line may carry several taxes
     * numbered separately. Sales_Invoice_ID is a plain text column tying the rows to the invoice.
     * The levy value and the calculated tax are stored as real numbers.
     */
    public static final String TBL_SALES_INVOICE_PRODUCT_TAX_DTL_CREATE_SCRIPT =
            "create table "+TBL_SALES_INVOICE_PRODUCT_TAX_DTL+" ( "+
                    CLM_SALES_INVOICE_PRODUCT_TAX_ID+" integer, "+
                    CLM_SALES_INVOICE_PRODUCT_ID+" integer, "+
                    CLM_SALES_INVOICE_ID+" Text, "+
                    CLM_TAX_TYPE+" Text, "+
                    CLM_TAX_LEVIES_ID+" Text,"+
                    CLM_TAX_LEVIES_TYPE+" Text, "+
                    CLM_TAX_LEVIES_VALUE+" real, "+
                    CLM_APPLY_ON+" Text, "+
                    CLM_TAX_CALCULATED_VALUE+" real,"+
                    "PRIMARY KEY ("+CLM_SALES_INVOICE_PRODUCT_TAX_ID+","+
                    CLM_SALES_INVOICE_PRODUCT_ID+")"+
                    ")";

    /**
     * Set only by open(). Anything that uses it must run after open().
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    public TBL_SALES_INVOICE_PRODUCT_TAX_DTL(Context context){
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open()throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close(){
        dbHelper.close();
    }
}
