/*
 * Stores the add-on products attached to one product line of an order and keeps their totals and
 * tax rows in step. The constructor opens helper objects for products, tax-plan mapping, tax
 * plans, temporary add-on tax rows and order add-on tax rows. open() must still be called to set
 * this class's own database. saveAddons either rescales the quantity and totals of existing
 * add-ons, or inserts new add-ons numbered through getMaxid and builds their tax detail rows.
 * getAddonsList reads back every add-on for an order reference and order product pair, and the
 * quantity mode of saveAddons depends on it.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.OrderAddonProductDtlModel;
import com.zensaren.instoremobilepos.model.ProductMasterTableModel;
import com.zensaren.instoremobilepos.model.TaxPlanMappingMstModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TBL_ORDER_ADDON_PRODUCT_DTL {
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public static final String TBL_ORDER_ADDON_PRODUCT_DTL = "tbl_order_addon_product_dtl";
    public static final String CLM_ORDER_ADDON_PRODUCT_DTL_ID = "Order_AddOn_Product_Dtl_ID";
    public static final String CLM_ORDER_REFERENCE_ID = "Order_Reference_ID";
    public static final String CLM_ORDER_PRODUCT_ID = "Order_Product_ID";
    public static final String CLM_CATEGORY_ID = "Category_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_PRODUCT_NAME = "Product_Name";
    public static final String CLM_QUANTITY = "Quantity";
    public static final String CLM_PRICE_UNIT_ID = "Price_Unit_ID";
    public static final String CLM_IS_FREE = "Is_Free";
    public static final String CLM_RATE = "Rate";
    public static final String CLM_ROW_TOTAL = "Row_Total";
    public static final String CLM_LINE_DISCOUNT = "Line_Discount";
    public static final String CLM_ROW_TAX = "Row_Tax";
    public static final String CLM_FINAL_ROW_TOTAL = "Final_Row_Total";
    public static final String CLM_PRODUCT_INVENTORY_ID = "Product_Inventory_ID";


    /**
     * The table has no primary key. Order_AddOn_Product_Dtl_ID stays distinct within an order
     * product only because saveAddons numbers new rows as getMaxid plus one.
     */
    public static final String TBL_ORDER_ADDON_PRODUCT_DTL_CREATE_SCRIPT = "create table "
            +TBL_ORDER_ADDON_PRODUCT_DTL+" ( "+CLM_ORDER_ADDON_PRODUCT_DTL_ID+" integer, "+CLM_ORDER_REFERENCE_ID+" Text"
            +" , "+CLM_ORDER_PRODUCT_ID+" integer, "+CLM_CATEGORY_ID+" Text, "+CLM_PRODUCT_ID+" Text, "+CLM_PRODUCT_NAME+" Text, "
            +CLM_QUANTITY+" real , "+CLM_PRICE_UNIT_ID+" Text, "+CLM_IS_FREE+" integer, "+CLM_RATE+" real, "+CLM_ROW_TOTAL+" real "
            + ", "+CLM_LINE_DISCOUNT+" real, "+CLM_ROW_TAX+" real, "+CLM_FINAL_ROW_TOTAL+" real, "+CLM_PRODUCT_INVENTORY_ID+" Text )";

    /**
     * These helpers are opened in the constructor and used by saveAddons; this class never closes
     * them.
     */
    TBL_PRODUCT_MST tbl_product_mst;
    TBL_TEMP_ADDON_TAX_DTL tbl_temp_addon_tax_dtl;
    TBL_TAX_PLAN_MAPPING_MST tbl_tax_plan_mapping_mst;
    TBL_ORDER_ADDON_TAX_DTL tbl_order_addon_tax_dtl;
    TBL_TAX_PLAN_MST tbl_tax_plan_mst;
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_ORDER_ADDON_PRODUCT_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        this.tbl_sync_mst = new TBL_SYNC_MST(context);
        tbl_product_mst = new TBL_PRODUCT_MST(context);
        tbl_temp_addon_tax_dtl = new TBL_TEMP_ADDON_TAX_DTL(context);
        tbl_tax_plan_mapping_mst = new TBL_TAX_PLAN_MAPPING_MST(context);
        tbl_order_addon_tax_dtl = new TBL_ORDER_ADDON_TAX_DTL(context);
        tbl_tax_plan_mst = new TBL_TAX_PLAN_MST(context);

        // Opening the helpers here means saveAddons can call them without opening them first.
        try {
            tbl_product_mst.open();
            tbl_temp_addon_tax_dtl.open();
            tbl_tax_plan_mapping_mst.open();
            tbl_order_addon_tax_dtl.open();
            tbl_tax_plan_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //open database connection
    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    //close database connection
    public void close() {
        dbHelper.close();
    }

    /**
     * addonsUpdate picks the mode. In "quantity" mode, quantity and totals are rewritten for every
     * stored add-on of the line and 1 is returned. In "save" mode, every entry in jsonArrayAddons
     * is inserted; the method returns 1 if the list was non-empty and 0 if it was empty. Any other
     * mode returns 0 without writing. quantity is used only in the first mode and jsonArrayAddons
     * only in the second.
     */
    public int saveAddons(String OrderReferenceID, int OrderProductID,List<OrderAddonProductDtlModel> jsonArrayAddons,String quantity,String addonsUpdate)
    {
        L.l("jsonArrayAddons SaveAddons() : "+jsonArrayAddons);
        L.l("Addons quantity() : "+quantity);

        if(addonsUpdate.equals("quantity"))
        {
            List<OrderAddonProductDtlModel>orderAddonProductDtlModels = getAddonsList(OrderReferenceID,OrderProductID);

            for (int k=0;k<orderAddonProductDtlModels.size();k++)
            {
                ContentValues values = new ContentValues();
                values.put(CLM_QUANTITY, quantity);
                // The rate comes back as text from a real column. For example, quantity "2" and
                // rate "15.5" give 31.0, and the same product is stored as the final row total
                // because no discount or tax is applied here. A non-numeric quantity throws
                // NumberFormatException.
                Float rowTotal = Float.parseFloat(quantity) * Float.parseFloat(orderAddonProductDtlModels.get(k).getRate());
                values.put(CLM_ROW_TOTAL, rowTotal);
                Float totalFinal = Float.parseFloat(quantity) * Float.parseFloat(orderAddonProductDtlModels.get(k).getRate());
                values.put(CLM_FINAL_ROW_TOTAL, totalFinal);

                // Matching on reference, order product and add-on id updates each stored add-on
                // row on its own, so every row gets its own rate in the new total.
                database.update(TBL_ORDER_ADDON_PRODUCT_DTL,values,CLM_ORDER_REFERENCE_ID+" = ? AND "+CLM_ORDER_PRODUCT_ID+" = ?  AND "+CLM_ORDER_ADDON_PRODUCT_DTL_ID+" = ? ",
                        new String[]{OrderReferenceID, String.valueOf(OrderProductID),String.valueOf(orderAddonProductDtlModels.get(k).getOrder_AddOn_Product_Dtl_ID())});
            }
            L.l("update : " + 1);
            return 1;
        }
        else if(addonsUpdate.equals("save"))
        {
            // A single ContentValues is reused for every add-on. Reference and order product id
            // stay fixed, and every other column, including the add-on id, is overwritten on each
            // pass, so no value carries over from the previous add-on.
            ContentValues values = new ContentValues();
            values.put(CLM_ORDER_REFERENCE_ID, OrderReferenceID);
            values.put(CLM_ORDER_PRODUCT_ID, OrderProductID);

            int result = 0;
            for (int i=0;i<jsonArrayAddons.size();i++)
            {
                L.l("jsonArrayAddons SaveAddons() : "+jsonArrayAddons.get(i).getProduct_ID());

                // The returned product is dereferenced without a null check, so each add-on's
                // Product_ID has to resolve to a product row.
                ProductMasterTableModel productMstTableModel = tbl_product_mst.getProductByID(jsonArrayAddons.get(i).getProduct_ID());

                values.put(CLM_CATEGORY_ID, productMstTableModel.getProduct_Category_ID());
                values.put(CLM_PRODUCT_ID, jsonArrayAddons.get(i).getProduct_ID());
                values.put(CLM_PRODUCT_NAME, jsonArrayAddons.get(i).getProduct_Name());
                values.put(CLM_QUANTITY, jsonArrayAddons.get(i).getQuantity());
                values.put(CLM_PRICE_UNIT_ID, "");
                values.put(CLM_IS_FREE, jsonArrayAddons.get(i).getIs_Free());
                values.put(CLM_RATE, jsonArrayAddons.get(i).getRate());
                // For example, rate "20" and quantity "3" give 60.0, stored as both row total and
                // final row total. The line discount is stored as "0" and the row tax as an empty
                // string.
                Float rowTotal = Float.parseFloat(jsonArrayAddons.get(i).getRate()) * Float.parseFloat(jsonArrayAddons.get(i).getQuantity());
                values.put(CLM_ROW_TOTAL, rowTotal);
                values.put(CLM_LINE_DISCOUNT, "0");
                values.put(CLM_ROW_TAX, "");
                values.put(CLM_FINAL_ROW_TOTAL,rowTotal);
                values.put(CLM_PRODUCT_INVENTORY_ID, "");

                if (addonsUpdate.equals("save")) {
                    L.l("insert : ");
                    // getMaxid filters only by order product id, not by order reference. If stored
                    // ids are 1, 2 and 4, this add-on gets 5. Because that row is inserted before
                    // the next pass, the following add-on gets 6.
                    int strMaxid = getMaxid(OrderProductID);

                    L.l("strMaxid : " + strMaxid);

                    int addonProductDtlId = strMaxid + 1;
                    L.l("strCustId final : " + addonProductDtlId);
                    values.put(CLM_ORDER_ADDON_PRODUCT_DTL_ID, addonProductDtlId);

                    Long InsertResult = database.insert(TBL_ORDER_ADDON_PRODUCT_DTL, null, values);
                    System.out.println(InsertResult + " ");

                    // Tax rows are built only for add-ons whose Is_Free is 0.
                    if(jsonArrayAddons.get(i).getIs_Free() == 0)
                    {

                    // If a mapping is found, a temporary tax table is created and filled from that
                    // tax plan for the product's category. It is then sorted against this add-on's
                    // rate, and an order add-on tax row is saved for each sorted entry.
                    TaxPlanMappingMstModel taxMapping = tbl_tax_plan_mapping_mst.getTaxPlanID();
                    if (taxMapping != null) {
                        L.l("getTaxPlanID : " + taxMapping.getTax_Plan_ID());
                        tbl_temp_addon_tax_dtl.CreateTempTaxDtlTable();
                        tbl_tax_plan_mst.saveTempAddonsTaxDtl(taxMapping.getTax_Plan_ID(), productMstTableModel.getProduct_Category_ID());

                        L.l("getTempAddonsTaxDtl : " + tbl_temp_addon_tax_dtl.getTempTaxDtl().size());
                        tbl_temp_addon_tax_dtl.InserIntoSortTable(jsonArrayAddons.get(i).getRate());

                        ArrayList<?> taxPlanDtlModels1Sort = tbl_temp_addon_tax_dtl.getTempTaxDtlSort();
                        L.l("taxPlanDtlModels1Sort : " + taxPlanDtlModels1Sort.size());


                        // j runs from 1 to the sorted count and is passed as the 1-based position
                        // of each sorted tax entry.
                        for (int j = 1; j <= taxPlanDtlModels1Sort.size(); j++) {
                            tbl_order_addon_tax_dtl.saveOrdAddonsTaxDtl(OrderReferenceID, OrderProductID, addonProductDtlId, j);
                        }
                    }
                    // Runs for every non-free add-on, whether or not a tax mapping was found.
                    tbl_temp_addon_tax_dtl.DropTempTaxDtlTable();
                }

                    L.l("insert : " + InsertResult);
                    // Set once the insert has been attempted; the insert's return value is only
                    // logged and does not affect result.
                    result = 1;
                }
            }
            return result;
        }
        return 0;
    }

    /**
     * Reads every add-on id stored for this order product, parses each one from text, and returns
     * the largest. It returns 0 when there are none, so the first add-on of a line gets id 1.
     */
    public int getMaxid(int OrderProductID) {

        // The id is quoted as text, but the column's integer affinity turns '7' into 7, so integer
        // rows still match.
        String query = "select " + CLM_ORDER_ADDON_PRODUCT_DTL_ID + " from " + TBL_ORDER_ADDON_PRODUCT_DTL + " where " + CLM_ORDER_PRODUCT_ID +" =" + "'"+OrderProductID+"'";

        Cursor cursor = database.rawQuery(query, null);

        ArrayList<Integer> arrList = new ArrayList<Integer>();

        L.l("getCustomerAddrsListNew : " + DatabaseUtils.dumpCursorToString(cursor));

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    arrList.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex(CLM_ORDER_ADDON_PRODUCT_DTL_ID))));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        int maxid = 0;
        if (arrList.size() == 0) {
            maxid = 0;
        } else {
            // Linear scan for the maximum: ids 3, 9, 2 give 9.
            maxid = arrList.get(0);
            for (int i = 1; i < arrList.size(); i++) {
                if (arrList.get(i) > maxid) {
                    maxid = arrList.get(i);
                }
            }
        }

        L.l("max new  :" + maxid);

        return maxid;
    }

    /**
     * Returns an empty list when the pair has no add-ons. In that case the quantity mode of
     * saveAddons updates nothing but still returns 1.
     */
    public ArrayList<OrderAddonProductDtlModel> getAddonsList(String OrderReferenceID,int OrderProductID)
    {

        String query = "select * from " + TBL_ORDER_ADDON_PRODUCT_DTL + " WHERE "+CLM_ORDER_REFERENCE_ID+" = ? AND "+CLM_ORDER_PRODUCT_ID+" = ?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(OrderReferenceID), String.valueOf(OrderProductID)});

        ArrayList<OrderAddonProductDtlModel> orderAddProductDtlList = new ArrayList<OrderAddonProductDtlModel>();

        L.l("getAddonsList : " + DatabaseUtils.dumpCursorToString(cursor));

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    OrderAddonProductDtlModel orderAddonProductDtlModel = new OrderAddonProductDtlModel();
                    orderAddonProductDtlModel.setOrder_AddOn_Product_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_ADDON_PRODUCT_DTL_ID)));
                    orderAddonProductDtlModel.setOrder_Reference_ID((cursor.getString(cursor.getColumnIndex(CLM_ORDER_REFERENCE_ID))));
                    orderAddonProductDtlModel.setOrder_Product_ID((cursor.getInt(cursor.getColumnIndex(CLM_ORDER_PRODUCT_ID))));
                    orderAddonProductDtlModel.setCategory_ID(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_ID)));
                    orderAddonProductDtlModel.setProduct_ID((cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID))));
                    orderAddonProductDtlModel.setProduct_Name(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_NAME)));
                    // Real columns are read with getString, so SQLite converts them to text; a
                    // stored 31.0 comes back as "31.0".
                    orderAddonProductDtlModel.setQuantity(cursor.getString(cursor.getColumnIndex(CLM_QUANTITY)));
                    orderAddonProductDtlModel.setPrice_Unit_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_UNIT_ID)));
                    orderAddonProductDtlModel.setIs_Free(cursor.getInt(cursor.getColumnIndex(CLM_IS_FREE)));
                    orderAddonProductDtlModel.setRate(cursor.getString(cursor.getColumnIndex(CLM_RATE)));
                    orderAddonProductDtlModel.setRow_Total(cursor.getString(cursor.getColumnIndex(CLM_ROW_TOTAL)));
                    orderAddonProductDtlModel.setLine_Discount(cursor.getString(cursor.getColumnIndex(CLM_LINE_DISCOUNT)));
                    orderAddonProductDtlModel.setRow_Tax(cursor.getString(cursor.getColumnIndex(CLM_ROW_TAX)));
                    orderAddonProductDtlModel.setFinal_Row_Total(cursor.getString(cursor.getColumnIndex(CLM_FINAL_ROW_TOTAL)));
                    orderAddonProductDtlModel.setProduct_Inventory_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_INVENTORY_ID)));

                    orderAddProductDtlList.add(orderAddonProductDtlModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return orderAddProductDtlList;
    }

}
