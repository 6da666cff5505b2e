/*
 * Keeps a local SQLite table of prices keyed by price list, product, specification combination and
 * unit, applies incoming JSON change records to it, and answers two price lookups for display.
 * Callers construct it, then call open() before any other method, because every query goes through
 * the database field, which is only set there. insertIntoPriceMST looks the row up by its
 * four-part key through getPriceMstByID, then inserts, updates or deletes according to the
 * record's Mode, and stamps the record's CM_Date as this table's sync date through TBL_SYNC_MST.
 * getPriceMstHome and getPriceDtlForSpec join this table with menu, product, applicability and
 * specification tables to build lists of PriceMstTableModel.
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
import com.zensaren.instoremobilepos.model.PriceMstTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRICE_MST {

    /**
     * Null until open() runs, so calling any lookup or write before open() fails on this field.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    TBL_SYNC_MST tbl_sync_mst;

    public  static final String TBL_PRICE_MST        = "tbl_Price_Mst";

    public static final String CLM_PRICE_LIST_ID = "Price_List_ID";
    public static final String CLM_PRICE_LIST_NAME = "Price_List_Name";
    public static final String CLM_EFFECTIVE_FROM = "Effective_From";
    public static final String CLM_EFFECTIVE_TO = "Effective_To";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_PRODUCT_SPEC_COMBN_ID = "Product_Specification_Combination_ID";
    public static final String CLM_UNIT_ID = "Unit_ID";
    public static final String CLM_UNIT_NAME = "Unit_Name";
    public static final String CLM_PRICE = "Price";
    public static final String CLM_CURRENCY_ID = "Currency_ID";
    public static final String CLM_CURRENCY_NAME = "Currency_Name";

    /**
     * The four-column composite key is the identity of a price row; getPriceMstByID and the update
     * and delete clauses all match on exactly these same four columns, so changing the key means
     * changing all three.
     */
    public  static final String TBL_PRICE_MST_CREATE_SCRIPT = "create table "
            + TBL_PRICE_MST + " ( "
            + CLM_PRICE_LIST_ID + " Text , "
            + CLM_PRICE_LIST_NAME + " Text , "
            + CLM_EFFECTIVE_FROM + " integer, "
            + CLM_EFFECTIVE_TO + " integer, "
            + CLM_PRODUCT_ID + " Text, "
            + CLM_PRODUCT_SPEC_COMBN_ID + " integer, "
            + CLM_UNIT_ID + " Text, "
            + CLM_UNIT_NAME + " Text, "
            + CLM_PRICE + " real, "
            + CLM_CURRENCY_ID + " integer, "
            + CLM_CURRENCY_NAME + " Text, "
            + "PRIMARY KEY ("+ CLM_PRICE_LIST_ID + "," + CLM_PRODUCT_ID + "," + CLM_PRODUCT_SPEC_COMBN_ID + "," + CLM_UNIT_ID + "))";

    /**
     * Only obtains the helper and the sync-table accessor; no database connection is opened until
     * open() is called.
     */
    public TBL_PRICE_MST(Context context) {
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
     * Applies one sync record: Mode "D" deletes the matching row, any other Mode inserts or
     * overwrites it. Every key field, data field, Mode and CM_Date is read with getString, so a
     * record lacking any of them throws JSONException; the key fields are read first, so a missing
     * key field throws before anything is written.
     */
    public void insertIntoPriceMST(JSONObject objBuilding) throws JSONException {

        // The existing row decides the branch: absent means insert (or skip for a delete), present
        // means update or delete.
        PriceMstTableModel priceMstTableModel = getPriceMstByID(objBuilding.getString(CLM_PRICE_LIST_ID),objBuilding.getString(CLM_PRODUCT_ID)
                ,objBuilding.getString(CLM_PRODUCT_SPEC_COMBN_ID),objBuilding.getString(CLM_UNIT_ID));
        if(priceMstTableModel==null)
        {
            // A delete for a row that is not stored has nothing to remove, so it is only logged.
            if(!objBuilding.getString("Mode").equals("D"))
            {
                L.l("insert : "+objBuilding);
                ContentValues cv = new ContentValues();
                // All values are put as strings; SQLite's column affinity stores numeric text in
                // the integer and real columns as numbers.
                cv.put(CLM_PRICE_LIST_ID, objBuilding.getString(CLM_PRICE_LIST_ID));
                cv.put(CLM_PRICE_LIST_NAME, objBuilding.getString(CLM_PRICE_LIST_NAME));
                cv.put(CLM_EFFECTIVE_FROM, objBuilding.getString(CLM_EFFECTIVE_FROM));
                cv.put(CLM_EFFECTIVE_TO, objBuilding.getString(CLM_EFFECTIVE_TO));
                cv.put(CLM_PRODUCT_ID, objBuilding.getString(CLM_PRODUCT_ID));
                cv.put(CLM_PRODUCT_SPEC_COMBN_ID, objBuilding.getString(CLM_PRODUCT_SPEC_COMBN_ID));
                cv.put(CLM_UNIT_ID, objBuilding.getString(CLM_UNIT_ID));
                cv.put(CLM_UNIT_NAME, objBuilding.getString(CLM_UNIT_NAME));
                cv.put(CLM_PRICE, objBuilding.getString(CLM_PRICE));
                cv.put(CLM_CURRENCY_ID, objBuilding.getString(CLM_CURRENCY_ID));
                cv.put(CLM_CURRENCY_NAME, objBuilding.getString(CLM_CURRENCY_NAME));

                // Returns the new row id, or -1 if SQLite rejects the insert.
                Long aLong = database.insert(TBL_PRICE_MST, null, cv);
                System.out.println(aLong +" ");
            }
            else {
                L.l("Mode  D  No insert : "+objBuilding);
            }
        }
        else {

            if(objBuilding.getString("Mode").toString().equals("D"))
            {
                L.l("Delete : "+objBuilding);
                Log.e("id  :::","id : "+objBuilding.getString(CLM_PRICE_LIST_ID));
                // Matches on all four key columns, so at most one row is removed.
                database.delete(TBL_PRICE_MST,CLM_PRICE_LIST_ID + " = ? AND " + CLM_PRODUCT_ID + " = ? AND " + CLM_PRODUCT_SPEC_COMBN_ID + " = ? AND " + CLM_UNIT_ID + " = ? ", new String[] { String.valueOf(objBuilding.getString(CLM_PRICE_LIST_ID)),String.valueOf(objBuilding.getString(CLM_PRODUCT_ID)),String.valueOf(objBuilding.getString(CLM_PRODUCT_SPEC_COMBN_ID)),String.valueOf(objBuilding.getString(CLM_UNIT_ID)) });
            }
            else {
                L.l("update : "+objBuilding);
                ContentValues cv = new ContentValues();
                cv.put(CLM_PRICE_LIST_ID, objBuilding.getString(CLM_PRICE_LIST_ID));
                cv.put(CLM_PRICE_LIST_NAME, objBuilding.getString(CLM_PRICE_LIST_NAME));
                cv.put(CLM_EFFECTIVE_FROM, objBuilding.getString(CLM_EFFECTIVE_FROM));
                cv.put(CLM_EFFECTIVE_TO, objBuilding.getString(CLM_EFFECTIVE_TO));
                cv.put(CLM_PRODUCT_ID, objBuilding.getString(CLM_PRODUCT_ID));
                cv.put(CLM_PRODUCT_SPEC_COMBN_ID, objBuilding.getString(CLM_PRODUCT_SPEC_COMBN_ID));
                cv.put(CLM_UNIT_ID, objBuilding.getString(CLM_UNIT_ID));
                cv.put(CLM_UNIT_NAME, objBuilding.getString(CLM_UNIT_NAME));
                cv.put(CLM_PRICE, objBuilding.getString(CLM_PRICE));
                cv.put(CLM_CURRENCY_ID, objBuilding.getString(CLM_CURRENCY_ID));
                cv.put(CLM_CURRENCY_NAME, objBuilding.getString(CLM_CURRENCY_NAME));
                // Rewrites every column, including the key columns with the values they already
                // hold; the count returned is 0 or 1 because the match is on the full primary key.
                int aLong = database.update(TBL_PRICE_MST, cv, CLM_PRICE_LIST_ID + " = ? AND " + CLM_PRODUCT_ID + " = ? AND " + CLM_PRODUCT_SPEC_COMBN_ID + " = ? AND " + CLM_UNIT_ID + " = ? ", new String[] { String.valueOf(objBuilding.getString(CLM_PRICE_LIST_ID)),String.valueOf(objBuilding.getString(CLM_PRODUCT_ID)),String.valueOf(objBuilding.getString(CLM_PRODUCT_SPEC_COMBN_ID)),String.valueOf(objBuilding.getString(CLM_UNIT_ID)) });
                System.out.println(aLong +" ");
            }

        }
        // Runs after every record that reaches this point, including deletes of rows that were
        // never stored, so the sync date advances even when no row changed.
        tbl_sync_mst.UpdateSyncDate(TBL_PRICE_MST, objBuilding.getString("CM_Date"));
    }


    /**
     * Returns null when no row matches. The IDs are bound as strings; for the integer-affinity
     * combination column SQLite converts a numeric string such as "5" before comparing, so it
     * still matches a stored 5.
     */
    public PriceMstTableModel getPriceMstByID(String Price_List_ID,String Product_ID,String Product_Specification_Combination_ID,String Unit_ID) {
        PriceMstTableModel counterTableModel = null;

        Cursor cursor = database.rawQuery("select * from " +TBL_PRICE_MST+ " WHERE "+CLM_PRICE_LIST_ID+" = ? AND "+CLM_PRODUCT_ID+" = ? AND "+CLM_PRODUCT_SPEC_COMBN_ID+" = ? AND "+CLM_UNIT_ID+" = ?", new String[] { String.valueOf(Price_List_ID), String.valueOf(Product_ID), String.valueOf(Product_Specification_Combination_ID), String.valueOf(Unit_ID) });
        // moveToFirst is false on an empty result, leaving the model null; the loop keeps only the
        // last row read, which is the only row since the key is unique.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                counterTableModel = new PriceMstTableModel();
                counterTableModel.setPrice_List_ID((cursor.getString(cursor.getColumnIndex(CLM_PRICE_LIST_ID))));
                counterTableModel.setPrice_List_Name((cursor.getString(cursor.getColumnIndex(CLM_PRICE_LIST_NAME))));
                counterTableModel.setEffective_From((cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_FROM))));
                counterTableModel.setEffective_To((cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_TO))));
                counterTableModel.setProduct_ID((cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID))));
                counterTableModel.setProduct_Specification_Combination_ID((cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_SPEC_COMBN_ID))));
                counterTableModel.setUnit_ID((cursor.getString(cursor.getColumnIndex(CLM_UNIT_ID))));
                counterTableModel.setUnit_Name((cursor.getString(cursor.getColumnIndex(CLM_UNIT_NAME))));
                counterTableModel.setPrice((cursor.getString(cursor.getColumnIndex(CLM_PRICE))));
                counterTableModel.setCurrency_ID((cursor.getInt(cursor.getColumnIndex(CLM_CURRENCY_ID))));
                counterTableModel.setCurrency_Name((cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_NAME))));

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return counterTableModel;
    }

    /**
     * Returns, for each price list and product pair, the lowest price among rows for active menu
     * products whose price list is in its effective date range today and applicable at the current
     * time; never returns null.
     */
    public ArrayList<PriceMstTableModel> getPriceMstHome() {
        ArrayList<PriceMstTableModel> priceMstTableModels = new ArrayList<PriceMstTableModel>();
        Cursor c = null;
        try {
            // An empty Effective_To is replaced by today's date, so the range is open-ended: with
            // Effective_From at or before today and Effective_To empty, today BETWEEN From AND
            // today is true. MIN with the GROUP BY collapses the unit and specification rows of
            // one product in one list into its cheapest price, and duplicate rows from several
            // applicability entries do not change that minimum.
            c = database.rawQuery("select PL.Price_List_ID,PL.Product_ID,MIN(PL.Price) AS Price from tbl_Product_Menu_Mst AS PMM INNER JOIN tbl_Product_Mst AS PM ON PM.Product_ID = PMM.Dish_Product_ID AND PM.Is_Active  = 1 INNER JOIN tbl_Price_Mst AS PL ON PL.Product_ID = PM.Product_ID INNER JOIN tbl_Price_List_Applicable_dtl AS PLA ON PLA.Price_List_ID = PL.Price_List_ID where '"+ ConstantClass.getCurrentDate() +"' BETWEEN PL.Effective_From AND CASE WHEN PL.Effective_To='' THEN '"+ ConstantClass.getCurrentDate() +"' ELSE PL.Effective_To END AND '"+ ConstantClass.getCurrentTime() +"' BETWEEN PLA.From_Time AND PLA.To_Time GROUP BY PL.Price_List_ID,PL.Product_ID", null);

            // Logs the whole result set; the moveToFirst call below positions the cursor at the
            // start regardless.
            L.l("getPriceListHome : "+DatabaseUtils.dumpCursorToString(c));
            if (c != null && c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    PriceMstTableModel priceMstTableModel = new PriceMstTableModel();
                    priceMstTableModel.setPrice_List_ID(c.getString(c
                            .getColumnIndex(CLM_PRICE_LIST_ID)));
                    priceMstTableModel.setProduct_ID(c.getString(c
                            .getColumnIndex(CLM_PRODUCT_ID)));
                    priceMstTableModel.setPrice(c.getString(c
                            .getColumnIndex(CLM_PRICE)));

                    priceMstTableModels.add(priceMstTableModel);
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            // Any query or read error is only logged, and the caller gets whatever rows were
            // collected before it, possibly an empty list.
            Log.e("Exception : ", "SEARCH EXCEPTION! " + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return priceMstTableModels;
    }



    /**
     * Lists the prices of one product in one price list, one entry per non-suspended PRICE-type
     * specification row of each matching combination, so a combination with several specification
     * rows yields several entries with the same price.
     */
    public ArrayList<PriceMstTableModel> getPriceDtlForSpec(String product_ID, String PriceList_ID) {
        ArrayList<PriceMstTableModel> priceMstTableModels = new ArrayList<PriceMstTableModel>();
        Cursor c = null;
        try {
            // Product_Specification_Combination_ID appears twice in the select, once from each
            // table; the join makes both equal, so whichever one getColumnIndex picks gives the
            // same value.
            c = database.rawQuery("SELECT PL.Price_List_ID, PL.Price, PL.Product_Specification_Combination_ID, " +
                    "PSC.Product_Specification_Combination_ID, PSC.Combination_Specification_ID, " +
                    "PSC.Combination_Specification_Value FROM tbl_Price_Mst AS PL INNER JOIN " +
                    "tbl_Product_Specification_Combination_Dtl AS PSC ON PL.Product_ID = PSC.Product_ID AND " +
                    "PL.Product_Specification_Combination_ID = PSC.Product_Specification_Combination_ID " +
                    "AND PSC.Is_Suspended  = 0 " +
                    "AND PSC.Combination_Type ='PRICE' " +
                    "WHERE PL.Product_ID = ? AND " +
                    "PL.Price_List_ID = ?", new String[] { String.valueOf(product_ID), String.valueOf(PriceList_ID) });
            L.l("getPriceListForSpec : " + DatabaseUtils.dumpCursorToString(c));
            if (c != null && c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    PriceMstTableModel priceMstTableModel = new PriceMstTableModel();
                    priceMstTableModel.setPrice_List_ID(c.getString(c
                            .getColumnIndex(CLM_PRICE_LIST_ID)));
                    priceMstTableModel.setPrice(c.getString(c
                            .getColumnIndex(CLM_PRICE)));
                    priceMstTableModel.setProduct_Specification_Combination_ID(c.getInt(c
                            .getColumnIndex(CLM_PRODUCT_SPEC_COMBN_ID)));
                    priceMstTableModel.setCombination_Specification_ID(c.getString(c
                            .getColumnIndex("Combination_Specification_ID")));

                    priceMstTableModels.add(priceMstTableModel);
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            // As in getPriceMstHome, errors are logged and a partial or empty list is returned
            // rather than null.
            Log.e("Exception : ", "SEARCH EXCEPTION! " + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return priceMstTableModels;
    }
}
