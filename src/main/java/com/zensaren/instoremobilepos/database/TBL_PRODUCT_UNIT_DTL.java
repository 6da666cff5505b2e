/*
 * Stores unit definitions for products: base unit, alternate unit with its conversion value and
 * barcode, availability flags and alias, in a table keyed by the pair of unit-detail id and
 * product id. insertIntoProductUnitDtl applies one JSON sync record. It first looks the pair up
 * with getProductUnitByID, then inserts, updates or deletes depending on whether the row exists
 * and on the record's Mode. Finally it passes the record's CM_Date to TBL_SYNC_MST for this table.
 * Both methods use the database field, so open() must be called before either.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductUnitDtlModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_UNIT_DTL {
    public static final String TBL_PRODUCT_UNIT_DTL = "tbl_Product_Unit_Dtl";

    /**
     * Together with Product_ID this forms the composite primary key, so the same
     * Product_Unit_Dtl_ID may appear once under each of several products.
     */
    public static final String CLM_PRODUCT_UNIT_DTL_ID = "Product_Unit_Dtl_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_BASE_UNIT_ID = "Base_Unit_ID";
    public static final String CLM_BASE_UNIT_VALUE = "Base_Unit_Value";
    public static final String CLM_ALTERNATE_UNIT_ID = "Alternate_Unit_ID";
    /**
     * Declared real, while the other unit fields are Text. REAL affinity turns a numeric string
     * such as "12.5" into 12.5 and "12" into 12.0, and getString later returns that as "12.0".
     */
    public static final String CLM_ALTERNATE_UNIT_VALUE = "Alternate_Unit_Value";
    public static final String CLM_ALTERNATE_UNIT_BARCODE = "Alternate_Unit_Barcode";
    /**
     * The flag columns are integer. INTEGER affinity stores a numeric string such as "1" as the
     * number 1, which getInt reads back.
     */
    public static final String CLM_IS_AVAILABLE_FOR_PURCHASE = "Is_Available_For_Purchase";
    public static final String CLM_IS_AVAILABLE_FOR_SALE = "Is_Available_For_Sales";
    public static final String CLM_IS_AVAILABLE_FOR_STOCK = "Is_Available_For_Stock";
    public static final String CLM_IS_BASE_UNIT = "Is_Base_Unit";
    public static final String CLM_ALIAS_NAME = "Alias_Name";


    /**
     * No column is integer primary key, so PRIMARY KEY (Product_Unit_Dtl_ID, Product_ID) acts as a
     * unique constraint. A second insert with the same pair fails, and database.insert returns -1
     * instead of adding a duplicate row.
     */
    public static final String TBL_PRODUCT_UNIT_DTL_CREATE_SCRIPT = "create table " + TBL_PRODUCT_UNIT_DTL + " ( " +
            CLM_PRODUCT_UNIT_DTL_ID + " integer, " +
            CLM_PRODUCT_ID + " Text, " +
            CLM_BASE_UNIT_ID + " Text, " +
            CLM_BASE_UNIT_VALUE + " Text, " +
            CLM_ALTERNATE_UNIT_ID + " Text, " +
            CLM_ALTERNATE_UNIT_VALUE + " real, " +
            CLM_ALTERNATE_UNIT_BARCODE + " Text, " +
            CLM_IS_AVAILABLE_FOR_PURCHASE + " integer, " +
            CLM_IS_AVAILABLE_FOR_SALE + " integer, " +
            CLM_IS_AVAILABLE_FOR_STOCK + " integer, " +
            CLM_IS_BASE_UNIT + " integer, " +
            CLM_ALIAS_NAME + " Text, PRIMARY KEY ("+CLM_PRODUCT_UNIT_DTL_ID+","+CLM_PRODUCT_ID+"))";

    // Database fields
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    /**
     * Used only to hand over the sync date after each applied record; it is created in the
     * constructor next to the helper.
     */
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_PRODUCT_UNIT_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Every key read with getString must be present, including Mode and CM_Date. A missing key
     * throws JSONException before the remaining steps, so the sync date is not recorded. The
     * outcomes are: row absent and Mode not D inserts; absent and D is logged and skipped; present
     * and D deletes; present with any other Mode overwrites every column.
     */
    public void insertIntoProductUnitDtl(JSONObject obj) throws JSONException {

        // A null result means no row has this id pair, and that alone decides insert versus
        // delete/update. The lookup therefore uses the same two key columns as the delete and
        // update below.
        if(getProductUnitByID(obj.getString(CLM_PRODUCT_UNIT_DTL_ID),obj.getString(CLM_PRODUCT_ID))==null){
            //insert
            if(!obj.getString("Mode").equals("D"))
            {
                L.l("insert : " + obj);
                ContentValues values = new ContentValues();
                values.put(CLM_PRODUCT_UNIT_DTL_ID, obj.getString(CLM_PRODUCT_UNIT_DTL_ID));
                values.put(CLM_PRODUCT_ID, obj.getString(CLM_PRODUCT_ID));
                values.put(CLM_BASE_UNIT_ID, obj.getString(CLM_BASE_UNIT_ID));
                values.put(CLM_BASE_UNIT_VALUE, obj.getString(CLM_BASE_UNIT_VALUE));
                values.put(CLM_ALTERNATE_UNIT_ID, obj.getString(CLM_ALTERNATE_UNIT_ID));
                values.put(CLM_ALTERNATE_UNIT_VALUE, obj.getString(CLM_ALTERNATE_UNIT_VALUE));
                values.put(CLM_ALTERNATE_UNIT_BARCODE, obj.getString(CLM_ALTERNATE_UNIT_BARCODE));
                values.put(CLM_IS_AVAILABLE_FOR_PURCHASE, obj.getString(CLM_IS_AVAILABLE_FOR_PURCHASE));
                values.put(CLM_IS_AVAILABLE_FOR_SALE, obj.getString(CLM_IS_AVAILABLE_FOR_SALE));
                values.put(CLM_IS_AVAILABLE_FOR_STOCK, obj.getString(CLM_IS_AVAILABLE_FOR_STOCK));
                values.put(CLM_IS_BASE_UNIT, obj.getString(CLM_IS_BASE_UNIT));
                values.put(CLM_ALIAS_NAME, obj.getString(CLM_ALIAS_NAME));


                // This returns the new rowid, or -1 when the insert fails, for example on a
                // duplicate key pair; the value is only printed.
                long insertId = database.insert(TBL_PRODUCT_UNIT_DTL, null, values);
                System.out.println(insertId + " ");
            }
            else
            {
                L.l("Mode  D  No insert : " + obj);
            }

        }else {
            if (obj.getString("Mode").toString().equals("D")) {
                //delete
                L.l("Delete : " + obj);
                // The delete matches on both key columns. String.valueOf of a String returns it
                // unchanged, so the bound arguments are the JSON strings themselves.
                database.delete(TBL_PRODUCT_UNIT_DTL, CLM_PRODUCT_UNIT_DTL_ID + " = ? AND "+CLM_PRODUCT_ID+" = ? ", new String[]{String.valueOf(obj.getString(CLM_PRODUCT_UNIT_DTL_ID)),String.valueOf(obj.getString(CLM_PRODUCT_ID))});
            } else {
                //update
                L.l("update : " + obj);
                ContentValues values = new ContentValues();
                values.put(CLM_PRODUCT_UNIT_DTL_ID, obj.getString(CLM_PRODUCT_UNIT_DTL_ID));
                values.put(CLM_PRODUCT_ID, obj.getString(CLM_PRODUCT_ID));
                values.put(CLM_BASE_UNIT_ID, obj.getString(CLM_BASE_UNIT_ID));
                values.put(CLM_BASE_UNIT_VALUE, obj.getString(CLM_BASE_UNIT_VALUE));
                values.put(CLM_ALTERNATE_UNIT_ID, obj.getString(CLM_ALTERNATE_UNIT_ID));
                values.put(CLM_ALTERNATE_UNIT_VALUE, obj.getString(CLM_ALTERNATE_UNIT_VALUE));
                values.put(CLM_ALTERNATE_UNIT_BARCODE, obj.getString(CLM_ALTERNATE_UNIT_BARCODE));
                values.put(CLM_IS_AVAILABLE_FOR_PURCHASE, obj.getString(CLM_IS_AVAILABLE_FOR_PURCHASE));
                values.put(CLM_IS_AVAILABLE_FOR_SALE, obj.getString(CLM_IS_AVAILABLE_FOR_SALE));
                values.put(CLM_IS_AVAILABLE_FOR_STOCK, obj.getString(CLM_IS_AVAILABLE_FOR_STOCK));
                values.put(CLM_IS_BASE_UNIT, obj.getString(CLM_IS_BASE_UNIT));
                values.put(CLM_ALIAS_NAME, obj.getString(CLM_ALIAS_NAME));

                // The update also rewrites the two key columns with the values they were matched
                // on, so the row keeps its key. It returns the count of changed rows, at most 1
                // given the composite key.
                int updateId = database.update(TBL_PRODUCT_UNIT_DTL, values, CLM_PRODUCT_UNIT_DTL_ID + " = ? AND "+CLM_PRODUCT_ID+" = ? ", new String[]{String.valueOf(obj.getString(CLM_PRODUCT_UNIT_DTL_ID)),String.valueOf(obj.getString(CLM_PRODUCT_ID))});
                System.out.println(updateId + " ");
            }
        }
        // This line is reached after every branch, including a D record for a row that does not
        // exist, so the sync date is passed on even when nothing was written.
        tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_UNIT_DTL, obj.getString("CM_Date"));
    }

    /**
     * Returns null when no row matches. With the composite key at most one row can match, and only
     * the first row is read.
     */
    public ProductUnitDtlModel getProductUnitByID(String id,String pId) {
        ProductUnitDtlModel model = null;
        // Using select * lets getColumnIndex find each column by name, so column order in the
        // create script does not matter here.
        Cursor cs = database.rawQuery("select * from " +TBL_PRODUCT_UNIT_DTL+" WHERE "+ CLM_PRODUCT_UNIT_DTL_ID+" = ?"+" AND "+CLM_PRODUCT_ID+" = ?", new String[]{String.valueOf(id), String.valueOf(pId)});
        if(cs.moveToFirst())
        {
            model = new ProductUnitDtlModel();
            // Read with getInt even though it was inserted from a JSON string, because INTEGER
            // affinity stores numeric strings as integers.
            model.setProduct_Unit_Dtl_ID(cs.getInt(cs.getColumnIndex(CLM_PRODUCT_UNIT_DTL_ID)));
            model.setProduct_ID(cs.getString(cs.getColumnIndex(CLM_PRODUCT_ID)));
            model.setBase_Unit_ID(cs.getString(cs.getColumnIndex(CLM_BASE_UNIT_ID)));
            model.setBase_Unit_Value(cs.getString(cs.getColumnIndex(CLM_BASE_UNIT_VALUE)));
            model.setAlternate_Unit_ID(cs.getString(cs.getColumnIndex(CLM_ALTERNATE_UNIT_ID)));
            model.setAlternate_Unit_Value(cs.getString(cs.getColumnIndex(CLM_ALTERNATE_UNIT_VALUE)));
            model.setAlternate_Unit_Barcode(cs.getString(cs.getColumnIndex(CLM_ALTERNATE_UNIT_BARCODE)));
            model.setIs_Available_For_Purchase(cs.getInt(cs.getColumnIndex(CLM_IS_AVAILABLE_FOR_PURCHASE)));
            model.setIs_Available_For_Sales(cs.getInt(cs.getColumnIndex(CLM_IS_AVAILABLE_FOR_SALE)));
            model.setIs_Available_For_Stock(cs.getInt(cs.getColumnIndex(CLM_IS_AVAILABLE_FOR_STOCK)));
            model.setIs_Base_Unit(cs.getInt(cs.getColumnIndex(CLM_IS_BASE_UNIT)));
            model.setAlias_Name(cs.getString(cs.getColumnIndex(CLM_ALIAS_NAME)));

            cs.moveToNext();
        }
        // The cursor is closed on both the found and not-found paths before the model or null is
        // returned.
        cs.close();
        return model;
    }
}
