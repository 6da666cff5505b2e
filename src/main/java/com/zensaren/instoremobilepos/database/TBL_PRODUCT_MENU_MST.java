/*
 * Keeps a local SQLite table of menu entries, each tying a menu and a dish type to a product, and
 * answers the product-browsing queries built on it. Rows arrive as JSON objects through
 * insertIntoProductMenuMST, which asks getProductMenuByID whether the row exists and then inserts,
 * updates or deletes it, downloading the product image into the row. After the write it hands the
 * object's CM_Date to TBL_SYNC_MST. The read methods join this table with product, image, price,
 * price-list schedule, barcode and specification tables. They keep only prices whose dates,
 * weekday and time window cover the moment reported by ConstantClass. Every method uses one shared
 * SQLiteDatabase field, so open must run before any of them.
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
import com.zensaren.instoremobilepos.model.ProductMenuMstTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance has no database handle until open is called; the constructor only gathers the helper
 * and a TBL_SYNC_MST built from the same context.
 */
public class TBL_PRODUCT_MENU_MST {

    /**
     * Table name, also used as the key under which insertIntoProductMenuMST records this table's
     * sync date in TBL_SYNC_MST.
     */
    public static final String TBL_PRODUCT_MENU_MST = "tbl_Product_Menu_Mst";

    /**
     * With Dish_Type_ID and Dish_Product_ID this forms the composite primary key in the create
     * script; every lookup, update and delete below matches on all three together.
     */
    public static final String CLM_PRODUCT_MENU_ID = "Product_Menu_ID";
    public static final String CLM_MENU_ID = "Menu_ID";
    public static final String CLM_MENU_NAME = "Menu_Name";
    /**
     * The effective dates are declared integer but filled from JSON strings, so SQLite's integer
     * affinity stores numeric-looking text as integers and keeps any other text as text;
     * getProductMenuMstDishType compares them against the current date from ConstantClass.
     */
    public static final String CLM_EFFECTIVE_FROM_DT = "Effective_From_DT";
    public static final String CLM_EFFECTIVE_TO_DT = "Effective_To_DT";
    /**
     * Declared integer and read back with getInt in getProductMenuByID, although it is written
     * from a JSON string.
     */
    public static final String CLM_DISH_SR_NO = "Dish_Sr_No";
    public static final String CLM_DISH_TYPE_ID = "Dish_Type_ID";
    public static final String CLM_DISH_TYPE_NAME = "DishType_Name";
    public static final String CLM_DISH_PRODUCT_ID = "Dish_Product_ID";
    public static final String CLM_DISH_PRODUCT_NAME = "Dish_Product_Name";
    /**
     * Holds the downloaded image bytes, an empty string when no bitmap came back, or NULL when the
     * row was inserted with an empty Image_Path.
     */
    public static final String CLM_IMAGE_DATA = "Image_Data";
    /**
     * Relative path from the feed; its first character is dropped before it is appended to
     * ConstantClass.Image_Path_URL to build the download address.
     */
    public static final String CLM_IMAGE_PATH = "Image_Path";

    //create query of table
    public static final String TBL_PRODUCT_MENU_MST_CREATE_SCRIPT = "create table " + TBL_PRODUCT_MENU_MST
            + " ( " + CLM_PRODUCT_MENU_ID + " Text , " + CLM_MENU_ID
            + " Text , " + CLM_MENU_NAME + " Text, " + CLM_EFFECTIVE_FROM_DT + " integer, "
            + CLM_EFFECTIVE_TO_DT + " integer, " + CLM_DISH_TYPE_ID + " Text, " + CLM_DISH_TYPE_NAME
            + " Text, " + CLM_IMAGE_PATH + " Text, " + CLM_DISH_SR_NO + " integer, "
            + CLM_DISH_PRODUCT_ID + " Text , " + CLM_DISH_PRODUCT_NAME
            + " Text," + CLM_IMAGE_DATA + " BLOB"
            + ",PRIMARY KEY (" + CLM_PRODUCT_MENU_ID + "," + CLM_DISH_TYPE_ID + "," + CLM_DISH_PRODUCT_ID + "))";

    /**
     * In the shown code it is used only at the end of insertIntoProductMenuMST, to stamp this
     * table's sync date.
     */
    TBL_SYNC_MST tbl_sync_mst;
    /**
     * Null until open runs; each method below dereferences it, so calling any of them first throws
     * NullPointerException.
     */
    private SQLiteDatabase database;
    /**
     * Comes from DatabaseHelper.sharedInstance; both open and close go through it.
     */
    private DatabaseHelper dbHelper;
    Context contextm;

    /**
     * Opens nothing itself; callers must call open before insertIntoProductMenuMST or any query
     * method.
     */
    public TBL_PRODUCT_MENU_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
        contextm = context;
    }

    /**
     * A writable handle is taken so the same field serves inserts, updates, deletes and all the
     * read queries.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();

    }

    /**
     * Closes through the helper; the database field is not cleared here, so open must be called
     * again before the instance is reused.
     */
    public void close() {
        dbHelper.close();
    }

    /*
    Insert, update or delete a product menu row depending on whether it exists and on its Mode
    */
    public void insertIntoProductMenuMST(JSONObject productMenuObject) throws JSONException {

        //Check Product Menu ID, Dish Type ID and Dish Product ID exist in Table

        if (getProductMenuByID(productMenuObject.getString("Product_Menu_ID"),
                productMenuObject.getString("Dish_Type_ID"),
                productMenuObject.getString("Dish_Product_ID"))
                == null) {

            // Reached only when no row has this composite key. Mode D for an absent row just logs
            // and writes nothing; any other Mode value becomes an insert, so the composite primary
            // key is never offered a duplicate. A missing Mode or key field makes getString throw
            // JSONException before anything is written.
            if (!productMenuObject.getString("Mode").equals("D")) {
                //Insert
                L.l("insert : " + productMenuObject);
                // Each getString throws JSONException when its key is absent, so a feed object
                // missing any column aborts the insert and skips the sync-date update. All values
                // are put as strings, integer columns included, and SQLite affinity converts them.
                ContentValues values = new ContentValues();
                values.put(CLM_PRODUCT_MENU_ID, productMenuObject.getString(CLM_PRODUCT_MENU_ID));
                values.put(CLM_MENU_ID, productMenuObject.getString(CLM_MENU_ID));
                values.put(CLM_MENU_NAME, productMenuObject.getString(CLM_MENU_NAME));
                values.put(CLM_EFFECTIVE_FROM_DT, productMenuObject.getString(CLM_EFFECTIVE_FROM_DT));
                values.put(CLM_EFFECTIVE_TO_DT, productMenuObject.getString(CLM_EFFECTIVE_TO_DT));
                values.put(CLM_DISH_TYPE_ID, productMenuObject.getString(CLM_DISH_TYPE_ID));
                values.put(CLM_DISH_TYPE_NAME, productMenuObject.getString(CLM_DISH_TYPE_NAME));
                values.put(CLM_IMAGE_PATH, productMenuObject.getString(CLM_IMAGE_PATH));
                values.put(CLM_DISH_SR_NO, productMenuObject.getString(CLM_DISH_SR_NO));
                values.put(CLM_DISH_PRODUCT_ID, productMenuObject.getString(CLM_DISH_PRODUCT_ID));
                values.put(CLM_DISH_PRODUCT_NAME, productMenuObject.getString(CLM_DISH_PRODUCT_NAME));
                // The image is fetched only for a non-empty path; with an empty path Image_Data is
                // left out of the values, so the inserted row gets NULL in that column.
                if (!productMenuObject.getString(CLM_IMAGE_PATH).equals("")) {
                    // substring(1) drops the path's first character and spaces become %20; for
                    // example a path "/dish/Veg Roll.png" yields Image_Path_URL followed by
                    // "dish/Veg%20Roll.png". A one-character path leaves just the base URL.
                    String productImageUrl = ConstantClass.Image_Path_URL +
                            productMenuObject.getString(CLM_IMAGE_PATH).substring(1).replace(" ", "%20");
                    // When getBitmapFromURL gives null, an empty string goes into the BLOB column;
                    // otherwise the bytes returned by ConstantClass.getBytes for the fetched
                    // bitmap are stored.
                    if (ConstantClass.getBitmapFromURL(productImageUrl) == null)
                        values.put(CLM_IMAGE_DATA, "");
                    else
                        values.put(CLM_IMAGE_DATA, ConstantClass.getBytes(ConstantClass.getBitmapFromURL(productImageUrl)));
                }

                // insert returns the new rowid, or -1 when SQLite rejects the row, for instance on
                // a primary-key clash; the result is only printed and the method carries on to the
                // sync-date update.
                Long id = database.insert(TBL_PRODUCT_MENU_MST, null, values);
                System.out.println(id + " ");

            } else L.l("Mode  D  No insert : " + productMenuObject);
        } else {
            //Check for mode is D
            if (productMenuObject.getString("Mode").toString().equals("D")) {
                //Delete
                L.l("Delete : " + productMenuObject);
                // This line only logs. optString gives an empty value when
                // Product_Specification_Combination_ID is absent, so the delete still runs.
                Log.e("id  :::", "id : " + productMenuObject.optString("Product_Specification_Combination_ID"));
                // Deletes by the same three key columns the existence check used, so at most one
                // row is removed. This branch runs only for a row that already exists; an absent
                // row with Mode D is handled in the first branch.
                database.delete(TBL_PRODUCT_MENU_MST,
                        CLM_PRODUCT_MENU_ID + " = ? AND " + CLM_DISH_TYPE_ID + " = ? AND " + CLM_DISH_PRODUCT_ID + " = ?",
                        new String[]{
                                String.valueOf(productMenuObject.getString(CLM_PRODUCT_MENU_ID)),
                                String.valueOf(productMenuObject.getString(CLM_DISH_TYPE_ID)),
                                String.valueOf(productMenuObject.getString(CLM_DISH_PRODUCT_ID))
                        });

            } else {
                //Update
                L.l("update : " + productMenuObject);

                // The update rewrites every column, the three key columns included, with the same
                // key values it matches on, so the row keeps its identity while its other fields
                // are refreshed.
                ContentValues values = new ContentValues();
                values.put(CLM_PRODUCT_MENU_ID, productMenuObject.getString(CLM_PRODUCT_MENU_ID));
                values.put(CLM_MENU_ID, productMenuObject.getString(CLM_MENU_ID));
                values.put(CLM_MENU_NAME, productMenuObject.getString(CLM_MENU_NAME));
                values.put(CLM_EFFECTIVE_FROM_DT, productMenuObject.getString(CLM_EFFECTIVE_FROM_DT));
                values.put(CLM_EFFECTIVE_TO_DT, productMenuObject.getString(CLM_EFFECTIVE_TO_DT));
                values.put(CLM_DISH_TYPE_ID, productMenuObject.getString(CLM_DISH_TYPE_ID));
                values.put(CLM_DISH_TYPE_NAME, productMenuObject.getString(CLM_DISH_TYPE_NAME));
                values.put(CLM_IMAGE_PATH, productMenuObject.getString(CLM_IMAGE_PATH));
                values.put(CLM_DISH_SR_NO, productMenuObject.getString(CLM_DISH_SR_NO));
                values.put(CLM_DISH_PRODUCT_ID, productMenuObject.getString(CLM_DISH_PRODUCT_ID));
                values.put(CLM_DISH_PRODUCT_NAME, productMenuObject.getString(CLM_DISH_PRODUCT_NAME));
                // With an empty path Image_Data is not in the values, so the update leaves the
                // previously stored image bytes in place even though Image_Path becomes empty.
                if (!productMenuObject.getString(CLM_IMAGE_PATH).equals("")) {
                    String productImageUrl = ConstantClass.Image_Path_URL + productMenuObject.getString(CLM_IMAGE_PATH).substring(1).replace(" ", "%20");
                    if (ConstantClass.getBitmapFromURL(productImageUrl) == null)
                        values.put(CLM_IMAGE_DATA, "");
                    else
                        values.put(CLM_IMAGE_DATA, ConstantClass.getBytes(ConstantClass.getBitmapFromURL(productImageUrl)));
                }
                // update returns the number of changed rows, normally 1 because the existence
                // check just found this key; the count is only printed.
                int i = database.update(TBL_PRODUCT_MENU_MST, values, CLM_PRODUCT_MENU_ID + " = ? AND " + CLM_DISH_TYPE_ID + " = ? AND " + CLM_DISH_PRODUCT_ID + " = ?",
                        new String[]{String.valueOf(productMenuObject.getString(CLM_PRODUCT_MENU_ID)),
                                String.valueOf(productMenuObject.getString(CLM_DISH_TYPE_ID)),
                                String.valueOf(productMenuObject.getString(CLM_DISH_PRODUCT_ID))});
                // After whichever branch ran, including the logged no-op for Mode D, the object's
                // CM_Date is passed to UpdateSyncDate; a missing CM_Date throws JSONException only
                // after the row has already been written.
                System.out.println(i + " ");
            }

        }

        //Update the sync date of this table in tbl_sync_mst
        tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_MENU_MST, productMenuObject.getString("CM_Date"));


    }


    /*
    * This method will return the row matching product menu id, dish type id and dish product id, or null.
    */
    public ProductMenuMstTableModel getProductMenuByID(String productMenuId, String dishTypeId, String dishProductID) {
        // Matches the full composite primary key, so the query can return at most one row.
        String selectQuery = "select * from " + TBL_PRODUCT_MENU_MST + " WHERE " + CLM_PRODUCT_MENU_ID + " = ? AND " +
                CLM_DISH_TYPE_ID + " = ? AND " + CLM_DISH_PRODUCT_ID + " = ?";
        // String.valueOf turns a null argument into the text "null", which only matches a row
        // whose key is literally that text.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(productMenuId),
                String.valueOf(dishTypeId), String.valueOf(dishProductID)});
        // Stays null when nothing matches; insertIntoProductMenuMST relies on that null to choose
        // insert over update or delete.
        ProductMenuMstTableModel productMenuMstTableModel = null;
        if (cursor.moveToFirst()) {
            productMenuMstTableModel = new ProductMenuMstTableModel();
            productMenuMstTableModel.setProduct_Menu_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_MENU_ID)));
            productMenuMstTableModel.setMenu_ID(cursor.getString(cursor.getColumnIndex(CLM_MENU_ID)));
            productMenuMstTableModel.setMenu_Name(cursor.getString(cursor.getColumnIndex(CLM_MENU_NAME)));
            productMenuMstTableModel.setEffective_From_DT(cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_FROM_DT)));
            productMenuMstTableModel.setEffective_To_DT(cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_TO_DT)));
            productMenuMstTableModel.setDish_Type_ID(cursor.getString(cursor.getColumnIndex(CLM_DISH_TYPE_ID)));
            productMenuMstTableModel.setDishType_Name(cursor.getString(cursor.getColumnIndex(CLM_DISH_TYPE_NAME)));
            productMenuMstTableModel.setImage_Path(cursor.getString(cursor.getColumnIndex(CLM_IMAGE_PATH)));
            productMenuMstTableModel.setDish_Sr_No(cursor.getInt(cursor.getColumnIndex(CLM_DISH_SR_NO)));
            productMenuMstTableModel.setDish_Product_ID(cursor.getString(cursor.getColumnIndex(CLM_DISH_PRODUCT_ID)));
            productMenuMstTableModel.setDish_Product_Name(cursor.getString(cursor.getColumnIndex(CLM_DISH_PRODUCT_NAME)));
            // The model receives whatever Image_Data holds: image bytes, the empty string stored
            // after a failed download, or NULL when no path was given at insert.
            productMenuMstTableModel.setProduct_Image_Data(cursor.getBlob(cursor.getColumnIndex(CLM_IMAGE_DATA)));
            cursor.moveToNext();
        }
        // The cursor is closed before returning, so the model keeps values already read out of it
        // rather than a live cursor.
        cursor.close();
        return productMenuMstTableModel;
    }

    //get Dish Types of the menus available now, preceded by an "ALL" entry
    public ArrayList<ProductMenuMstTableModel> getProductMenuMstDishType() {
        // Keeps dish types whose menu has a tbl_Product_Fixed_Menu_Dtl row for today's weekday
        // with a time window holding now, and whose menu dates contain today. An empty
        // Effective_To_DT is replaced by today's date, making the range open-ended. A window whose
        // Time_From is later than its Time_To never satisfies BETWEEN. DISTINCT covers all three
        // columns, so a dish type served under two menus appears twice.
        String selectQuery = "SELECT DISTINCT PM.Dish_Type_ID, PM.DishType_Name, PM.Product_Menu_ID" +
                " FROM tbl_Product_Menu_Mst AS PM INNER JOIN tbl_Product_Fixed_Menu_Dtl AS PF " +
                " ON PM.Product_Menu_ID = PF.Product_Menu_ID WHERE PF.Available_Days ='" + ConstantClass.getCurrentDay() +
                "' AND '" + ConstantClass.getCurrentTime() + "' BETWEEN PF.Time_From AND PF.Time_To" +
                " AND '" + ConstantClass.getCurrentDate() + "' BETWEEN  PM.Effective_From_DT AND " +
                "CASE WHEN PM.Effective_To_DT ='' THEN '" + ConstantClass.getCurrentDate() + "' ELSE " +
                "PM.Effective_To_DT " +
                "END";

        Cursor cursor = database.rawQuery(selectQuery, null);
        // The leading ALL entry; it gets only the name "ALL" and a Product_Menu_ID, never a
        // Dish_Type_ID.
        ProductMenuMstTableModel productMenu = new ProductMenuMstTableModel();
        ArrayList<ProductMenuMstTableModel> productMenuMstTableModelArrayList = new ArrayList<>();
        ProductMenuMstTableModel productMenuMstTableModel;
        // With no matching rows the list stays empty and has no ALL entry either.
        if (cursor != null && cursor.moveToFirst()) {
            productMenu.setDishType_Name("ALL");
            // ALL borrows the Product_Menu_ID of whichever row comes first; the query has no ORDER
            // BY, so with several live menus which ID it gets is not fixed.
            productMenu.setProduct_Menu_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_MENU_ID)));
            productMenuMstTableModelArrayList.add(productMenu);
            // The loop starts from the same first row, so the row that fed the ALL entry is also
            // listed as its own dish-type entry.
            while (!cursor.isAfterLast()) {
                productMenuMstTableModel = new ProductMenuMstTableModel();
                productMenuMstTableModel.setProduct_Menu_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_MENU_ID)));
                productMenuMstTableModel.setDish_Type_ID(cursor.getString(cursor.getColumnIndex(CLM_DISH_TYPE_ID)));
                productMenuMstTableModel.setDishType_Name(cursor.getString(cursor.getColumnIndex(CLM_DISH_TYPE_NAME)));
                productMenuMstTableModelArrayList.add(productMenuMstTableModel);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return productMenuMstTableModelArrayList;
    }


    //get product assigned to product menu; returns null when the page is past the last page
    public ArrayList<ProductMenuMstTableModel> getProductS(String dishTypeID,
                                                           String productMenuId, int fromPage, String searchText, String typeOfScan) {
        // Stays empty when searchText is non-empty, so a search returns all its matches in one
        // list with no paging.
        String limit = "";
        // Rows per page.
        int PAGE_SIZE = 21;

        //get the total number of pages
        String countQuery = "SELECT Product_Menu_ID FROM " + TBL_PRODUCT_MENU_MST;
        // The page count is taken from every row of the table, not only from the rows that pass
        // this call's menu, dish type or search filters.
        Cursor countCursor = database.rawQuery(countQuery, null);
        int count = countCursor.getCount();
        countCursor.close();
        // Example: 50 rows give ceil(50 / 21.0) = 3 pages. Dividing by a double keeps the
        // fraction; integer division would give 2 and drop the last partial page.
        int pageCount = (int) Math.ceil(count / (double) PAGE_SIZE);

        // Pages are 1-based. When fromPage exceeds pageCount the method returns null rather than
        // an empty list; with an empty table pageCount is 0, so even page 1 returns null.
        if (fromPage <= pageCount) {

            if (searchText.equals("")) {
                // Offset of the page's first row: page 3 gives (3 - 1) * 21 = 42.
                int leftLimit = (fromPage - 1) * PAGE_SIZE;
                int rightLimit = PAGE_SIZE;
                // SQLite's comma form reads LIMIT offset, count, so page 3 becomes " limit 42,21",
                // rows 43 to 63 of the grouped result. The leading space is needed because the
                // clause is appended straight after the GROUP BY column list.
                limit = " limit " + leftLimit + "," + rightLimit;
            }

            String query;
            String[] args;
            // Four query shapes: barcode or name search, each for ALL or for one dish type. The
            // barcode shapes add a LEFT JOIN to tbl_Product_Barcode_Status and let searchText
            // match either the product name or a barcode; ALL drops the dish-type condition. Each
            // args array must list its values in the order of that query's ? marks.
            if (typeOfScan.equals("barcode")) {
                if (dishTypeID.equals("ALL")) {
                    // The INNER JOINs keep only active products with a price whose dates contain
                    // today and whose price list applies on today's weekday within its time
                    // window; an empty Effective_To makes the price open-ended. Image, barcode and
                    // specification rows are optional. GROUP BY folds a product's several price
                    // rows into one row with the lowest price; under SQLite's rule for a lone
                    // min() aggregate, bare columns such as Price_List_ID come from the row
                    // holding that minimum.
                    query = "SELECT DISTINCT  PMM."
                            + CLM_DISH_PRODUCT_ID
                            + ", PMM." + CLM_DISH_PRODUCT_NAME
                            + ", PI.Image_Data"
                            + ", MIN(PL.Price) AS Price,"
                            + " PL.Price_List_ID"
                            + ", PSC.Combination_Specification_ID"
                            + ", PSC.Product_Specification_Combination_ID"
                            + ", PM.Is_Specification"
                            + ", PM.Is_Accessory"
                            + ", PM.Product_Category_ID"
                            + ", PBS.BarCode FROM "
                            + TBL_PRODUCT_MENU_MST + " AS PMM" +
                            " INNER JOIN tbl_Product_Mst AS PM " +
                            "ON PM.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                            " AND PM.Is_Active  = 1 " +
                            "LEFT OUTER JOIN tbl_Product_Image_Dtl AS PI " +
                            "ON PI.Product_ID = PM.Product_ID" +
                            " AND PI.Is_DefaultImage  = 1 INNER JOIN tbl_Price_Mst AS PL " +
                            "ON PL.Product_ID = PM.Product_ID" +
                            " INNER JOIN tbl_Price_List_Applicable_dtl AS PLA ON PLA.Price_List_ID = PL.Price_List_ID" +
                            " LEFT OUTER JOIN tbl_Product_Barcode_Status AS PBS ON PBS.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                            " AND PBS.Is_Deleted  <> 1 AND PBS.Is_Discontinued  <> 1 " +
                            " LEFT OUTER JOIN tbl_Product_Specification_Combination_Dtl AS PSC " +
                            "ON PL.Product_ID = PSC.Product_ID" +
                            " AND PL.Product_Specification_Combination_ID = PSC.Product_Specification_Combination_ID" +
                            " AND PSC.Is_Suspended  = 0 AND PSC.Combination_Type ='PRICE' " +
                            "WHERE PMM." + CLM_PRODUCT_MENU_ID + " = ? AND '" + ConstantClass.getCurrentDate() +
                            "' BETWEEN PL.Effective_From AND CASE WHEN PL.Effective_To='' THEN '" + ConstantClass.getCurrentDate() +
                            "' ELSE PL.Effective_To END AND PLA.Price_List_Applicable='" + ConstantClass.getCurrentDay() +
                            "' AND '" + ConstantClass.getCurrentTime() + "' BETWEEN PLA.From_Time AND PLA.To_Time" +
                            " AND (PMM." + CLM_DISH_PRODUCT_NAME + " LIKE '%' || ? || '%' OR PBS.BarCode LIKE '%' || ? || '%')" +
                            " GROUP BY PMM." +
                            CLM_DISH_PRODUCT_ID + ",PMM." + CLM_DISH_PRODUCT_NAME + ",PI.Image_Data" + limit;
                    // Bound in order: menu ID, then searchText twice, once for the name LIKE and
                    // once for the barcode LIKE. An empty searchText makes both patterns '%%',
                    // which matches any non-null value.
                    args = new String[]{String.valueOf(productMenuId), String.valueOf(searchText), String.valueOf(searchText)};
                } else {
                    // Same as the ALL barcode query with an extra Dish_Type_ID condition placed
                    // before the menu condition.
                    query = "SELECT DISTINCT  PMM."
                            + CLM_DISH_PRODUCT_ID
                            + ", PMM." + CLM_DISH_PRODUCT_NAME
                            + ", PI.Image_Data"
                            + ", MIN(PL.Price) AS Price,"
                            + " PL.Price_List_ID"
                            + ", PSC.Combination_Specification_ID"
                            + ", PSC.Product_Specification_Combination_ID"
                            + ", PM.Is_Specification"
                            + ", PM.Is_Accessory"
                            + ", PM.Product_Category_ID"
                            + ", PBS.BarCode FROM "
                            + TBL_PRODUCT_MENU_MST + " AS PMM" +
                            " INNER JOIN tbl_Product_Mst AS PM " +
                            "ON PM.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                            " AND PM.Is_Active  = 1 " +
                            "LEFT OUTER JOIN tbl_Product_Image_Dtl AS PI " +
                            "ON PI.Product_ID = PM.Product_ID" +
                            " AND PI.Is_DefaultImage  = 1 INNER JOIN tbl_Price_Mst AS PL " +
                            "ON PL.Product_ID = PM.Product_ID" +
                            " INNER JOIN tbl_Price_List_Applicable_dtl AS PLA ON PLA.Price_List_ID = PL.Price_List_ID" +
                            " LEFT OUTER JOIN tbl_Product_Barcode_Status AS PBS ON PBS.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                            " AND PBS.Is_Deleted  <> 1 AND PBS.Is_Discontinued  <> 1 " +
                            " LEFT OUTER JOIN tbl_Product_Specification_Combination_Dtl AS PSC " +
                            "ON PL.Product_ID = PSC.Product_ID" +
                            " AND PL.Product_Specification_Combination_ID = PSC.Product_Specification_Combination_ID" +
                            " AND PSC.Is_Suspended  = 0 AND PSC.Combination_Type ='PRICE' " +
                            "WHERE PMM." + CLM_DISH_TYPE_ID + " = ?" +
                            " AND PMM." + CLM_PRODUCT_MENU_ID + " = ? AND '" + ConstantClass.getCurrentDate() +
                            "' BETWEEN PL.Effective_From AND CASE WHEN PL.Effective_To='' THEN '" + ConstantClass.getCurrentDate() +
                            "' ELSE PL.Effective_To END AND PLA.Price_List_Applicable='" + ConstantClass.getCurrentDay() +
                            "' AND '" + ConstantClass.getCurrentTime() + "' BETWEEN PLA.From_Time AND PLA.To_Time" +
                            " AND (PMM." + CLM_DISH_PRODUCT_NAME + " LIKE '%' || ? || '%' OR PBS.BarCode LIKE '%' || ? || '%')" +
                            " GROUP BY PMM." +
                            CLM_DISH_PRODUCT_ID + ",PMM." + CLM_DISH_PRODUCT_NAME + ",PI.Image_Data" + limit;
                    // Bound in order: dish type, menu ID, searchText for the name, searchText for
                    // the barcode.
                    args = new String[]{String.valueOf(dishTypeID), String.valueOf(productMenuId),
                            String.valueOf(searchText), String.valueOf(searchText)};
                }
            } else {
                // Name-only search: there is no barcode join, so searchText matches
                // Dish_Product_Name alone.
                if (dishTypeID.equals("ALL")) {
                    query = "SELECT DISTINCT  PMM."
                            + CLM_DISH_PRODUCT_ID
                            + ", PMM." + CLM_DISH_PRODUCT_NAME
                            + ", PI.Image_Data"
                            + ", MIN(PL.Price) AS Price,"
                            + " PL.Price_List_ID"
                            + ", PSC.Combination_Specification_ID"
                            + ", PSC.Product_Specification_Combination_ID"
                            + ", PM.Is_Specification"
                            + ", PM.Is_Accessory"
                            + ", PM.Product_Category_ID"
                            + " FROM "
                            + TBL_PRODUCT_MENU_MST + " AS PMM" +
                            " INNER JOIN tbl_Product_Mst AS PM " +
                            "ON PM.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                            " AND PM.Is_Active  = 1 " +
                            "LEFT OUTER JOIN tbl_Product_Image_Dtl AS PI " +
                            "ON PI.Product_ID = PM.Product_ID" +
                            " AND PI.Is_DefaultImage  = 1 INNER JOIN tbl_Price_Mst AS PL " +
                            "ON PL.Product_ID = PM.Product_ID" +
                            " INNER JOIN tbl_Price_List_Applicable_dtl AS PLA ON PLA.Price_List_ID = PL.Price_List_ID" +
                            " LEFT OUTER JOIN tbl_Product_Specification_Combination_Dtl AS PSC " +
                            "ON PL.Product_ID = PSC.Product_ID" +
                            " AND PL.Product_Specification_Combination_ID = PSC.Product_Specification_Combination_ID" +
                            " AND PSC.Is_Suspended  = 0 AND PSC.Combination_Type ='PRICE' " +
                            "WHERE PMM." + CLM_PRODUCT_MENU_ID + " = ? AND '" + ConstantClass.getCurrentDate() +
                            "' BETWEEN PL.Effective_From AND CASE WHEN PL.Effective_To='' THEN '" + ConstantClass.getCurrentDate() +
                            "' ELSE PL.Effective_To END AND PLA.Price_List_Applicable='" + ConstantClass.getCurrentDay() +
                            "' AND '" + ConstantClass.getCurrentTime() + "' BETWEEN PLA.From_Time AND PLA.To_Time" +
                            " AND PMM." + CLM_DISH_PRODUCT_NAME + " LIKE '%' || ? || '%' GROUP BY PMM." +
                            CLM_DISH_PRODUCT_ID + ",PMM." + CLM_DISH_PRODUCT_NAME + ",PI.Image_Data" + limit;
                    // Bound in order: menu ID, then searchText for the name pattern.
                    args = new String[]{String.valueOf(productMenuId), String.valueOf(searchText)};
                } else {
                    query = "SELECT DISTINCT  PMM."
                            + CLM_DISH_PRODUCT_ID
                            + ", PMM." + CLM_DISH_PRODUCT_NAME
                            + ", PI.Image_Data"
                            + ", MIN(PL.Price) AS Price,"
                            + " PL.Price_List_ID"
                            + ", PSC.Combination_Specification_ID"
                            + ", PSC.Product_Specification_Combination_ID"
                            + ", PM.Is_Specification"
                            + ", PM.Is_Accessory"
                            + ", PM.Product_Category_ID"
                            + " FROM "
                            + TBL_PRODUCT_MENU_MST + " AS PMM" +
                            " INNER JOIN tbl_Product_Mst AS PM " +
                            "ON PM.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                            " AND PM.Is_Active  = 1 " +
                            "LEFT OUTER JOIN tbl_Product_Image_Dtl AS PI " +
                            "ON PI.Product_ID = PM.Product_ID" +
                            " AND PI.Is_DefaultImage  = 1 INNER JOIN tbl_Price_Mst AS PL " +
                            "ON PL.Product_ID = PM.Product_ID" +
                            " INNER JOIN tbl_Price_List_Applicable_dtl AS PLA ON PLA.Price_List_ID = PL.Price_List_ID" +
                            " LEFT OUTER JOIN tbl_Product_Specification_Combination_Dtl AS PSC " +
                            "ON PL.Product_ID = PSC.Product_ID" +
                            " AND PL.Product_Specification_Combination_ID = PSC.Product_Specification_Combination_ID" +
                            " AND PSC.Is_Suspended  = 0 AND PSC.Combination_Type ='PRICE' " +
                            "WHERE PMM." + CLM_DISH_TYPE_ID + " = ?" +
                            " AND PMM." + CLM_PRODUCT_MENU_ID + " = ? AND '" + ConstantClass.getCurrentDate() +
                            "' BETWEEN PL.Effective_From AND CASE WHEN PL.Effective_To='' THEN '" + ConstantClass.getCurrentDate() +
                            "' ELSE PL.Effective_To END AND PLA.Price_List_Applicable='" + ConstantClass.getCurrentDay() +
                            "' AND '" + ConstantClass.getCurrentTime() + "' BETWEEN PLA.From_Time AND PLA.To_Time" +
                            " AND PMM." + CLM_DISH_PRODUCT_NAME + " LIKE '%' || ? || '%' " +
                            "GROUP BY PMM." +
                            CLM_DISH_PRODUCT_ID + ",PMM." + CLM_DISH_PRODUCT_NAME + ",PI.Image_Data" + limit;
                    // Bound in order: dish type, menu ID, then searchText for the name pattern.
                    args = new String[]{String.valueOf(dishTypeID), String.valueOf(productMenuId), String.valueOf(searchText)};
                }
            }
            Cursor cursor = database.rawQuery(query, args);

            // dumpCursorToString walks every row to build the log text; the moveToFirst below sets
            // the position again before reading.
            L.l("getProductMenuMst Quary : " + DatabaseUtils.dumpCursorToString(cursor));
            ArrayList<ProductMenuMstTableModel> productMenuMstTableModelArrayList = new ArrayList<>();
            ProductMenuMstTableModel productMenuMstTableModel;
            // A query that matches nothing yields an empty list, unlike an out-of-range page,
            // which yields null.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    productMenuMstTableModel = new ProductMenuMstTableModel();
                    productMenuMstTableModel.setDish_Product_ID(cursor.getString(cursor.getColumnIndex(CLM_DISH_PRODUCT_ID)));
                    productMenuMstTableModel.setDish_Product_Name(cursor.getString(cursor.getColumnIndex(CLM_DISH_PRODUCT_NAME)));
                    // This Image_Data is the default image from tbl_Product_Image_Dtl, the only
                    // Image_Data the query selects, not this table's own column; it is NULL when
                    // the product has no default image.
                    productMenuMstTableModel.setProduct_Image_Data(cursor.getBlob(cursor.getColumnIndex("Image_Data")));
                    // Price is read as text from the MIN aggregate; Price_List_ID and the
                    // specification IDs come from the same grouped row.
                    productMenuMstTableModel.setPrice(cursor.getString(cursor.getColumnIndex("Price")));
                    productMenuMstTableModel.setPrice_List_id(cursor.getString(cursor.getColumnIndex("Price_List_ID")));
                    productMenuMstTableModel.setProduct_Specification_Combination_ID(cursor.getString(cursor.getColumnIndex("Product_Specification_Combination_ID")));
                    productMenuMstTableModel.setCombination_Specification_ID(cursor.getString(cursor.getColumnIndex("Combination_Specification_ID")));
                    // Is_Specification and Is_Accessory are read as ints from tbl_Product_Mst.
                    productMenuMstTableModel.setIs_Specification(cursor.getInt(cursor.getColumnIndex("Is_Specification")));
                    productMenuMstTableModel.setIs_Accessory(cursor.getInt(cursor.getColumnIndex("Is_Accessory")));
                    productMenuMstTableModel.setProduct_Category_ID(cursor.getString(cursor.getColumnIndex("Product_Category_ID")));
                    productMenuMstTableModelArrayList.add(productMenuMstTableModel);
                    cursor.moveToNext();
                }
            }
            if (cursor != null) cursor.close();
            return productMenuMstTableModelArrayList;
        } else {
            return null;
        }
    }

    //get product information of selected product
    public ProductMenuMstTableModel getProductDetails(String dishProductId) {
        // Stays null when the product has no active row with a price valid now.
        ProductMenuMstTableModel productMenuMstTableModel = null;
        // Uses the same price joins and date, weekday and time filters as getProductS, without the
        // image and barcode joins, and matches the product ID across every menu. Grouping by ID
        // and name gives one row per distinct stored name, each carrying its lowest current price;
        // only the first group is read.
        String query = "SELECT DISTINCT  PMM."
                + CLM_DISH_PRODUCT_ID
                + ", PMM." + CLM_DISH_PRODUCT_NAME
                + ", MIN(PL.Price) AS Price,"
                + " PL.Price_List_ID"
                + ", PSC.Combination_Specification_ID"
                + ", PSC.Product_Specification_Combination_ID"
                + ", PM.Is_Specification"
                + ", PM.Is_Accessory"
                + ", PM.Product_Category_ID"
                + " FROM "
                + TBL_PRODUCT_MENU_MST + " AS PMM" +
                " INNER JOIN tbl_Product_Mst AS PM " +
                "ON PM.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                " AND PM.Is_Active  = 1 " +
                " INNER JOIN tbl_Price_Mst AS PL " +
                "ON PL.Product_ID = PM.Product_ID" +
                " INNER JOIN tbl_Price_List_Applicable_dtl AS PLA ON PLA.Price_List_ID = PL.Price_List_ID" +
                " LEFT OUTER JOIN tbl_Product_Specification_Combination_Dtl AS PSC " +
                "ON PL.Product_ID = PSC.Product_ID" +
                " AND PL.Product_Specification_Combination_ID = PSC.Product_Specification_Combination_ID" +
                " AND PSC.Is_Suspended  = 0 AND PSC.Combination_Type ='PRICE' " +
                "WHERE PMM." + CLM_DISH_PRODUCT_ID + " = ?" +
                " AND '" + ConstantClass.getCurrentDate() +
                "' BETWEEN PL.Effective_From AND CASE WHEN PL.Effective_To='' THEN '" + ConstantClass.getCurrentDate() +
                "' ELSE PL.Effective_To END AND PLA.Price_List_Applicable='" + ConstantClass.getCurrentDay() +
                "' AND '" + ConstantClass.getCurrentTime() + "' BETWEEN PLA.From_Time AND PLA.To_Time" +
                " GROUP BY PMM." +
                CLM_DISH_PRODUCT_ID + ",PMM." + CLM_DISH_PRODUCT_NAME;

        // One bound value: the product ID.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dishProductId)});
        if (cursor != null && cursor.moveToFirst()) {
            productMenuMstTableModel = new ProductMenuMstTableModel();

            productMenuMstTableModel.setDish_Product_ID(cursor.getString(cursor.getColumnIndex(CLM_DISH_PRODUCT_ID)));
            productMenuMstTableModel.setDish_Product_Name(cursor.getString(cursor.getColumnIndex(CLM_DISH_PRODUCT_NAME)));
            productMenuMstTableModel.setPrice(cursor.getString(cursor.getColumnIndex("Price")));
            productMenuMstTableModel.setPrice_List_id(cursor.getString(cursor.getColumnIndex("Price_List_ID")));
            productMenuMstTableModel.setProduct_Specification_Combination_ID(cursor.getString(cursor.getColumnIndex("Product_Specification_Combination_ID")));
            productMenuMstTableModel.setCombination_Specification_ID(cursor.getString(cursor.getColumnIndex("Combination_Specification_ID")));
            productMenuMstTableModel.setIs_Specification(cursor.getInt(cursor.getColumnIndex("Is_Specification")));
            productMenuMstTableModel.setIs_Accessory(cursor.getInt(cursor.getColumnIndex("Is_Accessory")));
            productMenuMstTableModel.setProduct_Category_ID(cursor.getString(cursor.getColumnIndex("Product_Category_ID")));

            cursor.moveToNext();
        }
        if (cursor != null) cursor.close();
        return productMenuMstTableModel;
    }

    /**
     * Searches products across every menu with no menu, dish-type or paging limit, using the same
     * joins, price filters and MIN-price grouping as getProductS. A searchType of "barcode" also
     * matches barcodes. It returns an empty list, never null, when nothing matches.
     */
    public ArrayList<ProductMenuMstTableModel> searchProductsNonMenu(String searchText, String searchType) {
        String query;
        Cursor cursor;
        L.l(" searchText Quary : " + searchText);
        // Only the exact string "barcode" selects the barcode form; any other searchType searches
        // names alone.
        if (searchType.equals("barcode")) {
            query = "SELECT DISTINCT  PMM."
                    + CLM_DISH_PRODUCT_ID
                    + ", PMM." + CLM_DISH_PRODUCT_NAME
                    + ", PI.Image_Data"
                    + ", MIN(PL.Price) AS Price,"
                    + " PL.Price_List_ID"
                    + ", PSC.Combination_Specification_ID"
                    + ", PSC.Product_Specification_Combination_ID"
                    + ", PM.Is_Specification"
                    + ", PM.Is_Accessory"
                    + ", PM.Product_Category_ID"
                    + ", PBS.BarCode"
                    + " FROM "
                    + TBL_PRODUCT_MENU_MST + " AS PMM" +
                    " INNER JOIN tbl_Product_Mst AS PM " +
                    "ON PM.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                    " AND PM.Is_Active  = 1 " +
                    "LEFT OUTER JOIN tbl_Product_Image_Dtl AS PI " +
                    "ON PI.Product_ID = PM.Product_ID" +
                    " AND PI.Is_DefaultImage  = 1 INNER JOIN tbl_Price_Mst AS PL " +
                    "ON PL.Product_ID = PM.Product_ID" +
                    " INNER JOIN tbl_Price_List_Applicable_dtl AS PLA ON PLA.Price_List_ID = PL.Price_List_ID" +
                    " LEFT OUTER JOIN tbl_Product_Barcode_Status AS PBS ON PBS.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                    " AND PBS.Is_Deleted  <> 1 AND PBS.Is_Discontinued  <> 1 " +
                    " LEFT OUTER JOIN tbl_Product_Specification_Combination_Dtl AS PSC " +
                    "ON PL.Product_ID = PSC.Product_ID" +
                    " AND PL.Product_Specification_Combination_ID = PSC.Product_Specification_Combination_ID" +
                    " AND PSC.Is_Suspended  = 0 AND PSC.Combination_Type ='PRICE' " +
                    "WHERE " +
                    " '" + ConstantClass.getCurrentDate() +
                    "' BETWEEN PL.Effective_From AND CASE WHEN PL.Effective_To='' THEN '" + ConstantClass.getCurrentDate() +
                    "' ELSE PL.Effective_To END AND PLA.Price_List_Applicable='" + ConstantClass.getCurrentDay() +
                    "' AND '" + ConstantClass.getCurrentTime() + "' BETWEEN PLA.From_Time AND PLA.To_Time" +
                    " AND (PMM." + CLM_DISH_PRODUCT_NAME + " LIKE '%' || ? || '%'" +
                    " OR PBS.BarCode LIKE '%' || ? || '%')" +
                    " GROUP BY PMM." +
                    CLM_DISH_PRODUCT_ID + ",PMM." + CLM_DISH_PRODUCT_NAME + ",PI.Image_Data";

            // searchText fills both ? marks: once for the product name pattern and once for the
            // barcode pattern.
            cursor = database.rawQuery(query, new String[]{String.valueOf(searchText), String.valueOf(searchText)});
        } else {
            query = "SELECT DISTINCT  PMM."
                    + CLM_DISH_PRODUCT_ID
                    + ", PMM." + CLM_DISH_PRODUCT_NAME
                    + ", PI.Image_Data"
                    + ", MIN(PL.Price) AS Price,"
                    + " PL.Price_List_ID"
                    + ", PSC.Combination_Specification_ID"
                    + ", PSC.Product_Specification_Combination_ID"
                    + ", PM.Is_Specification"
                    + ", PM.Is_Accessory"
                    + ", PM.Product_Category_ID"
                    + " FROM "
                    + TBL_PRODUCT_MENU_MST + " AS PMM" +
                    " INNER JOIN tbl_Product_Mst AS PM " +
                    "ON PM.Product_ID = PMM." + CLM_DISH_PRODUCT_ID +
                    " AND PM.Is_Active  = 1 " +
                    "LEFT OUTER JOIN tbl_Product_Image_Dtl AS PI " +
                    "ON PI.Product_ID = PM.Product_ID" +
                    " AND PI.Is_DefaultImage  = 1 INNER JOIN tbl_Price_Mst AS PL " +
                    "ON PL.Product_ID = PM.Product_ID" +
                    " INNER JOIN tbl_Price_List_Applicable_dtl AS PLA ON PLA.Price_List_ID = PL.Price_List_ID" +
                    " LEFT OUTER JOIN tbl_Product_Specification_Combination_Dtl AS PSC " +
                    "ON PL.Product_ID = PSC.Product_ID" +
                    " AND PL.Product_Specification_Combination_ID = PSC.Product_Specification_Combination_ID" +
                    " AND PSC.Is_Suspended  = 0 AND PSC.Combination_Type ='PRICE' " +
                    "WHERE " +
                    " '" + ConstantClass.getCurrentDate() +
                    "' BETWEEN PL.Effective_From AND CASE WHEN PL.Effective_To='' THEN '" + ConstantClass.getCurrentDate() +
                    "' ELSE PL.Effective_To END AND PLA.Price_List_Applicable='" + ConstantClass.getCurrentDay() +
                    "' AND '" + ConstantClass.getCurrentTime() + "' BETWEEN PLA.From_Time AND PLA.To_Time" +
                    " AND PMM." + CLM_DISH_PRODUCT_NAME + " LIKE '%' || ? || '%' GROUP BY PMM." +
                    CLM_DISH_PRODUCT_ID + ",PMM." + CLM_DISH_PRODUCT_NAME + ",PI.Image_Data";
            // One ? mark: the product name pattern; an empty searchText becomes '%%' and matches
            // every product with a non-null name.
            cursor = database.rawQuery(query, new String[]{String.valueOf(searchText)});
        }
        // The dump walks every row for the log; moveToFirst below puts the cursor back at the
        // start before the models are built.
        L.l("getProductMenuMst Quary : " + DatabaseUtils.dumpCursorToString(cursor));
        ArrayList<ProductMenuMstTableModel> productMenuMstTableModelArrayList = new ArrayList<>();
        ProductMenuMstTableModel productMenuMstTableModel;
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                productMenuMstTableModel = new ProductMenuMstTableModel();
                productMenuMstTableModel.setDish_Product_ID(cursor.getString(cursor.getColumnIndex(CLM_DISH_PRODUCT_ID)));
                productMenuMstTableModel.setDish_Product_Name(cursor.getString(cursor.getColumnIndex(CLM_DISH_PRODUCT_NAME)));
                // As in getProductS, this is the default product image from tbl_Product_Image_Dtl
                // and may be NULL.
                productMenuMstTableModel.setProduct_Image_Data(cursor.getBlob(cursor.getColumnIndex("Image_Data")));
                productMenuMstTableModel.setPrice(cursor.getString(cursor.getColumnIndex("Price")));
                productMenuMstTableModel.setPrice_List_id(cursor.getString(cursor.getColumnIndex("Price_List_ID")));
                productMenuMstTableModel.setProduct_Specification_Combination_ID(cursor.getString(cursor.getColumnIndex("Product_Specification_Combination_ID")));
                productMenuMstTableModel.setCombination_Specification_ID(cursor.getString(cursor.getColumnIndex("Combination_Specification_ID")));
                productMenuMstTableModel.setIs_Specification(cursor.getInt(cursor.getColumnIndex("Is_Specification")));
                productMenuMstTableModel.setIs_Accessory(cursor.getInt(cursor.getColumnIndex("Is_Accessory")));
                productMenuMstTableModel.setProduct_Category_ID(cursor.getString(cursor.getColumnIndex("Product_Category_ID")));
                productMenuMstTableModelArrayList.add(productMenuMstTableModel);
                cursor.moveToNext();
            }
        }
        // The cursor is closed once every row has been copied into the list.
        if (cursor != null) cursor.close();
        return productMenuMstTableModelArrayList;
    }
}
