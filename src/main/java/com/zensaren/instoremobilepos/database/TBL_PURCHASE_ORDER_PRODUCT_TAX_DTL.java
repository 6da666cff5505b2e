/*
 * Keeps a local SQLite table of per-line purchase-order tax entries in step with records received
 * as JSON. The class carries the table and column names and the create script, and each instance
 * wraps a database handle that open takes from the helper. insertIntoSyncPurchaseOrderTaxDtl first
 * looks up the row by its two key values through getPurchaseOrderProductTaxDTL_ID. It then
 * inserts, updates or deletes according to that result and the record's Mode, and finally records
 * the record's CM_Date through TBL_SYNC_MST. open must be called before either data method, since
 * both use the database field.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PurchaseOrderProductTaxDtlModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL {

	private DatabaseHelper dbHelper;
	/**
	 * Null until open runs; every query and write in this class goes through it.
	 */
	private SQLiteDatabase database;

	/**
	 * Receives the sync date after each processed record, keyed by this table's name.
	 */
	TBL_SYNC_MST tbl_sync_mst;

	// table name
	public static final String TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL = "tbl_Purchase_Order_Product_Tax_Dtl";
	// table columns

	public static final String CLM_PO_PRODUCT_TAX_ID = "PO_Product_Tax_ID";
	public static final String	CLM_PURCHASE_ORDER_DTL_ID = "Purchase_Order_Dtl_ID";
	public static final String	CLM_PURCHASE_ORDER_ID = "Purchase_Order_ID";
	public static final String	CLM_TAX_TYPE = "Tax_Type";
	public static final String	CLM_TAX_LEVIES_ID = "Tax_Levies_ID";
	public static final String	CLM_TAX_LEVIES_TYPE = "Tax_Levies_Type";
	public static final String	CLM_TAX_LEVIES_VALUE = "Tax_Levies_Value";
	public static final String	CLM_APPLY_ON = "Apply_On";
	public static final String	CLM_TAX_CALCULATED_VALUE = "Tax_Calculated_Value";

	/**
	 * Rows are identified by the pair of order-line ID and order ID. Lookup, update and delete all
	 * match on exactly this pair, so the key and those WHERE clauses must change together.
	 */
	public static final String TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL_CREATE_SCRIPT="create table " +TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL+" ( "
			+CLM_PO_PRODUCT_TAX_ID				+" integer , "
			+CLM_PURCHASE_ORDER_DTL_ID	 		+" integer , "
			+CLM_PURCHASE_ORDER_ID				+" Text, "
			+CLM_TAX_TYPE						+" Text, "
			+CLM_TAX_LEVIES_ID				 	+" Text, "
			+CLM_TAX_LEVIES_TYPE			 	+" Text, "
			+CLM_TAX_LEVIES_VALUE				+" real, "
			+CLM_APPLY_ON						+" Text, "
			+CLM_TAX_CALCULATED_VALUE		    +" real, "
			+"PRIMARY KEY ("+CLM_PURCHASE_ORDER_DTL_ID+","+CLM_PURCHASE_ORDER_ID+")"
			+")";

	public TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL(Context context){
		dbHelper		=	DatabaseHelper.sharedInstance(context);
		tbl_sync_mst	=	new TBL_SYNC_MST(context);
	}

	public void open() throws SQLException{
		database = dbHelper.getWritableDatabase();
	}

	public void close(){
		dbHelper.close();
	}

	/**
	 * Applies one synced record. With no existing row, a Mode other than D inserts and Mode D is
	 * only logged. With an existing row, Mode D deletes it and any other Mode overwrites it in
	 * full. A key missing from the JSON, Mode and CM_Date included, throws JSONException, and the
	 * sync date is then not updated.
	 */
	public void insertIntoSyncPurchaseOrderTaxDtl(JSONObject purchaseOrderTaxDtl) throws JSONException {
		if(getPurchaseOrderProductTaxDTL_ID(purchaseOrderTaxDtl.getString(CLM_PURCHASE_ORDER_DTL_ID), purchaseOrderTaxDtl.getString(CLM_PURCHASE_ORDER_ID))==null) {
			
			if(!purchaseOrderTaxDtl.getString("Mode").equals("D")) {
				
				L.l("insert : "+purchaseOrderTaxDtl);
				
				ContentValues values = new ContentValues();

				// Every value goes in as a string; SQLite's column affinity stores numeric text
				// such as "12" or "4.5" as integer or real in the integer and real columns.
				values.put(CLM_PO_PRODUCT_TAX_ID		,purchaseOrderTaxDtl.getString(CLM_PO_PRODUCT_TAX_ID));
				values.put(CLM_PURCHASE_ORDER_DTL_ID	,purchaseOrderTaxDtl.getString(CLM_PURCHASE_ORDER_DTL_ID));
				values.put(CLM_PURCHASE_ORDER_ID		,purchaseOrderTaxDtl.getString(CLM_PURCHASE_ORDER_ID));
				values.put(CLM_TAX_TYPE					,purchaseOrderTaxDtl.getString(CLM_TAX_TYPE));
				values.put(CLM_TAX_LEVIES_ID			,purchaseOrderTaxDtl.getString(CLM_TAX_LEVIES_ID));
				values.put(CLM_TAX_LEVIES_TYPE			,purchaseOrderTaxDtl.getString(CLM_TAX_LEVIES_TYPE));
				values.put(CLM_TAX_LEVIES_VALUE			,purchaseOrderTaxDtl.getString(CLM_TAX_LEVIES_VALUE));
				values.put(CLM_APPLY_ON					,purchaseOrderTaxDtl.getString(CLM_APPLY_ON));
				values.put(CLM_TAX_CALCULATED_VALUE		,purchaseOrderTaxDtl.getString(CLM_TAX_CALCULATED_VALUE));


				// insert returns the new row ID, or -1 if SQLite rejects the row, for example on a
				// duplicate key pair.
				Long id_tax_dtl = database.insert(TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL, null, values);
				System.out.println(id_tax_dtl + " ");

			}else {
				L.l("Mode  D  No insert : "+purchaseOrderTaxDtl);
			}
			
		} else if(purchaseOrderTaxDtl.getString("Mode").toString().equals("D")) {
			L.l("Delete : "+purchaseOrderTaxDtl);
			Log.e("id  :::", "id : " + purchaseOrderTaxDtl.getString("Purchase_Order_Dtl_ID"));
			
			database.delete(TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL,CLM_PURCHASE_ORDER_DTL_ID + " = ? AND "+CLM_PURCHASE_ORDER_ID+" = ? ",
					new String[] {String.valueOf(purchaseOrderTaxDtl.getString("Purchase_Order_Dtl_ID")),String.valueOf(purchaseOrderTaxDtl.getString("Purchase_Order_ID"))});
		} else {
			
			L.l("update : "+purchaseOrderTaxDtl);
			ContentValues values = new ContentValues();

			values.put(CLM_PO_PRODUCT_TAX_ID		,purchaseOrderTaxDtl.getString(CLM_PO_PRODUCT_TAX_ID));
			values.put(CLM_PURCHASE_ORDER_DTL_ID	,purchaseOrderTaxDtl.getString(CLM_PURCHASE_ORDER_DTL_ID));
			values.put(CLM_PURCHASE_ORDER_ID		,purchaseOrderTaxDtl.getString(CLM_PURCHASE_ORDER_ID));
			values.put(CLM_TAX_TYPE					,purchaseOrderTaxDtl.getString(CLM_TAX_TYPE));
			values.put(CLM_TAX_LEVIES_ID			,purchaseOrderTaxDtl.getString(CLM_TAX_LEVIES_ID));
			values.put(CLM_TAX_LEVIES_TYPE			,purchaseOrderTaxDtl.getString(CLM_TAX_LEVIES_TYPE));
			values.put(CLM_TAX_LEVIES_VALUE			,purchaseOrderTaxDtl.getString(CLM_TAX_LEVIES_VALUE));
			values.put(CLM_APPLY_ON					,purchaseOrderTaxDtl.getString(CLM_APPLY_ON));
			values.put(CLM_TAX_CALCULATED_VALUE		,purchaseOrderTaxDtl.getString(CLM_TAX_CALCULATED_VALUE));

			// The key columns are rewritten with the same values they were matched on, so the row
			// keeps its identity; the result is the count of rows changed, at most 1 under the
			// key.
			int id_tax_dtl = database.update(TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL, values, CLM_PURCHASE_ORDER_DTL_ID + " = ? AND "+CLM_PURCHASE_ORDER_ID+" = ? ", 
					new String[] {String.valueOf(purchaseOrderTaxDtl.getString("Purchase_Order_Dtl_ID")),String.valueOf(purchaseOrderTaxDtl.getString("Purchase_Order_ID"))});
			System.out.println(id_tax_dtl + " ");
		}
		
		 // Runs after every branch, including a D record with no row to delete, so the sync date
		 // advances even when the table did not change.
		 tbl_sync_mst.UpdateSyncDate(TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL, purchaseOrderTaxDtl.getString("CM_Date"));
	}
	/**
	 * The first argument is compared against the Purchase_Order_Dtl_ID column. String.valueOf
	 * turns a null argument into the text "null" rather than SQL NULL. Each row read replaces the
	 * previous model, but the composite key allows only one match; returns null when none matches.
	 */
	public PurchaseOrderProductTaxDtlModel getPurchaseOrderProductTaxDTL_ID(String Product_Id,String Purchase_Order_ID) {
		PurchaseOrderProductTaxDtlModel purchaseOrderProductTaxDtlModel = null;
		
		String selectQuery = "select * from " + TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL + " WHERE " + CLM_PURCHASE_ORDER_DTL_ID + " = ? AND "+CLM_PURCHASE_ORDER_ID+" = ?";

		Cursor cursor = database.rawQuery(selectQuery, new String[] {String.valueOf(Product_Id), String.valueOf(Purchase_Order_ID)});

		if (cursor != null && cursor.moveToFirst()) {
			do {
				purchaseOrderProductTaxDtlModel = new PurchaseOrderProductTaxDtlModel();
				purchaseOrderProductTaxDtlModel.setPO_Product_Tax_ID(cursor.getInt(cursor.getColumnIndex(CLM_PO_PRODUCT_TAX_ID)));
				purchaseOrderProductTaxDtlModel.setPurchase_Order_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_PURCHASE_ORDER_DTL_ID)));
				purchaseOrderProductTaxDtlModel.setPurchase_Order_ID(cursor.getString(cursor.getColumnIndex(CLM_PURCHASE_ORDER_ID)));
				purchaseOrderProductTaxDtlModel.setTax_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_TYPE)));
				purchaseOrderProductTaxDtlModel.setTax_Levies_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_ID)));
				purchaseOrderProductTaxDtlModel.setTax_Levies_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_TYPE)));
				// Tax_Levies_Value and Tax_Calculated_Value are real columns read with getString,
				// so the model gets SQLite's text form of each number.
				purchaseOrderProductTaxDtlModel.setTax_Levies_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_VALUE)));
				purchaseOrderProductTaxDtlModel.setApply_On(cursor.getString(cursor.getColumnIndex(CLM_APPLY_ON)));
				purchaseOrderProductTaxDtlModel.setTax_Calculated_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_CALCULATED_VALUE)));

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		
		return purchaseOrderProductTaxDtlModel;
	}

}
