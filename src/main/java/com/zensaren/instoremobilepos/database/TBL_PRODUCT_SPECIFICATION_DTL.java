/*
 * Keeps a local SQLite table of per-product specification rows in step with JSON sync records, and
 * reads them back as ProductSpecificationDtlTableModel objects. Each row is keyed by the pair of
 * specification id and product id. A caller constructs the class and calls open() to get the
 * writable database. It then passes records one at a time to insertIntoProductSpecificationDTL,
 * which looks up the existing row first and inserts, updates or deletes depending on that lookup
 * and the record's Mode. After each record, the table's sync date in TBL_SYNC_MST is set from the
 * record's CM_Date, and the two getters map cursor columns back onto the model, either one row by
 * key or all rows of a product.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductSpecificationDtlTableModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_SPECIFICATION_DTL {


    /**
     * Only open() assigns this, and every query and write in the class goes through it, so calling
     * any of them before open() ends in a NullPointerException.
     */
    private SQLiteDatabase database;

    private DatabaseHelper dbHelper;

    /**
     * Receives this table's last applied CM_Date once for each processed JSON record.
     */
    TBL_SYNC_MST tbl_sync_mst;

    public static final String TBL_PRODUCT_SPECIFICATION_DTL = "tbl_Product_Specification_Dtl";

    public static final String CLM_PRODUCT_SPECIFICATION_ID = "Product_Specification_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_SPECIFICATION_ID = "Specification_ID";
    public static final String CLM_SPECIFICATION_NAME = "Specification_Name";
    public static final String CLM_SPECIFICATION_VALUE = "Specification_Values";
    public static final String CLM_SPECIFICATION_VALUE_NAMES = "Specification_Value_Names";
    public static final String CLM_IS_EFFECT_PRICE = "Is_Effect_Price";
    public static final String CLM_IS_IMAGES = "Is_Images";
    public static final String CLM_DISCONTINUED_SPEC_VALUE = "Discontinued_Specification_Values";
    public static final String CLM_DISCONTINUED_SPEC_VALUE_NAMES = "Discontinued_Specification_Values_Names";

    /**
     * The composite primary key makes a second insert with the same specification id and product
     * id fail, which is why the insert method looks for an existing row before it chooses between
     * insert and update.
     */
    public static final String TBL_PRODUCT_SPECIFICATION_DTL_CREATE_SCRIPT = "create table "
            + TBL_PRODUCT_SPECIFICATION_DTL + " ( "
            + CLM_PRODUCT_SPECIFICATION_ID + " integer, "
            + CLM_PRODUCT_ID + " Text , "
            + CLM_SPECIFICATION_ID + " Text, "
            + CLM_SPECIFICATION_NAME + " Text, "
            + CLM_SPECIFICATION_VALUE + " Text, "
            + CLM_SPECIFICATION_VALUE_NAMES + " Text, "
            + CLM_IS_EFFECT_PRICE + " integer, "
            + CLM_IS_IMAGES + " integer, "
            + CLM_DISCONTINUED_SPEC_VALUE + " Text,"
            + CLM_DISCONTINUED_SPEC_VALUE_NAMES + " Text,"
            + "PRIMARY KEY ("
            + CLM_PRODUCT_SPECIFICATION_ID + ","
            + CLM_PRODUCT_ID
            + ")"
            + ")";

    public TBL_PRODUCT_SPECIFICATION_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);

    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Applies one sync record. With no local row, any Mode other than D inserts the record, and
     * Mode D is only logged. With an existing row, Mode D deletes it and any other Mode overwrites
     * it column by column. A missing JSON key throws JSONException, and because CM_Date is read
     * last, a record lacking only CM_Date has already changed the table when it throws.
     */
    public void insertIntoProductSpecificationDTL(JSONObject json) throws JSONException {
        Long insertId;
        ContentValues values;

        // getString yields text, so the lookup binds strings. SQLite applies the integer column's
        // affinity to the bound value, so a JSON id of "12" matches a stored 12.
        ProductSpecificationDtlTableModel spec = getProductSpecificationByID(String.valueOf(json.getString("Product_Specification_ID")),String.valueOf(json.getString("Product_ID")));
        if (spec == null)
        {
            if (!json.getString("Mode").equals("D"))
            {
                L.l("insert : " + json);
                values = new ContentValues();
                values.put(CLM_PRODUCT_SPECIFICATION_ID, json.getString("Product_Specification_ID"));
                values.put(CLM_PRODUCT_ID, json.getString("Product_ID"));

                values.put(CLM_SPECIFICATION_ID, json.getString("Specification_ID"));
                values.put(CLM_SPECIFICATION_NAME, json.getString("Specification_Name"));
                values.put(CLM_SPECIFICATION_VALUE, json.getString("Specification_Values"));
                values.put(CLM_SPECIFICATION_VALUE_NAMES, json.getString("Specification_Value_Names"));
                // ContentValues keeps the JSON boolean, and Android binds it as 1 or 0 into the
                // integer column, which the getters read back with getInt.
                values.put(CLM_IS_EFFECT_PRICE, json.getBoolean("Is_Effect_Price"));
                values.put(CLM_IS_IMAGES, json.getBoolean("Is_Images"));
                values.put(CLM_DISCONTINUED_SPEC_VALUE, json.getString("Discontinued_Specification_Values"));
                values.put(CLM_DISCONTINUED_SPEC_VALUE_NAMES, json.getString("Discontinued_Specification_Values_Names"));

                // insert returns the new rowid, or -1 when SQLite rejects the row, for example on
                // a key clash; here the value is only printed.
                insertId = database.insert(TBL_PRODUCT_SPECIFICATION_DTL, null,
                        values);
                System.out.println(insertId + " ");
            }else
            {
                L.l("Mode  D  No insert : " + json);
            }

        }
        else
        {
            if (json.getString("Mode").equals("D"))
            {
                L.l("Delete : " + json);
                Log.e("id  :::","id : "+ json.getString("Product_Specification_ID"));

                // Both key columns are matched, so only this specification of this product is
                // removed, and the same specification id under other products stays.
                database.delete(TBL_PRODUCT_SPECIFICATION_DTL,
                        CLM_PRODUCT_SPECIFICATION_ID + " = ? AND " + CLM_PRODUCT_ID + " = ?"
                        ,new String[] { String.valueOf(json.getString("Product_Specification_ID")),String.valueOf(json.getString("Product_ID")) });

            }else
            {
                values = new ContentValues();
                L.l("update : " + json);
                // The key columns are written with the same values the WHERE clause matches, so
                // the row keeps its key.
                values.put(CLM_PRODUCT_SPECIFICATION_ID, json.getString("Product_Specification_ID"));
                values.put(CLM_PRODUCT_ID, json.getString("Product_ID"));

                values.put(CLM_SPECIFICATION_ID, json.getString("Specification_ID"));
                values.put(CLM_SPECIFICATION_NAME, json.getString("Specification_Name"));
                values.put(CLM_SPECIFICATION_VALUE, json.getString("Specification_Values"));
                values.put(CLM_SPECIFICATION_VALUE_NAMES, json.getString("Specification_Value_Names"));
                values.put(CLM_IS_EFFECT_PRICE, json.getBoolean("Is_Effect_Price"));
                values.put(CLM_IS_IMAGES, json.getBoolean("Is_Images"));
                values.put(CLM_DISCONTINUED_SPEC_VALUE, json.getString("Discontinued_Specification_Values"));
                values.put(CLM_DISCONTINUED_SPEC_VALUE_NAMES, json.getString("Discontinued_Specification_Values_Names"));

                // update returns the number of rows changed, which is 1 here because the earlier
                // lookup found this key pair and the key is unique.
                int insertId2 = database.update(TBL_PRODUCT_SPECIFICATION_DTL, values,
                        CLM_PRODUCT_SPECIFICATION_ID + " = ? AND " + CLM_PRODUCT_ID + " = ?"
                        ,new String[] { String.valueOf(json.getString("Product_Specification_ID")),String.valueOf(json.getString("Product_ID")) });

                System.out.println(insertId2 + " ");
            }

        }
        // This runs on every branch, including a Mode D record that had nothing to delete, so the
        // sync date moves forward even when no row changed.
        tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_SPECIFICATION_DTL,json.getString("CM_Date"));

    }

    /**
     * Returns the single row for the key pair, or null when there is none, and
     * insertIntoProductSpecificationDTL relies on that null to pick insert over update. A null
     * argument goes through String.valueOf and is bound as the text "null".
     */
    public ProductSpecificationDtlTableModel getProductSpecificationByID(String product_specification_id, String product_id) {

        ProductSpecificationDtlTableModel product_spec = null;
        Cursor cursor = database.rawQuery("select * from " + TBL_PRODUCT_SPECIFICATION_DTL + " WHERE "
                + CLM_PRODUCT_SPECIFICATION_ID
                + " = ? AND " + CLM_PRODUCT_ID + " = ?",
                new String[]{String.valueOf(product_specification_id), String.valueOf(product_id)});
        if (cursor.moveToFirst()) {
            product_spec = new ProductSpecificationDtlTableModel();
            product_spec.setProduct_Specification_ID(cursor.getInt(cursor
                    .getColumnIndex(CLM_PRODUCT_SPECIFICATION_ID)));
            product_spec.setProduct_ID(cursor.getString(cursor
                    .getColumnIndex(CLM_PRODUCT_ID)));
            product_spec.setSpecification_ID(cursor.getString(cursor
                    .getColumnIndex(CLM_SPECIFICATION_ID)));
            product_spec.setSpecification_Name(cursor.getString(cursor
                    .getColumnIndex(CLM_SPECIFICATION_NAME)));
            product_spec.setSpecification_Values(cursor.getString(cursor
                    .getColumnIndex(CLM_SPECIFICATION_VALUE)));
            product_spec.setSpecification_Values_Names(cursor.getString(cursor
                    .getColumnIndex(CLM_SPECIFICATION_VALUE_NAMES)));
            product_spec.setIs_Effect_Price(cursor.getInt(cursor
                    .getColumnIndex(CLM_IS_EFFECT_PRICE)));
            product_spec.setIs_Images(cursor.getInt(cursor
                    .getColumnIndex(CLM_IS_IMAGES)));
            product_spec.setDiscontinued_Specification_Values(cursor.getString(cursor
                    .getColumnIndex(CLM_DISCONTINUED_SPEC_VALUE)));
            product_spec.setDiscontinued_Specification_Values_Names(cursor.getString(cursor
                    .getColumnIndex(CLM_DISCONTINUED_SPEC_VALUE_NAMES)));


            // The primary key allows at most one match, so this advance has no effect on the
            // result.
            cursor.moveToNext();
        }
        cursor.close();
        return product_spec;
    }

    /**
     * Returns every specification row for one product, ordered by the integer specification id, so
     * 2 comes before 10. No matching rows gives an empty list. If reading fails partway, the
     * exception is logged and the rows mapped so far are returned.
     */
    public ArrayList<ProductSpecificationDtlTableModel> getSpecificationDtl(String product_id) {

        ArrayList<ProductSpecificationDtlTableModel> arrList = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + TBL_PRODUCT_SPECIFICATION_DTL + " WHERE "
                    + CLM_PRODUCT_ID + " = ? ORDER BY " + CLM_PRODUCT_SPECIFICATION_ID + " ASC",
                    new String[]{String.valueOf(product_id)});

            // Writes the whole result to the log. The moveToFirst below starts reading at the
            // first row wherever the dump left the cursor.
            L.l("getSpecification : " + DatabaseUtils.dumpCursorToString(cursor));

            if(cursor!=null && cursor.moveToFirst()){
                ProductSpecificationDtlTableModel productSpecificationDtlTable;
                while (cursor.isAfterLast() == false) {
                    productSpecificationDtlTable = new ProductSpecificationDtlTableModel();

                    productSpecificationDtlTable.setProduct_Specification_ID(cursor.getInt(cursor
                            .getColumnIndex(CLM_PRODUCT_SPECIFICATION_ID)));
                    productSpecificationDtlTable.setIs_Effect_Price(cursor.getInt(cursor
                            .getColumnIndex(CLM_IS_EFFECT_PRICE)));
                    productSpecificationDtlTable.setIs_Images(cursor.getInt(cursor
                            .getColumnIndex(CLM_IS_IMAGES)));
                    productSpecificationDtlTable.setProduct_ID(cursor.getString(cursor
                            .getColumnIndex(CLM_PRODUCT_ID)));
                    productSpecificationDtlTable.setSpecification_ID(cursor.getString(cursor
                            .getColumnIndex(CLM_SPECIFICATION_ID)));
                    productSpecificationDtlTable.setSpecification_Name(cursor.getString(cursor
                            .getColumnIndex(CLM_SPECIFICATION_NAME)));
                    productSpecificationDtlTable.setSpecification_Values(cursor.getString(cursor
                            .getColumnIndex(CLM_SPECIFICATION_VALUE)));
                    productSpecificationDtlTable.setSpecification_Values_Names(cursor.getString(cursor
                            .getColumnIndex(CLM_SPECIFICATION_VALUE_NAMES)));
                    productSpecificationDtlTable.setDiscontinued_Specification_Values(cursor.getString(cursor
                            .getColumnIndex(CLM_DISCONTINUED_SPEC_VALUE)));
                    productSpecificationDtlTable.setDiscontinued_Specification_Values_Names(cursor.getString(cursor
                            .getColumnIndex(CLM_DISCONTINUED_SPEC_VALUE_NAMES)));

                    arrList.add(productSpecificationDtlTable);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e("Exception : ", "SEARCH EXCEPTION! " + e);
        } finally {
            // The cursor is closed here after both a normal read and a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrList;
    }
}
