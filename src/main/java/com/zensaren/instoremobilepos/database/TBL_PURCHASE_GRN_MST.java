/*
 * Maps a local SQLite table of purchase GRN master rows. Its constants give the table name, the
 * column names and the create script, and an instance applies server sync records to that table
 * and reads single rows back. Callers construct it with a Context, call open() before any other
 * method so the database handle exists, and call close() when done. insertIntoSyncPurchaseOrderDtl
 * first looks up the record's Purchase_GRN_ID through getPurchaseGRN_MST_ID. It then inserts,
 * updates, deletes or skips depending on whether a row exists and whether Mode is "D", and finally
 * passes the record's CM_Date to TBL_SYNC_MST under this table's name.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PurchaseGRNMstModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PURCHASE_GRN_MST {

    /**
     * Table name used by the create script and by every query, and also passed as the key when the
     * sync date is recorded at the end of each sync write.
     */
    public static final String TBL_PURCHASE_GRN_MST = "tbl_Purchase_GRN_Mst";
    /**
     * Primary key column, and the same text as the JSON key read from sync records, so the lookup
     * at the start of the sync method can use this constant directly on the JSON object.
     */
    public static final String CLM_PURCHASE_GRN_ID = "Purchase_GRN_ID";
    public static final String CLM_PURCHASE_GRN_DATE = "Purchase_GRN_Date";
    public static final String CLM_PURCHASE_GRN_NO = "Purchase_GRN_No";
    public static final String CLM_PURCHASE_GRN_AGAINST_TYPE = "Purchase_GRN_Against_Type";
    /**
     * Holds the Purchase_GRN_Against_ID column name, which is the same key the sync JSON carries.
     */
    public static final String CLM_PURCHASE_ORDER_AGAINST_ID = "Purchase_GRN_Against_ID";
    public static final String CLM_SUPPLIER_ID = "Supplier_ID";
    public static final String CLM_SUPPLIER_ADDRESS_TYPE = "Supplier_Address_Type";
    public static final String CLM_SUPPLIER_CHALLAN_NO = "Supplier_Challan_No";
    public static final String CLM_CREDIT_LIMIT = "Credit_Limit";
    public static final String CLM_CREDIT_DAYS = "Credit_Days";
    public static final String CLM_DELIVERY_AT = "Delivery_At";
    public static final String CLM_DELIVERY_AT_FRONT_ID = "Delivered_At_Front_ID";
    public static final String CLM_CUSTOMER_ID = "Customer_ID";
    public static final String CLM_CUSTOMER_ADDRESS_ID = "Customer_Address_ID";
    public static final String CLM_TOTAL_AMOUNT = "Total_Amount";
    public static final String CLM_DISCOUNT_TYPE = "Discount_Type";
    public static final String CLM_DISCOUNT_VALUE = "Discount_Value";
    public static final String CLM_GRN_DISCOUNT = "GRN_Discount";
    public static final String CLM_GROSS_AMOUNT = "Gross_Amount";
    public static final String CLM_ROUNDING_GROSS_AMT = "Rounding_Gross_Amt";
    public static final String CLM_TAX_PLAN_ID = "Tax_Plan_ID";
    public static final String CLM_TOTAL_TAX_AMOUNT = "Total_Tax_Amount";
    public static final String CLM_ROUNDING_TAX_AMT = "Rounding_Tax_Amt";
    public static final String CLM_NET_AMOUNT = "Net_Amount";
    public static final String CLM_ROUNDING_NET_AMT = "Rounding_Net_Amt";
    public static final String CLM_CURRENCY_ID = "Currency_ID";
    /**
     * Is_Active and Is_Final_Approved are integer columns filled from JSON booleans, so they hold
     * 1 or 0 after a sync write.
     */
    public static final String CLM_IS_ACTIVE = "Is_Active";
    public static final String CLM_GRN_STATUS = "GRN_Status";
    public static final String CLM_IS_FINAL_APPROVED = "Is_Final_Approved";
    public static final String CLM_USED_IN_TRANSACTION_TYPE = "Used_In_Transaction_Type";
    public static final String CLM_CREATEDBY_COMPANY_ID = "CreatedBy_Company_ID";
    public static final String CLM_CREATEDBY_BRANCH_ID = "CreatedBy_Branch_ID";
    public static final String CLM_CREATEDBY_OUTLET_ID = "CreatedBy_Outlet_ID";
    public static final String CLM_CREATEDBY_FRONT_ID = "CreatedBy_Front_ID";
    public static final String CLM_CREATEDBY_POS_ID = "CreatedBy_POS_ID";
    public static final String CLM_FINANCIAL_YEAR_ID = "Financial_Year_ID";
    public static final String CLM_CREATEDBY_USER_ID = "CreatedBy_User_ID";
    public static final String CLM_CREATED_DATE = "Created_Date";
    public static final String CLM_MODIFIEDBY_USER_ID = "ModifiedBy_User_ID";
    public static final String CLM_MODIFIED_DATE = "Modified_Date";
    public static final String CLM_IS_UPLOADED = "Is_Uploaded";
    /**
     * Builds the CREATE TABLE statement. The id is a Text PRIMARY KEY, so there is at most one row
     * per GRN id, and a second insert with the same id fails rather than adding a duplicate. Dates
     * are declared integer and amounts real, while the sync code supplies them as JSON text, so
     * SQLite's column affinity decides the stored type.
     */
    public static final String TBL_PURCHASE_GRN_MST_CREATE_SCRIPT = "create table "
            + TBL_PURCHASE_GRN_MST
            + " ( "
            + CLM_PURCHASE_GRN_ID + " Text PRIMARY KEY , "
            + CLM_PURCHASE_GRN_DATE + " integer , "
            + CLM_PURCHASE_GRN_NO + " Text, "
            + CLM_PURCHASE_GRN_AGAINST_TYPE + " Text, "
            + CLM_PURCHASE_ORDER_AGAINST_ID + " Text, "
            + CLM_SUPPLIER_ID + " Text,"
            + CLM_SUPPLIER_ADDRESS_TYPE + " Text, "
            + CLM_SUPPLIER_CHALLAN_NO + " Text , "
            + CLM_CREDIT_LIMIT + " real, "
            + CLM_CREDIT_DAYS + " integer, "
            + CLM_DELIVERY_AT + " Text, "
            + CLM_DELIVERY_AT_FRONT_ID + " integer,"
            + CLM_CUSTOMER_ID + " Text , "
            + CLM_CUSTOMER_ADDRESS_ID + " Text , "
            + CLM_TOTAL_AMOUNT + " real, "
            + CLM_DISCOUNT_TYPE + " Text, "
            + CLM_DISCOUNT_VALUE + " real, "
            + CLM_GRN_DISCOUNT + " real,"
            + CLM_GROSS_AMOUNT + " real, "
            + CLM_ROUNDING_GROSS_AMT + " real,"
            + CLM_TAX_PLAN_ID + " Text, "
            + CLM_TOTAL_TAX_AMOUNT + " real, "
            + CLM_ROUNDING_TAX_AMT + " real, "
            + CLM_NET_AMOUNT + " real,"
            + CLM_ROUNDING_NET_AMT + " real , "
            + CLM_CURRENCY_ID + " integer , "
            + CLM_IS_ACTIVE + " integer, "
            + CLM_GRN_STATUS + " Text, "
            + CLM_IS_FINAL_APPROVED + " integer, "
            + CLM_USED_IN_TRANSACTION_TYPE + " Text,"
            + CLM_CREATEDBY_COMPANY_ID + " integer, "
            + CLM_CREATEDBY_BRANCH_ID + " integer,"
            + CLM_CREATEDBY_OUTLET_ID + " integer , "
            + CLM_CREATEDBY_FRONT_ID + " integer , "
            + CLM_CREATEDBY_POS_ID + " integer, "
            + CLM_FINANCIAL_YEAR_ID + " integer, "
            + CLM_CREATEDBY_USER_ID + " Text, "
            + CLM_CREATED_DATE + " integer,"
            + CLM_MODIFIEDBY_USER_ID + " Text, "
            + CLM_MODIFIED_DATE + " integer, "
            + CLM_IS_UPLOADED + " integer"
            + ")";

    /**
     * Created in the constructor. It receives the CM_Date of every record processed by the sync
     * method.
     */
    TBL_SYNC_MST tbl_sync_mst;
    /**
     * Null until open() runs. The sync method and the lookup both dereference it, so calling
     * either one first throws a NullPointerException.
     */
    private SQLiteDatabase database;
    /**
     * Helper obtained from DatabaseHelper.sharedInstance. open() takes the writable database from
     * it and close() closes it, so both calls act on the helper rather than on this object alone.
     */
    private DatabaseHelper dbHelper;


    /**
     * Does no database work itself. open() must still be called before querying or syncing.
     */
    public TBL_PURCHASE_GRN_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    /**
     * Stores the writable handle that all later reads and writes go through. The declared
     * SQLException is the java.sql type, not the Android one.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper, but the database field keeps its old reference. Call open() again
     * before reusing this instance.
     */
    public void close() {
        dbHelper.close();
    }

    // Inserts, updates or deletes (Mode "D") a synced GRN master row, then records the sync date.
    public void insertIntoSyncPurchaseOrderDtl(JSONObject jsonObject) throws JSONException {

        // Existence is tested by reading the full row, and a null result means no row with this
        // id. Mode is compared exactly, so only an upper-case "D" counts as a delete. Traced: new
        // id with Mode "I" inserts, existing id with Mode "U" updates, existing id with Mode "D"
        // deletes, and a missing id with Mode "D" changes nothing.
        if (getPurchaseGRN_MST_ID(jsonObject.getString(CLM_PURCHASE_GRN_ID)) == null) {
            // A delete for a GRN never stored locally is skipped, yet the sync date at the end of
            // the method still advances for it.
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);

                // Values are read from the JSON as strings, and a JSON number comes back as its
                // text form. SQLite affinity converts numeric text for integer and real columns,
                // so "150.00" put into Total_Amount is stored as the real 150.0. A JSON null
                // arrives as the text "null". Any missing key throws JSONException before the
                // insert runs, leaving the table unchanged.
                ContentValues values = new ContentValues();

                values.put(CLM_PURCHASE_GRN_ID, jsonObject.getString("Purchase_GRN_ID"));
                values.put(CLM_PURCHASE_GRN_DATE, jsonObject.getString("Purchase_GRN_Date"));
                values.put(CLM_PURCHASE_GRN_NO, jsonObject.getString("Purchase_GRN_No"));
                values.put(CLM_PURCHASE_GRN_AGAINST_TYPE, jsonObject.getString("Purchase_GRN_Against_Type"));
                values.put(CLM_PURCHASE_ORDER_AGAINST_ID, jsonObject.getString("Purchase_GRN_Against_ID"));
                values.put(CLM_SUPPLIER_ID, jsonObject.getString("Supplier_ID"));
                values.put(CLM_SUPPLIER_ADDRESS_TYPE, jsonObject.getString("Supplier_Address_Type"));
                values.put(CLM_SUPPLIER_CHALLAN_NO, jsonObject.getString("Supplier_Challan_No"));
                values.put(CLM_CREDIT_LIMIT, jsonObject.getString("Credit_Limit"));
                values.put(CLM_CREDIT_DAYS, jsonObject.getString("Credit_Days"));
                values.put(CLM_DELIVERY_AT, jsonObject.getString("Delivery_At"));
                values.put(CLM_DELIVERY_AT_FRONT_ID, jsonObject.getString("Delivered_At_Front_ID"));
                values.put(CLM_CUSTOMER_ID, jsonObject.getString("Customer_ID"));
                values.put(CLM_CUSTOMER_ADDRESS_ID, jsonObject.getString("Customer_Address_ID"));
                values.put(CLM_TOTAL_AMOUNT, jsonObject.getString("Total_Amount"));
                values.put(CLM_DISCOUNT_TYPE, jsonObject.getString("Discount_Type"));
                values.put(CLM_DISCOUNT_VALUE, jsonObject.getString("Discount_Value"));
                values.put(CLM_GRN_DISCOUNT, jsonObject.getString("GRN_Discount"));
                values.put(CLM_GROSS_AMOUNT, jsonObject.getString("Gross_Amount"));
                values.put(CLM_ROUNDING_GROSS_AMT, jsonObject.getString("Rounding_Gross_Amt"));
                values.put(CLM_TAX_PLAN_ID, jsonObject.getString("Tax_Plan_ID"));
                values.put(CLM_TOTAL_TAX_AMOUNT, jsonObject.getString("Total_Tax_Amount"));
                values.put(CLM_ROUNDING_TAX_AMT, jsonObject.getString("Rounding_Tax_Amt"));
                values.put(CLM_NET_AMOUNT, jsonObject.getString("Net_Amount"));
                values.put(CLM_ROUNDING_NET_AMT, jsonObject.getString("Rounding_Net_Amt"));
                values.put(CLM_CURRENCY_ID, jsonObject.getString("Currency_ID"));
                // getBoolean accepts a JSON boolean or the strings "true" and "false", and throws
                // JSONException for anything else. The Boolean is stored as 1 or 0.
                values.put(CLM_IS_ACTIVE, jsonObject.getBoolean("Is_Active"));
                values.put(CLM_GRN_STATUS, jsonObject.getString("GRN_Status"));
                values.put(CLM_IS_FINAL_APPROVED, jsonObject.getBoolean("Is_Final_Approved"));
                values.put(CLM_USED_IN_TRANSACTION_TYPE, jsonObject.getString("Used_In_Transaction_Type"));
                values.put(CLM_CREATEDBY_COMPANY_ID, jsonObject.getString("CreatedBy_Company_ID"));
                values.put(CLM_CREATEDBY_BRANCH_ID, jsonObject.getString("CreatedBy_Branch_ID"));
                values.put(CLM_CREATEDBY_OUTLET_ID, jsonObject.getString("CreatedBy_Outlet_ID"));
                values.put(CLM_CREATEDBY_FRONT_ID, jsonObject.getString("CreatedBy_Front_ID"));
                values.put(CLM_CREATEDBY_POS_ID, jsonObject.getString("CreatedBy_POS_ID"));
                values.put(CLM_FINANCIAL_YEAR_ID, jsonObject.getString("Financial_Year_ID"));
                values.put(CLM_CREATEDBY_USER_ID, jsonObject.getString("CreatedBy_User_ID"));
                values.put(CLM_CREATED_DATE, jsonObject.getString("Created_Date"));
                values.put(CLM_MODIFIEDBY_USER_ID, jsonObject.getString("ModifiedBy_User_ID"));
                values.put(CLM_MODIFIED_DATE, jsonObject.getString("Modified_Date"));


                // insert returns the new row id, or -1 when SQLite rejects the row. The result is
                // only printed, so a failed insert does not stop the sync date update below.
                Long id = database.insert(TBL_PURCHASE_GRN_MST, null, values);
                System.out.println(id + " ");
            } else {
                L.l("Mode  D  No insert : " + jsonObject);
            }
        } else {
            // Reached only when a row with this id already exists, so Mode "D" removes it and any
            // other Mode overwrites it.
            if (jsonObject.getString("Mode").toString().equals("D")) {

                L.l("Delete : " + jsonObject);

                Log.e("id  :::", "id : " + jsonObject.getString(CLM_PURCHASE_GRN_ID));
                // Deletes by primary key, so at most one row is removed.
                database.delete(TBL_PURCHASE_GRN_MST, CLM_PURCHASE_GRN_ID + " = ? ", new String[]{String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_ID))});

            } else {

                L.l("update : " + jsonObject);
                // Rebuilds the same column set as the insert branch. The id column is rewritten
                // with the value used in the WHERE clause, so the key never changes.
                ContentValues values = new ContentValues();

                values.put(CLM_PURCHASE_GRN_ID, jsonObject.getString("Purchase_GRN_ID"));
                values.put(CLM_PURCHASE_GRN_DATE, jsonObject.getString("Purchase_GRN_Date"));
                values.put(CLM_PURCHASE_GRN_NO, jsonObject.getString("Purchase_GRN_No"));
                values.put(CLM_PURCHASE_GRN_AGAINST_TYPE, jsonObject.getString("Purchase_GRN_Against_Type"));
                values.put(CLM_PURCHASE_ORDER_AGAINST_ID, jsonObject.getString("Purchase_GRN_Against_ID"));
                values.put(CLM_SUPPLIER_ID, jsonObject.getString("Supplier_ID"));
                values.put(CLM_SUPPLIER_ADDRESS_TYPE, jsonObject.getString("Supplier_Address_Type"));
                values.put(CLM_SUPPLIER_CHALLAN_NO, jsonObject.getString("Supplier_Challan_No"));
                values.put(CLM_CREDIT_LIMIT, jsonObject.getString("Credit_Limit"));
                values.put(CLM_CREDIT_DAYS, jsonObject.getString("Credit_Days"));
                values.put(CLM_DELIVERY_AT, jsonObject.getString("Delivery_At"));
                values.put(CLM_DELIVERY_AT_FRONT_ID, jsonObject.getString("Delivered_At_Front_ID"));
                values.put(CLM_CUSTOMER_ID, jsonObject.getString("Customer_ID"));
                values.put(CLM_CUSTOMER_ADDRESS_ID, jsonObject.getString("Customer_Address_ID"));
                values.put(CLM_TOTAL_AMOUNT, jsonObject.getString("Total_Amount"));
                values.put(CLM_DISCOUNT_TYPE, jsonObject.getString("Discount_Type"));
                values.put(CLM_DISCOUNT_VALUE, jsonObject.getString("Discount_Value"));
                values.put(CLM_GRN_DISCOUNT, jsonObject.getString("GRN_Discount"));
                values.put(CLM_GROSS_AMOUNT, jsonObject.getString("Gross_Amount"));
                values.put(CLM_ROUNDING_GROSS_AMT, jsonObject.getString("Rounding_Gross_Amt"));
                values.put(CLM_TAX_PLAN_ID, jsonObject.getString("Tax_Plan_ID"));
                values.put(CLM_TOTAL_TAX_AMOUNT, jsonObject.getString("Total_Tax_Amount"));
                values.put(CLM_ROUNDING_TAX_AMT, jsonObject.getString("Rounding_Tax_Amt"));
                values.put(CLM_NET_AMOUNT, jsonObject.getString("Net_Amount"));
                values.put(CLM_ROUNDING_NET_AMT, jsonObject.getString("Rounding_Net_Amt"));
                values.put(CLM_CURRENCY_ID, jsonObject.getString("Currency_ID"));
                values.put(CLM_IS_ACTIVE, jsonObject.getBoolean("Is_Active"));
                values.put(CLM_GRN_STATUS, jsonObject.getString("GRN_Status"));
                values.put(CLM_IS_FINAL_APPROVED, jsonObject.getBoolean("Is_Final_Approved"));
                values.put(CLM_USED_IN_TRANSACTION_TYPE, jsonObject.getString("Used_In_Transaction_Type"));
                values.put(CLM_CREATEDBY_COMPANY_ID, jsonObject.getString("CreatedBy_Company_ID"));
                values.put(CLM_CREATEDBY_BRANCH_ID, jsonObject.getString("CreatedBy_Branch_ID"));
                values.put(CLM_CREATEDBY_OUTLET_ID, jsonObject.getString("CreatedBy_Outlet_ID"));
                values.put(CLM_CREATEDBY_FRONT_ID, jsonObject.getString("CreatedBy_Front_ID"));
                values.put(CLM_CREATEDBY_POS_ID, jsonObject.getString("CreatedBy_POS_ID"));
                values.put(CLM_FINANCIAL_YEAR_ID, jsonObject.getString("Financial_Year_ID"));
                values.put(CLM_CREATEDBY_USER_ID, jsonObject.getString("CreatedBy_User_ID"));
                values.put(CLM_CREATED_DATE, jsonObject.getString("Created_Date"));
                values.put(CLM_MODIFIEDBY_USER_ID, jsonObject.getString("ModifiedBy_User_ID"));
                values.put(CLM_MODIFIED_DATE, jsonObject.getString("Modified_Date"));

                // update returns the number of rows changed, which is 1 when the row found by the
                // earlier lookup is still present and 0 otherwise. That count is only printed.
                int id = database.update(TBL_PURCHASE_GRN_MST, values, CLM_PURCHASE_GRN_ID + " = ? ", new String[]{String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_ID))});
                System.out.println(id + " ");
            }
        }
        // Runs after every branch, including the skipped delete. If CM_Date is missing, the
        // JSONException is thrown after the insert, update or delete has already been applied.
        tbl_sync_mst.UpdateSyncDate(TBL_PURCHASE_GRN_MST, jsonObject.getString("CM_Date"));
    }

    /**
     * Returns null when no row has this id, and the sync method relies on that null to choose
     * between insert and update. It requires open() to have been called first.
     */
    public PurchaseGRNMstModel getPurchaseGRN_MST_ID(String ID) {
        PurchaseGRNMstModel purchaseGRNMstModel = null;
        // The id is bound through the ? placeholder, so its text never becomes part of the SQL
        // string.
        String selectcaclutePPData = "select * from " + TBL_PURCHASE_GRN_MST + " WHERE " + CLM_PURCHASE_GRN_ID + " = ?";
        // A null ID goes through String.valueOf(Object) and becomes the text "null", so the query
        // then looks for that literal id.
        Cursor cursor = database.rawQuery(selectcaclutePPData, new String[]{String.valueOf(ID)});
        // The id is the primary key, so the loop body runs at most once. A fresh model is built
        // for each row and the last one built is returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                purchaseGRNMstModel = new PurchaseGRNMstModel();
                purchaseGRNMstModel.setPurchase_GRN_ID(cursor.getString(cursor.getColumnIndex(CLM_PURCHASE_GRN_ID)));
                // Purchase_GRN_Date is declared integer but read with getString, so the model
                // receives the stored value in text form.
                purchaseGRNMstModel.setPurchase_GRN_Date(cursor.getString(cursor.getColumnIndex(CLM_PURCHASE_GRN_DATE)));
                purchaseGRNMstModel.setPurchase_GRN_No(cursor.getString(cursor.getColumnIndex(CLM_PURCHASE_GRN_NO)));
                purchaseGRNMstModel.setPurchase_GRN_Against_Type(cursor.getString(cursor.getColumnIndex(CLM_PURCHASE_GRN_AGAINST_TYPE)));
                purchaseGRNMstModel.setPurchase_GRN_Against_ID(cursor.getString(cursor.getColumnIndex(CLM_PURCHASE_ORDER_AGAINST_ID)));
                purchaseGRNMstModel.setSupplier_ID(cursor.getString(cursor.getColumnIndex(CLM_SUPPLIER_ID)));
                purchaseGRNMstModel.setSupplier_ID(cursor.getString(cursor.getColumnIndex(CLM_SUPPLIER_ADDRESS_TYPE)));
                purchaseGRNMstModel.setSupplier_Challan_No(cursor.getString(cursor.getColumnIndex(CLM_SUPPLIER_CHALLAN_NO)));
                purchaseGRNMstModel.setCredit_Limit(cursor.getString(cursor.getColumnIndex(CLM_CREDIT_LIMIT)));
                // Integer columns read with getInt give 0 when the stored value is NULL, so a
                // missing value and a real 0 look the same in the model.
                purchaseGRNMstModel.setCredit_Days(cursor.getInt(cursor.getColumnIndex(CLM_CREDIT_DAYS)));
                purchaseGRNMstModel.setDelivered_At_Front_ID(cursor.getInt(cursor.getColumnIndex(CLM_DELIVERY_AT)));
                purchaseGRNMstModel.setDelivered_At_Front_ID(cursor.getInt(cursor.getColumnIndex(CLM_DELIVERY_AT_FRONT_ID)));
                purchaseGRNMstModel.setCustomer_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ID)));
                purchaseGRNMstModel.setCustomer_Address_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ADDRESS_ID)));
                purchaseGRNMstModel.setCustomer_Address_ID(cursor.getString(cursor.getColumnIndex(CLM_TOTAL_AMOUNT)));
                purchaseGRNMstModel.setDiscount_Type(cursor.getString(cursor.getColumnIndex(CLM_DISCOUNT_TYPE)));
                purchaseGRNMstModel.setDiscount_Value(cursor.getString(cursor.getColumnIndex(CLM_DISCOUNT_VALUE)));
                purchaseGRNMstModel.setGRN_Discount(cursor.getString(cursor.getColumnIndex(CLM_GRN_DISCOUNT)));
                purchaseGRNMstModel.setGross_Amount(cursor.getString(cursor.getColumnIndex(CLM_GROSS_AMOUNT)));
                purchaseGRNMstModel.setRounding_Gross_Amt(cursor.getString(cursor.getColumnIndex(CLM_ROUNDING_GROSS_AMT)));
                purchaseGRNMstModel.setTax_Plan_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_ID)));
                purchaseGRNMstModel.setTotal_Tax_Amount(cursor.getString(cursor.getColumnIndex(CLM_TOTAL_TAX_AMOUNT)));
                purchaseGRNMstModel.setRounding_Tax_Amt(cursor.getString(cursor.getColumnIndex(CLM_ROUNDING_TAX_AMT)));
                purchaseGRNMstModel.setNet_Amount(cursor.getString(cursor.getColumnIndex(CLM_NET_AMOUNT)));
                purchaseGRNMstModel.setRounding_Net_Amt(cursor.getString(cursor.getColumnIndex(CLM_ROUNDING_NET_AMT)));
                // Currency, flag and creator ids are read as ints. Is_Active and Is_Final_Approved
                // come back as 1 or 0 after a sync insert.
                purchaseGRNMstModel.setCurrency_ID(cursor.getInt(cursor.getColumnIndex(CLM_CURRENCY_ID)));
                purchaseGRNMstModel.setIs_Active(cursor.getInt(cursor.getColumnIndex(CLM_IS_ACTIVE)));
                purchaseGRNMstModel.setGRN_Status(cursor.getString(cursor.getColumnIndex(CLM_GRN_STATUS)));
                purchaseGRNMstModel.setIs_Final_Approved(cursor.getInt(cursor.getColumnIndex(CLM_IS_FINAL_APPROVED)));
                purchaseGRNMstModel.setUsed_In_Transaction_Type(cursor.getString(cursor.getColumnIndex(CLM_USED_IN_TRANSACTION_TYPE)));
                purchaseGRNMstModel.setCreatedBy_Company_ID(cursor.getInt(cursor.getColumnIndex(CLM_CREATEDBY_COMPANY_ID)));
                purchaseGRNMstModel.setCreatedBy_Branch_ID(cursor.getInt(cursor.getColumnIndex(CLM_CREATEDBY_BRANCH_ID)));
                purchaseGRNMstModel.setCreatedBy_Outlet_ID(cursor.getInt(cursor.getColumnIndex(CLM_CREATEDBY_OUTLET_ID)));
                purchaseGRNMstModel.setCreatedBy_Front_ID(cursor.getInt(cursor.getColumnIndex(CLM_CREATEDBY_FRONT_ID)));
                purchaseGRNMstModel.setCreatedBy_POS_ID(cursor.getInt(cursor.getColumnIndex(CLM_CREATEDBY_POS_ID)));
                // Financial_Year_ID and the CreatedBy ids are integer columns, so text ids written
                // by the sync method are read back only as far as SQLite converted them to
                // integers.
                purchaseGRNMstModel.setFinancial_Year_ID(cursor.getInt(cursor.getColumnIndex(CLM_FINANCIAL_YEAR_ID)));
                purchaseGRNMstModel.setCreatedBy_User_ID(cursor.getString(cursor.getColumnIndex(CLM_CREATEDBY_USER_ID)));
                purchaseGRNMstModel.setCreated_Date(cursor.getString(cursor.getColumnIndex(CLM_CREATED_DATE)));
                purchaseGRNMstModel.setModifiedBy_User_ID(cursor.getString(cursor.getColumnIndex(CLM_MODIFIEDBY_USER_ID)));
                purchaseGRNMstModel.setModified_Date(cursor.getString(cursor.getColumnIndex(CLM_MODIFIED_DATE)));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before returning. The model keeps the values already copied from
        // it, so closing does not affect the result.
        cursor.close();
        return purchaseGRNMstModel;
    }

}
