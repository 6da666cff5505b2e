/*
 * Records opening declarations for a point of sale in a local SQLite table and links them to the
 * POS master row and to collection vouchers. The constructor opens the POS master and collection
 * voucher tables and caches the POS row once. Add mode builds a new declaration ID from that row's
 * four short codes, "ODE" and the next number, inserts the declaration with empty closing fields,
 * saves its vouchers through TBL_POS_COLLECTION_VOUCHER_MST and, when asked, stamps the ID into
 * the POS master row. Modify mode deletes the vouchers of an existing declaration and saves them
 * again. Lookups find the open declaration for a POS and user, or the most recent closing ID, and
 * all of them need open() first.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CurrencyDenomMstModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.POSOpeningDeclarationMstModel;
import com.zensaren.instoremobilepos.model.PaymentTypeMstModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_POS_OPENING_DECLARATION_MST {

    /***Opening declaration table name***/
    public static final String TBL_POS_OPENING_DECLARATION_MST = "tbl_POS_Opening_Declaration_Mst";

    /***table's column***/
    public static final String CLM_OPENING_DECLARATION_ID= "Opening_Declaration_ID";
    public static final String CLM_POS_ID = "POS_ID";
    public static final String CLM_OPENING_DECLARATION_DT = "Opening_Declaration_DT";
    public static final String CLM_X_CLOSSING_ID= "X_Closing_ID";
    public static final String CLM_X_CLOSSING_DT= "X_Closing_DT";
    public static final String CLM_Z_CLOSSING_ID= "Z_Closing_ID";
    public static final String CLM_Z_CLOSSING_DT= "Z_Closing_DT";
    public static final String CLM_CREATEDBY_COMPANY_ID="CreatedBy_Company_ID";
    public static final String CLM_CREATEDBY_BRANCH_ID="CreatedBy_Branch_ID";
    public static final String CLM_CREATEDBY_OUTLET_ID="CreatedBy_Outlet_ID";
    public static final String CLM_CREATEDBY_FRONT_ID="CreatedBy_Front_ID";
    public static final String CLM_CREATEDBY_POS_ID="CreatedBy_POS_ID";
    public static final String CLM_CREATEDBY_USER_ID="CreatedBy_User_ID";
    public static final String CLM_CREATED_DATE="Created_Date";
    public static final String CLM_MODIFIEDBY_USER_ID="ModifiedBy_User_ID";
    public static final String CLM_MODIFIED_DATE="Modified_Date";

    private DatabaseHelper dbHelper;
    /**
     * Null until open() runs; every method here uses it.
     */
    private SQLiteDatabase database;
    TBL_POS_MST tbl_pos_mst;
    /**
     * Read once in the constructor through the plain getPOSTBL, so the preference overrides do not
     * apply, and later POS master changes, including the update made in add mode, are not seen by
     * this object.
     */
    POSMasterTableModel posMasterTableModel;
    /**
     * Supplies the user ID written as the declaration's creator.
     */
    PrefManager prefManager;
    /**
     * Opened in the constructor; it receives the voucher details of each saved declaration.
     */
    TBL_POS_COLLECTION_VOUCHER_MST tbl_pos_collection_voucher_mst;
    /**
     * A row whose X and Z closing IDs are both NULL counts as an open declaration for the lookups
     * below.
     */
    public static final String TBL_POS_OPENING_DECLARATION_MST_CREATE_SCRIPT  =
            "create table " + TBL_POS_OPENING_DECLARATION_MST + " ( "
                    + CLM_OPENING_DECLARATION_ID + " Text primary key, "
                    + CLM_POS_ID + " integer , "
                    + CLM_OPENING_DECLARATION_DT+ " integer, "
                    + CLM_X_CLOSSING_ID + " Text, "
                    + CLM_X_CLOSSING_DT + " integer, "
                    + CLM_Z_CLOSSING_ID + " Text, "
                    + CLM_Z_CLOSSING_DT + " integer, "
                    + CLM_CREATEDBY_COMPANY_ID + " integer,"
                    + CLM_CREATEDBY_BRANCH_ID + " integer,"
                    + CLM_CREATEDBY_OUTLET_ID + " integer,"
                    + CLM_CREATEDBY_FRONT_ID + " integer,"
                    + CLM_CREATEDBY_POS_ID + " integer,"
                    + CLM_CREATEDBY_USER_ID + " Text,"
                    + CLM_CREATED_DATE + " integer,"
                    + CLM_MODIFIEDBY_USER_ID + " Text,"
                    + CLM_MODIFIED_DATE + " integer )";

    /**
     * An SQLException from opening the other tables is only printed, and the POS row is still read
     * afterwards.
     */
    public TBL_POS_OPENING_DECLARATION_MST(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_pos_mst = new TBL_POS_MST(context);
        tbl_pos_collection_voucher_mst = new TBL_POS_COLLECTION_VOUCHER_MST(context);
        try {
            tbl_pos_mst.open();
            tbl_pos_collection_voucher_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();
        prefManager = new PrefManager(context);
    }

    /**
     * Use to open database.
     *
     * @throws SQLException
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Use to close database.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Returns a model with only the declaration ID set, or null when this POS and user have no
     * declaration lacking both closing IDs. When several are open, the query has no ORDER BY, so
     * whichever row SQLite returns first is used.
     */
    public POSOpeningDeclarationMstModel getOpeningDeclarationMstModel(int posID,String userID)
    {
        POSOpeningDeclarationMstModel posOpeningDeclarationMstModel = null;
        String selectQuery = "select "+ CLM_OPENING_DECLARATION_ID +" from " + TBL_POS_OPENING_DECLARATION_MST +
                " WHERE "+CLM_POS_ID+" = ? AND "+CLM_CREATEDBY_USER_ID+" = ? AND "
                +CLM_X_CLOSSING_ID+" IS NULL AND "+CLM_Z_CLOSSING_ID+" IS NULL ";
        Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(posID), String.valueOf(userID)});
        L.l("getOpeningDeclarationMstModel : "+DatabaseUtils.dumpCursorToString(c));
        if (c != null && c.moveToFirst()) {
            posOpeningDeclarationMstModel = new POSOpeningDeclarationMstModel();
            posOpeningDeclarationMstModel.setOpening_Declaration_ID(c.getString(c.getColumnIndex(CLM_OPENING_DECLARATION_ID)));
            c.moveToNext();
        }
        if (c != null) c.close();

        return posOpeningDeclarationMstModel;
    }

    /**
     * Returns the closing ID of this POS and user's most recently closed declaration, using the X
     * ID when present and otherwise the Z ID, or null when none has been closed.
     */
    public POSOpeningDeclarationMstModel getOpeningDeclarationMstModelLast_Closing_ID(int posID,String userID)
    {
        POSOpeningDeclarationMstModel posOpeningDeclarationMstModel = null;
        // Closing dates are stored as dd-MM-yyyy HH:mm:ss; they sort as yyyyMMdd HH:mm:ss.
        String strClosingDt = "CASE WHEN +"+CLM_X_CLOSSING_DT+
                " IS NULL"+" THEN "+CLM_Z_CLOSSING_DT+
                " ELSE "+CLM_X_CLOSSING_DT+" END";
        // The CASE result is aliased X_Closing_ID, the same name as CLM_X_CLOSSING_ID, so the
        // getColumnIndex below finds it and renaming either side breaks the read. The ordering
        // date is chosen on its own terms: the X date when set, else the Z date.
        String selectQuery = "select CASE WHEN "+CLM_X_CLOSSING_ID+" IS NULL "+" THEN "+CLM_Z_CLOSSING_ID+
                " ELSE "+CLM_X_CLOSSING_ID+" END AS X_Closing_ID FROM "+TBL_POS_OPENING_DECLARATION_MST+
                " WHERE "+CLM_POS_ID+" = ? AND "+CLM_CREATEDBY_USER_ID+
                " = ? AND CASE WHEN "+CLM_X_CLOSSING_ID+" IS NULL "+" THEN "+
                CLM_Z_CLOSSING_ID+" ELSE "+CLM_X_CLOSSING_ID+
                " END IS NOT NULL "+" ORDER BY substr("+strClosingDt+",7,4)||substr("+strClosingDt+",4,2)"+
                "||substr("+strClosingDt+",1,2)||substr("+strClosingDt+",12) DESC LIMIT 1";

        Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(posID), String.valueOf(userID)});
        L.l("getOpeningDeclarationMstModelLast_Closing_ID : "+DatabaseUtils.dumpCursorToString(c));
        if (c.moveToFirst()) {

            posOpeningDeclarationMstModel = new POSOpeningDeclarationMstModel();
            // This field may therefore hold a Z closing ID.
            posOpeningDeclarationMstModel.setX_Closing_ID(c.getString(c.getColumnIndex(CLM_X_CLOSSING_ID)));
            c.moveToNext();
        }
        c.close();

        return posOpeningDeclarationMstModel;
    }

    /**
     * Mode "A" creates a declaration and ignores Opening_Declaration_ID; mode "M" rewrites the
     * vouchers of Opening_Declaration_ID and ignores opening_declaration_dt_exists; any other mode
     * writes nothing. Every mode ends by logging the voucher table.
     */
    public void SaveToOpeningDeclarationMst(String strMode, int opening_declaration_dt_exists, String Opening_Declaration_ID, String Choose_Date,
                                            String giv_remarks,
                                            ArrayList<PaymentTypeMstModel> arrayList_paymenttype, ArrayList<CurrencyDenomMstModel> arrayList_currency)
    {
        L.l("strMode : " + strMode);

        if (strMode.equals("A")) {

            // Maximum over all stored declarations, not limited to this POS or to this short-code
            // prefix.
            int ownID = getMaxOpening_Declaration_ID();

            // getMaxOpening_Declaration_ID reads the number after the last "ODE". Example: codes
            // "AAA", "BBB", "CCC", "DDD" give "AAABBBCCCDDDODE". With a current maximum of 7, the
            // new ID is "AAABBBCCCDDDODE8".
            String str_openingdeclaration_ID = posMasterTableModel.getCompany_Short_Code() + posMasterTableModel.getBranch_Short_Code()+ posMasterTableModel.getOutlet_Short_Code() + posMasterTableModel.getFront_Short_Code()+"ODE";

            if (ownID == 0) {
                str_openingdeclaration_ID = str_openingdeclaration_ID + "1";
            } else {
                str_openingdeclaration_ID = str_openingdeclaration_ID + (ownID+1);
            }

            L.l("SaveToOpeningDeclarationMst Opening_Declaration_ID : " + str_openingdeclaration_ID);
            // The four closing columns are fixed to NULL so the new row counts as open for
            // getOpeningDeclarationMstModel.
            String opening_declaration_mst = "INSERT INTO " + TBL_POS_OPENING_DECLARATION_MST +
                    " ("
                    + CLM_OPENING_DECLARATION_ID + ", "
                    + CLM_POS_ID + ", "
                    + CLM_OPENING_DECLARATION_DT + ", "
                    + CLM_X_CLOSSING_ID + ", "
                    + CLM_X_CLOSSING_DT + ", "
                    + CLM_Z_CLOSSING_ID + ", "
                    + CLM_Z_CLOSSING_DT + ", "
                    + CLM_CREATEDBY_COMPANY_ID + ","
                    + CLM_CREATEDBY_BRANCH_ID + ","
                    + CLM_CREATEDBY_OUTLET_ID + ","
                    + CLM_CREATEDBY_FRONT_ID + ","
                    + CLM_CREATEDBY_POS_ID + ","
                    + CLM_CREATEDBY_USER_ID + ","
                    + CLM_CREATED_DATE + ")"
                    + " Values " + "("
                    + "?,?,?,"
                    + "NULL,NULL,NULL,NULL,"
                    + "?,?,?,?,?,?,?)";

            // Order must match the placeholders: ID, POS, declaration date, then the seven creator
            // columns. The POS ID fills both POS_ID and CreatedBy_POS_ID, and the current date and
            // time are fetched twice, so the two stamps can differ if the clock ticks between
            // calls.
            String[] opening_declaration_args = new String[]{
                    String.valueOf(str_openingdeclaration_ID),
                    String.valueOf(posMasterTableModel.getPOS_ID()),
                    String.valueOf(ConstantClass.getInviceCurrentDateTime()),
                    String.valueOf(posMasterTableModel.getCompany_ID()),
                    String.valueOf(posMasterTableModel.getBranch_ID()),
                    String.valueOf(posMasterTableModel.getOutlet_ID()),
                    String.valueOf(posMasterTableModel.getFront_ID()),
                    String.valueOf(posMasterTableModel.getPOS_ID()),
                    String.valueOf(prefManager.getUserId()),
                    String.valueOf(ConstantClass.getInviceCurrentDateTime())};

            // the statement runs when the cursor is read by dumpCursorToString
            Cursor cursor_opening_date = database.rawQuery(opening_declaration_mst, opening_declaration_args);
            L.l("SaveToOpeningDeclarationMst : " + DatabaseUtils.dumpCursorToString(cursor_opening_date));
            cursor_opening_date.close();

            // Runs after the declaration row is inserted and receives its new ID.
            tbl_pos_collection_voucher_mst.SaveToCollectionVoucherMst(Choose_Date, giv_remarks,"",
                                                                        str_openingdeclaration_ID,arrayList_paymenttype,
                                                                        arrayList_currency);

            /***update opening Declaration ID in POStbl Point Of sales***/
            if (opening_declaration_dt_exists == 0)
            {
                String posupdate = "UPDATE " +TBL_POS_MST.TBL_POS_MST+
                        " SET "+TBL_POS_MST.CLM_CURRENT_DECLARATION_ID+" = ?, "
                        +TBL_POS_MST.CLM_CURRENT_DECLARATION_DT+" = ?"+
                        " WHERE "+TBL_POS_MST.CLM_POS_ID+" = ?";
                // Executed like the insert, by reading the returned cursor in the dump below.
                Cursor Cursor_updatepos = database.rawQuery(posupdate, new String[]{
                        String.valueOf(str_openingdeclaration_ID),
                        String.valueOf(ConstantClass.getInviceCurrentDateTime()),
                        String.valueOf(posMasterTableModel.getPOS_ID())});
                L.l("SaveToPOSMst : "+DatabaseUtils.dumpCursorToString(Cursor_updatepos));
                Cursor_updatepos.close();
            }

        }
        else if (strMode.equals("M")) {

            // The two detail tables are cleared before the voucher master, all matched on
            // Opening_Declaration_ID; the declaration row itself is kept.
            database.delete("tbl_POS_Collection_Currency_Denom_Dtl",
                    "Opening_Declaration_ID=?", new String[]{String.valueOf(Opening_Declaration_ID)});
            database.delete("tbl_POS_Collection_Voucher_Dtl",
                    "Opening_Declaration_ID=?", new String[]{String.valueOf(Opening_Declaration_ID)});
            database.delete("tbl_POS_Collection_Voucher_Mst",
                    "Opening_Declaration_ID=?", new String[]{String.valueOf(Opening_Declaration_ID)});


            // Saves the submitted vouchers again under the same ID, so this mode replaces the old
            // vouchers rather than merging with them.
            tbl_pos_collection_voucher_mst.SaveToCollectionVoucherMst(Choose_Date, giv_remarks,"",
                    Opening_Declaration_ID,arrayList_paymenttype,
                    arrayList_currency);

        }

        // Called for every mode, including one that matched neither branch.
        tbl_pos_collection_voucher_mst.getCollectionVoucherMst();

    }

    /**
     * Returns the highest numeric suffix over all declaration IDs in the table, whatever the POS
     * or user, or 0 when the table is empty. The comparison is numeric, so "…ODE10" beats "…ODE9".
     * A non-numeric suffix after the last "ODE" throws NumberFormatException. Example:
     * "AAABBBCCCDDDODE12" yields 12.
     */
    private int getMaxOpening_Declaration_ID() {

        String selectQueryLastID = "SELECT " + CLM_OPENING_DECLARATION_ID + " from " + TBL_POS_OPENING_DECLARATION_MST;

        Cursor cursor = database.rawQuery(selectQueryLastID, null);
        ArrayList<Integer> idNumbers = new ArrayList<>();

        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {

                String declarationId = cursor.getString(cursor.getColumnIndex(CLM_OPENING_DECLARATION_ID));
                L.l("strid for MaxOrdNo " + declarationId);
                // the numeric part follows the last "ODE"
                String idSuffix = declarationId.substring(declarationId.lastIndexOf("ODE") + 3);
                L.l("strid for MaxOrdNo substring " + idSuffix);
                idNumbers.add(Integer.parseInt(idSuffix));
            } while (cursor.moveToNext());
        }
        } finally {
            // The finally block closes the cursor even when parseInt throws.
            if (cursor != null) cursor.close();
        }


        int max=0;
        if (idNumbers.size() != 0) {
            max = idNumbers.get(0);

            for (int i = 1; i < idNumbers.size(); i++) {
                if (idNumbers.get(i) > max) {
                    max = idNumbers.get(i);
                }
            }
        }
        L.l("max new  :" + max);

        return max;

    }

    /**
     * Only logs every row of the table; it returns nothing and changes nothing.
     */
    public void getOpeningDeclarationMst()
    {
        String selectQuery = "select * from " + TBL_POS_OPENING_DECLARATION_MST;
        Cursor cursor = database.rawQuery(selectQuery, null);
        L.l("getOpeningDeclarationMst : " +DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();
    }

}
