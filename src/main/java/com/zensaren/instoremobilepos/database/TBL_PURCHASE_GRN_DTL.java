/*
 * Mirrors purchase goods-received-note detail rows from a sync feed into a local SQLite table and
 * reads single rows back. A caller first calls open() to get a writable handle. It then passes
 * each JSON record to insertIntoSyncPurchaseGRNDtl, which looks the row up by its three-part key
 * through getPurchaseGRN_DTL_ID and then inserts, updates or deletes according to the record's
 * "Mode" field. After each record, the table's last-sync stamp in the sync master table is moved
 * to the record's "CM_Date". The column-name constants serve both as SQL column names and as the
 * keys read from the incoming JSON.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PurchaseGRNDtlModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps its own database field. That field stays null until open() runs, and both
 * data methods depend on it.
 */
public class TBL_PURCHASE_GRN_DTL {
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;

	public TBL_PURCHASE_GRN_DTL(Context context) {
		// Only the helper is obtained here. No database is opened yet, so open() must still be
		// called before any read or write.
		dbHelper = DatabaseHelper.sharedInstance(context);
		// Sync master wrapper, used at the end of every processed record to store this table's
		// latest sync date.
		tbl_sync_mst = new TBL_SYNC_MST(context);

	}
	/**
	 * Declared after the constructor but assigned inside it, so it is set before any method can
	 * use it.
	 */
	TBL_SYNC_MST tbl_sync_mst;

//	CONSTANTS:

	public static final String TBL_PURCHASE_GRN_DTL = "tbl_Purchase_GRN_Dtl";

	/**
	 * Every CLM_ value is both a column name in the create script and a key read with getString
	 * from the sync JSON. Renaming one therefore changes the schema and the expected payload key
	 * together.
	 */
	public static final String CLM_PURCHASE_GRN_DTL_ID = "Purchase_GRN_Dtl_ID";
	public static final String CLM_PURCHASE_GRN_ID = "Purchase_GRN_ID";
	public static final String CLM_CATEGORY_ID = "Category_ID";
	public static final String CLM_PRODUCT_ID = "Product_ID";
	public static final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID = "Product_Specification_Combination_ID";
	public static final String CLM_PO_DTL_ID = "PO_Dtl_ID";
	public static final String CLM_PO_QTY = "PO_Qty";
	public static final String CLM_BALANCE_QTY = "Balance_Qty";
	public static final String CLM_SUPPLIER_CHALLAN_QTY = "Supplier_Challan_Qty";
	public static final String CLM_INWARD_QTY = "Inward_Qty";
	public static final String CLM_UNIT_ID = "Unit_ID";
	public static final String CLM_REJECTED_QTY = "Rejected_Qty";
	public static final String CLM_SCRAP_QTY = "Scrap_Qty";
	/**
	 * The constant name says "Updated" but the stored column and the JSON key are both
	 * "Inventory_Update_Qty". Only the string value matters to SQLite and to the JSON lookup.
	 */
	public static final String CLM_INVENTORY_UPDATED_QTY = "Inventory_Update_Qty";
	public static final String CLM_BASE_UNIT_QTY = "Base_Unit_Qty";
	public static final String CLM_PRICE = "Price";
	public static final String CLM_RECEIVED_WAREHOUSE_ID = "Received_Warehouse_ID";

	public static final String CLM_PRICE_REF_TRANSACTION_TYPE = "Price_Ref_Transaction_Type";
	public static final String CLM_PRICE_REF_TRANSACTION_ID = "Price_Ref_Transaction_ID";
	public static final String CLM_DATE_AS_PER_TRANSACTION = "Date_As_Per_Transaction";
	public static final String CLM_PRICE_AS_PER_TRANSACTION = "Price_As_Per_Transaction";
	public static final String CLM_VALUE_AS_PER_TRANSACTION = "Value_As_Per_Transaction";
	public static final String CLM_VARIANCE_PERCENT = "Variance_Percent";
	public static final String CLM_PRICE_CURRENCY_ID = "Price_Currency_ID";
    public static final String CLM_PRICE_BASE_CURRENCY = "Price_Base_Currency";
	public static final String CLM_PRICE_BASE_CURRENCY_ID = "Price_Base_Currency_ID";
	public static final String CLM_ROW_TOTAL = "Row_Total";
	public static final String CLM_DISCOUNT_TYPE 	= "Discount_Type";
	public static final String CLM_DISCOUNT_VALUE 	= "Discount_Value";
	public static final String CLM_LINE_DISCOUNT 	= "Line_Discount";
	public static final String CLM_EACH_RATE_POST_DISCOUNT 	= "Each_Rate_Post_Discount";
	public static final String CLM_FINAL_ROW_TOTAL	= "Final_Row_Total";
	public static final String CLM_VOUCHER_DISCOUNT_PERCENT = "Voucher_Discount_Percent";
	public static final String CLM_EACH_RATE_POST_VOUCHER_DISCOUNT = "Each_Rate_Post_Voucher_Discount";
	public static final String CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT = "Row_Total_Post_Voucher_Discount";
	public static final String CLM_TAX_ROWS	= "Tax_Rows";
	public static final String CLM_NET_TOTAL = "Net_Total";
	public static final String CLM_DELIVERY_BY_DATE = "Delivery_By_Date";
	public static final String CLM_DELIVERY_DATE_DIFFERENCE = "Delivery_Date_Difference";
	public static final String CLM_IS_UPLOADED = "Is_Uploaded";


	/**
	 * The primary key is the triple of detail ID, GRN ID and category ID, not the detail ID alone.
	 * The same detail ID can therefore exist under a different GRN or category. Columns declared
	 * real or integer get numeric affinity, so text such as "12.50" written by the sync code is
	 * stored as the number 12.5. Columns declared Text keep the string exactly as sent.
	 */
	public static final String TBL_PURCHASE_GRN_DTL_CREATE_SCRIPT = "create table "
			+ TBL_PURCHASE_GRN_DTL + " ( "
			+ CLM_PURCHASE_GRN_DTL_ID + " integer, "
			+ CLM_PURCHASE_GRN_ID + " Text , "
			+ CLM_CATEGORY_ID + " Text, "
			+ CLM_PRODUCT_ID + " Text, "
			+ CLM_PRODUCT_SPECIFICATION_COMBINATION_ID + " integer, "
			+ CLM_PO_DTL_ID + " integer,"
            + CLM_PO_QTY + " real, "
			+ CLM_BALANCE_QTY + " real , "
            + CLM_SUPPLIER_CHALLAN_QTY + " real, "
			+ CLM_INWARD_QTY + " real, "
			+ CLM_UNIT_ID + " Text, "
			+ CLM_REJECTED_QTY + " real,"
			+ CLM_SCRAP_QTY + " real , "
			+ CLM_INVENTORY_UPDATED_QTY + " real , "
			+ CLM_BASE_UNIT_QTY + " real, "
			+ CLM_PRICE + " real, "
			+ CLM_RECEIVED_WAREHOUSE_ID + " Text, "
			+ CLM_PRICE_REF_TRANSACTION_TYPE + " Text,"
			+ CLM_PRICE_REF_TRANSACTION_ID + " Text, "
			+ CLM_DATE_AS_PER_TRANSACTION + " integer,"
			+ CLM_PRICE_AS_PER_TRANSACTION + " real, "
			+ CLM_VALUE_AS_PER_TRANSACTION + " Text, "
			+ CLM_VARIANCE_PERCENT + " real, "
			+ CLM_PRICE_CURRENCY_ID + " integer,"
			+ CLM_PRICE_BASE_CURRENCY + " real , "
			+ CLM_PRICE_BASE_CURRENCY_ID + " integer , "
			+ CLM_ROW_TOTAL + " real, "
			+ CLM_DISCOUNT_TYPE + " Text, "
			+ CLM_DISCOUNT_VALUE + " real, "
			+ CLM_LINE_DISCOUNT + " real,"
			+ CLM_EACH_RATE_POST_DISCOUNT + " real, "
			+ CLM_FINAL_ROW_TOTAL + " real,"
			+ CLM_VOUCHER_DISCOUNT_PERCENT + " real , "
			+ CLM_EACH_RATE_POST_VOUCHER_DISCOUNT + " real , "
			+ CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT + " real, "
			+ CLM_TAX_ROWS + " real, "
			+ CLM_NET_TOTAL + " real, "
			+ CLM_DELIVERY_BY_DATE + " integer,"
			+ CLM_DELIVERY_DATE_DIFFERENCE + " integer, "
			+ CLM_IS_UPLOADED + " integer,"
			+ "PRIMARY KEY (" + CLM_PURCHASE_GRN_DTL_ID
			+ "," + CLM_PURCHASE_GRN_ID
			+ "," + CLM_CATEGORY_ID + "))";

	/**
	 * Must run before insertIntoSyncPurchaseGRNDtl or getPurchaseGRN_DTL_ID. Until it runs,
	 * database is null and either call fails with a NullPointerException.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes through the helper but leaves the database field pointing at the old handle. Call
	 * open() again before reusing this object.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Applies one sync record. An existing row with Mode "D" is deleted, and a missing row with
	 * "D" is only logged. Any other Mode inserts the row when it is missing and overwrites it when
	 * present. Every column key, plus "Mode" and "CM_Date", must be in the JSON, or getString
	 * throws JSONException. "CM_Date" is read only at the very end, so a record lacking it still
	 * changes the table but throws before the sync stamp moves.
	 */
	public void insertIntoSyncPurchaseGRNDtl(JSONObject jsonObject)
			throws JSONException {
		// The three key values are read from the JSON as text. They are used first to decide the
		// branch and again later in the delete or update WHERE clause.
		PurchaseGRNDtlModel purchaseGRNDtlModel = getPurchaseGRN_DTL_ID(jsonObject
						.getString(CLM_PURCHASE_GRN_DTL_ID), jsonObject
				.getString(CLM_PURCHASE_GRN_ID), jsonObject
				.getString(CLM_CATEGORY_ID));
		// A null model means no row currently has this key triple, so only an insert or a skip is
		// possible here.
		if (purchaseGRNDtlModel == null) {
			// Mode is compared exactly with "D". Any other value, including a lowercase "d" or an
			// empty string, takes the insert path.
			if (!jsonObject.getString("Mode").equals("D")) {

				L.l("insert : " + jsonObject);
				ContentValues values = new ContentValues();
				// Every value is put as a string, including numeric fields. Column affinity then
				// converts numeric text for the real and integer columns.
				values.put(CLM_PURCHASE_GRN_DTL_ID, jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID));
				values.put(CLM_PURCHASE_GRN_ID, jsonObject.getString(CLM_PURCHASE_GRN_ID));
				values.put(CLM_CATEGORY_ID, jsonObject.getString(CLM_CATEGORY_ID));
				values.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));
				values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID, jsonObject.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
                values.put(CLM_PO_DTL_ID, jsonObject.getString(CLM_PO_DTL_ID));
                values.put(CLM_PO_QTY, jsonObject.getString(CLM_PO_QTY));
				values.put(CLM_BALANCE_QTY, jsonObject.getString(CLM_BALANCE_QTY));
                values.put(CLM_SUPPLIER_CHALLAN_QTY, jsonObject.getString(CLM_SUPPLIER_CHALLAN_QTY));
				values.put(CLM_INWARD_QTY, jsonObject.getString(CLM_INWARD_QTY));
				values.put(CLM_UNIT_ID, jsonObject.getString(CLM_UNIT_ID));
				values.put(CLM_REJECTED_QTY, jsonObject.getString(CLM_REJECTED_QTY));
				values.put(CLM_SCRAP_QTY, jsonObject.getString(CLM_SCRAP_QTY));
                values.put(CLM_INVENTORY_UPDATED_QTY, jsonObject.getString(CLM_INVENTORY_UPDATED_QTY));
				values.put(CLM_BASE_UNIT_QTY, jsonObject.getString(CLM_BASE_UNIT_QTY));
				values.put(CLM_PRICE, jsonObject.getString(CLM_PRICE));
				values.put(CLM_RECEIVED_WAREHOUSE_ID, jsonObject.getString(CLM_RECEIVED_WAREHOUSE_ID));
                values.put(CLM_PRICE_REF_TRANSACTION_TYPE, jsonObject.getString(CLM_PRICE_REF_TRANSACTION_TYPE));
				values.put(CLM_PRICE_REF_TRANSACTION_ID, jsonObject.getString(CLM_PRICE_REF_TRANSACTION_ID));
                values.put(CLM_DATE_AS_PER_TRANSACTION, jsonObject.getString(CLM_DATE_AS_PER_TRANSACTION));
				values.put(CLM_PRICE_AS_PER_TRANSACTION, jsonObject.getString(CLM_PRICE_AS_PER_TRANSACTION));
				values.put(CLM_VALUE_AS_PER_TRANSACTION, jsonObject.getString(CLM_VALUE_AS_PER_TRANSACTION));
				values.put(CLM_VARIANCE_PERCENT, jsonObject.getString(CLM_VARIANCE_PERCENT));
				values.put(CLM_PRICE_CURRENCY_ID, jsonObject.getString(CLM_PRICE_CURRENCY_ID));
                values.put(CLM_PRICE_BASE_CURRENCY, jsonObject.getString(CLM_PRICE_BASE_CURRENCY));
				values.put(CLM_PRICE_BASE_CURRENCY_ID, jsonObject.getString(CLM_PRICE_BASE_CURRENCY_ID));
				values.put(CLM_ROW_TOTAL, jsonObject.getString(CLM_ROW_TOTAL));
                values.put(CLM_DISCOUNT_TYPE, jsonObject.getString(CLM_DISCOUNT_TYPE));
				values.put(CLM_DISCOUNT_VALUE, jsonObject.getString(CLM_DISCOUNT_VALUE));
				values.put(CLM_LINE_DISCOUNT, jsonObject.getString(CLM_LINE_DISCOUNT));
				values.put(CLM_EACH_RATE_POST_DISCOUNT, jsonObject.getString(CLM_EACH_RATE_POST_DISCOUNT));
				values.put(CLM_FINAL_ROW_TOTAL, jsonObject.getString(CLM_FINAL_ROW_TOTAL));
                values.put(CLM_VOUCHER_DISCOUNT_PERCENT, jsonObject.getString(CLM_VOUCHER_DISCOUNT_PERCENT));
				values.put(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT, jsonObject.getString(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT));
				values.put(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT, jsonObject.getString(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT));
				values.put(CLM_TAX_ROWS, jsonObject.getString(CLM_TAX_ROWS));
				values.put(CLM_NET_TOTAL, jsonObject.getString(CLM_NET_TOTAL));
                values.put(CLM_DELIVERY_BY_DATE, jsonObject.getString(CLM_DELIVERY_BY_DATE));
				values.put(CLM_DELIVERY_DATE_DIFFERENCE, jsonObject.getString(CLM_DELIVERY_DATE_DIFFERENCE));

				// Returns the new rowid, or -1 when SQLite rejects the row, for example on a
				// duplicate key. Here the result is only printed.
				Long l = database.insert(TBL_PURCHASE_GRN_DTL, null, values);
				System.out.println(l + " ");
			} else {
				L.l("Mode  D  No insert : " + jsonObject);
			}
		} else {
			// The row exists. "D" removes it, and every other Mode rewrites it with the record's
			// values.
			if (jsonObject.getString("Mode").toString().equals("D")) {
				L.l("Delete : " + jsonObject);
				Log.e("id  :::", "id : " + jsonObject
						.getString(CLM_PURCHASE_GRN_DTL_ID));

				// The WHERE clause matches on the full key triple, so only the single row found by
				// the earlier lookup is removed.
				database.delete(
						TBL_PURCHASE_GRN_DTL,
						CLM_PURCHASE_GRN_DTL_ID + " = ? AND "
						+ CLM_PURCHASE_GRN_ID + " = ? AND "
						+ CLM_CATEGORY_ID + " = ?",
						new String[]{String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID)),
								String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_ID)), String.valueOf(jsonObject.getString(CLM_CATEGORY_ID))});

			} else {
				L.l("update : " + jsonObject);
				ContentValues values = new ContentValues();
				// The three key columns are written back with the same values used in the WHERE
				// clause below. The row's key therefore stays unchanged.
				values.put(CLM_PURCHASE_GRN_DTL_ID, jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID));
				values.put(CLM_PURCHASE_GRN_ID, jsonObject.getString(CLM_PURCHASE_GRN_ID));
				values.put(CLM_CATEGORY_ID, jsonObject.getString(CLM_CATEGORY_ID));
				values.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));
				values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID, jsonObject.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
                values.put(CLM_PO_DTL_ID, jsonObject.getString(CLM_PO_DTL_ID));
                values.put(CLM_PO_QTY, jsonObject.getString(CLM_PO_QTY));
				values.put(CLM_BALANCE_QTY, jsonObject.getString(CLM_BALANCE_QTY));
                values.put(CLM_SUPPLIER_CHALLAN_QTY, jsonObject.getString(CLM_SUPPLIER_CHALLAN_QTY));
				values.put(CLM_INWARD_QTY, jsonObject.getString(CLM_INWARD_QTY));
				values.put(CLM_UNIT_ID, jsonObject.getString(CLM_UNIT_ID));
				values.put(CLM_REJECTED_QTY, jsonObject.getString(CLM_REJECTED_QTY));
				values.put(CLM_SCRAP_QTY, jsonObject.getString(CLM_SCRAP_QTY));
                values.put(CLM_INVENTORY_UPDATED_QTY, jsonObject.getString(CLM_INVENTORY_UPDATED_QTY));
				values.put(CLM_BASE_UNIT_QTY, jsonObject.getString(CLM_BASE_UNIT_QTY));
				values.put(CLM_PRICE, jsonObject.getString(CLM_PRICE));
				values.put(CLM_RECEIVED_WAREHOUSE_ID, jsonObject.getString(CLM_RECEIVED_WAREHOUSE_ID));
                values.put(CLM_PRICE_REF_TRANSACTION_TYPE, jsonObject.getString(CLM_PRICE_REF_TRANSACTION_TYPE));
				values.put(CLM_PRICE_REF_TRANSACTION_ID, jsonObject.getString(CLM_PRICE_REF_TRANSACTION_ID));
                values.put(CLM_DATE_AS_PER_TRANSACTION, jsonObject.getString(CLM_DATE_AS_PER_TRANSACTION));
				values.put(CLM_PRICE_AS_PER_TRANSACTION, jsonObject.getString(CLM_PRICE_AS_PER_TRANSACTION));
				values.put(CLM_VALUE_AS_PER_TRANSACTION, jsonObject.getString(CLM_VALUE_AS_PER_TRANSACTION));
				values.put(CLM_VARIANCE_PERCENT, jsonObject.getString(CLM_VARIANCE_PERCENT));
				values.put(CLM_PRICE_CURRENCY_ID, jsonObject.getString(CLM_PRICE_CURRENCY_ID));
                values.put(CLM_PRICE_BASE_CURRENCY, jsonObject.getString(CLM_PRICE_BASE_CURRENCY));
				values.put(CLM_PRICE_BASE_CURRENCY_ID, jsonObject.getString(CLM_PRICE_BASE_CURRENCY_ID));
				values.put(CLM_ROW_TOTAL, jsonObject.getString(CLM_ROW_TOTAL));
                values.put(CLM_DISCOUNT_TYPE, jsonObject.getString(CLM_DISCOUNT_TYPE));
				values.put(CLM_DISCOUNT_VALUE, jsonObject.getString(CLM_DISCOUNT_VALUE));
				values.put(CLM_LINE_DISCOUNT, jsonObject.getString(CLM_LINE_DISCOUNT));
				values.put(CLM_EACH_RATE_POST_DISCOUNT, jsonObject.getString(CLM_EACH_RATE_POST_DISCOUNT));
				values.put(CLM_FINAL_ROW_TOTAL, jsonObject.getString(CLM_FINAL_ROW_TOTAL));
                values.put(CLM_VOUCHER_DISCOUNT_PERCENT, jsonObject.getString(CLM_VOUCHER_DISCOUNT_PERCENT));
				values.put(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT, jsonObject.getString(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT));
				values.put(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT, jsonObject.getString(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT));
				values.put(CLM_TAX_ROWS, jsonObject.getString(CLM_TAX_ROWS));
				values.put(CLM_NET_TOTAL, jsonObject.getString(CLM_NET_TOTAL));
                values.put(CLM_DELIVERY_BY_DATE, jsonObject.getString(CLM_DELIVERY_BY_DATE));
				values.put(CLM_DELIVERY_DATE_DIFFERENCE, jsonObject.getString(CLM_DELIVERY_DATE_DIFFERENCE));


				// Returns the number of rows changed. Because the key triple is unique and the
				// lookup just found the row, this is normally 1.
				int i = database.update(
						TBL_PURCHASE_GRN_DTL,
						values,
						CLM_PURCHASE_GRN_DTL_ID + " = ? AND "
							+ CLM_PURCHASE_GRN_ID + " = ? AND "
							+ CLM_CATEGORY_ID + " = ?",
						new String[]{String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID)),
								String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_ID)),
								String.valueOf(jsonObject.getString(CLM_CATEGORY_ID))}
				);
				System.out.println(i + " ");

			}
		}
		// Runs after all four branches, including the "D"-on-missing-row case that writes nothing.
		// The sync stamp therefore advances for every record processed without an exception.
		tbl_sync_mst.UpdateSyncDate(TBL_PURCHASE_GRN_DTL, jsonObject
				.getString("CM_Date"));
	}

	/* Get the PurchaseGRN DTL row matching the given keys, or null if there is none */
	public PurchaseGRNDtlModel getPurchaseGRN_DTL_ID(String strDTLID, String strPurchaseGRNID,String strCategoryID) {
		// The query is parameterised on the key triple. String.valueOf turns a null argument into
		// the text "null" rather than SQL NULL, so a null key never matches a row whose column is
		// NULL.
		Cursor cursorDB = database
				.rawQuery("select * from " + TBL_PURCHASE_GRN_DTL
						+ " WHERE "
						+ CLM_PURCHASE_GRN_DTL_ID + " = ? AND "
						+ CLM_PURCHASE_GRN_ID + " = ? AND "
						+ CLM_CATEGORY_ID + " = ?",
						new String[]{String.valueOf(strDTLID),
								String.valueOf(strPurchaseGRNID),
								String.valueOf(strCategoryID)});

		// Stays null when the cursor is empty, and null tells the caller the row does not exist.
		PurchaseGRNDtlModel purchaseGRNDtlModel = null;
		// The composite primary key allows at most one matching row, so the loop body runs at most
		// once. If it ever ran more than once, each pass would replace the model and the last row
		// would win.
		if (cursorDB != null && cursorDB.moveToFirst()) {
			do {
				purchaseGRNDtlModel = new PurchaseGRNDtlModel();
				// Columns declared integer are read with getInt, and all others with getString.
				// Real columns therefore come back as SQLite's text form of the stored number, for
				// example 12.5 as "12.5".
				purchaseGRNDtlModel.setPurchase_GRN_Dtl_ID(cursorDB.getInt(cursorDB.getColumnIndex(CLM_PURCHASE_GRN_DTL_ID)));
				purchaseGRNDtlModel.setPurchase_GRN_ID(cursorDB.getString(cursorDB.getColumnIndex(CLM_PURCHASE_GRN_ID)));
				purchaseGRNDtlModel.setCategory_ID(cursorDB.getString(cursorDB.getColumnIndex(CLM_CATEGORY_ID)));
				purchaseGRNDtlModel.setProduct_ID(cursorDB.getString(cursorDB.getColumnIndex(CLM_PRODUCT_ID)));
				purchaseGRNDtlModel.setProduct_Specification_Combination_ID(cursorDB.getInt(cursorDB.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
				purchaseGRNDtlModel.setProduct_Specification_Combination_ID(cursorDB.getInt(cursorDB.getColumnIndex(CLM_PO_DTL_ID)));
				purchaseGRNDtlModel.setPO_Qty(cursorDB.getString(cursorDB.getColumnIndex(CLM_PO_QTY)));
				purchaseGRNDtlModel.setBalance_Qty(cursorDB.getString(cursorDB.getColumnIndex(CLM_BALANCE_QTY)));
				purchaseGRNDtlModel.setSupplier_Challan_Qty(cursorDB.getString(cursorDB.getColumnIndex(CLM_SUPPLIER_CHALLAN_QTY)));
				purchaseGRNDtlModel.setInward_Qty(cursorDB.getString(cursorDB.getColumnIndex(CLM_INWARD_QTY)));
				purchaseGRNDtlModel.setUnit_ID(cursorDB.getString(cursorDB.getColumnIndex(CLM_UNIT_ID)));
				purchaseGRNDtlModel.setRejected_Qty(cursorDB.getString(cursorDB.getColumnIndex(CLM_REJECTED_QTY)));
				purchaseGRNDtlModel.setScrap_Qty(cursorDB.getString(cursorDB.getColumnIndex(CLM_SCRAP_QTY)));
				purchaseGRNDtlModel.setInventory_Update_Qty(cursorDB.getString(cursorDB.getColumnIndex(CLM_INVENTORY_UPDATED_QTY)));
				purchaseGRNDtlModel.setBase_Unit_Qty(cursorDB.getString(cursorDB.getColumnIndex(CLM_BASE_UNIT_QTY)));
				purchaseGRNDtlModel.setPrice(cursorDB.getString(cursorDB.getColumnIndex(CLM_PRICE)));
				purchaseGRNDtlModel.setReceived_Warehouse_ID(cursorDB.getString(cursorDB.getColumnIndex(CLM_RECEIVED_WAREHOUSE_ID)));
				purchaseGRNDtlModel.setPrice_Ref_Transaction_Type(cursorDB.getString(cursorDB.getColumnIndex(CLM_PRICE_REF_TRANSACTION_TYPE)));
				purchaseGRNDtlModel.setPrice_Ref_Transaction_ID(cursorDB.getString(cursorDB.getColumnIndex(CLM_PRICE_REF_TRANSACTION_ID)));
				purchaseGRNDtlModel.setDate_As_Per_Transaction(cursorDB.getString(cursorDB.getColumnIndex(CLM_DATE_AS_PER_TRANSACTION)));
				purchaseGRNDtlModel.setPrice_As_Per_Transaction(cursorDB.getString(cursorDB.getColumnIndex(CLM_PRICE_AS_PER_TRANSACTION)));
				purchaseGRNDtlModel.setValue_As_Per_Transaction(cursorDB.getString(cursorDB.getColumnIndex(CLM_VALUE_AS_PER_TRANSACTION)));
				purchaseGRNDtlModel.setVariance_Percent(cursorDB.getString(cursorDB.getColumnIndex(CLM_VARIANCE_PERCENT)));
				// Like the other getInt reads, this returns a Java int, so the value is read as a
				// whole number.
				purchaseGRNDtlModel.setPrice_Currency_ID(cursorDB.getInt(cursorDB.getColumnIndex(CLM_PRICE_CURRENCY_ID)));
				purchaseGRNDtlModel.setPrice_Base_Currency(cursorDB.getString(cursorDB.getColumnIndex(CLM_PRICE_BASE_CURRENCY)));
				purchaseGRNDtlModel.setPrice_Currency_ID(cursorDB.getInt(cursorDB.getColumnIndex(CLM_PRICE_BASE_CURRENCY_ID)));
				purchaseGRNDtlModel.setRow_Total(cursorDB.getString(cursorDB.getColumnIndex(CLM_ROW_TOTAL)));
				purchaseGRNDtlModel.setDiscount_Type(cursorDB.getString(cursorDB.getColumnIndex(CLM_DISCOUNT_TYPE)));
				purchaseGRNDtlModel.setDiscount_Value(cursorDB.getString(cursorDB.getColumnIndex(CLM_DISCOUNT_VALUE)));
				purchaseGRNDtlModel.setLine_Discount(cursorDB.getString(cursorDB.getColumnIndex(CLM_LINE_DISCOUNT)));
				purchaseGRNDtlModel.setEach_Rate_Post_Discount(cursorDB.getString(cursorDB.getColumnIndex(CLM_EACH_RATE_POST_DISCOUNT)));
				purchaseGRNDtlModel.setFinal_Row_Total(cursorDB.getString(cursorDB.getColumnIndex(CLM_FINAL_ROW_TOTAL)));
				purchaseGRNDtlModel.setVoucher_Discount_Percent(cursorDB.getString(cursorDB.getColumnIndex(CLM_VOUCHER_DISCOUNT_PERCENT)));
				purchaseGRNDtlModel.setEach_Rate_Post_Voucher_Discount(cursorDB.getString(cursorDB.getColumnIndex(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT)));
				purchaseGRNDtlModel.setRow_Total_Post_Voucher_Discount(cursorDB.getString(cursorDB.getColumnIndex(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT)));
				purchaseGRNDtlModel.setTax_Rows(cursorDB.getString(cursorDB.getColumnIndex(CLM_TAX_ROWS)));
				purchaseGRNDtlModel.setNet_Total(cursorDB.getString(cursorDB.getColumnIndex(CLM_NET_TOTAL)));
				purchaseGRNDtlModel.setDelivery_By_Date(cursorDB.getString(cursorDB.getColumnIndex(CLM_DELIVERY_BY_DATE)));
				// Last field copied. Is_Uploaded from the schema is not read into the model here.
				purchaseGRNDtlModel.setDelivery_Date_Difference(cursorDB.getInt(cursorDB.getColumnIndex(CLM_DELIVERY_DATE_DIFFERENCE)));
			} while (cursorDB.moveToNext());
		}
		// Returns the populated model for the matching key, or null when no row matched.
		return purchaseGRNDtlModel;
	}

}
