/*
 * Stores warehouse master rows in tbl_Warehouse_Mst and applies sync records received as JSON.
 * insertIntoWarehouseMst looks up Warehouse_ID through getWarehouseByID and then inserts, updates,
 * deletes or ignores the record, depending on whether it exists and whether Mode is "D". It
 * finally records CM_Date as the table's sync date through TBL_SYNC_MST. open() must be called
 * first so that the database field is set.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.WarehouseMstModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_WAREHOUSE_MST {

    /**
     * Null until open() sets it; both query methods use it directly.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_WAREHOUSE_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst=new TBL_SYNC_MST(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public static final String TBL_WAREHOUSE_MST = "tbl_Warehouse_Mst";
    public static final String CLM_WAREHOUSE_ID = "Warehouse_ID";
    public static final String CLM_WAREHOUSE_NAME = "Warehouse_Name";
    public static final String CLM_BRANCH_ID = "Branch_ID";
    public static final String CLM_OUTLETS_ID = "Outlets_ID";
    public static final String CLM_FRONT_ID = "Front_ID";
    public static final String CLM_PARENT_ID = "Parent_ID";
    public static final String CLM_WAREHOUSE_TYPE = "Warehouse_Type";

    /**
     * Warehouse_ID is an INTEGER PRIMARY KEY, so it aliases SQLite's rowid and accepts only values
     * that convert to integers.
     */
    public static final String TBL_WAREHOUSE_MST_CREATE_SCRIPT = "create table "+TBL_WAREHOUSE_MST+" ( "+CLM_WAREHOUSE_ID+ " integer PRIMARY KEY , "+CLM_WAREHOUSE_NAME+ " Text , "+
            CLM_BRANCH_ID+" integer, "+CLM_OUTLETS_ID+ " integer, "+CLM_FRONT_ID+" integer, " +
            CLM_PARENT_ID+ " integer"+ ","+CLM_WAREHOUSE_TYPE+" integer)";

    /**
     * Follows the same four-way decision as the user table: an unknown ID with Mode "D" is only
     * logged, any other unknown ID is inserted, a known ID with "D" is deleted, and any other
     * known ID has all its columns rewritten. Missing JSON keys throw JSONException; a missing
     * CM_Date throws after the row has already changed.
     */
    public void insertIntoWarehouseMst(JSONObject json) throws JSONException {
        WarehouseMstModel warehouseMstModel=getWarehouseByID(json.getString("Warehouse_ID"));
        if (warehouseMstModel==null) {
            if (!json.getString("Mode").equals("D")) {
                ContentValues values = new ContentValues();
                L.l("insert : " + json);
                // Values are read from the JSON as text, and the integer column affinity stores
                // numeric text such as "12" as the integer 12.
                values.put(CLM_WAREHOUSE_ID, json.getString("Warehouse_ID"));
                values.put(CLM_WAREHOUSE_NAME, json.getString("Warehouse_Name"));
                values.put(CLM_BRANCH_ID, json.getString("Branch_ID"));
                values.put(CLM_OUTLETS_ID, json.getString("Outlets_ID"));
                values.put(CLM_FRONT_ID, json.getString("Front_ID"));
                values.put(CLM_PARENT_ID, json.getString("Parent_ID"));
                values.put(CLM_WAREHOUSE_TYPE, json.getString("Warehouse_Type"));
                // Returns the new rowid, or -1 when SQLite rejects the row, as with a Warehouse_ID
                // that is not an integer.
                Long id=database.insert(TBL_WAREHOUSE_MST,null,values);
                System.out.println(id+" ");

            } else
            {
                L.l("Mode  D  No insert : " + json);
            }
        } else {
            if (json.getString("Mode").toString().equals("D"))
            {
                L.l("Delete : "+ json);
                Log.e("id  :::",""+"id : "+json.getString("Warehouse_ID")+"");
                database.delete(TBL_WAREHOUSE_MST, CLM_WAREHOUSE_ID + " = ? ",  new String[]{String.valueOf(json.getString("Warehouse_ID"))});
            } else
            {
                L.l("update : " + json );
                ContentValues values = new ContentValues();
                values.put(CLM_WAREHOUSE_ID, json.getString("Warehouse_ID"));
                values.put(CLM_WAREHOUSE_NAME, json.getString("Warehouse_Name"));
                values.put(CLM_BRANCH_ID, json.getString("Branch_ID"));
                values.put(CLM_OUTLETS_ID, json.getString("Outlets_ID"));
                values.put(CLM_FRONT_ID, json.getString("Front_ID"));
                values.put(CLM_PARENT_ID, json.getString("Parent_ID"));
                values.put(CLM_WAREHOUSE_TYPE, json.getString("Warehouse_Type"));

               // Matches on the ID given as text; the integer affinity of the key column lets "12"
               // match the stored 12.
               int id= database.update(TBL_WAREHOUSE_MST,values , CLM_WAREHOUSE_ID + " = ? ", new String[]{String.valueOf(json.getString("Warehouse_ID"))});
                System.out.println(id+" ");
            }
        }
        // Runs after every record, including a "D" record for an ID that was never stored.
        tbl_sync_mst.UpdateSyncDate(TBL_WAREHOUSE_MST,json.getString("CM_Date"));
    }

    /**
     * Returns null when no warehouse has this ID and otherwise the mapped row; the text id is
     * compared numerically against the integer key.
     */
    public WarehouseMstModel getWarehouseByID(String id){
        String qry = "select * from "+TBL_WAREHOUSE_MST+" WHERE "+CLM_WAREHOUSE_ID+" = ?" ;
        Cursor cursor = database.rawQuery(qry, new String[]{String.valueOf(id)});
        WarehouseMstModel model = null;
        if(cursor.moveToFirst()) {
            model = new WarehouseMstModel();
            model.setWarehouse_ID(cursor.getInt(cursor.getColumnIndex(CLM_WAREHOUSE_ID)));
            model.setWarehouse_Name(cursor.getString(cursor.getColumnIndex(CLM_WAREHOUSE_NAME)));
            model.setBranch_ID(cursor.getInt(cursor.getColumnIndex(CLM_BRANCH_ID)));
            model.setOutlets_ID(cursor.getInt(cursor.getColumnIndex(CLM_OUTLETS_ID)));
            model.setFront_ID(cursor.getInt(cursor.getColumnIndex(CLM_FRONT_ID)));
            model.setParent_ID(cursor.getInt(cursor.getColumnIndex(CLM_PARENT_ID)));
            model.setWarehouse_Type(cursor.getInt(cursor.getColumnIndex(CLM_WAREHOUSE_TYPE)));

            // Has no effect on the result, because the cursor is closed next.
            cursor.moveToNext();
        }
        cursor.close();
        return model;
    }

}
