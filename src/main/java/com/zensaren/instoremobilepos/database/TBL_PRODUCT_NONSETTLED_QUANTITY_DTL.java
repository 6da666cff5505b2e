/*
 * Declares the schema of a local SQLite table of non-settled product quantities per transaction,
 * and opens and closes the database through DatabaseHelper. The class holds no methods that read
 * or write rows, so callers use the column constants and create script with the database obtained
 * by open(). The CreatedBy_ and Created_User_ID columns are integer, while Created_DT is text.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public class TBL_PRODUCT_NONSETTLED_QUANTITY_DTL {

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	TBL_SYNC_MST tbl_sync_mst;
	public static  final String TBL_PRODUCT_NONSETTLED_QUANTITY_DTL = "tbl_Product_NonSettled_Quantity_Dtl";
	public static  final String CLM_PRODUCT_NONSETTLED_QUANTITY_ID = "Product_NonSettled_Quantity_ID";
	public static  final String CLM_SYS_DATE = "Sys_Date";
	public static  final String CLM_TRANSACTION_TYPE = "Transaction_Type";
	public static  final String CLM_TRANSACTION_NAME = "Transaction_Name";
	public static  final String CLM_TRANSACTION_ID = "Transaction_ID";
	public static  final String CLM_TRANSACTION_NUMBER = "Transaction_Number";
	public static  final String CLM_TRANSACTION_DATE = "Transaction_Date";
	public static  final String CLM_PRODUCT_ID = "Product_ID";
	public static  final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID = "Product_Specification_Combination_ID";
	public static  final String CLM_TRANSACTION_QTY = "Transaction_Qty";
	public static  final String CLM_TRANSACTION_UNIT_ID = "Transaction_Unit_ID";
	public static  final String CLM_NON_SETTLED_QTY = "Non_Settled_Qty";
	public static  final String CLM_PENDING_NON_SETTLED_QTY = "Pending_Non_Settled_Qty";
	public static  final String CLM_CREATEDBY_COMPANY_ID = "CreatedBy_Company_ID";
	public static  final String CLM_CREATEDBY_BRANCH_ID = "CreatedBy_Branch_ID";
	public static  final String CLM_CREATEDBY_OUTLET_ID = "CreatedBy_Outlet_ID";
	public static  final String CLM_CREATEDBY_FRONT_ID = "CreatedBy_Front_ID";
	public static  final String CLM_CREATED_USER_ID = "Created_User_ID";
	public static  final String CLM_CREATED_DT = "Created_DT";

	/**
	 * Because the id column is declared "integer primary key", SQLite makes it an alias of the
	 * rowid, so an insert without an id gets the next id automatically. Quantities are real, and
	 * Sys_Date and Transaction_Date are integer.
	 */
	public static final String TBL_PRODUCT_NONSETTLED_QUANTITY_DTL_CREATE_SCRIPT = "create table "
			+ TBL_PRODUCT_NONSETTLED_QUANTITY_DTL
			+ " ( "
			+ CLM_PRODUCT_NONSETTLED_QUANTITY_ID
			+ " integer primary key, "
			+ CLM_SYS_DATE
			+ " integer , "
			+ CLM_TRANSACTION_TYPE
			+ " Text, "
			+ CLM_TRANSACTION_NAME
			+ " Text, "
			+ CLM_TRANSACTION_ID
			+ " Text, "
			+ CLM_TRANSACTION_NUMBER
			+ " Text, "
			+ CLM_TRANSACTION_DATE
			+ " integer, "
			+ CLM_PRODUCT_ID
			+ " Text, "
			+ CLM_PRODUCT_SPECIFICATION_COMBINATION_ID
			+ " integer,"
			+ CLM_TRANSACTION_QTY
			+ " real, "
			+ CLM_TRANSACTION_UNIT_ID
			+ " Text, "
			+ CLM_NON_SETTLED_QTY
			+ " real, "
			+ CLM_PENDING_NON_SETTLED_QTY
			+ " real, "
			+ CLM_CREATEDBY_COMPANY_ID
			+ " integer, "
			+ CLM_CREATEDBY_BRANCH_ID
			+ " integer, "
			+ CLM_CREATEDBY_OUTLET_ID
			+ " integer,"
			+ CLM_CREATEDBY_FRONT_ID
			+ " integer, "
			+ CLM_CREATED_USER_ID
			+ " integer, "
			+ CLM_CREATED_DT + " Text )";
	

	
	public TBL_PRODUCT_NONSETTLED_QUANTITY_DTL(Context context){
		
		// Only obtains the helper; open() must still run before the database field is usable.
		dbHelper=DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}
	
	/**
	 * Declares the checked java.sql.SQLException, so callers must catch or declare it even though
	 * getWritableDatabase does not throw it.
	 */
	public void open() throws SQLException {
		database=dbHelper.getWritableDatabase();
	}
	public void close()
	{
		// Closes the database through the helper, leaving the database field pointing at a closed
		// database until open() runs again.
		dbHelper.close();
	}
}
