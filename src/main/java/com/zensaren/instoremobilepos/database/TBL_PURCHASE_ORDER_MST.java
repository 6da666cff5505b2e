/*
 * Keeps a local SQLite copy of purchase order headers in sync with JSON records and reads them
 * back. The constructor gets the database helper and a sync-date tracker, and open() must run
 * before any other method, because every query goes through the database field that open() sets.
 * insertIntoSyncPurchaseOrderMst looks the record up by ID with getPurchaseOrderMstByID, then
 * inserts, updates, deletes or skips it according to its "Mode" flag, and finally records the
 * record's "CM_Date" as the table's sync date. getTBL_PURCHASE_ORDER_MSTList only writes the whole
 * table to the log.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PurchaseOrderMstModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PURCHASE_ORDER_MST {
	/**
	 * The CLM_* constants serve both as SQLite column names and as the JSON keys read during sync,
	 * so renaming one changes the schema and the key expected in incoming data at the same time.
	 */
	public static final String TBL_PURCHASE_ORDER_MST = "tbl_Purchase_Order_Mst";

	/**
	 * Receives the "CM_Date" of each processed record, keyed by this table's name, at the end of
	 * every sync call.
	 */
	TBL_SYNC_MST tbl_sync_mst;

	// Fields name
	public static final String CLM_PURCHASE_ORDER_ID = "Purchase_Order_ID";
	public static final String CLM_PURCHASE_ORDER_DATE = "Purchase_Order_Date";
	public static final String CLM_PURCHASE_ORDER_NO = "Purchase_Order_No";
	public static final String CLM_PURCHASE_ORDER_TYPE = "Purchase_Order_Type";
	public static final String CLM_ANALYTICAL_ORDER_NO = "Analytical_Order_No";
	public static final String CLM_PURCHASE_ORDER_AGAINST_TYPE = "Purchase_Order_Against_Type";
	public static final String CLM_PURCHASE_ORDER_AGAINST_ID = "Purchase_Order_Against_ID";
	public static final String CLM_SUPPLIER_ID = "Supplier_ID";
	public static final String CLM_SUPPLIER_ADDRESS_TYPE = "Supplier_Address_Type";
	public static final String CLM_CREDIT_LIMIT = "Credit_Limit";
	public static final String CLM_CREDIT_DAYS = "Credit_Days";
	public static final String CLM_PO_TO_CUSTOMER_ID = "PO_To_Customer_ID";
	public static final String CLM_CUSTOMER_ADDRESS_ID = "Customer_Address_ID";
	public static final String CLM_DELIVERY_AT = "Delivery_At";
	public static final String CLM_TOTAL_AMOUNT = "Total_Amount";
	public static final String CLM_ORDER_DISCOUNT = "Order_Discount";
	public static final String CLM_DISCOUNT_TYPE = "Discount_Type";
	public static final String CLM_DISCOUNT_VALUE = "Discount_Value";
	public static final String CLM_GROSS_AMOUNT = "Gross_Amount";
	public static final String CLM_ROUNDING_GROSS_AMT = "Rounding_Gross_Amt";
	public static final String CLM_TAX_PLAN_ID = "Tax_Plan_ID";
	public static final String CLM_TOTAL_TAX_AMOUNT = "Total_Tax_Amount";
	public static final String CLM_ROUNDING_TAX_AMT = "Rounding_Tax_Amt";
	public static final String CLM_NET_AMOUNT = "Net_Amount";
	public static final String CLM_ROUNDING_NET_AMT = "Rounding_Net_Amt";
	public static final String CLM_CURRENCY_ID = "Currency_ID";
	/**
	 * These four flag columns are declared integer; the sync method stores Boolean values in them,
	 * which Android binds as 1 or 0, and the lookup reads them back with getInt.
	 */
	public static final String CLM_IS_ACTIVE = "Is_Active";
	public static final String CLM_PO_STATUS = "PO_Status";
	public static final String CLM_IS_FINAL_APPROVED = "Is_Final_Approved";
	public static final String CLM_USED_IN_TRANSACTION_TYPE = "Used_In_Transaction_Type";
	public static final String CLM_IS_ORDER_FULFILLED = "Is_Order_Fulfilled";
	public static final String CLM_IS_ORDER_SHORT_CLOSED = "Is_Order_Short_Closed";
	/**
	 * The columns from here down to Modified_Date exist in the schema, but the sync method never
	 * writes them and the lookup never reads them, so rows inserted through this class leave them
	 * null.
	 */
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

	// Create table string
	public static final String TBL_PURCHASE_ORDER_MST_CREATE_SCRIPT = "create table "
			+ TBL_PURCHASE_ORDER_MST
			+ " ( "
			+ CLM_PURCHASE_ORDER_ID
			+ " Text PRIMARY KEY , "
			+ CLM_PURCHASE_ORDER_DATE
			+ " integer , "
			+ CLM_PURCHASE_ORDER_NO
			+ " Text, "
			+ CLM_PURCHASE_ORDER_TYPE
			+ " Text, "
			+ CLM_ANALYTICAL_ORDER_NO
			+ " Text, "
			+ CLM_PURCHASE_ORDER_AGAINST_TYPE
			+ " Text,"
			+ CLM_PURCHASE_ORDER_AGAINST_ID
			+ " Text, "
			+ CLM_SUPPLIER_ID
			+ " Text , "
			+ CLM_SUPPLIER_ADDRESS_TYPE
			+ " Text, "
			+ CLM_CREDIT_LIMIT
			+ " real, "
			+ CLM_CREDIT_DAYS
			+ " integer, "
			+ CLM_PO_TO_CUSTOMER_ID
			+ " Text,"
			+ CLM_CUSTOMER_ADDRESS_ID
			+ " Text , "
			+ CLM_DELIVERY_AT
			+ " Text , "
			+ CLM_TOTAL_AMOUNT
			+ " real, "
			+ CLM_ORDER_DISCOUNT
			+ " real, "
			+ CLM_DISCOUNT_TYPE
			+ " Text, "
			+ CLM_DISCOUNT_VALUE
			+ " real,"
			+ CLM_GROSS_AMOUNT
			+ " real, "
			+ CLM_ROUNDING_GROSS_AMT
			+ " Text,"
			+ CLM_TAX_PLAN_ID
			+ " real, "
			+ CLM_TOTAL_TAX_AMOUNT
			+ " real, "
			+ CLM_ROUNDING_TAX_AMT
			+ " real, "
			+ CLM_NET_AMOUNT
			+ " real,"
			+ CLM_ROUNDING_NET_AMT
			+ " integer , "
			+ CLM_CURRENCY_ID
			+ " integer , "
			+ CLM_IS_ACTIVE
			+ " integer, "
			+ CLM_PO_STATUS
			+ " Text, "
			+ CLM_IS_FINAL_APPROVED
			+ " integer, "
			+ CLM_USED_IN_TRANSACTION_TYPE
			+ " Text,"
			+ CLM_IS_ORDER_FULFILLED
			+ " integer, "
			+ CLM_IS_ORDER_SHORT_CLOSED
			+ " integer,"
			+ CLM_CREATEDBY_COMPANY_ID
			+ " integer, "
			+ CLM_CREATEDBY_BRANCH_ID
			+ " integer, "
			+ CLM_CREATEDBY_OUTLET_ID
			+ " integer, "
			+ CLM_CREATEDBY_FRONT_ID
			+ " integer, "
			+ CLM_CREATEDBY_POS_ID
			+ " integer, "
			+ CLM_FINANCIAL_YEAR_ID
			+ " integer, "
			+ CLM_CREATEDBY_USER_ID
			+ " Text, "
			+ CLM_CREATED_DATE
			+ " integer, "
			+ CLM_MODIFIEDBY_USER_ID
			+ " Text, "
			+ CLM_MODIFIED_DATE
			+ " integer "
			+ ")";

	/**
	 * Stays null until open() is called; every query method dereferences it directly.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	/**
	 * Only prepares the helper and the sync tracker; no database connection exists until open() is
	 * called.
	 */
	public TBL_PURCHASE_ORDER_MST(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Must run before insertIntoSyncPurchaseOrderMst, getPurchaseOrderMstByID or
	 * getTBL_PURCHASE_ORDER_MSTList, which all use the database field.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes through the helper, not the database field, so the field still points at the closed
	 * connection and open() has to run again before any further query.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Picks one of four paths from two facts, whether a row with the record's ID already exists
	 * and whether "Mode" is "D": absent and not D inserts, absent and D only logs, present and D
	 * deletes, present and not D updates. For example, a record with Mode "U" whose ID is not
	 * stored yet is inserted, so the same record can be replayed without creating a duplicate.
	 */
	public void insertIntoSyncPurchaseOrderMst(JSONObject Data)
			throws JSONException {
		// This lookup needs open() to have run, and it decides every branch below, since
		// Purchase_Order_ID is the table's primary key.
		if (getPurchaseOrderMstByID(Data.getString(CLM_PURCHASE_ORDER_ID)) == null) {
			// getString throws JSONException when "Mode" is absent, so such a record is neither
			// written nor has its sync date recorded.
			if (!Data.getString("Mode").equals("D")) {
				L.l("insert : " + Data);
				ContentValues values = new ContentValues();
				// Every value is taken as a string, and SQLite's column affinity converts numeric
				// text, so "12.5" put into a real column is stored as the number 12.5, while text
				// that does not look numeric is stored unchanged. A missing key throws
				// JSONException before the insert runs.
				values.put(CLM_PURCHASE_ORDER_ID,
						Data.getString(CLM_PURCHASE_ORDER_ID));
				values.put(CLM_PURCHASE_ORDER_DATE,
						Data.getString(CLM_PURCHASE_ORDER_DATE));
				values.put(CLM_PURCHASE_ORDER_NO,
						Data.getString(CLM_PURCHASE_ORDER_NO));
				values.put(CLM_PURCHASE_ORDER_TYPE,
						Data.getString(CLM_PURCHASE_ORDER_TYPE));
				values.put(CLM_ANALYTICAL_ORDER_NO,
						Data.getString(CLM_ANALYTICAL_ORDER_NO));
				values.put(CLM_PURCHASE_ORDER_AGAINST_TYPE,
						Data.getString(CLM_PURCHASE_ORDER_AGAINST_TYPE));
				values.put(CLM_PURCHASE_ORDER_AGAINST_ID,
						Data.getString(CLM_PURCHASE_ORDER_AGAINST_ID));
				values.put(CLM_SUPPLIER_ID, Data.getString(CLM_SUPPLIER_ID));
				values.put(CLM_SUPPLIER_ADDRESS_TYPE,
						Data.getString(CLM_SUPPLIER_ADDRESS_TYPE));
				values.put(CLM_CREDIT_LIMIT, Data.getString(CLM_CREDIT_LIMIT));
				values.put(CLM_CREDIT_DAYS, Data.getString(CLM_CREDIT_DAYS));
				values.put(CLM_PO_TO_CUSTOMER_ID,
						Data.getString(CLM_PO_TO_CUSTOMER_ID));
				values.put(CLM_CUSTOMER_ADDRESS_ID,
						Data.getString(CLM_CUSTOMER_ADDRESS_ID));
				values.put(CLM_DELIVERY_AT, Data.getString(CLM_DELIVERY_AT));
				values.put(CLM_TOTAL_AMOUNT, Data.getString(CLM_TOTAL_AMOUNT));
				values.put(CLM_ORDER_DISCOUNT,
						Data.getString(CLM_ORDER_DISCOUNT));
				values.put(CLM_DISCOUNT_TYPE, Data.getString(CLM_DISCOUNT_TYPE));
				values.put(CLM_DISCOUNT_VALUE,
						Data.getString(CLM_DISCOUNT_VALUE));
				values.put(CLM_GROSS_AMOUNT, Data.getString(CLM_GROSS_AMOUNT));
				values.put(CLM_ROUNDING_GROSS_AMT,
						Data.getString(CLM_ROUNDING_GROSS_AMT));
				values.put(CLM_TAX_PLAN_ID, Data.getString(CLM_TAX_PLAN_ID));
				values.put(CLM_TOTAL_TAX_AMOUNT,
						Data.getString(CLM_TOTAL_TAX_AMOUNT));
				values.put(CLM_ROUNDING_TAX_AMT,
						Data.getString(CLM_ROUNDING_TAX_AMT));
				values.put(CLM_NET_AMOUNT, Data.getString(CLM_NET_AMOUNT));
				values.put(CLM_ROUNDING_NET_AMT,
						Data.getString(CLM_ROUNDING_NET_AMT));
				values.put(CLM_CURRENCY_ID, Data.getString(CLM_CURRENCY_ID));
				// org.json getBoolean accepts a JSON boolean or the strings "true" and "false" and
				// throws for anything else, for example 1, so the flag columns only ever receive 1
				// or 0.
				values.put(CLM_IS_ACTIVE,
						Boolean.valueOf(Data.getBoolean(CLM_IS_ACTIVE)));
				values.put(CLM_PO_STATUS, Data.getString(CLM_PO_STATUS));
				values.put(CLM_IS_FINAL_APPROVED,
						Boolean.valueOf(Data.getBoolean(CLM_IS_FINAL_APPROVED)));
				values.put(CLM_USED_IN_TRANSACTION_TYPE,
						Data.getString(CLM_USED_IN_TRANSACTION_TYPE));
				values.put(CLM_IS_ORDER_FULFILLED,
						Boolean.valueOf(Data.getBoolean(CLM_IS_ORDER_FULFILLED)));
				values.put(CLM_IS_ORDER_SHORT_CLOSED,
						Boolean.valueOf(Data
								.getBoolean(CLM_IS_ORDER_SHORT_CLOSED)));

				// insert returns the new row ID, or -1 if SQLite rejects the row, for example on a
				// conflicting primary key; the value is only printed.
				Long id = database.insert(TBL_PURCHASE_ORDER_MST, null, values);

				System.out.println(id + " ");
			} else {
				// A delete for an ID that is not stored has nothing to remove, yet the sync date
				// is still updated below.
				L.l("Mode  D  No insert : " + Data);
			}
		} else {
			// The row exists here, so Mode "D" removes it and any other mode overwrites it with
			// the incoming values.
			if (Data.getString("Mode").toString().equals("D")) {
				L.l("Delete : " + Data);
				Log.e("id  :::", "id : " + Data.getString(CLM_PURCHASE_ORDER_ID));
				// Matches on the primary key, so at most one row is removed.
				database.delete(TBL_PURCHASE_ORDER_MST, CLM_PURCHASE_ORDER_ID
						+ " = ? ", new String[] { String.valueOf(Data
						.getString(CLM_PURCHASE_ORDER_ID)) });
			} else {
				L.l("update : " + Data);
				ContentValues values = new ContentValues();
				// The ID is written again with the same value used in the where clause, so the row
				// keeps its key, and the remaining columns are converted exactly as on insert.
				values.put(CLM_PURCHASE_ORDER_ID,
						Data.getString(CLM_PURCHASE_ORDER_ID));
				values.put(CLM_PURCHASE_ORDER_DATE,
						Data.getString(CLM_PURCHASE_ORDER_DATE));
				values.put(CLM_PURCHASE_ORDER_NO,
						Data.getString(CLM_PURCHASE_ORDER_NO));
				values.put(CLM_PURCHASE_ORDER_TYPE,
						Data.getString(CLM_PURCHASE_ORDER_TYPE));
				values.put(CLM_ANALYTICAL_ORDER_NO,
						Data.getString(CLM_ANALYTICAL_ORDER_NO));
				values.put(CLM_PURCHASE_ORDER_AGAINST_TYPE,
						Data.getString(CLM_PURCHASE_ORDER_AGAINST_TYPE));
				values.put(CLM_PURCHASE_ORDER_AGAINST_ID,
						Data.getString(CLM_PURCHASE_ORDER_AGAINST_ID));
				values.put(CLM_SUPPLIER_ID, Data.getString(CLM_SUPPLIER_ID));
				values.put(CLM_SUPPLIER_ADDRESS_TYPE,
						Data.getString(CLM_SUPPLIER_ADDRESS_TYPE));
				values.put(CLM_CREDIT_LIMIT, Data.getString(CLM_CREDIT_LIMIT));
				values.put(CLM_CREDIT_DAYS, Data.getString(CLM_CREDIT_DAYS));
				values.put(CLM_PO_TO_CUSTOMER_ID,
						Data.getString(CLM_PO_TO_CUSTOMER_ID));
				values.put(CLM_CUSTOMER_ADDRESS_ID,
						Data.getString(CLM_CUSTOMER_ADDRESS_ID));
				values.put(CLM_DELIVERY_AT, Data.getString(CLM_DELIVERY_AT));
				values.put(CLM_TOTAL_AMOUNT, Data.getString(CLM_TOTAL_AMOUNT));
				values.put(CLM_ORDER_DISCOUNT,
						Data.getString(CLM_ORDER_DISCOUNT));
				values.put(CLM_DISCOUNT_TYPE, Data.getString(CLM_DISCOUNT_TYPE));
				values.put(CLM_DISCOUNT_VALUE,
						Data.getString(CLM_DISCOUNT_VALUE));
				values.put(CLM_GROSS_AMOUNT, Data.getString(CLM_GROSS_AMOUNT));
				values.put(CLM_ROUNDING_GROSS_AMT,
						Data.getString(CLM_ROUNDING_GROSS_AMT));
				values.put(CLM_TAX_PLAN_ID, Data.getString(CLM_TAX_PLAN_ID));
				values.put(CLM_TOTAL_TAX_AMOUNT,
						Data.getString(CLM_TOTAL_TAX_AMOUNT));
				values.put(CLM_ROUNDING_TAX_AMT,
						Data.getString(CLM_ROUNDING_TAX_AMT));
				values.put(CLM_NET_AMOUNT, Data.getString(CLM_NET_AMOUNT));
				values.put(CLM_ROUNDING_NET_AMT,
						Data.getString(CLM_ROUNDING_NET_AMT));
				values.put(CLM_CURRENCY_ID, Data.getString(CLM_CURRENCY_ID));
				values.put(CLM_IS_ACTIVE,
						Boolean.valueOf(Data.getBoolean(CLM_IS_ACTIVE)));
				values.put(CLM_PO_STATUS, Data.getString(CLM_PO_STATUS));
				values.put(CLM_IS_FINAL_APPROVED,
						Boolean.valueOf(Data.getBoolean(CLM_IS_FINAL_APPROVED)));
				values.put(CLM_USED_IN_TRANSACTION_TYPE,
						Data.getString(CLM_USED_IN_TRANSACTION_TYPE));
				values.put(CLM_IS_ORDER_FULFILLED,
						Boolean.valueOf(Data.getBoolean(CLM_IS_ORDER_FULFILLED)));
				values.put(CLM_IS_ORDER_SHORT_CLOSED,
						Boolean.valueOf(Data
								.getBoolean(CLM_IS_ORDER_SHORT_CLOSED)));
				// update returns the number of rows changed, which is 0 or 1 because the match is
				// on the primary key; it is only printed.
				int id = database.update(TBL_PURCHASE_ORDER_MST, values,
						CLM_PURCHASE_ORDER_ID + " = ? ", new String[] { String
								.valueOf(Data.getString(CLM_PURCHASE_ORDER_ID)) });
				System.out.println(id + " ");
			}
		}
		// Runs after every branch, including the skipped delete. If "CM_Date" is missing, the
		// JSONException is thrown after the row has already been written or deleted.
		tbl_sync_mst.UpdateSyncDate(TBL_PURCHASE_ORDER_MST, Data
				.getString("CM_Date"));
	}

	/**
	 * Returns the row with the given ID as a model, or null when no row matches. It is also the
	 * existence check that insertIntoSyncPurchaseOrderMst relies on, and it needs open() to have
	 * run first.
	 */
	public PurchaseOrderMstModel getPurchaseOrderMstByID(String Id) {
		PurchaseOrderMstModel mstModel = null;
		
		// The ID is passed as a bound argument rather than spliced into the SQL. A null Id becomes
		// the text "null" through String.valueOf and only matches a row whose ID is literally that
		// text.
		Cursor cur = database.rawQuery(
				"select * from " + TBL_PURCHASE_ORDER_MST + " WHERE "
						+ CLM_PURCHASE_ORDER_ID + " = ?",
				new String[] { String.valueOf(Id) });

		// The primary key allows at most one matching row, so the loop normally runs once. Each
		// pass builds a new model, so the last row read would win, and mstModel stays null when
		// the cursor is empty.
		if (cur != null && cur.moveToFirst()) {
			do {
				mstModel=new PurchaseOrderMstModel();
				mstModel.setPurchase_Order_ID(cur
						.getString(cur
								.getColumnIndex(CLM_PURCHASE_ORDER_ID)));
				mstModel.setPurchase_Order_Date(cur
						.getString(cur
								.getColumnIndex(CLM_PURCHASE_ORDER_DATE)));
				mstModel.setPurchase_Order_No(cur
						.getString(cur
								.getColumnIndex(CLM_PURCHASE_ORDER_NO)));
				mstModel.setPurchase_Order_Type(cur
						.getString(cur
								.getColumnIndex(CLM_PURCHASE_ORDER_TYPE)));
				mstModel.setAnalytical_Order_No(cur
						.getString(cur
								.getColumnIndex(CLM_ANALYTICAL_ORDER_NO)));
				mstModel.setPurchase_Order_Against_Type(cur
						.getString(cur
								.getColumnIndex(CLM_PURCHASE_ORDER_AGAINST_TYPE)));
				mstModel.setPurchase_Order_Against_ID(cur
						.getString(cur
								.getColumnIndex(CLM_PURCHASE_ORDER_AGAINST_ID)));
				mstModel.setSupplier_ID(cur
						.getString(cur
								.getColumnIndex(CLM_SUPPLIER_ID)));
				mstModel.setSupplier_Address_Type(cur
						.getString(cur
								.getColumnIndex(CLM_SUPPLIER_ADDRESS_TYPE)));
				// Credit_Limit is a real column read as a string, so a stored "5000" that affinity
				// turned into 5000.0 comes back as "5000.0".
				mstModel.setCredit_Limit(cur
						.getString(cur
								.getColumnIndex(CLM_CREDIT_LIMIT)));
				// getInt returns 0 for a null value, so a missing Credit_Days looks the same as
				// zero days.
				mstModel.setCredit_Days(cur
						.getInt(cur
								.getColumnIndex(CLM_CREDIT_DAYS)));
				mstModel.setPO_To_Customer_ID(cur
						.getString(cur
								.getColumnIndex(CLM_PO_TO_CUSTOMER_ID)));
				mstModel.setCustomer_Address_ID(cur
						.getString(cur
								.getColumnIndex(CLM_CUSTOMER_ADDRESS_ID)));
				mstModel.setDelivery_At(cur
						.getString(cur
								.getColumnIndex(CLM_DELIVERY_AT)));
				mstModel.setTotal_Amount(cur
						.getString(cur
								.getColumnIndex(CLM_TOTAL_AMOUNT)));
				mstModel.setOrder_Discount(cur
						.getString(cur
								.getColumnIndex(CLM_ORDER_DISCOUNT)));
				mstModel.setDiscount_Type(cur
						.getString(cur
								.getColumnIndex(CLM_DISCOUNT_TYPE)));
				mstModel.setDiscount_Value(cur
						.getString(cur
								.getColumnIndex(CLM_DISCOUNT_VALUE)));
				mstModel.setGross_Amount(cur
						.getString(cur
								.getColumnIndex(CLM_GROSS_AMOUNT)));
				mstModel.setRounding_Gross_Amt(cur
						.getString(cur
								.getColumnIndex(CLM_ROUNDING_GROSS_AMT)));
				mstModel.setTax_Plan_ID(cur
						.getString(cur
								.getColumnIndex(CLM_TAX_PLAN_ID)));
				mstModel.setTotal_Tax_Amount(cur
						.getString(cur
								.getColumnIndex(CLM_TOTAL_TAX_AMOUNT)));
				mstModel.setRounding_Tax_Amt(cur
						.getString(cur
								.getColumnIndex(CLM_ROUNDING_TAX_AMT)));
				mstModel.setNet_Amount(cur
						.getString(cur
								.getColumnIndex(CLM_NET_AMOUNT)));
				mstModel.setRounding_Net_Amt(cur
						.getString(cur
								.getColumnIndex(CLM_ROUNDING_NET_AMT)));
				mstModel.setCurrency_ID(cur
						.getInt(cur
								.getColumnIndex(CLM_CURRENCY_ID)));
				// Reads back the 1 or 0 that the sync method stored from the Boolean flag.
				mstModel.setIs_Active(cur
						.getInt(cur
								.getColumnIndex(CLM_IS_ACTIVE)));
				mstModel.setPO_Status(cur
						.getString(cur
								.getColumnIndex(CLM_PO_STATUS)));
				mstModel.setIs_Final_Approved(cur
						.getInt(cur
								.getColumnIndex(CLM_IS_FINAL_APPROVED)));
				mstModel.setUsed_In_Transaction_Type(cur
						.getString(cur
								.getColumnIndex(CLM_USED_IN_TRANSACTION_TYPE)));
				mstModel.setIs_Order_Fulfilled(cur
						.getInt(cur
								.getColumnIndex(CLM_IS_ORDER_FULFILLED)));
				mstModel.setIs_Order_Short_Closed(cur
						.getInt(cur
								.getColumnIndex(CLM_IS_ORDER_SHORT_CLOSED)));
			} while (cur.moveToNext());
		}
		// The model already holds copies of all the column values, so closing the cursor before
		// returning does not affect the result.
		cur.close();
		return mstModel;
	}

	/**
	 * Returns nothing. It only writes every row of the table to the log through
	 * DatabaseUtils.dumpCursorToString, so its cost grows with the table size.
	 */
	public void getTBL_PURCHASE_ORDER_MSTList() {

		Cursor c = database.rawQuery("select * from "
				+ TBL_PURCHASE_ORDER_MST, null);
		L.l("getTBL_PURCHASE_ORDER_MSTList : "
				+ DatabaseUtils.dumpCursorToString(c));
	}

}
