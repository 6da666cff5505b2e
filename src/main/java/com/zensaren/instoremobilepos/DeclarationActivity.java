/*
 * Lets a cashier enter cash per payment type and count currency denominations on four tabs:
 * opening declaration, deposit, X closing and Z closing. init() picks one path from PrefManager's
 * Is_Online value. With "ONLINE" it fetches payment types and denominations from the server, keeps
 * them in temp SQLite tables and posts the declaration as JSON. With any other value it reads
 * local master tables and saves through TBL_POS_OPENING_DECLARATION_MST. On both paths a
 * denomination adapter keeps fltDenomCashAmt current as counts change, and Add copies that total
 * into the row at row_Selected_position. init() runs before the tab listeners, which reload data
 * for each tab.
 */
package com.zensaren.instoremobilepos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zensaren.instoremobilepos.database.Declaration.TBL_TEMP_POS_CURRENCY_DENOM_MST_ONLINE;
import com.zensaren.instoremobilepos.database.TBL_POS_CLOSSING_SETTINGS;
import com.zensaren.instoremobilepos.database.TBL_POS_COLLECTION_VOUCHER_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_CURRENCY_DENOM_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_OPENING_DECLARATION_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_PAYMENT_TYPE_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_CURRENCY_DENOM_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_PAYMENT_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_PAYMENT_TYPE_MST;
import com.zensaren.instoremobilepos.extra.AlertDialogClass;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.JSONParser;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CurrencyDenom;
import com.zensaren.instoremobilepos.model.CurrencyDenomMstModel;
import com.zensaren.instoremobilepos.model.POSClosingSettingsModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.POSOpeningDeclarationMstModel;
import com.zensaren.instoremobilepos.model.PaymentTypeList;
import com.zensaren.instoremobilepos.model.PaymentTypeMstModel;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeclarationActivity extends AppCompatActivity {
    Toolbar toolbar;
    TabLayout tabLayout;
    TextView tvLable, tvUsernameLoginDeclartion, tvCashDenomQty, tvCashDenomAmt, tvCashDeclAmt;
    Button btnAddDeclaration, btnSaveDeclaration, btnClearDeclaration;
    RecyclerView recycler_view_cash_declration, recycler_view_cash_denomination;

    /**
     * The first two adapters serve the offline path. The online path uses
     * AdapterCashDenominationOnline together with adapterPaymentTypeList.
     */
    AdapterCashDeclration adapterCashDeclration;
    AdapterCashDenomination adapterCashDenomination;
    AdapterCashDenominationOnline adapterCashDenominationOnline;

    /*OFFLINE*/
    TBL_POS_PAYMENT_TYPE_MST tbl_pos_payment_type_mst;
    /**
     * Offline tables. init() creates and opens them together only when the mode is not ONLINE, so
     * they stay null on the online path.
     */
    TBL_POS_CURRENCY_DENOM_MST tbl_pos_currency_denom_mst;
    TBL_TEMP_POS_CURRENCY_DENOM_MST tbl_temp_pos_currency_denom_mst;
    TBL_TEMP_POS_PAYMENT_TYPE_MST tbl_temp_pos_payment_type_mst;
    TBL_POS_OPENING_DECLARATION_MST tbl_pos_opening_declaration_mst;
    TBL_POS_COLLECTION_VOUCHER_MST tbl_pos_collection_voucher_mst;
    TBL_POS_CLOSSING_SETTINGS tbl_pos_clossing_settings;
    TBL_POS_MST tbl_pos_mst;
    /*ONLINE*/
    TBL_TEMP_POS_PAYMENT_MST tbl_temp_pos_payment_mst;
    /**
     * Online temp tables. init() creates them only on the ONLINE path and keeps the same instances
     * when Clear runs init() again.
     */
    TBL_TEMP_POS_CURRENCY_DENOM_MST_ONLINE tbl_temp_pos_currency_denom_mst_online;

    /**
     * Offline rows. paymentTypeList is what AdapterCashDeclration shows and what Save filters;
     * paymentTypeListTemp holds rows read back from the temp payment type table.
     */
    ArrayList<PaymentTypeMstModel> paymentTypeList, paymentTypeListTemp;
    /**
     * Offline denominations. currencyDenomList1 is the on-screen list for the selected currency,
     * whose counts Add writes to the temp table; currencyDenomListTemp1 holds those saved counts
     * when the list is reloaded.
     */
    ArrayList<CurrencyDenomMstModel> currencyDenomList1, currencyDenomListTemp1;
    POSClosingSettingsModel posClosingSettingsModel;
    POSMasterTableModel posMasterTableModel;

    /**
     * Payment type ID of the selected row. The "-1" default lasts only until an adapter
     * constructor takes row 0's ID. Add copies the denomination total only while this matches the
     * row at row_Selected_position.
     */
    String row_paymentType_id = "-1";
    /**
     * Currency of the selected row, used to load its denominations. It stays empty until a payment
     * adapter constructor or a row click sets it.
     */
    String row_selected_currency_id = "";
    /**
     * Index into the payment list that Add writes to and then rebinds. Each payment adapter
     * constructor resets it to 0.
     */
    int row_Selected_position = 0;
    /**
     * Sum of value × count for the denomination list on screen. CalculateDenomTotalAmt and
     * CalculateDenomTotalAmtOnline rewrite it, and both Add handlers read it.
     */
    Float fltDenomCashAmt = (float) 0.0;
    int row_click = 0;
    /**
     * Online denominations on screen. AdapterCashDenominationOnline's constructor replaces this
     * field with its own list, so the totals and Add work on exactly the rows it shows.
     */
    private ArrayList<CurrencyDenom> currencyDenomList;

    private ArrayList<CurrencyDenom> currencyDenomListTemp;

    /**
     * Online payment rows. Their amounts are kept as text; the total label sums them and
     * SendOpeningDeclaration sends them.
     */
    private ArrayList<PaymentTypeList> paymentTypeLists;
    AdapterPaymentTypeList adapterPaymentTypeList;
    /**
     * "A" when no declaration exists yet and "M" when Current_Declaration_ID holds one.
     * getDeclrationValidation sets it for the offline save.
     */
    String strMode;
    String row_paymentCategory;
    String row_currency_id;

    /**
     * Offline transaction name. The tab listener sets it, or init() does for tab 0, always
     * together with strType; getDeclrationValidation tests it.
     */
    String Transaction_Type;
    String Current_Declaration_ID;
    String strType = "";
    /**
     * Copied from the closing settings by getDeclrationValidation; it is 0 when no settings row
     * exists.
     */
    int Is_Allow_Multiple_User_Session = 0;
    /**
     * Selected tab on the online path only. The offline listener keeps its own local copy, so on
     * that path this field stays 0.
     */
    int tabPosition;
    PrefManager prefManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper.onAttach first, so resource lookups in this
        // activity use the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declaration);

        // init() must run before the tabs and listeners below. It binds the views they use, and on
        // the online path it already starts both server fetches for tab 0.
        init();

        // Tab order fixes positions 0 to 3. Both listeners, SendOpeningDeclaration and the save
        // response map these to opening, deposit, X closing and Z closing. Adding the first tab
        // selects it while no listener is set yet, so tab 0's data comes from init() instead.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.declare_opening)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.deposits)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.x_closing)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.z_closing)));

        L.l("____________Opening_declaration_id:" + prefManager.getOpening_Declaration_ID());
        // Only the exact text "ONLINE" picks the server path. Any other value gets the local-table
        // listeners and buttons.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Stored in the field because the Save handler and SendOpeningDeclaration read
                    // it later to pick the endpoint and the transaction type.
                    tabPosition = tab.getPosition();
                    // Both fetches run again on every tab change. The payment fetch rebuilds the
                    // row adapter and clears the total, so amounts not yet sent are dropped.
                    getSetDenominationData();
                    getGetPaymentTypeListForSettle();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // This local variable shadows the field, and the offline path never updates
                    // the field.
                    int tabPosition = tab.getPosition();
                    // Each tab sets the label text and the transaction name that
                    // SaveToOpeningDeclarationMst stores; for example, tab 2 gives "X CLOSING".
                    if (tabPosition == 0) {
                        strType = getResources().getString(R.string.declare_opening_cash);
                        Transaction_Type = "OPENING DECLARATION";
                    } else if (tabPosition == 1) {
                        strType = getResources().getString(R.string.you_are_banking);
                        Transaction_Type = "DEPOSIT";
                    } else if (tabPosition == 2) {
                        strType = getResources().getString(R.string.you_are_x_closing);
                        Transaction_Type = "X CLOSING";
                    } else if (tabPosition == 3) {
                        strType = getResources().getString(R.string.you_are_z_closing);
                        Transaction_Type = "Z CLOSING";
                    }
                    // Rebuilds the temp tables and lists for the new tab, so counts and amounts
                    // entered on the previous tab are discarded.
                    getDeclrationValidation();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            btnAddDeclaration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Saves every denomination row of the selected currency into the temp table.
                    // getSetDenominationDataOffline restores these counts when the row is shown
                    // again, and Save reads them from there.
                    if (currencyDenomList1.size() > 0) {
                        for (int i = 0; i < currencyDenomList1.size(); i++) {
                            tbl_temp_pos_currency_denom_mst.SavePosCurrencyDemonMstDeclaration(currencyDenomList1.get(i));
                        }
                    }

                    // Copies the counted total into the selected row only if its ID still matches
                    // row_paymentType_id. Example: 3 × 10 and 2 × 5 give fltDenomCashAmt 40.0,
                    // stored as "40.0".
                    if (paymentTypeList.get(row_Selected_position).getParticulars_ID().equals(row_paymentType_id)) {
                        paymentTypeList.get(row_Selected_position).setEnter_Amount(String.valueOf(fltDenomCashAmt));
                    }

                    // The total is recomputed before the rebind. The rebind then fills the field
                    // with its watcher detached, so the new amount is not stored a second time.
                    CalculateDeclTotalAmt();
                    adapterCashDeclration.notifyItemChanged(row_Selected_position);
                }
            });

            btnSaveDeclaration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Keeps only rows with a positive amount. Enter_Amount must be numeric text,
                    // or parseFloat throws here.
                    ArrayList<PaymentTypeMstModel> paymentTypeListToSave = new ArrayList<>();

                    for (int i = 0; i < paymentTypeList.size(); i++) {
                        L.l("setOnClickListener : " + paymentTypeList.get(i).getCurrency_ID() + " : " + paymentTypeList.get(i).getEnter_Amount());

                        if (paymentTypeList.get(i).getEnter_Amount() != null) {
                            if (Float.parseFloat(paymentTypeList.get(i).getEnter_Amount()) > 0) {
                                paymentTypeListToSave.add(paymentTypeList.get(i));
                            }
                        }
                    }

                    L.l("setOnClickListener size : " + paymentTypeListToSave.size());

                    // Denomination counts come from the temp table, so only counts saved by Add
                    // are stored; counts typed after the last Add are not.
                    ArrayList<CurrencyDenomMstModel> currencyDenomListToSave = tbl_temp_pos_currency_denom_mst.getTempCurrencyDenomListToSave();
                    Float fltDeclAmt = 0.0f;
                    // Reads the total back from the label that CalculateDeclTotalAmt wrote, e.g.
                    // "40.0". An empty label counts as 0.
                    String strDeclAmt = tvCashDeclAmt.getText().toString();
                    if (!strDeclAmt.equals("")) {
                        fltDeclAmt = Float.valueOf(strDeclAmt);
                    }

                    // A zero total refuses the save with a toast and keeps the screen open.
                    if (fltDeclAmt > 0) {
                        // Mode and declaration ID come from getDeclrationValidation. "A" with an
                        // empty ID creates a declaration; "M" with the stored ID modifies one.
                        tbl_pos_opening_declaration_mst.SaveToOpeningDeclarationMst(strMode, Is_Allow_Multiple_User_Session, Current_Declaration_ID,
                                Transaction_Type,
                                "COLLECT",
                                paymentTypeListToSave,
                                currencyDenomListToSave);
                        L.t(getApplicationContext(), "Declaration Done");
                        // finish() only schedules the close; the call after it still runs.
                        finish();
                        tbl_pos_opening_declaration_mst.getOpeningDeclarationMst();
                    } else {
                        L.t(getApplicationContext(), "Add Amount");
                    }
                }
            });

            btnClearDeclaration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear reuses the tab's setup. getDeclrationValidation drops both temp tables
                    // and rebuilds the lists, so all amounts and counts return to empty.
                    getDeclrationValidation();
                }
            });
        }
        // Deposit, X Closing and Z Closing in the left menu open this screen on their tab.
        tabLayout.getTabAt(getIntent().getIntExtra("tab", 0)).select();
    }


    /**
     * Builds the toolbar and views and gives each list a vertical layout manager, then sets up one
     * of two paths. Online, it empties the temp tables, wires the buttons and starts both fetches.
     * Otherwise it opens the eight local tables and loads tab 0. Online Clear calls this method
     * again, so every step must hold when repeated; setOnClickListener replaces the earlier
     * listener rather than adding a second one.
     */
    private void init() {
        // Created first because the greeting and the mode check below read it.
        prefManager = new PrefManager(DeclarationActivity.this);
        toolbar = (Toolbar) findViewById(R.id.toolbarDeclaration);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setTitle(getResources().getString(R.string.declaration));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tabsDeclartion);
        tvLable = (TextView) findViewById(R.id.tvDeclartionTypeLable);
        tvUsernameLoginDeclartion = (TextView) findViewById(R.id.tvUsernameLoginDeclartion);
        tvUsernameLoginDeclartion.setText("Hello " + prefManager.getUsername() + "   " + ConstantClass.getOrderDateTime());
        tvCashDenomQty = (TextView) findViewById(R.id.tvCashDenomQty);
        tvCashDenomAmt = (TextView) findViewById(R.id.tvCashDenomAmt);
        tvCashDeclAmt = (TextView) findViewById(R.id.tvCashDeclAmt);
        btnAddDeclaration = (Button) findViewById(R.id.btnAddDeclaration);
        btnSaveDeclaration = (Button) findViewById(R.id.btnSaveDeclaration);
        btnClearDeclaration = (Button) findViewById(R.id.btnClearDeclaration);
        recycler_view_cash_declration = (RecyclerView) findViewById(R.id.recycler_view_cash_declration);
        recycler_view_cash_denomination = (RecyclerView) findViewById(R.id.recycler_view_cash_denomination);

        // Each RecyclerView needs its own LayoutManager, because the framework rejects a manager
        // already attached to another view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeclarationActivity.this, LinearLayoutManager.VERTICAL, false);
        recycler_view_cash_declration.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(DeclarationActivity.this, LinearLayoutManager.VERTICAL, false);
        recycler_view_cash_denomination.setLayoutManager(linearLayoutManager1);


        if (prefManager.getIs_Online().equals("ONLINE")) {
            prefManager = new PrefManager(this);
            // The temp tables are opened once and reused when Clear runs init() again.
            if (tbl_temp_pos_payment_mst == null) {
                tbl_temp_pos_payment_mst = new TBL_TEMP_POS_PAYMENT_MST(this);
                tbl_temp_pos_currency_denom_mst_online = new TBL_TEMP_POS_CURRENCY_DENOM_MST_ONLINE(this);
                try {
                    tbl_temp_pos_payment_mst.open();
                    tbl_temp_pos_currency_denom_mst_online.open();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // Dropping and recreating both tables on every run, Clear included, starts each
            // session with no saved payment rows or counts.
            tbl_temp_pos_payment_mst.DropTempPOSCurrencyDenomMstTable();
            tbl_temp_pos_payment_mst.CreateTempPOSCurrencyDenomMstTable();
            tbl_temp_pos_currency_denom_mst_online.DropTempPOSCurrencyDenomMstTable();
            tbl_temp_pos_currency_denom_mst_online.CreateTempPOSCurrencyDenomMstTable();

            btnAddDeclaration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.l("_____paymentTypeList:" + paymentTypeLists.size());
                    L.l("_____currencyDenomList:" + currencyDenomList.size());
                    L.l("_____row_Selected_position_1" + row_Selected_position);
                    // Counts Add presses since the last amount edit. notifyItemChanged below
                    // rebinds the row, and that bind resets the counter to 0. While this is
                    // above 0, the amount watcher keeps the amount set here rather than the field
                    // text, then resets the counter to 0.
                    row_click = row_click + 1;

                    // Stores the current counts in the online temp table. Each payment row bind
                    // reloads the denomination list from this table, and only Add writes counts
                    // into it.
                    if (currencyDenomList.size() > 0) {
                        for (int i = 0; i < currencyDenomList.size(); i++) {
                            L.l("++++++++++++paymentTypeList_id:" + currencyDenomList.get(i).getQty());
                            tbl_temp_pos_currency_denom_mst_online.SavePosCurrencyDemonMstDeclaration(currencyDenomList.get(i));
                        }
                    }
                    L.l("_____row_Selected_position_3:" + paymentTypeLists.get(row_Selected_position).getPayment_Type_ID() + "--" + row_paymentType_id);
                    // Writes the counted total into the selected payment row if its ID matches
                    // row_paymentType_id. Example: 2 × 500 and 4 × 0.5 give 1002.0, stored as
                    // "1002.0".
                    if (paymentTypeLists.get(row_Selected_position).getPayment_Type_ID().equals(row_paymentType_id)) {
                        paymentTypeLists.get(row_Selected_position).setAmount(String.valueOf(fltDenomCashAmt));
                    }

                    L.l("_____row_Selected_position_2" + row_Selected_position);
                    CalculateDeclTotalAmtOnline();
                    // Rebinding refills the field with its watcher detached, so the new amount
                    // shows without the watcher storing it again.
                    adapterPaymentTypeList.notifyItemChanged(row_Selected_position);
                }
            });

            btnSaveDeclaration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tab 0 may save only while no opening ID is stored, and every other tab needs
                    // one. The text "null" counts as no ID, as does the empty string that an X or
                    // Z closing response stores.
                    if (tabPosition == 0) {
                        String strDeclAmt = tvCashDeclAmt.getText().toString();
                        if (!(prefManager.getOpening_Declaration_ID().equals("null") || prefManager.getOpening_Declaration_ID().equals(""))) {
                            Toast.makeText(DeclarationActivity.this, "Already Enter Declare Opening", Toast.LENGTH_SHORT).show();
                        } else {
                            // An empty label means no total has been computed since the last
                            // fetch. A total of "0.0" still passes this check.
                            if (strDeclAmt.equals("")) {

                                Toast.makeText(DeclarationActivity.this, getResources().getString(R.string.collect_total_invoice_amt), Toast.LENGTH_SHORT).show();
                            } else {
                                SendOpeningDeclaration();
                            }
                        }

                    } else {
                        if (!((prefManager.getOpening_Declaration_ID().equals("null")) || (prefManager.getOpening_Declaration_ID().equals("")))) {

                            if (tvCashDeclAmt.getText().toString().equals("")) {
                                Toast.makeText(DeclarationActivity.this, getResources().getString(R.string.collect_total_invoice_amt), Toast.LENGTH_SHORT).show();
                            } else {
                                SendOpeningDeclaration();
                            }

                        } else {
                            Toast.makeText(DeclarationActivity.this, "" + getString(R.string.first_declare_opening), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            btnClearDeclaration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear empties the list and the total, then reruns init(), which drops both
                    // temp tables and fetches both lists again.
                    Toast.makeText(DeclarationActivity.this, "" + getResources().getString(R.string.clear), Toast.LENGTH_SHORT).show();
                    // An empty list stops Add and the totals from reading old rows until the fetch
                    // rebuilds it.
                    paymentTypeLists = new ArrayList<>();
                    tvCashDeclAmt.setText("");
                    init();
                }
            });
            // Both requests run as AsyncTasks. Their onPostExecute fills the temp tables and
            // lists, and the payment rows' binds then load the denominations.
            getSetDenominationData();
            getGetPaymentTypeListForSettle();
        } else {
            // Each table is opened before getDeclrationValidation reads it; an SQLException is
            // only printed.
            tbl_pos_payment_type_mst = new TBL_POS_PAYMENT_TYPE_MST(this);
            tbl_pos_currency_denom_mst = new TBL_POS_CURRENCY_DENOM_MST(this);
            tbl_temp_pos_currency_denom_mst = new TBL_TEMP_POS_CURRENCY_DENOM_MST(this);
            tbl_temp_pos_payment_type_mst = new TBL_TEMP_POS_PAYMENT_TYPE_MST(this);
            tbl_pos_opening_declaration_mst = new TBL_POS_OPENING_DECLARATION_MST(this);
            tbl_pos_collection_voucher_mst = new TBL_POS_COLLECTION_VOUCHER_MST(this);
            tbl_pos_clossing_settings = new TBL_POS_CLOSSING_SETTINGS(this);
            tbl_pos_mst = new TBL_POS_MST(this);
            try {
                tbl_pos_payment_type_mst.open();
                tbl_pos_currency_denom_mst.open();
                tbl_temp_pos_currency_denom_mst.open();
                tbl_temp_pos_payment_type_mst.open();
                tbl_pos_opening_declaration_mst.open();
                tbl_pos_collection_voucher_mst.open();
                tbl_pos_clossing_settings.open();
                tbl_pos_mst.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Sets tab 0's label and transaction by hand, because the tab listener is not yet
            // registered when the first tab is selected.
            strType = getResources().getString(R.string.declare_opening_cash);
            Transaction_Type = "OPENING DECLARATION";
            getDeclrationValidation();
        }

    }

    /**
     * Builds one JSON request from the selected tab, the online payment rows and the stored
     * denomination counts, then posts it. Tab 0 goes to the opening declaration URL and every
     * other tab to the deposits URL. SavePOSOpeningDeclarationMstApiCall handles the response and
     * stores the returned opening ID.
     */
    private void SendOpeningDeclaration() {
        // Locale.US keeps the month as a three-letter English abbreviation, whatever the app's
        // language.
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Date date = Calendar.getInstance().getTime();
        String formattedDate = df.format(date);
        JSONObject json_PostOpeningDeclarationApiCall = new JSONObject();
        try {
            // On tab 0 the Save handler has already checked that this is "null" or empty; on the
            // other tabs it is the stored opening ID.
            json_PostOpeningDeclarationApiCall.put("Opening_Declaration_ID", prefManager.getOpening_Declaration_ID());
            // POS_ID must be integer text. A NumberFormatException is not caught by the
            // JSONException handler below.
            json_PostOpeningDeclarationApiCall.put("POS_ID", Integer.parseInt(prefManager.getCreatedBy_POS_ID()));

            // Tab 0 sends only the transaction type; the other tabs add empty voucher and
            // transaction IDs and today's date.
            if (tabPosition == 0) {
                json_PostOpeningDeclarationApiCall.put("Transaction_Type", "Opening Declaration");
            } else if (tabPosition == 1) {
                json_PostOpeningDeclarationApiCall.put("Collection_Voucher_ID", "");
                json_PostOpeningDeclarationApiCall.put("Transaction_Type", "Deposits");
                json_PostOpeningDeclarationApiCall.put("Transaction_ID", "");
                json_PostOpeningDeclarationApiCall.put("Transaction_DT", formattedDate);
            } else if (tabPosition == 2) {
                // The stored opening ID stays set here. It is cleared only once the server accepts
                // the closing.
                json_PostOpeningDeclarationApiCall.put("Collection_Voucher_ID", "");
                json_PostOpeningDeclarationApiCall.put("Transaction_Type", "X Closing");
                json_PostOpeningDeclarationApiCall.put("Transaction_ID", "");
                json_PostOpeningDeclarationApiCall.put("Transaction_DT", formattedDate);
            } else if (tabPosition == 3) {
                json_PostOpeningDeclarationApiCall.put("Collection_Voucher_ID", "");
                json_PostOpeningDeclarationApiCall.put("Transaction_Type", "Z Closing");
                json_PostOpeningDeclarationApiCall.put("Transaction_ID", "");
                json_PostOpeningDeclarationApiCall.put("Transaction_DT", formattedDate);
            }

            JSONArray CollectionDtlList = new JSONArray();

            tbl_temp_pos_payment_mst.getTempPaymentListDtl();
            // Sends one CollectionDtl for each row whose amount is not null, "" or "0". Add writes
            // "0.0" when nothing was counted, and that text passes these checks and is sent as
            // 0.0.
            for (int i = 0; i < paymentTypeLists.size(); i++) {

                JSONObject CollectionDtl = new JSONObject();

                if (paymentTypeLists.get(i).getAmount() != null) {
                    if (!paymentTypeLists.get(i).getAmount().equals("")) {
                        if (!paymentTypeLists.get(i).getAmount().equals("0")) {
                            CollectionDtl.put("CollectionTypeID", 5);
                            CollectionDtl.put("CollectionType", (paymentTypeLists.get(i).getPayment_Category_Code() == null ? "" : paymentTypeLists.get(i).getPayment_Category_Code()));
                            CollectionDtl.put("CollectionTypeNumber", "");
                            // CashType is "DEPOSIT" only on tab 1; opening and both closings send
                            // "COLLECT".
                            if (tabPosition == 0) {
                                CollectionDtl.put("CashType", "COLLECT");
                            } else if (tabPosition == 1) {
                                CollectionDtl.put("CashType", "DEPOSIT");
                            } else if (tabPosition == 2) {
                                CollectionDtl.put("CashType", "COLLECT");
                            } else if (tabPosition == 3) {
                                CollectionDtl.put("CashType", "COLLECT");
                            }
                            CollectionDtl.put("CollectionAmt", (paymentTypeLists.get(i).getAmount() == null ? 0.0 : Float.parseFloat(paymentTypeLists.get(i).getAmount())));
                            CollectionDtl.put("Remarks", paymentTypeLists.get(i).getRemark());
                            // Currency_ID must be integer text, because parseInt reads it.
                            CollectionDtl.put("Currency_ID", (paymentTypeLists.get(i).getCurrency_ID() == null ? 0 : Integer.parseInt(paymentTypeLists.get(i).getCurrency_ID())));
                            CollectionDtlList.put(CollectionDtl);
                        }
                    }
                }
            }
            json_PostOpeningDeclarationApiCall.put("CollectionDtlList", CollectionDtlList);

            // Denomination declaration
            JSONArray CurrencyDenomDtlList = new JSONArray();


            // Counts come from the online temp table, where Add stored them, not from the list on
            // screen.
            ArrayList<CurrencyDenom> currencyDenomList = tbl_temp_pos_currency_denom_mst_online.getTempCurrencyDenomListNonEmpty();
            for (int i = 0; i < currencyDenomList.size(); i++) {
                JSONObject CurrencyDenomDtl = new JSONObject();
                CurrencyDenomDtl.put("Currency_Denom_ID", (currencyDenomList.get(i).getParticulars_ID() == null ? "" : currencyDenomList.get(i).getParticulars_ID()));
                // Unlike CashType above, Cash_Type stays "COLLECT" on every tab, deposits
                // included.
                CurrencyDenomDtl.put("Cash_Type", "COLLECT");
                // A coin's Currency_Value is fractional text such as "0.5"; the quantity must be
                // integer text.
                CurrencyDenomDtl.put("Currency_Each_Value", (currencyDenomList.get(i).getCurrency_Value() == null ? 0 : Double.parseDouble(currencyDenomList.get(i).getCurrency_Value())));
                // Currency_Count_Qty must be integer text; text such as "2.0" makes parseInt
                // throw.
                CurrencyDenomDtl.put("Currency_Count_Qty", (currencyDenomList.get(i).getStrQty() == null ? 0 : Integer.parseInt(currencyDenomList.get(i).getStrQty())));
                CurrencyDenomDtl.put("Remarks", "");
                CurrencyDenomDtl.put("Currency_ID", (currencyDenomList.get(i).getCurrency_ID() == null ? 0 : Integer.parseInt(currencyDenomList.get(i).getCurrency_ID())));
                CurrencyDenomDtlList.put(CurrencyDenomDtl);
            }
            json_PostOpeningDeclarationApiCall.put("CurrencyDenomDtlList", CurrencyDenomDtlList);

            // Common
            JSONObject commonEntitiesDTO = new JSONObject();
            // The DTO is attached before it is filled. org.json keeps a reference to the same
            // object, so the fields put below still appear in the request.
            json_PostOpeningDeclarationApiCall.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getCreatedBy_POS_ID());
            commonEntitiesDTO.put("User_ID", prefManager.getUserId());
            commonEntitiesDTO.put("Mode", "A");

            L.l("Json_PostOpeningDeclarationApiCall " + json_PostOpeningDeclarationApiCall.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (tabPosition == 0) {

            SavePOSOpeningDeclarationMstApiCall Async_SavePOSOpeningDeclarationMst = new SavePOSOpeningDeclarationMstApiCall();
            // Tab 0 posts to the opening declaration endpoint; the response handler then also
            // sends the user update.
            Async_SavePOSOpeningDeclarationMst.execute(new String[][]{{prefManager.getDomainUrl() + ConstantClass.SavePOSOpeningDeclarationMst_URL, "POST", json_PostOpeningDeclarationApiCall.toString()}});
        } else {

            SavePOSOpeningDeclarationMstApiCall Async_SavePOSOpeningDeclarationMst = new SavePOSOpeningDeclarationMstApiCall();
            // Deposits and both closings share the deposits endpoint and differ only by
            // Transaction_Type.
            Async_SavePOSOpeningDeclarationMst.execute(new String[][]{{prefManager.getDomainUrl() + ConstantClass.SaveDepositsDetails_URL, "POST", json_PostOpeningDeclarationApiCall.toString()}});
        }
    }

    /**
     * Requests the denomination list for this POS with Mode "L" and hands the answer to
     * GETSalesPaymentListApiCall. That response only refills the temp table and currencyDenomList.
     * The screen shows them once a payment row bind calls getSetDenominationDataa.
     */
    private void getSetDenominationData() {
        JSONObject json_PostSalesPaymentListApiCall = new JSONObject();
        L.l("Payment_View_row_selected_currency_id:" + row_selected_currency_id);
        try {
            JSONObject commonEntitiesDTO = new JSONObject();
            json_PostSalesPaymentListApiCall.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("User_ID", prefManager.getUserId());
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getCreatedBy_POS_ID());
            commonEntitiesDTO.put("Language_Code", ConstantClass.getLanguageCode(prefManager.getLanguageCode()));
            commonEntitiesDTO.put("Mode", "L");

            Log.e("DeclarationActivity", "Json_PostSalesPaymentListApiCall:" + json_PostSalesPaymentListApiCall.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GETSalesPaymentListApiCall async_GETSalesPaymentListApiCall = new GETSalesPaymentListApiCall();
        async_GETSalesPaymentListApiCall.execute(new String[][]{{prefManager.getDomainUrl() + "/StellarPOSAPI.svc/GetSalesPaymentList", "POST", json_PostSalesPaymentListApiCall.toString()}});

    }

    /**
     * Reloads the saved denominations for one currency from the online temp table and shows them
     * in a new adapter. The adapter constructor replaces currencyDenomList, so every later Add and
     * total uses the rows loaded here, with the counts Add last stored.
     */
    private void getSetDenominationDataa(String currency_id) {

        L.l("_____________currencyDenomList_row_selected_currency_id:" + currency_id);
        currencyDenomListTemp = tbl_temp_pos_currency_denom_mst_online.getTempCurrencyDenomList(currency_id);
        L.l("_____________currencyDenomListTemp.size:" + currencyDenomListTemp.size());

        if (currencyDenomListTemp.size() > 0) {
            for (int i = 0; i < currencyDenomListTemp.size(); i++) {
                L.l("_____ListCompair_1:" + currencyDenomListTemp.get(i).getQty() + " == " + currencyDenomListTemp.get(i).getCurrency_ID());
                L.l("_____ListCompair_2:" + currencyDenomListTemp.get(i).getStrQty() + " == " + currencyDenomListTemp.get(i).getCurrency_ID());
            }
        }

        adapterCashDenominationOnline = new AdapterCashDenominationOnline(DeclarationActivity.this, currencyDenomListTemp, currency_id);
        recycler_view_cash_denomination.setAdapter(adapterCashDenominationOnline);
        adapterCashDenominationOnline.notifyDataSetChanged();
        // The total must be recomputed after the adapter has swapped currencyDenomList, or
        // fltDenomCashAmt would still hold the previous currency's sum.
        CalculateDenomTotalAmtOnline();

    }

    /**
     * Requests all payment types, with an empty Payment_Type_ID and Mode "L".
     * GETGetPaymentTypeListForSettletApiCall rebuilds the rows and the adapter from the answer.
     */
    private void getGetPaymentTypeListForSettle() {
        JSONObject json_GETPaymentTypeListForSettleApiCall = new JSONObject();

        try {
            json_GETPaymentTypeListForSettleApiCall.put("Payment_Type_ID", "");
            JSONObject commonEntitiesDTO = new JSONObject();
            json_GETPaymentTypeListForSettleApiCall.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonEntitiesDTO.put("Language_Code", ConstantClass.getLanguageCode(prefManager.getLanguageCode()));
            commonEntitiesDTO.put("Mode", "L");


            Log.e("", "Json_PostGETGetPaymentTypeListForSettletApiCall " + json_GETPaymentTypeListForSettleApiCall.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        GETGetPaymentTypeListForSettletApiCall getTypeListForSettletApiCall = new GETGetPaymentTypeListForSettletApiCall();
        getTypeListForSettletApiCall.execute(new String[][]{{prefManager.getDomainUrl() + ConstantClass.GetPaymentTypeListForSettle_URL, "POST", json_GETPaymentTypeListForSettleApiCall.toString()}});

    }

    /**
     * Sums value × count over currencyDenomList into fltDenomCashAmt and the counts into the
     * quantity label; null or empty counts add 0. Example: "500" × "2" and "0.5" × "4" give 1002.0
     * and a count of 6. Each Currency_Value must be numeric text and each count integer text.
     */
    public void CalculateDenomTotalAmtOnline() {
        fltDenomCashAmt = (float) 0.0;
        L.l("afterTextChanged : " + fltDenomCashAmt);
        int intTotCntQty = 0;

        for (int i = 0; i < currencyDenomList.size(); i++) {
            L.l("afterTextChanged in for: " + fltDenomCashAmt);
            String getQty = "0";

            if (currencyDenomList.get(i).getStrQty() != null) {
                if (!currencyDenomList.get(i).getStrQty().equals("")) {
                    getQty = currencyDenomList.get(i).getStrQty();
                }
            }

            // Passes through Float first, so "500" becomes "500.0" before the multiply.
            String fltValue = String.valueOf(Float.valueOf(currencyDenomList.get(i).getCurrency_Value()));
            L.l("afterTextChanged_in_for_getQty():" + currencyDenomList.get(i).getStrQty());
            L.l("afterTextChanged__B:" + currencyDenomList.get(i).getStrTotQty());
            L.l("afterTextChanged__F:" + fltDenomCashAmt + "--" + fltValue + "--" + getQty);
            fltDenomCashAmt = fltDenomCashAmt + (Float.parseFloat(fltValue) * Float.parseFloat(getQty));

            intTotCntQty = (intTotCntQty + Integer.parseInt(getQty));

            L.l("afterTextChanged_for_intCntQty: " + intTotCntQty);
            L.l("afterTextChanged in for fltCashAmt: " + fltDenomCashAmt);
            L.l("afterTextChanged in for fltCashAmt: " + currencyDenomList.get(i).getStrQty());
        }

        L.l("afterTextChanged after for fltCashAmt: " + fltDenomCashAmt);
        tvCashDenomQty.setText("" + intTotCntQty);
        tvCashDenomAmt.setText("" + fltDenomCashAmt);
    }

    /**
     * Sums the row amounts as floats into the total label that the Save handler checks; null or
     * empty amounts add 0. Example: "40.0", "" and "12.5" give "52.5".
     */
    private void CalculateDeclTotalAmtOnline() {
        Float fltDeclAmt = (float) 0.0;


        for (int i = 0; i < paymentTypeLists.size(); i++) {
            String fltValue = "0";
            if (paymentTypeLists.get(i).getAmount() != null) {
                if (!paymentTypeLists.get(i).getAmount().equals("")) {
                    fltValue = paymentTypeLists.get(i).getAmount();
                }
            }

            paymentTypeLists.get(i).setAmount(paymentTypeLists.get(i).getAmount());
            L.l("afterTextChanged in for fltValue: " + fltValue);
            fltDeclAmt = fltDeclAmt + Float.parseFloat(fltValue);
            L.l("CalculateDeclTotalAmt in for : " + fltDeclAmt);
            L.l("Check_TotalAmt in for : " + i + ":- " + paymentTypeLists.get(i).getAmount());
        }

        tvCashDeclAmt.setText("" + fltDeclAmt);
    }

    /**
     * Offline setup for the selected tab, which needs Transaction_Type set first. It empties both
     * temp tables, then works out whether a declaration already exists. For a single-session POS,
     * or when settings are missing, it reads the POS master row; otherwise it reads the opening
     * declaration for this POS and user. Deposits and closings need a declaration: without one the
     * lists and Save are hidden and a red notice shows. Otherwise setAdapterData fills the lists.
     */
    private void getDeclrationValidation() {

        // Emptying the temp tables drops the counts and amounts saved by Add, which is why
        // switching tabs or pressing Clear starts blank.
        tbl_temp_pos_currency_denom_mst.DropTempPOSCurrencyDenomMstTable();
        tbl_temp_pos_currency_denom_mst.CreateTempPOSCurrencyDenomMstTable();

        tbl_temp_pos_payment_type_mst.DropTempPOSPaymentTypeMstTable();
        tbl_temp_pos_payment_type_mst.CreateTempPOSPaymentTypeMstTable();

        posClosingSettingsModel = tbl_pos_clossing_settings.getPOSClossingSettings();
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        // Missing closing settings are treated as single-session.
        if (posClosingSettingsModel != null) {
            if (posClosingSettingsModel.getIs_Allow_Multiple_User_Session() == 0) {
                Is_Allow_Multiple_User_Session = 0;

                // Null or the text "null" means no declaration yet, which gives mode "A" and an
                // empty ID. posMasterTableModel must not be null here.
                if ((posMasterTableModel.getCurrent_Declaration_ID() == null) || posMasterTableModel.getCurrent_Declaration_ID().equals("null")) {
                    strMode = "A";
                    Current_Declaration_ID = "";
                } else {
                    strMode = "M";
                    Current_Declaration_ID = posMasterTableModel.getCurrent_Declaration_ID();
                }
            } else {

                // Multi-session: the declaration is looked up per POS and current user, so each
                // user can hold their own.
                Is_Allow_Multiple_User_Session = posClosingSettingsModel.getIs_Allow_Multiple_User_Session();
                POSOpeningDeclarationMstModel posOpeningDeclarationMstModel =
                        tbl_pos_opening_declaration_mst.getOpeningDeclarationMstModel(
                                posMasterTableModel.getPOS_ID(),
                                prefManager.getUserId());

                if (posOpeningDeclarationMstModel == null) {
                    strMode = "A";
                    Current_Declaration_ID = "";
                } else {
                    L.l("getOpening_Declaration_ID else :" + posOpeningDeclarationMstModel.getOpening_Declaration_ID());
                    strMode = "M";
                    Current_Declaration_ID = posOpeningDeclarationMstModel.getOpening_Declaration_ID();
                }
            }
        } else {
            Is_Allow_Multiple_User_Session = 0;
            if ((posMasterTableModel.getCurrent_Declaration_ID() == null) || posMasterTableModel.getCurrent_Declaration_ID().equals("null")) {
                strMode = "A";
                Current_Declaration_ID = "";
            } else {
                strMode = "M";
                Current_Declaration_ID = posMasterTableModel.getCurrent_Declaration_ID();
            }
        }

        // Example: on the X closing tab with mode "A" and an empty ID, the screen shows "First
        // Declare Opening" and the Save button is hidden.
        if (Transaction_Type.equals("DEPOSIT")
                || Transaction_Type.equals("X CLOSING")
                || Transaction_Type.equals("Z CLOSING")) {

            if (Current_Declaration_ID.equals("")) {
                L.t(DeclarationActivity.this, "First Declare Opening");
                btnSaveDeclaration.setVisibility(View.GONE);
                recycler_view_cash_declration.setVisibility(View.GONE);
                recycler_view_cash_denomination.setVisibility(View.GONE);
                tvLable.setText("First Declare Opening");
                tvLable.setTextColor(getResources().getColor(R.color.colorRed));
            } else
                setAdapterData();
        } else
            setAdapterData();
    }

    /**
     * Shows the lists and the label, loads payment types from the local master table and builds
     * fresh adapters with all totals cleared. The denomination list starts empty;
     * getSetDenominationDataOffline fills it when the selected row binds or a row is tapped.
     */
    private void setAdapterData() {

        recycler_view_cash_declration.setVisibility(View.VISIBLE);
        recycler_view_cash_denomination.setVisibility(View.VISIBLE);
        btnSaveDeclaration.setVisibility(View.VISIBLE);
        tvLable.setText(strType);
        tvLable.setTextColor(getResources().getColor(R.color.black));

        paymentTypeListTemp = new ArrayList<PaymentTypeMstModel>();
        paymentTypeList = new ArrayList<PaymentTypeMstModel>();
        // The list must have at least one row, because the adapter constructor reads row 0 to set
        // the selection.
        paymentTypeList = tbl_pos_payment_type_mst.getPaymentTypeListDeclaration();

        adapterCashDeclration = new AdapterCashDeclration(getApplicationContext(), paymentTypeList);
        recycler_view_cash_declration.setAdapter(adapterCashDeclration);

        // Starts empty, so an Add before the denominations load saves no counts.
        currencyDenomList1 = new ArrayList<>();

        adapterCashDenomination = new AdapterCashDenomination(getApplicationContext(), currencyDenomList1, row_selected_currency_id);
        recycler_view_cash_denomination.setAdapter(adapterCashDenomination);

        tvCashDenomQty.setText("");
        tvCashDenomAmt.setText("");
        tvCashDeclAmt.setText("");

    }

    /**
     * Loads a currency's denominations from the master table and restores the counts saved by Add,
     * pairing the two lists by index. A count is copied only when both the base currency and the
     * denomination ID match at that index. Example: master rows 10 and 20 with saved counts "3"
     * and "1" show 3 and 1. A non-empty temp list must be at least as long as the master list.
     */
    private void getSetDenominationDataOffline(String currency_id) {

        currencyDenomList1 = tbl_pos_currency_denom_mst.getCurrencyDenomListDeclaration(currency_id);
        currencyDenomListTemp1 = new ArrayList<CurrencyDenomMstModel>();
        currencyDenomListTemp1 = tbl_temp_pos_currency_denom_mst.getTempCurrencyDenomList(currency_id);
        if (currencyDenomListTemp1.size() > 0) {
            for (int i = 0; i < currencyDenomList1.size(); i++) {
                if ((currencyDenomList1.get(i).getBase_Currency_ID()
                        == currencyDenomListTemp1.get(i).getBase_Currency_ID()) &&
                        (currencyDenomList1.get(i).getCurrency_Denom_ID().equals(
                                currencyDenomListTemp1.get(i).getCurrency_Denom_ID()))) {
                    currencyDenomList1.get(i).setQty(currencyDenomListTemp1.get(i).getQty());
                }
            }
        }

        // A new adapter is built each time, so the rows show the restored counts.
        adapterCashDenomination = new AdapterCashDenomination(getApplicationContext(), currencyDenomList1, currency_id);
        recycler_view_cash_denomination.setAdapter(adapterCashDenomination);
        CalculateDenomTotalAmt();

    }

    /**
     * Offline version of the denomination total. A base-currency row counts at Value; any other
     * row counts at Value ÷ Sub_Currency_Value, where "null" is read as 1. Example: Value "50"
     * over "100" is 0.5 each, so a count of 4 adds 2.0. Counts must be integer text; empty or null
     * counts add 0.
     */
    private void CalculateDenomTotalAmt() {
        fltDenomCashAmt = (float) 0.0;
        L.l("afterTextChanged : " + fltDenomCashAmt);
        int intTotCntQty = 0;


        for (int i = 0; i < currencyDenomList1.size(); i++) {
            L.l("afterTextChanged in for: " + fltDenomCashAmt);
            String fltValue = "0";

            if (currencyDenomList1.get(i).getCurrency_Type().equals("Base Currency")) {
                fltValue = currencyDenomList1.get(i).getValue();
            } else {

                Float qty = (float) 0;
                Float subCurrencyValue = currencyDenomList1.get(i).getSub_Currency_Value().equals("null")
                        ? (float) 1 : Float.valueOf(currencyDenomList1.get(i).getSub_Currency_Value());
                Float eachAmt = Float.valueOf(currencyDenomList1.get(i).getValue());

                Float val = eachAmt / subCurrencyValue;
                fltValue = String.valueOf(val);

            }

            String getQty = "0";

            if (currencyDenomList1.get(i).getQty() != null) {
                if (!currencyDenomList1.get(i).getQty().equals("")) {
                    getQty = currencyDenomList1.get(i).getQty();
                }
            }
            L.l("afterTextChanged in for fltValue: " + fltValue);
            L.l("afterTextChanged in for getQty(): " + currencyDenomList1.get(i).getQty());
            fltDenomCashAmt = fltDenomCashAmt + (Float.parseFloat(fltValue) * Float.parseFloat(getQty));

            intTotCntQty = (intTotCntQty + Integer.parseInt(getQty));

            L.l("afterTextChanged in for intCntQty: " + intTotCntQty);
            L.l("afterTextChanged in for fltCashAmt: " + fltDenomCashAmt);
        }

        L.l("afterTextChanged after for fltCashAmt: " + fltDenomCashAmt);
        tvCashDenomQty.setText("" + intTotCntQty);
        tvCashDenomAmt.setText("" + fltDenomCashAmt);
    }

    /**
     * Sums Enter_Amount over paymentTypeList into the total label that Save reads; null or empty
     * amounts add 0.
     */
    private void CalculateDeclTotalAmt() {
        Float fltDeclAmt = (float) 0.0;


        for (int i = 0; i < paymentTypeList.size(); i++) {
            String fltValue = "0";
            if (paymentTypeList.get(i).getEnter_Amount() != null) {
                if (!paymentTypeList.get(i).getEnter_Amount().equals("")) {
                    fltValue = paymentTypeList.get(i).getEnter_Amount();
                }
            }
            L.l("afterTextChanged in for fltValue: " + fltValue);
            fltDeclAmt = fltDeclAmt + Float.parseFloat(fltValue);
            L.l("CalculateDeclTotalAmt in for : " + fltDeclAmt);
        }

        tvCashDeclAmt.setText("" + fltDeclAmt);
    }

    /**
     * Keeps at most one watcher on an EditText and tracks it through the view's tag. Binds call
     * this with null before setText, so a recycled holder's old watcher does not write the new
     * text into the row it was bound to before. The tag of these EditTexts must not be used for
     * anything else.
     */
    private void swapTextWatcher(EditText editText, TextWatcher watcher) {
        Object previous = editText.getTag();
        if (previous instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) previous);
        }
        editText.setTag(watcher);
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Offline payment rows. The adapter reads the activity's paymentTypeList field rather than a
     * copy. The constructor argument only sets the selection to row 0, so that list must not be
     * empty.
     */
    public class AdapterCashDeclration extends RecyclerView.Adapter<AdapterCashDeclration.ViewHolder> {

        Context context;

        public AdapterCashDeclration(Context context, ArrayList<PaymentTypeMstModel> paymentTypeMstModels) {
            row_paymentType_id = paymentTypeMstModels.get(0).getParticulars_ID();
            row_selected_currency_id = paymentTypeMstModels.get(0).getCurrency_ID();
            row_Selected_position = 0;
            this.context = context;
            L.l("AdapterCashDeclration : AdapterCashDeclration constractor");

        }

        /**
         * Copies amounts from the temp payment type table into paymentTypeList where the IDs and
         * currency match at the same index. When non-empty, the temp list must be at least as long
         * as paymentTypeList.
         */
        public void setCashDeclrationList() {
            L.l("AdapterCashDeclration : setCashDeclrationList");
            paymentTypeListTemp = new ArrayList<PaymentTypeMstModel>();
            paymentTypeListTemp = tbl_temp_pos_payment_type_mst.getTempPaymentTypeList();

            if (paymentTypeListTemp.size() > 0) {
                for (int i = 0; i < paymentTypeList.size(); i++) {
                    L.l("AdapterCashDeclration : setCashDeclrationList : " + paymentTypeListTemp.get(i).getCurrency_ID() + " : " + paymentTypeListTemp.get(i).getEnter_Amount());
                    if ((paymentTypeList.get(i).getParticulars_ID()
                            == paymentTypeListTemp.get(i).getPayment_Type_ID()) && paymentTypeList.get(i).getCurrency_ID().equals(paymentTypeListTemp.get(i).getCurrency_ID())) {
                        paymentTypeList.get(i).setEnter_Amount(paymentTypeListTemp.get(i).getEnter_Amount());
                    }
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cash_declaration_item, parent, false);
            L.l("AdapterCashDeclration : onCreateViewHolder");
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            L.l("AdapterCashDeclration : onBindViewHolder");

            holder.tvDeclParticular.setText(paymentTypeList.get(position).getParticulars());

            L.l("paymentTypeMstModel.getEnter_Amount() : " + position + " : " + paymentTypeList.get(position).getEnter_Amount());
            // The watcher is detached first, so setting the text below does not fire it.
            swapTextWatcher(holder.edtDeclAmt, null);
            if (paymentTypeList.get(position).getEnter_Amount() != null) {
                // Stored amounts "null", "0" and "0.0" show as an empty field.
                if (!paymentTypeList.get(position).getEnter_Amount().equals("null")
                        && !paymentTypeList.get(position).getEnter_Amount().equals("0")
                        && !paymentTypeList.get(position).getEnter_Amount().equals("0.0"))
                    holder.edtDeclAmt.setText("" + paymentTypeList.get(position).getEnter_Amount());
                else
                    holder.edtDeclAmt.setText("");
            } else {
                holder.edtDeclAmt.setText("");
            }

            // Tapping a row selects it and loads its currency's denominations; the other rows are
            // not rebound.
            holder.lnyRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    row_paymentType_id = paymentTypeList.get(position).getParticulars_ID();
                    row_selected_currency_id = paymentTypeList.get(position).getCurrency_ID();
                    row_Selected_position = position;
                    getSetDenominationDataOffline(row_selected_currency_id);
                }
            });

            // The row matching row_paymentType_id draws black and the others gray. Binding that
            // row also loads its denominations, which is how they first appear.
            if (row_paymentType_id == paymentTypeList.get(position).getParticulars_ID()) {
                holder.tvDeclParticular.setTextColor(Color.BLACK);
                getSetDenominationDataOffline(row_selected_currency_id);
            } else {
                holder.tvDeclParticular.setTextColor(Color.GRAY);
            }


            // Stores the typed text as the row's amount, or "0" when the field is emptied, then
            // recomputes the total. The position is fixed at bind time.
            swapTextWatcher(holder.edtDeclAmt, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    L.l("decl afterTextChanged Position paymentTypeListModified :  " + position + " : " + paymentTypeList.get(position).getEnter_Amount() + " : " + editable.toString());
                    if (!(editable.toString().equals("")) && editable.toString() != null) {
                        paymentTypeList.get(position).setEnter_Amount(editable.toString());
                    } else {
                        paymentTypeList.get(position).setEnter_Amount(String.valueOf(0));
                    }

                    CalculateDeclTotalAmt();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the activity's current paymentTypeList, not the list given to the
            // constructor.
            return paymentTypeList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvDeclParticular;
            EditText edtDeclAmt, edtDeclRemark;
            LinearLayout lnyRow;

            public ViewHolder(View itemView) {
                super(itemView);

                tvDeclParticular = (TextView) itemView.findViewById(R.id.tvDeclParticular);
                edtDeclAmt = (EditText) itemView.findViewById(R.id.edtDeclAmt);
                edtDeclRemark = (EditText) itemView.findViewById(R.id.edtDeclRemark);
                lnyRow = (LinearLayout) itemView.findViewById(R.id.lnyRow);
            }
        }
    }

    /**
     * Offline denominations for one currency. Rows whose base currency differs from currency_id
     * shrink to zero size instead of leaving the list, so positions still match currencyDenomList1
     * for the watcher. Typed counts go into that list and update the totals.
     */
    public class AdapterCashDenomination extends RecyclerView.Adapter<AdapterCashDenomination.ViewHolder> {

        Context context;
        String currency_id;
        private List<CurrencyDenomMstModel> currencyDenomMstModels;

        public AdapterCashDenomination(Context context, ArrayList<CurrencyDenomMstModel> paymentTypeMstModels, String currency_id) {
            this.currencyDenomMstModels = paymentTypeMstModels;
            this.context = context;
            this.currency_id = currency_id;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cash_denomination_item, parent, false);

            return new ViewHolder(v);
        }

        int intCntQty = 0;
        Float fltDenomCashAmt = (float) 0.0;

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            String fltValue = "0";

            final String strCurrencyName;
            // A base-currency row shows its currency name and Value; any other row shows its
            // sub-currency name and Value ÷ Sub_Currency_Value. The second branch reads
            // currencyDenomList1, the same list getSetDenominationDataOffline gave this adapter.
            if (currencyDenomMstModels.get(position).getCurrency_Type().equals("Base Currency")) {
                fltValue = currencyDenomMstModels.get(position).getValue();
                strCurrencyName = currencyDenomMstModels.get(position).getCurrency_Name();
            } else {
                Float qty = (float) 0;
                Float subCurrencyValue = currencyDenomList1.get(position).getSub_Currency_Value().equals("null")
                        ? (float) 1 : Float.valueOf(currencyDenomList1.get(position).getSub_Currency_Value());
                Float eachAmt = Float.valueOf(currencyDenomList1.get(position).getValue());

                Float val = eachAmt / subCurrencyValue;
                fltValue = String.valueOf(val);

                strCurrencyName = currencyDenomMstModels.get(position).getSub_Currency_Name();
            }

            holder.tvCurrencyDenomin.setText(strCurrencyName + " " + fltValue);

            String getQty = "0";

            if (currencyDenomMstModels.get(position).getQty() != null) {
                if (!currencyDenomMstModels.get(position).getQty().equals("")) {
                    getQty = currencyDenomMstModels.get(position).getQty();
                }
            }

            final String fltValueFinal = fltValue;
            L.l("onBindViewHolder getBase_Currency_ID : " + currencyDenomMstModels.get(position).getBase_Currency_ID() + " : " + strCurrencyName + " : " + getQty + " : " + fltValue);

            swapTextWatcher(holder.edtQtyDenomin, null);
            // A count of "0" shows blank fields; any other count shows count × unit value, e.g. 4
            // × 0.5 = 2.0.
            if (getQty.equals("0")) {
                holder.edtQtyDenomin.setText("");
                holder.txtAmtDenomin.setText("");
            } else {
                holder.edtQtyDenomin.setText(getQty);
                holder.txtAmtDenomin.setText("" + (Float.parseFloat(fltValue) * Float.parseFloat(getQty)));
            }

            // currency_id must be integer text, because parseInt reads it.
            if (currencyDenomMstModels.get(position).getBase_Currency_ID() == Integer.parseInt(currency_id)) {
                holder.lnyCashDenom.setVisibility(View.VISIBLE);
                // Restores the inflated layout params, because a recycled holder may still carry
                // the 0 × 0 params set for a hidden row.
                holder.lnyCashDenom.setLayoutParams(holder.lnyCashDenomParams);
            } else {
                holder.lnyCashDenom.setVisibility(View.INVISIBLE);
                holder.lnyCashDenom.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }

            // Typed counts update the row's amount and currencyDenomList1, storing "0" when the
            // field is emptied, then update the totals. Counts must be numeric text for
            // parseFloat.
            swapTextWatcher(holder.edtQtyDenomin, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    L.l("afterTextChanged Position : +" + strCurrencyName + " " + fltValueFinal + " : " + position + " : " + editable.toString());
                    if (!(editable.toString().equals("")) && editable.toString() != null) {
                        L.l("afterTextChanged Position : " + position + " : " + fltValueFinal + ": " + (Float.parseFloat(editable.toString()) * Float.parseFloat(fltValueFinal)));
                        holder.txtAmtDenomin.setText("" + (Float.parseFloat(editable.toString()) * Float.parseFloat(fltValueFinal)));
                        currencyDenomList1.get(position).setQty(editable.toString());
                    } else {
                        currencyDenomList1.get(position).setQty(String.valueOf(0));
                        holder.txtAmtDenomin.setText("");
                    }

                    CalculateDenomTotalAmt();
                }
            });
        }

        @Override
        public int getItemCount() {
            return currencyDenomMstModels.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvCurrencyDenomin, txtAmtDenomin;
            EditText edtQtyDenomin;
            LinearLayout lnyCashDenom;

            public ViewHolder(View itemView) {
                super(itemView);

                tvCurrencyDenomin = (TextView) itemView.findViewById(R.id.tvCurrencyDenomin);
                edtQtyDenomin = (EditText) itemView.findViewById(R.id.edtQtyDenomin);
                txtAmtDenomin = (TextView) itemView.findViewById(R.id.txtAmtDenomin);
                lnyCashDenom = (LinearLayout) itemView.findViewById(R.id.lnyCashDenom);
                // Saved at inflation so that a collapsed row can get its size back.
                lnyCashDenomParams = lnyCashDenom.getLayoutParams();
            }

            ViewGroup.LayoutParams lnyCashDenomParams;
        }

    }

    /**
     * Online denominations for one currency. Its constructor also makes the activity's
     * currencyDenomList this same list, so the watcher, the totals and Add all see the rows that
     * are shown.
     */
    public class AdapterCashDenominationOnline extends RecyclerView.Adapter<AdapterCashDenominationOnline.ViewHolder> {

        Context context;
        String currency_id;
        private List<CurrencyDenom> currencyDenomMstModels;

        public AdapterCashDenominationOnline(Context context, ArrayList<CurrencyDenom> currencyDenomList, String currency_id) {
            this.currencyDenomMstModels = currencyDenomList;
            DeclarationActivity.this.currencyDenomList = currencyDenomList;
            this.context = context;
            this.currency_id = currency_id;
            L.l("__________customerMstTableList_Size2:" + currencyDenomList.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cash_denomination_item, parent, false);

            return new ViewHolder(v);
        }

        int intCntQty = 0;
        Float fltDenomCashAmt = (float) 0.0;

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            L.l("__________AAA:" + currencyDenomMstModels.get(position).getStrQty());

            // The unit value comes from the activity's list, which the constructor made the same
            // list as this adapter's.
            final String fltValue = currencyDenomList.get(position).getCurrency_Value();
            holder.tvCurrencyDenomin.setText(currencyDenomMstModels.get(position).getParticulars());
            String strQty = "0";
            if (currencyDenomMstModels.get(position).getStrQty() != null) {
                if (!currencyDenomMstModels.get(position).getStrQty().equals("")) {
                    strQty = currencyDenomMstModels.get(position).getStrQty();
                }
            }
            swapTextWatcher(holder.edtQtyDenomin, null);
            // A count of "0" shows blank fields; otherwise the amount shown is value × count.
            if (strQty.equals("0")) {
                holder.edtQtyDenomin.setText("");
                holder.txtAmtDenomin.setText("");
            } else {
                holder.edtQtyDenomin.setText(strQty);
                holder.txtAmtDenomin.setText("" + (Float.parseFloat(fltValue) * Float.parseFloat(strQty)));
            }

            if (currencyDenomMstModels.get(position).getStrQty() != null) {
                int total = (intCntQty + Integer.parseInt(currencyDenomMstModels.get(position).getStrQty()));
                L.l("___________Total:" + total);
            }

            swapTextWatcher(holder.edtQtyDenomin, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Example: value "0.5" with "4" typed shows 2.0 and stores "4". An emptied
                    // field stores "0".
                    if (!(editable.toString().equals("")) && editable.toString() != null) {

                        holder.txtAmtDenomin.setText("" + (Float.parseFloat(editable.toString()) * Float.parseFloat(fltValue)));
                        currencyDenomList.get(position).setStrQty(editable.toString());
                        L.l("_________Total_Qty:" + currencyDenomList.get(position).getStrQty());

                    } else {
                        currencyDenomList.get(position).setStrQty(String.valueOf(0));
                        holder.txtAmtDenomin.setText("");
                    }

                    CalculateDenomTotalAmtOnline();
                }
            });
        }

        /**
         * Multiplies as doubles and logs the result; e.g. 3 and 0.5 give 1.5.
         */
        public double getTotal(int quantity, double amount) {
            double total = (quantity * amount);
            L.l("___________Total:" + total);
            return total;
        }

        @Override
        public int getItemCount() {
            L.l("__________customerMstTableList_Size1:" + currencyDenomMstModels.size());
            return currencyDenomMstModels.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvCurrencyDenomin, txtAmtDenomin;
            EditText edtQtyDenomin;
            LinearLayout lnyCashDenom;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                tvCurrencyDenomin = (TextView) itemView.findViewById(R.id.tvCurrencyDenomin);
                edtQtyDenomin = (EditText) itemView.findViewById(R.id.edtQtyDenomin);
                txtAmtDenomin = (TextView) itemView.findViewById(R.id.txtAmtDenomin);
                lnyCashDenom = (LinearLayout) itemView.findViewById(R.id.lnyCashDenom);

            }
        }

    }

    /**
     * Shows a blocking progress dialog and posts the payment type request off the main thread.
     * Back on the main thread it rebuilds the online rows: it empties the temp payment table,
     * saves every returned row, reads the rows back and shows them in a new
     * AdapterPaymentTypeList. An empty array leaves the previous rows and adapter in place.
     */
    private class GETGetPaymentTypeListForSettletApiCall extends AsyncTask<String[], String, String> {

        /**
         * Holds the raw response text for onPostExecute.
         */
        private String json;

        private ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog = new ProgressDialog(DeclarationActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String[]... params) {

            Log.e("", "doInBackground: checkProcessBill request start");
            JSONObject json = null;
            try {
                // params[0] holds the URL, the HTTP method and the JSON body, in that order.
                json = new JSONObject(params[0][2]);
                JSONParser jSONParser = new JSONParser();
                // Runs on the background thread; the response string is returned to onPostExecute.
                this.json = jSONParser.makeHttpRequest(new StringBuilder(String.valueOf(params[0][0])).toString(), params[0][1], json);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stays null when the body is not valid JSON; the catch in onPostExecute handles that.
            return this.json;
        }

        @Override
        protected void onPostExecute(String json) {

            super.onPostExecute(json);

            try {
                // The dialog is dismissed before parsing, and any error while dismissing it is
                // ignored.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }

            // A null or non-array response is caught here and leaves the current rows and adapter
            // as they were.
            try {

                Log.e("", "Response: GETPaymentTypeListForSettlei" + json);

                JSONArray jArray = null;
                try {
                    jArray = new JSONArray(json);
                    if (jArray.length() > 0) {
                        // The table is emptied before saving, so rows from an earlier fetch, such
                        // as the previous tab's, do not remain.
                        tbl_temp_pos_payment_mst.DropTempPOSCurrencyDenomMstTable();
                        tbl_temp_pos_payment_mst.CreateTempPOSCurrencyDenomMstTable();
                        paymentTypeLists = new ArrayList<>();


                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject explrObject = jArray.getJSONObject(i);
                            PaymentTypeList model = new PaymentTypeList();

                            // Every key must be present; getString throws on a missing one.
                            model.setPayment_Type_ID(explrObject.getString("Payment_Type_ID"));
                            model.setPayment_Category_Code(explrObject.getString("Payment_Category_Code"));
                            model.setImage_Path(explrObject.getString("Image_Path"));
                            model.setPayment_Type_Name(explrObject.getString("Payment_Type_Name"));
                            model.setCurrency_ID(explrObject.getString("Currency_ID"));
                            model.setPayment_Type_Sr_No(explrObject.getString("Payment_Type_Sr_No"));
                            model.setCurrency_Code(explrObject.getString("Currency_Code"));
                            model.setBase_Currency_Value(explrObject.getString("Base_Currency_Value"));
                            model.setCurrency_Symbol(explrObject.getString("Currency_Symbol"));
                            paymentTypeLists.add(model);
                            L.l("______Payment_type_name:" + model.getPayment_Type_Name());

                        }
                        for (int i = 0; i < paymentTypeLists.size(); i++) {
                            tbl_temp_pos_payment_mst.SavePosPaymentMst(paymentTypeLists.get(i));
                        }
                        // The rows shown are the ones read back from the table, not the parsed
                        // objects.
                        paymentTypeLists = tbl_temp_pos_payment_mst.getTempPaymentListDtl();

                        // The total stays blank until the next amount edit or Add recomputes it.
                        tvCashDeclAmt.setText("");
                        // The constructor selects row 0, and the row binds then load that row's
                        // denominations.
                        adapterPaymentTypeList = new AdapterPaymentTypeList(DeclarationActivity.this, R.layout.cash_declaration_item, paymentTypeLists);
                        recycler_view_cash_declration.setAdapter(adapterPaymentTypeList);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Online payment rows. Its paymentTypeLists field shadows the activity's; both point at the
     * same list when the adapter is built after a fetch. So the amounts set here are what Add, the
     * totals and SendOpeningDeclaration read. Each bind also reloads the denominations for
     * row_currency_id.
     */
    public class AdapterPaymentTypeList extends RecyclerView.Adapter<AdapterPaymentTypeList.ViewHolder> {
        Context context;
        List<PaymentTypeList> paymentTypeLists;
        TextView textView;
        private int layoutResourceId;

        public AdapterPaymentTypeList(Context context, int layoutResourceId, List<PaymentTypeList> paymentTypeLists) {
            this.context = context;
            L.l("_________MyTestSize:" + paymentTypeLists.size());
            this.paymentTypeLists = paymentTypeLists;
            this.layoutResourceId = layoutResourceId;
            // An empty list keeps the earlier selection.
            if (paymentTypeLists.size() > 0) {
                row_Selected_position = 0;
                // row_currency_id drives the denomination reload on every bind;
                // row_selected_currency_id is set only by a name click.
                row_paymentType_id = paymentTypeLists.get(0).getPayment_Type_ID();
                row_paymentCategory = paymentTypeLists.get(0).getPayment_Category_Code();
                row_currency_id = paymentTypeLists.get(0).getCurrency_ID();
            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(layoutResourceId, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            final PaymentTypeList paymentTypeItem = paymentTypeLists.get(position);
            holder.tvDeclParticular.setText(paymentTypeItem.getPayment_Type_Name());

            L.l("paymentTypeMstModel.getEnter_Amount() : " + position + " : " + paymentTypeLists.get(position).getAmount());
            swapTextWatcher(holder.edtDeclAmt, null);
            // Stored amounts "null", "0" and "0.0" show as an empty field.
            if (paymentTypeLists.get(position).getAmount() != null) {
                if (!paymentTypeLists.get(position).getAmount().equals("null")
                        && !paymentTypeLists.get(position).getAmount().equals("0")
                        && !paymentTypeLists.get(position).getAmount().equals("0.0")) {

                    L.l("@@@@@@ListSize:" + paymentTypeLists.size());
                    for (int j = 0; j < paymentTypeLists.size(); j++) {
                        paymentTypeLists.get(j).setAmount(paymentTypeLists.get(j).getAmount());
                        L.l("@@AdapterCashDeclration :SetVal: " + j + ":-" + paymentTypeLists.get(j).getAmount());
                    }

                    holder.edtDeclAmt.setText("" + paymentTypeLists.get(position).getAmount());
                } else
                    holder.edtDeclAmt.setText("");
            } else {
                holder.edtDeclAmt.setText("");
            }


            // The amount watcher is detached while the field is filled, so the bind resets the
            // Add counter here.
            row_click = 0;

            // Only the name text is clickable. A click selects the row, scrolls to it and loads
            // its currency's saved denominations.
            holder.tvDeclParticular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row_paymentCategory = paymentTypeItem.getPayment_Category_Code();
                    row_currency_id = paymentTypeItem.getCurrency_ID();
                    row_paymentType_id = paymentTypeLists.get(position).getPayment_Type_ID();
                    row_selected_currency_id = paymentTypeLists.get(position).getCurrency_ID();
                    row_Selected_position = position;
                    recycler_view_cash_declration.getLayoutManager().scrollToPosition(position);
                    getSetDenominationDataa(row_selected_currency_id);
                }
            });
            // Every row draws black at full opacity, so the selection is not shown by color.
            holder.tvDeclParticular.setTextColor(Color.BLACK);
            holder.tvDeclParticular.setAlpha((float) 1.0);
            // Each bind rebuilds the denomination adapter from the temp table, where only Add
            // writes counts.
            getSetDenominationDataa(row_currency_id);
            // The remark is kept on the model, and SendOpeningDeclaration sends it as Remarks.
            swapTextWatcher(holder.edtDeclRemark, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    paymentTypeLists.get(position).setRemark(s.toString());

                }
            });

            swapTextWatcher(holder.edtDeclAmt, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    L.l("______Length:" + editable.length());
                    L.l("decl afterTextChanged Position paymentTypeListModified :  " + position + " : " + paymentTypeLists.get(position).getAmount() + " : " + editable.toString());
                    if (!(editable.toString().equals("")) && editable.toString() != null) {
                        if (row_click > 0) {
                            for (int position1 = 0; position1 < paymentTypeLists.size(); position1++) {

                                paymentTypeLists.get(position1).setAmount(paymentTypeLists.get(position1).getAmount());
                                L.l("%%%%%%%%%%%%%:" + paymentTypeLists.get(position1).getAmount());
                            }
                        } else {
                            paymentTypeLists.get(position).setAmount(editable.toString());
                        }

                        row_click = 0;
                    } else {
                        // An emptied field stores "0", which the bind shows as blank and
                        // SendOpeningDeclaration skips.
                        paymentTypeLists.get(position).setAmount(String.valueOf(0));
                    }

                    CalculateDeclTotalAmtOnline();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return paymentTypeLists == null ? 0 : paymentTypeLists.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvDeclParticular;
            EditText edtDeclAmt, edtDeclRemark;
            LinearLayout lnyPaymentType;

            public ViewHolder(View v) {
                super(v);

                tvDeclParticular = (TextView) v.findViewById(R.id.tvDeclParticular);
                edtDeclAmt = (EditText) v.findViewById(R.id.edtDeclAmt);
                edtDeclRemark = (EditText) v.findViewById(R.id.edtDeclRemark);

            }
        }
    }

    /**
     * Fetches the denominations, saves each one to the online temp table, then loads
     * currencyDenomList for row_currency_id from that table. It sets no adapter; the on-screen
     * denomination list changes only when a payment row bind or click calls
     * getSetDenominationDataa.
     */
    private class GETSalesPaymentListApiCall extends AsyncTask<String[], String, String> {

        /**
         * Holds the raw response text for onPostExecute.
         */
        private String json;

        private ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog = new ProgressDialog(DeclarationActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String[]... params) {

            Log.e("", "doInBackground: checkProcessBill request start");
            JSONObject json = null;
            try {
                json = new JSONObject(params[0][2]);
                JSONParser jSONParser = new JSONParser();
                // Runs on the background thread; the response string is returned to onPostExecute.
                this.json = jSONParser.makeHttpRequest(new StringBuilder(String.valueOf(params[0][0])).toString(), params[0][1], json);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.json;
        }

        @Override
        protected void onPostExecute(String json) {

            super.onPostExecute(json);

            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }

            try {

                L.l("Response_GETSalesPaymentListApi" + json);

                JSONArray jArray = null;
                try {
                    jArray = new JSONArray(json);
                    // An empty or unparseable response leaves the temp table and the list
                    // unchanged.
                    if (jArray.length() > 0) {
                        currencyDenomList = new ArrayList<>();
                        currencyDenomListTemp = new ArrayList<>();

                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject explrObject = jArray.getJSONObject(i);
                            CurrencyDenom model = new CurrencyDenom();
                            // All four keys must be present; getString throws on a missing one,
                            // and the remaining rows are skipped.
                            model.setParticulars_ID(explrObject.getString("Particulars_ID"));
                            model.setParticulars(explrObject.getString("Particulars"));
                            model.setCurrency_ID(explrObject.getString("Currency_ID"));
                            model.setCurrency_Value(explrObject.getString("Currency_Value"));

                            currencyDenomList.add(model);
                        }

                        for (int i = 0; i < currencyDenomList.size(); i++) {
                            tbl_temp_pos_currency_denom_mst_online.SavePosCurrencyDemonMstDeclaration(currencyDenomList.get(i));
                        }
                        L.l("________row_currency_id" + row_currency_id);

                        // row_currency_id is set by the payment adapter's constructor or by a name
                        // click; before either has run it is still null.
                        currencyDenomList = tbl_temp_pos_currency_denom_mst_online.getTempCurrencyDenomList(row_currency_id);
                        L.l("___________adapter_call:" + currencyDenomList.size());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the user update that follows a saved opening declaration and shows no progress dialog.
     * A status other than 1 shows the server's Msg as a toast; success shows nothing.
     */
    private class UpdatePOSDeclarationUser extends AsyncTask<String[], String, String> {

        private String json;

        private ProgressDialog pDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String[]... params) {
            JSONObject json = null;
            try {
                json = new JSONObject(params[0][2]);
                JSONParser jSONParser = new JSONParser();
                // Runs on the background thread; the response string is returned to onPostExecute.
                this.json = jSONParser.makeHttpRequest(new StringBuilder(String.valueOf(params[0][0])).toString(), params[0][1], json);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.json;
        }

        @Override
        protected void onPostExecute(String json) {

            super.onPostExecute(json);

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                pDialog = null;
            }

            if (json != null) {
                try {
                    // The text "null" is treated like a null response and skipped.
                    if (!json.equals("null")) {

                        JSONObject objRootJson = null;
                        JSONObject objCommonEntitiesDTO = null;

                        objRootJson = new JSONObject(json);
                        L.l("json_UpdatePOSDeclara:" + objRootJson);
                        objCommonEntitiesDTO = objRootJson.getJSONObject("commonEntitiesDTO");
                        int status = Integer.parseInt(objCommonEntitiesDTO.getString("Status"));
                        if (status != 1) {
                            // Msg is passed to ConstantClass.getStringResourceByName to get the
                            // toast text.
                            AlertDialogClass.showToast(DeclarationActivity.this, ConstantClass.getStringResourceByName(DeclarationActivity.this, objCommonEntitiesDTO.getString("Msg")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Posts the declaration and handles the answer. On Status "1" it shows the message, opens the
     * home screen chosen by POS_Screen and stores the returned Opening_Declaration_ID. Tab 0 then
     * sends UpdatePOSDeclarationUser with that ID, and tabs 2 and 3 clear it. Any other status
     * only shows the message.
     */
    private class SavePOSOpeningDeclarationMstApiCall extends AsyncTask<String[], String, String> {

        private String json;

        private ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog = new ProgressDialog(DeclarationActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String[]... params) {

            Log.e("", "doInBackground: checkProcessBill request start");
            JSONObject json = null;
            try {
                json = new JSONObject(params[0][2]);
                JSONParser jSONParser = new JSONParser();
                // Runs on the background thread; the response string is returned to onPostExecute.
                this.json = jSONParser.makeHttpRequest(new StringBuilder(String.valueOf(params[0][0])).toString(), params[0][1], json);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.json;
        }

        @Override
        protected void onPostExecute(String json) {

            super.onPostExecute(json);

            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }

            try {

                L.l("Response:SavePOSOpeningDeclarationMst" + json);

                JSONObject jsonObject = null;
                JSONObject jsonCommonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    jsonCommonObject = jsonObject.getJSONObject("commonEntitiesDTO");
                    if (jsonCommonObject.getString("Status").equals("1")) {
                        Toast.makeText(DeclarationActivity.this, "" + ConstantClass.getStringResourceByName(DeclarationActivity.this, jsonCommonObject.getString("Msg")), Toast.LENGTH_SHORT).show();

                        // "GRAPHICALPOS" opens HomeActivity and any other value opens
                        // HomeNonMenuActivity; this activity is not finished here.
                        if (prefManager.getPOS_Screen().equals("GRAPHICALPOS")) {
                            startActivity(new Intent(DeclarationActivity.this, HomeActivity.class));
                        } else {
                            startActivity(new Intent(DeclarationActivity.this, HomeNonMenuActivity.class));
                        }
                        // Stored for every tab, deposits included. If the key is missing,
                        // getString throws after the home screen has started, and the steps below
                        // are skipped.
                        prefManager.setOpening_Declaration_ID((jsonObject.getString("Opening_Declaration_ID")));
                        if (tabPosition == 0) {

                            // Sends the new opening ID together with the user ID, using Mode "M".
                            JSONObject json_TBL_POS_TRN_SALES_HDR = new JSONObject();
                            try {
                                json_TBL_POS_TRN_SALES_HDR.put("Opening_Declaration_ID", prefManager.getOpening_Declaration_ID());
                                json_TBL_POS_TRN_SALES_HDR.put("User_ID", prefManager.getUserId());
                                JSONObject commonEntitiesDTO = new JSONObject();
                                json_TBL_POS_TRN_SALES_HDR.put("commonEntitiesDTO", commonEntitiesDTO);
                                commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
                                commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
                                commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
                                commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
                                commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getCreatedBy_POS_ID());
                                commonEntitiesDTO.put("Mode", "M");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("HomeActivity", "onCreate count: " + json_TBL_POS_TRN_SALES_HDR.toString());

                            UpdatePOSDeclarationUser sendCloseUserApiCall = new UpdatePOSDeclarationUser();
                            sendCloseUserApiCall.execute(new String[][]{{prefManager.getDomainUrl() + "/StellarPOSAPI.svc/UpdatePOSDeclarationUser", "POST", json_TBL_POS_TRN_SALES_HDR.toString()}});

                        } else if (tabPosition == 2 || tabPosition == 3) {
                            // After X or Z closing, the stored ID is cleared, so the next
                            // Save on tab 0 is allowed.
                            prefManager.setOpening_Declaration_ID("");
                        }


                    } else {
                        // Both branches take the toast text from the server's Msg.
                        Toast.makeText(DeclarationActivity.this, "" + ConstantClass.getStringResourceByName(DeclarationActivity.this, jsonCommonObject.getString("Msg")), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
