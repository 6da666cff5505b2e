/*
 * Stores customer master records in the local SQLite table tbl_Customer_Mst and maps its rows to
 * and from CustomerMstTableModel. Records arrive two ways. insertIntoCustomerMST applies one JSON
 * record from sync, choosing insert, update or delete from its Mode and whether the row exists,
 * then passes the record's date to TBL_SYNC_MST. saveCustomer writes a record entered on the
 * device, building a new Customer_ID from the POS short codes read through TBL_POS_MST and the
 * highest number getMaxid finds. The readers return one row by ID, the first row by mobile or
 * email, or every row. open() must run before any other method, since every statement goes through
 * the database field it sets.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CustomerMstTableModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds its own database handle. The two other table objects it builds are used in
 * one place each: the POS table in saveCustomer and the sync table in insertIntoCustomerMST.
 */
public class TBL_CUSTOMER_MST {
	/**
	 * Obtained from DatabaseHelper.sharedInstance in the constructor; open() and close() both go
	 * through it.
	 */
	private DatabaseHelper dbHelper;
	public static final String TBL_CUSTOMER_MST = "tbl_Customer_Mst";
	public static final String CLM_CUSTOMER_ID = "Customer_ID";
	public static final String CLM_CUSTOMER_COMPANY_NAME = "Customer_Company_Name";
	public static final String CLM_CUSTOMER_NAME = "Customer_Name";
	public static final String CLM_SALUTATION_ID = "Salutation_ID";
	public static final String CLM_SALUTATION = "Salutation";
	public static final String CLM_FIRST_NAME = "First_Name";
	public static final String CLM_MIDDLE_NAME = "Middle_Name";
	public static final String CLM_LAST_NAME = "Last_Name";
	public static final String CLM_ACCOUNT_CODE = "Account_Code";
	public static final String CLM_CUSTOMER_CATEGORY_ID = "Customer_Category_ID";
	public static final String CLM_CUSTOMER_CATEGORY = "Customer_Category";
	public static final String CLM_CUSTOMER_TYPE_ID = "Customer_Type_ID";
	public static final String CLM_CUSTOMER_TYPE = "Customer_Type";
	public static final String CLM_MOBILE_NUMBER = "Mobile_Number";
	public static final String CLM_ALTERNATE_NUMBER = "Alternate_Number";
	public static final String CLM_EMAIL_ID = "Email_ID";
	public static final String CLM_IMAGE_PATH = "Image_Path";
	public static final String CLM_IMAGE_DATA = "Image_Data";
	public static final String CLM_IS_ACTIVE = "Is_Active";
	public static final String CLM_CURRENT_STATUS = "Current_Status";
	public static final String CLM_IS_ACCOUNT_CREATED = "Is_Account_Created";

	/**
	 * Customer_ID is the text primary key, so at most one row exists per ID. Is_Active and
	 * Is_Account_Created are integer flags, and Image_Data is the only BLOB column. Within this
	 * class only the insert path of insertIntoCustomerMST fills Image_Data.
	 */
	public static final String TBL_CUSTOMER_MST_CREATE_SCRIPT = "create table "
			+ TBL_CUSTOMER_MST
			+ " ( "
			+ CLM_CUSTOMER_ID
			+ " Text primary key, "
			+ CLM_CUSTOMER_COMPANY_NAME
			+ " Text , "
			+ CLM_CUSTOMER_NAME
			+ " Text, "
			+ CLM_SALUTATION_ID
			+ " integer, "
			+ CLM_SALUTATION
			+ " Text, "
			+ CLM_FIRST_NAME
			+ " Text, "
			+ CLM_MIDDLE_NAME
			+ " Text, "
			+ CLM_LAST_NAME
			+ " Text, "
			+ CLM_ACCOUNT_CODE
			+ " Text, "
			+ CLM_CUSTOMER_CATEGORY_ID
			+ " Text, "
			+ CLM_CUSTOMER_CATEGORY
			+ " Text, "
			+ CLM_CUSTOMER_TYPE_ID
			+ " Text , "
			+ CLM_CUSTOMER_TYPE
			+ " Text , "
			+ CLM_MOBILE_NUMBER
			+ " Text, "
			+ CLM_ALTERNATE_NUMBER
			+ " Text, "
			+ CLM_EMAIL_ID
			+ " Text, "
			+ CLM_IMAGE_PATH
			+ " Text , "
			+ CLM_IMAGE_DATA
			+ " BLOB, "
			+ CLM_IS_ACTIVE
			+ " integer, "
			+ CLM_CURRENT_STATUS
			+ " Text, "
			+ CLM_IS_ACCOUNT_CREATED
			+ " integer )";

	/**
	 * Null until open() runs. Every query and write in this class uses it, so calling any of them
	 * first throws a NullPointerException.
	 */
	private SQLiteDatabase database;

	/**
	 * Builds the two table objects and opens the POS table at once, because saveCustomer reads the
	 * POS short codes from it. It does not open this table's own handle, so callers still need
	 * open().
	 */
	public TBL_CUSTOMER_MST(Context context) {

		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
		tbl_pos_mst = new TBL_POS_MST(context);
		try {
			tbl_pos_mst.open();
		} catch (SQLException e) {
			// A failure to open the POS table is only printed, and construction still finishes.
			e.printStackTrace();
		}
	}

	/**
	 * Receives the table name and the record's CM_Date after each JSON record is applied by
	 * insertIntoCustomerMST.
	 */
	TBL_SYNC_MST tbl_sync_mst;
	/**
	 * Source of the company, branch, outlet and front short codes that prefix new customer IDs in
	 * saveCustomer.
	 */
	TBL_POS_MST tbl_pos_mst;

	public void open() {

		// Sets the handle that every other method uses. Call this after constructing, and again
		// after close() before any further query.
		database = dbHelper.getWritableDatabase();
	}

	public void close()

	{
			// Closes through the helper, not the database field. The field keeps its old
			// reference, so a query made afterwards without a new open() runs on a closed
			// database, and SQLite throws IllegalStateException.
			dbHelper.close();
	}

	/**
	 * The existing row is looked up by Customer_ID first. If it is absent and Mode is not "D", the
	 * record is inserted. If it is absent and Mode is "D", nothing is written. If it is present
	 * and Mode is "D", it is deleted. Otherwise every column except Image_Data is updated. A field
	 * missing from the JSON throws JSONException before the write, but a missing CM_Date throws
	 * only after the write has happened.
	 */
	public void insertIntoCustomerMST(JSONObject jobCustMst)
			throws JSONException {

		if (getCustomerByID(String.valueOf(jobCustMst.getString("Customer_ID"))) == null) {
			if (!jobCustMst.getString("Mode").equals("D")) {
				L.l("insert : " + jobCustMst);
				ContentValues contentValues = new ContentValues();
				contentValues.put(CLM_CUSTOMER_ID,
						jobCustMst.getString(CLM_CUSTOMER_ID));
				contentValues.put(CLM_CUSTOMER_COMPANY_NAME,
						jobCustMst.getString(CLM_CUSTOMER_COMPANY_NAME));
				contentValues.put(CLM_CUSTOMER_NAME,
						jobCustMst.getString(CLM_CUSTOMER_NAME));
				// Salutation_ID is read as text. The column's integer affinity stores numeric text
				// such as "2" as the integer 2, which the readers then get back with getInt.
				contentValues.put(CLM_SALUTATION_ID,
						jobCustMst.getString(CLM_SALUTATION_ID));
				contentValues.put(CLM_SALUTATION,
						jobCustMst.getString(CLM_SALUTATION));
				contentValues.put(CLM_FIRST_NAME,
						jobCustMst.getString(CLM_FIRST_NAME));
				contentValues.put(CLM_MIDDLE_NAME,
						jobCustMst.getString(CLM_MIDDLE_NAME));
				contentValues.put(CLM_LAST_NAME,
						jobCustMst.getString(CLM_LAST_NAME));
				contentValues.put(CLM_ACCOUNT_CODE,
						jobCustMst.getString(CLM_ACCOUNT_CODE));
				contentValues.put(CLM_CUSTOMER_CATEGORY_ID,
						jobCustMst.getString(CLM_CUSTOMER_CATEGORY_ID));

				contentValues.put(CLM_CUSTOMER_CATEGORY,
						jobCustMst.getString(CLM_CUSTOMER_CATEGORY));
				contentValues.put(CLM_CUSTOMER_TYPE_ID,
						jobCustMst.getString(CLM_CUSTOMER_TYPE_ID));
				contentValues.put(CLM_CUSTOMER_TYPE,
						jobCustMst.getString(CLM_CUSTOMER_TYPE));
				contentValues.put(CLM_MOBILE_NUMBER,
						jobCustMst.getString(CLM_MOBILE_NUMBER));
				contentValues.put(CLM_ALTERNATE_NUMBER,
						jobCustMst.getString(CLM_ALTERNATE_NUMBER));
				contentValues.put(CLM_EMAIL_ID,
						jobCustMst.getString(CLM_EMAIL_ID));
				contentValues.put(CLM_IMAGE_PATH, jobCustMst
						.getString(CLM_IMAGE_PATH));
				// getBoolean puts a Java Boolean, which SQLite stores as 1 or 0 in the integer
				// column; the readers read that back with getInt.
				contentValues.put(CLM_IS_ACTIVE,
						jobCustMst.getBoolean(CLM_IS_ACTIVE));
				contentValues.put(CLM_CURRENT_STATUS,
						jobCustMst.getString(CLM_CURRENT_STATUS));
				contentValues.put(CLM_IS_ACCOUNT_CREATED,
						jobCustMst.getBoolean(CLM_IS_ACCOUNT_CREATED));

				// Image bytes are fetched only on this insert path and only when a path is given.
				// An empty path leaves Image_Data NULL.
				if (!jobCustMst.getString(CLM_IMAGE_PATH).equals("")) {

					// The first character of the stored path is dropped and each space becomes %20
					// before it is joined to the base URL. For example, "/img/a b.jpg" becomes
					// Image_Path_URL plus "img/a%20b.jpg".
					String Path = ConstantClass.Image_Path_URL
							+ jobCustMst.getString(CLM_IMAGE_PATH)
									.substring(1).replace(" ", "%20");
					Bitmap b = ConstantClass.getBitmapFromURL(Path);

					// When no bitmap comes back, the column holds an empty string instead of image
					// bytes or NULL.
					if (b == null) {
						contentValues.put(CLM_IMAGE_DATA, "");
					} else {

						contentValues.put(CLM_IMAGE_DATA,
								ConstantClass.getBytes(b));
					}
				}

				// insert returns the new row ID, or -1 when SQLite rejects the row. The value is
				// only printed.
				Long id = database.insert(TBL_CUSTOMER_MST, null,
						contentValues);
				System.out.println(id + " ");
			} else {
				L.l("Mode  D No insert : " + jobCustMst);
			}
		} else {
			if (jobCustMst.getString("Mode").equals("D")) {
				L.l("Delete : " + jobCustMst);
				Log.e("id  :::", "id : "
						+ jobCustMst.getString("Customer_ID"));
				// Deletes by Customer_ID through a bound argument. At most one row matches because
				// Customer_ID is the primary key.
				database.delete(TBL_CUSTOMER_MST,
						CLM_CUSTOMER_ID + " = ?",
						new String[] { String.valueOf(jobCustMst
								.getString("Customer_ID")) });

			} else {
				L.l("update : " + jobCustMst);
				// Uses the same columns as the insert but leaves out Image_Data, so a stored image
				// is kept even when Image_Path changes.
				ContentValues contentValues = new ContentValues();
				contentValues.put(CLM_CUSTOMER_ID,
						jobCustMst.getString(CLM_CUSTOMER_ID));
				contentValues.put(CLM_CUSTOMER_COMPANY_NAME,
						jobCustMst.getString(CLM_CUSTOMER_COMPANY_NAME));
				contentValues.put(CLM_CUSTOMER_NAME,
						jobCustMst.getString(CLM_CUSTOMER_NAME));
				contentValues.put(CLM_SALUTATION_ID,
						jobCustMst.getString(CLM_SALUTATION_ID));
				contentValues.put(CLM_SALUTATION,
						jobCustMst.getString(CLM_SALUTATION));
				contentValues.put(CLM_FIRST_NAME,
						jobCustMst.getString(CLM_FIRST_NAME));
				contentValues.put(CLM_MIDDLE_NAME,
						jobCustMst.getString(CLM_MIDDLE_NAME));
				contentValues.put(CLM_LAST_NAME,
						jobCustMst.getString(CLM_LAST_NAME));
				contentValues.put(CLM_ACCOUNT_CODE,
						jobCustMst.getString(CLM_ACCOUNT_CODE));
				contentValues.put(CLM_CUSTOMER_CATEGORY_ID,
						jobCustMst.getString(CLM_CUSTOMER_CATEGORY_ID));

				contentValues.put(CLM_CUSTOMER_CATEGORY,
						jobCustMst.getString(CLM_CUSTOMER_CATEGORY));
				contentValues.put(CLM_CUSTOMER_TYPE_ID,
						jobCustMst.getString(CLM_CUSTOMER_TYPE_ID));
				contentValues.put(CLM_CUSTOMER_TYPE,
						jobCustMst.getString(CLM_CUSTOMER_TYPE));
				contentValues.put(CLM_MOBILE_NUMBER,
						jobCustMst.getString(CLM_MOBILE_NUMBER));
				contentValues.put(CLM_ALTERNATE_NUMBER,
						jobCustMst.getString(CLM_ALTERNATE_NUMBER));
				contentValues.put(CLM_EMAIL_ID,
						jobCustMst.getString(CLM_EMAIL_ID));
				contentValues.put(CLM_IMAGE_PATH, jobCustMst
						.getString(CLM_IMAGE_PATH));
				contentValues.put(CLM_IS_ACTIVE,
						jobCustMst.getBoolean(CLM_IS_ACTIVE));
				contentValues.put(CLM_CURRENT_STATUS,
						jobCustMst.getString(CLM_CURRENT_STATUS));
				contentValues.put(CLM_IS_ACCOUNT_CREATED,
						jobCustMst.getBoolean(CLM_IS_ACCOUNT_CREATED));

				// update returns the number of rows changed, at most 1 here, and the value is only
				// printed.
				int id = database.update(TBL_CUSTOMER_MST,
						contentValues,
						CLM_CUSTOMER_ID + " = ?",
						new String[] { String.valueOf(jobCustMst
								.getString("Customer_ID")) });
				System.out.println(id + " ");
			}
		}
		// Runs after every branch, including the Mode "D" record for an unknown customer where
		// nothing was written, so this record's CM_Date is passed on for this table either way.
		tbl_sync_mst.UpdateSyncDate(TBL_CUSTOMER_MST,
				jobCustMst.getString("CM_Date"));
	}

	/**
	 * Looks up one customer by primary key and returns null when none exists.
	 * insertIntoCustomerMST relies on that null to choose insert over update. Every column is
	 * copied, the image blob included.
	 */
	public CustomerMstTableModel getCustomerByID(String id) {
		Cursor cur = database.rawQuery("select * from "
				+ TBL_CUSTOMER_MST + " WHERE " + CLM_CUSTOMER_ID + " = ?",
				new String[] { String.valueOf(id) });
		CustomerMstTableModel customerMstTableModel = null;
		if (cur.moveToFirst()) {
			customerMstTableModel = new CustomerMstTableModel();
			customerMstTableModel.setCustomer_ID(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_ID)));
			customerMstTableModel.setCustomer_Company_Name(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_COMPANY_NAME)));
			customerMstTableModel.setCustomer_Name(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_NAME)));
			customerMstTableModel.setSalutation_ID(cur.getInt(cur
					.getColumnIndex(CLM_SALUTATION_ID)));
			customerMstTableModel.setSalutation(cur.getString(cur
					.getColumnIndex(CLM_SALUTATION)));
			customerMstTableModel.setFirst_Name(cur.getString(cur
					.getColumnIndex(CLM_FIRST_NAME)));
			customerMstTableModel.setMiddle_Name(cur.getString(cur
					.getColumnIndex(CLM_MIDDLE_NAME)));
			customerMstTableModel.setLast_Name(cur.getString(cur
					.getColumnIndex(CLM_LAST_NAME)));
			customerMstTableModel.setAccount_Code(cur.getString(cur
					.getColumnIndex(CLM_ACCOUNT_CODE)));

			customerMstTableModel.setCustomer_Category_ID(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_CATEGORY_ID)));
			customerMstTableModel.setCustomer_Category(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_CATEGORY)));
			customerMstTableModel.setCustomer_Type_ID(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_TYPE_ID)));
			customerMstTableModel.setCustomer_Type(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_TYPE)));
			customerMstTableModel.setMobile_Number(cur.getString(cur
					.getColumnIndex(CLM_MOBILE_NUMBER)));
			customerMstTableModel.setAlternate_Number(cur.getString(cur
					.getColumnIndex(CLM_ALTERNATE_NUMBER)));
			customerMstTableModel.setEmail_ID(cur.getString(cur
					.getColumnIndex(CLM_EMAIL_ID)));
			customerMstTableModel.setImage_Path(cur.getString(cur
					.getColumnIndex(CLM_IMAGE_PATH)));

			customerMstTableModel.setCurrent_Status(cur.getString(cur
					.getColumnIndex(CLM_CURRENT_STATUS)));
			customerMstTableModel.setIs_Active(cur.getInt(
					cur.getColumnIndex(CLM_IS_ACTIVE)));
			customerMstTableModel.setIs_Account_Created(cur.getInt(
					cur.getColumnIndex(CLM_IS_ACCOUNT_CREATED)));
			customerMstTableModel.setImage_Data(cur.getBlob(cur
					.getColumnIndex(CLM_IMAGE_DATA)));
			cur.moveToNext();
		}
		cur.close();
		return customerMstTableModel;
	}

	/**
	 * Reads every row with all columns, image blobs included, in SQLite's default order because no
	 * ORDER BY is given. An empty table yields an empty list, never null.
	 */
	public ArrayList<CustomerMstTableModel> getCustomerList() {
		Cursor cur = database.rawQuery("select * from "
				+ TBL_CUSTOMER_MST, null);
		CustomerMstTableModel customerMstTableModel;
		ArrayList<CustomerMstTableModel> customerMstTableModellst = new ArrayList<CustomerMstTableModel>();
		if (cur != null && cur.moveToFirst()) {
			do {
				customerMstTableModel = new CustomerMstTableModel();
				customerMstTableModel.setCustomer_ID(cur.getString(cur
						.getColumnIndex(CLM_CUSTOMER_ID)));
				customerMstTableModel.setCustomer_Company_Name(cur.getString(cur
						.getColumnIndex(CLM_CUSTOMER_COMPANY_NAME)));
				customerMstTableModel.setCustomer_Name(cur.getString(cur
						.getColumnIndex(CLM_CUSTOMER_NAME)));
				customerMstTableModel.setSalutation_ID(cur.getInt(cur
						.getColumnIndex(CLM_SALUTATION_ID)));
				customerMstTableModel.setSalutation(cur.getString(cur
						.getColumnIndex(CLM_SALUTATION)));
				customerMstTableModel.setFirst_Name(cur.getString(cur
						.getColumnIndex(CLM_FIRST_NAME)));
				customerMstTableModel.setMiddle_Name(cur.getString(cur
						.getColumnIndex(CLM_MIDDLE_NAME)));
				customerMstTableModel.setLast_Name(cur.getString(cur
						.getColumnIndex(CLM_LAST_NAME)));
				customerMstTableModel.setAccount_Code(cur.getString(cur
						.getColumnIndex(CLM_ACCOUNT_CODE)));

				customerMstTableModel.setCustomer_Category_ID(cur.getString(cur
						.getColumnIndex(CLM_CUSTOMER_CATEGORY_ID)));
				customerMstTableModel.setCustomer_Category(cur.getString(cur
						.getColumnIndex(CLM_CUSTOMER_CATEGORY)));
				customerMstTableModel.setCustomer_Type_ID(cur.getString(cur
						.getColumnIndex(CLM_CUSTOMER_TYPE_ID)));
				customerMstTableModel.setCustomer_Type(cur.getString(cur
						.getColumnIndex(CLM_CUSTOMER_TYPE)));
				customerMstTableModel.setMobile_Number(cur.getString(cur
						.getColumnIndex(CLM_MOBILE_NUMBER)));
				customerMstTableModel.setAlternate_Number(cur.getString(cur
						.getColumnIndex(CLM_ALTERNATE_NUMBER)));
				customerMstTableModel.setEmail_ID(cur.getString(cur
						.getColumnIndex(CLM_EMAIL_ID)));
				customerMstTableModel.setImage_Path(cur.getString(cur
						.getColumnIndex(CLM_IMAGE_PATH)));

				customerMstTableModel.setCurrent_Status(cur.getString(cur
						.getColumnIndex(CLM_CURRENT_STATUS)));
				customerMstTableModel.setIs_Active(cur.getInt(
						cur.getColumnIndex(CLM_IS_ACTIVE)));
				customerMstTableModel.setIs_Account_Created(cur.getInt(cur
						.getColumnIndex(CLM_IS_ACCOUNT_CREATED)));

				customerMstTableModel.setImage_Data(cur.getBlob(cur
						.getColumnIndex(CLM_IMAGE_DATA)));
				customerMstTableModellst.add(customerMstTableModel);
			} while (cur.moveToNext());
		}
		if (cur != null)
			cur.close();
		return customerMstTableModellst;
	}

	/**
	 * With saveMode "save", inserts under a newly built ID only when no row shares the mobile
	 * number or the email. It returns 1 once that insert branch runs, and 0 when a match blocks
	 * the insert. Any other saveMode updates the row named by getCustomer_ID and returns how many
	 * rows changed. saveMode must not be null, and neither path writes Image_Data.
	 */
	public int saveCustomer(CustomerMstTableModel customerMstTableModel,
			String saveMode) {

		int id = 0;

		ContentValues contentValues = new ContentValues();

		// Both paths share these columns. Customer_ID is added later, once the branch knows
		// whether to generate a new ID or reuse the model's.
		contentValues.put(CLM_CUSTOMER_COMPANY_NAME, customerMstTableModel.getCustomer_Company_Name());
		contentValues.put(CLM_CUSTOMER_NAME, customerMstTableModel.getCustomer_Name());
		contentValues.put(CLM_SALUTATION_ID, customerMstTableModel.getSalutation_ID());
		contentValues.put(CLM_SALUTATION, customerMstTableModel.getSalutation());
		contentValues.put(CLM_FIRST_NAME, customerMstTableModel.getFirst_Name());
		contentValues.put(CLM_MIDDLE_NAME, customerMstTableModel.getMiddle_Name());
		contentValues.put(CLM_LAST_NAME, customerMstTableModel.getLast_Name());
		contentValues.put(CLM_ACCOUNT_CODE,customerMstTableModel.getAccount_Code());
		contentValues.put(CLM_CUSTOMER_CATEGORY_ID, customerMstTableModel.getCustomer_Category_ID());

		contentValues.put(CLM_CUSTOMER_CATEGORY, customerMstTableModel.getCustomer_Category());
		contentValues.put(CLM_CUSTOMER_TYPE_ID, customerMstTableModel.getCustomer_Type_ID());
		contentValues.put(CLM_CUSTOMER_TYPE, customerMstTableModel.getCustomer_Type());
		contentValues.put(CLM_MOBILE_NUMBER, customerMstTableModel.getMobile_Number());
		contentValues.put(CLM_ALTERNATE_NUMBER, customerMstTableModel.getAlternate_Number());
		contentValues.put(CLM_EMAIL_ID, customerMstTableModel.getEmail_ID());
		contentValues.put(CLM_IMAGE_PATH, customerMstTableModel.getImage_Path());
		contentValues.put(CLM_IS_ACTIVE, customerMstTableModel.getIs_Active());
		contentValues.put(CLM_CURRENT_STATUS, customerMstTableModel.getCurrent_Status());
		contentValues.put(CLM_IS_ACCOUNT_CREATED,customerMstTableModel.getIs_Account_Created());

		if (saveMode.equals("save")) {
			// The duplicate check goes through checkCustomerExist, so an empty email never blocks
			// the insert but an equal mobile number does. The update branch runs no such check.
			if (checkCustomerExist(customerMstTableModel.getMobile_Number(),customerMstTableModel.getEmail_ID()) == null) {
				L.l("insert : ");

				// getMaxid scans every stored ID, including ones synced in under other prefixes.
				// The next number therefore always exceeds every existing suffix, whatever the
				// prefix.
				POSMasterTableModel posMstTbl = tbl_pos_mst.getPOSTBL();
				int strMaxid = getMaxid();
				L.l("strMaxid : " + strMaxid);
				String strCustId = "";
				// New ID = POS short codes + "CUS" + next sequence number
				if (strMaxid == 0) {
					// With codes "A", "B", "C" and "D" and an empty table, the ID is "ABCDCUS1".
					// After a highest suffix of 9, the else branch gives "ABCDCUS10". Both
					// branches give CUS1 when the maximum is 0.
					strCustId = posMstTbl.getCompany_Short_Code()
							+ posMstTbl.getBranch_Short_Code()
							+ posMstTbl.getOutlet_Short_Code()
							+ posMstTbl.getFront_Short_Code() + "CUS" + 1;
				} else {
					strCustId = posMstTbl.getCompany_Short_Code()
							+ posMstTbl.getBranch_Short_Code()
							+ posMstTbl.getOutlet_Short_Code()
							+ posMstTbl.getFront_Short_Code() + "CUS"
							+ (strMaxid + 1);
				}
				L.l("strCustId final : " + strCustId);

				// The generated ID is set only on this path; the update path takes the ID from the
				// model instead.
				contentValues.put(CLM_CUSTOMER_ID, strCustId);
				Long hour_id = database.insert(TBL_CUSTOMER_MST, null,
						contentValues);
				System.out.println(hour_id + "");

				L.l("insert : " + hour_id);
				id = 1;
			} else {
				L.l("exist : " + null);
			}
		} else {
			// Customer_ID is written back with its own value, so the row keeps its key. A model ID
			// that matches no row updates nothing and returns 0.
			contentValues.put(CLM_CUSTOMER_ID, customerMstTableModel.getCustomer_ID());
			id = database.update(TBL_CUSTOMER_MST,
					contentValues, CLM_CUSTOMER_ID + " = ?",
					new String[] { customerMstTableModel.getCustomer_ID() });
			L.l("update : " + id);
		}

		return id;

	}
	
	/**
	 * Matches on mobile OR email and returns only the first row found, or null. Salutation and
	 * name parts are left unset on the result. String.valueOf turns a null argument into the text
	 * "null", so a null is compared against that literal text rather than matching SQL NULL. An
	 * empty email (it is optional) matches no row.
	 */
	public CustomerMstTableModel checkCustomerExist(
			String strMobile,String strEmail) {
		// Both arguments are bound rather than concatenated, so quotes in a mobile number or email
		// need no escaping.
		Cursor cur = database.rawQuery("select * from "
				+ TBL_CUSTOMER_MST + " WHERE " + CLM_MOBILE_NUMBER
				+ " = ? OR " + CLM_EMAIL_ID + " = NULLIF(?, '')",
				new String[] { String.valueOf(strMobile), String.valueOf(strEmail) });
		CustomerMstTableModel customerMstTableModel = null;
		// Only the first matching row is read. If the mobile matches one customer and the email
		// another, which one comes back depends on SQLite's scan order.
		if (cur.moveToFirst()) {
			customerMstTableModel = new CustomerMstTableModel();
			customerMstTableModel.setCustomer_ID(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_ID)));
			customerMstTableModel.setCustomer_Company_Name(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_COMPANY_NAME)));
			customerMstTableModel.setCustomer_Name(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_NAME)));
			customerMstTableModel.setAccount_Code(cur.getString(cur
					.getColumnIndex(CLM_ACCOUNT_CODE)));
			customerMstTableModel.setCustomer_Category_ID(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_CATEGORY_ID)));
			customerMstTableModel.setCustomer_Category(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_CATEGORY)));
			customerMstTableModel.setCustomer_Type_ID(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_TYPE_ID)));
			customerMstTableModel.setCustomer_Type(cur.getString(cur
					.getColumnIndex(CLM_CUSTOMER_TYPE)));
			customerMstTableModel.setMobile_Number(cur.getString(cur
					.getColumnIndex(CLM_MOBILE_NUMBER)));
			customerMstTableModel.setAlternate_Number(cur.getString(cur
					.getColumnIndex(CLM_ALTERNATE_NUMBER)));
			customerMstTableModel.setEmail_ID(cur.getString(cur
					.getColumnIndex(CLM_EMAIL_ID)));
			customerMstTableModel.setImage_Path(cur.getString(cur
					.getColumnIndex(CLM_IMAGE_PATH)));

			customerMstTableModel.setCurrent_Status(cur.getString(cur
					.getColumnIndex(CLM_CURRENT_STATUS)));
			customerMstTableModel.setIs_Active(cur.getInt(
					cur.getColumnIndex(CLM_IS_ACTIVE)));
			customerMstTableModel.setIs_Account_Created(cur.getInt(
					cur.getColumnIndex(CLM_IS_ACCOUNT_CREATED)));
			customerMstTableModel.setImage_Data(cur.getBlob(cur
					.getColumnIndex(CLM_IMAGE_DATA)));
			cur.moveToNext();
		}
		cur.close();
		return customerMstTableModel;
	}
	
	/**
	 * Returns the highest sequence number across every stored Customer_ID, or 0 when the table is
	 * empty. Each ID must hold only digits after its last "CUS". Otherwise parseInt throws and the
	 * whole call fails. Numbers are compared as ints, not text, so IDs
	 * ending CUS3, CUS10 and CUS9 give 10.
	 */
	public int getMaxid() {
		int maxId = 0;
		// Only the ID column is selected, since the scan needs nothing else.
		Cursor cur = database.rawQuery("select " + CLM_CUSTOMER_ID
				+ " from " + TBL_CUSTOMER_MST, null);
		ArrayList<Integer> nums = new ArrayList<Integer>();

		// dumpCursorToString walks the whole cursor to build the log text. The moveToFirst that
		// follows starts the loop from the first row either way.
		L.l("getCustomerListNew : " + DatabaseUtils.dumpCursorToString(cur));
		if (cur != null && cur.moveToFirst()) {
			do {
				String strCustId = "";
				strCustId = cur.getString(cur
						.getColumnIndex(CLM_CUSTOMER_ID));
				// For "ABCDCUS12", lastIndexOf gives 4 and the slice starts at 7, so 12 is added.
				// An ID with no "CUS" gives -1 + 3 = 2, so parsing starts at its third character.
				int len = strCustId.length();
				// sequence number follows the last "CUS"
				nums.add(Integer.parseInt(strCustId.substring(strCustId.lastIndexOf("CUS") + 3, len)));
			} while (cur.moveToNext());

		}
		if (cur != null)
			cur.close();
		// An empty table leaves the list empty and maxId at 0, which saveCustomer turns into
		// sequence 1.
		if(nums.size() != 0)
		{
		maxId = nums.get(0);
		for (int i = 1; i < nums.size(); i++) {
			if (nums.get(i) > maxId)
				maxId = nums.get(i);
		}
		}
		L.l("max new  :" + maxId);
		return maxId;
	}
	
	/**
	 * Sets only Is_Active for one customer by ID. It returns the isActive value it was given, not
	 * the number of rows updated, so an ID matching no row changes nothing and still returns that
	 * value.
	 */
	public int setActiveInactiveCust(String strCustid,int isActive)
	
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLM_IS_ACTIVE, isActive);
		database.update(TBL_CUSTOMER_MST, contentValues,
				CLM_CUSTOMER_ID + " = ?", new String[]{strCustid});
		return isActive;
		
	}
}
