/*
 * Keeps a local SQLite table of customer addresses, one row per address id and customer id pair,
 * and converts rows to and from CustomerAddrDtlTableModel objects. Records from a sync feed arrive
 * as JSON through insertIntoCustomerAddrDtl, which inserts, updates or deletes depending on
 * whether the key already exists and on the record's Mode field, and then records the table's sync
 * date through TBL_SYNC_MST. Local edits go through saveCustomerAddrs, which numbers new addresses
 * per customer using getMaxid. DeleteAddress only sets a flag, and getCustomerAddressList filters
 * on it. Every query uses the database field, so open must be called before any other method.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CustomerAddrDtlTableModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_CUSTOMER_ADDRESS_DTL {

    /**
     * Null until open() runs; every query and write dereferences it.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    /**
     * Used only to record the last sync date after each JSON record is applied.
     */
    TBL_SYNC_MST tbl_sync_mst;

    public static final String TBL_CUSTOMER_ADDRESS_DTL = "tbl_Customer_Address_Dtl";
    public static final String CLM_CUSTOMER_ADDR_DTL_ID = "Customer_Address_Dtl_ID";
    public static final String CLM_CUSTOMER_ID = "Customer_ID";
    public static final String CLM_ADDRESS_TYPE = "Address_Type";
    public static final String CLM_ADDRESS1 = "Address1";
    public static final String CLM_ADDRESS2 = "Address2";
    public static final String CLM_COUNTRY_ID = "Country_ID";
    public static final String CLM_COUNTRY_NAME = "Country_Name";
    public static final String CLM_STATE_ID = "State_ID";
    public static final String CLM_STATE_NAME = "State_Name";
    public static final String CLM_CITY_ID = "City_ID";
    public static final String CLM_CITY_NAME = "City_Name";
    public static final String CLM_POSTAL_CODE = "Postal_Code";
    public static final String CLM_LANDMARK = "Landmark";
    public static final String CLM_LOCATION = "Location";
    public static final String CLM_LATITUDE_VALUE = "Latitude_Value";
    public static final String CLM_LONGITUDE_VALUE = "Longitude_Value";
    public static final String CLM_IS_DELETE = "Is_Delete";
    public static final String CLM_IS_DEFAULT = "Is_Default";

    /**
     * The primary key is the pair of address id and customer id, so an address id only has to be
     * unique within one customer, which is how saveCustomerAddrs numbers new rows starting from 1
     * for each customer.
     */
    public static final String TBL_CUSTOMER_ADDRESS_DTL_CREATE_SCRIPT = "create table "
            + TBL_CUSTOMER_ADDRESS_DTL + " ( " + CLM_CUSTOMER_ADDR_DTL_ID
            + " Text , " + CLM_CUSTOMER_ID + " Text , "
            + CLM_ADDRESS_TYPE + " Text, "
            + CLM_ADDRESS1 + " Text, "
            + CLM_ADDRESS2 + " Text, "
            + CLM_COUNTRY_ID + " integer , "
            + CLM_COUNTRY_NAME + " Text , "
            + CLM_STATE_ID + " Text, "
            + CLM_STATE_NAME + " Text, "
            + CLM_CITY_ID + " Text, "
            + CLM_CITY_NAME + " Text, "
            + CLM_POSTAL_CODE + " Text , "
            + CLM_LANDMARK + " Text, "
            + CLM_LOCATION + " Text, "
            + CLM_LATITUDE_VALUE + " Text, "
            + CLM_LONGITUDE_VALUE + " Text, "
            + CLM_IS_DELETE + " integer, "
            + CLM_IS_DEFAULT + " integer, "
            + "PRIMARY KEY (" + CLM_CUSTOMER_ADDR_DTL_ID + "," + CLM_CUSTOMER_ID + "))";

    /**
     * Only obtains the helper; the database handle is not fetched until open() is called.
     */
    public TBL_CUSTOMER_ADDRESS_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);

    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the helper's database; open() must be called again before any further query on this
     * object.
     */
    public void close() {
        dbHelper.close();
    }


    /**
     * Branches on two facts: whether the key already exists and whether Mode is "D". Unknown key
     * and not D inserts; unknown key and D is logged and skipped; known key and D deletes the row;
     * known key and any other mode overwrites every column. Any missing JSON field throws
     * JSONException before the write and before the sync date is stored.
     */
    public void insertIntoCustomerAddrDtl(JSONObject jsonObject) throws JSONException {

        // This lookup alone decides the branch, and it finds soft-deleted rows too, so a sync
        // record for a flagged row updates it instead of inserting a duplicate key.
        CustomerAddrDtlTableModel customerAddressByID = getCustomerAddressByID(String.valueOf(jsonObject.getString("Customer_Address_Dtl_ID")), jsonObject.getString("Customer_ID"));

        if (customerAddressByID == null) {
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_CUSTOMER_ADDR_DTL_ID, jsonObject.getString("Customer_Address_Dtl_ID"));
                values.put(CLM_CUSTOMER_ID, jsonObject.getString("Customer_ID"));
                values.put(CLM_ADDRESS_TYPE, jsonObject.getString("Address_Type"));
                values.put(CLM_ADDRESS1, jsonObject.getString("Address1"));
                values.put(CLM_ADDRESS2, jsonObject.getString("Address2"));
                values.put(CLM_COUNTRY_ID, jsonObject.getString("Country_ID"));
                values.put(CLM_COUNTRY_NAME, jsonObject.getString("Country_Name"));
                values.put(CLM_STATE_ID, jsonObject.getString("State_ID"));
                values.put(CLM_STATE_NAME, jsonObject.getString("State_Name"));
                values.put(CLM_CITY_ID, jsonObject.getString("City_ID"));
                values.put(CLM_CITY_NAME, jsonObject.getString("City_Name"));
                values.put(CLM_POSTAL_CODE, jsonObject.getString("Postal_Code"));
                values.put(CLM_LANDMARK, jsonObject.getString("Landmark"));
                values.put(CLM_LOCATION, jsonObject.getString("Location"));
                values.put(CLM_LATITUDE_VALUE, jsonObject.getString("Latitude_Value"));
                values.put(CLM_LONGITUDE_VALUE, jsonObject.getString("Longitude_Value"));
                // getBoolean accepts JSON true/false or the strings "true"/"false", and the
                // Boolean is stored as 1 or 0 in the integer column.
                values.put(CLM_IS_DELETE, jsonObject.getBoolean("Is_Delete"));
                values.put(CLM_IS_DEFAULT, jsonObject.getBoolean("Is_Default"));

                // Returns the new row id, or -1 if the insert fails; the value is only printed.
                Long l = database.insert(TBL_CUSTOMER_ADDRESS_DTL, null, values);
                System.out.println(l + " ");
            } else {
                L.l("Mode  D No insert : " + jsonObject);
            }

        } else {
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Delete : " + jsonObject);
                L.l("id : " + jsonObject.getString("Customer_ID"));
                // A hard delete that removes the row, unlike DeleteAddress, which only sets
                // Is_Delete. Removing the highest id lets getMaxid hand that id out again.
                int l = database.delete(TBL_CUSTOMER_ADDRESS_DTL, CLM_CUSTOMER_ADDR_DTL_ID + " = ? AND " + CLM_CUSTOMER_ID + " = ? ",
                        new String[]{String.valueOf(jsonObject.getString("Customer_Address_Dtl_ID")), String.valueOf(jsonObject.getString("Customer_ID"))});

            } else {
                L.l("update : " + jsonObject);
                ContentValues values = new ContentValues();

                values.put(CLM_CUSTOMER_ADDR_DTL_ID, jsonObject.getString("Customer_Address_Dtl_ID"));
                values.put(CLM_CUSTOMER_ID, jsonObject.getString("Customer_ID"));
                values.put(CLM_ADDRESS_TYPE, jsonObject.getString("Address_Type"));
                values.put(CLM_ADDRESS1, jsonObject.getString("Address1"));
                values.put(CLM_ADDRESS2, jsonObject.getString("Address2"));
                values.put(CLM_COUNTRY_ID, jsonObject.getString("Country_ID"));
                values.put(CLM_COUNTRY_NAME, jsonObject.getString("Country_Name"));
                values.put(CLM_STATE_ID, jsonObject.getString("State_ID"));
                values.put(CLM_STATE_NAME, jsonObject.getString("State_Name"));
                values.put(CLM_CITY_ID, jsonObject.getString("City_ID"));
                values.put(CLM_CITY_NAME, jsonObject.getString("City_Name"));
                values.put(CLM_POSTAL_CODE, jsonObject.getString("Postal_Code"));
                values.put(CLM_LANDMARK, jsonObject.getString("Landmark"));
                values.put(CLM_LOCATION, jsonObject.getString("Location"));
                values.put(CLM_LATITUDE_VALUE, jsonObject.getString("Latitude_Value"));
                values.put(CLM_LONGITUDE_VALUE, jsonObject.getString("Longitude_Value"));
                values.put(CLM_IS_DELETE, jsonObject.getBoolean("Is_Delete"));
                values.put(CLM_IS_DEFAULT, jsonObject.getBoolean("Is_Default"));

                // The key columns are written back with the same values they were matched on, so
                // the row keeps its identity.
                int l = database.update(TBL_CUSTOMER_ADDRESS_DTL, values, CLM_CUSTOMER_ADDR_DTL_ID + " = ? AND " + CLM_CUSTOMER_ID + " = ? ",
                        new String[]{String.valueOf(jsonObject.getString("Customer_Address_Dtl_ID")), String.valueOf(jsonObject.getString("Customer_ID"))});
                System.out.println(l + " ");
            }
        }
        // Runs after every branch, including the skipped Mode "D" insert, so the sync date
        // advances even when no row changed.
        tbl_sync_mst.UpdateSyncDate(TBL_CUSTOMER_ADDRESS_DTL, jsonObject.getString("CM_Date"));
    }

    /**
     * Returns null when no row matches, whatever Is_Delete holds. Only the first matching row is
     * read; the composite key allows at most one.
     */
    public CustomerAddrDtlTableModel getCustomerAddressByID(String customerAddrDtlId, String customerId) {

        CustomerAddrDtlTableModel customerModel = null;
        Cursor cursor = database.rawQuery("select * from "
                + TBL_CUSTOMER_ADDRESS_DTL
                + " WHERE " + CLM_CUSTOMER_ADDR_DTL_ID + " = ?"
                + " AND " + CLM_CUSTOMER_ID + " = ?",
                new String[]{String.valueOf(customerAddrDtlId), String.valueOf(customerId)});
        if (cursor.moveToFirst()) {
            customerModel = new CustomerAddrDtlTableModel();
            customerModel.setCustomer_Address_Dtl_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ADDR_DTL_ID)));
            customerModel.setCustomer_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ID)));
            customerModel.setAddress_Type(cursor.getString(cursor.getColumnIndex(CLM_ADDRESS_TYPE)));
            customerModel.setAddress1(cursor.getString(cursor.getColumnIndex(CLM_ADDRESS1)));
            customerModel.setAddress2(cursor.getString(cursor.getColumnIndex(CLM_ADDRESS2)));
            // The country, state and city ids are read as ints, while the address id and customer
            // id stay strings.
            customerModel.setCountry_ID(cursor.getInt(cursor.getColumnIndex(CLM_COUNTRY_ID)));
            customerModel.setCountry_Name(cursor.getString(cursor.getColumnIndex(CLM_COUNTRY_NAME)));
            customerModel.setState_ID(cursor.getInt(cursor.getColumnIndex(CLM_STATE_ID)));
            customerModel.setState_Name(cursor.getString(cursor.getColumnIndex(CLM_STATE_NAME)));
            customerModel.setCity_ID(cursor.getInt(cursor.getColumnIndex(CLM_CITY_ID)));
            customerModel.setCity_Name(cursor.getString(cursor.getColumnIndex(CLM_CITY_NAME)));
            customerModel.setPostal_Code(cursor.getString(cursor.getColumnIndex(CLM_POSTAL_CODE)));
            customerModel.setLandmark(cursor.getString(cursor.getColumnIndex(CLM_LANDMARK)));
            customerModel.setLocation(cursor.getString(cursor.getColumnIndex(CLM_LOCATION)));
            customerModel.setLatitude_Value(cursor.getString(cursor.getColumnIndex(CLM_LATITUDE_VALUE)));
            customerModel.setLongitude_Value(cursor.getString(cursor.getColumnIndex(CLM_LONGITUDE_VALUE)));
            customerModel.setIs_Delete(cursor.getInt(cursor.getColumnIndex(CLM_IS_DELETE)));
            customerModel.setIs_Default(cursor.getInt(cursor.getColumnIndex(CLM_IS_DEFAULT)));

            cursor.moveToNext();
        }
        cursor.close();
        return customerModel;
    }

    /**
     * Returns only rows whose Is_Delete is 0 and never returns null; with no match the list is
     * empty. The text '0' in the query is converted to the integer column's type, so rows stored
     * with 0 or false match.
     */
    public ArrayList<CustomerAddrDtlTableModel> getCustomerAddressList(String customerId) {

        Cursor cursor = database.rawQuery("select * from "
                + TBL_CUSTOMER_ADDRESS_DTL
                + " WHERE " + CLM_CUSTOMER_ID + "=?"
                + " AND " + CLM_IS_DELETE + " ='0'", new String[]{String.valueOf(customerId)});

        // Each loop pass replaces this object, so every list element is a separate instance.
        CustomerAddrDtlTableModel customerModel = new CustomerAddrDtlTableModel();

        ArrayList<CustomerAddrDtlTableModel> stringArrayList = new ArrayList<>();
        // Dumps every matching row to the log before the rows are read.
        L.l("getCustomerAddressListNew : " + DatabaseUtils.dumpCursorToString(cursor));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                customerModel = new CustomerAddrDtlTableModel();
                customerModel.setCustomer_Address_Dtl_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ADDR_DTL_ID)));
                customerModel.setCustomer_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ID)));
                customerModel.setAddress_Type(cursor.getString(cursor.getColumnIndex(CLM_ADDRESS_TYPE)));
                customerModel.setAddress1(cursor.getString(cursor.getColumnIndex(CLM_ADDRESS1)));
                customerModel.setAddress2(cursor.getString(cursor.getColumnIndex(CLM_ADDRESS2)));
                customerModel.setCountry_ID(cursor.getInt(cursor.getColumnIndex(CLM_COUNTRY_ID)));
                customerModel.setCountry_Name(cursor.getString(cursor.getColumnIndex(CLM_COUNTRY_NAME)));
                customerModel.setState_ID(cursor.getInt(cursor.getColumnIndex(CLM_STATE_ID)));
                customerModel.setState_Name(cursor.getString(cursor.getColumnIndex(CLM_STATE_NAME)));
                customerModel.setCity_ID(cursor.getInt(cursor.getColumnIndex(CLM_CITY_ID)));
                customerModel.setCity_Name(cursor.getString(cursor.getColumnIndex(CLM_CITY_NAME)));
                customerModel.setPostal_Code(cursor.getString(cursor.getColumnIndex(CLM_POSTAL_CODE)));
                customerModel.setLandmark(cursor.getString(cursor.getColumnIndex(CLM_LANDMARK)));
                customerModel.setLocation(cursor.getString(cursor.getColumnIndex(CLM_LOCATION)));
                customerModel.setLatitude_Value(cursor.getString(cursor.getColumnIndex(CLM_LATITUDE_VALUE)));
                customerModel.setLongitude_Value(cursor.getString(cursor.getColumnIndex(CLM_LONGITUDE_VALUE)));
                customerModel.setIs_Delete(cursor.getInt(cursor.getColumnIndex(CLM_IS_DELETE)));
                customerModel.setIs_Default(cursor.getInt(cursor.getColumnIndex(CLM_IS_DEFAULT)));
                stringArrayList.add(customerModel);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return stringArrayList;
    }


    /**
     * A mode of "save" inserts a new address with the next free id; any other mode updates the row
     * matching the model's address id and customer id. A null mode throws NullPointerException.
     * Returns 1 for a save whatever the insert outcome, and for an update the number of rows
     * changed, which is 0 when the key is not found.
     */
    public int saveCustomerAddrs(CustomerAddrDtlTableModel customerAddrDtlTableModel, String mode) {
        int result = 1;
        // This clears Is_Default on the customer's other rows. It must happen before the write
        // below so the new row keeps its 1.
        if (customerAddrDtlTableModel.getIs_Default() == 1) {
            ContentValues values = new ContentValues();
            values.put(CLM_IS_DEFAULT, 0);
            // In update mode this also clears the row being edited, and the write below sets it
            // back. If that write then fails, the customer is left with no default.
            database.update(TBL_CUSTOMER_ADDRESS_DTL, values, CLM_CUSTOMER_ID + " = ?", new String[]{customerAddrDtlTableModel.getCustomer_ID()});
        }
        ContentValues values = new ContentValues();
        values.put(CLM_CUSTOMER_ID, customerAddrDtlTableModel.getCustomer_ID());
        values.put(CLM_ADDRESS_TYPE, customerAddrDtlTableModel.getAddress_Type());
        values.put(CLM_ADDRESS1, customerAddrDtlTableModel.getAddress1());
        values.put(CLM_ADDRESS2, customerAddrDtlTableModel.getAddress2());
        values.put(CLM_COUNTRY_ID, customerAddrDtlTableModel.getCountry_ID());
        values.put(CLM_COUNTRY_NAME, customerAddrDtlTableModel.getCountry_Name());
        values.put(CLM_STATE_ID, customerAddrDtlTableModel.getState_ID());
        values.put(CLM_STATE_NAME, customerAddrDtlTableModel.getState_Name());
        values.put(CLM_CITY_ID, customerAddrDtlTableModel.getCity_ID());
        values.put(CLM_CITY_NAME, customerAddrDtlTableModel.getCity_Name());
        values.put(CLM_POSTAL_CODE, customerAddrDtlTableModel.getPostal_Code());
        values.put(CLM_LANDMARK, customerAddrDtlTableModel.getLandmark());
        values.put(CLM_LOCATION, customerAddrDtlTableModel.getLocation());
        values.put(CLM_LATITUDE_VALUE, customerAddrDtlTableModel.getLatitude_Value());
        values.put(CLM_LONGITUDE_VALUE, customerAddrDtlTableModel.getLongitude_Value());
        values.put(CLM_IS_DELETE, customerAddrDtlTableModel.getIs_Delete());
        values.put(CLM_IS_DEFAULT, customerAddrDtlTableModel.getIs_Default());

        if (mode.equals("save")) {
            L.l("insert : ");

            // Example: a customer with address ids 1, 2 and 5 gets 6. Soft-deleted rows still
            // count, so their ids are not reused.
            int strMaxid = getMaxid(customerAddrDtlTableModel.getCustomer_ID());
            L.l("strMaxid : " + strMaxid);

            int addrDtlId = strMaxid + 1;
            L.l("strCustId final : " + addrDtlId);
            // The int goes into a Text column and is stored as text, for example "6", which is
            // what getCustomerAddressByID and the update branch compare against.
            values.put(CLM_CUSTOMER_ADDR_DTL_ID, addrDtlId);

            Long insert = database.insert(TBL_CUSTOMER_ADDRESS_DTL, null, values);
            System.out.println(insert + " ");
            L.l("insert : " + insert);
        } else {
            values.put(CLM_CUSTOMER_ADDR_DTL_ID, customerAddrDtlTableModel.getCustomer_Address_Dtl_ID());
            result = database.update(TBL_CUSTOMER_ADDRESS_DTL, values, CLM_CUSTOMER_ADDR_DTL_ID + " = ? AND " + CLM_CUSTOMER_ID + " = ? ",
                    new String[]{customerAddrDtlTableModel.getCustomer_Address_Dtl_ID(), customerAddrDtlTableModel.getCustomer_ID()});
            L.l("update : " + result);
        }

        return result;
    }

    /**
     * Returns the largest numeric address id for the customer, or 0 when the customer has none, so
     * the first saved address gets id 1. A stored id that is not an integer makes Integer.parseInt
     * throw NumberFormatException.
     */
    public int getMaxid(String custid) {

        Cursor cursor = database.rawQuery("select " + CLM_CUSTOMER_ADDR_DTL_ID + " from " + TBL_CUSTOMER_ADDRESS_DTL + " where " + CLM_CUSTOMER_ID + " =?", new String[]{String.valueOf(custid)});
        ArrayList<Integer> integerArrayList = new ArrayList<>();
        L.l("getCustomerAddrsListNew : " + DatabaseUtils.dumpCursorToString(cursor));

        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Parsing in Java compares the ids as numbers: for "9" and "10" the result is 10,
                // whereas ordering the Text column as text would put "9" last.
                integerArrayList.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ADDR_DTL_ID))));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        // A plain linear scan; the first element seeds max, so negative ids are handled as well.
        int max = 0;
        if (integerArrayList.size() != 0) {
            max = integerArrayList.get(0);
            for (int i = 1; i < integerArrayList.size(); i++) {
                if (integerArrayList.get(i) > max) {
                    max = integerArrayList.get(i);
                }
            }
        }
        L.l("max new  :" + max);
        return max;
    }

    /**
     * Soft delete: the row stays in the table, still counts for getMaxid, and is still found by
     * getCustomerAddressByID. Only getCustomerAddressList hides it. The arguments are the customer id
     * first, then the address id, which is the reverse of getCustomerAddressByID. Returns the number of
     * rows marked, or 0 if none matched.
     */
    public int DeleteAddress(String custid, String addrId) {

        // Only Is_Delete changes; Is_Default is left as it was, so a flagged address can still be
        // marked as the default.
        ContentValues values = new ContentValues();
        values.put(CLM_IS_DELETE, 1);
        int update = database.update(TBL_CUSTOMER_ADDRESS_DTL, values,
                CLM_CUSTOMER_ID + " = ? AND " + CLM_CUSTOMER_ADDR_DTL_ID + " = ? ",
                new String[]{custid, addrId});
        System.out.println(update + " ");
        return update;
    }
}
