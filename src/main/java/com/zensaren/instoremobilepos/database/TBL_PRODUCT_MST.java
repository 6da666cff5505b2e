/*
 * Keeps a local SQLite table of products in step with JSON change records and reads single
 * products back. A caller builds the object and calls open(), after which insertIntoProductMST
 * runs each record through getProductByID. The lookup decides between insert, update and delete,
 * using the record's Mode ("D" means delete). Each record's CM_Date then goes to
 * TBL_SYNC_MST.UpdateSyncDate for this table. getProductByID and getProductMst also read the
 * database field, so every data method needs open() first, or it throws NullPointerException.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductMasterTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_MST {

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	TBL_SYNC_MST tbl_sync_mst;
	/**
	 * Must match the literal table name passed to UpdateSyncDate at the end of
	 * insertIntoProductMST.
	 */
	public static final String TBL_PRODUCT_MST = "tbl_Product_Mst";
	public static final String CLM_PRODUCT_ID = "Product_ID";
	public static final String CLM_PRODUCT_NAME = "Product_Name";
	public static final String CLM_ALTERNATE_PRODUCT_NAME = "Alternate_Product_Name";
	public static final String CLM_PRODUCT_CATEGORY_ID = "Product_Category_ID";
	public static final String CLM_PRODUCT_CATEGORY_NAME = "Product_Category_Name";
	public static final String CLM_UNIT_ID = "Unit_ID";
	public static final String CLM_UNIT_NAME = "Unit_Name";
	public static final String CLM_IS_ACTIVE = "Is_Active";
	public static final String CLM_IS_RETURNABLE = "Is_Returnable";
	public static final String CLM_RETURNABLE_WITHIN_DAYS = "Returnable_Within_Days";
	public static final String CLM_PRODUCT_TYPE = "Product_Type";
	public static final String CLM_IS_SPECIFICATION = "Is_Specification";
	public static final String CLM_IS_ACCESSORY = "Is_Accessory";
	public static final String CLM_PRODUCT_FORM_TYPE = "Product_Form_Type";
	public static final String CLM_IS_FIFO_LIFO = "Is_FIFO_LIFO";

	/**
	 * Product_ID is the Text primary key, so at most one row per id. The Is_ columns are integer
	 * and hold 1 or 0 when written from a Java Boolean.
	 */
	public static final String TBL_PRODUCT_MST_CREATE_SCRIPT = "create table "
			+ TBL_PRODUCT_MST + " ( " + CLM_PRODUCT_ID
			+ " Text primary key, " + CLM_PRODUCT_NAME + " Text , "
			+ CLM_ALTERNATE_PRODUCT_NAME + " Text , "
			+ CLM_PRODUCT_CATEGORY_ID + " Text, "
			+ CLM_PRODUCT_CATEGORY_NAME + " Text, " + CLM_UNIT_ID + " Text, "
			+ CLM_UNIT_NAME + " Text, " + CLM_IS_ACTIVE + " integer, "
			+ CLM_IS_RETURNABLE + " integer, " + CLM_RETURNABLE_WITHIN_DAYS
			+ " integer," + CLM_PRODUCT_TYPE + " Text, "
			+ CLM_IS_SPECIFICATION + " integer, " + CLM_IS_ACCESSORY
			+ " integer, " + CLM_PRODUCT_FORM_TYPE + " integer, "
			+ CLM_IS_FIFO_LIFO + " integer )";

	public TBL_PRODUCT_MST(Context context) {

		// Only obtains the helper; open() must still run before any query.
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Declares the checked java.sql.SQLException, which the body never throws, but callers must
	 * still catch or declare it.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		// Closes the helper's database, leaving the database field pointing at a closed database
		// until open() runs again.
		dbHelper.close();
	}

	public void insertIntoProductMST(JSONObject jsObj) throws JSONException {

		// The lookup result chooses the branch. A missing Product_ID key throws JSONException
		// before anything is written or any sync date is recorded.
		ProductMasterTableModel model1 = getProductByID(String.valueOf(jsObj
				.getString("Product_ID")));
		// The four cases are the same as for maintenance rules. With no row and Mode not "D", the
		// record is inserted. With no row and Mode "D", nothing is written. With a row and Mode
		// "D", the row is deleted. With a row and any other Mode, the row is updated.
		if (model1 == null) {
			if (!jsObj.getString("Mode").equals("D")) {
				L.l("insert : " + jsObj);
				ContentValues initialValues = new ContentValues();

				initialValues
						.put(CLM_PRODUCT_ID, jsObj.getString("Product_ID"));
				// The column-name constants double as JSON keys here, so renaming a constant also
				// changes which JSON field is read.
				initialValues
						.put(CLM_PRODUCT_NAME,
								jsObj.getString(CLM_PRODUCT_NAME));
				initialValues.put(CLM_ALTERNATE_PRODUCT_NAME,
						jsObj.getString(CLM_ALTERNATE_PRODUCT_NAME));
				initialValues.put(CLM_PRODUCT_CATEGORY_ID,
						jsObj.getString(CLM_PRODUCT_CATEGORY_ID));
				initialValues
						.put(CLM_PRODUCT_CATEGORY_NAME,
								jsObj.getString(CLM_PRODUCT_CATEGORY_NAME));

				initialValues.put(CLM_UNIT_ID, jsObj.getString(CLM_UNIT_ID));
				initialValues.put(CLM_UNIT_NAME,
						jsObj.getString(CLM_UNIT_NAME));

				initialValues.put(CLM_IS_ACTIVE,
						jsObj.getBoolean(CLM_IS_ACTIVE));
				initialValues.put(CLM_IS_RETURNABLE,
						jsObj.getBoolean(CLM_IS_RETURNABLE));
				// JSONObject.getInt accepts numbers and numeric strings, and truncates a
				// fractional value, so 7.9 is stored as 7.
				initialValues.put(CLM_RETURNABLE_WITHIN_DAYS,
						jsObj.getInt(CLM_RETURNABLE_WITHIN_DAYS));

				initialValues.put(CLM_PRODUCT_TYPE,
						jsObj.getString(CLM_PRODUCT_TYPE));
				initialValues.put(CLM_IS_SPECIFICATION,
						jsObj.getBoolean("Is_Specification"));
				initialValues.put(CLM_IS_ACCESSORY,
						jsObj.getBoolean("Is_Accessory"));

				// Both values are read as strings into integer columns. The INTEGER affinity
				// stores text that reads as a whole number, such as "1", as the integer 1, and
				// keeps any other text as text.
				initialValues.put(CLM_PRODUCT_FORM_TYPE,
						jsObj.getString("Product_Form_Type"));
				initialValues.put(CLM_IS_FIFO_LIFO,
						jsObj.getString("Is_FIFO_LIFO"));
				

				// Returns the new row id, or -1 on failure. The value is only printed.
				long iCount = database.insert(TBL_PRODUCT_MST, null,
						initialValues);
				System.out.println(iCount + " ");
			} else {
				L.l("Mode  D  No insert : " + jsObj);
			}
		} else {
			if (jsObj.getString("Mode").equals("D")) {
				L.l("Delete : " + jsObj);
				Log.e("id  :::", "id : " + jsObj.getString("Product_ID"));
				// Deletes by primary key, so at most one row is removed.
				database.delete(TBL_PRODUCT_MST, CLM_PRODUCT_ID + " = ?",
						new String[] { String.valueOf(jsObj
								.getString("Product_ID")) });
			} else {
				L.l("update : " + jsObj);
				ContentValues initialValues = new ContentValues();

				// Every column is written again, including the unchanged id, so a field missing
				// from the JSON aborts the update instead of keeping its old value.
				initialValues
						.put(CLM_PRODUCT_ID, jsObj.getString("Product_ID"));
				initialValues
						.put(CLM_PRODUCT_NAME,
								jsObj.getString(CLM_PRODUCT_NAME));
				initialValues.put(CLM_ALTERNATE_PRODUCT_NAME,
						jsObj.getString(CLM_ALTERNATE_PRODUCT_NAME));
				initialValues.put(CLM_PRODUCT_CATEGORY_ID,
						jsObj.getString(CLM_PRODUCT_CATEGORY_ID));
				initialValues
						.put(CLM_PRODUCT_CATEGORY_NAME,
								jsObj.getString(CLM_PRODUCT_CATEGORY_NAME));

				initialValues.put(CLM_UNIT_ID, jsObj.getString(CLM_UNIT_ID));
				initialValues.put(CLM_UNIT_NAME,
						jsObj.getString(CLM_UNIT_NAME));

				initialValues.put(CLM_IS_ACTIVE,
						jsObj.getBoolean(CLM_IS_ACTIVE));
				initialValues.put(CLM_IS_RETURNABLE,
						jsObj.getBoolean(CLM_IS_RETURNABLE));
				initialValues.put(CLM_RETURNABLE_WITHIN_DAYS,
						jsObj.getInt(CLM_RETURNABLE_WITHIN_DAYS));

				initialValues.put(CLM_PRODUCT_TYPE,
						jsObj.getString(CLM_PRODUCT_TYPE));
				initialValues.put(CLM_IS_SPECIFICATION,
						jsObj.getBoolean("Is_Specification"));
				initialValues.put(CLM_IS_ACCESSORY,
						jsObj.getBoolean("Is_Accessory"));

				initialValues.put(CLM_PRODUCT_FORM_TYPE,
						jsObj.getString("Product_Form_Type"));
				initialValues.put(CLM_IS_FIFO_LIFO,
						jsObj.getString("Is_FIFO_LIFO"));

				// The match is on the primary key, so the count is 0 or 1.
				int iCount = database.update(TBL_PRODUCT_MST, initialValues,
						CLM_PRODUCT_ID + " = ?", new String[] { String
								.valueOf(jsObj.getString("Product_ID")) });

				System.out.println(iCount + " ");
			}
		}
		// Runs after every branch, including the one that writes nothing. A missing CM_Date throws
		// only after the row change has been made.
		tbl_sync_mst.UpdateSyncDate("tbl_Product_Mst",
				jsObj.getString("CM_Date"));
	}

	/**
	 * Returns the product with the given id, or null if there is none.
	 */
	public ProductMasterTableModel getProductByID(String _id) {
		L.l("_id : " + _id);
		Cursor cursor = null;
		ProductMasterTableModel masterTableModel = null;
		// String.valueOf turns a null id into the text "null", so a null lookup returns null
		// unless a row has that id.
		cursor = database.rawQuery("select * from " + TBL_PRODUCT_MST
				+ " WHERE Product_ID = ?", new String[] { String.valueOf(_id) });

		// At most one row can match. Each pass replaces the model, and with no match the method
		// returns null.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				masterTableModel = new ProductMasterTableModel();
				masterTableModel.setProduct_ID(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_ID)));
				masterTableModel.setProduct_Name(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_NAME)));
				masterTableModel.setAlternate_Product_Name(cursor.getString(cursor
						.getColumnIndex(CLM_ALTERNATE_PRODUCT_NAME)));
				masterTableModel.setProduct_Category_ID(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_CATEGORY_ID)));
				masterTableModel.setProduct_Category_Name(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_CATEGORY_NAME)));
				masterTableModel.setUnit_ID(cursor.getString(cursor
						.getColumnIndex(CLM_UNIT_ID)));
				masterTableModel.setUnit_Name(cursor.getString(cursor
						.getColumnIndex(CLM_UNIT_NAME)));

				masterTableModel.setIs_Active(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_ACTIVE)));

				masterTableModel.setIs_Returnable(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_RETURNABLE)));
				masterTableModel.setReturnable_Within_Days(cursor.getInt(cursor
						.getColumnIndex(CLM_RETURNABLE_WITHIN_DAYS)));

				masterTableModel.setProduct_Type(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_TYPE)));

				masterTableModel.setIs_Specification(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_SPECIFICATION)));
				
				masterTableModel.setIs_Accessory(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_ACCESSORY)));
			
				// Product_Form_Type is read back as text and Is_FIFO_LIFO as an integer, although
				// insertIntoProductMST writes both from JSON strings.
				masterTableModel.setProduct_Form_Type(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_FORM_TYPE)));
				
				masterTableModel.setIs_FIFO_LIFO(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_FIFO_LIFO)));
				

			}

			while (cursor.moveToNext());

		}

		if (cursor != null) {
			cursor.close();
		}
		return masterTableModel;
	}

	/**
	 * Writes the whole table to the log, row by row, through DatabaseUtils.dumpCursorToString,
	 * then closes the cursor. The returned list is null rather than a list of models.
	 */
	public ArrayList<ProductMasterTableModel> getProductMst() {

		String sqlQueryProduct = "SELECT * FROM "+TBL_PRODUCT_MST;
		
		Cursor cursor = database.rawQuery(sqlQueryProduct, null);
		L.l("getProductMst : "+DatabaseUtils.dumpCursorToString(cursor));
		cursor.close();
		
		return null;

	}

}
