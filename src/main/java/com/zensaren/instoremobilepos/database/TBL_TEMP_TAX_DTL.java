/*
 * Keeps scratch SQLite tables for tax calculation: Temp_Tax_Dtls holds tax plan detail rows,
 * Temp_Tax_Dtls_Sorted receives the rows that apply to a given bill amount in ascending
 * Tax_Plan_Dtl_ID order, and Temp_Apply_On holds account IDs. open() must run before any other
 * method, because each one uses the database field that open() sets. The create, drop, delete and
 * insert methods log SQL errors and swallow them, while the three getters let them reach the
 * caller. The read methods map rows into TempTaxDtlModel lists, and every query logs the full
 * cursor contents through L.l.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.TempTaxDtlModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_TEMP_TAX_DTL {

    private DatabaseHelper dbHelper;
    /**
     * Null until open() is called. In the try-wrapped methods, a NullPointerException from an
     * unopened instance is caught and logged; in the getters it is thrown to the caller.
     */
    SQLiteDatabase database;

    public TBL_TEMP_TAX_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public static final String TEMP_TAX_DTL_SORTED = "Temp_Tax_Dtls_Sorted";
    public static final String TEMP_APPLYON = "Temp_Apply_On";

    public static final String TEMP_TAX_DTL = "Temp_Tax_Dtls";
    public static final String CLM_TAX_PLAN_DTL_ID = "Tax_Plan_Dtl_ID";
    public static final String CLM_ACCOUNT_ID = "Account_ID";
    public static final String CLM_TAX_EFFECTIVE_ON = "Tax_Effective_On";
    /**
     * InserIntoSortTable compares this column with the literal 'BASICAMT' to decide whether the
     * cost range applies to a row.
     */
    public static final String CLM_TAX_EFFECTIVE_ON_VALUE = "Tax_Effective_On_Value";
    public static final String CLM_TAX_TYPE = "Tax_Type";
    public static final String CLM_TAX_TYPE_VALUE = "Tax_Type_Value";
    public static final String CLM_APPLY_ON = "Apply_On";
    public static final String CLM_TAX_VALUE = "Tax_Value";

    public static final String CLM_BASIC_COST_VALUE = "Basic_Cost_Value";
    /**
     * Basic_Cost_From and Basic_Cost_To form an inclusive range checked against the bill amount,
     * and only for 'BASICAMT' rows.
     */
    public static final String CLM_BASIC_COST_FROM = "Basic_Cost_From";
    public static final String CLM_BASIC_COST_TO = "Basic_Cost_To";
    public static final String CLM_VALUE = "Value";

    public static final String TEMP_APPLYON_SCRIPT = "create table if not exists "+TEMP_APPLYON+" ( "+
            CLM_ACCOUNT_ID+ " Text, "+
            CLM_VALUE+ " real)";

    /**
     * "if not exists" lets CreateTempTaxDtlTable run repeatedly without error and keeps any rows
     * already present.
     */
    public static final String TEMP_TAX_DTL_CREATE_SCRIPT = "create table if not exists "+TEMP_TAX_DTL+" ( "+
            CLM_TAX_PLAN_DTL_ID+ " integer, "+
            CLM_ACCOUNT_ID+ " Text, "+CLM_TAX_EFFECTIVE_ON+ " integer, "+
            CLM_TAX_EFFECTIVE_ON_VALUE+ " Text,"+CLM_TAX_TYPE+" integer, "+
            CLM_TAX_TYPE_VALUE+ " Text, "+CLM_APPLY_ON+" Text,"+
            CLM_TAX_VALUE+ " real,"+
            CLM_BASIC_COST_FROM+ " real, "+
            CLM_BASIC_COST_TO+ " real, "+CLM_BASIC_COST_VALUE + " real, "+
            CLM_VALUE+ " real)";

    /**
     * Must keep the same columns in the same order as Temp_Tax_Dtls, because InserIntoSortTable
     * copies rows with Select * and no column list; a column added to only one table makes that
     * insert fail.
     */
    public static final String TEMP_TAX_DTL_SORTED_CREATE_SCRIPT = "create table if not exists "+TEMP_TAX_DTL_SORTED+" ( "+
            CLM_TAX_PLAN_DTL_ID+ " integer, "+
            CLM_ACCOUNT_ID+ " Text, "+CLM_TAX_EFFECTIVE_ON+ " integer, "+
            CLM_TAX_EFFECTIVE_ON_VALUE+ " Text,"+CLM_TAX_TYPE+" integer, "+
            CLM_TAX_TYPE_VALUE+ " Text, "+CLM_APPLY_ON+" Text,"+
            CLM_TAX_VALUE+ " real,"+
            CLM_BASIC_COST_FROM+ " real, "+
            CLM_BASIC_COST_TO+ " real, "+CLM_BASIC_COST_VALUE + " real, "+
            CLM_VALUE+ " real)";

    /**
     * Creates both tax tables together. An error on the first skips the second, and the final log
     * line is written whether or not creation succeeded.
     */
    public void CreateTempTaxDtlTable(){
        try{
            database.execSQL(TEMP_TAX_DTL_CREATE_SCRIPT);
            database.execSQL(TEMP_TAX_DTL_SORTED_CREATE_SCRIPT);
        }catch(SecurityException exc){
            Log.e("LOG_TAG", exc.toString());
        }catch(Exception exc){
            Log.e("LOG_TAG", exc.toString());
        }
        Log.e("LOG_TAG", "Table Created : "+TEMP_TAX_DTL+" ");

    }

    /**
     * Removes both tables along with their schema, so CreateTempTaxDtlTable has to run again
     * before rows can be inserted or read.
     */
    public void DropTempTaxDtlTable(){
        try{

            database.execSQL("DROP TABLE IF EXISTS "+TEMP_TAX_DTL);
            database.execSQL("DROP TABLE IF EXISTS "+TEMP_TAX_DTL_SORTED);
        }catch(SecurityException exc){
            Log.e("LOG_TAG", exc.toString());
        }catch(Exception exc){
            Log.e("LOG_TAG", exc.toString());
        }
        Log.e("LOG_TAG", "Table drop : "+TEMP_TAX_DTL+" ");
    }

    public void CreateTempApplyOnTable(){
        try{
            database.execSQL(TEMP_APPLYON_SCRIPT);
        }catch(SecurityException exc){
            Log.e("LOG_TAG", exc.toString());
        }catch(Exception exc){
            Log.e("LOG_TAG", exc.toString());
        }
        Log.e("LOG_TAG", "Table Created : "+TEMP_TAX_DTL+" ");

    }

    /**
     * Empties Temp_Apply_On but keeps the table, whereas DropTempTaxDtlTable removes the tax
     * tables entirely.
     */
    public void DeleteTempApplyOnTable(){
        try{

            database.execSQL("DELETE FROM "+TEMP_APPLYON);
        }catch(SecurityException exc){
            Log.e("LOG_TAG", exc.toString());
        }catch(Exception exc){
            Log.e("LOG_TAG", exc.toString());
        }
        Log.e("LOG_TAG", "Table drop : "+TEMP_TAX_DTL+" ");
    }

    /**
     * Appends matching rows and leaves earlier rows in the sorted table, so calling it twice
     * without dropping the tables gives duplicates. A row is copied when its effective-on value is
     * 'BASICAMT' and the amount lies inside its cost range, or when the value is anything else; a
     * null value falls to ELSE 0 and the row is skipped. With billAmount "500", a BASICAMT row
     * with range 0 to 1000 is copied, one with 1000 to 2000 is not, and a non-BASICAMT row is
     * copied whatever the amount.
     */
    public void InserIntoSortTable(String billAmount){
        try{
            // The same amount is bound to both placeholders, one for each bound of the range. The
            // REAL affinity of the range columns makes SQLite compare the bound text as a number,
            // and ORDER BY fixes the insertion order by plan detail ID.
            String qry = "Insert into "+TEMP_TAX_DTL_SORTED+" Select * From "+TEMP_TAX_DTL+" AS TTD Where CASE WHEN " +
                    "TTD."+CLM_TAX_EFFECTIVE_ON_VALUE+"='BASICAMT' AND  ? " +
                    ">=TTD."+CLM_BASIC_COST_FROM+" AND ? " +
                    "<=TTD."+CLM_BASIC_COST_TO+" THEN 1 ELSE " +
                    "CASE WHEN TTD."+CLM_TAX_EFFECTIVE_ON_VALUE+" <> 'BASICAMT' THEN 1 ELSE 0 END END = 1 ORDER BY TTD."+CLM_TAX_PLAN_DTL_ID+" ASC ";
            // the insert runs when the cursor is stepped by the dump
            Cursor cursor = database.rawQuery(qry, new String[]{String.valueOf(billAmount), String.valueOf(billAmount)});
            L.l("InserIntoSortTable : " + DatabaseUtils.dumpCursorToString(cursor));
            cursor.close();
        }catch(SecurityException exc){
            Log.e("LOG_TAG", exc.toString());
        }catch(Exception exc){
            Log.e("LOG_TAG", exc.toString());
        }
        Log.e("LOG_TAG", "Table : Temp Sort inserted   ");
    }

    /**
     * Reads every row of Temp_Tax_Dtls into one model per row; an empty table gives an empty list.
     * The Basic_Cost columns are not transferred to the model.
     */
    public ArrayList<TempTaxDtlModel> getTempTaxDtl() {
        String qry = " SELECT * FROM "+TEMP_TAX_DTL;
        Cursor cursor = database.rawQuery(qry ,null);
        L.l("getTempTaxDtlList : " + DatabaseUtils.dumpCursorToString(cursor));
        ArrayList<TempTaxDtlModel> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                TempTaxDtlModel model = new TempTaxDtlModel();
                model.setTax_Plan_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_DTL_ID)));
                model.setAccount_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_ID)));
                model.setTax_Effective_On(cursor.getInt(cursor.getColumnIndex(CLM_TAX_EFFECTIVE_ON)));
                model.setTax_Effective_On_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_EFFECTIVE_ON_VALUE)));
                model.setTax_Type(cursor.getInt(cursor.getColumnIndex(CLM_TAX_TYPE)));
                model.setTax_Type_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_TYPE_VALUE)));
                model.setApply_On(cursor.getString(cursor.getColumnIndex(CLM_APPLY_ON )));
                model.setAccount_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_ID)));
                model.setTax_Effective_On(cursor.getInt(cursor.getColumnIndex(CLM_TAX_EFFECTIVE_ON)));
                model.setTax_Type(cursor.getInt(cursor.getColumnIndex(CLM_TAX_TYPE)));
                // Tax_Value and Value are REAL columns read with getString, so the model receives
                // their text form.
                model.setTax_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_VALUE)));
                model.setValue(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
                list.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Uses the same mapping as getTempTaxDtl, over the filtered table; this query has no ORDER BY
     * of its own.
     */
    public ArrayList<TempTaxDtlModel> getTempTaxDtlSort() {
        String qry = " SELECT * FROM "+TEMP_TAX_DTL_SORTED;
        Cursor cursor = database.rawQuery(qry ,null);
        L.l("getTempTaxDtlSort : " + DatabaseUtils.dumpCursorToString(cursor));
        ArrayList<TempTaxDtlModel> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                TempTaxDtlModel model = new TempTaxDtlModel();
                model.setTax_Plan_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_DTL_ID)));
                model.setAccount_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_ID)));
                model.setTax_Effective_On(cursor.getInt(cursor.getColumnIndex(CLM_TAX_EFFECTIVE_ON)));
                model.setTax_Effective_On_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_EFFECTIVE_ON_VALUE)));
                model.setTax_Type(cursor.getInt(cursor.getColumnIndex(CLM_TAX_TYPE)));
                model.setTax_Type_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_TYPE_VALUE)));
                model.setApply_On(cursor.getString(cursor.getColumnIndex(CLM_APPLY_ON )));
                model.setAccount_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_ID)));
                model.setTax_Effective_On(cursor.getInt(cursor.getColumnIndex(CLM_TAX_EFFECTIVE_ON)));
                model.setTax_Type(cursor.getInt(cursor.getColumnIndex(CLM_TAX_TYPE)));
                model.setTax_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_VALUE)));
                model.setValue(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
                list.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Adds one row holding only the account ID and leaves Value null. The table has no key, so the
     * same ID can be added more than once, and a null argument is stored as the text "null"
     * through String.valueOf.
     */
    public void insertIntoTempApplyOn(String Account_ID){
        try{
            String qry = "Insert into "+TEMP_APPLYON+" ("+CLM_ACCOUNT_ID+") Values (?)";
            // the insert runs when the cursor is stepped by the dump
            Cursor cursor = database.rawQuery(qry, new String[]{String.valueOf(Account_ID)});
            L.l("insertIntoTempApplyOn : " + DatabaseUtils.dumpCursorToString(cursor));
            cursor.close();
        }catch(SecurityException exc){
            Log.e("LOG_TAG", exc.toString());
        }catch(Exception exc){
            Log.e("LOG_TAG", exc.toString());
        }
        Log.e("LOG_TAG", "Table : Temp Sort inserted   ");
    }

    /**
     * Writes the table contents to the log and returns a new empty list; no rows are mapped into
     * models.
     */
    public ArrayList<TempTaxDtlModel> getTempApplyOn() {
        String qry = " SELECT * FROM "+TEMP_APPLYON;
        Cursor cursor = database.rawQuery(qry ,null);
        L.l("getTempApplyOn : " + DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();
        return new ArrayList<>();
    }
}
