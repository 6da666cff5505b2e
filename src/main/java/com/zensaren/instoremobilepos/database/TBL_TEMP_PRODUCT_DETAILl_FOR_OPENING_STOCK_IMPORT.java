/*
 * Fills and reads a scratch table that lists each product in one category with its warehouse and
 * price combination, plus empty columns for opening stock entries such as quantity, rate, batch
 * and dates. After open(), callers create the table and call
 * getProductDetailForOpeningStockImport, which copies rows in with a single INSERT ... SELECT.
 * Callers later read everything back with getTempProductDetailForOpeningStockImport. The fill step
 * also reads back the product and combination IDs and, for each product that has a combination,
 * looks up and logs its specification rows. The constructor also opens a separate
 * combination-detail table object.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductDetailForOpeningStockImportModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT {
    public static final String TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT = "Temp_Product_Detail_For_OpeningStockImport";

    public static final String CLM_PRODUCT_ID ="Product_ID";
    public static final String CLM_PRODUCT_NAME ="Product_Name";
    public static final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID ="Product_Specification_Combination_ID";
    public static final String CLM_SPECIFICATION ="Specification";
    public static final String CLM_UNIT_NAME ="Unit_Name";
    public static final String CLM_WAREHOUSE_NAME ="Warehouse_Name";
    public static final String CLM_QTY ="Qty";
    public static final String CLM_EACH_RATE ="Each_Rate";
    public static final String CLM_BATCH_NUMBER ="Batch_Number";
    public static final String CLM_LOT_NUMBER ="Lot_Number";
    public static final String CLM_SUPPLIER_SERIAL_NO ="Supplier_Serial_No";
    public static final String CLM_EXPIRY_DATE ="Expiry_Date";
    public static final String CLM_WARRANTY_DATE ="Warranty_Date";
    public static final String CLM_BAR_CODE ="Bar_Code";

    /**
     * Assigned only by open(), and every query below needs it.
     */
    SQLiteDatabase database;
    TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL tbl_product_specification_combination_dtl;
    private DatabaseHelper dbHelper;

    /**
     * Column order matters here: the fill INSERT names no columns, so its SELECT fills these
     * fourteen columns by position, and reordering one list means reordering the other.
     */
    public static final String TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT_CREATE_SCRIPT = "create table "+TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT+" ( "
            +CLM_PRODUCT_ID+" Text, "
            +CLM_PRODUCT_NAME+" Text, "
            +CLM_PRODUCT_SPECIFICATION_COMBINATION_ID+" integer, "
            +CLM_SPECIFICATION+" Text, "
            +CLM_UNIT_NAME+" Text , "
            +CLM_WAREHOUSE_NAME+" Text, "
            +CLM_QTY+" Text, "
            +CLM_EACH_RATE+" Text, "
            +CLM_BATCH_NUMBER+" Text , "
            +CLM_LOT_NUMBER+" Text, "
            +CLM_SUPPLIER_SERIAL_NO+" integer, "
            +CLM_EXPIRY_DATE+" integer, "
            +CLM_WARRANTY_DATE+" integer, "
            +CLM_BAR_CODE+" Text"
            +" )";

    public TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT(Context context) {
        this.dbHelper = DatabaseHelper.sharedInstance(context);

        tbl_product_specification_combination_dtl=new TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL(context);
        // A SQLException from opening the combination-detail object is only printed, and
        // construction carries on.
        try {
            tbl_product_specification_combination_dtl.open();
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
     * Errors, such as the table already existing, are logged and swallowed, so a second call
     * without a drop leaves the old table and its rows in place.
     */
    public void CreateTempProductDetailForOpeningStockImport() {
        try {
            database.execSQL(TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT_CREATE_SCRIPT);
        } catch (SecurityException e) {
            Log.e("LOG_TAG", e.toString());
        } catch (Exception e) {
            Log.e("LOG_TAG", e.toString());
        } finally {

        }
        Log.e("LOG_TAG", "Table Created : Temp_Tax_Dtls ");
    }

    /**
     * Dropping with IF EXISTS lets drop then create reset the table between imports even when it
     * was never created.
     */
    public  void DropTempProductDetailForOpeningStockImport() {
        try {
            database.execSQL("DROP TABLE IF EXISTS "+TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT);
        } catch (SecurityException e) {
            Log.e("LOG_TAG", e.toString());
        } catch (Exception e) {
            Log.e("LOG_TAG", e.toString());
        } finally {
        }
        Log.e("LOG_TAG", "Table drop : Temp_Tax_Dtls ");
    }

    /**
     * Appends rather than replaces: rows already in the table stay, so a second call for the same
     * category without a drop and create first duplicates them.
     */
    public void getProductDetailForOpeningStockImport(String strProduct_Category_ID){
        // The left joins give one row per warehouse storage row and per PRICE combination. A
        // product stored in two warehouses with one PRICE combination yields two rows, while a
        // product with no storage row or no PRICE combination still yields one row, with a NULL
        // warehouse name or combination ID. The entry columns start as NULL.
        String strQuery ="INSERT INTO "+TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT
                +" SELECT ProductMst.Product_ID, "
                +"ProductMst.Product_Name, "
                +"ProductSpecCombination.Product_Specification_Combination_ID AS Product_Specification_Combination_ID, "
                +"NULL AS Specification, "
                +"ProductMst.Unit_Name AS Unit_Name,"
                +"Warehouse.Warehouse_Name, "
                +"NULL AS Qty, "
                +"NULL AS Each_Rate, "
                +"NULL AS Batch_Number, "
                +"NULL AS Lot_Number, "
                +"NULL AS Supplier_Serial_No, "
                +"NULL AS Expiry_Date, "
                +"NULL AS Warranty_Date, "
                +"NULL AS Bar_Code "
                +"FROM tbl_Product_Mst AS ProductMst "
                +" "+"LEFT OUTER JOIN tbl_Product_Storage_Dtl AS ProductStorage ON ProductMst.Product_ID = ProductStorage.Product_ID"
                +" "+"LEFT OUTER JOIN tbl_Warehouse_Mst AS Warehouse ON ProductStorage.Warehouse_ID = Warehouse.Warehouse_ID"
                +" "+"LEFT OUTER JOIN tbl_Product_Specification_Combination_Dtl AS ProductSpecCombination ON ProductMst.Product_ID = ProductSpecCombination.Product_ID AND Combination_Type ='PRICE'"
                +" WHERE ProductMst.Product_Category_ID =?"
                +" ORDER BY ProductMst.Product_ID";
        // The category ID is bound as a parameter rather than pasted into the SQL.
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(strProduct_Category_ID)});
        // The INSERT only runs once the cursor is stepped, which dumping it does
        L.l("getProductDetailForOpeningStockImport Quary : "+DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();

        // Reads back every row in the table, not only those just inserted, so rows left from
        // earlier fills are processed again.
        ArrayList<ProductDetailForOpeningStockImportModel> productDetailForOpeningStockImportModelList = getProducIDAndSpeCombID();
        L.l("productDetailForOpeningStockImportModelList size : "+productDetailForOpeningStockImportModelList.size());
        if(productDetailForOpeningStockImportModelList.size()>=1){
            for (int i = 0; i < productDetailForOpeningStockImportModelList.size(); i++) {
                // Rows with no PRICE combination are skipped: getString yields null for SQL NULL,
                // and the literal text "null" is also treated as missing.
                if(productDetailForOpeningStockImportModelList.get(i).getProduct_Specification_Combination_ID()!=null && !productDetailForOpeningStockImportModelList.get(i).getProduct_Specification_Combination_ID().equals("null")){
                    Get_Combination_Specification_Values_Productwise(productDetailForOpeningStockImportModelList.get(i).getProduct_ID(),productDetailForOpeningStockImportModelList.get(i).getProduct_Specification_Combination_ID());

                }
            }
        }
    }

    /**
     * Looks up the combination row for one product and combination ID, where LIMIT 1 keeps at most
     * one. It splits that row's Combination_Specification_ID list into IDs, queries
     * tbl_Product_Specification_Dtl for those IDs and logs both results.
     */
    public ProductDetailForOpeningStockImportModel Get_Combination_Specification_Values_Productwise (String pProduct_ID,String pCombination_ID){
        L.l("Get_Combination_Specification_Values_Productwise : "+pProduct_ID+" : "+pCombination_ID);
        String strQ = " SELECT * " +" FROM tbl_Product_Specification_Combination_Dtl WHERE Product_ID =? AND Product_Specification_Combination_ID =? LIMIT 1";
        Cursor cursor = database.rawQuery(strQ, new String[]{String.valueOf(pProduct_ID), String.valueOf(pCombination_ID)});
        L.l("Get_Combination_Specification_Values_Productwise : "+DatabaseUtils.dumpCursorToString(cursor));

        ProductDetailForOpeningStockImportModel productDetailForOpeningStockImportModel =null;

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strProduct_Specification_Combination_ID = cursor.getString(cursor.getColumnIndex("Combination_Specification_ID"));
                L.l("strProduct_Specification_Combination_ID : "+strProduct_Specification_Combination_ID);

                // The combination holds a comma separated list of specification IDs, e.g. 1,2,3
                String[] specificationIds = splitIdList(strProduct_Specification_Combination_ID);
                // Builds one placeholder per ID, so three IDs give "?,?,?" and the IDs are bound
                // as values instead of being concatenated into the query.
                StringBuilder placeholders = new StringBuilder();
                for (int j = 0; j < specificationIds.length; j++) {
                    if (j > 0) {
                        placeholders.append(",");
                    }
                    placeholders.append("?");
                }
                String strQuery =" SELECT * FROM tbl_Product_Specification_Dtl WHERE Specification_ID IN("+placeholders +")";
                Cursor cursorValue = database.rawQuery(strQuery, specificationIds);

                L.l("Get_Combination_Specification_Values_Productwise cursorValue : "+DatabaseUtils.dumpCursorToString(cursorValue));
                cursorValue.close();

                cursor.moveToNext();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return productDetailForOpeningStockImportModel;
    }

    /**
     * Splits on commas, trims each piece and drops the empty ones: " 1, 2,,3 " gives
     * ["1","2","3"], and null gives an empty array.
     */
    private static String[] splitIdList(String strIds) {
        ArrayList<String> ids = new ArrayList<String>();
        if (strIds != null) {
            for (String strId : strIds.split(",")) {
                String trimmed = strId.trim();
                if (!trimmed.isEmpty()) {
                    ids.add(trimmed);
                }
            }
        }
        return ids.toArray(new String[0]);
    }

    /**
     * Reads only the product ID and combination ID of every row. The integer combination ID comes
     * back as text, for example 7 as "7", NULL comes back as null, and an empty table gives an
     * empty list.
     */
    public ArrayList<ProductDetailForOpeningStockImportModel> getProducIDAndSpeCombID(){
        String strQuery =" SELECT "+CLM_PRODUCT_ID+","+CLM_PRODUCT_SPECIFICATION_COMBINATION_ID+" FROM "+TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT;
        Cursor cursor = database.rawQuery(strQuery, null);

        L.l("getProducIDAndSpeCombID : "+DatabaseUtils.dumpCursorToString(cursor));
        ArrayList<ProductDetailForOpeningStockImportModel> arrayListProductDetailForOpeningStockImport=new ArrayList<ProductDetailForOpeningStockImportModel>();

        if (cursor != null && cursor.moveToFirst()) {
            do {

                ProductDetailForOpeningStockImportModel productDetailForOpeningStockImportModel = new ProductDetailForOpeningStockImportModel();

                productDetailForOpeningStockImportModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
                productDetailForOpeningStockImportModel.setProduct_Specification_Combination_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
                arrayListProductDetailForOpeningStockImport.add(productDetailForOpeningStockImportModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayListProductDetailForOpeningStockImport;
    }

    /**
     * Returns every row as a model, with all fourteen columns read as strings, so integer columns
     * such as Expiry_Date come back in text form. Right after a fill, entry fields such as Qty,
     * Each_Rate and Bar_Code are null, because the fill writes NULL into them.
     */
    public ArrayList<ProductDetailForOpeningStockImportModel> getTempProductDetailForOpeningStockImport(){
        String strQuery =" SELECT * FROM "+TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT;
        Cursor cursor = database.rawQuery(strQuery, null);

        L.l("getTempProductDetailForOpeningStockImport : "+DatabaseUtils.dumpCursorToString(cursor));
        ArrayList<ProductDetailForOpeningStockImportModel> arrayListProductDetailForOpeningStockImport=new ArrayList<ProductDetailForOpeningStockImportModel>();

        // moveToFirst returns false for an empty table, so the loop is skipped and an empty list
        // is returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {

                ProductDetailForOpeningStockImportModel productDetailForOpeningStockImportModel = new ProductDetailForOpeningStockImportModel();

                productDetailForOpeningStockImportModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
                productDetailForOpeningStockImportModel.setProduct_Name(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_NAME)));
                productDetailForOpeningStockImportModel.setProduct_Specification_Combination_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
                productDetailForOpeningStockImportModel.setSpecification(cursor.getString(cursor.getColumnIndex(CLM_SPECIFICATION)));
                productDetailForOpeningStockImportModel.setUnit_Name(cursor.getString(cursor.getColumnIndex(CLM_UNIT_NAME)));
                productDetailForOpeningStockImportModel.setWarehouse_Name(cursor.getString(cursor.getColumnIndex(CLM_WAREHOUSE_NAME)));
                productDetailForOpeningStockImportModel.setQty(cursor.getString(cursor.getColumnIndex(CLM_QTY)));
                productDetailForOpeningStockImportModel.setEach_Rate(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE)));
                productDetailForOpeningStockImportModel.setBatch_Number(cursor.getString(cursor.getColumnIndex(CLM_BATCH_NUMBER)));
                productDetailForOpeningStockImportModel.setLot_Number(cursor.getString(cursor.getColumnIndex(CLM_LOT_NUMBER)));
                productDetailForOpeningStockImportModel.setSupplier_Serial_No(cursor.getString(cursor.getColumnIndex(CLM_SUPPLIER_SERIAL_NO)));
                productDetailForOpeningStockImportModel.setExpiry_Date(cursor.getString(cursor.getColumnIndex(CLM_EXPIRY_DATE)));
                productDetailForOpeningStockImportModel.setWarranty_Date(cursor.getString(cursor.getColumnIndex(CLM_WARRANTY_DATE)));
                productDetailForOpeningStockImportModel.setBar_Code(cursor.getString(cursor.getColumnIndex(CLM_BAR_CODE)));

                arrayListProductDetailForOpeningStockImport.add(productDetailForOpeningStockImportModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayListProductDetailForOpeningStockImport;
    }
}
