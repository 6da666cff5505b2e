/*
 * Defines the table name, columns and create script for SGCM setting master rows, together with
 * open() and close() on the shared helper. No method in this class reads or writes the table.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public class TBL_POS_SGCM_SETTING_MST {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;

	public TBL_POS_SGCM_SETTING_MST(Context context) {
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

	public static final String TBL_POS_SGCM_SETTING_MST = "tbl_POS_SGCM_Setting_Mst";

	/**
	 * SGCM_ID is the single integer primary key in the create script, so each SGCM_ID can occur
	 * only once in this table.
	 */
	public static final String CLM_SGCM_ID = "SGCM_ID";
	public static final String CLM_MODULE_ID = "Module_ID";
	/**
	 * The constant is named CLM_FROM_KEY, but the column it names is Form_Key, and the create
	 * script uses that text.
	 */
	public static final String CLM_FROM_KEY = "Form_Key";
	public static final String CLM_DEFINE_CODE = "Define_Code";
	public static final String CLM_IS_TERMINALWISE = "Is_Terminalwise";
	public static final String CLM_SEPARATOR = "Separator";
	public static final String CLM_SGCM_SEQ = "SGCM_Seq";
	public static final String CLM_SGCM_FORMAT = "SGCM_Format";
	public static final String CLM_INCREMENT_TYPE = "Increment_Type";
	public static final String CLM_INCREMENT_NUMBER = "Increment_Number";
	public static final String CLM_FROM_DATE = "From_Date";
	public static final String CLM_TO_DATE = "To_Date";

	// for data base

	public static final String TBL_POS_SGCM_SETTING_MST_CREATE_SCRIPT = "create table " + TBL_POS_SGCM_SETTING_MST + " ( "
			+ CLM_SGCM_ID + " integer primary key, " +CLM_MODULE_ID + " integer , " + CLM_FROM_KEY + " Text, " + CLM_DEFINE_CODE + " Text, " + CLM_IS_TERMINALWISE
			+ " integer, " + CLM_SEPARATOR + " Text, " + CLM_SGCM_SEQ + " Text, " + CLM_SGCM_FORMAT
			+ " Text, " + CLM_INCREMENT_TYPE + " Text, " + CLM_INCREMENT_NUMBER + " integer, "
			+ CLM_FROM_DATE + " integer, " + CLM_TO_DATE + " integer )";

}
