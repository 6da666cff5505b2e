/*
 * Mirrors a supplier purchase price list into a local SQLite table from records received as JSON,
 * with one row per pair of price-list ID and category. Column names and the create script are
 * static, and an instance holds a database handle obtained in open plus a TBL_SYNC_MST for sync
 * dates. insertIntoPurchasePriceListMst calls getPurchasePriceListByID to learn whether the pair
 * exists. It then inserts, updates or deletes according to that answer and the record's Mode, and
 * stamps the table's sync date with the record's CM_Date. getPurchasePriceListByID turns the
 * matching row back into a PurchasePriceListMstModel, or returns null.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PurchasePriceListMstModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PURCHASE_PRICE_LIST_MST {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;

	/**
	 * Each processed record passes its CM_Date here as the latest sync date under this table's
	 * name.
	 */
	TBL_SYNC_MST tbl_sync_mst;

	// table name
	public static final String TBL_PURCHASE_PRICE_LIST_MST	= "tbl_Purchase_Price_List_Mst";
	// table columns
		
	public static final String CLM_PUR_PRICE_LIST_ID	 						= "Pur_Price_List_ID";
	public static final String CLM_PUR_PRICE_LIST_REF_NUMBER  				= "Pur_Price_List_Ref_Number";
	public static final String CLM_PUR_PRICE_LIST_CODE	 						= "Pur_Price_List_Code";
	public static final String CLM_SUPPLIER_ID	 								= "Supplier_ID";
	public static final String CLM_SUPPLIER_ADDRESS_DTL_ID						= "Supplier_Address_Dtl_ID";
	public static final String CLM_VARIANCE_PRICE								= "Variance_Price";
	public static final String CLM_PRICE_LIST_NUMBER  							= "Price_List_Number";
	public static final String CLM_EFFECTIVE_FROM_DT 							= "Effective_From_DT";
	public static final String CLM_EFFECTIVE_TO_DT  							= "Effective_To_DT";
	public static final String CLM_IS_ACTIVE									= "Is_Active";
	public static final String CLM_IS_FINAL_APPROVED							= "Is_Final_Approved";
	public static final String CLM_CATEGORY_ID									= "Category_ID";
	public static final String CLM_PRODUCT_ID									= "Product_ID";
	public static final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID			= "Product_Specification_Combination_ID";
	public static final String CLM_COMBINATION_SPECIFICATION_ID					= "Combination_Specification_ID";
	public static final String CLM_IS_SUSPENDED									= "Is_Suspended";
	public static final String CLM_QTY_FROM										= "Qty_From";
	public static final String CLM_QTY_TO										= "Qty_To";
	public static final String CLM_PRICE_UNIT_ID								= "Price_Unit_ID";
	public static final String CLM_PRICE										= "Price";
	public static final String CLM_DISCOUNT_PERCENT								= "Discount_Percent";
	public static final String CLM_DISCOUNT_AMOUNT 								= "Discount_Amount";
	public static final String CLM_FINAL_PRICE									= "Final_Price";
	public static final String CLM_PRICE_CURRENCY_ID							= "Price_Currency_ID";
	public static final String CLM_PRICE_BASE_CURRENCY							= "Price_Base_Currency";
	public static final String CLM_PRICE_BASE_CURRENCY_ID						= "Price_Base_Currency_ID";

	/**
	 * The primary key is the pair Pur_Price_List_ID and Category_ID, not the ID alone, so one
	 * price list can hold a row per category. Lookup, update and delete each match on both columns
	 * and must stay in step with this key. The date columns are declared integer but receive
	 * strings, so SQLite stores them as integers only when the text is a plain number and
	 * otherwise keeps the text.
	 */
	public static final String TBL_PURCHASE_PRICE_LIST_MST_CREATE_SCRIPT="create table "+TBL_PURCHASE_PRICE_LIST_MST+" ( "
			+CLM_PUR_PRICE_LIST_ID						+" Text , "
			+CLM_PUR_PRICE_LIST_REF_NUMBER			 	+" Text , "
			+CLM_PUR_PRICE_LIST_CODE				 	+" Text, "
			+CLM_SUPPLIER_ID						 	+" Text, "
			+CLM_SUPPLIER_ADDRESS_DTL_ID			 	+" integer,"
			+CLM_VARIANCE_PRICE							+" real, "
			+CLM_PRICE_LIST_NUMBER						+" Text, "
			+CLM_EFFECTIVE_FROM_DT					 	+" integer, "
			+CLM_EFFECTIVE_TO_DT					 	+" integer,"
			+CLM_IS_ACTIVE						 		+" integer, "
			+CLM_IS_FINAL_APPROVED					 	+" integer, "
			+CLM_CATEGORY_ID						 	+" Text,"
			+CLM_PRODUCT_ID							 	+" Text, "
			+CLM_PRODUCT_SPECIFICATION_COMBINATION_ID 	+" integer, "
			+CLM_COMBINATION_SPECIFICATION_ID		 	+" Text,"
			+CLM_IS_SUSPENDED						 	+" integer,"
			+CLM_QTY_FROM							 	+" real, "
			+CLM_QTY_TO								 	+" real, "
			+CLM_PRICE_UNIT_ID						 	+" Text,"
			+CLM_PRICE								 	+" real, "
			+CLM_DISCOUNT_PERCENT					 	+" real, "	
			+CLM_DISCOUNT_AMOUNT					 	+" real,"
			+CLM_FINAL_PRICE						 	+" real, "
			+CLM_PRICE_CURRENCY_ID					 	+" Text, "
			+CLM_PRICE_BASE_CURRENCY				 	+" real, "
			+CLM_PRICE_BASE_CURRENCY_ID				 	+" Text,"
			+"PRIMARY KEY ("+CLM_PUR_PRICE_LIST_ID+","+CLM_CATEGORY_ID+")"
			+")";

	/**
	 * Gets the database helper through DatabaseHelper.sharedInstance and builds its own
	 * TBL_SYNC_MST from the same context; no database is opened here.
	 */
	public TBL_PURCHASE_PRICE_LIST_MST(Context context){
		dbHelper		=	DatabaseHelper.sharedInstance(context);
		tbl_sync_mst	=	new TBL_SYNC_MST(context);
	}

	/**
	 * Must run before insertIntoPurchasePriceListMst or getPurchasePriceListByID, because both use the
	 * database field, which stays null until then.
	 */
	public void open() throws SQLException{
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes the helper itself rather than only this object's handle; open has to run again before
	 * any further lookup or write.
	 */
	public void close(){
		dbHelper.close();
	}

	/**
	 * Decision table for one record. If the pair is absent, a Mode other than D inserts and Mode D
	 * is logged and skipped. If the pair is present, Mode D deletes and any other Mode overwrites
	 * every column. Any key read here that is absent from the JSON, Mode and CM_Date included,
	 * makes JSONObject throw JSONException before the sync date is stamped.
	 */
	public void insertIntoPurchasePriceListMst(JSONObject purchasePriceListMst) throws JSONException {
		// The existence check uses the same key pair as the primary key, so insert versus update
		// is decided before any write rather than by letting insert fail on a duplicate.
		if(getPurchasePriceListByID(purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_ID), purchasePriceListMst.getString(CLM_CATEGORY_ID))==null) {
			
			if(!purchasePriceListMst.getString("Mode").equals("D")) {
				
				L.l("insert : "+purchasePriceListMst);
				
				ContentValues values = new ContentValues();
				
				values.put(CLM_PUR_PRICE_LIST_ID						,purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_ID));
				values.put(CLM_PUR_PRICE_LIST_REF_NUMBER				,purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_REF_NUMBER));
				values.put(CLM_PUR_PRICE_LIST_CODE						,purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_CODE));
				values.put(CLM_SUPPLIER_ID								,purchasePriceListMst.getString(CLM_SUPPLIER_ID));
				values.put(CLM_SUPPLIER_ADDRESS_DTL_ID					,purchasePriceListMst.getString(CLM_SUPPLIER_ADDRESS_DTL_ID));
				values.put(CLM_VARIANCE_PRICE							,purchasePriceListMst.getString(CLM_VARIANCE_PRICE));
				values.put(CLM_PRICE_LIST_NUMBER						,purchasePriceListMst.getString(CLM_PRICE_LIST_NUMBER));
				// Dates and numeric fields are passed as strings; through SQLite type affinity,
				// "250" lands as integer 250 in an integer column and "12.5" as real 12.5 in a
				// real column.
				values.put(CLM_EFFECTIVE_FROM_DT						,purchasePriceListMst.getString(CLM_EFFECTIVE_FROM_DT));
				values.put(CLM_EFFECTIVE_TO_DT							,purchasePriceListMst.getString(CLM_EFFECTIVE_TO_DT));
				// getBoolean accepts a JSON boolean or the strings true and false in any letter
				// case, and throws on anything else. The Boolean is written as 1 or 0, which
				// getPurchasePriceListByID reads back with getInt.
				values.put(CLM_IS_ACTIVE								,purchasePriceListMst.getBoolean(CLM_IS_ACTIVE));
				values.put(CLM_IS_FINAL_APPROVED						,purchasePriceListMst.getBoolean(CLM_IS_FINAL_APPROVED));
				values.put(CLM_CATEGORY_ID								,purchasePriceListMst.getString(CLM_CATEGORY_ID));
				values.put(CLM_PRODUCT_ID								,purchasePriceListMst.getString(CLM_PRODUCT_ID));
				values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID	,purchasePriceListMst.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
				values.put(CLM_COMBINATION_SPECIFICATION_ID				,purchasePriceListMst.getString(CLM_COMBINATION_SPECIFICATION_ID));
				values.put(CLM_IS_SUSPENDED								,purchasePriceListMst.getBoolean(CLM_IS_SUSPENDED));
				// The JSON key here is Qty_from with a lower-case f, while the column is Qty_From.
				// JSON keys are case-sensitive, so the incoming record must carry this exact
				// spelling or a JSONException is thrown.
				values.put(CLM_QTY_FROM			    					,purchasePriceListMst.getString("Qty_from"));
				values.put(CLM_QTY_TO									,purchasePriceListMst.getString(CLM_QTY_TO));
				values.put(CLM_PRICE_UNIT_ID							,purchasePriceListMst.getString(CLM_PRICE_UNIT_ID));
				values.put(CLM_PRICE									,purchasePriceListMst.getString(CLM_PRICE));
				values.put(CLM_DISCOUNT_PERCENT			    			,purchasePriceListMst.getString(CLM_DISCOUNT_PERCENT));
				values.put(CLM_DISCOUNT_AMOUNT							,purchasePriceListMst.getString(CLM_DISCOUNT_AMOUNT));
				values.put(CLM_FINAL_PRICE			    	 			,purchasePriceListMst.getString(CLM_FINAL_PRICE));
				values.put(CLM_PRICE_CURRENCY_ID						,purchasePriceListMst.getString(CLM_PRICE_CURRENCY_ID));
				values.put(CLM_PRICE_BASE_CURRENCY						,purchasePriceListMst.getString(CLM_PRICE_BASE_CURRENCY));
				values.put(CLM_PRICE_BASE_CURRENCY_ID					,purchasePriceListMst.getString(CLM_PRICE_BASE_CURRENCY_ID));

				// insert returns the new row ID, or -1 when SQLite rejects the row, for example on
				// a duplicate key pair.
				Long id_purchase_price_list_mst = database.insert(TBL_PURCHASE_PRICE_LIST_MST, null, values);
				System.out.println(id_purchase_price_list_mst + " ");

			}else {
				L.l("Mode  D  No insert : "+purchasePriceListMst);
			}
		} else if(purchasePriceListMst.getString("Mode").toString().equals("D")) {
			L.l("Delete : "+purchasePriceListMst);
			Log.e("id  :::", "id : " + purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_ID));
			
			// Removes the rows matching both ID and category, at most one under the primary key;
			// apart from the two IDs, Mode and CM_Date, the record's fields are not read for a
			// delete.
			database.delete(TBL_PURCHASE_PRICE_LIST_MST,CLM_PUR_PRICE_LIST_ID + " = ? AND "+CLM_CATEGORY_ID+" = ?",
					new String[] {String.valueOf(purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_ID)),String.valueOf(purchasePriceListMst.getString(CLM_CATEGORY_ID))});
		} else {
			
			L.l("update : "+purchasePriceListMst);
			
			// Every column is set, including the two key columns, which get the values they are
			// matched on. A field missing from the JSON therefore aborts the whole update instead
			// of leaving that column unchanged.
			ContentValues values = new ContentValues();
			
			values.put(CLM_PUR_PRICE_LIST_ID						,purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_ID));
			values.put(CLM_PUR_PRICE_LIST_REF_NUMBER				,purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_REF_NUMBER));
			values.put(CLM_PUR_PRICE_LIST_CODE						,purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_CODE));
			values.put(CLM_SUPPLIER_ID								,purchasePriceListMst.getString(CLM_SUPPLIER_ID));
			values.put(CLM_SUPPLIER_ADDRESS_DTL_ID					,purchasePriceListMst.getString(CLM_SUPPLIER_ADDRESS_DTL_ID));
			values.put(CLM_VARIANCE_PRICE							,purchasePriceListMst.getString(CLM_VARIANCE_PRICE));
			values.put(CLM_PRICE_LIST_NUMBER						,purchasePriceListMst.getString(CLM_PRICE_LIST_NUMBER));
			values.put(CLM_EFFECTIVE_FROM_DT						,purchasePriceListMst.getString(CLM_EFFECTIVE_FROM_DT));
			values.put(CLM_EFFECTIVE_TO_DT							,purchasePriceListMst.getString(CLM_EFFECTIVE_TO_DT));
			values.put(CLM_IS_ACTIVE								,purchasePriceListMst.getBoolean(CLM_IS_ACTIVE));
			values.put(CLM_IS_FINAL_APPROVED						,purchasePriceListMst.getBoolean(CLM_IS_FINAL_APPROVED));
			values.put(CLM_CATEGORY_ID								,purchasePriceListMst.getString(CLM_CATEGORY_ID));
			values.put(CLM_PRODUCT_ID								,purchasePriceListMst.getString(CLM_PRODUCT_ID));
			values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID	    ,purchasePriceListMst.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
			values.put(CLM_COMBINATION_SPECIFICATION_ID			,purchasePriceListMst.getString(CLM_COMBINATION_SPECIFICATION_ID));
			values.put(CLM_IS_SUSPENDED								,purchasePriceListMst.getBoolean(CLM_IS_SUSPENDED));
			values.put(CLM_QTY_FROM			    					,purchasePriceListMst.getString("Qty_from"));
			values.put(CLM_QTY_TO									,purchasePriceListMst.getString(CLM_QTY_TO));
			values.put(CLM_PRICE_UNIT_ID							,purchasePriceListMst.getString(CLM_PRICE_UNIT_ID));
			values.put(CLM_PRICE									,purchasePriceListMst.getString(CLM_PRICE));	
			values.put(CLM_DISCOUNT_PERCENT			    			,purchasePriceListMst.getString(CLM_DISCOUNT_PERCENT));
			values.put(CLM_DISCOUNT_AMOUNT							,purchasePriceListMst.getString(CLM_DISCOUNT_AMOUNT));
			values.put(CLM_FINAL_PRICE		    					,purchasePriceListMst.getString(CLM_FINAL_PRICE));
			values.put(CLM_PRICE_CURRENCY_ID						,purchasePriceListMst.getString(CLM_PRICE_CURRENCY_ID));
			values.put(CLM_PRICE_BASE_CURRENCY			    		,purchasePriceListMst.getString(CLM_PRICE_BASE_CURRENCY));
			values.put(CLM_PRICE_BASE_CURRENCY_ID					,purchasePriceListMst.getString(CLM_PRICE_BASE_CURRENCY_ID));
			
			
			// Returns the number of rows changed, which the key pair limits to at most 1; it is
			// printed to standard output.
			int id_purchase_price_list_mst = database.update(TBL_PURCHASE_PRICE_LIST_MST, values, CLM_PUR_PRICE_LIST_ID + " = ? AND "+CLM_CATEGORY_ID+" = ?", 
					new String[] {String.valueOf(purchasePriceListMst.getString(CLM_PUR_PRICE_LIST_ID)),String.valueOf(purchasePriceListMst.getString(CLM_CATEGORY_ID))});
			System.out.println(id_purchase_price_list_mst + " ");
		}
		
		 // Runs after every branch, including the skipped D record, so the table's sync date
		 // advances to CM_Date even when no row changed.
		 tbl_sync_mst.UpdateSyncDate(TBL_PURCHASE_PRICE_LIST_MST, purchasePriceListMst.getString("CM_Date"));
	}

	/**
	 * Both arguments are bound as parameters. String.valueOf turns a null argument into the text
	 * "null" rather than SQL NULL, so a null ID matches only a stored literal "null". Returns null
	 * when no row matches.
	 */
	public PurchasePriceListMstModel getPurchasePriceListByID(String ID,String Category_ID) {
		PurchasePriceListMstModel purchasePriceListMstModel = null;
		
		String selectQuery = "select * from " + TBL_PURCHASE_PRICE_LIST_MST + " WHERE " + CLM_PUR_PRICE_LIST_ID + " = ? AND "+CLM_CATEGORY_ID+" = ?";

		Cursor cursor = database.rawQuery(selectQuery, new String[] {String.valueOf(ID), String.valueOf(Category_ID)});

		// Only the first row is mapped; under the composite primary key at most one row can match.
		if (cursor.moveToFirst()) {
			purchasePriceListMstModel =	new PurchasePriceListMstModel();
			purchasePriceListMstModel.setPur_Price_List_ID(cursor.getString(cursor.getColumnIndex(CLM_PUR_PRICE_LIST_ID)));
			purchasePriceListMstModel.setPur_Price_List_Ref_Number(cursor.getString(cursor.getColumnIndex(CLM_PUR_PRICE_LIST_REF_NUMBER)));
			purchasePriceListMstModel.setPur_Price_List_Code(cursor.getString(cursor.getColumnIndex(CLM_PUR_PRICE_LIST_CODE)));
			purchasePriceListMstModel.setSupplier_ID(cursor.getString(cursor.getColumnIndex(CLM_SUPPLIER_ID)));
			purchasePriceListMstModel.setSupplier_Address_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_SUPPLIER_ADDRESS_DTL_ID)));
			// Real columns such as Variance_Price and the price fields are read with getString,
			// giving the model SQLite's text form of each number, for example 12.5 as "12.5".
			purchasePriceListMstModel.setVariance_Price(cursor.getString(cursor.getColumnIndex(CLM_VARIANCE_PRICE)));
			purchasePriceListMstModel.setPrice_List_Number(cursor.getString(cursor.getColumnIndex(CLM_PRICE_LIST_NUMBER)));
			purchasePriceListMstModel.setEffective_From_DT(cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_FROM_DT)));
			purchasePriceListMstModel.setEffective_To_DT(cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_TO_DT)));
			// The three flag columns come back as integers 1 or 0, matching how
			// insertIntoPurchasePriceListMst wrote the Boolean values.
			purchasePriceListMstModel.setIs_Active(cursor.getInt(cursor.getColumnIndex(CLM_IS_ACTIVE)));
			purchasePriceListMstModel.setIs_Final_Approved(cursor.getInt(cursor.getColumnIndex(CLM_IS_FINAL_APPROVED)));
			purchasePriceListMstModel.setCategory_ID(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_ID)));
			purchasePriceListMstModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
			purchasePriceListMstModel.setProduct_Specification_Combination_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
			purchasePriceListMstModel.setCombination_Specification_ID(cursor.getString(cursor.getColumnIndex(CLM_COMBINATION_SPECIFICATION_ID)));
			purchasePriceListMstModel.setIs_Suspended(cursor.getInt(cursor.getColumnIndex(CLM_IS_SUSPENDED)));
			purchasePriceListMstModel.setQty_From(cursor.getString(cursor.getColumnIndex(CLM_QTY_FROM)));
			purchasePriceListMstModel.setQty_To(cursor.getString(cursor.getColumnIndex(CLM_QTY_TO)));
			purchasePriceListMstModel.setPrice_Unit_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_UNIT_ID)));
			purchasePriceListMstModel.setPrice(cursor.getString(cursor.getColumnIndex(CLM_PRICE)));
			purchasePriceListMstModel.setDiscount_Percent(cursor.getString(cursor.getColumnIndex(CLM_DISCOUNT_PERCENT)));
			purchasePriceListMstModel.setDiscount_Amount(cursor.getString(cursor.getColumnIndex(CLM_DISCOUNT_AMOUNT)));
			purchasePriceListMstModel.setFinal_Price(cursor.getString(cursor.getColumnIndex(CLM_FINAL_PRICE)));
			purchasePriceListMstModel.setPrice_Currency_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_CURRENCY_ID)));
			purchasePriceListMstModel.setPrice_Base_Currency(cursor.getString(cursor.getColumnIndex(CLM_PRICE_BASE_CURRENCY)));
			purchasePriceListMstModel.setPrice_Base_Currency_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_BASE_CURRENCY_ID)));

			cursor.moveToNext();
		}
		// Closed before returning so the cursor does not outlive this call; the model keeps the
		// values already read into it.
		cursor.close();
		
		return purchasePriceListMstModel;
	}

}
