/*
 * Creates collection voucher header rows, drives the saving of their detail rows, and on an X or Z
 * closing updates the point-of-sale and opening declaration tables. The constructor opens the POS
 * master and detail table helpers and reads the POS master model once; every voucher takes its
 * short codes and ids from that model. SaveToCollectionVoucherMst builds a new voucher id, takes
 * the next serial for the declaration and inserts the header. It then saves the details with the
 * same id and serial and, for closings, clears the current declaration and stamps the closing
 * columns. open() must be called before any other method, because the database handle is null
 * until then.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CurrencyDenomMstModel;
import com.zensaren.instoremobilepos.model.POSCollectionVoucherMstModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.PaymentTypeMstModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TBL_POS_COLLECTION_VOUCHER_MST {

	/**
	 * Null until open(); call open() before any other method.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public static final String TBL_POS_COLLECTION_VOUCHER_MST = "tbl_POS_Collection_Voucher_Mst";

	public static final String CLM_COLLECTION_VOUCHER_ID = "Collection_Voucher_ID";

	public static final String CLM_OPENING_DECLARATION_ID = "Opening_Declaration_ID";

	public static final String CLM_DECLARATION_SRNO = "Declaration_SrNo";

	public static final String CLM_TRANSACTION_TYPE = "Transaction_Type";

	public static final String CLM_TRANSACTION_ID = "Transaction_ID";

	public static final String CLM_TRANSACTION_DT = "Transaction_DT";

	public static final String CLM_CREATEDBY_COMPANY_ID = "CreatedBy_Company_ID";

	public static final String CLM_CREATEDBY_BRANCH_ID = "CreatedBy_Branch_ID";

	public static final String CLM_CREATEDBY_OUTLET_ID = "CreatedBy_Outlet_ID";

	public static final String CLM_CREATEDBY_FRONT_ID = "CreatedBy_Front_ID";

	public static final String CLM_CREATEDBY_POS_ID = "CreatedBy_POS_ID";

	public static final String CLM_CREATEDBY_USER_ID = "CreatedBy_User_ID";

	public static final String CLM_CREATED_DATE = "Created_Date";

	public static final String CLM_MODIFIEDBY_USER_ID = "ModifiedBy_User_ID";

	public static final String CLM_MODIFIED_DATE = "Modified_Date";

	// table creation script
	public static final String TBL_POS_COLLECTION_VOUCHER_MST_CREATE_SCRIPT = "create table "
			+ TBL_POS_COLLECTION_VOUCHER_MST
			+ " ( "
			+ CLM_COLLECTION_VOUCHER_ID
			+ " "
			+ "Text"
			+ " primary key, "
			+ CLM_OPENING_DECLARATION_ID
			+ " "
			+ "Text"
			+ " , "
			+ CLM_DECLARATION_SRNO
			+ " "
			+ "integer"
			+ ", "
			+ CLM_TRANSACTION_TYPE
			+ " "
			+ "Text"
			+ ", "
			+ CLM_TRANSACTION_ID
			+ " "
			+ "Text"
			+ ", "
			+ CLM_TRANSACTION_DT
			+ " "
			+ "integer"
			+ ", "
			+ CLM_CREATEDBY_COMPANY_ID
			+ " "
			+ "integer"
			+ ","
			+ CLM_CREATEDBY_BRANCH_ID
			+ " "
			+ "integer"
			+ ","
			+ CLM_CREATEDBY_OUTLET_ID
			+ " "
			+ "integer"
			+ ","
			+ CLM_CREATEDBY_FRONT_ID
			+ " "
			+ "integer"
			+ ","
			+ CLM_CREATEDBY_POS_ID
			+ " "
			+ "integer"
			+ ","
			+ CLM_CREATEDBY_USER_ID
			+ " "
			+ "Text"
			+ ","
			+ CLM_CREATED_DATE
			+ " "
			+ "integer"
			+ ","
			+ CLM_MODIFIEDBY_USER_ID
			+ " "
			+ "Text"
			+ ","
			+ CLM_MODIFIED_DATE
			+ " "
			+ "integer" + " )";

	TBL_POS_MST tbl_pos_mst;
	TBL_POS_COLLECTION_VOUCHER_DTL tbl_pos_collection_voucher_dtl;
	/**
	 * Read once in the constructor, so later changes to the POS master are not seen by this
	 * object.
	 */
	POSMasterTableModel posMasterTableModel;
	PrefManager prefManager;

	// constructor for mst table
	public TBL_POS_COLLECTION_VOUCHER_MST(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_pos_mst = new TBL_POS_MST(context);
		tbl_pos_collection_voucher_dtl = new TBL_POS_COLLECTION_VOUCHER_DTL(
				context);

		// If the first open fails, the second is skipped as well; the exception is only printed,
		// and getPOSTBL still runs.
		try {
			tbl_pos_mst.open();
			tbl_pos_collection_voucher_dtl.open();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		posMasterTableModel = tbl_pos_mst.getPOSTBL();

		// Supplies the user id stored as CreatedBy_User_ID.
		prefManager = new PrefManager(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * COUNT always returns exactly one row, so moveToFirst succeeds and a declaration with no
	 * vouchers gives 0.
	 */
	public int getCollectionVoucherCnt(String openingDeclarationID) {
		Cursor cursor = database.rawQuery("select " + "COUNT ( "
				+ CLM_COLLECTION_VOUCHER_ID + ") from "
				+ TBL_POS_COLLECTION_VOUCHER_MST 
				+ " WHERE " + CLM_OPENING_DECLARATION_ID 
				+ " = ?",
				new String[] { String.valueOf(openingDeclarationID) });
		L.l("getCollectionVoucherCnt : "
				+ DatabaseUtils.dumpCursorToString(cursor));
		cursor.moveToFirst();
		int count = cursor.getInt(0);

		// close the cursor after you're done with it
		cursor.close();

		return count;
	}

	/**
	 * Matches only a Transaction_Type stored exactly as 'OPENING DECLARATION', because SQLite text
	 * comparison is case-sensitive by default. Returns null when there is no match, and with
	 * several matches only the first row's id is used.
	 */
	public POSCollectionVoucherMstModel getCollectionVoucherMstModel(
			String openingDeclarationID) {
		Cursor cursor = database.rawQuery("select "
				+ CLM_COLLECTION_VOUCHER_ID + " from "
				+ TBL_POS_COLLECTION_VOUCHER_MST + " WHERE "
				+ CLM_OPENING_DECLARATION_ID + " = ?"
				+ " AND " + CLM_TRANSACTION_TYPE + " = 'OPENING DECLARATION'",
				new String[] { String.valueOf(openingDeclarationID) });
		L.l("getCollectionVoucherMstModel : "
				+ DatabaseUtils.dumpCursorToString(cursor));

		POSCollectionVoucherMstModel posCollectionVoucherMstModel = null;
		if (cursor.moveToFirst()) {
			posCollectionVoucherMstModel = new POSCollectionVoucherMstModel();
			int colIndex = cursor.getColumnIndex(CLM_COLLECTION_VOUCHER_ID);
			posCollectionVoucherMstModel.setCollection_Voucher_ID(cursor
					.getString(colIndex));
			// Moving to the next row has no effect on the returned model.
			cursor.moveToNext();
		}
		cursor.close();
		return posCollectionVoucherMstModel;
	}

	/**
	 * Writes one header row, then the detail rows through the detail table, then for an X or Z
	 * closing updates the point-of-sale and opening declaration rows. Returns the detail save's
	 * result: 1 if any payment type was saved, otherwise 0.
	 */
	public int SaveToCollectionVoucherMst(String Transaction_Type,
			String CloseShiftType, String Transaction_ID,
			String Opening_Declaration_ID,
			ArrayList<PaymentTypeMstModel> paymentTypeMstModelArrayList,
			ArrayList<CurrencyDenomMstModel> currencyDenomMstModelArrayList) {

		// The running number is taken across the whole table, not per declaration.
		int strMaxid = getMaxOpening_Collection_Voucher_ID();
		// Voucher id is the company, branch, outlet and front short codes, then "CVR", then a
		// running number over the whole table, which getMaxOpening_Collection_Voucher_ID reads
		// after the last "CVR".
		String Collection_Voucher_ID = posMasterTableModel.getCompany_Short_Code()
				+ posMasterTableModel.getBranch_Short_Code()
				+ posMasterTableModel.getOutlet_Short_Code()
				+ posMasterTableModel.getFront_Short_Code() + "CVR";

		// Both branches give the table-wide maximum plus one: an empty table gives "...CVR1", and
		// a maximum of 12 gives "...CVR13".
		if (strMaxid == 0) {
			Collection_Voucher_ID += "1";
		} else {
			Collection_Voucher_ID += String.valueOf(strMaxid + 1);
		}
		L.l("SaveToCollectionVoucherMst Collection_Voucher_ID : "
				+ Collection_Voucher_ID);

		// strMaxid is reused as the declaration serial: the first voucher of a declaration gets 1,
		// the next gets 2. The same value goes to the detail rows, whose opening-balance lookup
		// uses the highest serial.
		strMaxid = getMaxDeclaration_SrNo(Opening_Declaration_ID);
		L.l("strMaxid : " + strMaxid);
		strMaxid++;
		L.l("strMaxid final : " + strMaxid);

		String InsCollectionMstQuery = "INSERT INTO "
						+ TBL_POS_COLLECTION_VOUCHER_MST 
						+ " ("
						+ CLM_COLLECTION_VOUCHER_ID 
						+ ", "
						+ CLM_OPENING_DECLARATION_ID 
						+ ", "
						+ CLM_DECLARATION_SRNO 
						+ ", "
						+ CLM_TRANSACTION_TYPE 
						+ ", "
						+ CLM_TRANSACTION_ID 
						+ ", "
						+ CLM_TRANSACTION_DT 
						+ ", "
						+ CLM_CREATEDBY_COMPANY_ID 
						+ ","
						+ CLM_CREATEDBY_BRANCH_ID 
						+ ","
						+ CLM_CREATEDBY_OUTLET_ID 
						+ ","
						+ CLM_CREATEDBY_FRONT_ID 
						+ ","
						+ CLM_CREATEDBY_POS_ID 
						+ ","
						+ CLM_CREATEDBY_USER_ID 
						+ ","
						+ CLM_CREATED_DATE
						+ ") Values "
						+ "(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Transaction_Type is stored as passed, not upper-cased, though the checks below compare
		// it upper-cased. The modified-by and modified-date columns are not set here.
		String[] insArgs = new String[] {
				String.valueOf(Collection_Voucher_ID),
				String.valueOf(Opening_Declaration_ID),
				String.valueOf(strMaxid),
				String.valueOf(Transaction_Type),
				String.valueOf(Transaction_ID),
				String.valueOf(ConstantClass.getInviceCurrentDateTime()),
				String.valueOf(posMasterTableModel.getCompany_ID()),
				String.valueOf(posMasterTableModel.getBranch_ID()),
				String.valueOf(posMasterTableModel.getOutlet_ID()),
				String.valueOf(posMasterTableModel.getFront_ID()),
				String.valueOf(posMasterTableModel.getPOS_ID()),
				String.valueOf(prefManager.getUserId()),
				String.valueOf(ConstantClass.getInviceCurrentDateTime()) };
		Cursor InsCollectionMstquery = database.rawQuery(InsCollectionMstQuery,
				insArgs);
		L.l("SaveToCollectionVoucherMst : "
				+ DatabaseUtils.dumpCursorToString(InsCollectionMstquery));
		InsCollectionMstquery.close();

		// Runs after the header insert, so the details carry the new voucher id and serial.
		int insValue = tbl_pos_collection_voucher_dtl
				.SaveToCollectionVoucherDtl(Transaction_Type, CloseShiftType,
						Collection_Voucher_ID, Opening_Declaration_ID,
						strMaxid, paymentTypeMstModelArrayList,
						currencyDenomMstModelArrayList);

		// Clears the current declaration on the POS row only while that row still points at this
		// declaration, and records the closing type and this voucher as the last closing.
		if (Transaction_Type.toUpperCase().equals("X CLOSING")
				|| Transaction_Type.toUpperCase().equals("Z CLOSING")) {
			String UpdOpenDecQuery = "UPDATE tbl_PointOfSale_Mst SET "
					+ "Last_Closing_Type = ?, "
					+ "Last_Closing_ID = ?,"
					+ "Current_Declaration_User_ID = NULL,"
					+ "Current_Declaration_ID = NULL, "
					+ "Current_Declaration_DT = NULL WHERE "
					+ "POS_ID = ? AND "
					+ "Current_Declaration_ID = ?";
			Cursor UpdOpenDecquery = database.rawQuery(UpdOpenDecQuery,
					new String[] { String.valueOf(Transaction_Type),
							String.valueOf(Collection_Voucher_ID),
							String.valueOf(posMasterTableModel.getPOS_ID()),
							String.valueOf(Opening_Declaration_ID) });
			L.l("SaveToOpeningDeclarationMst : "
					+ DatabaseUtils.dumpCursorToString(UpdOpenDecquery));
			UpdOpenDecquery.close();

			// An X closing stamps the X columns of this POS's declaration row with this voucher
			// and the current time; the Z block below does the same for the Z columns.
			if (Transaction_Type.toUpperCase().equals("X CLOSING")) {
				UpdOpenDecQuery = "UPDATE "
						+ "tbl_POS_Opening_Declaration_Mst" + " SET "
						+ "X_Closing_ID = ?, "
						+ "X_Closing_DT = ?"
						+ " WHERE POS_ID = ? AND "
						+ CLM_OPENING_DECLARATION_ID + " = ?";
				UpdOpenDecquery = database.rawQuery(UpdOpenDecQuery,
						new String[] { String.valueOf(Collection_Voucher_ID),
								String.valueOf(ConstantClass.getInviceCurrentDateTime()),
								String.valueOf(posMasterTableModel.getPOS_ID()),
								String.valueOf(Opening_Declaration_ID) });
				L.l("SaveToOpeningDeclarationMst : "
						+ DatabaseUtils.dumpCursorToString(UpdOpenDecquery));
				UpdOpenDecquery.close();
			}

			if (Transaction_Type.toUpperCase().equals("Z CLOSING")) {
				UpdOpenDecQuery = "UPDATE "
						+ "tbl_POS_Opening_Declaration_Mst" + " SET "
						+ "Z_Closing_ID = ?, "
						+ "Z_Closing_DT = ?"
						+ " WHERE POS_ID = ? AND "
						+ CLM_OPENING_DECLARATION_ID + " = ?";
				UpdOpenDecquery = database.rawQuery(UpdOpenDecQuery,
						new String[] { String.valueOf(Collection_Voucher_ID),
								String.valueOf(ConstantClass.getInviceCurrentDateTime()),
								String.valueOf(posMasterTableModel.getPOS_ID()),
								String.valueOf(Opening_Declaration_ID) });
				L.l("SaveToOpeningDeclarationMst : "
						+ DatabaseUtils.dumpCursorToString(UpdOpenDecquery));
				UpdOpenDecquery.close();
			}
		}

		// Logs the whole detail table after every save, including saves with no closing.
		tbl_pos_collection_voucher_dtl.getCollectionVoucherDtl();
		return insValue;
	}

	/**
	 * Returns the highest Declaration_SrNo among the vouchers for this declaration, or 0 when
	 * there are none. Values are parsed from text, so a non-numeric one throws
	 * NumberFormatException.
	 */
	public int getMaxDeclaration_SrNo(String Opening_Declaration_ID) {
		Cursor cursor = database.rawQuery("select "
				+ CLM_DECLARATION_SRNO + " from "
				+ TBL_POS_COLLECTION_VOUCHER_MST 
				+ " where "
				+ CLM_OPENING_DECLARATION_ID 
				+ " = ?",
				new String[] { String.valueOf(Opening_Declaration_ID) });
		List<Integer> id = new ArrayList<Integer>();
		// looping through all rows and adding to list
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int colIndex = cursor.getColumnIndex(CLM_DECLARATION_SRNO);
				int strid = Integer.parseInt(cursor.getString(colIndex));
				id.add(strid);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// get max id
		int max = 0;
		if (id.size() != 0) {
			max = id.get(0);

			for (int i = 1; i < id.size(); i++) {
				if (id.get(i) > max) {
					max = id.get(i);
				}
			}
		}
		L.l("max new  :" + max);
		return max;
	}

	/**
	 * Returns the highest running number across all vouchers, read after the last "CVR":
	 * "...CVR12" yields 12. A non-numeric tail throws NumberFormatException.
	 */
	private int getMaxOpening_Collection_Voucher_ID() {
		// Scans every voucher in the table, whatever its declaration or short-code prefix.
		Cursor cursor = database.rawQuery("select "
				+ CLM_COLLECTION_VOUCHER_ID + " from "
				+ TBL_POS_COLLECTION_VOUCHER_MST, null);
		List<Integer> id = new ArrayList<Integer>();
		// looping through all rows and adding to list
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int colIndex = cursor.getColumnIndex(CLM_COLLECTION_VOUCHER_ID);
				String voucherId = cursor.getString(colIndex);
				L.l("strid for MaxOrdNo " + voucherId);
				L.l("strid for MaxOrdNo substring "
						+ voucherId.substring(voucherId.lastIndexOf("CVR") + 3));
				int voucherNumber = Integer.parseInt(voucherId.substring(voucherId
						.lastIndexOf("CVR") + 3));
				id.add(voucherNumber);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// get max id
		int max = 0;
		if (id.size() != 0) {
			max = id.get(0);

			for (int i = 1; i < id.size(); i++) {
				if (id.get(i) > max) {
					max = id.get(i);
				}
			}
		}
		L.l("max new  :" + max);
		return max;
	}

	/**
	 * Logs every header row and returns nothing.
	 */
	public void getCollectionVoucherMst() {
		Cursor cursor = database.rawQuery("select * from "
				+ TBL_POS_COLLECTION_VOUCHER_MST, null);
		L.l("getCollectionVoucherMst : "
				+ DatabaseUtils.dumpCursorToString(cursor));
		cursor.close();
	}
}
