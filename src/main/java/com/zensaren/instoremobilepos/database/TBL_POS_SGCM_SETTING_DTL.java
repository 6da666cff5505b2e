/*
 * Defines only the table and column names and the create script for SGCM setting detail rows, plus
 * open() and close() on the shared helper. No method in this class reads or writes the table.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public class TBL_POS_SGCM_SETTING_DTL {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;

	public TBL_POS_SGCM_SETTING_DTL(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
	}

	/**
	 * Assigns the database field, which no method shown here goes on to use.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public static final String TBL_POS_SGCM_SETTING_DTL = "tbl_POS_SGCM_Setting_Dtl";

	/**
	 * SGCM_Dtl_ID and SGCM_ID together form the primary key in the create script. The same
	 * SGCM_Dtl_ID may therefore repeat under different SGCM_ID values, but a given pair may appear
	 * only once.
	 */
	public static final String CLM_SGCM_DTL_ID = "SGCM_Dtl_ID";
	public static final String CLM_SGCM_ID = "SGCM_ID";
	public static final String CLM_INCREMENT_NUMBER = "Increment_Number";
	public static final String CLM_FROM_DATE = "From_Date";
	public static final String CLM_TO_DATE = "To_Date";
	public static final String CLM_FINANCIAL_YEAR_ID = "Financial_Year_ID";
	public static final String CLM_POS_ID = "POS_ID";

	// for data base

	public static final String TBL_POS_SGCM_SETTING_DTL_CREATE_SCRIPT = "create table " + TBL_POS_SGCM_SETTING_DTL + " ( "
			+ CLM_SGCM_DTL_ID + " integer, " +CLM_SGCM_ID + " integer, " + CLM_INCREMENT_NUMBER + " Text, " + CLM_FROM_DATE + " integer, " + CLM_TO_DATE
			+ " Text, " + CLM_FINANCIAL_YEAR_ID + " Text, " + CLM_POS_ID + " Text," + " PRIMARY KEY (" +CLM_SGCM_DTL_ID
			+ "," + CLM_SGCM_ID + "))";

}
