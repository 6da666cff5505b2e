/*
 * Defines the SQLite schema for per-product stock transaction rows: the table name, one string
 * constant per column, and a CREATE TABLE statement built from those constants, so the DDL and any
 * query code share the same spellings. Each row ties a product, specification combination,
 * warehouse and front to one transaction, then holds many movement quantities and Final_ values as
 * REAL columns. An instance wraps the helper from DatabaseHelper.sharedInstance. The database
 * field stays null until open() runs, and close() closes the helper.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public class TBL_PRODUCT_TRANSACTION_STATUS {
    /**
     * The class and this constant share one identifier. Inside the class the bare name resolves to
     * this String, because Java prefers a variable over a type when a simple name could be either.
     * Outside the class it must be written
     * TBL_PRODUCT_TRANSACTION_STATUS.TBL_PRODUCT_TRANSACTION_STATUS.
     */
    public static final String TBL_PRODUCT_TRANSACTION_STATUS = "tbl_Product_Transaction_Status";

    /**
     * Declared integer primary key in the script, so SQLite makes it an alias of the rowid and
     * assigns the next value when an insert leaves it out.
     */
    public static final String CLM_PRODUCT_TRANSACTION_ID = "Product_Transaction_ID";
    /**
     * Sys_Date, Transaction_Date and Created_DT are all declared integer, so dates are kept as
     * numbers rather than formatted strings; the schema itself does not fix their unit.
     */
    public static final String CLM_SYS_DATE = "Sys_Date";
    /**
     * Declared Text, so a numeric id written here is kept and compared as text: '10' and '010' are
     * different values. The same column name Product_ID is also used in tbl_Product_Unit_Dtl.
     */
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID = "Product_Specification_Combination_ID";
    public static final String CLM_WAREHOUSE_ID = "Warehouse_ID";
    public static final String CLM_FRONT_ID_INVENTORY = "Front_ID_Inventory";
    public static final String CLM_TRANSACTION_TYPE = "Transaction_Type";
    public static final String CLM_TRANSACTION_NAME = "Transaction_Name";
    public static final String CLM_TRANSACTION_ID = "Transaction_ID";
    public static final String CLM_TRANSACTION_NUMBER = "Transaction_Number";
    public static final String CLM_TRANSACTION_DATE = "Transaction_Date";
    public static final String CLM_TRANSACTION_SCOPE = "Transaction_Scope";
    public static final String CLM_IS_USED_TRANSACTION = "Is_Used_Transaction";
    /**
     * From here through ReIssue_ProcessScrap every column is real, stored as an 8-byte float, so
     * fractional quantities such as 2.5 are allowed and sums carry normal floating-point rounding.
     */
    public static final String CLM_OPENING_BALANCE = "Opening_Balance";
    public static final String CLM_STOCKGAIN = "StockGain";
    public static final String CLM_STOCKLOSS = "StockLoss";
    public static final String CLM_INWARD = "Inward";
    public static final String CLM_FPSFINWARD = "FPSFInward";
    public static final String CLM_SALE = "Sale";
    public static final String CLM_SCRAPSALE = "ScrapSale";
    public static final String CLM_RETURNTOSUPPLIER = "ReturnToSupplier";
    public static final String CLM_REJECT = "Reject";
    public static final String CLM_REWORK = "Rework";
    public static final String CLM_SCRAP = "Scrap";
    public static final String CLM_REASSIGN_STOCKLOSS = "Reassign_StockLoss";
    public static final String CLM_SCRAPREASSIGN = "ScrapReassign";
    public static final String CLM_ISSUE = "Issue";
    /**
     * The constant name carries IS_, but the stored column is Production_Consumption, and it is a
     * real quantity, not a flag. Raw SQL must use the string value, not the constant's name.
     */
    public static final String CLM_IS_PRODUCTION_CONSUMPTION = "Production_Consumption";
    public static final String CLM_REJECTION = "Rejection";
    public static final String CLM_REISSUE_REJECTION = "ReIssue_Rejection";
    public static final String CLM_INLINEPROCESS_RETURN = "InLineProcess_Return";
    public static final String CLM_REISSUE_REJECT = "ReIssue_Reject";
    public static final String CLM_REISSUE_REWORK = "ReIssue_Rework";
    public static final String CLM_REISSUE_SCRAP = "ReIssue_Scrap";
    public static final String CLM_REISSUE_PROCESSLOSS = "ReIssue_ProcessLoss";
    public static final String CLM_REISSUE_PROCESSDAMAGE = "ReIssue_ProcessDamage";
    public static final String CLM_REISSUE_PROCESSSCRAP = "ReIssue_ProcessScrap";
    /**
     * Columns from here to Final_ReIssue_ProcessScrap share the Final_ prefix and are all real.
     * Several come in _Warehouse and _Front pairs, matching the Warehouse_ID and
     * Front_ID_Inventory keys above.
     */
    public static final String CLM_FINAL_BALANCE_WAREHOUSE = "Final_Balance_Warehouse";
    public static final String CLM_FINAL_AVAILABLEFORUSE_WAREHOUSE = "Final_AvailableForUse_Warehouse";
    public static final String CLM_FINAL_AVAILABLEFORUSE_FRONT = "Final_AvailableForUse_Front";
    public static final String CLM_FINAL_AVAILABLEFORSALES_WAREHOUSE = "Final_AvailableForSales_Warehouse";
    public static final String CLM_FINAL_AVAILABLEFORSALES_FRONT = "Final_AvailableForSales_Front";
    /**
     * The constant names say SALESTRANSFER, but the stored names are
     * Final_AvailableForTransfer_Warehouse and Final_AvailableForTransfer_Front. Hand-written
     * queries must use these exact strings.
     */
    public static final String CLM_FINAL_AVAILABLEFORSALESTRANSFER_WAREHOUSE = "Final_AvailableForTransfer_Warehouse";
    public static final String CLM_FINAL_AVAILABLEFORSALESTRANSFER_FRONT = "Final_AvailableForTransfer_Front";
    public static final String CLM_FINAL_AVAILABLEFORPRODUCTION_WAREHOUSE = "Final_AvailableForProduction_Warehouse";
    public static final String CLM_FINAL_AVAILABLEFORPRODUCTION_FRONT = "Final_AvailableForProduction_Front";
    public static final String CLM_FINAL_GENERALSTOCKGAIN = "Final_GeneralStockGain";
    public static final String CLM_FINAL_GENERALSTOCKLOSS = "Final_GeneralStockLoss";
    public static final String CLM_FINAL_REJECT = "Final_Reject";
    public static final String CLM_FINAL_REWORK = "Final_Rework";
    public static final String CLM_FINAL_SCRAP = "Final_Scrap";
    public static final String CLM_FINAL_REASSIGN_STOCKLOSS = "Final_Reassign_StockLoss";
    public static final String CLM_FINAL_REASSIGN_STOCKGAIN = "Final_Reassign_StockGain";
    public static final String CLM_FINAL_REWORK_STOCKGAIN = "Final_Rework_StockGain";
    public static final String CLM_FINAL_SCRAP_REVERSE_STOCKGAIN = "Final_Scrap_Reverse_StockGain";
    public static final String CLM_FINAL_SCRAP_REASSIGN_STOCKLOSS = "Final_Scrap_Reassign_StockLoss";
    public static final String CLM_FINAL_SCRAP_REASSIGN_STOCKGAIN = "Final_Scrap_Reassign_StockGain";
    public static final String CLM_FINAL_SCRAP_SALE = "Final_Scrap_Sale";
    public static final String CLM_FINAL_ISSUE = "Final_Issue";
    public static final String CLM_FINAL_REJECTION = "Final_Rejection";
    public static final String CLM_FINAL_REISSUE_REJECTION = "Final_ReIssue_Rejection";
    public static final String CLM_FINAL_INLINEPROCESS_RETURNDAMAGE = "Final_InLineProcess_ReturnDamage";
    public static final String CLM_FINAL_INLINEPROCESS_RETURNSCRAP = "Final_InLineProcess_ReturnScrap";
    public static final String CLM_FINAL_REISSUE_REJECT = "Final_ReIssue_Reject";
    public static final String CLM_FINAL_REISSUE_REWORK = "Final_ReIssue_Rework";
    public static final String CLM_FINAL_REISSUE_SCRAP = "Final_ReIssue_Scrap";
    public static final String CLM_FINAL_REISSUE_PROCESSLOSS = "Final_ReIssue_ProcessLoss";
    public static final String CLM_FINAL_REISSUE_PROCESSDAMAGE = "Final_ReIssue_ProcessDamage";
    public static final String CLM_FINAL_REISSUE_PROCESSSCRAP = "Final_ReIssue_ProcessScrap";
    /**
     * These audit columns hold the creating company, branch, outlet, front and user ids plus the
     * creation time, and all are integer.
     */
    public static final String CLM_CREATEDBY_COMPANY_ID = "CreatedBy_Company_ID";
    public static final String CLM_CREATEDBY_BRANCH_ID = "CreatedBy_Branch_ID";
    public static final String CLM_CREATEDBY_OUTLET_ID = "CreatedBy_Outlet_ID";
    public static final String CLM_CREATEDBY_FRONT_ID = "CreatedBy_Front_ID";
    public static final String CLM_CREATED_USER_ID = "Created_User_ID";
    public static final String CLM_CREATED_DT = "Created_DT";

    /**
     * The statement is assembled once at class load from the constants, so changing a constant's
     * value changes the DDL too. A few pieces end in a comma with no space, which SQLite still
     * parses because the comma alone separates column definitions. There is no IF NOT EXISTS
     * clause, so running this against a database that already has the table raises an error.
     */
    public static final String TBL_PRODUCT_TRANSACTION_STATUS_CREATE_SCRIPT = "create table " + TBL_PRODUCT_TRANSACTION_STATUS + " ( " +
            CLM_PRODUCT_TRANSACTION_ID + " integer primary key, " +
            CLM_SYS_DATE + " integer , " +
            CLM_PRODUCT_ID + " Text, " +
            CLM_PRODUCT_SPECIFICATION_COMBINATION_ID + " integer, " +
            CLM_WAREHOUSE_ID + " integer, " +
            CLM_FRONT_ID_INVENTORY + " integer, " +
            CLM_TRANSACTION_TYPE + " Text, " +
            CLM_TRANSACTION_NAME + " Text, " +
            CLM_TRANSACTION_ID + " Text, " +
            CLM_TRANSACTION_NUMBER + " Text," +
            CLM_TRANSACTION_DATE + " integer, " +
            CLM_TRANSACTION_SCOPE + " Text, " +
            CLM_IS_USED_TRANSACTION + " integer, " +
            CLM_OPENING_BALANCE + " real, " +
            CLM_STOCKGAIN + " real, " +
            CLM_STOCKLOSS + " real," +
            CLM_INWARD + " real, " +
            CLM_FPSFINWARD + " real, " +
            CLM_SALE + " real , " +
            CLM_SCRAPSALE + " real , " +
            CLM_RETURNTOSUPPLIER + " real, " +
            CLM_REJECT + " real, " +
            CLM_REWORK + " real, " +
            CLM_SCRAP + " real, " +
            CLM_REASSIGN_STOCKLOSS + " real, " +
            CLM_SCRAPREASSIGN + " real, " +
            CLM_ISSUE + " real," +
            CLM_IS_PRODUCTION_CONSUMPTION + " real, " +
            CLM_REJECTION + " real, " +
            CLM_REISSUE_REJECTION + " real, " +
            CLM_INLINEPROCESS_RETURN + " real, " +
            CLM_REISSUE_REJECT + " real, " +
            CLM_REISSUE_REWORK + " real, " +
            CLM_REISSUE_SCRAP + " real," +
            CLM_REISSUE_PROCESSLOSS + " real, " +
            CLM_REISSUE_PROCESSDAMAGE + " real, " +
            CLM_REISSUE_PROCESSSCRAP + " real , " +
            CLM_FINAL_BALANCE_WAREHOUSE + " real , " +
            CLM_FINAL_AVAILABLEFORUSE_WAREHOUSE + " real, " +
            CLM_FINAL_AVAILABLEFORUSE_FRONT + " real, " +
            CLM_FINAL_AVAILABLEFORSALES_WAREHOUSE + " real, " +
            CLM_FINAL_AVAILABLEFORSALES_FRONT + " real, " +
            CLM_FINAL_AVAILABLEFORSALESTRANSFER_WAREHOUSE + " real, " +
            CLM_FINAL_AVAILABLEFORSALESTRANSFER_FRONT + " real, " +
            CLM_FINAL_AVAILABLEFORPRODUCTION_WAREHOUSE + " real," +
            CLM_FINAL_AVAILABLEFORPRODUCTION_FRONT + " real, " +
            CLM_FINAL_GENERALSTOCKGAIN + " real, " +
            CLM_FINAL_GENERALSTOCKLOSS + " real, " +
            CLM_FINAL_REJECT + " real, " +
            CLM_FINAL_REWORK + " real, " +
            CLM_FINAL_SCRAP + " real , " +
            CLM_FINAL_REASSIGN_STOCKLOSS + " real , " +
            CLM_FINAL_REASSIGN_STOCKGAIN + " real, " +
            CLM_FINAL_REWORK_STOCKGAIN + " real, " +
            CLM_FINAL_SCRAP_REVERSE_STOCKGAIN + " real, " +
            CLM_FINAL_SCRAP_REASSIGN_STOCKLOSS + " real, " +
            CLM_FINAL_SCRAP_REASSIGN_STOCKGAIN + " real, " +
            CLM_FINAL_SCRAP_SALE + " real, " +
            CLM_FINAL_ISSUE + " real," +
            CLM_FINAL_REJECTION + " real, " +
            CLM_FINAL_REISSUE_REJECTION + " real, " +
            CLM_FINAL_INLINEPROCESS_RETURNDAMAGE + " real, " +
            CLM_FINAL_INLINEPROCESS_RETURNSCRAP + " real, " +
            CLM_FINAL_REISSUE_REJECT + " real, " +
            CLM_FINAL_REISSUE_REWORK + " real, " +
            CLM_FINAL_REISSUE_SCRAP + " real," +
            CLM_FINAL_REISSUE_PROCESSLOSS + " real, " +
            CLM_FINAL_REISSUE_PROCESSDAMAGE + " real, " +
            CLM_FINAL_REISSUE_PROCESSSCRAP + " real, " +
            CLM_CREATEDBY_COMPANY_ID + " integer, " +
            CLM_CREATEDBY_BRANCH_ID + " integer, " +
            CLM_CREATEDBY_OUTLET_ID + " integer," +
            CLM_CREATEDBY_FRONT_ID + " integer, " +
            CLM_CREATED_USER_ID + " integer, " +
            CLM_CREATED_DT + " integer )";

    // Database fields
    private SQLiteDatabase database;
    /**
     * The helper is taken from DatabaseHelper.sharedInstance in the constructor. The database
     * field declared above receives its handle only when open() is called.
     */
    private DatabaseHelper dbHelper;

    /**
     * The constructor does not open a database. Callers must call open() before any code touches
     * the database field.
     */
    public TBL_PRODUCT_TRANSACTION_STATUS(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    /**
     * Callers must handle the declared java.sql.SQLException because it is checked. A failure
     * inside getWritableDatabase itself surfaces as Android's unchecked SQLiteException instead.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * This closes the helper, not just this class's handle. If sharedInstance hands the same
     * helper to other table classes, their open database is closed too.
     */
    public void close() {
        dbHelper.close();
    }
}
