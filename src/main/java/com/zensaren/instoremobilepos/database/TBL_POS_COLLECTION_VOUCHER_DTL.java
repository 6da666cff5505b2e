/*
 * Saves the per-payment-type detail rows of a collection voucher in SQLite and keeps a running
 * opening and closing balance for each row. SaveToCollectionVoucherDtl is called with a voucher
 * id, a declaration serial and a list of payment types. For each type it may read the latest
 * closing balance for the same declaration and collection type, flips the sign of deposit and
 * return amounts, and takes the next detail id within the voucher. It then inserts the row, and
 * for cash or foreign-currency rows it passes the denomination list to the currency-denomination
 * table helper. The constructor opens that helper itself, but open() on this object must be called
 * before any query method.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CurrencyDenomMstModel;
import com.zensaren.instoremobilepos.model.PaymentTypeMstModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TBL_POS_COLLECTION_VOUCHER_DTL {

	/**
	 * Null until open() is called, and every query method uses it, so open() must come first.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public static final String TBL_POS_COLLECTION_VOUCHER_DTL = "tbl_POS_Collection_Voucher_Dtl";

	public static final String CLM_COLLECTION_VOUCHER_DTL_ID = "Collection_Voucher_Dtl_ID";

	public static final String CLM_COLLECTION_VOUCHER_ID = "Collection_Voucher_ID";

	public static final String CLM_OPENING_DECLARATION_ID = "Opening_Declaration_ID";

	public static final String CLM_DECLARATION_SRNO = "Declaration_SrNo";

	public static final String CLM_COLLECTION_TYPE = "Collection_Type";

	public static final String CLM_COLLECTION_TYPE_ID = "Collection_Type_ID";

	public static final String CLM_COLLECTION_TYPE_NUMBER = "Collection_Type_Number";

	public static final String CLM_REMARKS = "Remarks";

	public static final String CLM_CURRENCY_ID = "Currency_ID";

	public static final String CLM_OPENING_BALANCE_AMOUNT = "Opening_Balance_Amount";

	public static final String CLM_AMOUNT = "Amount";

	public static final String CLM_CLOSING_BALANCE_AMOUNT = "Closing_Balance_Amount";

	// table creation script
	public static final String TBL_POS_COLLECTION_VOUCHER_DTL_CREATE_SCRIPT = "create table "
			+ TBL_POS_COLLECTION_VOUCHER_DTL
			+ " ( "
			+ CLM_COLLECTION_VOUCHER_DTL_ID
			+ " "
			+ "integer"
			+ ", "
			+ CLM_COLLECTION_VOUCHER_ID
			+ " "
			+ "Text"
			+ ", "
			+ CLM_OPENING_DECLARATION_ID
			+ " "
			+ "Text"
			+ ", "
			+ CLM_DECLARATION_SRNO
			+ " "
			+ "integer"
			+ ", "
			+ CLM_COLLECTION_TYPE
			+ " "
			+ "Text"
			+ ", "
			+ CLM_COLLECTION_TYPE_ID
			+ " "
			+ "Text"
			+ ", "
			+ CLM_COLLECTION_TYPE_NUMBER
			+ " "
			+ "Text"
			+ ","
			+ CLM_REMARKS
			+ " "
			+ "Text"
			+ ","
			+ CLM_CURRENCY_ID
			+ " "
			+ "integer"
			+ ","
			+ CLM_OPENING_BALANCE_AMOUNT
			+ " "
			+ "real"
			+ ","
			+ CLM_AMOUNT
			+ " "
			+ "real"
			+ ","
			+ CLM_CLOSING_BALANCE_AMOUNT
			+ " "
			+ "real"
			+ ",PRIMARY KEY (Collection_Voucher_Dtl_ID,Collection_Voucher_ID))";

	/**
	 * Helper for the currency denomination table, opened by the constructor;
	 * SaveToCollectionVoucherDtl hands cash and foreign-currency rows to it.
	 */
	TBL_POS_COLLECTION_CURRENCY_DENOM_DTL tbl_pos_collection_currency_denom_dtl;

	// constructor for dtl table
	public TBL_POS_COLLECTION_VOUCHER_DTL(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_pos_collection_currency_denom_dtl = new TBL_POS_COLLECTION_CURRENCY_DENOM_DTL(
				context);
		// A java.sql.SQLException from open() is only printed, so construction still completes.
		try {
			tbl_pos_collection_currency_denom_dtl.open();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Inserts one detail row per payment type, in list order, under Collection_Voucher_ID with the
	 * caller's Declaration_Srno. Returns 1 once any row has been processed and 0 for an empty
	 * list. CloseShiftType is only forwarded to the denomination save.
	 */
	public int SaveToCollectionVoucherDtl(String Transaction_Type,
			String CloseShiftType, String Collection_Voucher_ID,
			String Opening_Declaration_ID, int Declaration_Srno,
			ArrayList<PaymentTypeMstModel> paymentTypeMstModelArrayList,
			ArrayList<CurrencyDenomMstModel> currencyDenomMstModelArrayList) {

		int insValue = 0;
		for (int j = 0; j < paymentTypeMstModelArrayList.size(); j++) {

			// Stays 0 unless the opening-declaration branch below finds an earlier row for this
			// type.
			Float Opening_Balance_Amount = 0f;
			// The two negative tests always hold once the first one matches, so only "OPENING
			// DECLARATION", in any case, reads a carried balance.
			if (Transaction_Type.toUpperCase().equals("OPENING DECLARATION")
					&& (!Transaction_Type.toUpperCase().equals("X CLOSING"))
					&& (!Transaction_Type.toUpperCase().equals("Z CLOSING"))) {
				// Reads the closing balance from the row of this declaration and collection type
				// that has the highest Declaration_SrNo.
				String selectQuery = "SELECT CASE WHEN Closing_Balance_Amount = NULL OR 0 THEN 0 ELSE Closing_Balance_Amount END AS Opening_Balance_Amount FROM "
						+ TBL_POS_COLLECTION_VOUCHER_DTL
						+ " WHERE Opening_Declaration_ID = ?"
						+ " AND Collection_Type = ?"
						+ " AND Declaration_SrNo = ( SELECT MAX( Declaration_SrNo ) From "
						+ TBL_POS_COLLECTION_VOUCHER_DTL
						+ " WHERE Opening_Declaration_ID = ?"
						+ " AND Collection_Type = ?)";
				String collectionType = String.valueOf(paymentTypeMstModelArrayList
						.get(j).getCollection_Type());
				Cursor cursor = database.rawQuery(selectQuery, new String[] {
						String.valueOf(Opening_Declaration_ID), collectionType,
						String.valueOf(Opening_Declaration_ID), collectionType });
				L.l("get Opening_Balance_Amount : "
						+ DatabaseUtils.dumpCursorToString(cursor));
				// looping through all rows and adding to list
				if (cursor != null && cursor.moveToFirst()) {
					// If several rows share that serial, the value from the last row the cursor
					// returns is kept; with no rows the balance stays 0.
					do {
						int colIndex = cursor
								.getColumnIndex(CLM_OPENING_BALANCE_AMOUNT);
						Opening_Balance_Amount = cursor.getFloat(colIndex);
						L.l("strBasicAmt " + Opening_Balance_Amount);
					} while (cursor.moveToNext());
				}
				cursor.close();
				L.l("Opening_Balance_Amount : " + Opening_Balance_Amount);
			}

			// Deposit and return amounts are negated and written back into the caller's model, so
			// the list is changed in place: "50" becomes "-50.0". A non-numeric Enter_Amount
			// throws NumberFormatException.
			if (Transaction_Type.toUpperCase().equals("DEPOSIT")
					|| Transaction_Type.toUpperCase().equals("RETURN")) {
				Float enterAmount = Float.valueOf(paymentTypeMstModelArrayList.get(j)
						.getEnter_Amount());
				paymentTypeMstModelArrayList.get(j).setEnter_Amount(
						String.valueOf(-enterAmount));
			}

			// Read again on every iteration, so each row sees the rows inserted before it: the
			// first detail of a voucher gets 1, the next gets 2.
			int strMaxid = getMaxCollection_Voucher_Dtl_ID(Collection_Voucher_ID);
			L.l("strMaxid : " + strMaxid);
			strMaxid++;
			L.l("strMaxid final Collection_Voucher_Dtl_ID : " + strMaxid);

			// Collection_Type_Number is always stored empty. Amount is stored through ABS, while
			// the closing balance uses the signed amount. Example: a deposit entered as 30 (now
			// -30) has opening 0 and stores Amount 30 and Closing_Balance_Amount -30. An opening
			// declaration of 20 after an earlier closing of 100 stores 100, 20 and 120.
			String InsCollectionDtlQuery = "INSERT INTO " + TBL_POS_COLLECTION_VOUCHER_DTL 
							+ " ("
							+ CLM_COLLECTION_VOUCHER_DTL_ID 
							+ ", "
							+ CLM_COLLECTION_VOUCHER_ID 
							+ ", "
							+ CLM_OPENING_DECLARATION_ID 
							+ ", "
							+ CLM_DECLARATION_SRNO 
							+ ", "
							+ CLM_COLLECTION_TYPE 
							+ ", "
							+ CLM_COLLECTION_TYPE_ID 
							+ ", "
							+ CLM_COLLECTION_TYPE_NUMBER 
							+ ", "
							+ CLM_REMARKS 
							+ ","
							+ CLM_CURRENCY_ID 
							+ ","
							+ CLM_OPENING_BALANCE_AMOUNT 
							+ ","
							+ CLM_AMOUNT 
							+ ","
							+ CLM_CLOSING_BALANCE_AMOUNT
							+ ") Values (?,?,?,?,?,?,'',?,?,?, ABS (?),?)";
			String[] insArgs = new String[] {
					String.valueOf(strMaxid),
					String.valueOf(Collection_Voucher_ID),
					String.valueOf(Opening_Declaration_ID),
					String.valueOf(Declaration_Srno),
					String.valueOf(paymentTypeMstModelArrayList.get(j)
							.getCollection_Type()),
					String.valueOf(paymentTypeMstModelArrayList.get(j)
							.getParticulars_ID()),
					String.valueOf(paymentTypeMstModelArrayList.get(j)
							.getEnter_Remark()),
					String.valueOf(paymentTypeMstModelArrayList.get(j)
							.getCurrency_ID()),
					String.valueOf(Opening_Balance_Amount),
					String.valueOf(Float.parseFloat(paymentTypeMstModelArrayList
							.get(j).getEnter_Amount())),
					String.valueOf(Opening_Balance_Amount + Float
							.parseFloat(paymentTypeMstModelArrayList
									.get(j).getEnter_Amount())) };
			// The INSERT runs through rawQuery; its cursor is logged and then closed.
			Cursor InsCollectionDtlquery = database.rawQuery(
					InsCollectionDtlQuery, insArgs);
			L.l("SaveToCollectionVoucherDtl : "
					+ DatabaseUtils.dumpCursorToString(InsCollectionDtlquery));
			InsCollectionDtlquery.close();

			// Cash and foreign-currency rows (case-insensitive) also save denominations keyed by
			// this detail id, and the whole denomination list is passed for each such row.
			if (paymentTypeMstModelArrayList.get(j).getCollection_Type()
					.toUpperCase().equals("CASH")
					|| paymentTypeMstModelArrayList.get(j).getCollection_Type()
							.toUpperCase().equals("FOREIGNCUR")) {
				tbl_pos_collection_currency_denom_dtl
						.SaveToCollectionCurrencyDenomDtl(Transaction_Type,
								CloseShiftType, Opening_Declaration_ID,
								Collection_Voucher_ID, strMaxid,
								Declaration_Srno, currencyDenomMstModelArrayList);
			}
			insValue = 1;
		}
		// Called once after the loop, even when the list is empty.
		tbl_pos_collection_currency_denom_dtl
				.getCollectionCurrencyDenomDtl();
		return insValue;
	}

	/**
	 * Returns the highest Collection_Voucher_Dtl_ID for the voucher, or 0 when it has none; ids 1,
	 * 3 and 2 give 3. Each id is read as text and parsed, so a non-numeric value throws
	 * NumberFormatException.
	 */
	public int getMaxCollection_Voucher_Dtl_ID(String collection_voucher_ID) {
		Cursor cursor = database.rawQuery("select "
				+ CLM_COLLECTION_VOUCHER_DTL_ID + " from "
				+ TBL_POS_COLLECTION_VOUCHER_DTL + " where "
				+ CLM_COLLECTION_VOUCHER_ID + " = ?",
				new String[] { String.valueOf(collection_voucher_ID) });
		List<Integer> id = new ArrayList<Integer>();
		// looping through all rows and adding to list
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int colIndex = cursor
						.getColumnIndex(CLM_COLLECTION_VOUCHER_DTL_ID);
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
	 * Logs every row of the detail table and returns nothing.
	 */
	public void getCollectionVoucherDtl() {
		Cursor cursor = database.rawQuery("select * from "
				+ TBL_POS_COLLECTION_VOUCHER_DTL, null);
		L.l("getCollection_Voucher_Dtl : "
				+ DatabaseUtils.dumpCursorToString(cursor));
		cursor.close();
	}
}
