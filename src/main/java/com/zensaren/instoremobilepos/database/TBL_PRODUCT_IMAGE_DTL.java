/*
 * Keeps a local SQLite copy of product image records keyed by Product_Image_ID plus Product_ID,
 * together with image bytes obtained through ConstantClass. open() must run first, because it
 * alone assigns the database handle that every other method uses. insertIntoProductImageDTL
 * applies one JSON record: it checks the key with getProductImageByID and then inserts, updates,
 * deletes or skips depending on that result and the record's Mode. On insert or update it builds a
 * URL from Image_Path and stores the bitmap bytes, then passes CM_Date to TBL_SYNC_MST. The three
 * read methods turn rows back into ProductImageTableModel objects, for one key, for all rows, or
 * for one product.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductImageTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_IMAGE_DTL {

	// Database table
	public static final String TBL_PRODUCT_IMAGE_DTL = "tbl_Product_Image_Dtl";
	/**
	 * The JSON keys and ContentValues keys in the insert method are literals equal to these names,
	 * so renaming a constant here does not rename those keys.
	 */
	public static final String CLM_PRODUCT_IMAGE_ID = "Product_Image_ID";
	public static final String CLM_PRODUCT_ID = "Product_ID";
	public static final String CLM_IMAGE_PATH = "Image_Path";
	public static final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID = "Product_Specification_Combination_ID";
	public static final String CLM_IS_DEFAULTIMAGE = "Is_DefaultImage";
	public static final String CLM_SR_NO = "Sr_No";
	/**
	 * On insert this column is null when Image_Path is empty, and an empty string when the bitmap
	 * call returned null.
	 */
	public static final String CLM_IMAGE_DATA = "Image_Data";

	/*
	 * TABLE CREATE STATEMENT
	 */

	public static final String TBL_PRODUCT_IMAGE_DTL_CREATE_SCRIPT = "create table "
			+ TBL_PRODUCT_IMAGE_DTL
			+ " ( "
			+ CLM_PRODUCT_IMAGE_ID
			+ " integer, "
			+ CLM_PRODUCT_ID
			+ " Text, "
			+ CLM_IMAGE_PATH
			+ " Text, "
			+ CLM_PRODUCT_SPECIFICATION_COMBINATION_ID
			+ " integer, "
			+ CLM_IS_DEFAULTIMAGE
			+ " integer, "
			+ CLM_SR_NO
			+ " integer,"
			+ CLM_IMAGE_DATA
			+ " BLOB,"
			+ "PRIMARY KEY ("
			+ CLM_PRODUCT_IMAGE_ID + "," + CLM_PRODUCT_ID + "))";

	// Database fields
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_PRODUCT_IMAGE_DTL(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Must be called before any insert or query here; until then database is null.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes through the helper, and the database field keeps its old reference until open() runs
	 * again.
	 */
	public void close() {
		dbHelper.close();
	}

	public void insertIntoProductImageDTL(JSONObject jobject)
			throws JSONException {

		// The composite key picks the branch: no stored row means a new record, and an existing
		// row means update or delete.
		if (getProductImageByID(jobject.getString("Product_Image_ID"),
				jobject.getString("Product_ID")) == null) {

			// A D record with no local row is only logged, and nothing is written.
			if (!(jobject.getString("Mode").equals("D"))) {
				L.l("insert : " + jobject);
			ContentValues initialValues = new ContentValues();
			initialValues.put("Product_Image_ID",jobject.getString("Product_Image_ID"));
			initialValues.put("Product_ID",jobject.getString("Product_ID"));
			initialValues.put("Image_Path", jobject.getString("Image_Path"));
			initialValues.put("Product_Specification_Combination_ID",jobject.getString("Product_Specification_Combination_ID"));
			// Android binds the boolean as 1 or 0 in the integer column, and the query methods
			// read it back with getInt.
			initialValues.put("Is_DefaultImage",jobject.getBoolean("Is_DefaultImage"));
			initialValues.put("Sr_No", jobject.getString("Sr_No"));
			// With an empty Image_Path no Image_Data is put, so the insert leaves that column
			// null.
			if (!jobject.getString("Image_Path").equals("")) {
				// The path's first character is dropped and each space becomes %20; for example
				// "/img/red shoe.png" becomes Image_Path_URL followed by "img/red%20shoe.png".
				String url = ConstantClass.Image_Path_URL
						+ jobject.getString("Image_Path").substring(1)
								.replace(" ", "%20");
				// A null bitmap stores an empty string; otherwise getBitmapFromURL is called again
				// and its result is turned into bytes by getBytes.
				if (ConstantClass.getBitmapFromURL(url) == null) {
					initialValues.put("Image_Data", "");
				} else {
					initialValues.put("Image_Data", ConstantClass
							.getBytes(ConstantClass.getBitmapFromURL(url)));
				}
			}

			// insert returns the new row id, or -1 if the insert fails; it is only printed.
			Long a = database.insert(TBL_PRODUCT_IMAGE_DTL, null,
					initialValues);

			System.out.println(a + " ");
			} else {
				L.l("Mode  D  No insert : " + jobject);
			}

		} else {
			// The row exists and Mode is D, so it is deleted by the same key pair.
			if (jobject.getString("Mode").toString().equals("D")) {
				L.l("Delete : " + jobject);
				Log.e("id  :::","id : "+ jobject.getString("Product_Image_ID"));
				database.delete(
						TBL_PRODUCT_IMAGE_DTL,
						CLM_PRODUCT_IMAGE_ID + " = ? AND " + CLM_PRODUCT_ID
								+ " = ?",
						new String[] {
								String.valueOf(jobject.getString("Product_Image_ID")),
								String.valueOf(jobject.getString("Product_ID")) });

			} else {
				L.l("update : " + jobject);
			// Any other Mode rewrites every listed column, including both key columns.
			ContentValues initialValues = new ContentValues();
			initialValues.put("Product_Image_ID",jobject.getString("Product_Image_ID"));
			initialValues.put("Product_ID",jobject.getString("Product_ID"));
			initialValues.put("Image_Path", jobject.getString("Image_Path"));
			initialValues.put("Product_Specification_Combination_ID",jobject.getString("Product_Specification_Combination_ID"));
			initialValues.put("Is_DefaultImage",jobject.getBoolean("Is_DefaultImage"));
			initialValues.put("Sr_No", jobject.getString("Sr_No"));
			// update changes only the columns that were put, so with an empty Image_Path the row
			// keeps whatever Image_Data it already had.
			if (!jobject.getString("Image_Path").equals("")) {
				String url = ConstantClass.Image_Path_URL
						+ jobject.getString("Image_Path").substring(1)
								.replace(" ", "%20");
				if (ConstantClass.getBitmapFromURL(url) == null) {
					initialValues.put("Image_Data", "");
				} else {
					initialValues.put("Image_Data", ConstantClass
							.getBytes(ConstantClass.getBitmapFromURL(url)));
				}
			}

				// The printed count is 1 when the key pair matched a row.
				int a = database
						.update(TBL_PRODUCT_IMAGE_DTL,
								initialValues,
								CLM_PRODUCT_IMAGE_ID + " = ? AND "
										+ CLM_PRODUCT_ID + " = ?",
								new String[] {
										String.valueOf(jobject
												.getString("Product_Image_ID")),
										String.valueOf(jobject
												.getString("Product_ID")) });

				System.out.println(a + " ");

			}

		}
		// Runs after every branch, including the logged-only D case, so CM_Date must be present on
		// every record or a JSONException is thrown after the row change.
		tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_IMAGE_DTL,
				jobject.getString("CM_Date"));
	}

	/**
	 * Returns the image row for the given key pair, or null when none matches.
	 */
	public ProductImageTableModel getProductImageByID(
			String Product_Image_ID, String Product_ID) {
		Cursor cursor = this.database.rawQuery("select * from "
				+ TBL_PRODUCT_IMAGE_DTL + " WHERE " + CLM_PRODUCT_IMAGE_ID
				+ " = ? AND " + CLM_PRODUCT_ID + " = ?", new String[] {
				String.valueOf(Product_Image_ID), String.valueOf(Product_ID) });

		ProductImageTableModel productimageTableModel = null;
		// The pair is the primary key, so at most one row matches and the loop builds a single
		// model.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				productimageTableModel = new ProductImageTableModel();
				productimageTableModel.setProduct_Image_ID(cursor.getInt(cursor
						.getColumnIndex(CLM_PRODUCT_IMAGE_ID)));
				productimageTableModel.setProduct_ID(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_ID)));
				productimageTableModel
						.setImage_Path(cursor.getString(cursor
								.getColumnIndex(CLM_IMAGE_PATH)));
				productimageTableModel
						.setProduct_Specification_Combination_ID(cursor.getInt(cursor
								.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
				productimageTableModel.setIs_DefaultImage(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_DEFAULTIMAGE)));
				productimageTableModel.setSr_No(cursor.getInt(cursor
						.getColumnIndex(CLM_SR_NO)));
				productimageTableModel.setProduct_Image_Data(cursor.getBlob(cursor
						.getColumnIndex(CLM_IMAGE_DATA)));
				cursor.moveToNext();
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return productimageTableModel;
	}

	/**
	 * Returns every stored image row in the order the query yields them; an empty table gives an
	 * empty list, not null.
	 */
	public ArrayList<ProductImageTableModel> getProductImages() {
		ArrayList<ProductImageTableModel> usrList = new ArrayList<ProductImageTableModel>();

		Cursor cursor = this.database.rawQuery("select * from "
				+ TBL_PRODUCT_IMAGE_DTL, null);
		// dumpCursorToString goes through the whole cursor to build the log text; moveToFirst
		// below still starts reading from the first row.
		L.l("getProdduct image : " + DatabaseUtils.dumpCursorToString(cursor));
		ProductImageTableModel productimagemodle = null;
		if (cursor.moveToFirst()) {
			do {
				productimagemodle = new ProductImageTableModel();
				productimagemodle.setProduct_Image_ID(cursor.getInt(cursor
						.getColumnIndex(CLM_PRODUCT_IMAGE_ID)));
				productimagemodle.setProduct_ID(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_ID)));
				productimagemodle.setImage_Path(cursor.getString(cursor
						.getColumnIndex(CLM_IMAGE_PATH)));
				productimagemodle
						.setProduct_Specification_Combination_ID(cursor.getInt(cursor
								.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
				productimagemodle.setIs_DefaultImage(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_DEFAULTIMAGE)));
				productimagemodle.setSr_No(cursor.getInt(cursor
						.getColumnIndex(CLM_SR_NO)));
				productimagemodle.setProduct_Image_Data(cursor.getBlob(cursor
						.getColumnIndex(CLM_IMAGE_DATA)));
				usrList.add(productimagemodle);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usrList;
	}

	/**
	 * Returns every image whose Product_ID equals product_id; a product can have several rows
	 * because the key also includes Product_Image_ID, and no match gives an empty list.
	 */
	public ArrayList<ProductImageTableModel> getProductImagesById(
			String product_id) {
		ArrayList<ProductImageTableModel> usrList = new ArrayList<ProductImageTableModel>();

		Cursor cursor = this.database.rawQuery("select * from "
				+ TBL_PRODUCT_IMAGE_DTL + " WHERE " + CLM_PRODUCT_ID + " = ?",
				new String[] { String.valueOf(product_id) });
		L.l("getProdduct image : " + DatabaseUtils.dumpCursorToString(cursor));
		ProductImageTableModel productimagemodle = null;
		if (cursor != null && cursor.moveToFirst()) {
			// Each pass ends with moveToNext, and the loop stops once the cursor has moved past
			// the last row.
			while (!cursor.isAfterLast()) {
				productimagemodle = new ProductImageTableModel();
				productimagemodle.setProduct_Image_ID(cursor.getInt(cursor
						.getColumnIndex(CLM_PRODUCT_IMAGE_ID)));
				productimagemodle.setProduct_ID(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_ID)));
				productimagemodle.setImage_Path(cursor.getString(cursor
						.getColumnIndex(CLM_IMAGE_PATH)));
				productimagemodle
						.setProduct_Specification_Combination_ID(cursor.getInt(cursor
								.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
				productimagemodle.setIs_DefaultImage(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_DEFAULTIMAGE)));
				productimagemodle.setSr_No(cursor.getInt(cursor
						.getColumnIndex(CLM_SR_NO)));
				productimagemodle.setProduct_Image_Data(cursor.getBlob(cursor
						.getColumnIndex(CLM_IMAGE_DATA)));
				usrList.add(productimagemodle);
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return usrList;
	}

}
