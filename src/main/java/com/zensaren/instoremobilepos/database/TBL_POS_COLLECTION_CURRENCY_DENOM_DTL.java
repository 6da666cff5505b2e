/*
 * Stores per-denomination cash counts for POS collection vouchers and declarations.
 * SaveToCollectionCurrencyDenomDtl writes one row for each entry of a denomination list and stores
 * DEPOSIT and RETURN counts as negatives. Each row also gets a closing count and a balance equal
 * to that count times the denomination value. Rows are numbered through
 * getMaxCollectionCurrency_Denom_ID within their voucher and voucher-detail pair. The constructor
 * reads the POS master record once, and its POS_ID goes into every row. The handle is set only by
 * open(), which must come before any save or read.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CurrencyDenomMstModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_POS_COLLECTION_CURRENCY_DENOM_DTL {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    TBL_POS_MST tbl_pos_mst;
    /**
     * Loaded once in the constructor; every row saved by this instance takes its POS_ID from it,
     * so later changes to the POS master are not picked up.
     */
    POSMasterTableModel posMasterTableModel;

    //region tbl_POS_Collection_Currency_DenomTable
    public static final String TBL_POS_COLLECTION_CURRENCY_DENOM_DTL = "tbl_POS_Collection_Currency_Denom_Dtl";

    //Clm_Start
    public static final String CLM_COLLECTION_CURRENCY_DENOM_ID = "Collection_Currency_Denom_ID";
    /**
     * Together with Collection_Voucher_ID and Collection_Currency_Denom_ID, this column forms the
     * composite primary key in the create script. The denomination row ID therefore only has to be
     * unique within one voucher and detail pair.
     */
    public static final String CLM_COLLECTION_VOUCHER_DTL_ID = "Collection_Voucher_Dtl_ID";
    public static final String CLM_COLLECTION_VOUCHER_ID = "Collection_Voucher_ID";
    public static final String CLM_OPENING_DECLARATION_ID = "Opening_Declaration_ID";
    public static final String CLM_DECLARATION_SRNO = "Declaration_SrNo";
    public static final String CLM_POS_ID = "POS_ID";
    public static final String CLM_CASH_TYPE = "Cash_Type";
    public static final String CLM_REMARKS = "Remarks";
    public static final String CLM_CURRENCY_DENOM_ID = "Currency_Denom_ID";
    public static final String CLM_CURRENCY_ID = "Currency_ID";
    /**
     * Value of one unit of the denomination; multiplied by the closing count to give
     * Closing_Currency_Denom_Balance.
     */
    public static final String CLM_CURRENCY_DENOM_EACH_VALUE = "Currency_Denom_Each_Value";
    public static final String CLM_OPENING_CURRENCY_COUNT_QTY = "Opening_Currency_Count_Qty";
    /**
     * Signed count for this movement: negated for the DEPOSIT and RETURN cash types, and kept as
     * entered for any other type.
     */
    public static final String CLM_CURRENCY_DENOM_COUNT_QTY = "Currency_Denom_Count_Qty";
    public static final String CLM_CLOSING_CURRENCY_COUNT_QTY = "Closing_Currency_Count_Qty";
    public static final String CLM_CLOSING_CURRENCY_DENOM_BALANCE = "Closing_Currency_Denom_Balance";

    //Clm_End
    public static final String TBL_POS_COLLECTION_CURRENCY_DENOM_DTL_CREATE_SCRIPT = "create table "
            + TBL_POS_COLLECTION_CURRENCY_DENOM_DTL
            + " ( "
            + CLM_COLLECTION_CURRENCY_DENOM_ID + " integer, "
            + CLM_COLLECTION_VOUCHER_DTL_ID + " integer, "
            + CLM_COLLECTION_VOUCHER_ID + " Text , "
            + CLM_OPENING_DECLARATION_ID + " Text, "
            + CLM_DECLARATION_SRNO + " integer, "
            + CLM_POS_ID + " integer, "
            + CLM_CASH_TYPE + " Text, "
            + CLM_REMARKS + " Text,"
            + CLM_CURRENCY_DENOM_ID + " Text,"
            + CLM_CURRENCY_ID + " integer,"
            + CLM_CURRENCY_DENOM_EACH_VALUE + " real,"
            + CLM_OPENING_CURRENCY_COUNT_QTY + " real,"
            + CLM_CURRENCY_DENOM_COUNT_QTY + " real,"
            + CLM_CLOSING_CURRENCY_COUNT_QTY + " real,"
            + CLM_CLOSING_CURRENCY_DENOM_BALANCE + " real,"
            + "PRIMARY KEY ("
            + CLM_COLLECTION_CURRENCY_DENOM_ID + ","
            + CLM_COLLECTION_VOUCHER_DTL_ID + ","
            + CLM_COLLECTION_VOUCHER_ID + ")"
            + ")";


    //endregion

    public TBL_POS_COLLECTION_CURRENCY_DENOM_DTL(Context context) {
        // The POS master is opened and read here, before this table's own open(), because its
        // model is needed for every insert.
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_pos_mst = new TBL_POS_MST(context);
        try {
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

    }

    /**
     * Must be called before SaveToCollectionCurrencyDenomDtl or getCollectionCurrencyDenomDtl,
     * which use the handle without a null check.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }


//region SaveToCollectionCurrencyDenomDtl

    public void SaveToCollectionCurrencyDenomDtl(String strDeclarationType, String strCashType, String strOpeningDeclarationId, String sourcerow_collection_voucher_id, int sourcerow_collection_voucher_dtl_id, int DeclarationSrNo, ArrayList<CurrencyDenomMstModel> currencyDenomMstModelArrayList) {
        // Each list entry yields one inserted row; an empty list writes nothing.
        for (int index = 0; index < currencyDenomMstModelArrayList.size(); index++) {
            Float Opening_Currency_Count_Qty = 0f;
            Float Closing_Currency_Count_Qty = 0f;
            if ((strDeclarationType.toUpperCase().equals("OPENING DECLARATION")) && !(strDeclarationType.toUpperCase().equals("X CLOSING")) && !(strDeclarationType.toUpperCase().equals("Z CLOSING"))) {
                //Get Opening_Currency_Count_Qty
                String opening_Currency_Count_Qty_QUERY = "SELECT Opening_Currency_Count_Qty = CASE WHEN Closing_Currency_Count_Qty = NULL THEN 0 ELSE Closing_Currency_Count_Qty END FROM " + TBL_POS_COLLECTION_CURRENCY_DENOM_DTL + " WHERE "
                        + CLM_OPENING_DECLARATION_ID + " = ?"
                        + " AND " + CLM_CURRENCY_DENOM_ID + " = ?"
                        + " AND " + CLM_DECLARATION_SRNO + " = ( " +
                        "SELECT MAX( " + CLM_DECLARATION_SRNO + " ) From " + TBL_POS_COLLECTION_CURRENCY_DENOM_DTL + " WHERE "
                        + CLM_OPENING_DECLARATION_ID + " = ? "
                        + "AND " + CLM_CURRENCY_DENOM_ID + " = ?)";
                String[] openingArgs = new String[]{
                        String.valueOf(strOpeningDeclarationId),
                        String.valueOf(currencyDenomMstModelArrayList.get(index).getCurrency_Denom_ID()),
                        String.valueOf(strOpeningDeclarationId),
                        String.valueOf(currencyDenomMstModelArrayList.get(index).getCurrency_Denom_ID())};

                Cursor cursor = database.rawQuery(opening_Currency_Count_Qty_QUERY, openingArgs);
                L.l("get Opening_Currency_Count_Qty : " + DatabaseUtils.dumpCursorToString(cursor));
                cursor.close();
                L.l("Opening_Currency_Count_Qty : " + Opening_Currency_Count_Qty);
            }

            // Deposits and returns are stored as negative counts. The caller's model keeps its
            // own sign, so a list saved a second time is negated the same way.
            String Currency_Denom_Count_Qty = currencyDenomMstModelArrayList.get(index).getQty();
            // The cash type goes through toUpperCase, so "deposit" or "Return" also flip the sign.
            // getQty must parse as a float here and at the closing step, otherwise
            // NumberFormatException stops the loop after earlier entries were already written.
            if (strCashType.toUpperCase().equals("DEPOSIT") || strCashType.toUpperCase().equals("RETURN")) {
                Float qty = Float.valueOf(currencyDenomMstModelArrayList.get(index).getQty());
                qty = -qty;
                Currency_Denom_Count_Qty = String.valueOf(qty);
            }

            // The closing count is the opening count plus the signed quantity.
            Closing_Currency_Count_Qty = Opening_Currency_Count_Qty + Float.parseFloat(Currency_Denom_Count_Qty);
            L.l("Closing_Currency_Count_Qty : " + Closing_Currency_Count_Qty);
            int Collection_Currency_Denom_ID_Final = 0;
            // Looked up again for each entry, so it sees the rows written for earlier entries of
            // the same list and voucher pair.
            int Collection_Currency_Denom_ID_strMaxid = getMaxCollectionCurrency_Denom_ID(sourcerow_collection_voucher_id, sourcerow_collection_voucher_dtl_id);
            L.l("strMaxid : " + Collection_Currency_Denom_ID_strMaxid);

            // The next ID is one past the highest in use for this voucher pair. With none stored,
            // max is 0 and the first row gets 1; with IDs 1 and 2 stored, the next is 3.
            Collection_Currency_Denom_ID_Final = Collection_Currency_Denom_ID_strMaxid + 1;
            L.l("strMaxid final Collection_Currency_Denom_ID : " + Collection_Currency_Denom_ID_Final);

            // Example with the opening count at 0: a DEPOSIT of qty "3" in a denomination of value
            // "500" gives count -3.0, closing count -3.0 and balance -1500.0. The first fourteen
            // columns are bound as string arguments, while the balance is computed in Java and
            // concatenated into the SQL text as a float literal.
            String query = "INSERT INTO " + TBL_POS_COLLECTION_CURRENCY_DENOM_DTL + " (" + CLM_COLLECTION_CURRENCY_DENOM_ID + ", "
                    + CLM_COLLECTION_VOUCHER_DTL_ID + ", "
                    + CLM_COLLECTION_VOUCHER_ID + ", "
                    + CLM_OPENING_DECLARATION_ID + ", "
                    + CLM_DECLARATION_SRNO + ", "
                    + CLM_POS_ID + ", "
                    + CLM_CASH_TYPE + ", "
                    + CLM_REMARKS + ", "
                    + CLM_CURRENCY_DENOM_ID + ","
                    + CLM_CURRENCY_ID + ","
                    + CLM_CURRENCY_DENOM_EACH_VALUE + ","
                    + CLM_OPENING_CURRENCY_COUNT_QTY + ","
                    + CLM_CURRENCY_DENOM_COUNT_QTY + ","
                    + CLM_CLOSING_CURRENCY_COUNT_QTY + ","
                    + CLM_CLOSING_CURRENCY_DENOM_BALANCE + ") "
                    + "Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                    + (Closing_Currency_Count_Qty * Float.parseFloat(currencyDenomMstModelArrayList.get(index).getValue()))
                    + ")";
            // Order must match the fourteen placeholders in the column list above; POS_ID comes
            // from the master model read in the constructor.
            String[] insertArgs = new String[]{
                    String.valueOf(Collection_Currency_Denom_ID_Final),
                    String.valueOf(sourcerow_collection_voucher_dtl_id),
                    String.valueOf(sourcerow_collection_voucher_id),
                    String.valueOf(strOpeningDeclarationId),
                    String.valueOf(DeclarationSrNo),
                    String.valueOf(posMasterTableModel.getPOS_ID()),
                    String.valueOf(strCashType),
                    String.valueOf(currencyDenomMstModelArrayList.get(index).getEnter_Remark()),
                    String.valueOf(currencyDenomMstModelArrayList.get(index).getCurrency_Denom_ID()),
                    String.valueOf(currencyDenomMstModelArrayList.get(index).getBase_Currency_ID()),
                    String.valueOf(currencyDenomMstModelArrayList.get(index).getValue()),
                    String.valueOf(Opening_Currency_Count_Qty),
                    String.valueOf(Currency_Denom_Count_Qty),
                    String.valueOf(Closing_Currency_Count_Qty)};

            Cursor cursor = database.rawQuery(query, insertArgs);
            L.l("SaveToCollectionCurrencyDenomDtl : " + DatabaseUtils.dumpCursorToString(cursor));
            cursor.close();
        }


    }

    /**
     * Returns the largest Collection_Currency_Denom_ID stored for the given voucher and detail, or
     * 0 when none exist. IDs are read as strings, parsed, and scanned in Java for the maximum.
     */
    private int getMaxCollectionCurrency_Denom_ID(String sourcerow_collection_voucher_id, int sourcerow_collection_voucher_dtl_id) {
        Cursor cursor = database.rawQuery("select Collection_Currency_Denom_ID from tbl_POS_Collection_Currency_Denom_Dtl where Collection_Voucher_ID = ? AND Collection_Voucher_Dtl_ID = ?",
                new String[]{String.valueOf(sourcerow_collection_voucher_id), String.valueOf(sourcerow_collection_voucher_dtl_id)});

        ArrayList<Integer> countList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String count = cursor.getString(cursor.getColumnIndex("Collection_Currency_Denom_ID"));
                    countList.add(Integer.parseInt(count));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        int max = 0;
        // An empty list leaves max at 0, which the caller turns into ID 1.
        if (countList.size() != 0) {
            max = countList.get(0);
            for (int i = 1; i < countList.size(); i++) {
                if (countList.get(i) > max) {
                    max = countList.get(i);
                }
            }
        }
        //Return max value. Which is id to use to uniquely identify.

        L.l("max new  :" + max);

        return (max);
    }
//endregion

    public void getCollectionCurrencyDenomDtl() {
        // Only logs the full table; nothing is returned to the caller.
        Cursor cursor = database.rawQuery("select * from tbl_POS_Collection_Currency_Denom_Dtl", null);
        L.l("getCollectionCurrencyDenomDtl : " + DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();

    }
}
