package com.zensaren.instoremobilepos;

import android.app.DatePickerDialog;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zensaren.instoremobilepos.database.TBL_POS_CURRENCY_DENOM_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_PAYMENT_TYPE_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_PAYMENTS_DTL;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_CURRENCY_DENOM_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_PAYMENT_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.JSONParser;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CurrencyDenom;
import com.zensaren.instoremobilepos.model.CurrencyDenomMstModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.PaymentTypeList;
import com.zensaren.instoremobilepos.model.PaymentTypeMstModel;
import com.zensaren.instoremobilepos.model.TempPaymentDltModel;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The activity is its own click listener, so the single onClick below handles the add-cash,
 * add-card, add-cheque, clear-cash and complete-order buttons by view ID.
 */
public class PaymentActivityCopy extends AppCompatActivity implements View.OnClickListener {

    AdapterCashGrid adapterCashGrid;
    AdapterCashGridOnline adapterCashGridOnline;
    AdapterPaymentTypeList adapterPaymentTypeList;
    AdapterPaymentTypeListOnLine adapterPaymentTypeListOnLine;
    AdapterCardGrid adapterCardGrid;
    AdapterChequeGrid adapterChequeGrid;
    Toolbar toolbar;
    TextView
            txtInvoiceAmt,
            txtInvRefn,
            txtCollectedAmt,
            txtChangeAmt,
            txtBalanceAmt,
            txtDueDate;

    /**
     * fltTotalAmt is the invoice total from the Intent, fltCollectedAmt is the sum of the temp
     * payment table, fltBalanceAmt is total minus collected floored at zero, and fltChangeAmt is
     * what the cash denomination grid counts above that balance.
     */
    Float
            fltTotalAmt = 0.0f,
            fltCashAmtFinal = 0.0f,
            fltCardAmtFinal = 0.0f,
            fltChequeAmtFinal = 0.0f,
            fltCollectedAmt = 0.0f,
            fltBalanceAmt = 0.0f,
            fltChangeAmt = 0.0f;

    Button btnCompleteOrder;
    ImageButton imgBtnAddpaymentCard;
    ImageButton imgBtnAddpaymentCheque;
    Button btnClearCash,btnAddpaymentCash;
    LinearLayout lnyCardPayment, lnyCustCredit;
    RelativeLayout lnyCashPayment, lnyChequePayment;
    EditText
            edtCashAmt,
            edtCardAmt,
            edtCardNo,
            edtIssuedBank,
            edtChequeNo,
            edtChequeAmt,
            edtChequeRemark,
            etCreditAmount;

    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat sdf;

    //declare database classes
    TBL_POS_CURRENCY_DENOM_MST tbl_pos_currency_denom_mst;
    TBL_POS_PAYMENT_TYPE_MST tbl_pos_payment_type_mst;
    TBL_TEMP_PAYMENTS_DTL tbl_temp_payments_dtl;
    TBL_TEMP_POS_CURRENCY_DENOM_MST tbl_temp_pos_currency_denom_mst;
    TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST tbl_temp_pos_currency_denom_temp_mst;
    TBL_TEMP_POS_PAYMENT_MST tbl_temp_pos_payment_mst;
    TBL_POS_MST tbl_pos_mst;

    /**
     * paymentTypes is the list that AdapterPaymentTypeList displays; UpdatePaymentTypeList
     * reorders it in place, so both see the same entries.
     */
    private List<PaymentTypeMstModel> paymentTypes;
    /**
     * paymentTypesOnline is the list shown by AdapterPaymentTypeListOnLine, which its constructor
     * assigns; UpdatePaymentTypeListOnline reorders it in place.
     */
    private List<PaymentTypeList> paymentTypesOnline;

    /**
     * Filled from the local payment type master table in offline mode and handed to
     * AdapterPaymentTypeList.
     */
    ArrayList<PaymentTypeMstModel> paymentTypeList;
    private ArrayList<PaymentTypeList> paymentTypeLists;

    RecyclerView recycler_view_cash_grid;
    /**
     * Denominations for the selected currency in offline mode; AdapterCashGrid reads and edits
     * entries of this field directly.
     */
    ArrayList<CurrencyDenomMstModel> currencyDenomList;
    private ArrayList<CurrencyDenom> currencyDenomListOnline;
    /**
     * currencyDenomListTemp holds every denomination loaded, and currencyDenomListTempFinal only
     * those whose Currency_ID equals row_currency_id; the online cash grid displays and edits the
     * final list.
     */
    private ArrayList<CurrencyDenom> currencyDenomListTemp;
    private ArrayList<CurrencyDenom> currencyDenomListTempFinal;

    RecyclerView recycler_payment_type_list;
    RecyclerView recycler_view_card_grid, recycler_view_cheque_grid;

    ArrayList<TempPaymentDltModel> paymentTableListModels;


    /**
     * Scratch list, reloaded from the temp payment table by the add, select and delete paths
     * before each use, so its contents only hold for the method that last filled it.
     */
    ArrayList<TempPaymentDltModel> paymentTableList;

    /**
     * The selected payment type; row_paymentType_id starts as "-1" until an adapter constructor
     * picks the first type, row_paymentCategory chooses which panel and save branch apply, and
     * row_currency_id is the currency filter used in online mode.
     */
    String row_paymentType_id = "-1", row_paymentCategory, row_currency_id;

    /**
     * Index of the selected type inside paymentTypes or paymentTypesOnline; the update methods
     * remove and reinsert the row at this index, so it must stay in range.
     */
    int row_Selected_position;
    /**
     * strFrom is compared with the refund string to label the invoice, strCustId is sent as
     * Customer_Credit_Invoice_ID, and row_selected_currency_id selects denominations in offline
     * mode.
     */
    String strFrom, strCustId, row_selected_currency_id = "";
    /**
     * Loaded only in offline mode; while it is null the card and cheque grids take their currency
     * symbol from PrefManager instead.
     */
    POSMasterTableModel posMasterTableModel;
    /**
     * Read by setSelectedViewOnline: the soft keyboard is hidden only when this holds the text
     * "true".
     */
    String strIs_InvoiceSettle = "false";

    PrefManager prefManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper.onAttach before the activity uses it, so
        // resources such as R.string.str_refund are resolved through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by ID.
        setContentView(R.layout.dialog_fragment_payment);

        // initView assigns txtDueDate, so it has to run before the click listener is attached to
        // that field.
        initView();

        sdf = new SimpleDateFormat("yyyy-MM-dd");

        // perform click event for text box date

        txtDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date; a new dialog is built on each tap.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                DatePickerDialog dpd = new DatePickerDialog(PaymentActivityCopy.this,
                        new DatePickerDialog.OnDateSetListener() {

                            // monthOfYear is zero-based, so it is raised by one; day and month are
                            // written without zero padding, as day-month-year.
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the text view
                                txtDueDate.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                // The minimum date is set just under the current time so that days before today
                // cannot be picked.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dpd.show();
            }
        });
    }

    private void initView() {
        // PrefManager is created first because the mode check, the currency symbol and the request
        // bodies all read from it.
        prefManager = new PrefManager(this);
        toolbar = findViewById(R.id.toolbarCustomer);
        toolbar.setNavigationIcon(R.mipmap.ic_chevron_left);
        toolbar.setTitle("Payment");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // All five buttons route to this activity's onClick.
        btnAddpaymentCash = findViewById(R.id.btnAddpaymentCash);
        imgBtnAddpaymentCard = findViewById(R.id.imgBtnAddpaymentCard);
        imgBtnAddpaymentCheque = findViewById(R.id.imgBtnAddpaymentCheque);
        btnCompleteOrder = findViewById(R.id.btnCompleteOrder);
        btnClearCash = findViewById(R.id.btnClearCash);

        btnAddpaymentCash.setOnClickListener(this);
        imgBtnAddpaymentCard.setOnClickListener(this);
        imgBtnAddpaymentCheque.setOnClickListener(this);
        btnCompleteOrder.setOnClickListener(this);
        btnClearCash.setOnClickListener(this);

        //recieving data added from other class
        fltTotalAmt = Float.valueOf(getIntent().getStringExtra("strTotalAmt"));
        // The caller must supply strTotalAmt as a numeric string, which Float.valueOf parses, and
        // strFrom, which is compared with equals below and throws if absent.
        strFrom = getIntent().getStringExtra("strFrom");
        strCustId = getIntent().getStringExtra("CUST_ID");
        L.l(":---strCustId" + strCustId);

        edtCashAmt = findViewById(R.id.edtCashAmt);
        edtCardAmt = findViewById(R.id.edtCardAmt);
        edtCardNo = findViewById(R.id.edtCardNo);
        edtIssuedBank = findViewById(R.id.edtIssuedBank);
        edtChequeNo = findViewById(R.id.edtChequeNo);
        txtDueDate = findViewById(R.id.txtDueDate);
        edtChequeAmt = findViewById(R.id.edtChequeAmt);
        edtChequeRemark = findViewById(R.id.edtChequeRemark);
        txtBalanceAmt = findViewById(R.id.txtBalanceAmt);
        txtInvoiceAmt = findViewById(R.id.txtInvoiceAmt);
        txtInvRefn = findViewById(R.id.txtInvRefn);
        txtCollectedAmt = findViewById(R.id.txtCollectedAmt);
        txtChangeAmt = findViewById(R.id.txtChangeAmt);

        //initialiaze data from intent
        txtInvoiceAmt.setText("" + fltTotalAmt);
        // A refund origin only changes the label; the amounts are handled the same way.
        if (strFrom.equals(getResources().getString(R.string.str_refund))) {
            txtInvRefn.setText(getResources().getString(R.string.str_refund));
        }

        // One helper per table; each one is opened below before it is used, and which ones are
        // opened depends on the mode.
        tbl_pos_currency_denom_mst = new TBL_POS_CURRENCY_DENOM_MST(this);
        tbl_pos_payment_type_mst = new TBL_POS_PAYMENT_TYPE_MST(this);
        tbl_temp_payments_dtl = new TBL_TEMP_PAYMENTS_DTL(this);
        tbl_temp_pos_currency_denom_mst = new TBL_TEMP_POS_CURRENCY_DENOM_MST(this);
        tbl_temp_pos_currency_denom_temp_mst = new TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST(this);
        tbl_temp_pos_payment_mst = new TBL_TEMP_POS_PAYMENT_MST(this);
        tbl_pos_mst = new TBL_POS_MST(this);

        recycler_payment_type_list = findViewById(R.id.recycler_view_payment_type_list);
        // The payment type list scrolls vertically, the cash grid starts with four columns, and
        // the card and cheque grids use two.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_payment_type_list.setLayoutManager(layoutManager);
        recycler_view_cash_grid = findViewById(R.id.recycler_view_cash_grid);
        GridLayoutManager cardgridLayoutManager = new GridLayoutManager(this, 4);
        recycler_view_cash_grid.setLayoutManager(cardgridLayoutManager);
        recycler_view_card_grid = findViewById(R.id.recycler_view_card_grid);
        GridLayoutManager cardgridLayoutManager2 = new GridLayoutManager(this, 2);
        recycler_view_card_grid.setLayoutManager(cardgridLayoutManager2);
        recycler_view_cheque_grid = findViewById(R.id.recycler_view_cheque_grid);
        GridLayoutManager cardgridLayoutManager3 = new GridLayoutManager(this, 2);
        recycler_view_cheque_grid.setLayoutManager(cardgridLayoutManager3);

        // Online mode opens only the four temp tables and leaves tbl_pos_mst closed, so
        // posMasterTableModel stays null; a SQLException is printed and setup continues.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            try {
                tbl_temp_payments_dtl.open();
                tbl_temp_pos_currency_denom_mst.open();
                tbl_temp_pos_currency_denom_temp_mst.open();
                tbl_temp_pos_payment_mst.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Each temp table is dropped and recreated, so the sums on this screen only count
            // payments entered since it opened.
            tbl_temp_payments_dtl.DropTempPaymentDtlTable();
            tbl_temp_payments_dtl.CreateTempPaymentDtlTable();

            tbl_temp_pos_currency_denom_mst.DropTempPOSCurrencyDenomMstTable();
            tbl_temp_pos_currency_denom_mst.CreateTempPOSCurrencyDenomMstTable();

            tbl_temp_pos_currency_denom_temp_mst.DropTempPOSCurrencyDenomMstTable();
            tbl_temp_pos_currency_denom_temp_mst.CreateTempPOSCurrencyDenomMstTable();

            tbl_temp_pos_payment_mst.DropTempPOSCurrencyDenomMstTable();
            tbl_temp_pos_payment_mst.CreateTempPOSCurrencyDenomMstTable();

        } else {
            try {
                tbl_pos_currency_denom_mst.open();
                tbl_pos_payment_type_mst.open();
                tbl_temp_payments_dtl.open();
                tbl_temp_pos_currency_denom_mst.open();
                tbl_pos_mst.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // The POS master row supplies the currency symbol that the card and cheque grids show
            // in offline mode.
            posMasterTableModel = tbl_pos_mst.getPOSTBL();

            paymentTypeList = tbl_pos_payment_type_mst.getPaymentTypeList();
            tbl_temp_payments_dtl.DropTempPaymentDtlTable();
            tbl_temp_payments_dtl.CreateTempPaymentDtlTable();

            tbl_temp_pos_currency_denom_mst.DropTempPOSCurrencyDenomMstTable();
            tbl_temp_pos_currency_denom_mst.CreateTempPOSCurrencyDenomMstTable();

            // The adapter constructor selects the first payment type, which sets the row_* fields
            // before the first bind.
            adapterPaymentTypeList = new AdapterPaymentTypeList(getApplicationContext(), R.layout.item_payment_type_list, paymentTypeList);
            // Set CustomAdapter as the adapter for RecyclerView.
            recycler_payment_type_list.setAdapter(adapterPaymentTypeList);
        }

        lnyCashPayment = findViewById(R.id.lnyCashPayment);
        lnyCardPayment = findViewById(R.id.lnyCardPayment);
        lnyChequePayment = findViewById(R.id.lnyChequePayment);
        lnyCustCredit = findViewById(R.id.lnyCustCredit);
        etCreditAmount = findViewById(R.id.etCreditAmount);

        // AdapterPaymentTypeList already holds the loaded list through paymentTypes, so replacing
        // this field leaves the displayed list unchanged.
        paymentTypeList = new ArrayList<>();
        // The settle-payment-type request is sent in both modes; when its response has entries,
        // its adapter replaces whichever one is on the list.
        getGetPaymentTypeListForSettle();
    }

    //this block handling all event perform
    @Override
    public void onClick(View v) {
        // The collected sum is read again from the temp table first, so the over-collection checks
        // below compare against stored payments.
        setCollectedBalanceAmt();
        switch (v.getId()) {
            case R.id.btnAddpaymentCash:
                // A blank field and the texts 0, 0.0 and 0.00 are rejected before anything is
                // saved.
                if (edtCashAmt.getText().toString().equals("") || edtCashAmt.getText().toString().equals("0") || edtCashAmt.getText().toString().equals("0.00") || edtCashAmt.getText().toString().equals("0.0")) {
                    L.t(this, "Enter amount");
                    return;
                }
                // Once the stored payments reach the invoice total, no further amount is accepted.
                if (fltCollectedAmt >= fltTotalAmt) {
                    L.t(this, "Amount collected can't add amount");
                    return;
                }
                // The selected category decides which fields are read and how the new row is
                // saved.
                calculateFinalToatalAmt(row_paymentCategory, row_paymentType_id);
                break;

            case R.id.btnClearCash:
                // Removes the cash rows stored for the selected type, then refreshes the fields
                // and sends a total of zero, which moves the type to the end with a blank amount.
                tbl_temp_payments_dtl.deleteCash(row_paymentCategory, row_paymentType_id);
                setSelectedView(row_paymentCategory, row_paymentType_id);
                UpdatePaymentTypeList(row_paymentCategory, 0.0f);
                break;

            case R.id.imgBtnAddpaymentCard:

                // Card payments need a non-zero amount first and then at least four characters of
                // card number.
                if (edtCardAmt.getText().toString().equals("") || edtCardAmt.getText().toString().equals("0") || edtCardAmt.getText().toString().equals("0.00") || edtCardAmt.getText().toString().equals("0.0")) {
                    L.t(this, "Enter amount");
                    return;
                }

                // Any text of four or more characters passes; it is stored as typed.
                if (edtCardNo.getText().toString().equals("") || edtCardNo.getText().toString().length() < 4) {
                    L.t(this, "Enter last 4 digits of card number");
                    return;
                }

                if (fltCollectedAmt >= fltTotalAmt) {
                    L.t(this, "Amount collected can't add amount");
                    return;
                }
                calculateFinalToatalAmt(row_paymentCategory, row_paymentType_id);
                break;

            case R.id.imgBtnAddpaymentCheque:

                // Cheque checks run in order: bank name, cheque number, due date, then amount, and
                // the first one that fails stops the add.
                if (edtIssuedBank.getText().toString().equals("")) {
                    L.t(this, "Enter bank name");
                    return;
                }

                if (edtChequeNo.getText().toString().equals("")) {
                    L.t(this, "Enter cheque number");
                    return;
                }

                if (txtDueDate.getText().toString().equals("")) {
                    L.t(this, "Select due date");
                    return;
                }

                if (edtChequeAmt.getText().toString().equals("") || edtChequeAmt.getText().toString().equals("0") || edtChequeAmt.getText().toString().equals("0.00") || edtChequeAmt.getText().toString().equals("0.0")) {
                    L.t(this, "Enter cheque amount");
                    return;
                }

                // This check comes last, so the field checks above run even when the total is
                // already collected.
                if (fltCollectedAmt >= fltTotalAmt) {
                    L.t(this, "Amount collected can't add amount");
                    return;
                }
                calculateFinalToatalAmt(row_paymentCategory, row_paymentType_id);
                break;

            case R.id.btnCompleteOrder:
                // The balance text comes from setCollectedBalanceAmt; the order completes only
                // when it reads 0, 0.0, 0.00 or is empty.
                String strBalanaceAmt = txtBalanceAmt.getText().toString();

                if (!(strBalanaceAmt.equals("0") || strBalanaceAmt.equals("0.0") || strBalanaceAmt.equals("0.00") || strBalanaceAmt.equals(""))) {
                    L.t(this, "Collect total invoice amount");
                    return;
                }

                // The result Intent carries no extras; the recorded payments stay in the temp
                // payment table.
                this.setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    /**
     * Saves one payment row for the given category and type, adds up the stored rows for that
     * type, and moves the type in the list with the new total; any other category, such as
     * CUSTOMERCR, matches no branch, so nothing is saved and only the totals are refreshed.
     */
    private void calculateFinalToatalAmt(String paymentCategory, String paymentTypeId) {
        Float fltFinalToatalAmt = 0.0f;

        // Cash and foreign currency share one branch and read the amount from edtCashAmt.
        if (paymentCategory.equals("CASH") || paymentCategory.equals("FOREIGNCUR")) {
            // Change is taken off before saving, so only the money kept is recorded: a counted
            // total of 250 with 20 change records 230.
            fltCashAmtFinal = Float.valueOf(ConstantClass.getOnlyDigitFromString(edtCashAmt.getText().toString())) - fltChangeAmt;

            TempPaymentDltModel tempPaymentDltModel = new TempPaymentDltModel();
            tempPaymentDltModel.setPayment_Category(paymentCategory);
            tempPaymentDltModel.setPayment_Type_ID(paymentTypeId);
            tempPaymentDltModel.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltCashAmtFinal)));
            tempPaymentDltModel.setPayment_Date(ConstantClass.getCurrentDate());
            tempPaymentDltModel.setCard_Type(paymentCategory);
            // The row is saved first and the list then reloaded, so the sum below includes the new
            // payment.
            tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel);
            paymentTableList = new ArrayList<>();
            paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(paymentCategory, paymentTypeId);
            // Only cash and foreign currency rows are added up here.
            for (int i = 0; i < paymentTableList.size(); i++) {
                if (paymentTableList.get(i).getPayment_Category().equals("CASH") || paymentTableList.get(i).getPayment_Category().equals("FOREIGNCUR")) {
                    fltFinalToatalAmt = fltFinalToatalAmt + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                }
            }
            fltCashAmtFinal = fltFinalToatalAmt;
            // A non-zero total moves the selected type to the top of the list and shows the amount
            // on it.
            UpdatePaymentTypeList(paymentCategory, fltFinalToatalAmt);
        } else if (paymentCategory.equals("MASTER") || paymentCategory.equals("VISA")) {

            // Each card payment becomes its own row, so several cards can be added to one type.
            TempPaymentDltModel tempPaymentDltModel = new TempPaymentDltModel();
            tempPaymentDltModel.setPayment_Category(paymentCategory);
            tempPaymentDltModel.setPayment_Type_ID(paymentTypeId);
            // The typed card digits go into both the card number and the instrument number.
            tempPaymentDltModel.setCard_Number(edtCardNo.getText().toString());
            tempPaymentDltModel.setInstrument_Number(edtCardNo.getText().toString());
            L.l("in for edtCardAmt.getText() " + edtCardAmt.getText().toString());
            tempPaymentDltModel.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(edtCardAmt.getText().toString())));
            tempPaymentDltModel.setPayment_Date(ConstantClass.getCurrentDate());
            tempPaymentDltModel.setCard_Type(paymentCategory);
            tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel);
            paymentTableList = new ArrayList<>();
            paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(paymentCategory, paymentTypeId);
            L.l("paymentTableList size : " + paymentTableList.size());
            for (int i = 0; i < paymentTableList.size(); i++) {
                L.l("in for " + i + " " + paymentTableList.get(i).getPayment_Category());
                // Rows count toward the card total only when both category and payment type ID
                // match the selection.
                if (paymentTableList.get(i).getPayment_Category().equals(paymentCategory) && paymentTableList.get(i).getPayment_Type_ID().equals(paymentTypeId)) {
                    L.l("in if " + i + " ");
                    L.l("in getPayment_Amount " + ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                    fltFinalToatalAmt = fltFinalToatalAmt + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                }
            }
            fltCardAmtFinal = fltFinalToatalAmt;
            UpdatePaymentTypeList(paymentCategory, fltFinalToatalAmt);
            // The card inputs are cleared so the next card starts empty.
            edtCardNo.setText("");
            edtCardAmt.setText("");
        } else if (paymentCategory.equals("CHEQUE")) {

            // The cheque amount is parsed before the row is built, and the parsed value is the one
            // saved.
            fltChequeAmtFinal = Float.valueOf(ConstantClass.getOnlyDigitFromString(edtChequeAmt.getText().toString()));

            TempPaymentDltModel tempPaymentDltModel = new TempPaymentDltModel();
            tempPaymentDltModel.setPayment_Category(paymentCategory);
            tempPaymentDltModel.setPayment_Type_ID(paymentTypeId);
            tempPaymentDltModel.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltChequeAmtFinal)));
            tempPaymentDltModel.setBank_Name(edtIssuedBank.getText().toString());
            tempPaymentDltModel.setInstrument_Number(edtChequeNo.getText().toString());
            // The chosen due date text, in day-month-year form, is stored as the payment date.
            tempPaymentDltModel.setPayment_Date(txtDueDate.getText().toString());
            tempPaymentDltModel.setCard_Type(paymentCategory);
            tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel);
            paymentTableList = new ArrayList<>();
            paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(paymentCategory, paymentTypeId);
            for (int i = 0; i < paymentTableList.size(); i++) {

                if (paymentTableList.get(i).getPayment_Category().equals("CHEQUE")) {
                    fltFinalToatalAmt = fltFinalToatalAmt + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                }
            }
            fltChequeAmtFinal = fltFinalToatalAmt;
            UpdatePaymentTypeList(paymentCategory, fltFinalToatalAmt);

            // All cheque inputs, including the due date, are cleared after saving.
            edtChequeAmt.setText("");
            edtChequeNo.setText("");
            edtChequeRemark.setText("");
            edtIssuedBank.setText("");
            txtDueDate.setText("");

        }
        // Collected and balance are refreshed after every add so the screen shows the new sum.
        setCollectedBalanceAmt();
    }

    /**
     * Reads the total of the temp payment table and derives the remaining balance shown on screen;
     * other methods use fltCollectedAmt and fltBalanceAmt after calling this.
     */
    private void setCollectedBalanceAmt() {
        // The sum covers every stored payment row, whatever its type.
        fltCollectedAmt = tbl_temp_payments_dtl.getTempPaymentSum();
        txtCollectedAmt.setText("" + fltCollectedAmt);

        // With a total of 500 and 230 collected the balance is 270; with 520 collected it would be
        // -20, which is floored to 0.
        fltBalanceAmt = fltTotalAmt - fltCollectedAmt;
        if (fltCollectedAmt >= fltTotalAmt || fltBalanceAmt <= 0 || fltBalanceAmt.floatValue() <= 0) {
            fltBalanceAmt = 0.0f;
        }
        // The balance is passed through ConstantClass.DecimalFuncation with argument 2 before it
        // is shown.
        txtBalanceAmt.setText("" + ConstantClass.DecimalFuncation(fltBalanceAmt, 2));

    }

    //this method will called on select of each payment type.
    public void setSelectedView(String paymentCategory, String paymentTypeId) {

        // Fills the input fields and the card and cheque grids for the given type from its stored
        // rows; it refreshes the totals first so the balance it copies into the fields is current.
        setCollectedBalanceAmt();

        paymentTableList = new ArrayList<>();
        paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(paymentCategory, paymentTypeId);
        L.l("setSelectedViewOff size :" + paymentTableList.size());
        // With no stored rows, every amount field is prefilled with the balance and both grids are
        // bound to the empty list.
        if (paymentTableList.size() == 0) {
            edtCashAmt.setText(txtBalanceAmt.getText().toString());
            txtChangeAmt.setText("");
            edtCardAmt.setText(txtBalanceAmt.getText().toString());
            edtCardNo.setText("");

            adapterCardGrid = new AdapterCardGrid(getApplicationContext(), R.layout.card_payment_item, paymentTableList);
            // Set CustomAdapter as the adapter for RecyclerView.
            recycler_view_card_grid.setAdapter(adapterCardGrid);

            edtChequeAmt.setText(txtBalanceAmt.getText().toString());
            edtChequeNo.setText("");
            edtChequeRemark.setText("");
            edtIssuedBank.setText("");
            txtDueDate.setText("");
            adapterChequeGrid = new AdapterChequeGrid(getApplicationContext(), R.layout.cheque_payment_item, paymentTableList);
            // Set CustomAdapter as the adapter for RecyclerView.
            recycler_view_cheque_grid.setAdapter(adapterChequeGrid);


        } else {
            // Only rows whose category and type ID both match the selection affect the fields.
            for (int i = 0; i < paymentTableList.size(); i++) {
                L.l("setSelectedViewOff -- :" + paymentTableList.get(i).getPayment_Category() + " : " + paymentTableList.get(i).getPayment_Type_ID());

                if (paymentTableList.get(i).getPayment_Category().equals(paymentCategory) && paymentTableList.get(i).getPayment_Type_ID().equals(paymentTypeId)) {
                    L.l("setSelectedViewOff : " + paymentTableList.get(i).getPayment_Category() + " - " + paymentCategory + " : " + paymentTypeId);

                    if (paymentTableList.get(i).getPayment_Category().equals("CASH") || paymentTableList.get(i).getPayment_Category().equals("FOREIGNCUR")) {
                        // A stored cash amount of zero or empty shows the balance instead, and
                        // otherwise the stored amount is shown again.
                        if (ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()).equals("0") || ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()).equals("") || ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()).equals("0.0")) {
                            edtCashAmt.setText("" + txtBalanceAmt.getText().toString());
                        } else {
                            edtCashAmt.setText("" + paymentTableList.get(i).getPayment_Amount());
                        }
                    } else if (paymentTableList.get(i).getPayment_Category().equals("MASTER") || paymentTableList.get(i).getPayment_Category().equals("VISA")) {
                        // For cards, the amount field offers the balance for the next card and the
                        // grid lists all stored rows for the type.
                        edtCardAmt.setText("" + txtBalanceAmt.getText().toString());
                        edtCardNo.setText("");
                        adapterCardGrid = new AdapterCardGrid(getApplicationContext(), R.layout.card_payment_item, paymentTableList);
                        // Set CustomAdapter as the adapter for RecyclerView.
                        recycler_view_card_grid.setAdapter(adapterCardGrid);

                    } else if (paymentTableList.get(i).getPayment_Category().equals("CHEQUE")) {
                        // For cheques the bank name is kept, the other inputs are cleared, and the
                        // grid shows the stored cheques.
                        edtChequeAmt.setText("" + txtBalanceAmt.getText().toString());
                        edtChequeNo.setText("");
                        edtChequeRemark.setText("");
                        txtDueDate.setText("");
                        adapterChequeGrid = new AdapterChequeGrid(getApplicationContext(), R.layout.cheque_payment_item, paymentTableList);
                        // Set CustomAdapter as the adapter for RecyclerView.
                        recycler_view_cheque_grid.setAdapter(adapterChequeGrid);
                    }
                }
            }
        }
    }

    //this adapter will called on payment type item selected
    public class AdapterPaymentTypeList extends RecyclerView.Adapter<AdapterPaymentTypeList.ViewHolder> {

        Context context;

        private int layoutResourceId;

        /**
         * Selects the first entry as soon as it is built, so the list must not be empty: get(0) on
         * an empty list throws IndexOutOfBoundsException.
         */
        public AdapterPaymentTypeList(Context context, int resource, ArrayList<PaymentTypeMstModel> paymentTypeModelList) {
            row_paymentType_id = paymentTypeModelList.get(0).getPayment_Type_ID();
            row_paymentCategory = paymentTypeModelList.get(0).getPayment_Category();
            row_selected_currency_id = paymentTypeModelList.get(0).getCurrency_ID();
            paymentTypes = paymentTypeModelList;
            this.context = context;
            this.layoutResourceId = resource;
        }

        @Override
        public AdapterPaymentTypeList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View sView = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new ViewHolder(sView);
        }

        @Override
        public void onBindViewHolder(AdapterPaymentTypeList.ViewHolder holder, final int i) {
            // Binding reads from the shared paymentTypes list, so reordering done by
            // UpdatePaymentTypeList shows after a notify.
            final PaymentTypeMstModel paymentTypeModel = paymentTypes.get(i);
            holder.tv_payment_type.setText(paymentTypeModel.getPayment_Type_Name());

            // A null amount shows nothing; otherwise the stored amount text is shown as is.
            if (paymentTypeModel.getAmount() == null) {
                holder.tv_payment_amt.setText("");
            } else {
                holder.tv_payment_amt.setText("" + paymentTypeModel.getAmount());
            }

            // The icon is set only when image data is stored for the type.
            if (paymentTypeModel.getPayment_Image_Data() != null) {
                holder.iv_payment_type.setImageBitmap(ConstantClass.getImage(paymentTypeModel.getPayment_Image_Data()));
            }

            holder.lnyCust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap copies the row's type, category and currency into the shared selection
                    // fields and records its index for UpdatePaymentTypeList.
                    row_paymentType_id = paymentTypeModel.getPayment_Type_ID();
                    row_paymentCategory = paymentTypeModel.getPayment_Category();
                    row_selected_currency_id = paymentTypeModel.getCurrency_ID();
                    row_Selected_position = i;
                    recycler_payment_type_list.getLayoutManager().scrollToPosition(i);
                    // Rebinding every row lets the newly selected row switch panels and refresh
                    // its fields, and dims the previous one.
                    notifyDataSetChanged();
                    getCurrencyDenom(row_selected_currency_id);

                }

            });

            // Binding the selected row also drives the screen: it picks the visible panel, reloads
            // denominations for cash, and refills the fields through setSelectedView.
            if (row_paymentType_id == paymentTypeModel.getPayment_Type_ID()) {
                holder.tv_payment_type.setTextColor(Color.BLACK);
                holder.iv_payment_type.setAlpha(1f);

                // Exactly one of the three panels is shown for cash, card and cheque categories.
                if (row_paymentCategory.equals("CASH") || row_paymentCategory.equals("FOREIGNCUR")) {
                    lnyCashPayment.setVisibility(View.VISIBLE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);
                    getCurrencyDenom(row_selected_currency_id);
                } else if (row_paymentCategory.equals("MASTER") || row_paymentCategory.equals("VISA")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.VISIBLE);
                    lnyChequePayment.setVisibility(View.GONE);
                } else if (row_paymentCategory.equals("CHEQUE")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.VISIBLE);
                } else {
                    // Other categories hide all three panels but keep their space.
                    lnyCashPayment.setVisibility(View.INVISIBLE);
                    lnyCardPayment.setVisibility(View.INVISIBLE);
                    lnyChequePayment.setVisibility(View.INVISIBLE);
                }

                // Runs on every bind of the selected row, so scrolling or a notify refills the
                // fields from stored rows.
                setSelectedView(row_paymentCategory, row_paymentType_id);

            } else {
                holder.tv_payment_type.setTextColor(Color.GRAY);
                holder.iv_payment_type.setAlpha(.5f);
            }
        }

        /**
         * Reloads the denominations for a currency from the master table and binds a new cash grid
         * adapter to them.
         */
        private void getCurrencyDenom(String currencyId) {

            currencyDenomList = new ArrayList<>();
            currencyDenomList = tbl_pos_currency_denom_mst.getCurrencyDenomList(currencyId);
            adapterCashGrid = new AdapterCashGrid(getApplicationContext(), R.layout.currency_item, currencyDenomList);
            recycler_view_cash_grid.setAdapter(adapterCashGrid);
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        /**
         * The count follows paymentTypes, which UpdatePaymentTypeList edits.
         */
        @Override
        public int getItemCount() {
            return paymentTypes.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_payment_type;
            private TextView tv_payment_amt;
            ImageView iv_payment_type;
            LinearLayout lnyCust;

            public ViewHolder(View view) {
                super(view);

                tv_payment_type = (TextView) view.findViewById(R.id.tv_payment_type);
                tv_payment_amt = (TextView) view.findViewById(R.id.tv_payment_amt);
                iv_payment_type = view.findViewById(R.id.iv_payment_type);
                // The lnyCust layout is the tap target for selecting the row.
                lnyCust = (LinearLayout) view.findViewById(R.id.lnyCust);
            }
        }
    }

    // This is adapter for Cash grid that get amount entered by user..

    public class AdapterCashGrid extends RecyclerView.Adapter<AdapterCashGrid.ViewHolder> {

        String row_index = "-1";
        private List<CurrencyDenomMstModel> currencyDenoms;
        Context context;

        private int layoutResourceId;

        /**
         * getCurrencyDenom passes currencyDenomList here, so the adapter's list and the shared
         * field hold the same entries.
         */
        public AdapterCashGrid(Context context, int resource, ArrayList<CurrencyDenomMstModel> posCurrencyDemonList) {

            currencyDenoms = posCurrencyDemonList;
            this.context = context;
            this.layoutResourceId = resource;
        }

        @Override
        public AdapterCashGrid.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View sView = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterCashGrid.ViewHolder(sView);
        }

        @Override
        public void onBindViewHolder(final AdapterCashGrid.ViewHolder holder, final int i) {

            // A base-currency denomination shows its value as is; any other is divided by its
            // sub-currency value, so a value of 50 with a sub-currency value of 100 shows 0.5.
            String fltValue = "";
            if (currencyDenomList.get(i).getCurrency_Type().equals("Base Currency")) {
                fltValue = currencyDenomList.get(i).getValue();
            } else {
                fltValue = String.valueOf((Float.valueOf(currencyDenomList.get(i).getValue()) / Float.valueOf(currencyDenomList.get(i).getSub_Currency_Value())));
            }

            holder.txt_currency_value.setText(fltValue);

            // The holder keeps one watcher, for the row it shows now, as AdapterCashGrid does.
            holder.edt_currency_amt.removeTextChangedListener(holder.watcher);
            // setText runs while no watcher is attached, so filling the field writes nothing back
            // and starts no recalculation.
            holder.edt_currency_amt.setText(currencyDenomList.get(i).getQty());
            holder.edt_currency_amt.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Clearing a quantity stores "0", so the row still takes part in the total.
                    if (editable.toString().equals("")) {
                        currencyDenomList.get(i).setQty(String.valueOf(0));
                    } else {
                        currencyDenomList.get(i).setQty(editable.toString());
                    }

                    // Every keystroke recomputes the whole cash total and rewrites the temp
                    // denomination table.
                    CalculateCashAmtTotal();
                }
            });
        }

        /**
         * Adds value times quantity over all denominations, stores each count in the temp
         * denomination table, and writes the total into edtCashAmt and the change into
         * txtChangeAmt.
         */
        private void CalculateCashAmtTotal() {
            // Dropping and recreating the table before the loop leaves it with exactly one row per
            // denomination, holding the current counts.
            tbl_temp_pos_currency_denom_mst.DropTempPOSCurrencyDenomMstTable();
            tbl_temp_pos_currency_denom_mst.CreateTempPOSCurrencyDenomMstTable();
            Float fltCashAmt = 0.0f;
            L.l("afterTextChanged : " + fltCashAmt);
            // The value per denomination is worked out as in onBindViewHolder, so the grid and the
            // total use the same figure.
            for (int iQty = 0; iQty < currencyDenomList.size(); iQty++) {
                L.l("afterTextChanged in for: " + fltCashAmt);
                String fltValue = "";
                if (currencyDenomList.get(iQty).getCurrency_Type().equals("Base Currency")) {
                    fltValue = currencyDenomList.get(iQty).getValue();
                } else {
                    fltValue = String.valueOf((Float.valueOf(currencyDenomList.get(iQty).getValue()) / Float.valueOf(currencyDenomList.get(iQty).getSub_Currency_Value())));
                }

                String currencyValue = "0";

                // A null or empty quantity counts as zero.
                if (currencyDenomList.get(iQty).getQty() == null || currencyDenomList.get(iQty).getQty().equals("")) {

                } else {
                    currencyValue = currencyDenomList.get(iQty).getQty();
                }

                L.l("afterTextChanged in for fltValue: " + fltValue);
                L.l("afterTextChanged in for getQty(): " + currencyDenomList.get(iQty).getQty());
                // Each row adds value times count, so two 100 notes and one 50 note add up to 250.
                fltCashAmt = fltCashAmt + Float.parseFloat(fltValue) * Float.parseFloat(currencyValue);
                L.l("afterTextChanged in for fltCashAmt: " + fltCashAmt);
                // Each denomination is saved after its amount is added, including those with a
                // zero count.
                tbl_temp_pos_currency_denom_mst.SavePosCurrencyDemonMst(currencyDenomList.get(iQty));
            }
            L.l("afterTextChanged after for fltCashAmt: " + fltCashAmt);
            // Change is the counted cash minus the remaining balance, floored at zero. For
            // example, 2 × 100 + 1 × 50 = 250 against a balance of 230 gives 20 change. A count
            // below the balance gives 0.
            fltChangeAmt = fltCashAmt - fltBalanceAmt;
            if (fltChangeAmt <= 0 || fltChangeAmt.floatValue() <= 0 || fltChangeAmt.equals("")) {
                fltChangeAmt = 0.0f;
            }
            txtChangeAmt.setText("" + fltChangeAmt);
            // edtCashAmt holds the counted total, which the add-cash button later reads and
            // reduces by fltChangeAmt.
            edtCashAmt.setText("" + fltCashAmt);
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return currencyDenoms.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView txt_currency_value;
            EditText edt_currency_amt;
            /**
             * The watcher field lets the next bind detach the listener added for the previous row.
             */
            TextWatcher watcher;


            public ViewHolder(View view) {
                super(view);

                txt_currency_value = (TextView) view.findViewById(R.id.txt_currency_value);
                edt_currency_amt = (EditText) view.findViewById(R.id.edt_currency_amt);
            }
        }
    }

    //this adapter class is for card grid
    public class AdapterCardGrid extends RecyclerView.Adapter<AdapterCardGrid.ViewHolder> {


        private List<TempPaymentDltModel> PaymentAddList;
        Context context;

        private int layoutResourceId;

        /**
         * The list is kept by reference; the delete handler reloads its own copy from the table.
         */
        public AdapterCardGrid(Context context, int resource, ArrayList<TempPaymentDltModel> PaymentAddList) {

            this.PaymentAddList = PaymentAddList;
            this.context = context;
            this.layoutResourceId = resource;
        }

        @Override
        public AdapterCardGrid.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View sView = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterCardGrid.ViewHolder(sView);
        }

        @Override
        public void onBindViewHolder(final AdapterCardGrid.ViewHolder holder, final int i) {

            // Only the stored digits are shown, after three masked groups.
            holder.txt_card_no.setText("XXXX XXXX XXXX " + PaymentAddList.get(i).getCard_Number());
            // The POS master's currency symbol is used when it was loaded, which happens only in
            // offline mode, otherwise the one in PrefManager.
            holder.txt_card_amt.setText((posMasterTableModel != null ? posMasterTableModel.getCurrency_Symbol() : prefManager.getCurrency_Symbol()) + " " + PaymentAddList.get(i).getPayment_Amount());
            holder.ivDeleteCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row is deleted by its ID together with its category and type, so only
                    // that card payment goes.
                    tbl_temp_payments_dtl.deleteCard(PaymentAddList.get(i).getID(), PaymentAddList.get(i).getPayment_Category(), PaymentAddList.get(i).getPayment_Type_ID());
                    // The fields and grids are rebuilt from the remaining rows before the new
                    // total is worked out.
                    setSelectedView(PaymentAddList.get(i).getPayment_Category(), PaymentAddList.get(i).getPayment_Type_ID());

                    paymentTableList = new ArrayList<>();
                    paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(PaymentAddList.get(i).getPayment_Category(), PaymentAddList.get(i).getPayment_Type_ID());
                    // Every remaining row of this type is added up, so the type's displayed amount
                    // matches the table.
                    Float fltFinalToatalAmt = 0.0f;
                    for (int j = 0; j < paymentTableList.size(); j++) {
                        fltFinalToatalAmt = fltFinalToatalAmt + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(j).getPayment_Amount()));

                    }
                    // In online mode an empty payment type ID is passed on, and
                    // UpdatePaymentTypeListOnline forwards it to the temp payment master update.
                    UpdatePaymentTypeList(row_paymentCategory, fltFinalToatalAmt);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return PaymentAddList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView txt_card_no, txt_card_amt;
            ImageView ivDeleteCard;


            public ViewHolder(View view) {
                super(view);

                txt_card_no = (TextView) view.findViewById(R.id.txt_card_no);
                txt_card_amt = (TextView) view.findViewById(R.id.txt_card_amt);
                ivDeleteCard = (ImageView) view.findViewById(R.id.ivDeleteCard);
            }
        }
    }


    /**
     * Moves the selected payment type within the list so that types holding an amount sit at the
     * top. row_Selected_position must index paymentTypes on entry. It is updated to follow
     * the moved row, so later calls act on the same entry.
     */
    private void UpdatePaymentTypeList(String paymentCategory, Float fltFinalToatalAmt) {
        // Online mode uses paymentTypesOnline and persists the order, so it returns here without
        // touching paymentTypes.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            UpdatePaymentTypeListOnline(paymentCategory, fltFinalToatalAmt, "");
            return;
        }
        PaymentTypeMstModel model;
        // The entry is taken out at the selected index and put back either at the front or at the
        // end.
        model = paymentTypes.get(row_Selected_position);

        paymentTypes.remove(row_Selected_position);
        if (paymentCategory.equals("CASH") || paymentCategory.equals("FOREIGNCUR")) {
            if (fltFinalToatalAmt != 0.0 && !fltFinalToatalAmt.equals("")) {
                model.setAmount("" + fltFinalToatalAmt);
                // With a list A, B, C and B selected at index 1, a total of 300 gives B, A, C at
                // index 0, while a total of 0 gives A, C, B at index 2.
                paymentTypes.add(0, model);
                row_Selected_position = 0;
            } else {
                model.setAmount("");
                paymentTypes.add(paymentTypes.size(), model);

                row_Selected_position = paymentTypes.size() - 1;
            }
        } else if (paymentCategory.equals("MASTER") || paymentCategory.equals("VISA")) {
            if (fltFinalToatalAmt != 0.0 && !fltFinalToatalAmt.equals("")) {
                model.setAmount("" + fltFinalToatalAmt);
                paymentTypes.add(0, model);
                row_Selected_position = 0;
            } else {
                model.setAmount("");
                paymentTypes.add(paymentTypes.size(), model);

                row_Selected_position = paymentTypes.size() - 1;
            }
            // The card grid is notified as well, so its rows follow the table after an add or a
            // delete.
            adapterCardGrid.notifyDataSetChanged();
        } else if (paymentCategory.equals("CHEQUE")) {
            if (fltFinalToatalAmt != 0.0 && !fltFinalToatalAmt.equals("")) {
                model.setAmount("" + fltFinalToatalAmt);
                paymentTypes.add(0, model);
                row_Selected_position = 0;
            } else {
                model.setAmount("");
                paymentTypes.add(paymentTypes.size(), model);
                row_Selected_position = paymentTypes.size() - 1;
            }
        }
        // Rebinding the list also rebinds the selected row, which refills the fields through
        // setSelectedView.
        adapterPaymentTypeList.notifyDataSetChanged();
    }


    //this adapter class is for cheque grid
    public class AdapterChequeGrid extends RecyclerView.Adapter<AdapterChequeGrid.ViewHolder> {


        private List<TempPaymentDltModel> PaymentAddList;
        Context context;

        private int layoutResourceId;

        /**
         * Holds the list by reference, like AdapterCardGrid.
         */
        public AdapterChequeGrid(Context context, int resource, ArrayList<TempPaymentDltModel> PaymentAddList) {

            this.PaymentAddList = PaymentAddList;
            this.context = context;
            this.layoutResourceId = resource;
        }

        @Override
        public AdapterChequeGrid.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View sView = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterChequeGrid.ViewHolder(sView);
        }

        @Override
        public void onBindViewHolder(final AdapterChequeGrid.ViewHolder holder, final int i) {

            holder.txt_bank_name.setText("" + PaymentAddList.get(i).getBank_Name());
            holder.txt_cheque_no.setText("" + PaymentAddList.get(i).getInstrument_Number());
            // The currency symbol is chosen the same way as in the card grid.
            holder.txt_cheque_amt.setText((posMasterTableModel != null ? posMasterTableModel.getCurrency_Symbol() : prefManager.getCurrency_Symbol()) + " " + PaymentAddList.get(i).getPayment_Amount());

            holder.ivDeleteCheque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cheques are removed with the same table call as cards, by ID, category and
                    // type.
                    tbl_temp_payments_dtl.deleteCard(PaymentAddList.get(i).getID(), PaymentAddList.get(i).getPayment_Category(), PaymentAddList.get(i).getPayment_Type_ID());
                    setSelectedView(PaymentAddList.get(i).getPayment_Category(), PaymentAddList.get(i).getPayment_Type_ID());

                    paymentTableList = new ArrayList<>();
                    paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(PaymentAddList.get(i).getPayment_Category(), PaymentAddList.get(i).getPayment_Type_ID());
                    Float fltFinalToatalAmt = 0.0f;
                    for (int j = 0; j < paymentTableList.size(); j++) {
                        fltFinalToatalAmt = fltFinalToatalAmt + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(j).getPayment_Amount()));

                    }
                    UpdatePaymentTypeList(row_paymentCategory, fltFinalToatalAmt);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return PaymentAddList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView
                    txt_bank_name,
                    txt_cheque_no,
                    txt_cheque_amt;

            ImageView ivDeleteCheque;

            public ViewHolder(View view) {
                super(view);

                txt_bank_name = (TextView) view.findViewById(R.id.txt_bank_name);
                txt_cheque_no = (TextView) view.findViewById(R.id.txt_cheque_no);
                txt_cheque_amt = (TextView) view.findViewById(R.id.txt_cheque_amt);
                ivDeleteCheque = (ImageView) view.findViewById(R.id.ivDeleteCheque);
            }
        }
    }

    // This is adapter for Cash grid that get amount entered by user..

    public class AdapterCashGridOnline extends RecyclerView.Adapter<AdapterCashGridOnline.ViewHolder> {

        private ArrayList<CurrencyDenom> currencyDenoms;
        Context context;

        private int layoutResourceId;

        /**
         * Both places that build this adapter pass currencyDenomListTempFinal, so the adapter list
         * and that field are the same list.
         */
        public AdapterCashGridOnline(Context context, int resource, ArrayList<CurrencyDenom> posCurrencyDemonList) {

            this.currencyDenoms = posCurrencyDemonList;
            this.context = context;
            this.layoutResourceId = resource;
        }

        @Override
        public AdapterCashGridOnline.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View sView = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterCashGridOnline.ViewHolder(sView);
        }

        @Override
        public void onBindViewHolder(final AdapterCashGridOnline.ViewHolder holder, final int i) {

            L.l("____________Size:" + currencyDenoms.size());
            // The model is read from currencyDenoms while edits go to currencyDenomListTempFinal;
            // both are one list, so position i addresses the same entry.
            CurrencyDenom model = currencyDenoms.get(i);
            String strValue = currencyDenoms.get(i).getCurrency_Value();
            holder.txt_currency_value.setText(strValue);

            // The holder keeps one watcher, for the row it shows now, as AdapterCashGrid does.
            holder.edt_currency_amt.removeTextChangedListener(holder.watcher);
            // The quantity is shown from getStrQty while no watcher is attached.
            holder.edt_currency_amt.setText(model.getStrQty());
            holder.edt_currency_amt.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Clearing a field stores quantity 0. The displayed total is recomputed
                    // in both cases.
                    if (editable.toString().equals("")) {
                        // The quantity is written back to the shared list, which
                        // CalculateCashAmtTotal then reads.
                        currencyDenomListTempFinal.get(i).setStrQty(String.valueOf(0));
                    } else {
                        currencyDenomListTempFinal.get(i).setStrQty(editable.toString());
                    }
                    CalculateCashAmtTotal();
                }
            });
        }

        /**
         * Works like the offline total but without table writes and without dividing by a
         * sub-currency value: each Currency_Value is used directly.
         */
        private void CalculateCashAmtTotal() {
            Float fltCashAmt = 0.0f;
            L.l("afterTextChanged : " + fltCashAmt);
            for (int iQty = 0; iQty < currencyDenomListTempFinal.size(); iQty++) {
                L.l("afterTextChanged in for: " + fltCashAmt);

                String fltValue = "";

                // A missing value, an empty one or the text "null" counts as 0, so such a row adds
                // nothing.
                if (currencyDenomListTempFinal.get(iQty).getCurrency_Value() == null || currencyDenomListTempFinal.get(iQty).getCurrency_Value().equals("null") || currencyDenomListTempFinal.get(iQty).getCurrency_Value().equals("")) {
                    fltValue = "0";
                } else {
                    fltValue = currencyDenomListTempFinal.get(iQty).getCurrency_Value();
                }

                String currencyValue = "0";
                if (currencyDenomListTempFinal.get(iQty).getStrQty() == null || currencyDenomListTempFinal.get(iQty).getStrQty().equals("null")
                        || currencyDenomListTempFinal.get(iQty).getStrQty().equals("")) {

                } else {
                    currencyValue = currencyDenomListTempFinal.get(iQty).getStrQty();
                }

                L.l("afterTextChanged in for fltValue: " + fltValue);
                L.l("afterTextChanged in for getQty(): " + currencyValue);
                // With values 100 and 50 and counts 2 and 1, the total is 250.
                fltCashAmt = fltCashAmt + Float.parseFloat(fltValue) * Float.parseFloat(currencyValue);
                L.l("afterTextChanged in for fltCashAmt: " + currencyDenomListTempFinal.get(iQty));
            }
            L.l("afterTextChanged after for fltCashAmt: " + fltCashAmt);

            // This is the same change rule as the offline grid: counted cash minus the remaining
            // balance, floored at zero.
            fltChangeAmt = fltCashAmt - fltBalanceAmt;
            if (fltChangeAmt <= 0 || fltChangeAmt.floatValue() <= 0 || fltChangeAmt.equals("")) {
                fltChangeAmt = 0.0f;
            }
            txtChangeAmt.setText("" + fltChangeAmt);
            edtCashAmt.setText("" + fltCashAmt);
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return currencyDenoms.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView txt_currency_value;
            EditText edt_currency_amt;
            /**
             * The watcher field lets each bind detach the previous row's listener.
             */
            TextWatcher watcher;

            public ViewHolder(View view) {
                super(view);
                txt_currency_value = (TextView) view.findViewById(R.id.txt_currency_value);
                edt_currency_amt = (EditText) view.findViewById(R.id.edt_currency_amt);
            }
        }
    }

    /**
     * Fetches the sales payment list in the background and turns it into the online cash
     * denomination grid for the selected currency.
     */
    private class GETSalesPaymentListApiCall extends AsyncTask<String[], String, String> {
        private JSONParser jsonParser = new JSONParser();
        private ProgressDialog progressDialog;
        private String json;

        @Override
        protected void onPreExecute() {
            // The dialog is not cancelable, so the screen is blocked until onPostExecute dismisses
            // it.
            progressDialog = new ProgressDialog(PaymentActivityCopy.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String[]... params) {
            Log.e("", "doInBackground: checkProcessBill request start");

            try {
                // params[0] is the array built by the caller: URL, HTTP method, then the JSON body
                // as text.
                json = jsonParser.makeHttpRequest(params[0][0], params[0][1],
                        new JSONObject(params[0][2]));
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A body that is not valid JSON yields null, which makes the parse in onPostExecute
            // fail and be caught.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Dismissing is wrapped so that a dialog that can no longer be dismissed does not
                // stop the response handling.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception Ex) {
            } finally {
                progressDialog = null;
            }
            try {
                L.l("Response_GETSalesPaymentListApi" + s);
                JSONObject jsonObject1;
                try {
                    // An empty array changes nothing, and any exception during parsing is caught
                    // and printed.
                    JSONArray jsonArray = new JSONArray(s);
                    if (jsonArray.length() > 0) {
                        // All four lists are replaced, so entries from an earlier response do not
                        // carry over.
                        currencyDenomList = new ArrayList<>();
                        currencyDenomListTemp = new ArrayList<>();
                        currencyDenomListTempFinal = new ArrayList<>();
                        currencyDenomListOnline = new ArrayList<>();
                        // Each element needs Particulars_ID, Particulars, Currency_ID and
                        // Currency_Value; a missing key throws and stops the parse.
                        for (int k = 0; k < jsonArray.length(); k++) {
                            jsonObject1 = jsonArray.getJSONObject(k);
                            CurrencyDenom model1 = new CurrencyDenom();
                            model1.setParticulars_ID(jsonObject1.getString("Particulars_ID"));
                            model1.setParticulars(jsonObject1.getString("Particulars"));
                            model1.setCurrency_ID(jsonObject1.getString("Currency_ID"));
                            model1.setCurrency_Value(jsonObject1.getString("Currency_Value"));
                            currencyDenomListOnline.add(model1);
                        }
                        // The combined list is kept, and the grid gets only the entries for the
                        // current currency.
                        currencyDenomListTemp.addAll(currencyDenomListOnline);
                        L.l("________row_currency_id" + row_currency_id);
                        L.l("-----currencyDenomListTemp . " + currencyDenomListTemp.size());

                        for (int j = 0; j < currencyDenomListTemp.size(); j++) {
                            L.l("________row_currency_id" + currencyDenomListTemp.get(j).getCurrency_ID() + "--" + row_currency_id);
                            // row_currency_id was set by the online payment type adapter, built
                            // just before this request was sent.
                            if (currencyDenomListTemp.get(j).getCurrency_ID().equals(row_currency_id)) {
                                L.l("-----currencyDenomListTempFinal if ." + currencyDenomListTemp.get(j));
                                currencyDenomListTempFinal.add(currencyDenomListTemp.get(j));
                            }
                        }
                        L.l("-----currencyDenomListTempFinal . " + currencyDenomListTempFinal.size());
                        // The online grid uses three columns in place of the four set in initView.
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(PaymentActivityCopy.this, 3);
                        recycler_view_cash_grid.setLayoutManager(mLayoutManager);
                        // The grid is bound to the filtered list, which the adapter's watchers
                        // then edit.
                        adapterCashGridOnline = new AdapterCashGridOnline(PaymentActivityCopy.this, R.layout.currency_item, currencyDenomListTempFinal);
                        recycler_view_cash_grid.setAdapter(adapterCashGridOnline);
                        adapterCashGridOnline.notifyDataSetChanged();
                        L.l("___________adapter_call:" + currencyDenomList.size());
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Any other failure while building the grid is caught and printed.
                e.printStackTrace();
            }
        }
    }

    //--------------------------------------Online Payment update Block--------------------------------------------------------------------------
    public class AdapterPaymentTypeListOnLine extends RecyclerView.Adapter<AdapterPaymentTypeListOnLine.ViewHolder> {

        Context context;
        List<PaymentTypeList> paymentTypeLists;
        private int layoutResourceId;

        /**
         * The list becomes the shared paymentTypesOnline. When it is non-empty, its first
         * entry becomes the selected type, category and currency.
         */
        public AdapterPaymentTypeListOnLine(Context context, int resource, List<PaymentTypeList> paymentTypeLists) {

            this.context = context;
            this.paymentTypeLists = paymentTypeLists;
            this.layoutResourceId = resource;
            // The shared paymentTypesOnline refers to the same list, so
            // UpdatePaymentTypeListOnline reorders what this adapter shows.
            paymentTypesOnline = paymentTypeLists;
            if (paymentTypeLists.size() > 0) {
                row_paymentType_id = paymentTypeLists.get(0).getPayment_Type_ID();
                row_paymentCategory = paymentTypeLists.get(0).getPayment_Category_Code();
                row_currency_id = paymentTypeLists.get(0).getCurrency_ID();
            }
        }

        @Override
        public AdapterPaymentTypeListOnLine.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View sView = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterPaymentTypeListOnLine.ViewHolder(sView);
        }

        @Override
        public void onBindViewHolder(AdapterPaymentTypeListOnLine.ViewHolder holder, final int i) {
            // Rows are read from this.paymentTypeLists, the same list as paymentTypesOnline.
            final PaymentTypeList paymentTypeList = paymentTypeLists.get(i);
            holder.tv_payment_type.setText(paymentTypeList.getPayment_Type_Name());
            L.l("__________get_updated_amout:" + paymentTypeList.getPayment_Type_Name());

            // The icon URL is the publish image URL from PrefManager plus Image_Path with "~"
            // removed; memory and disk caching are off, so it is loaded again on each bind.
            if (paymentTypeList.getImage_Path() != null) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.appicon).error(R.mipmap.ic_minus);
                Glide.with(PaymentActivityCopy.this)
                        .load(prefManager.getPublish_Image_URL() + paymentTypeList.getImage_Path().replace("~", ""))
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .apply(requestOptions)
                        .into(holder.iv_payment_type);
            }


            // A null or "0" amount shows nothing, and any other non-empty amount gets the currency
            // symbol from PrefManager in front.
            if (paymentTypeList.getAmount() == null || paymentTypeList.getAmount().equals("0")) {
                holder.tv_payment_amt.setText("");
            } else if (!paymentTypeList.getAmount().equals("")) {
                holder.tv_payment_amt.setText(prefManager.getCurrency_Symbol() + paymentTypeList.getAmount());
            }

            // The tap only updates the selection and rebinds; the selected row's bind then loads
            // denominations and refills the fields.
            holder.lnyPaymentType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_paymentType_id = paymentTypeList.getPayment_Type_ID();
                    row_paymentCategory = paymentTypeList.getPayment_Category_Code();
                    row_currency_id = paymentTypeList.getCurrency_ID();
                    row_Selected_position = i;
                    recycler_payment_type_list.getLayoutManager().scrollToPosition(i);
                    notifyDataSetChanged();
                }
            });

            // As in the offline list, the selected row's bind picks the panel and refreshes the
            // fields.
            if (row_paymentType_id == paymentTypeList.getPayment_Type_ID()) {
                holder.tv_payment_type.setTextColor(Color.BLACK);
                holder.iv_payment_type.setAlpha(1f);
                L.l("_______paymentCategory:" + row_paymentCategory);
                if (row_paymentCategory.equals("CASH") || row_paymentCategory.equals("FOREIGNCUR")) {
                    lnyCashPayment.setVisibility(View.VISIBLE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnyCustCredit.setVisibility(View.GONE);

                    // The cash grid is rebuilt from the temp denomination table and filtered by
                    // row_currency_id, the same filter the sales payment list response uses.
                    ArrayList<CurrencyDenom> currencyDenomList = tbl_temp_pos_currency_denom_temp_mst.getTempCurrencyDenomListToSave();
                    currencyDenomListTemp = new ArrayList<>();
                    currencyDenomListTemp.addAll(currencyDenomList);
                    L.l("________row_currency_id" + row_currency_id);
                    L.l("-----currencyDenomListTemp_Adapt" + currencyDenomListTemp.size());

                    currencyDenomListTempFinal = new ArrayList<>();
                    // A fresh final list is built on each bind, and the new adapter below is bound
                    // to it.
                    for (int j = 0; j < currencyDenomListTemp.size(); j++) {
                        L.l("________row_currency_id" + currencyDenomListTemp.get(j).getCurrency_ID() + "--" + row_currency_id);
                        if (currencyDenomListTemp.get(j).getCurrency_ID().equals(row_currency_id)) {
                            L.l("-----currencyDenomListTempFinal if . " + currencyDenomListTemp.get(j));
                            currencyDenomListTempFinal.add(currencyDenomListTemp.get(j));
                        }
                    }
                    // Replacing the adapter ties its watchers to the new
                    // currencyDenomListTempFinal.
                    adapterCashGridOnline = new AdapterCashGridOnline(PaymentActivityCopy.this, R.layout.currency_item, currencyDenomListTempFinal);
                    recycler_view_cash_grid.setAdapter(adapterCashGridOnline);
                    adapterCashGridOnline.notifyDataSetChanged();
                } else if (row_paymentCategory.equals("MASTER") || row_paymentCategory.equals("VISA")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.VISIBLE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnyCustCredit.setVisibility(View.GONE);
                } else if (row_paymentCategory.equals("CHEQUE")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyCustCredit.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.VISIBLE);
                } else if (row_paymentCategory.equals("CUSTOMERCR")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnyCustCredit.setVisibility(View.VISIBLE);
                    L.l("_______paymentCategory:" + paymentTypeLists.get(i).getCredit_Balance() + "--" + paymentTypeLists.get(i).getCredit_Limit());
                } else {
                    lnyCashPayment.setVisibility(View.INVISIBLE);
                    lnyCardPayment.setVisibility(View.INVISIBLE);
                    lnyChequePayment.setVisibility(View.INVISIBLE);
                }

                // The currency ID is passed along with the category and type.
                setSelectedViewOnline(row_paymentCategory, row_paymentType_id, row_currency_id);

            } else {
                holder.tv_payment_type.setTextColor(Color.GRAY);
                holder.iv_payment_type.setAlpha(.5f);
            }
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows.
            return this.paymentTypeLists == null ? 0 : this.paymentTypeLists.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_payment_type;
            private TextView tv_payment_amt;
            ImageView iv_payment_type;
            LinearLayout lnyPaymentType;

            public ViewHolder(View view) {
                super(view);

                tv_payment_type = (TextView) view.findViewById(R.id.tv_payment_type);
                tv_payment_amt = (TextView) view.findViewById(R.id.tv_payment_amt);
                iv_payment_type = view.findViewById(R.id.iv_payment_type);
                // The selectable layout uses the same lnyCust ID as the offline row.
                lnyPaymentType = (LinearLayout) view.findViewById(R.id.lnyCust);
            }
        }
    }

    /**
     * Online form of setSelectedView: it refreshes the totals, then fills the fields and the card
     * and cheque grids for the chosen type from its stored rows.
     */
    public void setSelectedViewOnline(String paymentCategory, String paymentTypeId, String currencyId) {

        setCollectedBalanceAmt();
        paymentTableListModels = new ArrayList<>();
        paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(paymentCategory, paymentTypeId);
        L.l("__setSelectedView size :" + paymentTableList.size());

        // With no stored rows every field, including the credit amount, is prefilled with the
        // balance and both grids are bound to the empty list.
        if (paymentTableList.size() == 0) {

            // The keyboard is hidden only when strIs_InvoiceSettle holds "true".
            if (strIs_InvoiceSettle.equals("true")) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtCashAmt.getWindowToken(), 0);
            }
            L.l("_________setSelectedView size :");
            edtCashAmt.setText(txtBalanceAmt.getText().toString());
            txtChangeAmt.setText("");
            edtCardAmt.setText(txtBalanceAmt.getText().toString());
            adapterCardGrid = new AdapterCardGrid(PaymentActivityCopy.this, R.layout.card_payment_item, paymentTableList);
            recycler_view_card_grid.setAdapter(adapterCardGrid);

            edtChequeAmt.setText(txtBalanceAmt.getText().toString());
            edtChequeNo.setText("");
            edtChequeRemark.setText("");
            edtIssuedBank.setText("");
            txtDueDate.setText("");

            // The customer credit amount starts at the remaining balance.
            etCreditAmount.setText(txtBalanceAmt.getText().toString());

            adapterChequeGrid = new AdapterChequeGrid(PaymentActivityCopy.this, R.layout.cheque_payment_item, paymentTableList);
            recycler_view_cheque_grid.setAdapter(adapterChequeGrid);

        } else {
            // Only rows matching both category and type ID change the fields; a matching customer
            // credit row changes nothing.
            for (int i = 0; i < paymentTableList.size(); i++) {
                L.l("setSelectedViewOff -- :" + paymentTableList.get(i).getPayment_Category() + " : " + paymentTableList.get(i).getPayment_Type_ID());

                if (paymentTableList.get(i).getPayment_Category().equals(paymentCategory) && paymentTableList.get(i).getPayment_Type_ID().equals(paymentTypeId)) {
                    L.l("setSelectedViewOff : " + paymentTableList.get(i).getPayment_Category() + " - " + paymentCategory + " : " + paymentTypeId);

                    if (paymentTableList.get(i).getPayment_Category().equals("CASH") || paymentTableList.get(i).getPayment_Category().equals("FOREIGNCUR")) {
                        if (ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()).equals("0") || ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()).equals("") || ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()).equals("0.0")) {
                            edtCashAmt.setText("" + txtBalanceAmt.getText().toString());
                        } else {
                            edtCashAmt.setText("" + paymentTableList.get(i).getPayment_Amount());
                        }
                    } else if (paymentTableList.get(i).getPayment_Category().equals("MASTER") || paymentTableList.get(i).getPayment_Category().equals("VISA")) {
                        L.l("_setSelectedView -- :" + paymentTableList.get(i).getPayment_Category() + " : " + paymentTableList.get(i).getPayment_Type_ID());
                        edtCardAmt.setText("" + txtBalanceAmt.getText().toString());
                        adapterCardGrid = new AdapterCardGrid(PaymentActivityCopy.this, R.layout.card_payment_item, paymentTableList);
                        recycler_view_card_grid.setAdapter(adapterCardGrid);

                    } else if (paymentTableList.get(i).getPayment_Category().equals("CHEQUE")) {
                        edtChequeAmt.setText("" + txtBalanceAmt.getText().toString());
                        edtChequeNo.setText("");
                        edtChequeRemark.setText("");
                        txtDueDate.setText("");
                        adapterChequeGrid = new AdapterChequeGrid(PaymentActivityCopy.this, R.layout.cheque_payment_item, paymentTableList);
                        recycler_view_cheque_grid.setAdapter(adapterChequeGrid);
                    } else if (paymentTableList.get(i).getPayment_Category().equals("CUSTOMERCR")) {

                    }
                }
            }
        }
    }

    /**
     * This is the online counterpart of UpdatePaymentTypeList and works on
     * paymentTypesOnline. It uses the same rule: a non-zero total moves the selected row
     * to the front, and a zero total moves it to the end with a blank amount. The new order is
     * then persisted.
     */
    private void UpdatePaymentTypeListOnline(String paymentCategory, Float fltFinalToatalAmt, String paymentTypeId) {
        // row_Selected_position must index paymentTypesOnline; the row taken from there is put
        // back at the front or the end.
        PaymentTypeList model;
        model = paymentTypesOnline.get(row_Selected_position);

        // For cash, card, cheque and customer credit, the row is put back using the same non-zero
        // test as the offline method.
        paymentTypesOnline.remove(row_Selected_position);
        if (paymentCategory.equals("CASH") || paymentCategory.equals("FOREIGNCUR")) {
            if (fltFinalToatalAmt != 0.0 && !fltFinalToatalAmt.equals("")) {
                model.setAmount("" + fltFinalToatalAmt);
                paymentTypesOnline.add(0, model);
                row_Selected_position = 0;
                L.l("SSSSSSSS" + fltFinalToatalAmt);
            } else {
                model.setAmount("");
                paymentTypesOnline.add(paymentTypesOnline.size(), model);

                row_Selected_position = paymentTypesOnline.size() - 1;
            }
        } else if (paymentCategory.equals("MASTER") || paymentCategory.equals("VISA")) {
            if (fltFinalToatalAmt != 0.0 && !fltFinalToatalAmt.equals("")) {
                model.setAmount("" + fltFinalToatalAmt);
                paymentTypesOnline.add(0, model);
                row_Selected_position = 0;
            } else {
                model.setAmount("");
                paymentTypesOnline.add(paymentTypesOnline.size(), model);

                row_Selected_position = paymentTypesOnline.size() - 1;
            }
            adapterCardGrid.notifyDataSetChanged();
        } else if (paymentCategory.equals("CHEQUE")) {
            if (fltFinalToatalAmt != 0.0 && !fltFinalToatalAmt.equals("")) {
                model.setAmount("" + fltFinalToatalAmt);
                paymentTypesOnline.add(0, model);
                row_Selected_position = 0;
            } else {
                model.setAmount("");
                paymentTypesOnline.add(paymentTypesOnline.size(), model);
                row_Selected_position = paymentTypesOnline.size() - 1;
            }
            adapterChequeGrid.notifyDataSetChanged();
        } else if (paymentCategory.equals("CUSTOMERCR")) {
            if (fltFinalToatalAmt != 0.0 && !fltFinalToatalAmt.equals("")) {
                model.setAmount("" + fltFinalToatalAmt);
                paymentTypesOnline.add(0, model);
                row_Selected_position = 0;
            } else {
                model.setAmount("");
                paymentTypesOnline.add(paymentTypesOnline.size(), model);
                row_Selected_position = paymentTypesOnline.size() - 1;
            }
            adapterCardGrid.notifyDataSetChanged();
        }

        // The order is persisted by giving every row a new insert time and updating its stored
        // row.
        for (int i = 0; i < paymentTypesOnline.size(); i++) {
            // Each insert time is built from ConstantClass.getCurrentTime() and the row index i,
            // so rows written in one pass differ by their position.
            paymentTypesOnline.get(i).setInsertTime(ConstantClass.getCurrentTime() + i);
            // Each row is updated with the passed payment type ID and its own type ID.
            tbl_temp_pos_payment_mst.UpdatePosPaymentMst(paymentTypesOnline.get(i),paymentTypeId,paymentTypesOnline.get(i).getPayment_Type_ID());
        }
        // Rebinding the list also re-runs setSelectedViewOnline for the selected row.
        adapterPaymentTypeListOnLine.notifyDataSetChanged();
    }


    //-----------------------Block based on service call ------------------------------------------------------------------

    private void getGetPaymentTypeListForSettle() {
        // Builds the settle-payment-type request; Customer_ID is sent empty and the ID from the
        // Intent goes in Customer_Credit_Invoice_ID.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Customer_ID", "");
            jsonObject.put("Customer_Credit_Invoice_ID", strCustId);
            JSONObject jsonObject2 = new JSONObject();
            // The nested object is put in before it is filled; org.json keeps the reference, so
            // the fields added next still appear in the request.
            jsonObject.put("commonEntitiesDTO", jsonObject2);
            jsonObject2.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            jsonObject2.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            jsonObject2.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            jsonObject2.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            jsonObject2.put("Language_Code", ConstantClass.getLanguageCode(prefManager.getLanguageCode()));
            // The request also carries the company, branch, front and outlet IDs from PrefManager
            // with Mode "L"; a JSONException only prints and the request is still sent.
            jsonObject2.put("Mode", "L");
            L.l("Json_PostGETGetPaymentTypeListForSettletApiCall:" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array order matches doInBackground: URL, method, body.
        String[] urls = new String[]{prefManager.getDomainUrl() + ConstantClass.GetPaymentTypeListForSettle_URL, "POST", jsonObject.toString()};
        // The response handler saves the types, builds the online list and then sends the sales
        // payment list request.
        new GETGetPaymentTypeListForSettletApiCall().execute(urls);
    }

    /**
     * Builds the sales payment list request, which adds User_ID and CreatedBy_POS_ID to the common
     * fields.
     */
    private void getGetSalesPaymentList() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject.put("commonEntitiesDTO", jsonObject2);
            jsonObject2.put("User_ID", prefManager.getUserId());
            jsonObject2.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            jsonObject2.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            jsonObject2.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            jsonObject2.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            jsonObject2.put("CreatedBy_POS_ID", prefManager.getCreatedBy_POS_ID());
            jsonObject2.put("Language_Code", ConstantClass.getLanguageCode(prefManager.getLanguageCode()));
            jsonObject2.put("Mode", "L");
            Log.e("", "Json_PostSalesPaymentListApiCall:" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same three-part array is consumed by GETSalesPaymentListApiCall.
        String[] urls = new String[]{prefManager.getDomainUrl() + "/StellarPOSAPI.svc/GetSalesPaymentList", "POST", jsonObject.toString()};
        new GETSalesPaymentListApiCall().execute(urls);
    }

    /**
     * Retrofit declaration: postData posts the given body to the CheckValidMACID path and expects
     * a String response.
     */
    public interface CheckValidMacIdAPI {

        @POST("/StellarPOSAPI.svc/CheckValidMACID")
        Call<String> postData(@Body RequestBody jsonObject2);
    }

    /**
     * Fetches the payment types available for settling, stores them in the temp payment master
     * table and shows them in the online list.
     */
    private class GETGetPaymentTypeListForSettletApiCall extends AsyncTask<String[], String, String> {
        private JSONParser jsonParser = new JSONParser();
        private ProgressDialog progressDialog;
        private String json;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(PaymentActivityCopy.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String[]... params) {
            Log.e("", "doInBackground: checkProcessBill request start");

            try {
                // params[0] holds URL, method and JSON body in that order; an invalid body returns
                // null.
                json = jsonParser.makeHttpRequest(params[0][0], params[0][1],
                        new JSONObject(params[0][2]));
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String result) {
            // dismiss the dialog
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (final Exception Ex) {

            } finally {
                progressDialog = null;
            }

            try {
                L.l("Response_GETPaymentTypeListForSettlei" + result);
                JSONArray jsonArrayTerminal = null;
                try {
                    JSONObject jsonObject4;
                    // A null or malformed response throws here and is caught below; nothing on
                    // screen changes.
                    jsonArrayTerminal = new JSONArray(result);
                    // An empty array leaves the current adapter on the list and sends no second
                    // request.
                    if (jsonArrayTerminal.length() > 0) {
                        paymentTypeLists = new ArrayList<>();

                        // Every kept entry needs all twelve keys read below; a missing one throws
                        // and abandons the whole list.
                        for (int h = 0; h < jsonArrayTerminal.length(); h++) {
                            jsonObject4 = jsonArrayTerminal.getJSONObject(h);
                            PaymentTypeList model = new PaymentTypeList();

                            // payment gateway and gift voucher types are not offered here
                            if (!(jsonObject4.getString("Payment_Category_Code").equals("PAYMENTGATEWAY") || jsonObject4.getString("Payment_Category_Code").equals("GIFTVOUCHER"))) {
                                model.setPayment_Type_ID(jsonObject4.getString("Payment_Type_ID"));
                                model.setPayment_Category_Code(jsonObject4.getString("Payment_Category_Code"));
                                model.setImage_Path(jsonObject4.getString("Image_Path"));
                                model.setPayment_Type_Name(jsonObject4.getString("Payment_Type_Name"));
                                model.setCurrency_ID(jsonObject4.getString("Currency_ID"));
                                model.setPayment_Type_Sr_No(jsonObject4.getString("Payment_Type_Sr_No"));
                                model.setCurrency_Code(jsonObject4.getString("Currency_Code"));
                                model.setBase_Currency_Value(jsonObject4.getString("Base_Currency_Value"));
                                model.setCurrency_Symbol(jsonObject4.getString("Currency_Symbol"));
                                model.setCredit_Limit(jsonObject4.getString("Credit_Limit"));
                                model.setCredit_Balance(jsonObject4.getString("Credit_Balance"));
                                model.setCredit_Days(jsonObject4.getString("Credit_Days"));
                                paymentTypeLists.add(model);
                            }
                            // This log runs for skipped entries as well, with an empty model.
                            L.l("______Payment_id:" + model.getCurrency_ID());
                        }
                        L.l("_______________paymentTypeListSize:" + paymentTypeLists.size());
                        // Each kept type is saved to the temp payment master table, which
                        // UpdatePaymentTypeListOnline later updates.
                        for (int h1 = 0; h1 < paymentTypeLists.size(); h1++) {
                            tbl_temp_pos_payment_mst.SavePosPaymentMst(paymentTypeLists.get(h1));
                        }
                        // The new adapter selects the first type, which sets row_currency_id
                        // before the next request is sent.
                        adapterPaymentTypeListOnLine = new AdapterPaymentTypeListOnLine(getApplicationContext(), R.layout.item_payment_type_list, paymentTypeLists);
                        recycler_payment_type_list.setAdapter(adapterPaymentTypeListOnLine);
                        adapterPaymentTypeListOnLine.notifyDataSetChanged();
                        // The sales payment list is requested only after the selection exists,
                        // because its response is filtered by row_currency_id.
                        getGetSalesPaymentList();
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
