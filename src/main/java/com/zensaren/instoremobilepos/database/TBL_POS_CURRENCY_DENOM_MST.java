/*
 * Stores cash denomination records received as JSON and serves them back, either plainly by base
 * currency or joined with counts from collection vouchers for a declaration. The constructor
 * creates and opens the opening-declaration, collection-voucher and POS master helpers, and reads
 * the POS master record once into posMasterTableModel. The user ID is read from PrefManager at
 * each call. The class's own database field is set only by open(), so callers must invoke it
 * before any method here. Writes follow a lookup, then insert, update, delete or skip, and each
 * one then advances the table's sync date.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CurrencyDenomMstModel;
import com.zensaren.instoremobilepos.model.POSCollectionVoucherMstModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.POSOpeningDeclarationMstModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_CURRENCY_DENOM_MST {
    PrefManager prefManager;

    public static final String TBL_POS_CURRENCY_DENOM_MST = "tbl_POS_Currency_Denom_Mst";
    public static final String CLM_CURRENCY_DENOM_ID = "Currency_Denom_ID";
    public static final String CLM_BASE_CURRENCY_ID = "Base_Currency_ID";
    public static final String CLM_BASE_CURRENCY_NAME = "Base_Currency_Name";
    public static final String CLM_CURRENCY_TYPE = "Currency_Type";
    public static final String CLM_VALUE = "Value";
    public static final String CLM_SUB_CURRENCY_VALUE = "Sub_Currency_Value";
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
     * Currency_Denom_ID is a text primary key, so the lookups bind and compare denomination IDs as
     * text.
     */
    public static final String TBL_POS_CURRENCY_DENOM_MST_CREATE_SCRIPT = "create table " + TBL_POS_CURRENCY_DENOM_MST + " ( " +
            CLM_CURRENCY_DENOM_ID + " Text primary key, "
            + CLM_BASE_CURRENCY_ID + " integer , "
            + CLM_BASE_CURRENCY_NAME + " Text, "
            + CLM_CURRENCY_TYPE + " Text, "
            + CLM_VALUE + " real, "
            + CLM_SUB_CURRENCY_VALUE + " real, "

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
    TBL_POS_OPENING_DECLARATION_MST tbl_pos_opening_declaration_mst;
    TBL_POS_COLLECTION_VOUCHER_MST tbl_pos_collection_voucher_mst;
    TBL_POS_MST tbl_pos_mst;
    /**
     * Read once in the constructor, so the POS_ID and Front_ID used by
     * getCurrencyDenomListDeclaration come from this snapshot; later changes to the POS master are
     * not seen by an existing instance.
     */
    POSMasterTableModel posMasterTableModel;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_POS_CURRENCY_DENOM_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
        tbl_pos_opening_declaration_mst = new TBL_POS_OPENING_DECLARATION_MST(context);
        tbl_pos_collection_voucher_mst = new TBL_POS_COLLECTION_VOUCHER_MST(context);
        tbl_pos_mst = new TBL_POS_MST(context);
        // The helpers are opened here so that getPOSTBL and the later declaration lookups can
        // query without a separate open call. An SQLException is printed and construction carries
        // on.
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

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Follows the same rules as the conversion table: the existing row for Currency_Denom_ID and
     * the Mode field choose between insert, update, delete or a logged skip. Front_ID from the
     * record is kept in CreatedBy_Front_ID, the column that getCurrencyDenomListDeclaration
     * filters on. A denomination therefore appears in that list only for a POS whose front
     * matches.
     */
    public void insertIntoPosCurrencyDemonMst(JSONObject jsonObject) throws JSONException {
        CurrencyDenomMstModel currencyDemonByID = getCurrencyDemonByID(String.valueOf(jsonObject.getString("Currency_Denom_ID")));
        if (currencyDemonByID == null) {
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_CURRENCY_DENOM_ID, jsonObject.getString("Currency_Denom_ID"));
                values.put(CLM_BASE_CURRENCY_ID, jsonObject.getString("Base_Currency_ID"));
                values.put(CLM_BASE_CURRENCY_NAME, jsonObject.getString("Base_Currency_Name"));
                values.put(CLM_CURRENCY_TYPE, jsonObject.getString("Currency_Type"));
                values.put(CLM_VALUE, jsonObject.getString("Value"));
                values.put(CLM_SUB_CURRENCY_VALUE, jsonObject.getString("Sub_Currency_Value"));
                values.put(CLM_CREATEDBY_FRONT_ID, jsonObject.getString("Front_ID"));

                // Returns the new row ID, or -1 on failure; a duplicate ID does not reach this
                // insert because the lookup above found no row.
                Long id = database.insert(TBL_POS_CURRENCY_DENOM_MST, null, values);
                System.out.println(id + " ");
            } else {
                L.l("Mode  D  No insert : " + jsonObject);
            }


        } else {
            if (jsonObject.getString("Mode").toString().equals("D")) {
                L.l("Delete : " + jsonObject);
                Log.e("id  :::", "id : " + jsonObject.getString("Currency_Denom_ID"));
                database.delete(TBL_POS_CURRENCY_DENOM_MST, CLM_CURRENCY_DENOM_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Currency_Denom_ID"))});
            } else {
                L.l("update : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_CURRENCY_DENOM_ID, jsonObject.getString("Currency_Denom_ID"));
                values.put(CLM_BASE_CURRENCY_ID, jsonObject.getString("Base_Currency_ID"));
                values.put(CLM_BASE_CURRENCY_NAME, jsonObject.getString("Base_Currency_Name"));
                values.put(CLM_CURRENCY_TYPE, jsonObject.getString("Currency_Type"));
                values.put(CLM_VALUE, jsonObject.getString("Value"));
                values.put(CLM_SUB_CURRENCY_VALUE, jsonObject.getString("Sub_Currency_Value"));
                values.put(CLM_CREATEDBY_FRONT_ID, jsonObject.getString("Front_ID"));

                // Overwrites only the seven columns put above and leaves the audit columns
                // untouched; the result is at most 1 because the ID is the primary key.
                int id = database.update(TBL_POS_CURRENCY_DENOM_MST, values, CLM_CURRENCY_DENOM_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Currency_Denom_ID"))});
                System.out.println(id + " ");
            }

        }
        // Runs for every record, including skipped ones; a missing CM_Date throws JSONException
        // after the change has already been applied.
        tbl_sync_mst.UpdateSyncDate(TBL_POS_CURRENCY_DENOM_MST, jsonObject.getString("CM_Date"));
    }

    /**
     * Returns the row for the given ID or null. Value and Sub_Currency_Value come back as text
     * from real columns, and the audit and front columns are not read.
     */
    public CurrencyDenomMstModel getCurrencyDemonByID(String Currency_Denom_ID) {
        Cursor cur = database.rawQuery("select * from " + TBL_POS_CURRENCY_DENOM_MST + " WHERE " + CLM_CURRENCY_DENOM_ID + " = ?", new String[]{String.valueOf(Currency_Denom_ID)});

        CurrencyDenomMstModel CurrencyDenomMstModel = null;
        if (cur.moveToFirst()) {
            CurrencyDenomMstModel = new CurrencyDenomMstModel();
            CurrencyDenomMstModel.setCurrency_Denom_ID(cur.getString(cur.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
            CurrencyDenomMstModel.setBase_Currency_ID(cur.getInt(cur.getColumnIndex(CLM_BASE_CURRENCY_ID)));
            CurrencyDenomMstModel.setBase_Currency_Name(cur.getString(cur.getColumnIndex(CLM_BASE_CURRENCY_NAME)));
            CurrencyDenomMstModel.setCurrency_Type(cur.getString(cur.getColumnIndex(CLM_CURRENCY_TYPE)));
            CurrencyDenomMstModel.setValue(cur.getString(cur.getColumnIndex(CLM_VALUE)));
            CurrencyDenomMstModel.setSub_Currency_Value(cur.getString(cur.getColumnIndex(CLM_SUB_CURRENCY_VALUE)));


            cur.moveToNext();
        }
        cur.close();
        return CurrencyDenomMstModel;
    }


    /**
     * Lists every denomination of one base currency whatever its front; an unknown currency gives
     * an empty list, never null.
     */
    public ArrayList<CurrencyDenomMstModel> getCurrencyDenomList(String Base_Currency_ID) {
        Cursor cur = database.rawQuery("select * from " + TBL_POS_CURRENCY_DENOM_MST + " WHERE " + CLM_BASE_CURRENCY_ID + " = ?", new String[]{String.valueOf(Base_Currency_ID)});

        ArrayList<CurrencyDenomMstModel> arrayList = new ArrayList<>();

        // dumpCursorToString reads the whole result for logging, and moveToFirst below then starts
        // the loop from the first row.
        L.l("getCurrencyDenomList : " + DatabaseUtils.dumpCursorToString(cur));
        if (cur != null && cur.moveToFirst())
            do {

                CurrencyDenomMstModel CurrencyDenomMstModel = new CurrencyDenomMstModel();
                CurrencyDenomMstModel.setCurrency_Denom_ID(cur.getString(cur.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
                CurrencyDenomMstModel.setBase_Currency_ID(cur.getInt(cur.getColumnIndex(CLM_BASE_CURRENCY_ID)));
                CurrencyDenomMstModel.setBase_Currency_Name(cur.getString(cur.getColumnIndex(CLM_BASE_CURRENCY_NAME)));
                CurrencyDenomMstModel.setCurrency_Type(cur.getString(cur.getColumnIndex(CLM_CURRENCY_TYPE)));
                CurrencyDenomMstModel.setValue(cur.getString(cur.getColumnIndex(CLM_VALUE)));
                CurrencyDenomMstModel.setSub_Currency_Value(cur.getString(cur.getColumnIndex(CLM_SUB_CURRENCY_VALUE)));

                arrayList.add(CurrencyDenomMstModel);

            } while (cur.moveToNext());

        cur.close();
        return arrayList;
    }

    /**
     * Builds the denomination list for a declaration from two voucher lookups. The voucher named
     * by the last closing record fills System_Count and System_Amount. The collection voucher of
     * the current opening declaration fills Enter_Count, Enter_Amount and Enter_Remark. Both are
     * LEFT OUTER JOINs, so every denomination of the given currency for this POS's front is
     * returned, with nulls where a voucher has no CASH line for it. For example, a closing count
     * of 4 worth 2000 and nothing in the current voucher gives System_Count 4 and System_Amount
     * 2000 as text, with the Enter columns null.
     */
    public ArrayList<CurrencyDenomMstModel> getCurrencyDenomListDeclaration(String Base_Currency_ID) {

        // Finds the opening declaration for this POS and the logged-in user. Its
        // Opening_Declaration_ID leads to the current voucher, and Opening_Declaration_id stays
        // null when no declaration is found.
        POSOpeningDeclarationMstModel posOpeningDeclarationMstModel = tbl_pos_opening_declaration_mst.getOpeningDeclarationMstModel(posMasterTableModel.getPOS_ID(), prefManager.getUserId());
        String Opening_Declaration_id = null;
        if (posOpeningDeclarationMstModel == null) {
            L.l("getOpening_Declaration_ID if :");

        } else {
            L.l("getOpening_Declaration_ID else :" + posOpeningDeclarationMstModel.getOpening_Declaration_ID());
            Opening_Declaration_id = posOpeningDeclarationMstModel.getOpening_Declaration_ID();
        }

        // Opening_Declaration_ID receives the X_Closing_ID of the last closing record. It is bound
        // as the first query parameter, which picks the voucher whose counts become System_Count
        // and System_Amount.
        POSOpeningDeclarationMstModel posOpeningDeclarationMstModelLast_Closing_ID = tbl_pos_opening_declaration_mst.getOpeningDeclarationMstModelLast_Closing_ID(posMasterTableModel.getPOS_ID(), prefManager.getUserId());
        String Opening_Declaration_ID = null;
        if (posOpeningDeclarationMstModelLast_Closing_ID == null) {
            L.l("getOpeningDeclarationMstModelLast_Closing_ID if :");

        } else {
            L.l("getOpeningDeclarationMstModelLast_Closing_ID else :" + posOpeningDeclarationMstModelLast_Closing_ID.getX_Closing_ID());
            Opening_Declaration_ID = posOpeningDeclarationMstModelLast_Closing_ID.getX_Closing_ID();
        }

        // voucher stays null unless an opening declaration exists and has a collection voucher.
        // The query binds four parameters in this order: the closing voucher ID, this voucher ID,
        // the POS front ID and the base currency ID. Swapping the first two would swap the System
        // and Enter columns. A null ID passes through String.valueOf as the text "null", so its
        // subquery matches only a voucher carrying that text as its ID.
        String voucher = null;
        if(Opening_Declaration_id!=null)
        {
            tbl_pos_collection_voucher_mst.getCollectionVoucherCnt(Opening_Declaration_id);
            POSCollectionVoucherMstModel collectionVoucherMstModel = tbl_pos_collection_voucher_mst.getCollectionVoucherMstModel(Opening_Declaration_id);
            if(collectionVoucherMstModel!=null)
            {
                voucher = collectionVoucherMstModel.getCollection_Voucher_ID();
            }
        }

        // Cash denominations with the counts of the last closing voucher and of the current opening voucher
        Cursor cur = database.rawQuery("select CurrencyDenom." + CLM_CURRENCY_DENOM_ID + ", CurrencyDenom." + CLM_CURRENCY_TYPE + ", CurrencyMst.Currency_Name,  CurrencyMst.Sub_Currency_Name, CurrencyDenom." + CLM_BASE_CURRENCY_ID + ", CurrencyDenom." + CLM_VALUE + ", CurrencyDenom." + CLM_SUB_CURRENCY_VALUE + ", CollectionVoucher.System_Count ,CollectionVoucher.System_Amount, EnterCollectionVoucher.System_Count AS Enter_Count" + ", EnterCollectionVoucher.System_Amount As Enter_Amount, EnterCollectionVoucher.Remarks AS Enter_Remark, 'CASH' As Collection_Type" +
                " FROM tbl_POS_Currency_Mst AS CurrencyMst INNER JOIN " +
                TBL_POS_CURRENCY_DENOM_MST + " AS CurrencyDenom ON CurrencyMst.Currency_ID = CurrencyDenom." + CLM_BASE_CURRENCY_ID +
                " LEFT OUTER JOIN (SELECT VoucherDenom.Currency_Denom_ID,  VoucherDenom.Closing_Currency_Count_Qty AS System_Count, " +
                " VoucherDenom.Closing_Currency_Denom_Balance AS System_Amount FROM " +
                "tbl_POS_Collection_Voucher_Mst AS VoucherMst INNER JOIN " +
                "tbl_POS_Collection_Voucher_Dtl AS VoucherDtl ON VoucherMst.Collection_Voucher_ID = VoucherDtl.Collection_Voucher_ID" +
                " INNER JOIN tbl_POS_Collection_Currency_Denom_Dtl AS VoucherDenom ON VoucherDenom.Collection_Voucher_ID = VoucherDtl.Collection_Voucher_ID AND VoucherDenom.Collection_Voucher_Dtl_ID = VoucherDtl.Collection_Voucher_Dtl_ID" +
                " WHERE VoucherMst.Collection_Voucher_ID = ?" +
                " AND VoucherDtl.Collection_Type = 'CASH') AS CollectionVoucher ON CollectionVoucher.Currency_Denom_ID = CurrencyDenom." + CLM_CURRENCY_DENOM_ID +
                " LEFT OUTER JOIN (SELECT VoucherDenom.Currency_Denom_ID," +
                "VoucherDenom.Closing_Currency_Count_Qty AS System_Count, " +
                "VoucherDenom.Closing_Currency_Denom_Balance AS System_Amount, " +
                "VoucherDenom.Remarks AS Remarks" +
                " FROM tbl_POS_Collection_Voucher_Mst AS VoucherMst INNER JOIN " +
                "tbl_POS_Collection_Voucher_Dtl AS VoucherDtl ON VoucherMst.Collection_Voucher_ID = VoucherDtl.Collection_Voucher_ID" +
                " INNER JOIN tbl_POS_Collection_Currency_Denom_Dtl AS VoucherDenom ON VoucherDenom.Collection_Voucher_ID = VoucherDtl.Collection_Voucher_ID AND VoucherDenom.Collection_Voucher_Dtl_ID = VoucherDtl.Collection_Voucher_Dtl_ID" +
                " WHERE VoucherMst.Collection_Voucher_ID = ?" +
                " AND VoucherDtl.Collection_Type = 'CASH') AS EnterCollectionVoucher ON EnterCollectionVoucher.Currency_Denom_ID = CurrencyDenom." + CLM_CURRENCY_DENOM_ID +
                " WHERE CurrencyDenom." + CLM_CREATEDBY_FRONT_ID + " = ? AND CurrencyDenom." + CLM_BASE_CURRENCY_ID + " = ?",
                new String[]{String.valueOf(Opening_Declaration_ID), String.valueOf(voucher), String.valueOf(posMasterTableModel.getFront_ID()), String.valueOf(Base_Currency_ID)});

        ArrayList<CurrencyDenomMstModel> arrayList = new ArrayList<>();

        // The list is never null; with no denominations for this front and currency it comes back
        // empty.
        L.l("getCurrencyDenomListDeclaration : " + DatabaseUtils.dumpCursorToString(cur));
        if (cur != null && cur.moveToFirst())
            do {

                // Each row maps all thirteen selected columns by name. Collection_Type is the
                // constant 'CASH' from the select list, and getString yields null for the voucher
                // columns wherever an outer join found no match.
                CurrencyDenomMstModel CurrencyDenomMstModel = new CurrencyDenomMstModel();
                CurrencyDenomMstModel.setCurrency_Denom_ID(cur.getString(cur.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
                CurrencyDenomMstModel.setCurrency_Type(cur.getString(cur.getColumnIndex(CLM_CURRENCY_TYPE)));
                CurrencyDenomMstModel.setCurrency_Name(cur.getString(cur.getColumnIndex("Currency_Name")));
                CurrencyDenomMstModel.setSub_Currency_Name(cur.getString(cur.getColumnIndex("Sub_Currency_Name")));
                CurrencyDenomMstModel.setBase_Currency_ID(cur.getInt(cur.getColumnIndex(CLM_BASE_CURRENCY_ID)));
                CurrencyDenomMstModel.setValue(cur.getString(cur.getColumnIndex(CLM_VALUE)));
                CurrencyDenomMstModel.setSub_Currency_Value(cur.getString(cur.getColumnIndex(CLM_SUB_CURRENCY_VALUE)));
                CurrencyDenomMstModel.setSystem_Count(cur.getString(cur.getColumnIndex("System_Count")));
                CurrencyDenomMstModel.setSystem_Amount(cur.getString(cur.getColumnIndex("System_Amount")));
                CurrencyDenomMstModel.setEnter_Count(cur.getString(cur.getColumnIndex("Enter_Count")));
                CurrencyDenomMstModel.setEnter_Amount(cur.getString(cur.getColumnIndex("Enter_Amount")));
                CurrencyDenomMstModel.setEnter_Remark(cur.getString(cur.getColumnIndex("Enter_Remark")));
                CurrencyDenomMstModel.setCollection_Type(cur.getString(cur.getColumnIndex("Collection_Type")));

                arrayList.add(CurrencyDenomMstModel);

            } while (cur.moveToNext());

        cur.close();
        return arrayList;
    }
}
