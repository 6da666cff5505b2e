/*
 * Keeps a local SQLite table of city rows, each carrying its state and country, keyed by the
 * triple of city, state and country IDs. Synced JSON records enter through insertIntoCityMST,
 * which uses the private lookup getCityByID to choose between insert, update and delete, then
 * records the record's CM_Date through TBL_SYNC_MST. The three list methods read the same table
 * for a step-by-step pick: distinct countries, then the states of one country, then the cities of
 * one state. open() must run before any of these, because every query goes through the database
 * field it sets.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CityMstTableModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_CITY_MST {

    public static final String TBL_CITY_MST = "tbl_City_Mst";

    public static final String CLM_CITY_ID = "City_ID";
    public static final String CLM_CITY_NAME = "City_Name";
    public static final String CLM_CITY_CODE = "City_Code";

    public static final String CLM_STATE_ID = "State_ID";
    public static final String CLM_STATE_NAME = "State_Name";
    public static final String CLM_STATE_CODE =  "State_Code";

    public static final String CLM_COUNTRY_ID = "Country_ID";
    public static final String CLM_COUNTRY_NAME = "Country_Name";
    public static final String CLM_COUNTRY_CODE = "Country_Code";

    /**
     * Composite primary key: the same City_ID may appear under different states or countries, and
     * only the full triple must be unique. Inserting a triple that already exists is rejected
     * (insert returns -1), which is why insertIntoCityMST looks the row up first.
     */
    public static final String TBL_CITY_MST_CREATE_SCRIPT ="create table " + TBL_CITY_MST + " ( "
            + CLM_CITY_ID + " integer, "
            + CLM_CITY_NAME + " Text , "
            + CLM_CITY_CODE + " Text, "
            + CLM_STATE_ID + " integer, "
            + CLM_STATE_NAME + " Text, "
            + CLM_STATE_CODE + " Text, "
            + CLM_COUNTRY_ID + " integer, "
            + CLM_COUNTRY_NAME + " Text,"
            + CLM_COUNTRY_CODE + " Text, "
            + "PRIMARY KEY (" + CLM_CITY_ID +"," + CLM_STATE_ID + "," + CLM_COUNTRY_ID +")"
            + ")";


    /**
     * Used only to record the last sync date for this table after each processed record.
     */
    TBL_SYNC_MST tbl_sync_mst;
    /**
     * Stays null until open() runs; every method below uses it.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    /**
     * Does not open the database; call open() before any read or write.
     */
    public TBL_CITY_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst=new TBL_SYNC_MST(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }



    /**
     * Applies one synced record according to its Mode and whether its key triple already exists:
     * absent and Mode not "D" inserts, absent and "D" only logs, present and "D" deletes, present
     * otherwise overwrites every column. For example, Mode "U" for a triple not yet stored still
     * inserts, so any mode other than "D" acts as an upsert. Every JSON key read here is required,
     * and a missing one throws JSONException. CM_Date is read last, so a record without it changes
     * the row but leaves the sync date unchanged.
     */
    public void insertIntoCityMST(JSONObject jsonObject) throws JSONException {

        if ((getCityByID(jsonObject.getString("City_ID"),jsonObject.getString("State_ID"),jsonObject.getString("Country_ID")) == null)) {
            if (!jsonObject.getString("Mode").equals("D"))

            {
                L.l("insert : " + jsonObject);
                ContentValues cv = new ContentValues();
                // IDs are put as strings. The integer affinity of the ID columns stores numeric
                // text as integers, so later lookups with string arguments still match.
                cv.put(CLM_CITY_ID, jsonObject.getString("City_ID"));
                cv.put(CLM_CITY_NAME, jsonObject.getString("City_Name"));
                cv.put(CLM_CITY_CODE, jsonObject.getString("City_Code"));
                cv.put(CLM_STATE_ID, jsonObject.getString("State_ID"));
                cv.put(CLM_STATE_NAME, jsonObject.getString("State_Name"));
                cv.put(CLM_STATE_CODE, jsonObject.getString("State_Code"));
                cv.put(CLM_COUNTRY_ID, jsonObject.getString("Country_ID"));
                cv.put(CLM_COUNTRY_NAME, jsonObject.getString("Country_Name"));
                cv.put(CLM_COUNTRY_CODE, jsonObject.getString("Country_Code"));

                Long id = database.insert(TBL_CITY_MST, null, cv);
                System.out.println(id + " ");


            } else {

                L.l("Mode  D  No insert : " + jsonObject);

            }


        }
        else {

            if (jsonObject.getString("Mode").equals("D"))


            {
                L.l("Delete : " + jsonObject);


                Log.e("id  :::", "id : " + jsonObject.getString("City_ID"));
                // Deletes by the full key triple, so a city with the same ID under another state
                // or country is kept.
                database.delete(TBL_CITY_MST, CLM_CITY_ID + " = ? AND " + CLM_STATE_ID + " = ? AND " + CLM_COUNTRY_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("City_ID")),String.valueOf(jsonObject.getString("State_ID")),String.valueOf(jsonObject.getString("Country_ID"))});
            }

            else

            {
                L.l("update : " + jsonObject);
                ContentValues cv = new ContentValues();
                // The key columns are rewritten with the same values used in the WHERE clause, so
                // the row keeps its key.
                cv.put(CLM_CITY_ID, jsonObject.getString("City_ID"));
                cv.put(CLM_CITY_NAME, jsonObject.getString("City_Name"));
                cv.put(CLM_CITY_CODE, jsonObject.getString("City_Code"));
                cv.put(CLM_STATE_ID, jsonObject.getString("State_ID"));
                cv.put(CLM_STATE_NAME, jsonObject.getString("State_Name"));
                cv.put(CLM_STATE_CODE, jsonObject.getString("State_Code"));
                cv.put(CLM_COUNTRY_ID, jsonObject.getString("Country_ID"));
                cv.put(CLM_COUNTRY_NAME, jsonObject.getString("Country_Name"));
                cv.put(CLM_COUNTRY_CODE, jsonObject.getString("Country_Code"));
                int id = database.update(TBL_CITY_MST, cv, CLM_CITY_ID + " = ? AND " + CLM_STATE_ID + " = ? AND " + CLM_COUNTRY_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("City_ID")),String.valueOf(jsonObject.getString("State_ID")),String.valueOf(jsonObject.getString("Country_ID"))});
                System.out.println(id + " ");

            }


        }

        // Runs on every path, including the logged-only case, so the sync date advances even when
        // nothing was written.
        tbl_sync_mst.UpdateSyncDate(TBL_CITY_MST,jsonObject.getString("CM_Date"));

    }

    /**
     * Returns the row for the exact key triple, or null if there is none. The composite key allows
     * at most one match, so only the first row is read, and the later moveToNext has no effect on
     * the result.
     */
    private CityMstTableModel getCityByID(String city_Id, String state_ID, String country_Id) {

        CityMstTableModel doc=null;

        Cursor cursor = database.rawQuery("select * from " + TBL_CITY_MST + " WHERE " + CLM_CITY_ID + " = ? AND " + CLM_STATE_ID + " = ? AND " + CLM_COUNTRY_ID + " = ?", new String[]{city_Id, state_ID, country_Id});
        if (cursor.moveToFirst()) {

            doc = new CityMstTableModel();

            doc.setCity_ID(cursor.getInt(cursor.getColumnIndex(CLM_CITY_ID)));
            doc.setCity_Name(cursor.getString(cursor.getColumnIndex(CLM_CITY_NAME)));
            doc.setCity_Code(cursor.getString(cursor.getColumnIndex(CLM_CITY_CODE)));
            doc.setState_ID(cursor.getInt(cursor.getColumnIndex(CLM_STATE_ID)));
            doc.setState_Name(cursor.getString(cursor.getColumnIndex(CLM_STATE_NAME)));
            doc.setState_Code(cursor.getString(cursor.getColumnIndex(CLM_STATE_CODE)));
            doc.setCountry_ID(cursor.getInt(cursor.getColumnIndex(CLM_COUNTRY_ID)));
            doc.setCountry_Name(cursor.getString(cursor.getColumnIndex(CLM_COUNTRY_NAME)));
            doc.setCountry_Code(cursor.getString(cursor.getColumnIndex(CLM_COUNTRY_CODE)));

            cursor.moveToNext();
        }
        cursor.close();


        return doc;

    }

    /**
     * Lists each distinct pair of country ID and name, sorted by name; each model carries only
     * those two fields. An empty table yields an empty list.
     */
    public ArrayList<CityMstTableModel> getContryList(){
        ArrayList<CityMstTableModel> customerModels = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT DISTINCT "+CLM_COUNTRY_ID+","+CLM_COUNTRY_NAME+" FROM "+ TBL_CITY_MST + " ORDER BY " + CLM_COUNTRY_NAME+ " ASC",null);


        // Dumps the whole result to the log before the rows are read.
        L.l("getCustomerListNew : " + DatabaseUtils.dumpCursorToString(c));
        if (c == null) {

            return customerModels;
        }

        if (c.moveToFirst()) {
            do {

                CityMstTableModel model = new CityMstTableModel();
                model.setCountry_ID(c.getInt(c.getColumnIndex(CLM_COUNTRY_ID)));
                model.setCountry_Name(c.getString(c.getColumnIndex(CLM_COUNTRY_NAME)));

                customerModels.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return customerModels;
    }

    /**
     * The ID is spliced into the SQL as a quoted literal, which SQLite converts to a number when
     * comparing it with the integer column. DISTINCT applies to ID and name together, so one state
     * ID stored with two names, e.g. (7, "A") and (7, "B"), comes back as two entries.
     */
    public ArrayList<CityMstTableModel> getStateList(int contryId){

        Cursor c = database.rawQuery("SELECT DISTINCT "+CLM_STATE_ID + "," +CLM_STATE_NAME + " FROM " + TBL_CITY_MST + " WHERE "+ CLM_COUNTRY_ID + " = '" + contryId + "'" + " ORDER BY " + CLM_STATE_NAME + " ASC",null);
        ArrayList<CityMstTableModel> modelsNew = new ArrayList<>();
        L.l("getCustomerListNew : " + DatabaseUtils.dumpCursorToString(c));
        if (c == null) {

            return modelsNew;
        }

        if (c.moveToFirst()) {
            do {

                CityMstTableModel model = new CityMstTableModel();
                model.setState_ID(c.getInt(c.getColumnIndex(CLM_STATE_ID)));
                model.setState_Name(c.getString(c.getColumnIndex(CLM_STATE_NAME)));

                modelsNew.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return modelsNew;
    }

    /**
     * Filters on State_ID alone, with no country in the condition, so equal state IDs under
     * different countries return their cities together. Only City_ID and City_Name are set on each
     * model.
     */
    public ArrayList<CityMstTableModel> getCityList(int state_Id){

        Cursor c = database.rawQuery("SELECT DISTINCT "+CLM_CITY_ID + "," +CLM_CITY_NAME + " FROM " + TBL_CITY_MST + " WHERE "+ CLM_STATE_ID + " = '"+ state_Id + "'" + " ORDER BY " + CLM_CITY_NAME + " ASC",null);
        ArrayList<CityMstTableModel> modelsNew = new ArrayList<>();
        L.l("getCustomerListNew : " + DatabaseUtils.dumpCursorToString(c));
        if (c == null) {

            return modelsNew;
        }

        if (c.moveToFirst()) {
            do {

                CityMstTableModel model = new CityMstTableModel();
                model.setCity_ID(c.getInt(c.getColumnIndex(CLM_CITY_ID)));
                model.setCity_Name(c.getString(c.getColumnIndex(CLM_CITY_NAME)));

                modelsNew.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return modelsNew;
    }

}
