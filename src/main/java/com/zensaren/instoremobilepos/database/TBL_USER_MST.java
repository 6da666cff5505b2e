/*
 * Stores user master rows in tbl_User_Mst and applies sync records received as JSON. Each record
 * is inserted, updated, deleted or ignored depending on whether its User_ID already exists and on
 * its Mode, and then the table's sync date in TBL_SYNC_MST is set from CM_Date. getUserByID
 * provides that existence check, and checkLogin matches an email and password against the stored
 * rows. open() must be called before any query method.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.UserTableModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_USER_MST {

    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    /**
     * Receives the CM_Date of every record that insertIntoUSERMST applies.
     */
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_USER_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst=new TBL_SYNC_MST(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public static final String TBL_USER_MST = "tbl_User_Mst";
    public static final String CLM_USER_ID = "User_ID";
    public static final String CLM_USER_NAME = "User_Name";
    public static final String CLM_PASSWORD = "Password";
    public static final String CLM_EMPLOYEE_ID = "Employee_ID";
    public static final String CLM_EMPLOYEE_NAME = "Employee_Name";
    public static final String CLM_EMAIL_ID = "Email_ID";
    public static final String CLM_MOBILE_NUMBER = "Mobile_Number";
    public static final String CLM_ISACTIVE = "Is_Active";

    /**
     * User_ID is the primary key, so inserting an existing ID would fail; insertIntoUSERMST
     * therefore looks the ID up first and updates instead.
     */
    public static final String TBL_USER_CREATE_SCRIPT = "create table "+TBL_USER_MST+" ( "+CLM_USER_ID+ " Text primary key, "+CLM_USER_NAME+ " Text , "+
            CLM_PASSWORD+" Text, "+CLM_EMPLOYEE_ID+ " Text, "+CLM_EMPLOYEE_NAME+" Text, "+CLM_EMAIL_ID+ " Text, "+
            CLM_MOBILE_NUMBER+" Text, "+CLM_ISACTIVE+" integer )" ;

    /**
     * There are four outcomes: an unknown ID with a Mode other than "D" is inserted, an unknown ID
     * with "D" is only logged, a known ID with "D" is deleted, and a known ID with any other Mode
     * has every column overwritten. For example, Mode "U" for an existing ID updates that row. A
     * missing key throws JSONException; if only CM_Date is missing, the throw comes after the row
     * has already changed.
     */
    public void insertIntoUSERMST(JSONObject json) throws JSONException {
        UserTableModel userTableModelModel = getUserByID(String.valueOf(json.getString("User_ID")));
        if (userTableModelModel == null) {
            if (!json.getString("Mode").equals("D")) {
                ContentValues values = new ContentValues();
                L.l("insert : " + json);
                values.put(CLM_USER_ID, json.getString("User_ID"));
                values.put(CLM_USER_NAME, json.getString("User_Name"));
                values.put(CLM_PASSWORD, json.getString("Password"));
                values.put(CLM_EMPLOYEE_ID, json.getString("Employee_ID"));
                values.put(CLM_EMPLOYEE_NAME, json.getString("Employee_Name"));
                values.put(CLM_EMAIL_ID, json.getString("Email_ID"));
                values.put(CLM_MOBILE_NUMBER, json.getString("Mobile_Number"));
                // getBoolean accepts a JSON boolean or the strings "true" and "false", and throws
                // for anything else.
                values.put(CLM_ISACTIVE, json.getBoolean("Is_Active"));
                // insert returns -1 instead of throwing when SQLite rejects the row.
                Long id = database.insert(TBL_USER_MST, null, values);
                System.out.println(id + " ");
            } else {
                L.l("Mode  D  No insert : " + json);
            }
        } else {
            if (json.getString("Mode").toString().equals("D")) {
                L.l("Delete : " + json);
                Log.e("id  :::", "id : " + json.getString("User_ID"));
                database.delete(TBL_USER_MST, CLM_USER_ID + " = ?", new String[]{String.valueOf(json.getString("User_ID"))});
            } else {
                L.l("update : " + json);
                ContentValues values = new ContentValues();
                values.put(CLM_USER_ID, json.getString("User_ID"));
                values.put(CLM_USER_NAME, json.getString("User_Name"));
                values.put(CLM_PASSWORD, json.getString("Password"));
                values.put(CLM_EMPLOYEE_ID, json.getString("Employee_ID"));
                values.put(CLM_EMPLOYEE_NAME, json.getString("Employee_Name"));
                values.put(CLM_EMAIL_ID, json.getString("Email_ID"));
                values.put(CLM_MOBILE_NUMBER, json.getString("Mobile_Number"));
                values.put(CLM_ISACTIVE, json.getBoolean("Is_Active"));

                // Returns the number of rows changed, which is at most one because User_ID is the
                // primary key.
                int id = database.update(TBL_USER_MST, values, CLM_USER_ID + " = ?", new String[]{String.valueOf(json.getString("User_ID"))});

                System.out.println(id + " ");
            }
        }
        // Runs for all four outcomes, including a "D" record for an ID that was never stored.
        tbl_sync_mst.UpdateSyncDate(TBL_USER_MST,json.getString("CM_Date"));
    }

    /**
     * Returns null when no row has this ID; otherwise it maps the single matching row.
     */
    public UserTableModel getUserByID(String id) {
        String qry = "select * from "+TBL_USER_MST+" WHERE "+CLM_USER_ID+" = ?" ;
        Cursor cursor = database.rawQuery(qry, new String[]{String.valueOf(id)});
        UserTableModel model = null;
        if(cursor.moveToFirst()) {
            model = new UserTableModel();

            model.setUser_ID(cursor.getString(cursor.getColumnIndex(CLM_USER_ID)));
            model.setUser_Name(cursor.getString(cursor.getColumnIndex(CLM_USER_NAME)));
            model.setPassword(cursor.getString(cursor.getColumnIndex(CLM_PASSWORD)));
            model.setEmployee_ID(cursor.getString(cursor.getColumnIndex(CLM_EMPLOYEE_ID)));
            model.setEmployee_Name(cursor.getString(cursor.getColumnIndex(CLM_EMPLOYEE_NAME)));
            model.setEmail_ID(cursor.getString(cursor.getColumnIndex(CLM_EMAIL_ID)));
            model.setMobile_Number(cursor.getString(cursor.getColumnIndex(CLM_MOBILE_NUMBER)));
            // the flag is stored as 1/0
            model.setIs_Active(cursor.getInt(cursor.getColumnIndex(CLM_ISACTIVE)) == 1);

            // Has no effect on the result, because the cursor is closed straight after.
            cursor.moveToNext();
        }
        cursor.close();
        return model;
    }

    /**
     * Returns the User_ID of the first row whose email and password both match exactly, or an
     * empty string when none does. SQLite's default text comparison makes both matches
     * case-sensitive.
     */
    public String checkLogin(String email,String pass) throws SQLException{
        String address="";
        String qry="select * from "+TBL_USER_MST+" WHERE "+CLM_EMAIL_ID+" = ? AND "+CLM_PASSWORD+" = ?";
        Cursor cursor=database.rawQuery(qry, new String[]{String.valueOf(email), String.valueOf(pass)});
        if (cursor.moveToFirst()) {
            if (cursor != null)
                address = cursor.getString(cursor.getColumnIndex(CLM_USER_ID));
        }
        cursor.close();
        return address;
    }


}
