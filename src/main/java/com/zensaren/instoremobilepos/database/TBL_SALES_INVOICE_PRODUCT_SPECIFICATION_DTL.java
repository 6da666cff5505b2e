/*
 * Defines the SQLite table that ties specification values to the product lines of a sales invoice,
 * with an open/close pair that binds a database handle through the helper.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public class TBL_SALES_INVOICE_PRODUCT_SPECIFICATION_DTL {
    public static final String TBL_SALES_INVOICE_PRODUCT_SPECIFICATION_DTL = "tbl_sales_invoice_product_specification_dtl";
    public static final String CLM_SALES_INVOICE_PRODUCT_SPECIFICATION_ID = "Sales_Invoice_Product_Specification_ID";
    public static final String CLM_SALES_INVOICE_PRODUCT_ID = "Sales_Invoice_Product_ID";
    public static final String CLM_SALES_INVOICE_ID = "Sales_Invoice_ID";
    public static final String CLM_SPECIFICATION_ID = "Specification_ID";
    public static final String CLM_SPECIFICATION_VALUE_ID = "Specification_Value_ID";

    public static final String TBL_SALES_INVOICE_PRODUCT_SPECIFICATION_DTL_CREATE_SCRIPT =
            "create table "+TBL_SALES_INVOICE_PRODUCT_SPECIFICATION_DTL+" ( "+
                    CLM_SALES_INVOICE_PRODUCT_SPECIFICATION_ID+" integer, "+
                    CLM_SALES_INVOICE_PRODUCT_ID+" integer, "+
                    CLM_SALES_INVOICE_ID+" Text, "+
                    CLM_SPECIFICATION_ID+" Text, "+
                    CLM_SPECIFICATION_VALUE_ID+" Text,"+
                    "PRIMARY KEY ("+CLM_SALES_INVOICE_PRODUCT_SPECIFICATION_ID+","+
                    CLM_SALES_INVOICE_PRODUCT_ID+")"+
                    ")";

    /**
     * Set only by open(). Anything that uses it must run after open().
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    public TBL_SALES_INVOICE_PRODUCT_SPECIFICATION_DTL(Context context){
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open()throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close(){
        dbHelper.close();
    }
}
