/*
 * Declares the schema of the product transaction movement detail table as a table-name constant,
 * one constant per column, and a create script assembled from them. The instance side only gets a
 * DatabaseHelper in its constructor and offers open() and close(). An opened object therefore
 * holds a writable SQLiteDatabase, but no method here reads or writes rows. Code elsewhere can
 * build queries against this table by using the column constants, so that the names match the
 * create script exactly.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public class TBL_PRODUCT_TRANSACTION_MOVEMENT_DTL {

    /**
     * The table name is shared by the create script and by any query built from these constants.
     */
    public static final String TBL_PRODUCT_TRANSACTION_MOVEMENT_DTL = "tbl_Product_Transaction_Movement_Dtl";
    /**
     * In the create script this is declared integer primary key, so in SQLite it becomes an alias
     * of the rowid. A row inserted without it gets the next rowid automatically.
     */
    public static final String CLM_PRODUCT_TRANSACTION_MOVEMENT_DTL_ID = "Product_Transaction_Movement_Dtl_ID";
    /**
     * The origin and transaction identifier columns mix affinities: Origin_Invoice_ID,
     * Transaction_ID and Transaction_Number are Text, while Parent_ID and Transaction_Dtl_ID are
     * integer.
     */
    public static final String CLM_ORIGIN_INVOICE_ID = "Origin_Invoice_ID";
    public static final String CLM_ORIGIN_TRANSACTION_TYPE = "Origin_Transaction_Type";
    public static final String CLM_PARENTID = "Parent_ID";
    /**
     * Sys_Date, Transaction_Date, Expiry_Date, Warranty_Date and Created_DT are all declared
     * integer, so any date value has to be written as a number to keep integer affinity.
     */
    public static final String CLM_SYS_DATE = "Sys_Date";
    public static final String CLM_TRANSACTION_TYPE = "Transaction_Type";
    public static final String CLM_TRANSACTION_NAME = "Transaction_Name";
    public static final String CLM_TRANSACTION_ID = "Transaction_ID";
    public static final String CLM_TRANSACTION_NUMBER = "Transaction_Number";
    public static final String CLM_TRANSACTION_DATE = "Transaction_Date";
    public static final String CLM_TRANSACTION_DTL_ID = "Transaction_Dtl_ID";
    /**
     * Product_ID is Text, while the specification combination and warehouse ids are integer.
     */
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID = "Product_Specification_Combination_ID";
    public static final String CLM_WAREHOUSE_ID = "Warehouse_ID";
    /**
     * The three Is_*_Allowed flags, like IsAllowTransaction, are integer columns.
     */
    public static final String CLM_IS_WAREHOUSE_SALES_ALLOWED = "Is_Warehouse_Sales_Allowed";
    public static final String CLM_IS_WAREHOUSE_TRANSFER_ALLOWED = "Is_Warehouse_Transfer_Allowed";
    public static final String CLM_IS_PRODUCTION_CONSUMPTION_ALLOWED = "Is_Production_Consumption_Allowed";
    /**
     * Quantities are declared real, but the unit ids beside them are Text. A quantity and its unit
     * therefore arrive with different types.
     */
    public static final String CLM_TRANSACTION_QTY = "Transaction_Qty";
    public static final String CLM_TRANSACTION_UNIT_ID = "Transaction_Unit_ID";
    public static final String CLM_BASE_UNIT_QTY = "Base_Unit_Qty";
    public static final String CLM_BASE_UNIT_ID = "Base_Unit_ID";
    /**
     * All eight MoveTo_* columns are declared integer.
     */
    public static final String CLM_MOVETO_SALES_ORDER_ID = "MoveTo_Sales_Order_ID";
    public static final String CLM_MOVETO_USER_ID = "MoveTo_User_ID";
    public static final String CLM_MOVETO_DEPARTMENT_ID = "MoveTo_Department_ID";
    public static final String CLM_MOVETO_WAREHOUSE_ID = "MoveTo_Warehouse_ID";
    public static final String CLM_MOVETO_FRONT_ID = "MoveTo_Front_ID";
    public static final String CLM_MOVETO_JOBBER_ID = "MoveTo_Jobber_ID";
    public static final String CLM_MOVETO_SUBCONTRACTOR_ID = "MoveTo_SubContractor_ID";
    public static final String CLM_MOVETO_CUSTOMER_ID = "MoveTo_Customer_ID";
    /**
     * SrNo is integer, while the serial, supplier serial, batch, lot and barcode columns are Text.
     * Any leading zeros in those codes are kept as written.
     */
    public static final String CLM_SRNO = "SrNo";
    public static final String CLM_SERIAL_NUMBER = "Serial_Number";
    public static final String CLM_SUPPLIER_SERIAL_NO = "Supplier_Serial_No";
    public static final String CLM_BATCH_NUMBER = "Batch_Number";
    public static final String CLM_LOT_NUMBER = "Lot_Number";
    public static final String CLM_BARCODE = "BarCode";
    public static final String CLM_SUPPLIER_BARCODE = "Supplier_BarCode";
    public static final String CLM_EXPIRY_DATE = "Expiry_Date";
    public static final String CLM_WARRANTY_DATE = "Warranty_Date";
    /**
     * FIFOLIFO is a Text column.
     */
    public static final String CLM_FIFOLIFO = "FIFOLIFO";
    /**
     * The scrap, reject, rework, reassign and final balance quantities, in both plain and
     * base-unit form, are all real.
     */
    public static final String CLM_SCRAP_QTY = "Scrap_Qty";
    public static final String CLM_REJECT_QTY = "Reject_Qty";
    public static final String CLM_REWORK_QTY = "Rework_Qty";
    public static final String CLM_REASSIGN_QTY = "Reassign_Qty";
    public static final String CLM_FINAL_BALANCE_QTY = "Final_Balance_Qty";
    public static final String CLM_FINAL_BALANCE_BASEUNIT_QTY = "Final_Balance_BaseUnit_Qty";
    public static final String CLM_ISALLOWTRANSACTION = "IsAllowTransaction";
    public static final String CLM_ADDITIONALINFO_ID = "AdditionalInfo_ID";
    /**
     * EachRate and Commit_Qty are real, while Process_ID and Service_ID are integer.
     */
    public static final String CLM_EACHRATE = "EachRate";
    public static final String CLM_COMMIT_QTY = "Commit_Qty";
    public static final String CLM_PROCESS_ID = "Process_ID";
    public static final String CLM_SERVICE_ID = "Service_ID";
    /**
     * The blocked and available quantities exist in both a plain and a base-unit column, all
     * declared real.
     */
    public static final String CLM_BLOCKED_QTY = "Blocked_Qty";
    public static final String CLM_AVAILABLE_QTY = "Available_Qty";
    public static final String CLM_BLOCKED_QTY_BASE_UNIT = "Blocked_Qty_Base_Unit";
    public static final String CLM_AVAILABLE_QTY_BASE_UNIT = "Available_Qty_Base_Unit";
    /**
     * The four CreatedBy_* scope ids and Created_User_ID are integer.
     */
    public static final String CLM_CREATEDBY_COMPANY_ID = "CreatedBy_Company_ID";
    public static final String CLM_CREATEDBY_BRANCH_ID = "CreatedBy_Branch_ID";
    public static final String CLM_CREATEDBY_OUTLET_ID = "CreatedBy_Outlet_ID";
    public static final String CLM_CREATEDBY_FRONT_ID = "CreatedBy_Front_ID";
    public static final String CLM_CREATED_USER_ID = "Created_User_ID";
    public static final String CLM_CREATED_DT = "Created_DT";


    /**
     * Each fragment except the last ends with a comma. Adding a column means declaring its
     * constant and inserting a fragment with a trailing comma before the final one. The blank
     * lines inside the concatenation are only layout and add nothing to the SQL.
     */
    public static final String TBL_PRODUCT_TRANSACTION_MOVEMENT_DTL_CREATE_SCRIPT = "create table "
            + TBL_PRODUCT_TRANSACTION_MOVEMENT_DTL
            + " ( "
            + CLM_PRODUCT_TRANSACTION_MOVEMENT_DTL_ID + " integer primary key, "
            + CLM_ORIGIN_INVOICE_ID + " Text , "
            + CLM_ORIGIN_TRANSACTION_TYPE + " Text, "
            + CLM_PARENTID + " integer, "
            + CLM_SYS_DATE + " integer, "
            + CLM_TRANSACTION_TYPE + " Text, "
            + CLM_TRANSACTION_NAME + " Text, "
            + CLM_TRANSACTION_ID + " Text, "
            + CLM_TRANSACTION_NUMBER + " Text, "
            + CLM_TRANSACTION_DATE + " integer,"
            + CLM_TRANSACTION_DTL_ID + " integer, "
            + CLM_PRODUCT_ID + " Text, "
            + CLM_PRODUCT_SPECIFICATION_COMBINATION_ID + " integer, "
            + CLM_WAREHOUSE_ID + " integer, "
            + CLM_IS_WAREHOUSE_SALES_ALLOWED + " integer, "
            + CLM_IS_WAREHOUSE_TRANSFER_ALLOWED + " integer,"
            + CLM_IS_PRODUCTION_CONSUMPTION_ALLOWED + " integer, "
            + CLM_TRANSACTION_QTY + " real, "
            + CLM_TRANSACTION_UNIT_ID + " Text , "
            + CLM_BASE_UNIT_QTY + " real , "
            + CLM_BASE_UNIT_ID + " Text, "
            + CLM_MOVETO_SALES_ORDER_ID + " integer, "
            + CLM_MOVETO_USER_ID + " integer, "
            + CLM_MOVETO_DEPARTMENT_ID + " integer, "
            + CLM_MOVETO_WAREHOUSE_ID + " integer, "
            + CLM_MOVETO_FRONT_ID + " integer, "
            + CLM_MOVETO_JOBBER_ID + " integer,"
            + CLM_MOVETO_SUBCONTRACTOR_ID + " integer, "
            + CLM_MOVETO_CUSTOMER_ID + " integer, "
            + CLM_SRNO + " integer, "
            + CLM_SERIAL_NUMBER + " Text, "
            + CLM_SUPPLIER_SERIAL_NO + " Text, "
            + CLM_BATCH_NUMBER + " Text, "
            + CLM_LOT_NUMBER + " Text,"

            + CLM_BARCODE + " Text, "
            + CLM_SUPPLIER_BARCODE + " Text, "
            + CLM_EXPIRY_DATE + " integer , "
            + CLM_WARRANTY_DATE + " integer , "
            + CLM_FIFOLIFO + " Text, "
            + CLM_SCRAP_QTY + " real, "
            + CLM_REJECT_QTY + " real, "
            + CLM_REWORK_QTY + " real, "
            + CLM_REASSIGN_QTY + " real, "
            + CLM_FINAL_BALANCE_QTY + " real, "
            + CLM_FINAL_BALANCE_BASEUNIT_QTY + " real,"

            + CLM_ISALLOWTRANSACTION + " integer, "
            + CLM_ADDITIONALINFO_ID + " integer, "
            + CLM_EACHRATE + " real, "
            + CLM_COMMIT_QTY + " real, "
            + CLM_PROCESS_ID + " integer, "
            + CLM_SERVICE_ID + " integer, "
            + CLM_BLOCKED_QTY + " real,"
            + CLM_AVAILABLE_QTY + " real, "
            + CLM_BLOCKED_QTY_BASE_UNIT + " real, "
            + CLM_AVAILABLE_QTY_BASE_UNIT + " real, "

            + CLM_CREATEDBY_COMPANY_ID + " integer, "
            + CLM_CREATEDBY_BRANCH_ID + " integer, "
            + CLM_CREATEDBY_OUTLET_ID + " integer,"
            + CLM_CREATEDBY_FRONT_ID + " integer, "
            + CLM_CREATED_USER_ID + " integer, "
            + CLM_CREATED_DT + " integer"
            + " )";

    /**
     * The helper is obtained in the constructor and is what open() and close() act on.
     */
    private DatabaseHelper dbHelper;
    /**
     * This stays null until open() is called.
     */
    private SQLiteDatabase database;

    /**
     * The constructor only gets the helper and does not open the database.
     */
    public TBL_PRODUCT_TRANSACTION_MOVEMENT_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    /**
     * This declares the checked java.sql.SQLException, so every caller must catch or rethrow it.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // This closes through the helper, and the database field keeps its old reference
        // afterwards.
        dbHelper.close();
    }


}
