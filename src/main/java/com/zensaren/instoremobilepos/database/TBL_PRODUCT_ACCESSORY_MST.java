/*
 * Keeps a local SQLite table of product accessory rows in step with JSON records and reads them
 * back for one product. insertIntoProductAccessoryMST looks a record up by its three-column key
 * through getProductAccessoryByID, then inserts, updates, deletes or skips it depending on whether
 * the row exists and whether "Mode" is "D", and in every case passes the record's "CM_Date" to
 * TBL_SYNC_MST for this table. getProductAccessory joins the stored rows with product, price and
 * image tables to build display models. open() must run before any other method, because it is the
 * only place the database field is set.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductAccessoryMstTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_ACCESSORY_MST {

	public static final String TBL_PRODUCT_ACCESSORY_MST = "tbl_Product_Accessory_Mst";

	public static final String CLM_PRODUCT_ACCESSORY_ID = "Product_Accessory_ID";
	public static final String CLM_PRODUCT_ID = "Product_ID";
	public static final String CLM_PRODUCT_NAME = "Product_Name";
	public static final String CLM_PRODUCT_ACCESSORY_TYPE = "Product_Accessory_Type";
	public static final String CLM_PRODUCT_ACCESSORY_NAME = "Product_Accessory_Name";
	public static final String CLM_MINIMUM_VALUE = "Minimum_Value";
	public static final String CLM_MAXIMUM_VALUE = "Maximum_Value";
	public static final String CLM_VALUE_TYPE = "Value_Type";
	public static final String CLM_FREE_TYPE = "Free_Type";
	public static final String CLM_FREE_VALUE = "Free_Value";
	public static final String CLM_COST_TYPE = "Cost_Type";
	public static final String CLM_PRODUCT_ACCESSORY_SR_NO = "Product_Accessory_Sr_No";
	public static final String CLM_PRODUCT_ACCESSORY_DTL_ID = "Product_Accessory_Dtl_ID";
	public static final String CLM_COMPONENT_ID = "Component_ID";
	public static final String CLM_COMPONENT_NAME = "Component_Name";
	public static final String CLM_QUANTITY = "Quantity";
	public static final String CLM_UNIT_ID = "Unit_ID";
	public static final String CLM_UNIT_NAME = "Unit_Name";
	public static final String CLM_IS_MANDATORY_CHARGGEABLE = "Is_MandatoryChargeable";
	public static final String CLM_COMPONENT_SR_NO = "Component_Sr_No";


	/**
	 * A row is identified by Product_Accessory_ID, Product_ID and Product_Accessory_Dtl_ID
	 * together, so one accessory can hold several detail rows. The lookup, update and delete below
	 * all match on these same three columns.
	 */
	public static final String TBL_PRODUCT_ACCESSORY_MST_CREATE_SCRIPT = "create table "
			+ TBL_PRODUCT_ACCESSORY_MST + " ( "
			+ CLM_PRODUCT_ACCESSORY_ID + " integer" + ", "
			+ CLM_PRODUCT_ID +  " Text " + ", "
			+ CLM_PRODUCT_NAME +  " Text" + ", "
			+ CLM_PRODUCT_ACCESSORY_TYPE +  " Text" + ", "
			+ CLM_PRODUCT_ACCESSORY_NAME +  " Text" + ", "
			+ CLM_MINIMUM_VALUE +  " real" + ", "
			+ CLM_MAXIMUM_VALUE +  " real" + ", "
			+ CLM_VALUE_TYPE +  " Text" + ","
			+ CLM_FREE_TYPE +  " Text" + ", "
			+ CLM_FREE_VALUE +  " real" + ", "
			+ CLM_COST_TYPE +  " Text" + ", "
			+ CLM_PRODUCT_ACCESSORY_SR_NO +  " integer" + ","
			+ CLM_PRODUCT_ACCESSORY_DTL_ID +  " integer" + ","
			+ CLM_COMPONENT_ID +  " Text" + ", "
			+ CLM_COMPONENT_NAME +  " Text" + ", "
			+ CLM_QUANTITY +  " real" + ", "
			+ CLM_UNIT_ID +  " Text" + ","
			+ CLM_UNIT_NAME +  " Text" + ", "
			+ CLM_IS_MANDATORY_CHARGGEABLE +  " integer" + ", "
			+ CLM_COMPONENT_SR_NO +  " integer" + ", "
			+ "PRIMARY KEY (" + CLM_PRODUCT_ACCESSORY_ID + "," + CLM_PRODUCT_ID + "," + CLM_PRODUCT_ACCESSORY_DTL_ID + ")"
			+")";

	/**
	 * Stays null until open() is called, so any query before open() throws a NullPointerException.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	TBL_SYNC_MST tbl_sync_mst;

	/**
	 * Only gets the helper here; no database is opened until open() runs.
	 */
	public TBL_PRODUCT_ACCESSORY_MST(Context mCtx)
	{
		dbHelper = DatabaseHelper.sharedInstance(mCtx);
		tbl_sync_mst = new TBL_SYNC_MST(mCtx);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Returns the stored row whose three key columns equal the arguments, or null when none
	 * matches. insertIntoProductAccessoryMST uses that null to choose between insert and update or
	 * delete. The composite primary key means at most one row can match.
	 */
	private ProductAccessoryMstTableModel getProductAccessoryByID(String productAccessoryId, String productId, String productAccessoryDtlId) {

		// get data from local sqlite db
		ProductAccessoryMstTableModel passwordMST_ItemTableModel = null;
		String selectQuery = "select * from "+TBL_PRODUCT_ACCESSORY_MST+" WHERE "+CLM_PRODUCT_ACCESSORY_ID+" = ?"+
				" AND "+CLM_PRODUCT_ID+" = ?"+" AND "+CLM_PRODUCT_ACCESSORY_DTL_ID+" = ?";
		// The ids are bound as text; SQLite converts text such as "7" to a number when comparing
		// it with the integer key columns, so it still matches the stored 7.
		Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(productAccessoryId),
				String.valueOf(productId), String.valueOf(productAccessoryDtlId) });
		// only the first matching row is read
		if (cursor.moveToFirst()) {
			passwordMST_ItemTableModel = new ProductAccessoryMstTableModel();
			passwordMST_ItemTableModel.setProduct_Accessory_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_ID)));
			passwordMST_ItemTableModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
			passwordMST_ItemTableModel.setProduct_Name(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_NAME)));
			passwordMST_ItemTableModel.setProduct_Accessory_Type(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_TYPE)));
			passwordMST_ItemTableModel.setProduct_Accessory_Name(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_NAME)));
			// Minimum, maximum, free value and quantity are REAL columns read back as strings, so
			// a stored 5 comes back as "5.0".
			passwordMST_ItemTableModel.setMinimum_Value(cursor.getString(cursor.getColumnIndex(CLM_MINIMUM_VALUE)));
			passwordMST_ItemTableModel.setMaximum_Value(cursor.getString(cursor.getColumnIndex(CLM_MAXIMUM_VALUE)));
			passwordMST_ItemTableModel.setValue_Type(cursor.getString(cursor.getColumnIndex(CLM_VALUE_TYPE)));
			passwordMST_ItemTableModel.setFree_Type(cursor.getString(cursor.getColumnIndex(CLM_FREE_TYPE)));
			passwordMST_ItemTableModel.setFree_Value(cursor.getString(cursor.getColumnIndex(CLM_FREE_VALUE)));
			passwordMST_ItemTableModel.setCost_Type(cursor.getString(cursor.getColumnIndex(CLM_COST_TYPE)));
			passwordMST_ItemTableModel.setProduct_Accessory_Sr_No(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_SR_NO)));
			passwordMST_ItemTableModel.setProduct_Accessory_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_DTL_ID)));
			passwordMST_ItemTableModel.setComponent_ID(cursor.getString(cursor.getColumnIndex(CLM_COMPONENT_ID)));
			passwordMST_ItemTableModel.setComponent_Name(cursor.getString(cursor.getColumnIndex(CLM_COMPONENT_NAME)));
			passwordMST_ItemTableModel.setQuantity(cursor.getString(cursor.getColumnIndex(CLM_QUANTITY)));
			passwordMST_ItemTableModel.setUnit_ID(cursor.getString(cursor.getColumnIndex(CLM_UNIT_ID)));
			passwordMST_ItemTableModel.setUnit_Name(cursor.getString(cursor.getColumnIndex(CLM_UNIT_NAME)));
			passwordMST_ItemTableModel.setIs_MandatoryChargeable(cursor.getInt(cursor.getColumnIndex(CLM_IS_MANDATORY_CHARGGEABLE)));
			passwordMST_ItemTableModel.setComponent_Sr_No(cursor.getInt(cursor.getColumnIndex(CLM_COMPONENT_SR_NO)));
			cursor.moveToNext();
		}
		cursor.close();
		return passwordMST_ItemTableModel;

	}
	/**
	 * Applies one JSON record: no row and Mode not "D" inserts it; no row and Mode "D" writes
	 * nothing; an existing row and Mode "D" deletes it; an existing row otherwise is overwritten.
	 * Every key the code reads must be present or getString/getBoolean throws JSONException, which
	 * leaves this record unapplied and the sync date unchanged.
	 */
	public void insertIntoProductAccessoryMST(JSONObject jsonObject) throws JSONException
	{

		// The three key values come from the JSON as strings, exactly as the later delete and
		// update bind them.
		ProductAccessoryMstTableModel passwordMST_ItemTableModel = getProductAccessoryByID(jsonObject.getString(CLM_PRODUCT_ACCESSORY_ID),jsonObject.getString(CLM_PRODUCT_ID),jsonObject.getString(CLM_PRODUCT_ACCESSORY_DTL_ID));
		if(passwordMST_ItemTableModel == null)
		{
			if(!jsonObject.getString("Mode").equals("D"))
			{
				L.l("insert : "+jsonObject);
				ContentValues values = new ContentValues();
				// Text such as "5" sent to a REAL or integer column is stored as a number by
				// SQLite type affinity, so the JSON can carry numbers as strings.
				values.put(CLM_PRODUCT_ACCESSORY_ID, jsonObject.getString(CLM_PRODUCT_ACCESSORY_ID));
				values.put(CLM_PRODUCT_ID,  jsonObject.getString(CLM_PRODUCT_ID));
				values.put(CLM_PRODUCT_NAME,  jsonObject.getString(CLM_PRODUCT_NAME));
				values.put(CLM_PRODUCT_ACCESSORY_TYPE,  jsonObject.getString(CLM_PRODUCT_ACCESSORY_TYPE));
				values.put(CLM_PRODUCT_ACCESSORY_NAME,  jsonObject.getString(CLM_PRODUCT_ACCESSORY_NAME));
				values.put(CLM_MINIMUM_VALUE,  jsonObject.getString(CLM_MINIMUM_VALUE));
				values.put(CLM_MAXIMUM_VALUE,  jsonObject.getString(CLM_MAXIMUM_VALUE));
				values.put(CLM_VALUE_TYPE,  jsonObject.getString(CLM_VALUE_TYPE));
				values.put(CLM_FREE_TYPE,  jsonObject.getString(CLM_FREE_TYPE));
				values.put(CLM_FREE_VALUE,  jsonObject.getString(CLM_FREE_VALUE));
				values.put(CLM_COST_TYPE,  jsonObject.getString(CLM_COST_TYPE));
				values.put(CLM_PRODUCT_ACCESSORY_SR_NO,  jsonObject.getString(CLM_PRODUCT_ACCESSORY_SR_NO));
				values.put(CLM_PRODUCT_ACCESSORY_DTL_ID,  jsonObject.getString(CLM_PRODUCT_ACCESSORY_DTL_ID));		
				values.put(CLM_COMPONENT_ID,  jsonObject.getString(CLM_COMPONENT_ID));
				values.put(CLM_COMPONENT_NAME,  jsonObject.getString(CLM_COMPONENT_NAME));
				values.put(CLM_QUANTITY,  jsonObject.getString(CLM_QUANTITY));
				values.put(CLM_UNIT_ID,  jsonObject.getString(CLM_UNIT_ID));
				values.put(CLM_UNIT_NAME,  jsonObject.getString(CLM_UNIT_NAME));
				// The boolean is stored as 1 or 0, which getInt reads back as the flag.
				values.put(CLM_IS_MANDATORY_CHARGGEABLE,  jsonObject.getBoolean(CLM_IS_MANDATORY_CHARGGEABLE));
				values.put(CLM_COMPONENT_SR_NO,  jsonObject.getString(CLM_COMPONENT_SR_NO));


				// insert returns the new row id, or -1 on failure; the value is only printed and
				// is not checked.
				Long l = database.insert(TBL_PRODUCT_ACCESSORY_MST, null, values);
				System.out.println(l + " ");
			}
			else
			{
				L.l("Mode  D  No insert : "+jsonObject);
			}

		}

		else
		{
			if(jsonObject.getString("Mode").equals("D"))
			{ 
				// deleting row
				L.l("Delete : "+jsonObject);

				Log.e("id  :::", "id : "+ String.valueOf(jsonObject.getString(CLM_PRODUCT_ACCESSORY_ID)));

				// The delete matches the same three key columns as the lookup, so only the row
				// just found is removed.
				database.delete(TBL_PRODUCT_ACCESSORY_MST, CLM_PRODUCT_ACCESSORY_ID + " = ? AND " +CLM_PRODUCT_ID+ " = ?" +" AND " +CLM_PRODUCT_ACCESSORY_DTL_ID+ " = ?" ,
						new String[] { String.valueOf(jsonObject.getString(CLM_PRODUCT_ACCESSORY_ID)),
						String.valueOf(jsonObject.getString(CLM_PRODUCT_ID)),
						String.valueOf(jsonObject.getString(CLM_PRODUCT_ACCESSORY_DTL_ID))});
			}
			else
			{
				// updating row 
				L.l("update : "+jsonObject);

				ContentValues values = new ContentValues();
				// The key columns are rewritten with the same values they were matched on, so the
				// row keeps its identity.
				values.put(CLM_PRODUCT_ACCESSORY_ID, jsonObject.getString(CLM_PRODUCT_ACCESSORY_ID));
				values.put(CLM_PRODUCT_ID,  jsonObject.getString(CLM_PRODUCT_ID));
				values.put(CLM_PRODUCT_NAME,  jsonObject.getString(CLM_PRODUCT_NAME));
				values.put(CLM_PRODUCT_ACCESSORY_TYPE,  jsonObject.getString(CLM_PRODUCT_ACCESSORY_TYPE));
				values.put(CLM_PRODUCT_ACCESSORY_NAME,  jsonObject.getString(CLM_PRODUCT_ACCESSORY_NAME));
				values.put(CLM_MINIMUM_VALUE,  jsonObject.getString(CLM_MINIMUM_VALUE));
				values.put(CLM_MAXIMUM_VALUE,  jsonObject.getString(CLM_MAXIMUM_VALUE));
				values.put(CLM_VALUE_TYPE,  jsonObject.getString(CLM_VALUE_TYPE));
				values.put(CLM_FREE_TYPE,  jsonObject.getString(CLM_FREE_TYPE));
				values.put(CLM_FREE_VALUE,  jsonObject.getString(CLM_FREE_VALUE));
				values.put(CLM_COST_TYPE,  jsonObject.getString(CLM_COST_TYPE));
				values.put(CLM_PRODUCT_ACCESSORY_SR_NO,  jsonObject.getString(CLM_PRODUCT_ACCESSORY_SR_NO));
				values.put(CLM_PRODUCT_ACCESSORY_DTL_ID,  jsonObject.getString(CLM_PRODUCT_ACCESSORY_DTL_ID));		
				values.put(CLM_COMPONENT_ID,  jsonObject.getString(CLM_COMPONENT_ID));
				values.put(CLM_COMPONENT_NAME,  jsonObject.getString(CLM_COMPONENT_NAME));
				values.put(CLM_QUANTITY,  jsonObject.getString(CLM_QUANTITY));
				values.put(CLM_UNIT_ID,  jsonObject.getString(CLM_UNIT_ID));
				values.put(CLM_UNIT_NAME,  jsonObject.getString(CLM_UNIT_NAME));
				values.put(CLM_IS_MANDATORY_CHARGGEABLE,  jsonObject.getBoolean(CLM_IS_MANDATORY_CHARGGEABLE));
				values.put(CLM_COMPONENT_SR_NO,  jsonObject.getString(CLM_COMPONENT_SR_NO));

				// update returns the number of rows changed; given the composite key this is 0 or
				// 1.
				int l = database.update(TBL_PRODUCT_ACCESSORY_MST, values,
						CLM_PRODUCT_ACCESSORY_ID + " = ? AND " +CLM_PRODUCT_ID+ " = ?" +" AND " +CLM_PRODUCT_ACCESSORY_DTL_ID+ " = ?",
						new String[] {String.valueOf(jsonObject.getString(CLM_PRODUCT_ACCESSORY_ID)),
								String.valueOf(jsonObject.getString(CLM_PRODUCT_ID)),
								String.valueOf(jsonObject.getString(CLM_PRODUCT_ACCESSORY_DTL_ID))});


				System.out.println(l + " ");

			}
		}




		// Runs after every branch, including the skipped "D" record with no row, so the sync date
		// advances even when nothing was written.
		tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_ACCESSORY_MST,jsonObject.getString("CM_Date"));	
	}
	/**
	 * Builds one model per accessory row of productId whose component has a product entry and a
	 * price in priceListId, adding that price, the default image and the component's category.
	 * Returns an empty list when nothing matches.
	 */
	public ArrayList<ProductAccessoryMstTableModel> getProductAccessory(String productId,String priceListId) {

		
		ArrayList<ProductAccessoryMstTableModel> categoryTableModels = new ArrayList<ProductAccessoryMstTableModel>();

		// Columns are selected as PAM.<name>, and SQLite names each result column by its bare
		// name, which is why getColumnIndex below looks them up without the PAM prefix.
		String selectQuery = "select PAM."+CLM_PRODUCT_ACCESSORY_ID+", PAM."+CLM_PRODUCT_ID+", PAM."+CLM_PRODUCT_NAME+", PAM."+CLM_PRODUCT_ACCESSORY_TYPE+", PAM."+CLM_PRODUCT_ACCESSORY_NAME+", PAM."+CLM_MINIMUM_VALUE+", PAM."+CLM_MAXIMUM_VALUE+", PAM."+CLM_VALUE_TYPE+", PAM."+CLM_FREE_TYPE+", PAM."+CLM_FREE_VALUE+", "+
					"PAM."+CLM_COST_TYPE+", PAM."+CLM_PRODUCT_ACCESSORY_SR_NO+", PAM."+CLM_PRODUCT_ACCESSORY_DTL_ID+", PAM."+CLM_COMPONENT_ID+", PAM."+CLM_COMPONENT_NAME+", PAM."+CLM_QUANTITY+", PAM."+CLM_UNIT_ID+", PAM."+CLM_UNIT_NAME+", PAM."+CLM_IS_MANDATORY_CHARGGEABLE+", PAM."+CLM_COMPONENT_SR_NO+", "+
					"PL.Price, PI.Image_Data, PM.Product_Category_ID from "+TBL_PRODUCT_ACCESSORY_MST+" AS PAM "+
					" INNER JOIN tbl_Product_Mst AS PM ON PM.Product_ID = "+
					"PAM."+CLM_COMPONENT_ID+
					" LEFT OUTER JOIN tbl_Price_Mst AS PL ON PL.Product_ID = "+
					"PAM."+CLM_COMPONENT_ID + 
					" LEFT OUTER JOIN tbl_Product_Image_Dtl AS PI ON PI.Product_ID = "+
					"PAM."+CLM_COMPONENT_ID + " AND PI.Is_DefaultImage  = 1"+
					"  WHERE PAM."+CLM_PRODUCT_ID+" = ?"+
					" AND PL.Price_List_ID = ?" +
							" ORDER BY "+CLM_PRODUCT_ACCESSORY_SR_NO+" ASC, "+CLM_COMPONENT_SR_NO+" ASC";

		Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(productId), String.valueOf(priceListId) });

		// DatabaseUtils.dumpCursorToString restores the cursor's position after walking it, so the
		// loop below still sees every row.
		L.l("getProdduct Accessory : "+ DatabaseUtils.dumpCursorToString(cursor));
		// looping through all rows and adding to list
		if (cursor != null && cursor.moveToFirst()) {
			do {
				ProductAccessoryMstTableModel passwordMST_ItemTableModel = new ProductAccessoryMstTableModel();
				passwordMST_ItemTableModel.setProduct_Accessory_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_ID)));
				passwordMST_ItemTableModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
				passwordMST_ItemTableModel.setProduct_Name(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_NAME)));
				passwordMST_ItemTableModel.setProduct_Accessory_Type(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_TYPE)));
				passwordMST_ItemTableModel.setProduct_Accessory_Name(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_NAME)));
				passwordMST_ItemTableModel.setMinimum_Value(cursor.getString(cursor.getColumnIndex(CLM_MINIMUM_VALUE)));
				passwordMST_ItemTableModel.setMaximum_Value(cursor.getString(cursor.getColumnIndex(CLM_MAXIMUM_VALUE)));
				passwordMST_ItemTableModel.setValue_Type(cursor.getString(cursor.getColumnIndex(CLM_VALUE_TYPE)));
				passwordMST_ItemTableModel.setFree_Type(cursor.getString(cursor.getColumnIndex(CLM_FREE_TYPE)));
				passwordMST_ItemTableModel.setFree_Value(cursor.getString(cursor.getColumnIndex(CLM_FREE_VALUE)));
				passwordMST_ItemTableModel.setCost_Type(cursor.getString(cursor.getColumnIndex(CLM_COST_TYPE)));
				passwordMST_ItemTableModel.setProduct_Accessory_Sr_No(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_SR_NO)));
				passwordMST_ItemTableModel.setProduct_Accessory_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_ACCESSORY_DTL_ID)));
				passwordMST_ItemTableModel.setComponent_ID(cursor.getString(cursor.getColumnIndex(CLM_COMPONENT_ID)));
				passwordMST_ItemTableModel.setComponent_Name(cursor.getString(cursor.getColumnIndex(CLM_COMPONENT_NAME)));
				passwordMST_ItemTableModel.setQuantity(cursor.getString(cursor.getColumnIndex(CLM_QUANTITY)));
				passwordMST_ItemTableModel.setUnit_ID(cursor.getString(cursor.getColumnIndex(CLM_UNIT_ID)));
				passwordMST_ItemTableModel.setUnit_Name(cursor.getString(cursor.getColumnIndex(CLM_UNIT_NAME)));
				passwordMST_ItemTableModel.setIs_MandatoryChargeable(cursor.getInt(cursor.getColumnIndex(CLM_IS_MANDATORY_CHARGGEABLE)));
				passwordMST_ItemTableModel.setComponent_Sr_No(cursor.getInt(cursor.getColumnIndex(CLM_COMPONENT_SR_NO)));
				// Price, Image_Data and Product_Category_ID come from the joined tables rather
				// than this one; a missing image makes getBlob return null.
				passwordMST_ItemTableModel.setPrice(cursor.getFloat(cursor.getColumnIndex("Price")));
				passwordMST_ItemTableModel.setProduct_Image_Data(cursor.getBlob(cursor.getColumnIndex("Image_Data")));
				passwordMST_ItemTableModel.setProduct_Category_ID(cursor.getString(cursor.getColumnIndex("Product_Category_ID")));
				
				categoryTableModels.add(passwordMST_ItemTableModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return categoryTableModels;

	}

}
