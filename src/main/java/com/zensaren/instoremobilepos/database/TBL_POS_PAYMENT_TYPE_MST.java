/*
 * Keeps payment types received as JSON objects and reads them back as models.
 * insertIntoPosPaymentTypeMst inserts, updates or deletes one record keyed by Payment_Type_ID,
 * downloads its icon into a blob, and then passes the record's CM_Date to the sync table. The
 * constructor opens the opening-declaration, collection-voucher and POS tables and caches the POS
 * master row. getPaymentTypeListDeclaration uses that row and the preference user id to locate the
 * current opening, last closing and entered voucher, then joins payment types with the category
 * master. open() must be called before any method that touches this table.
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
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.POSCollectionVoucherMstModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.POSOpeningDeclarationMstModel;
import com.zensaren.instoremobilepos.model.PaymentTypeMstModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_PAYMENT_TYPE_MST {

    public static final String TBL_POS_PAYMENT_TYPE_MST = "tbl_POS_Payment_Type_Mst";
    public static final String CLM_PAYMENT_TYPE_ID = "Payment_Type_ID";
    public static final String CLM_PAYMENT_CATEGORY = "Payment_Category";
    public static final String CLM_PAYMENT_CATEGORY_NAME = "Payment_Category_Name";
    public static final String CLM_IMAGE_PATH = "Image_Path";
    public static final String CLM_PAYMENT_TYPE_NAME = "Payment_Type_Name";
    public static final String CLM_CURRENCY_ID = "Currency_ID";
    public static final String CLM_PAYMENT_TYPE_SR_NO = "Payment_Type_Sr_No";
    public static final String CLM_IS_ACTIVE = "Is_Active";
    public static final String CLM_IMAGE_DATA = "Image_Data";
    public static final String CLM_CREATEDBY_COMPANY_ID = "CreatedBy_Company_ID";
    public static final String CLM_CREATEDBY_BRANCH_ID = "CreatedBy_Branch_ID";
    public static final String CLM_CREATEDBY_OUTLET_ID = "CreatedBy_Outlet_ID";
    public static final String CLM_CREATEDBY_FRONT_ID = "CreatedBy_Front_ID";
    public static final String CLM_CREATEDBY_POS_ID = "CreatedBy_POS_ID";
    public static final String CLM_CREATEDBY_USER_ID = "CreatedBy_User_ID";
    public static final String CLM_CREATED_DATE = "Created_Date";
    public static final String CLM_MODIFIEDBY_USER_ID = "ModifiedBy_User_ID";
    public static final String CLM_MODIFIED_DATE = "Modified_Date";

    /**
     * Payment_Type_ID is the primary key, so inserting an existing ID would fail. The insert path
     * is reached only after getPaymentTypeByID finds no row.
     */
    public static final String TBL_POS_PAYMENT_TYPE_MST_CREATE_SCRIPT = "create table " + TBL_POS_PAYMENT_TYPE_MST + " ( "
            + CLM_PAYMENT_TYPE_ID + " Text primary key, "
            + CLM_PAYMENT_CATEGORY + " Text , "
            + CLM_PAYMENT_CATEGORY_NAME + " Text, "
            + CLM_IMAGE_PATH + " Text, "
            + CLM_PAYMENT_TYPE_NAME + " Text, "
            + CLM_CURRENCY_ID + " integer, "
            + CLM_PAYMENT_TYPE_SR_NO + " integer, "
            + CLM_IS_ACTIVE + " integer,"
            + CLM_IMAGE_DATA + " BLOB,"
            + CLM_CREATEDBY_COMPANY_ID + " integer,"
            + CLM_CREATEDBY_BRANCH_ID + " integer,"
            + CLM_CREATEDBY_OUTLET_ID + " integer,"
            + CLM_CREATEDBY_FRONT_ID + " integer,"
            + CLM_CREATEDBY_POS_ID + " integer,"
            + CLM_CREATEDBY_USER_ID + " Text,"
            + CLM_CREATED_DATE + " integer,"
            + CLM_MODIFIEDBY_USER_ID + " Text,"
            + CLM_MODIFIED_DATE + " integer"
            + " )";

    // Database fields
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    TBL_SYNC_MST tbl_sync_mst;
    TBL_POS_OPENING_DECLARATION_MST tbl_pos_opening_declaration_mst;
    TBL_POS_COLLECTION_VOUCHER_MST tbl_pos_collection_voucher_mst;
    TBL_POS_MST tbl_pos_mst;
    /**
     * Read once in the constructor, so this instance never sees later changes to the POS table.
     */
    POSMasterTableModel posMasterTableModel;
    PrefManager prefManager;

    public TBL_POS_PAYMENT_TYPE_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
        tbl_pos_opening_declaration_mst = new TBL_POS_OPENING_DECLARATION_MST(context);
        tbl_pos_collection_voucher_mst = new TBL_POS_COLLECTION_VOUCHER_MST(context);
        tbl_pos_mst = new TBL_POS_MST(context);
        // The companion tables are opened before getPOSTBL reads the POS row. A SQLException is
        // only printed, and construction continues.
        try {
            tbl_pos_opening_declaration_mst.open();
            tbl_pos_collection_voucher_mst.open();
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();
        prefManager = new PrefManager(context);
    }

    /**
     * The constructor opens the companion tables but not this one, so this must run first.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertIntoPosPaymentTypeMst(JSONObject jsonObject) throws JSONException {

        // The lookup picks the branch. With no row, a Mode other than "D" inserts and "D" only
        // logs. With an existing row, "D" deletes and any other Mode updates. A missing key makes
        // getString throw JSONException before any write.
        PaymentTypeMstModel model = getPaymentTypeByID(jsonObject.getString("Payment_Type_ID"));
        if (model == null) {
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_PAYMENT_TYPE_ID, jsonObject.getString("Payment_Type_ID"));
                values.put(CLM_PAYMENT_CATEGORY, jsonObject.getString("Payment_Category"));
                values.put(CLM_PAYMENT_CATEGORY_NAME, jsonObject.getString("Payment_Category_Name"));
                values.put(CLM_IMAGE_PATH, jsonObject.getString("Image_Path"));
                values.put(CLM_PAYMENT_TYPE_NAME, jsonObject.getString("Payment_Type_Name"));
                // Currency_ID and Payment_Type_Sr_No are stored as strings. The integer columns
                // convert numeric text to integers, which keeps ORDER BY on the serial number
                // numeric.
                values.put(CLM_CURRENCY_ID, jsonObject.getString("Currency_ID"));
                values.put(CLM_PAYMENT_TYPE_SR_NO, jsonObject.getString("Payment_Type_Sr_No"));
                // ContentValues stores the boolean as 1 or 0, which is what the Is_Active = 1
                // filter in getPaymentTypeList matches.
                values.put(CLM_IS_ACTIVE, jsonObject.getBoolean("Is_Active"));
                values.put(CLM_CREATEDBY_FRONT_ID, jsonObject.getString("Front_ID"));

                // The blob is set only when a path is present. Otherwise the column is left out of
                // values, so it stays null on insert.
                if (!jsonObject.getString("Image_Path").equals("")) {
                    // Drops the first character of the path and encodes spaces. For example,
                    // "/Content/img/a b.png" becomes Image_Path_URL + "Content/img/a%20b.png".
                    String URL = ConstantClass.Image_Path_URL + jsonObject.getString("Image_Path").substring(1).replace(" ", "%20");
                    // When no bitmap comes back, an empty string is written into the blob column
                    // instead of image bytes.
                    if (ConstantClass.getBitmapFromURL(URL) == null) {
                        values.put(CLM_IMAGE_DATA, "");
                    } else {
                        values.put(CLM_IMAGE_DATA, ConstantClass.getBytes(ConstantClass.getBitmapFromURL(URL)));
                    }
                }

                // insert returns -1 on failure, and that value is only printed.
                Long id = database.insert(TBL_POS_PAYMENT_TYPE_MST, null, values);

                System.out.println(id + " ");
            } else {
                L.l("Mode  D  No insert : " + jsonObject);
            }
        } else {
            if (jsonObject.getString("Mode").toString().equals("D")) {

                L.l("Delete : " + jsonObject);

                Log.e("id  :::", "id : " + jsonObject.getString("Payment_Type_ID"));
                // Deletes by ID only; the rest of the object is used for logging and the final
                // sync-date call.
                database.delete(TBL_POS_PAYMENT_TYPE_MST, CLM_PAYMENT_TYPE_ID + " = ? ", new String[]{String.valueOf(jsonObject.getString("Payment_Type_ID"))});

            } else {

                L.l("update : " + jsonObject);

                ContentValues values = new ContentValues();
                // Rewrites the ID with the same value the WHERE clause matches, so the key does
                // not change.
                values.put(CLM_PAYMENT_TYPE_ID, jsonObject.getString("Payment_Type_ID"));
                values.put(CLM_PAYMENT_CATEGORY, jsonObject.getString("Payment_Category"));
                values.put(CLM_PAYMENT_CATEGORY_NAME, jsonObject.getString("Payment_Category_Name"));
                values.put(CLM_IMAGE_PATH, jsonObject.getString("Image_Path"));
                values.put(CLM_PAYMENT_TYPE_NAME, jsonObject.getString("Payment_Type_Name"));
                values.put(CLM_CURRENCY_ID, jsonObject.getString("Currency_ID"));
                values.put(CLM_PAYMENT_TYPE_SR_NO, jsonObject.getString("Payment_Type_Sr_No"));
                values.put(CLM_IS_ACTIVE, jsonObject.getBoolean("Is_Active"));
                values.put(CLM_CREATEDBY_FRONT_ID, jsonObject.getString("Front_ID"));

                // With an empty path, Image_Data is absent from values, so the update keeps the
                // stored blob.
                if (!jsonObject.getString("Image_Path").equals("")) {
                    String URL = ConstantClass.Image_Path_URL + jsonObject.getString("Image_Path").substring(1).replace(" ", "%20");
                    if (ConstantClass.getBitmapFromURL(URL) == null) {
                        values.put(CLM_IMAGE_DATA, "");
                    } else {
                        values.put(CLM_IMAGE_DATA, ConstantClass.getBytes(ConstantClass.getBitmapFromURL(URL)));
                    }
                }

                // Returns the number of rows changed, which is only printed.
                int id = database.update(TBL_POS_PAYMENT_TYPE_MST, values, CLM_PAYMENT_TYPE_ID + " = ? ", new String[]{String.valueOf(jsonObject.getString("Payment_Type_ID"))});
                System.out.println(id + " ");
            }
        }

        // Runs after every branch, including the Mode "D" case with no stored row, so the sync
        // date advances even when nothing was written. A JSONException thrown earlier skips it.
        tbl_sync_mst.UpdateSyncDate(TBL_POS_PAYMENT_TYPE_MST, jsonObject.getString("CM_Date"));
    }

    // Get Payment Type By id
    public PaymentTypeMstModel getPaymentTypeByID(String PaymentTypeID) {
        // Returns null when no row matches. Only the first row is read, and the moveToNext below
        // does not change the result.
        PaymentTypeMstModel model = null;
        String selectQuery = "select * from " + TBL_POS_PAYMENT_TYPE_MST + " WHERE " + CLM_PAYMENT_TYPE_ID + " = ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(PaymentTypeID)});
        if (cursor.moveToFirst()) {
            model = new PaymentTypeMstModel();
            model.setPayment_Type_ID(cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_TYPE_ID)));
            model.setPayment_Category(cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_CATEGORY)));
            model.setPayment_Category_Name(cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_CATEGORY_NAME)));
            model.setImage_Path(cursor.getString(cursor.getColumnIndex(CLM_IMAGE_PATH)));
            model.setPayment_Type_Name(cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_TYPE_NAME)));
            model.setCurrency_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_ID)));
            model.setPayment_Type_Sr_No(cursor.getInt(cursor.getColumnIndex(CLM_PAYMENT_TYPE_SR_NO)));
            model.setIs_Active(cursor.getInt(cursor.getColumnIndex(CLM_IS_ACTIVE)));
            model.setPayment_Image_Data(cursor.getBlob(cursor.getColumnIndex(CLM_IMAGE_DATA)));
            cursor.moveToNext();
        }
        cursor.close();
        return model;
    }

    // Get Payment Type List
    public ArrayList<PaymentTypeMstModel> getPaymentTypeList() {
        // Keeps only rows whose Is_Active is 1, ordered by serial number.
        String selectQuery = "select * from " + TBL_POS_PAYMENT_TYPE_MST + " where " + CLM_IS_ACTIVE + " = 1 order by " + CLM_PAYMENT_TYPE_SR_NO;
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<PaymentTypeMstModel> models = new ArrayList<>();

        // Dumping walks the cursor, but moveToFirst below repositions it, so the loop still starts
        // at the first row.
        L.l("getPaymentTypeList : " + DatabaseUtils.dumpCursorToString(cursor));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PaymentTypeMstModel model = new PaymentTypeMstModel();
                    model.setPayment_Type_ID(cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_TYPE_ID)));
                    model.setPayment_Category(cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_CATEGORY)));
                    model.setPayment_Category_Name(cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_CATEGORY_NAME)));
                    model.setImage_Path(cursor.getString(cursor.getColumnIndex(CLM_IMAGE_PATH)));
                    model.setPayment_Type_Name(cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_TYPE_NAME)));
                    model.setCurrency_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_ID)));
                    model.setPayment_Type_Sr_No(cursor.getInt(cursor.getColumnIndex(CLM_PAYMENT_TYPE_SR_NO)));
                    model.setIs_Active(cursor.getInt(cursor.getColumnIndex(CLM_IS_ACTIVE)));
                    // Image_Data may hold a blob, an empty string or null, depending on what the
                    // import step stored.
                    model.setPayment_Image_Data(cursor.getBlob(cursor.getColumnIndex(CLM_IMAGE_DATA)));
                    models.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return models;
    }

    /**
     * Builds the rows for an opening declaration. Each payment type of the POS front whose
     * category code is in the fixed list is paired with its amount from the last closing voucher
     * and from the voucher entered for the current opening.
     */
    public ArrayList<PaymentTypeMstModel> getPaymentTypeListDeclaration() {

        // Looks up the opening for the cached POS and the preference user. When none exists,
        // POS_Opening_ID stays null and the voucher lookup below is skipped.
        POSOpeningDeclarationMstModel posOpeningDeclarationMstModel = tbl_pos_opening_declaration_mst.getOpeningDeclarationMstModel(posMasterTableModel.getPOS_ID(), prefManager.getUserId());

        String POS_Opening_ID = null;
        if (posOpeningDeclarationMstModel == null) {
            L.l("getOpening_Declaration_ID if :");
        } else {
            L.l("getOpening_Declaration_ID else :" + posOpeningDeclarationMstModel.getOpening_Declaration_ID());
            POS_Opening_ID = posOpeningDeclarationMstModel.getOpening_Declaration_ID();
        }

        // The X_Closing_ID of this record becomes the voucher id bound to the first subquery,
        // which supplies System_Amount.
        POSOpeningDeclarationMstModel posOpeningDeclarationMstModelLastClosing = tbl_pos_opening_declaration_mst.getOpeningDeclarationMstModelLast_Closing_ID(posMasterTableModel.getPOS_ID(), prefManager.getUserId());
        String POS_Last_Closing_ID = null;
        if (posOpeningDeclarationMstModelLastClosing == null) {
            L.l("getOpeningDeclarationMstModelLast_Closing_ID if :");
        } else {
            L.l("getOpeningDeclarationMstModelLast_Closing_ID else :" + posOpeningDeclarationMstModelLastClosing.getX_Closing_ID());
            POS_Last_Closing_ID = posOpeningDeclarationMstModelLastClosing.getX_Closing_ID();
        }

        // Stays null when there is no current opening, or when it has no collection voucher.
        String Collection_Voucher_ID = null;
        if (POS_Opening_ID != null) {
            tbl_pos_collection_voucher_mst.getCollectionVoucherCnt(POS_Opening_ID);
            POSCollectionVoucherMstModel posCollectionVoucherMstModel = tbl_pos_collection_voucher_mst.getCollectionVoucherMstModel(POS_Opening_ID);
            if (posCollectionVoucherMstModel != null) {
                Collection_Voucher_ID = posCollectionVoucherMstModel.getCollection_Voucher_ID();
            }
        }

        // Amounts from the last closing voucher and from the voucher entered for the current opening
        String selectQuery = "select PayTypeMst." + CLM_PAYMENT_TYPE_ID + " AS Particulars_ID , PayTypeMst." + CLM_PAYMENT_TYPE_NAME + " AS Particulars, PayTypeMst." + CLM_CURRENCY_ID + ", 1 AS Currency_Value ,CollectionVoucher.System_Count, CollectionVoucher.System_Amount, EnterCollectionVoucher.System_Count AS Enter_Count, EnterCollectionVoucher.System_Amount As Enter_Amount,EnterCollectionVoucher.Remarks AS Enter_Remark, " + TBL_POS_PAYMENT_CATEGORY_MST.CLM_PAYMENT_CATEGORY_CODE + " AS Collection_Type " +
                "FROM " + TBL_POS_PAYMENT_TYPE_MST + " AS PayTypeMst " +
                "INNER JOIN " + TBL_POS_PAYMENT_CATEGORY_MST.TBL_POS_PAYMENT_CATEGORY_MST + " AS PayCatMst ON PayTypeMst." + CLM_PAYMENT_CATEGORY + " = PayCatMst." + TBL_POS_PAYMENT_CATEGORY_MST.CLM_PAYMENT_CATEGORY_CODE + " " +
                "LEFT OUTER JOIN (SELECT VoucherDtl.Collection_Type_ID AS Default_ID, NULL AS System_Count, VoucherDtl.Closing_Balance_Amount AS System_Amount " +
                "FROM tbl_POS_Collection_Voucher_Mst AS VoucherMst " +
                "INNER JOIN tbl_POS_Collection_Voucher_Dtl AS VoucherDtl ON VoucherMst.Collection_Voucher_ID = VoucherDtl.Collection_Voucher_ID " +
                "WHERE VoucherMst.Collection_Voucher_ID= ? AND VoucherDtl.Collection_Type <> 'CASH') AS CollectionVoucher ON CollectionVoucher.Default_ID = PayTypeMst." + CLM_PAYMENT_TYPE_ID + " " +
                "LEFT OUTER JOIN (SELECT VoucherDtl.Collection_Type_ID AS Default_ID, NULL AS System_Count, VoucherDtl.Closing_Balance_Amount AS System_Amount, VoucherDtl.Remarks AS Remarks " +
                "FROM tbl_POS_Collection_Voucher_Mst AS VoucherMst " +
                "INNER JOIN tbl_POS_Collection_Voucher_Dtl AS VoucherDtl ON VoucherMst.Collection_Voucher_ID = VoucherDtl.Collection_Voucher_ID " +
                "WHERE VoucherMst.Collection_Voucher_ID= ? AND VoucherDtl.Collection_Type <> 'CASH') AS EnterCollectionVoucher ON EnterCollectionVoucher.Default_ID = PayTypeMst." + CLM_PAYMENT_TYPE_ID + " " +
                "WHERE PayTypeMst." + CLM_CREATEDBY_FRONT_ID + " = ? AND " + TBL_POS_PAYMENT_CATEGORY_MST.CLM_PAYMENT_CATEGORY_CODE + " IN('MASTER','VISA','GIFTVOUCHER','DISCCOUP','CASH','FOREIGNCUR') " +
                "ORDER BY " + CLM_PAYMENT_TYPE_SR_NO + " ASC ";
        // Binds three parameters in order: last closing id, entered voucher id and front id. A
        // null id becomes the string "null" through String.valueOf, so it matches no voucher. The
        // LEFT OUTER JOINs then still return every payment type, with null amounts. Both
        // subqueries exclude CASH detail lines, so CASH rows always carry null amounts. The INNER
        // JOIN drops payment types whose category has no matching category code.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(POS_Last_Closing_ID), String.valueOf(Collection_Voucher_ID), String.valueOf(posMasterTableModel.getFront_ID())});

        ArrayList<PaymentTypeMstModel> models = new ArrayList<>();

        L.l("getPaymentTypeListDeclaratio : " + DatabaseUtils.dumpCursorToString(cursor));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PaymentTypeMstModel model = new PaymentTypeMstModel();
                    // Columns are read by the aliases set in the query, so renaming an alias there
                    // requires the same change here.
                    model.setParticulars_ID(cursor.getString(cursor.getColumnIndex("Particulars_ID")));
                    model.setParticulars(cursor.getString(cursor.getColumnIndex("Particulars")));
                    // Currency_Value is the literal 1 from the query for every row.
                    model.setCurrency_Value(cursor.getString(cursor.getColumnIndex("Currency_Value")));
                    model.setCurrency_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_ID)));
                    // Both subqueries select NULL for System_Count, so System_Count and
                    // Enter_Count are always null here.
                    model.setSystem_Count(cursor.getString(cursor.getColumnIndex("System_Count")));
                    model.setSystem_Amount(cursor.getString(cursor.getColumnIndex("System_Amount")));
                    model.setEnter_Count(cursor.getString(cursor.getColumnIndex("Enter_Count")));
                    model.setEnter_Amount(cursor.getString(cursor.getColumnIndex("Enter_Amount")));
                    model.setEnter_Remark(cursor.getString(cursor.getColumnIndex("Enter_Remark")));
                    // Collection_Type is the category code from the category master, for example
                    // VISA or GIFTVOUCHER.
                    model.setCollection_Type(cursor.getString(cursor.getColumnIndex("Collection_Type")));
                    model.setCollection_Type(cursor.getString(cursor.getColumnIndex("Collection_Type")));
                    models.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Returns an empty list when no row matches, never null.
        return models;
    }
}
