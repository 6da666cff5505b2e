/*
 * Collects payment for an invoice whose total arrives in the strTotalAmt extra, split across cash
 * counted by denomination, card, cheque, customer credit and an SMS pay link. Each accepted cash,
 * card, cheque or credit entry becomes a row of the temp payments detail table, and the sum of
 * those rows drives the collected and balance figures. Online adapters are fed by two chained
 * AsyncTasks started in initView, and offline ones by local tables. The row_* fields hold the
 * selected type; after an entry its row moves, the list is notified, and rebinding the selected
 * row refreshes totals and fields.
 */
package com.zensaren.instoremobilepos;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zensaren.instoremobilepos.adapter.AdapterCashGrid;
import com.zensaren.instoremobilepos.database.TBL_POS_CURRENCY_DENOM_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_PAYMENT_TYPE_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_PAYMENTS_DTL;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_CURRENCY_DENOM_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_CURRENCY_DENOM_MSTO_ONLINE;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_POS_PAYMENT_MST;
import com.zensaren.instoremobilepos.extra.AlertDialogClass;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.JSONParser;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CurrencyDenom;
import com.zensaren.instoremobilepos.model.CurrencyDenomMstModel;
import com.zensaren.instoremobilepos.model.EazyTapStatusResponse.EzeTapPaymentStatusResponse;
import com.zensaren.instoremobilepos.model.EzeTapPaymentLinkResposne.EzeTypePaymentLinkResponse;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.PaymentTypeList;
import com.zensaren.instoremobilepos.model.PaymentTypeMstModel;
import com.zensaren.instoremobilepos.model.RazorPaymentLinkResponse.RazorPaymentLinkResponse;
import com.zensaren.instoremobilepos.model.RazorPaymentStatusResponse.RazorPaymentStatusResponse;
import com.zensaren.instoremobilepos.model.TempPaymentDltModel;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Serves as the click listener for every button wired in initView. It is also the
 * CurrencyDenominationListener of AdapterCashGrid, so quantity changes in the online cash grid
 * call back into onCurrencyChanged. Most state sits in package-private fields that the inner
 * adapter classes read and write directly. That is why those adapters are inner classes rather
 * than static ones: they reach the selection fields, the totals and the table helpers of this
 * activity.
 */
public class PaymentActivity extends AppCompatActivity implements View.OnClickListener, AdapterCashGrid.CurrencyDenominationListener {

    Toolbar toolbar;
    RecyclerView recycler_payment_type_list;
    RecyclerView recycler_view_cash_grid;
    RecyclerView recycler_view_card_grid;
    RecyclerView recycler_view_cheque_grid;
    LinearLayout lnyCardPayment;
    RelativeLayout lnyCashPayment;
    RelativeLayout lnyChequePayment;
    LinearLayout lnySMSPayment;
    LinearLayout lnyCustCredit;
    PrefManager prefManager;

    AdapterPaymentTypeList adapterPaymentTypeList;
    /**
     * Same list object as AdapterPaymentTypeList.paymentTypeLists, assigned in that adapter's
     * constructor. UpdatePaymentTypeList removes and reinserts rows here, and the adapter shows
     * the new order on its next notify. It stays null until the server's payment types arrive.
     */
    private List<PaymentTypeList> paymentTypes;
    /**
     * Same list that the offline type adapter draws. The AdapterPaymentTypeListOff constructor
     * sets it, and UpdatePaymentTypeListOff reorders it in place.
     */
    private List<PaymentTypeMstModel> paymentTypesOff;
    /**
     * Payment_Type_ID of the selected type. It starts as -1 and is overwritten by whichever type
     * adapter is built, because each one selects its first row. The adapters compare it with every
     * row to decide which row is drawn as selected.
     */
    String row_paymentType_id = "-1";
    /**
     * Category code of the selected type, such as CASH, FOREIGNCUR, MASTER, VISA, CHEQUE,
     * CUSTOMERCR or PUSHPAYLINK. It decides which panel is shown and which branch of onClick and
     * of the calculation methods runs. It stays null until a type adapter is built, and the
     * onClick paths call equals on it, so a type list must have been bound before those buttons
     * are used.
     */
    String row_paymentCategory;
    /**
     * Currency of the selected online type. It is stored on each saved payment row, and
     * GETSalesPaymentListApiCall uses it as the key for keeping only that currency's
     * denominations.
     */
    String row_currency_id;
    Button btnAddpaymentCash;
    ImageButton imgBtnAddpaymentCard;
    ImageButton imgBtnAddpaymentCheque;
    EditText etCreditAmount;
    ImageButton imgBtnCreditAmount;
    Button btnCompleteOrder;
    private Button buttonSendSMS;
    EditText edtCashAmt;
    Button btnClearCash;
    EditText edtCardNo;
    EditText edtCardAmt;
    EditText edtIssuedBank;
    EditText edtChequeNo;
    EditText edtChequeAmt;
    EditText edtChequeRemark;
    TextView txtBalanceAmt, txtInvoiceAmt, txtInvRefn, txtCollectedAmt, txtChangeAmt, txtDueDate;
    /**
     * Amounts in the invoice currency. taxInvoiceAmt is copied from fltTotalAmt. The setCollected
     * methods reset fltCollectedAmt from the sum of saved rows and set fltBalanceAmt to the total
     * minus that sum, floored at 0. fltChangeAmt is the counted cash beyond the balance. The
     * *Final fields carry the last amount saved for cash, card or cheque.
     */
    Float taxInvoiceAmt = 0.0f, fltTotalAmt = 0.0f, fltCashAmtFinal = 0.0f, fltCardAmtFinal = 0.0f, fltChequeAmtFinal = 0.0f, fltCollectedAmt = 0.0f, fltBalanceAmt = 0.0f, fltChangeAmt = 0.0f;
    /**
     * Saved rows for the selected category and type. Each online method that needs them reloads
     * this list from the temp detail table, and the online card and cheque grids are built on it.
     */
    ArrayList<TempPaymentDltModel> paymentTableList;
    ArrayList<TempPaymentDltModel> paymentTableListModels;
    /**
     * Offline payment types as read from the local type table. The offline adapter constructor
     * makes paymentTypesOff point at this same list.
     */
    ArrayList<PaymentTypeMstModel> paymentTypeListOff;
    /**
     * Offline counterpart of paymentTableList. It is reloaded before each offline sum and handed
     * to the offline card and cheque grids.
     */
    ArrayList<TempPaymentDltModel> paymentTableListOff;
    /**
     * Denominations of the selected offline currency. AdapterCashGridOff binds rows and sums from
     * this field, so replacing the list in getCurrencyDenom changes what an existing offline grid
     * reads.
     */
    ArrayList<CurrencyDenomMstModel> currencyDenomListOff;
    POSMasterTableModel posMasterTableModel;
    AdapterChequeGrid adapterChequeGrid;
    AdapterCardGrid adapterCardGrid;
    AdapterCashGrid adapterCashGrid;
    AdapterPaymentTypeListOff adapterPaymentTypeListOff;
    AdapterChequeGridOff adapterChequeGridOff;
    AdapterCardGridOff adapterCardGridOff;
    AdapterCashGridOff adapterCashGridOff;
    /**
     * Every denomination in the sales payment list reply, kept in reply order before any
     * filtering.
     */
    private ArrayList<CurrencyDenom> currencyDenomList;
    /**
     * Copy of currencyDenomList that the currency filter walks.
     */
    private ArrayList<CurrencyDenom> currencyDenomListTemp;
    /**
     * Denominations whose Currency_ID matches row_currency_id. The same list is handed to
     * AdapterCashGrid, zeroed by the Clear button and read by CalculateCashAmtTotal. The cash
     * total is therefore built from whatever quantities are set on its elements.
     */
    private ArrayList<CurrencyDenom> currencyDenomListTempFinal;
    /**
     * Payment types parsed from the settle reply after the excluded categories are dropped. It
     * becomes the online adapter's list, and through that adapter it also becomes paymentTypes.
     */
    private ArrayList<PaymentTypeList> paymentTypeLists;
    /**
     * Selected online type. The pay link calls read its Payment_Type_ID.
     */
    private PaymentTypeList paymentType;
    /**
     * Payment_Type_Name of the selected online type. For a PUSHPAYLINK type, the prefix of this
     * name picks which link service the Send button calls.
     */
    String row_payment_gateway;

    TBL_POS_CURRENCY_DENOM_MST tbl_pos_currency_denom_mst;
    TBL_POS_PAYMENT_TYPE_MST tbl_pos_payment_type_mst;
    TBL_TEMP_POS_PAYMENT_MST tbl_temp_pos_payment_mst;
    TBL_TEMP_PAYMENTS_DTL tbl_temp_payments_dtl;
    TBL_TEMP_POS_CURRENCY_DENOM_MST tbl_temp_pos_currency_denom_mst;
    TBL_TEMP_POS_CURRENCY_DENOM_TEMP_MST tbl_temp_pos_currency_denom_temp_mst;
    TBL_TEMP_POS_CURRENCY_DENOM_MSTO_ONLINE tbl_temp_pos_currency_denom_msto_online;
    TBL_POS_MST tbl_pos_mst;

    /**
     * Index of the selected row inside paymentTypes or paymentTypesOff. A row click sets it, and
     * the UpdatePaymentTypeList methods rewrite it whenever they move the row, so it keeps
     * pointing at the same type.
     */
    int row_Selected_position = 0;
    /**
     * Currency of the selected offline type, used to load that currency's denominations from the
     * master table.
     */
    String row_selected_currency_id = "";
    String strIs_InvoiceSettle = "false";
    /**
     * Value of the CUST_ID extra. It is sent as Customer_Credit_Invoice_ID when the payment types
     * are requested.
     */
    String strCustId;
    private SimpleDateFormat sdf;
    private DatePickerDialog fromDatePickerDialog;
    private TextView textViewSMSAmount;
    private TextView textViewMobileNo;
    private EditText editTextMessage;
    /**
     * Value of the strFrom extra. When it equals the refund string, the invoice label reads as a
     * refund instead.
     */
    String strFrom;

    TextView tvCreditLimit;
    TextView tvCrediBalance;

    /**
     * Credit figures of the selected CUSTOMERCR row, parsed when that row binds as selected.
     * creditBalance caps what etCreditAmount may hold, and a value of 0 or less makes the credit
     * button refuse the entry.
     */
    Float creditLimit = 0.0f, creditBalance = 0.0f;
    /**
     * The four gateway replies are kept in fields so that a delayed status check can read the link
     * reply that started it. The next poll takes its invoice ID or external reference from that
     * stored reply.
     */
    EzeTypePaymentLinkResponse ezeTypePaymentLinkResponse;
    RazorPaymentLinkResponse razorPaymentLinkResponse;
    EzeTapPaymentStatusResponse ezeTapPaymentStatusResponse;
    RazorPaymentStatusResponse razorPaymentStatusResponse;

    /**
     * Hands the base context to LocaleHelper.onAttach and attaches whatever that returns. Every
     * later resource lookup in this activity, including the getString calls for labels and toasts,
     * runs against that context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fragment_payment);

        // Looks up every view and intent value, opens the tables and starts the first server
        // request. txtDueDate is found inside this call, so the listener below depends on it
        // running first.
        initView();

        sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Tapping the due date opens a date picker seeded with today. The chosen date is written
        // back as plain text, which the cheque checks require and which the cheque save stores as
        // the row's payment date.
        txtDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(PaymentActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // The picker's month is zero-based, hence the plus one. No zero padding is
                        // added, so day 5 of month index 2 reads 5-3- followed by the year.
                        txtDueDate.setText(selectedday + "-" + (selectedmonth + 1) + "-" + selectedyear);
                    }
                }, mYear, mMonth, mDay);

                // Past dates cannot be selected
                mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                // The minimum sits one second before now, so today itself can still be picked.
                mDatePicker.show();
            }
        });
    }

    /**
     * Builds the screen in a fixed order: preferences, toolbar and buttons, intent values, table
     * helpers, the offline list when not online, a fresh set of temp tables, the list and grid
     * layouts, the credit watcher, the starting amounts, and finally the server request for
     * payment types. Later steps read fields set by earlier ones, so the order matters.
     */
    private void initView() {

        // Created first because nearly every later step reads it for the mode, currency symbol,
        // customer and IDs.
        prefManager = new PrefManager(this);

        toolbar = findViewById(R.id.toolbarCustomer);
        toolbar.setNavigationIcon(R.mipmap.ic_chevron_left);
        toolbar.setTitle("Payment");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar arrow leaves through onBackPressed. That path does not set RESULT_OK; only
        // the Complete button does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnAddpaymentCash = (Button) findViewById(R.id.btnAddpaymentCash);
        imgBtnAddpaymentCard = (ImageButton) findViewById(R.id.imgBtnAddpaymentCard);
        imgBtnAddpaymentCheque = (ImageButton) findViewById(R.id.imgBtnAddpaymentCheque);
        imgBtnCreditAmount = (ImageButton) findViewById(R.id.imgBtnCreditAmount);
        btnCompleteOrder = (Button) findViewById(R.id.btnCompleteOrder);
        buttonSendSMS = (Button) findViewById(R.id.button_send_sms);
        btnClearCash = (Button) findViewById(R.id.btnClearCash);


        // All of these buttons land in onClick, which dispatches on the view ID.
        btnAddpaymentCash.setOnClickListener(this);
        imgBtnAddpaymentCard.setOnClickListener(this);
        imgBtnAddpaymentCheque.setOnClickListener(this);
        imgBtnCreditAmount.setOnClickListener(this);
        btnCompleteOrder.setOnClickListener(this);
        btnClearCash.setOnClickListener(this);
        btnClearCash.setOnClickListener(this);
        buttonSendSMS.setOnClickListener(this);

        L.l("::--- " + getIntent().getStringExtra("strTotalAmt"));

        // The total must arrive as a plain decimal string. Float.valueOf throws for a missing or
        // non-numeric extra, and the screen cannot start without this value.
        fltTotalAmt = Float.valueOf(getIntent().getStringExtra("strTotalAmt"));
        // strFrom is compared with equals a few lines below, so the caller must supply it.
        strFrom = getIntent().getStringExtra("strFrom");
        strCustId = getIntent().getStringExtra("CUST_ID");

        etCreditAmount = (EditText) findViewById(R.id.etCreditAmount);
        edtCashAmt = (EditText) findViewById(R.id.edtCashAmt);

        edtCardAmt = (EditText) findViewById(R.id.edtCardAmt);
        edtCardNo = (EditText) findViewById(R.id.edtCardNo);
        edtIssuedBank = (EditText) findViewById(R.id.edtIssuedBank);

        edtChequeNo = (EditText) findViewById(R.id.edtChequeNo);
        txtDueDate = (TextView) findViewById(R.id.txtDueDate);
        edtChequeAmt = (EditText) findViewById(R.id.edtChequeAmt);
        edtChequeRemark = (EditText) findViewById(R.id.edtChequeRemark);

        txtBalanceAmt = (TextView) findViewById(R.id.txtBalanceAmt);
        txtInvoiceAmt = (TextView) findViewById(R.id.txtInvoiceAmt);
        txtInvRefn = (TextView) findViewById(R.id.txtInvRefn);
        txtCollectedAmt = (TextView) findViewById(R.id.txtCollectedAmt);
        txtChangeAmt = (TextView) findViewById(R.id.txtChangeAmt);

        txtInvoiceAmt.setText("" + fltTotalAmt);
        // A refund changes only the label text; the amounts and the payment flow are the same.
        if (strFrom.equals(getResources().getString(R.string.str_refund))) {
            txtInvRefn.setText(getResources().getString(R.string.str_refund));
        }

        // These helpers serve both modes. TBL_POS_MST is opened separately below because only the
        // offline path reads it.
        tbl_temp_pos_payment_mst = new TBL_TEMP_POS_PAYMENT_MST(this);
        tbl_pos_currency_denom_mst = new TBL_POS_CURRENCY_DENOM_MST(this);
        tbl_pos_payment_type_mst = new TBL_POS_PAYMENT_TYPE_MST(this);
        tbl_temp_payments_dtl = new TBL_TEMP_PAYMENTS_DTL(this);
        tbl_temp_pos_currency_denom_mst = new TBL_TEMP_POS_CURRENCY_DENOM_MST(this);
        tbl_temp_pos_currency_denom_msto_online = new TBL_TEMP_POS_CURRENCY_DENOM_MSTO_ONLINE(this);

        // A SQLException from any open is printed and startup carries on with the helpers as they
        // stand.
        try {
            tbl_temp_pos_payment_mst.open();
            tbl_pos_currency_denom_mst.open();
            tbl_pos_payment_type_mst.open();
            tbl_temp_payments_dtl.open();
            tbl_temp_pos_currency_denom_mst.open();
            tbl_temp_pos_currency_denom_msto_online.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        tbl_pos_mst = new TBL_POS_MST(this);
        // Offline only: the payment types come from the local type table and the currency symbol
        // for the offline grids comes from the POS master row. AdapterPaymentTypeListOff reads
        // element 0 in its constructor, so the local type table must hold at least one row here.
        if (!prefManager.getIs_Online().equals("ONLINE")) {
            try {
                tbl_pos_mst.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            paymentTypeListOff = new ArrayList<>();
            paymentTypeListOff = tbl_pos_payment_type_mst.getPaymentTypeList();
            // The offline card and cheque grids print the currency symbol from this row, so it has
            // to be set before either grid binds.
            posMasterTableModel = tbl_pos_mst.getPOSTBL();
            adapterPaymentTypeListOff = new AdapterPaymentTypeListOff(getApplicationContext(), R.layout.item_payment_type_list, paymentTypeListOff);
            recycler_payment_type_list = findViewById(R.id.recycler_view_payment_type_list);
            recycler_payment_type_list.setAdapter(adapterPaymentTypeListOff);
        }

        // The temp detail table is dropped and recreated on every start. No payment survives from
        // an earlier visit, and getTempPaymentSum starts from nothing.
        tbl_temp_payments_dtl.DropTempPaymentDtlTable();
        tbl_temp_payments_dtl.CreateTempPaymentDtlTable();
        // The denomination table is made here in the shape the online grid writes
        // (CalculateCashAmtTotal); the offline grid makes it again in its own shape on each edit.
        tbl_temp_pos_currency_denom_msto_online.DropTempPOSCurrencyDenomMstTable();
        tbl_temp_pos_currency_denom_msto_online.CreateTempPOSCurrencyDenomMstTable();
        // The temp payment master table is reset too. The settle reply fills it, and
        // UpdatePaymentTypeList rewrites its rows after each entry.
        tbl_temp_pos_payment_mst.DropTempPOSCurrencyDenomMstTable();
        tbl_temp_pos_payment_mst.CreateTempPOSCurrencyDenomMstTable();

        // The list needs a layout manager before it can lay out, whichever adapter ends up on it.
        // In offline mode, the adapter set above waits for this line.
        recycler_payment_type_list = findViewById(R.id.recycler_view_payment_type_list);
        LinearLayoutManager mLayoutManager_listt = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_payment_type_list.setLayoutManager(mLayoutManager_listt);

        // Currency Denomination
        recycler_view_cash_grid = findViewById(R.id.recycler_view_cash_grid);
        // Four columns until the online denominations arrive. At that point
        // GETSalesPaymentListApiCall swaps in a three-column manager, while the offline grid keeps
        // four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recycler_view_cash_grid.setLayoutManager(gridLayoutManager);

        // Card Grid
        recycler_view_card_grid = findViewById(R.id.recycler_view_card_grid);
        GridLayoutManager gridLayoutManagerCard = new GridLayoutManager(this, 2);
        recycler_view_card_grid.setLayoutManager(gridLayoutManagerCard);

        // Cheque Grid
        recycler_view_cheque_grid = findViewById(R.id.recycler_view_cheque_grid);
        GridLayoutManager gridLayoutManagerCheque = new GridLayoutManager(this, 2);
        recycler_view_cheque_grid.setLayoutManager(gridLayoutManagerCheque);

        lnyCashPayment = findViewById(R.id.lnyCashPayment);
        lnyCardPayment = findViewById(R.id.lnyCardPayment);
        lnyChequePayment = findViewById(R.id.lnyChequePayment);
        lnySMSPayment = findViewById(R.id.llSmsLayout);
        lnyCustCredit = findViewById(R.id.lnyCustCredit);
        tvCrediBalance = findViewById(R.id.tvCrediBalance);
        tvCreditLimit = findViewById(R.id.tvCreditLimit);
        textViewSMSAmount = findViewById(R.id.text_sms_amount);
        textViewMobileNo = findViewById(R.id.text_mobile);
        editTextMessage = findViewById(R.id.edit_message);

        // Keeps etCreditAmount within the customer's credit balance. Only afterTextChanged does
        // any work.
        etCreditAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String amountStr = "0";
                if (s.toString() != null && !s.toString().isEmpty()) {
                    amountStr = s.toString();
                }
                // Float.parseFloat needs plain digits here. This class fills the field with plain
                // numbers, without a currency symbol, and an empty field has already become 0.
                float enteredAmount = Float.parseFloat(amountStr);
                // Credit amount cannot exceed the available credit balance
                if (creditBalance < enteredAmount) {
                    // When the entry exceeds creditBalance, it is replaced by the smaller of
                    // creditBalance and the balance still due. For example, with credit balance
                    // 150 and 200 due, an entry of 180 becomes 150. The replacement never exceeds
                    // creditBalance, so the setText that fires this watcher again leaves the text
                    // unchanged and the loop stops after one pass.
                    if (creditBalance < fltBalanceAmt) {
                        etCreditAmount.setText(creditBalance + "");
                    } else {
                        etCreditAmount.setText(fltBalanceAmt + "");

                    }
                }

            }
        });

        // At start nothing is collected, so the balance, the cash field and the SMS amount all
        // show the full invoice. The cash field carries the currency symbol, which CashAddition
        // strips before parsing.
        taxInvoiceAmt = fltTotalAmt;
        txtInvoiceAmt.setText("" + prefManager.getCurrency_Symbol() + taxInvoiceAmt);
        txtCollectedAmt.setText("" + prefManager.getCurrency_Symbol() + fltCollectedAmt);
        txtBalanceAmt.setText("" + prefManager.getCurrency_Symbol() + taxInvoiceAmt);
        edtCashAmt.setText("" + prefManager.getCurrency_Symbol() + taxInvoiceAmt);
        txtChangeAmt.setText("" + prefManager.getCurrency_Symbol() + fltChangeAmt);
        textViewSMSAmount.setText("" + prefManager.getCurrency_Symbol() + taxInvoiceAmt);
        // Cust_Name is shown as it is stored. The pay link calls split the same preference on a
        // vertical bar into name and mobile.
        textViewMobileNo.setText(prefManager.getCust_Name() != null ? prefManager.getCust_Name() : "");
        // Starts the online chain in both modes. The payment type reply binds the online list,
        // replacing any offline adapter, and then requests the denominations.
        getGetPaymentTypeListForSettle();

    }

    /**
     * Records a cash entry online, against what is still due once the other saved payments are
     * counted; an earlier cash entry of this type is replaced. If the entered amount is below that,
     * all of it is collected and the rest stays due. Otherwise only the amount due is recorded and
     * the excess becomes change. For example, invoice 450 with 100 paid by card and cash 500
     * record 350 with change 150.
     */
    private void CashAddition() {

        // An empty field or a bare 0 is refused with an error on the cash field itself.
        if (TextUtils.isEmpty(edtCashAmt.getText().toString()) || edtCashAmt.getText().toString().equals("0")) {
            edtCashAmt.requestFocus();
            edtCashAmt.setError("Enter Amount");
        } else {
            // The typed cash, with the currency symbol and thousands commas stripped, is held in
            // fltCollectedAmt. For example, the symbol followed by 1,250.5 parses to 1250.5.
            fltCollectedAmt = Float.valueOf(edtCashAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), "").replace(",", ""));
            // The earlier cash row of this category and type is deleted before the sum is taken. A
            // new cash entry therefore replaces the old one instead of adding to it.
            tbl_temp_payments_dtl.deleteCash(row_paymentCategory, row_paymentType_id);
            // The balance is taken against the remaining rows only, meaning card, cheque and
            // credit amounts already saved.
            fltBalanceAmt = taxInvoiceAmt - tbl_temp_payments_dtl.getTempPaymentSum();

            // Short cash: all of it is kept and the balance shrinks. For example, 300 against 450
            // due leaves 150 due and no change.
            if (fltCollectedAmt < fltBalanceAmt) {

                fltCashAmtFinal = fltCollectedAmt;
                txtCollectedAmt.setText(String.valueOf(fltCashAmtFinal));
                fltBalanceAmt = fltBalanceAmt - fltCollectedAmt;
                txtChangeAmt.setText("" + prefManager.getCurrency_Symbol() + " 0.0");
                txtBalanceAmt.setText("" + prefManager.getCurrency_Symbol() + " " + fltBalanceAmt);

            } else {
                // Enough cash: only the amount due is recorded, the rest becomes change, and
                // nothing stays due.
                fltCashAmtFinal = fltBalanceAmt;
                txtCollectedAmt.setText("" + prefManager.getCurrency_Symbol() + " " + taxInvoiceAmt);
                fltChangeAmt = fltCollectedAmt - fltCashAmtFinal;
                fltBalanceAmt = 0.0f;
                txtBalanceAmt.setText("" + prefManager.getCurrency_Symbol() + " " + fltBalanceAmt);
                txtChangeAmt.setText("" + prefManager.getCurrency_Symbol() + " " + fltChangeAmt);

            }
            TempPaymentDltModel tempPaymentDltModel = new TempPaymentDltModel();
            PaymentTypeList paymentTypeModel = new PaymentTypeList();

            tempPaymentDltModel.setPayment_Category(row_paymentCategory);
            tempPaymentDltModel.setPayment_Type_ID(row_paymentType_id);
            tempPaymentDltModel.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltCashAmtFinal)));
            tempPaymentDltModel.setPayment_Date(ConstantClass.getCurrentDate());
            tempPaymentDltModel.setCard_Type(row_paymentCategory);
            tempPaymentDltModel.setCurrency_Id(row_currency_id);

            // The cash row is saved with today's date and the currency of the selected type.
            // Card_Type repeats the category.
            tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel);

            paymentTypeModel.setPayment_Type_ID(row_paymentType_id);
            paymentTypeModel.setAmount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltCashAmtFinal)));
            paymentTypeModel.setSales_Invoice_Split_ID("");
            // Moves the selected cash row in the type list and persists the list. The notify at
            // its end rebinds the selected row, and that row's setSelectedView call recomputes the
            // totals from the saved rows.
            UpdatePaymentTypeList(row_paymentCategory, fltCashAmtFinal, "");

        }

    }


    /**
     * Dispatches every button of the screen by view ID. Each add button first refreshes the
     * totals, then checks its fields in order and stops at the first failure. Only after that is
     * the entry handed to the online or offline calculation chosen by the stored mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnAddpaymentCash:
                // Refreshes fltCollectedAmt and fltBalanceAmt from the saved rows, so the checks
                // below compare against current totals. This offline refresh runs in both modes
                // and writes the balance text without a symbol.
                setCollectedBalanceAmtOff();
                if (prefManager.getIs_Online().equals("ONLINE")) {
                    // Empty text and the zero spellings 0, 0.0 and 0.00 count as no amount.
                    if (edtCashAmt.getText().toString().equals("") || edtCashAmt.getText().toString().equals("0") || edtCashAmt.getText().toString().equals("0.00") || edtCashAmt.getText().toString().equals("0.0")) {
                        Toast.makeText(PaymentActivity.this, getResources().getString(R.string.enter_amount), Toast.LENGTH_SHORT).show();
                    } else {
                        L.l("XXXXXXXXXX:" + row_paymentCategory + "--" + row_paymentType_id);

                        CashAddition();
                    }
                } else {

                    if (edtCashAmt.getText().toString().equals("") || edtCashAmt.getText().toString().equals("0") || edtCashAmt.getText().toString().equals("0.00") || edtCashAmt.getText().toString().equals("0.0")) {
                        L.t(PaymentActivity.this, "Enter amount");
                    } else {
                        // Offline, cash is refused once the saved rows already cover the invoice
                        // total.
                        if (fltCollectedAmt >= fltTotalAmt) {
                            L.t(PaymentActivity.this, "Amount collected can't add amount");
                        } else {
                            /*DataBase Function*/
                            calculateFinalToatalAmtOff(row_paymentCategory, row_paymentType_id);
                        }
                    }
                }
                break;

            case R.id.imgBtnAddpaymentCard:
                setCollectedBalanceAmtOff();
                if (prefManager.getIs_Online().equals("ONLINE")) {
                    // At least four characters of card number are required before the amount is
                    // looked at.
                    if (edtCardNo.getText().toString().equals("") || edtCardNo.getText().toString().length() < 4) {
                        Toast.makeText(PaymentActivity.this, getResources().getString(R.string.enter_last_digit_of_card), Toast.LENGTH_SHORT).show();
                    } else {

                        // A card entry below the amount still due is refused, so one card entry
                        // has to cover the whole balance. For example, with 180 due, 100 is
                        // refused and 180 or more is accepted. Only the currency symbol is
                        // stripped before parsing, and an empty amount is asked for first.
                        if (edtCardAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), "").isEmpty()) {
                            Toast.makeText(PaymentActivity.this, getResources().getString(R.string.enter_amount), Toast.LENGTH_SHORT).show();
                        } else if (fltBalanceAmt > Float.valueOf(edtCardAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), ""))) {
                            L.t(PaymentActivity.this, "Enter balance amount");
                        } else if (fltCollectedAmt >= fltTotalAmt) {
                            L.t(PaymentActivity.this, "Amount collected can't add amount");
                        } else {
                            L.l("XXXXXXXXXX:" + row_paymentCategory + "--" + row_paymentType_id);
                            // Card rows are added rather than replaced. The method ends by
                            // recomputing the totals, which is why the check after it sees the new
                            // collected amount.
                            calculateFinalToatalAmt(row_paymentCategory, row_paymentType_id, row_currency_id, "");
                            // Once the invoice is covered, the card add button is disabled; no
                            // code in this class enables it again.
                            if (fltCollectedAmt >= fltTotalAmt) {
                                imgBtnAddpaymentCard.setEnabled(false);
                            }
                        }
                    }
                } else {
                    // The offline checks run in this order: amount, card number, the balance rule,
                    // then the covered-invoice rule. The first one that fails stops the entry.
                    if (edtCardAmt.getText().toString().equals("") || edtCardAmt.getText().toString().equals("0") || edtCardAmt.getText().toString().equals("0.00") || edtCardAmt.getText().toString().equals("0.0")) {
                        L.t(PaymentActivity.this, "Enter amount");
                    } else if (edtCardNo.getText().toString().equals("") || edtCardNo.getText().toString().length() < 4) {
                        L.t(PaymentActivity.this, "Enter last 4 digits of card number");
                    } else if (fltBalanceAmt > Float.valueOf(edtCardAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), ""))) {
                        L.t(PaymentActivity.this, "Enter balance amount");
                    } else if (fltCollectedAmt >= fltTotalAmt) {
                        L.t(PaymentActivity.this, "Amount collected can't add amount");
                    } else {
                        /*DataBase Function*/
                        calculateFinalToatalAmtOff(row_paymentCategory, row_paymentType_id);
                        // calculateFinalToatalAmtOff ends by refreshing the totals, so this check
                        // sees the amount just added.
                        if (fltCollectedAmt >= fltTotalAmt) {
                            imgBtnAddpaymentCard.setEnabled(false);
                        }
                    }
                }
                break;

            // Cheque entries need bank, cheque number, due date and a nonzero amount, checked in
            // that order. Unlike a card, a cheque may be below the balance, so several can be
            // added until the invoice is covered.
            case R.id.imgBtnAddpaymentCheque:
                setCollectedBalanceAmtOff();
                if (prefManager.getIs_Online().equals("ONLINE")) {
                    if (edtIssuedBank.getText().toString().equals("")) {
                        Toast.makeText(PaymentActivity.this, getResources().getString(R.string.enter_bank_name), Toast.LENGTH_SHORT).show();
                    } else if (edtChequeNo.getText().toString().equals("")) {
                        Toast.makeText(PaymentActivity.this, getResources().getString(R.string.enter_check_number), Toast.LENGTH_SHORT).show();
                    } else if (txtDueDate.getText().toString().equals("")) {
                        Toast.makeText(PaymentActivity.this, getResources().getString(R.string.select_due_date), Toast.LENGTH_SHORT).show();
                    } else if (edtChequeAmt.getText().toString().equals("") || edtChequeAmt.getText().toString().equals("0") || edtChequeAmt.getText().toString().equals("0.00") || edtChequeAmt.getText().toString().equals("0.0")) {
                        Toast.makeText(PaymentActivity.this, getResources().getString(R.string.enter_check_amt), Toast.LENGTH_SHORT).show();
                    } else {
                        if (fltCollectedAmt >= fltTotalAmt) {
                            Toast.makeText(PaymentActivity.this, getResources().getString(R.string.amount_collected_cant_add), Toast.LENGTH_SHORT).show();
                        } else {
                            calculateFinalToatalAmt(row_paymentCategory, row_paymentType_id, row_currency_id, "");
                        }
                    }
                } else {
                    if (edtIssuedBank.getText().toString().equals("")) {
                        L.t(PaymentActivity.this, "Enter bank name");
                    } else if (edtChequeNo.getText().toString().equals("")) {
                        L.t(PaymentActivity.this, "Enter cheque number");
                    } else if (txtDueDate.getText().toString().equals("")) {
                        L.t(PaymentActivity.this, "Select due date");
                    } else if (edtChequeAmt.getText().toString().equals("") || edtChequeAmt.getText().toString().equals("0") || edtChequeAmt.getText().toString().equals("0.00") || edtChequeAmt.getText().toString().equals("0.0")) {
                        L.t(PaymentActivity.this, "Enter cheque amount");
                    } else if (fltCollectedAmt >= fltTotalAmt) {
                        L.t(PaymentActivity.this, "Amount collected can't add amount");
                    } else {
                        /*DataBase Function*/
                        calculateFinalToatalAmtOff(row_paymentCategory, row_paymentType_id);
                    }
                }
                break;

            // Credit works the same in both modes. The typed amount is saved as one row for the
            // selected type, and the row is then moved by that mode's list update.
            case R.id.imgBtnCreditAmount:
                float creditAmt;

                // An empty field counts as 0, and a zero amount does nothing at all.
                if (etCreditAmount.getText().toString().isEmpty()) {
                    creditAmt = 0;
                } else {
                    creditAmt = Float.parseFloat(etCreditAmount.getText().toString());
                }
                // fltCashAmtFinal is reused here to carry the credit amount into the saved row and
                // the list update.
                fltCashAmtFinal = creditAmt;

                if (creditAmt > 0) {

                    // A credit balance of 0 or less refuses the entry with a toast and leaves the
                    // switch.
                    if (creditBalance <= 0) {
                        Toast.makeText(this, "Credit Facility is not available for Guest Customers", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    paymentTableList = new ArrayList<>();

                    paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);
                    // A row is saved only when none exists yet for this category and type, so a
                    // second tap changes nothing while a credit row is present.
                    if (paymentTableList.size() == 0) {
                        TempPaymentDltModel tempPaymentDltModel = new TempPaymentDltModel();
                        tempPaymentDltModel.setPayment_Category(row_paymentCategory);
                        tempPaymentDltModel.setPayment_Type_ID(row_paymentType_id);
                        tempPaymentDltModel.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltCashAmtFinal)));
                        tempPaymentDltModel.setPayment_Date(ConstantClass.getCurrentDate());
                        tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel);
                        PaymentTypeList paymentTypeModel = new PaymentTypeList();
                        paymentTypeModel.setPayment_Type_ID(row_paymentType_id);
                        paymentTypeModel.setAmount(ConstantClass.getOnlyDigitFromString(String.valueOf(creditAmt)));
                        paymentTypeModel.setSales_Invoice_Split_ID("");
                        // Online, the rebind triggered by the list update recomputes the totals
                        // through setSelectedView; offline, the same happens through
                        // setSelectedViewOff.
                        if (prefManager.getIs_Online().equals("ONLINE")) {
                            UpdatePaymentTypeList(row_paymentCategory, fltCashAmtFinal, "");

                        } else {
                            UpdatePaymentTypeListOff(row_paymentCategory, fltCashAmtFinal);
                        }

                    }
                }
                break;
            // The pay link is sent only online and only for a PUSHPAYLINK type. The prefix of the
            // type name picks the gateway, and a name with neither prefix sends nothing.
            case R.id.button_send_sms:
                if (prefManager.getIs_Online().equals("ONLINE")) {
                    if (row_paymentCategory.equals("PUSHPAYLINK")) {
                        if (row_payment_gateway.startsWith("Razorpay")) {
                            callRazorPaymentLinkApi(paymentType);
                        } else if (row_payment_gateway.startsWith("Ezetap")) {
                            callEzeTapPaymentLinkApi(paymentType);
                        }
                    }
                }
                break;
            // Clearing cash undoes the cash entry of the selected type and resets the screen to
            // nothing collected.
            case R.id.btnClearCash:

                if (prefManager.getIs_Online().equals("ONLINE")) {

                    // Every denomination quantity goes to 0 first, and CalculateCashAmtTotal then
                    // writes 0 into the cash field and the change. The setText calls below run
                    // after it, so the cash field ends up showing the full invoice amount instead.
                    for (CurrencyDenom denom : currencyDenomListTempFinal) {
                        denom.setStrQty("0");
                    }
                    CalculateCashAmtTotal();
                    // The saved cash row is deleted. The collected and balance figures are then
                    // set directly to 0 and to the full invoice.
                    tbl_temp_payments_dtl.deleteCash(row_paymentCategory, row_paymentType_id);
                    fltCollectedAmt = 0.0f;

                    fltBalanceAmt = taxInvoiceAmt;
                    edtCashAmt.setText("" + prefManager.getCurrency_Symbol() + taxInvoiceAmt);
                    txtChangeAmt.setText("" + prefManager.getCurrency_Symbol() + " 0.0");
                    txtCollectedAmt.setText("" + prefManager.getCurrency_Symbol() + " " + fltCollectedAmt);
                    txtBalanceAmt.setText("" + prefManager.getCurrency_Symbol() + " " + fltBalanceAmt);
                    // Redraws the denomination grid so the zeroed quantities show.
                    adapterCashGrid.notifyDataSetChanged();

                    // An amount of 0 moves the selected row to the end of the list with a blank
                    // amount.
                    UpdatePaymentTypeList(row_paymentCategory, 0.0f, "");
                } else {
                    // Offline, the row is deleted, and setSelectedViewOff reloads the panels and
                    // totals from the saved rows before the row moves to the end.
                    tbl_temp_payments_dtl.deleteCash(row_paymentCategory, row_paymentType_id);
                    setSelectedViewOff(row_paymentCategory, row_paymentType_id);
                    UpdatePaymentTypeListOff(row_paymentCategory, 0.0f);
                }
                break;

            // Completion is judged from the balance text, not from the float. With the symbol
            // stripped and spaces trimmed, online text such as the symbol, a space and 0.0 written
            // by CashAddition reduces to 0.0 and passes. Any other reading keeps the screen open.
            case R.id.btnCompleteOrder:

                if (prefManager.getIs_Online().equals("ONLINE")) {
                    String strTotalAmt1 = txtBalanceAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), "").trim();
                    if (strTotalAmt1.equals("0") || strTotalAmt1.equals("0.0") || strTotalAmt1.equals("0.00") || strTotalAmt1.equals("")) {

                        // The result Intent carries no extras.
                        setResult(RESULT_OK, new Intent());
                        finish();


                    } else {

                        Toast.makeText(PaymentActivity.this, getResources().getString(R.string.collect_total_invoice_amt), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // Offline, the balance text is written by setCollectedBalanceAmtOff without a
                    // symbol, so the strip leaves it unchanged.
                    String strTotalAmt = txtBalanceAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), "").trim();
                    if (strTotalAmt.equals("0") || strTotalAmt.equals("0.0") || strTotalAmt.equals("0.00") || strTotalAmt.equals("")) {

                        setResult(RESULT_OK, new Intent());
                        finish();

                    } else {

                        L.t(PaymentActivity.this, "Collect total invoice amount");
                    }
                }
                break;
        }
    }

    /**
     * Asks the server to create and send a payment link for the current balance to the customer's
     * mobile. Status polling starts only when the reply reports success.
     */
    private void callRazorPaymentLinkApi(PaymentTypeList paymentType2) {
        L.pd("Please Wait", PaymentActivity.this);
        callRazorPaymentApi callRazorPaymentApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(PaymentActivity.callRazorPaymentApi.class);
        JSONObject jsonobj = new JSONObject();
        try {

            // Customer name is stored as "name|mobile"
            String str[] = prefManager.getCust_Name().split("\\|");
            // split takes a regular expression, so the bar is escaped. A name without a bar has no
            // second part; the exception from str[1] lands in the catch below and is reported
            // through the alert.
            String part1 = str[0];
            String part2 = str[1];
            part1 = part1.trim();
            part2 = part2.trim();

            jsonobj.put("isemail", false);
            jsonobj.put("issms", true);
            // The amount is the balance text with the symbol removed, so the link asks for what is
            // still due at the moment of sending.
            jsonobj.put("strLocamount", txtBalanceAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), "").trim());
            jsonobj.put("ouletname", prefManager.getOutlet_Name());
            jsonobj.put("mobilenumber", part2);
            jsonobj.put("emailid", "");
            jsonobj.put("customername", part1);
            jsonobj.put("PaymentTypeID", paymentType2.getPayment_Type_ID());
            jsonobj.put("invoiceid", "");
            jsonobj.put("LangCode", prefManager.getLanguageCode());
            // The IDs are stored as strings and must parse as integers; a failure also lands in
            // the catch.
            jsonobj.put("CreatedByCompanyID", Integer.parseInt(prefManager.getCompany_ID()));
            jsonobj.put("CreatedByFrontID", Integer.parseInt(prefManager.getFront_ID()));
            jsonobj.put("CreatedByOutletID", Integer.parseInt(prefManager.getOutlet_ID()));
            jsonobj.put("CreatedByBranchID", Integer.parseInt(prefManager.getBranch_ID()));

        } catch (Exception ex) {
            AlertDialogClass.AlertDialogSingleButton("", ex.getLocalizedMessage(), PaymentActivity.this);
        }
        Log.e("Tag", "Request Razor Payment Link Api =" + jsonobj.toString());
        // The JSON is posted as an application/json body, and the reply body is read as a String.
        callRazorPaymentApi.postData(RequestBody.create(MediaType.parse("application/json"), jsonobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                String mResponseObj = response.body();
                Log.e("Tag", "Response For Razor Payment Link Api =" + mResponseObj);
                try {
                    // A null body makes Gson return null, and the exception that follows is caught
                    // and reported through the alert.
                    razorPaymentLinkResponse = new Gson().fromJson(mResponseObj, RazorPaymentLinkResponse.class);
                    // statuscode 0 means the call itself succeeded, and data status 1 means the
                    // link was sent. Only when both hold does polling start, with the invoice ID
                    // the reply carries.
                    if (razorPaymentLinkResponse.getStatuscode() == 0) {

                        if (razorPaymentLinkResponse.getData().getStatus().equals("1")) {

                            Toast.makeText(PaymentActivity.this, razorPaymentLinkResponse.getData().getMessage(), Toast.LENGTH_SHORT).show();
                            callCheckStatusRazorPaymentApi(razorPaymentLinkResponse.getData().getInvoiceId(), paymentType2);
                        } else {
                            Toast.makeText(PaymentActivity.this, razorPaymentLinkResponse.getData().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AlertDialogClass.AlertDialogSingleButton("", String.valueOf(razorPaymentLinkResponse.getMessage()), PaymentActivity.this);
                    }
                } catch (Exception ex) {
                    AlertDialogClass.AlertDialogSingleButton("", ex.getLocalizedMessage(), PaymentActivity.this);

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or conversion failure shows the throwable's message.
                L.dismiss_pd();
                AlertDialogClass.AlertDialogSingleButton("", t.getLocalizedMessage(), PaymentActivity.this);
            }
        });
    }

    /**
     * Polls the Razorpay status for invoiceId. Each response is examined 5000 ms after it arrives.
     * Any status other than "1" issues the next request, so checks repeat about every five seconds
     * plus the round trip. Polling stops when the payment reads as paid, the server returns a
     * nonzero statuscode or the screen is destroyed.
     */
    private void callCheckStatusRazorPaymentApi(String invoiceId, PaymentTypeList paymentType2) {

        L.pd("Please Wait", PaymentActivity.this);
        // A new Retrofit service is created for every check.
        callRazorPaymentApiCheckStatus callRazorPaymentApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(PaymentActivity.callRazorPaymentApiCheckStatus.class);
        JSONObject jsonobj = new JSONObject();
        try {
            // Only the type and the invoice ID identify the payment; the remaining fields repeat
            // the requester's IDs.
            jsonobj.put("PaymentTypeID", paymentType2.getPayment_Type_ID());
            jsonobj.put("invoiceid", invoiceId);
            jsonobj.put("LangCode", prefManager.getLanguageCode());
            jsonobj.put("CreatedByCompanyID", Integer.parseInt(prefManager.getCompany_ID()));
            jsonobj.put("CreatedByFrontID", Integer.parseInt(prefManager.getFront_ID()));
            jsonobj.put("CreatedByOutletID", Integer.parseInt(prefManager.getOutlet_ID()));
            jsonobj.put("CreatedByBranchID", Integer.parseInt(prefManager.getBranch_ID()));
        } catch (Exception ex) {
            AlertDialogClass.AlertDialogSingleButton("", ex.getLocalizedMessage(), PaymentActivity.this);
        }
        Log.e("Tag", "Request Razor Payment Status Api =" + jsonobj.toString());
        callRazorPaymentApi.postData(RequestBody.create(MediaType.parse("application/json"), jsonobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String mResponseObj = response.body();
                Log.e("Tag", "Response Razor Payment Status Api =" + mResponseObj);
                if (mResponseObj == null) { L.dismiss_pd(); return; } // an error reply has no body to poll on
                try {
                    // Poll the payment status again after a delay until it is paid
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) return; // the screen is gone: polling ends with it
                            // The reply is parsed inside the delayed runnable, five seconds after
                            // it arrived, so each answer is acted on only after that wait.
                            razorPaymentStatusResponse = new Gson().fromJson(mResponseObj, RazorPaymentStatusResponse.class);
                            if (razorPaymentStatusResponse.getStatuscode() == 0) {

                                // Status 1 ends the polling and shows the server's message in a
                                // toast.
                                if (razorPaymentStatusResponse.getData().getStatus().equals("1")) {
                                    L.dismiss_pd();
                                    Log.e("Tag", "Code In If =yes");
                                    Toast.makeText(PaymentActivity.this, razorPaymentStatusResponse.getData().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.e("Tag", "Code In If =NO");
                                    // Any other status sends a fresh check using the invoice ID
                                    // from the stored link reply, which starts the next
                                    // five-second round.
                                    callCheckStatusRazorPaymentApi(razorPaymentLinkResponse.getData().getInvoiceId(), paymentType2);
                                }
                            } else {
                                // A nonzero statuscode shows the server's message and issues no
                                // further check.
                                AlertDialogClass.AlertDialogSingleButton("", String.valueOf(razorPaymentStatusResponse.getMessage()), PaymentActivity.this);
                            }
                        }
                    }, 5000);


                } catch (Exception ex) {
                    AlertDialogClass.AlertDialogSingleButton("", ex.getLocalizedMessage(), PaymentActivity.this);

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                AlertDialogClass.AlertDialogSingleButton("", t.getLocalizedMessage(), PaymentActivity.this);
            }
        });

    }

    /**
     * Asks the server for a payment link through the other gateway for the current balance. When
     * the reply reports success, polling starts keyed by the external reference number.
     */
    private void callEzeTapPaymentLinkApi(PaymentTypeList paymentType) {
        L.pd("Please Wait", PaymentActivity.this);
        callEzeTapPaymentApi callEzeTapPaymentApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(PaymentActivity.callEzeTapPaymentApi.class);
        JSONObject jsonobj = new JSONObject();
        try {

            // Customer name is stored as "name|mobile"
            String str[] = prefManager.getCust_Name().split("\\|");
            String part1 = str[0];
            String part2 = str[1];
            part1 = part1.trim();
            part2 = part2.trim();

            // The amount is the balance text without the symbol, as in the Razorpay link call.
            jsonobj.put("strLocamount", txtBalanceAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), "").trim());
            jsonobj.put("customername", part1);
            jsonobj.put("mobilenumber", part2);
            // The customer's mobile number is sent in both mobile fields.
            jsonobj.put("loggedinuser_mobilenumber", part2);
            jsonobj.put("PaymentTypeID", paymentType.getPayment_Type_ID());
            jsonobj.put("LangCode", prefManager.getLanguageCode());
            jsonobj.put("CreatedByCompanyID", Integer.parseInt(prefManager.getCompany_ID()));
            jsonobj.put("CreatedByFrontID", Integer.parseInt(prefManager.getFront_ID()));
            jsonobj.put("CreatedByOutletID", Integer.parseInt(prefManager.getOutlet_ID()));
            jsonobj.put("CreatedByBranchID", Integer.parseInt(prefManager.getBranch_ID()));

        } catch (Exception ex) {
            // A failure while building the body is only printed.
            ex.printStackTrace();
        }
        Log.e("Tag", "Request EzeTap Payment Link Api =" + jsonobj.toString());
        callEzeTapPaymentApi.postData(RequestBody.create(MediaType.parse("application/json"), jsonobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                String mResponseObj = response.body();
                Log.e("Tag", "Response  EzeTap Payment Link Api ==" + mResponseObj);

                try {
                    ezeTypePaymentLinkResponse = new Gson().fromJson(mResponseObj, EzeTypePaymentLinkResponse.class);
                    if (ezeTypePaymentLinkResponse.getStatuscode() == 0) {

                        if (ezeTypePaymentLinkResponse.getData().getStatus().equals("1")) {

                            Toast.makeText(PaymentActivity.this, ezeTypePaymentLinkResponse.getData().getMessage(), Toast.LENGTH_SHORT).show();
                            // Polling is keyed by the external reference number from the reply
                            // rather than by an invoice ID.
                            callCheckStatusEzeTapPaymentApi(ezeTypePaymentLinkResponse.getData().getExternalRefNumber(), paymentType);
                        } else {
                            Toast.makeText(PaymentActivity.this, ezeTypePaymentLinkResponse.getData().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AlertDialogClass.AlertDialogSingleButton("", String.valueOf(ezeTypePaymentLinkResponse.getMessage()), PaymentActivity.this);
                    }
                } catch (Exception ex) {
                    AlertDialogClass.AlertDialogSingleButton("", ex.getLocalizedMessage(), PaymentActivity.this);

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                // A transport failure shows the internet error texts from resources instead of the
                // throwable's message.
                AlertDialogClass.AlertDialogSingleButton(getResources().getString(R.string.internet_error_header), getResources().getString(R.string.internet_error_message), PaymentActivity.this);
            }
        });

    }

    /**
     * Polls the gateway status for externalRefNumber. Each reply is examined five seconds after it
     * arrives, and any status other than 1 issues the next request.
     */
    private void callCheckStatusEzeTapPaymentApi(String externalRefNumber, PaymentTypeList paymentType2) {
        L.pd("Please Wait", PaymentActivity.this);
        callEzeTapPaymentApiCheckStatus callEzeTapPaymentApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(PaymentActivity.callEzeTapPaymentApiCheckStatus.class);
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("PaymentTypeID", paymentType2.getPayment_Type_ID());
            // The external reference from the link reply is the only payment key sent.
            jsonobj.put("externalRefNumber", externalRefNumber);
            jsonobj.put("LangCode", prefManager.getLanguageCode());
            jsonobj.put("CreatedByCompanyID", Integer.parseInt(prefManager.getCompany_ID()));
            jsonobj.put("CreatedByFrontID", Integer.parseInt(prefManager.getFront_ID()));
            jsonobj.put("CreatedByOutletID", Integer.parseInt(prefManager.getOutlet_ID()));
            jsonobj.put("CreatedByBranchID", Integer.parseInt(prefManager.getBranch_ID()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.e("Tag", "Request EzeTap Payment Status Api =" + jsonobj.toString());
        callEzeTapPaymentApi.postData(RequestBody.create(MediaType.parse("application/json"), jsonobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String mResponseObj = response.body();
                Log.e("Tag", "Response EzeTap Payment Status Api =" + mResponseObj);
                if (mResponseObj == null) { L.dismiss_pd(); return; } // an error reply has no body to poll on
                try {
                    // Poll the payment status again after a delay until it is paid
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) return; // the screen is gone: polling ends with it
                            // Parsed five seconds after arrival, as in the Razorpay check, and
                            // skipped once the screen is destroyed.
                            ezeTapPaymentStatusResponse = new Gson().fromJson(mResponseObj, EzeTapPaymentStatusResponse.class);
                            if (ezeTapPaymentStatusResponse.getStatuscode() == 0) {

                                // Status 1 ends polling; unlike the Razorpay check, no toast is
                                // shown.
                                if (ezeTapPaymentStatusResponse.getData().getStatus().equals("1")) {
                                    L.dismiss_pd();
                                    Log.e("Tag", "Code In If =yes");
                                } else {
                                    Log.e("Tag", "Code In If =NO");
                                    // Otherwise the next check uses the external reference stored
                                    // from the link reply.
                                    callCheckStatusEzeTapPaymentApi(ezeTypePaymentLinkResponse.getData().getExternalRefNumber(), paymentType2);
                                }
                            } else {
                                AlertDialogClass.AlertDialogSingleButton("", String.valueOf(ezeTapPaymentStatusResponse.getMessage()), PaymentActivity.this);
                            }
                        }
                    }, 5000);


                } catch (Exception ex) {
                    AlertDialogClass.AlertDialogSingleButton("", ex.getLocalizedMessage(), PaymentActivity.this);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                AlertDialogClass.AlertDialogSingleButton("", t.getLocalizedMessage(), PaymentActivity.this);
            }
        });
    }

    /**
     * Offline save of one entry for the selected category. It writes a row to the temp detail
     * table, sums the rows of that category and type, moves the type's row through
     * UpdatePaymentTypeListOff and refreshes the totals. Categories other than cash, card and
     * cheque reach only the final refresh.
     */
    private void calculateFinalToatalAmtOff(String row_paymentCategory, String row_paymentType_id) {
        Float fltAmount = 0.0f;
        if (row_paymentCategory.equals("CASH") || row_paymentCategory.equals("FOREIGNCUR")) {

            // The cash text is stripped of the symbol and commas before parsing.
            fltCashAmtFinal = Float.valueOf(ConstantClass.getOnlyDigitFromString(edtCashAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), "").replace(",", "")));
            // The change is subtracted so the row holds only what stays in the till. For example,
            // 1100 counted with 50 change saves 1050.
            fltCashAmtFinal = fltCashAmtFinal - fltChangeAmt;

            TempPaymentDltModel tempPaymentDltModel = new TempPaymentDltModel();
            tempPaymentDltModel.setPayment_Category(row_paymentCategory);
            tempPaymentDltModel.setPayment_Type_ID(row_paymentType_id);
            tempPaymentDltModel.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltCashAmtFinal)));
            tempPaymentDltModel.setPayment_Date(ConstantClass.getCurrentDate());
            tempPaymentDltModel.setCard_Type(row_paymentCategory);//used for storing card type..but here we are saving cash flag only..
            // Unlike CashAddition, no earlier cash row is deleted first, so offline cash entries
            // add up.
            tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel);
            paymentTableListOff = new ArrayList<>();
            paymentTableListOff = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);

            // Sum over the loaded rows that are CASH or FOREIGNCUR. The total becomes the amount
            // shown on the type's row.
            for (int i = 0; i < paymentTableListOff.size(); i++) {
                if (paymentTableListOff.get(i).getPayment_Category().equals("CASH") || paymentTableListOff.get(i).getPayment_Category().equals("FOREIGNCUR")) {
                    fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()));
                }
            }

            fltCashAmtFinal = fltAmount;
            UpdatePaymentTypeListOff(row_paymentCategory, fltAmount);
        } else if (row_paymentCategory.equals("MASTER") || row_paymentCategory.equals("VISA")) {

            TempPaymentDltModel tempPaymentDltModel = new TempPaymentDltModel();
            tempPaymentDltModel.setPayment_Category(row_paymentCategory);
            tempPaymentDltModel.setPayment_Type_ID(row_paymentType_id);
            // The typed card digits are stored as both card number and instrument number; the card
            // grid prints them after masked groups.
            tempPaymentDltModel.setCard_Number(edtCardNo.getText().toString());
            tempPaymentDltModel.setInstrument_Number(edtCardNo.getText().toString());
            L.l("in for edtCardAmt.getText() " + edtCardAmt.getText().toString());
            // The card amount is stored from the field text, after
            // ConstantClass.getOnlyDigitFromString, rather than from a parsed float.
            tempPaymentDltModel.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(edtCardAmt.getText().toString())));
            tempPaymentDltModel.setPayment_Date(ConstantClass.getCurrentDate());
            tempPaymentDltModel.setCard_Type(row_paymentCategory);//used for storing card type..
            tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel);
            paymentTableListOff = new ArrayList<>();
            paymentTableListOff = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);
            L.l("paymentTableList size : " + paymentTableListOff.size());

            for (int i = 0; i < paymentTableListOff.size(); i++) {
                L.l("in for " + i + " " + paymentTableListOff.get(i).getPayment_Category());
                // Only rows of this exact category and type count toward the card total.
                if (paymentTableListOff.get(i).getPayment_Category().equals(row_paymentCategory) && paymentTableListOff.get(i).getPayment_Type_ID().equals(row_paymentType_id)) {
                    L.l("in if " + i + " ");
                    L.l("in getPayment_Amount " + ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()));
                    fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()));
                }
            }
            fltCardAmtFinal = fltAmount;
            UpdatePaymentTypeListOff(row_paymentCategory, fltAmount);
            // The fields are cleared after the save so the next card starts empty.
            edtCardNo.setText("");
            edtCardAmt.setText("");
        } else if (row_paymentCategory.equals("CHEQUE")) {
            fltChequeAmtFinal = Float.valueOf(ConstantClass.getOnlyDigitFromString(edtChequeAmt.getText().toString()));

            TempPaymentDltModel tempPaymentDltModel = new TempPaymentDltModel();
            tempPaymentDltModel.setPayment_Category(row_paymentCategory);
            tempPaymentDltModel.setPayment_Type_ID(row_paymentType_id);
            tempPaymentDltModel.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltChequeAmtFinal)));
            tempPaymentDltModel.setBank_Name(edtIssuedBank.getText().toString());
            tempPaymentDltModel.setInstrument_Number(edtChequeNo.getText().toString());
            // The due date text picked in the dialog is stored as the cheque's payment date
            // instead of today.
            tempPaymentDltModel.setPayment_Date(txtDueDate.getText().toString());
            tempPaymentDltModel.setCard_Type(row_paymentCategory);//used for storing card type..
            tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel);

            paymentTableListOff = new ArrayList<>();
            paymentTableListOff = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);

            for (int i = 0; i < paymentTableListOff.size(); i++) {
                if (paymentTableListOff.get(i).getPayment_Category().equals("CHEQUE")) {
                    fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()));
                }
            }
            fltChequeAmtFinal = fltAmount;
            UpdatePaymentTypeListOff(row_paymentCategory, fltAmount);
            // All cheque fields are cleared for the next cheque.
            edtChequeAmt.setText("");
            edtChequeNo.setText("");
            edtChequeRemark.setText("");
            edtIssuedBank.setText("");
            txtDueDate.setText("");

        }

        // Runs last so that fltCollectedAmt and fltBalanceAmt include this entry when onClick
        // checks them right after.
        setCollectedBalanceAmtOff();
    }

    /**
     * Recomputes collected as the sum of all saved rows, and balance as the total minus collected,
     * floored at 0. For example, a total of 500 with 520 saved shows 0 due. Both texts are written
     * without the currency symbol.
     */
    private void setCollectedBalanceAmtOff() {
        fltCollectedAmt = tbl_temp_payments_dtl.getTempPaymentSum();
        txtCollectedAmt.setText("" + fltCollectedAmt);
        fltBalanceAmt = fltTotalAmt - fltCollectedAmt;

        // Collected at or above the total means nothing is due, whatever the float subtraction
        // gave.
        if (fltCollectedAmt >= fltTotalAmt) {
            fltBalanceAmt = 0.0f;
        } else if (fltBalanceAmt <= 0 || fltBalanceAmt <= 0) {
            fltBalanceAmt = 0.0f;
        }
        txtBalanceAmt.setText("" + ConstantClass.DecimalFuncation(fltBalanceAmt, 2));
    }

    @Override
    public void onCurrencyChanged(int position) {
        // The changed position is not needed: the whole filtered list is summed again.
        CalculateCashAmtTotal();
    }

    /**
     * Refreshes the offline panels for the given type from its saved rows. Totals come first, then
     * each amount field is prefilled with the balance or the saved cash, and the card and cheque
     * grids are rebound to the saved rows. It runs on every bind of the selected offline row and
     * after each delete.
     */
    public void setSelectedViewOff(final String row_paymentCategory, String row_paymentType_id) {

        setCollectedBalanceAmtOff();
        paymentTableListOff = new ArrayList<>();
        paymentTableListOff = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);
        L.l("setSelectedViewOff size :" + paymentTableListOff.size());

        // With no saved rows, every panel is reset to the balance and the grids are bound to the
        // empty list. That also builds adapterCardGridOff, which later notifies need.
        if (paymentTableListOff.size() == 0) {
            /* If List Blank*/
            edtCashAmt.setText("" + txtBalanceAmt.getText().toString());
            txtChangeAmt.setText("");

            //  Card View Payment
            edtCardAmt.setText("" + txtBalanceAmt.getText().toString());
            edtCardNo.setText("");
            adapterCardGridOff = new AdapterCardGridOff(getApplicationContext(), R.layout.card_payment_item, paymentTableListOff);
            recycler_view_card_grid.setAdapter(adapterCardGridOff);

            /* CHEQUE SET FIELDS EMPTY*/
            edtChequeAmt.setText("" + txtBalanceAmt.getText().toString());
            edtChequeNo.setText("");
            edtChequeRemark.setText("");
            edtIssuedBank.setText("");
            txtDueDate.setText("");
            adapterChequeGridOff = new AdapterChequeGridOff(getApplicationContext(), R.layout.cheque_payment_item, paymentTableListOff);
            recycler_view_cheque_grid.setAdapter(adapterChequeGridOff);

            // action sms
            textViewSMSAmount.setText("" + txtBalanceAmt.getText().toString());

        } else {
            // Rows are visited in table order and each matching row rewrites the same fields, so
            // the last match decides what is shown.
            for (int i = 0; i < paymentTableListOff.size(); i++) {
                L.l("setSelectedViewOff -- :" + paymentTableListOff.get(i).getPayment_Category() + " : " + paymentTableListOff.get(i).getPayment_Type_ID());
                if (paymentTableListOff.get(i).getPayment_Category().equals(row_paymentCategory) && paymentTableListOff.get(i).getPayment_Type_ID().equals(row_paymentType_id)) {
                    L.l("setSelectedViewOff : " + paymentTableListOff.get(i).getPayment_Category() + " - " + row_paymentCategory + " : " + row_paymentType_id);
                    if (paymentTableListOff.get(i).getPayment_Category().equals("CASH") || paymentTableListOff.get(i).getPayment_Category().equals("FOREIGNCUR")) {
                        // A saved cash amount is shown unless it is empty or a zero spelling, in
                        // which case the balance is offered instead.
                        if (!ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()).equals("0") && !ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()).equals("") && !ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()).equals("0.0") && !ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()).equals("0.00")) {
                            edtCashAmt.setText("" + paymentTableListOff.get(i).getPayment_Amount());
                        } else {
                            edtCashAmt.setText("" + txtBalanceAmt.getText().toString());
                        }
                    } else if (paymentTableListOff.get(i).getPayment_Category().equals("MASTER") || paymentTableListOff.get(i).getPayment_Category().equals("VISA")) {
                        //  Card View Payment
                        edtCardAmt.setText("" + txtBalanceAmt.getText().toString());
                        edtCardNo.setText("");
                        adapterCardGridOff = new AdapterCardGridOff(getApplicationContext(), R.layout.card_payment_item, paymentTableListOff);
                        recycler_view_card_grid.setAdapter(adapterCardGridOff);
                    } else if (paymentTableListOff.get(i).getPayment_Category().equals("CHEQUE")) {

                        edtChequeAmt.setText("" + txtBalanceAmt.getText().toString());
                        edtChequeNo.setText("");
                        edtChequeRemark.setText("");
                        txtDueDate.setText("");
                        adapterChequeGridOff = new AdapterChequeGridOff(getApplicationContext(), R.layout.cheque_payment_item, paymentTableListOff);
                        recycler_view_cheque_grid.setAdapter(adapterChequeGridOff);

                    } else {
                        // Any other category fills the SMS amount and a prefilled message that
                        // names the category and the balance.
                        textViewSMSAmount.setText("" + txtBalanceAmt.getText().toString());
                        editTextMessage.setText(paymentTableListOff.get(i).getPayment_Category() + " has requested payment of " + txtBalanceAmt.getText().toString() + " for order to be delivered.");
                    }
                }
            }
        }
    }

    /**
     * Offline twin of UpdatePaymentTypeList over paymentTypesOff. The selected row is taken out
     * and its amount rewritten; it goes to the front when the amount is nonzero, or to the end
     * with a blank amount when it is 0. row_Selected_position must be a valid index on entry and
     * follows the row. Nothing is written to a table here.
     */
    private void UpdatePaymentTypeListOff(String row_paymentCategory, Float fltAmount) {

        PaymentTypeMstModel paymentTypeModel = paymentTypesOff.get(row_Selected_position);
        paymentTypesOff.remove(row_Selected_position);


        if (row_paymentCategory.equals("CASH") || row_paymentCategory.equals("FOREIGNCUR")) {

            // A nonzero amount puts the row first; for example, after 200 cash the row shows 200.0
            // at index 0.
            if (fltAmount != 0 && !fltAmount.equals("")) {
                paymentTypeModel.setAmount("" + fltAmount);
                paymentTypesOff.add(0, paymentTypeModel);
                row_Selected_position = 0;
            } else {
                paymentTypeModel.setAmount("");
                paymentTypesOff.add(paymentTypesOff.size(), paymentTypeModel);
                row_Selected_position = paymentTypesOff.size() - 1;
            }

        } else if (row_paymentCategory.equals("MASTER") || row_paymentCategory.equals("VISA")) {
            if (fltAmount != 0 && !fltAmount.equals("")) {
                paymentTypeModel.setAmount("" + fltAmount);
                paymentTypesOff.add(0, paymentTypeModel);
                row_Selected_position = 0;
            } else {
                paymentTypeModel.setAmount("");
                paymentTypesOff.add(paymentTypesOff.size(), paymentTypeModel);
                row_Selected_position = paymentTypesOff.size() - 1;
            }

            // The card grid adapter must already exist; setSelectedViewOff builds it whenever the
            // selected row binds.
            adapterCardGridOff.notifyDataSetChanged();
        } else if (row_paymentCategory.equals("CHEQUE")) {

            if (fltAmount != 0 && !fltAmount.equals("")) {
                paymentTypeModel.setAmount("" + fltAmount);
                paymentTypesOff.add(0, paymentTypeModel);
                row_Selected_position = 0;
            } else {
                paymentTypeModel.setAmount("");
                paymentTypesOff.add(paymentTypesOff.size(), paymentTypeModel);
                row_Selected_position = paymentTypesOff.size() - 1;
            }
        }
        // The list shown is rebound, and with it the selected type's panels and totals: the
        // offline list, or the server's list once its answer has replaced it.
        recycler_payment_type_list.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds the request for payment types that can settle this sale. It starts
     * GETGetPaymentTypeListForSettletApiCall with URL, method and body as one row of a
     * two-dimensional array, which doInBackground reads back by index.
     */
    private void getGetPaymentTypeListForSettle() {
        JSONObject Json_PostPaymentTypeApiCall = new JSONObject();
        JSONObject jsonObject = null;
        try {
            // A missing customer ID is sent as an empty string.
            Json_PostPaymentTypeApiCall.put("Customer_ID", (prefManager.getCust_Id() == null) ? "" : prefManager.getCust_Id());
            Json_PostPaymentTypeApiCall.put("Customer_Credit_Invoice_ID", strCustId);
            jsonObject = new JSONObject();
            // The nested object is placed before its fields are filled. org.json keeps the
            // reference, so the fields put below still appear in the outer body.
            Json_PostPaymentTypeApiCall.put("commonEntitiesDTO", jsonObject);
            jsonObject.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            jsonObject.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            jsonObject.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            jsonObject.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            jsonObject.put("Language_Code", ConstantClass.getLanguageCode(prefManager.getLanguageCode()));
            jsonObject.put("Mode", "L");
            L.l("Json_PostGETGetPaymentTypeListForSettletApiCall:" + Json_PostPaymentTypeApiCall);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body travels as a string and is parsed back into a JSONObject on the background
        // thread.
        new GETGetPaymentTypeListForSettletApiCall().execute(new String[][]{{prefManager.getDomainUrl() + ConstantClass.GetPaymentTypeListForSettle_URL, "POST", Json_PostPaymentTypeApiCall.toString()}});

    }

    /**
     * Requests the denomination list. It is called only from the payment type reply, after the
     * online adapter has set row_currency_id, which the reply handler filters on.
     */
    private void getGetSalesPaymentList() {
        JSONObject jsonObject = null;
        JSONObject Json_PostSalesPaymentListApiCall = new JSONObject();
        try {
            jsonObject = new JSONObject();
            Json_PostSalesPaymentListApiCall.put("commonEntitiesDTO", jsonObject);
            jsonObject.put("User_ID", prefManager.getUserId());
            jsonObject.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            jsonObject.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            jsonObject.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            jsonObject.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            jsonObject.put("CreatedBy_POS_ID", prefManager.getCreatedBy_POS_ID());
            jsonObject.put("Language_Code", ConstantClass.getLanguageCode(prefManager.getLanguageCode()));
            jsonObject.put("Mode", "L");
            Log.e("", "Json_PostSalesPaymentListApiCall:" + Json_PostSalesPaymentListApiCall.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path is appended to the domain URL directly rather than taken from ConstantClass.
        new GETSalesPaymentListApiCall().execute(new String[][]{{prefManager.getDomainUrl() + "/StellarPOSAPI.svc/GetSalesPaymentList", "POST", Json_PostSalesPaymentListApiCall.toString()}});
    }

    /**
     * Sums denomination value times quantity over the filtered denominations. For example, 2 x 500
     * plus 1 x 100 gives 1100, and with a balance of 1050 the change is 50. A null, "null" or empty
     * value or quantity counts as 0. Each denomination is also saved to the online denomination
     * table.
     */
    private void CalculateCashAmtTotal() {
        Float fltCashAmt = 0.0f;
        L.l("afterTextChanged : " + fltCashAmt);
        // Walks the filtered list that the online cash grid edits.
        for (int i = 0; i < currencyDenomListTempFinal.size(); i++) {
            L.l("afterTextChanged in for: " + fltCashAmt);
            String fltValue = "0";
            // A missing value or quantity is read as 0, so the parse below never sees null or
            // empty text.
            if (currencyDenomListTempFinal.get(i).getCurrency_Value() != null && !currencyDenomListTempFinal.get(i).getCurrency_Value().equals("null") && !currencyDenomListTempFinal.get(i).getCurrency_Value().equals("")) {
                fltValue = currencyDenomListTempFinal.get(i).getCurrency_Value();
            } else {
                fltValue = "0";
            }
            String qty = "0";
            if (currencyDenomListTempFinal.get(i).getStrQty() != null && !currencyDenomListTempFinal.get(i).getStrQty().equals("null") && !currencyDenomListTempFinal.get(i).getStrQty().equals("")) {
                qty = currencyDenomListTempFinal.get(i).getStrQty();
            } else {
                qty = "0";
            }
            L.l("afterTextChanged in for fltValue: " + fltValue);
            L.l("afterTextChanged in for getQty(): " + qty);
            // Value times quantity, added in float; for example, 3 notes of 20 add 60.
            fltCashAmt = fltCashAmt + ((Float.parseFloat(fltValue)) * (Float.parseFloat(qty)));

            L.l("afterTextChanged in for fltCashAmt: " + String.valueOf(currencyDenomListTempFinal.get(i)));
            // Every pass saves each denomination again to the online denomination table created in
            // initView.
            tbl_temp_pos_currency_denom_msto_online.SavePosCurrencyDemonMst(currencyDenomListTempFinal.get(i));
        }

        L.l("afterTextChanged after for fltCashAmt: " + fltCashAmt);
        // Change is the counted cash minus the balance still due, floored at 0.
        fltChangeAmt = fltCashAmt - fltBalanceAmt;
        if (fltChangeAmt <= 0 || fltChangeAmt <= 0 || fltChangeAmt.equals("")) {
            fltChangeAmt = 0.0f;
        }
        // The change and cash are written as plain numbers without the currency symbol.
        // CashAddition and the cash branch of calculateFinalToatalAmt strip only the symbol and
        // commas before parsing the cash field.
        txtChangeAmt.setText("" + fltChangeAmt);
        edtCashAmt.setText("" + fltCashAmt);
    }

    /**
     * Online twin of setSelectedViewOff. It refreshes the totals with currency symbols, then
     * prefills the panel fields for the selected type from its saved rows and rebinds the online
     * card and cheque grids. It runs on every bind of the selected row, so each notify of the type
     * list repeats it.
     */
    public void setSelectedView(final String row_paymentCategory, String row_paymentType_id, String payment_type_id) {

        setCollectedBalanceAmt();

        paymentTableListModels = new ArrayList<>();
        // Rows of the selected category and type only.
        paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);
        L.l("__setSelectedView size :" + paymentTableList.size());
        if (paymentTableList.size() == 0) {
            if (strIs_InvoiceSettle.equals("true")) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtCashAmt.getWindowToken(), 0);
            }
            L.l("_________setSelectedView size :");
            /* If List Blank*/
            edtCashAmt.setText("" + txtBalanceAmt.getText().toString());
            // The change text is blanked, not zeroed.
            txtChangeAmt.setText("");


            //  Card View Payment
            edtCardAmt.setText("" + txtBalanceAmt.getText().toString());
            // Built here on the empty list so that the card notify in UpdatePaymentTypeList has an
            // adapter to call.
            adapterCardGrid = new AdapterCardGrid(this, R.layout.card_payment_item, paymentTableList);
            recycler_view_card_grid.setAdapter(adapterCardGrid);

            /* CHEQUE SET FIELDS EMPTY*/
            edtChequeAmt.setText("" + txtBalanceAmt.getText().toString());
            edtChequeNo.setText("");
            edtChequeRemark.setText("");
            edtIssuedBank.setText("");
            txtDueDate.setText("");
            adapterChequeGrid = new AdapterChequeGrid(this, R.layout.cheque_payment_item, paymentTableList);
            recycler_view_cheque_grid.setAdapter(adapterChequeGrid);

        } else {
            // Each matching row rewrites the same fields, so the last one in table order decides.
            for (int i = 0; i < paymentTableList.size(); i++) {
                L.l("setSelectedView -- :" + paymentTableList.get(i).getPayment_Category() + " : " + paymentTableList.get(i).getPayment_Type_ID());
                if (paymentTableList.get(i).getPayment_Category().equals(row_paymentCategory) && paymentTableList.get(i).getPayment_Type_ID().equals(row_paymentType_id)) {
                    L.l("setSelectedView : " + paymentTableList.get(i).getPayment_Category() + " - " + row_paymentCategory + " : " + row_paymentType_id);
                    if (paymentTableList.get(i).getPayment_Category().equals("CASH") || paymentTableList.get(i).getPayment_Category().equals("FOREIGNCUR")) {
                        // A saved cash amount is shown unless it reads 0, empty or 0.0, in which
                        // case the balance is offered.
                        if (!ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()).equals("0") && !ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()).equals("") && !ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()).equals("0.0")) {
                            edtCashAmt.setText("" + paymentTableList.get(i).getPayment_Amount());
                        } else {
                            edtCashAmt.setText("" + txtBalanceAmt.getText().toString());
                        }
                    } else if (paymentTableList.get(i).getPayment_Category().equals("MASTER") || paymentTableList.get(i).getPayment_Category().equals("VISA")) {
                        L.l("_setSelectedView -- :" + paymentTableList.get(i).getPayment_Category() + " : " + paymentTableList.get(i).getPayment_Type_ID());
                        //  Card View Payment
                        edtCardAmt.setText(txtBalanceAmt.getText().toString());
                        // The card grid is rebuilt on the saved rows of this type, so a new card
                        // entry appears after the rebind.
                        adapterCardGrid = new AdapterCardGrid(this, R.layout.card_payment_item, paymentTableList);
                        recycler_view_card_grid.setAdapter(adapterCardGrid);
                    } else if (paymentTableList.get(i).getPayment_Category().equals("CHEQUE")) {
                        edtChequeAmt.setText("" + txtBalanceAmt.getText().toString());
                        edtChequeNo.setText("");
                        edtChequeRemark.setText("");
                        txtDueDate.setText("");
                        adapterChequeGrid = new AdapterChequeGrid(this, R.layout.cheque_payment_item, paymentTableList);
                        recycler_view_cheque_grid.setAdapter(adapterChequeGrid);

                    } else if (!paymentTableList.get(i).getPayment_Category().equals("CUSTOMERCR") && paymentTableList.get(i).getPayment_Category().equals("PUSHPAYLINK")) {
                        // For a pay link type, the SMS amount and a prefilled message carry the
                        // balance text, symbol included.
                        textViewSMSAmount.setText("" + txtBalanceAmt.getText().toString());
                        editTextMessage.setText(paymentTableList.get(i).getPayment_Category() + " has requested payment of " + txtBalanceAmt.getText().toString() + " for product order to be delivered.");
                    }
                }
            }
        }

    }

    /**
     * Online total refresh. Collected is the sum of every saved row, balance is fltTotalAmt minus
     * that sum floored at 0, and both texts carry the currency symbol. For example, a total of 450
     * with rows of 100 and 200 shows 300 collected and 150 due.
     */
    private void setCollectedBalanceAmt() {
        fltCollectedAmt = tbl_temp_payments_dtl.getTempPaymentSum();
        txtCollectedAmt.setText(prefManager.getCurrency_Symbol() + ConstantClass.DecimalFuncation(fltCollectedAmt, 2));
        fltBalanceAmt = fltTotalAmt - fltCollectedAmt;

        L.l("_________fltCollectedAmt: " + fltBalanceAmt + " = " + fltTotalAmt + " - " + fltCollectedAmt + "  ");

        // Collected at or above the total forces the balance to 0.
        if (fltCollectedAmt >= fltTotalAmt) {
            fltBalanceAmt = 0.0f;
        } else if (fltBalanceAmt <= 0 || fltBalanceAmt <= 0) {
            fltBalanceAmt = 0.0f;
        }
        L.l("________________Check_3:" + fltBalanceAmt);
        txtBalanceAmt.setText(prefManager.getCurrency_Symbol() + ConstantClass.DecimalFuncation(fltBalanceAmt, 2));
    }

    /**
     * Rewrites the amount on the selected payment-type row and moves the row. A nonzero amount
     * puts it at index 0; otherwise it goes to the end with a blank amount. row_Selected_position
     * follows the row so later calls still address it. On entry, row_Selected_position must be a
     * valid index into paymentTypes.
     */
    private void UpdatePaymentTypeList(String row_paymentCategory, Float fltAmount, String strSales_Invoice_Split_ID_List) {

        // The row is taken out first; each handled category puts it back at index 0 or at the end.
        PaymentTypeList paymentTypeModel = paymentTypes.get(row_Selected_position);
        paymentTypes.remove(row_Selected_position);

        // Paid types move to the top of the list, unpaid ones to the bottom
        if (row_paymentCategory.equals("CASH") || row_paymentCategory.equals("FOREIGNCUR")) {

            if (fltAmount != 0 && !fltAmount.equals("")) {
                paymentTypeModel.setAmount("" + fltAmount);
                paymentTypes.add(0, paymentTypeModel);
                row_Selected_position = 0;
                L.l("SSSSSSSS" + fltAmount);
            } else {
                paymentTypeModel.setAmount("");
                paymentTypes.add(paymentTypes.size(), paymentTypeModel);
                row_Selected_position = paymentTypes.size() - 1;
            }

        } else if (row_paymentCategory.equals("MASTER") || row_paymentCategory.equals("VISA")) {
            if (fltAmount != 0 && !fltAmount.equals("")) {
                paymentTypeModel.setAmount("" + fltAmount);
                paymentTypes.add(0, paymentTypeModel);
                row_Selected_position = 0;
            } else {
                paymentTypeModel.setAmount("");
                paymentTypes.add(paymentTypes.size(), paymentTypeModel);
                row_Selected_position = paymentTypes.size() - 1;
            }

            // The card grid is notified as well so its rows redraw.
            adapterCardGrid.notifyDataSetChanged();
        } else if (row_paymentCategory.equals("CHEQUE")) {

            if (fltAmount != 0 && !fltAmount.equals("")) {
                paymentTypeModel.setAmount("" + fltAmount);
                paymentTypes.add(0, paymentTypeModel);
                row_Selected_position = 0;
            } else {
                paymentTypeModel.setAmount("");
                paymentTypes.add(paymentTypes.size(), paymentTypeModel);
                row_Selected_position = paymentTypes.size() - 1;
            }

            adapterChequeGrid.notifyDataSetChanged();
        } else if (row_paymentCategory.equals("CUSTOMERCR")) {

            if (fltAmount != 0 && !fltAmount.equals("")) {
                paymentTypeModel.setAmount("" + fltAmount);
                paymentTypes.add(0, paymentTypeModel);
                row_Selected_position = 0;
            } else {
                paymentTypeModel.setAmount("");
                paymentTypes.add(paymentTypes.size(), paymentTypeModel);
                row_Selected_position = paymentTypes.size() - 1;
            }
        }

        // Every row, moved or not, gets an insert time built from the current time and its list
        // index k. It is then written back to the temp payment master along with the split-ID
        // list.
        for (int k = 0; k < paymentTypes.size(); k++) {
            paymentTypes.get(k).setInsertTime(ConstantClass.getCurrentTime() + k);
            tbl_temp_pos_payment_mst.UpdatePosPaymentMst(paymentTypes.get(k), strSales_Invoice_Split_ID_List, paymentTypes.get(k).getPayment_Type_ID());
        }

        // Rebinding the list redraws the amounts and runs setSelectedView for the selected row,
        // which recomputes the totals.
        adapterPaymentTypeList.notifyDataSetChanged();

    }

    /**
     * Online save of one entry for the selected category. It writes the row, sums the rows of that
     * category and type, moves the type's row with that sum, and ends by recomputing the totals.
     * onClick reads fltCollectedAmt right after for cards, so the final refresh must stay last.
     */
    private void calculateFinalToatalAmt(String row_paymentCategory, String row_paymentType_id, String row_currency_id, String strSales_Invoice_Split_ID_List) {
        Float fltAmount = 0.0f;


        switch (row_paymentCategory) {
            case "CASH":
            case "FOREIGNCUR":
                L.l("My_Currency_ID_CASH:" + edtCashAmt.getText().toString());
                L.l("My_Currency_ID_fltChangeAmt:" + fltChangeAmt);
                // The cash field is stripped of the symbol and commas, then reduced by the change
                // so that only the kept cash is saved; 1100 counted with 50 change saves 1050.
                fltCashAmtFinal = Float.valueOf(ConstantClass.getOnlyDigitFromString(edtCashAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), "").replace(",", "")));
                fltCashAmtFinal = fltCashAmtFinal - fltChangeAmt;
                L.l("My_Currency_ID_CASH:" + strSales_Invoice_Split_ID_List);
                L.l("My_Amount_CASH:" + ConstantClass.getOnlyDigitFromString(String.valueOf(fltCashAmtFinal)));

                TempPaymentDltModel tempPaymentDltModel = new TempPaymentDltModel();
                PaymentTypeList paymentTypeModel = new PaymentTypeList();

                tempPaymentDltModel.setPayment_Category(row_paymentCategory);
                tempPaymentDltModel.setPayment_Type_ID(row_paymentType_id);
                tempPaymentDltModel.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltCashAmtFinal)));
                tempPaymentDltModel.setPayment_Date(ConstantClass.getCurrentDate());
                tempPaymentDltModel.setCard_Type(row_paymentCategory);//used for storing card type..
                tempPaymentDltModel.setCurrency_Id(row_currency_id);
                // No earlier cash row is removed here, so repeated cash entries on this path add
                // up.
                tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel);

                paymentTypeModel.setPayment_Type_ID(row_paymentType_id);
                paymentTypeModel.setAmount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltCashAmtFinal)));
                paymentTypeModel.setSales_Invoice_Split_ID(strSales_Invoice_Split_ID_List);

                L.l("paymentTableList size : " + paymentTypeLists.size());
                for (int i = 0; i < paymentTypeLists.size(); i++) {
                }
                paymentTableList = new ArrayList<>();
                paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);

                for (int i = 0; i < paymentTableList.size(); i++) {
                    if (paymentTableList.get(i).getPayment_Category().equals("CASH") || paymentTableList.get(i).getPayment_Category().equals("FOREIGNCUR")) {
                        fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                    }
                }
                // The type's displayed amount is the sum over its CASH and FOREIGNCUR rows.
                fltCashAmtFinal = fltAmount;
                UpdatePaymentTypeList(row_paymentCategory, fltAmount, strSales_Invoice_Split_ID_List);
                break;
            case "MASTER":
            case "VISA":
                L.l("My_Currency_ID_MASTER:" + strSales_Invoice_Split_ID_List);
                L.l("My_Amount_MASTER:" + ConstantClass.getOnlyDigitFromString(String.valueOf(edtCardAmt.getText().toString())));

                TempPaymentDltModel tempPaymentDltModelCard = new TempPaymentDltModel();
                PaymentTypeList paymentTypeModelCard = new PaymentTypeList();
                tempPaymentDltModelCard.setPayment_Category(row_paymentCategory);
                tempPaymentDltModelCard.setPayment_Type_ID(row_paymentType_id);
                tempPaymentDltModelCard.setCard_Number(edtCardNo.getText().toString());
                tempPaymentDltModelCard.setInstrument_Number(edtCardNo.getText().toString());
                tempPaymentDltModelCard.setCurrency_Id(row_currency_id);

                L.l("in for edtCardAmt.getText() " + ConstantClass.getOnlyDigitFromString(String.valueOf(edtCardAmt.getText().toString())));
                // The card amount is stored from the field text after
                // ConstantClass.getOnlyDigitFromString.
                tempPaymentDltModelCard.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(edtCardAmt.getText().toString())));
                tempPaymentDltModelCard.setPayment_Date(ConstantClass.getCurrentDate());
                tempPaymentDltModelCard.setCard_Type(row_paymentCategory);//used for storing card type..
                tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModelCard);

                paymentTypeModelCard.setPayment_Type_ID(row_paymentType_id);
                paymentTypeModelCard.setAmount(ConstantClass.getOnlyDigitFromString(edtCardAmt.getText().toString()));
                paymentTypeModelCard.setSales_Invoice_Split_ID(strSales_Invoice_Split_ID_List);
                paymentTableList = new ArrayList<>();
                // Reloaded after the save so the new row is part of the sum.
                paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);


                for (int i = 0; i < paymentTableList.size(); i++) {
                    L.l("in for " + i + " " + paymentTableList.get(i).getPayment_Category());
                    if (paymentTableList.get(i).getPayment_Category().equals(row_paymentCategory) && paymentTableList.get(i).getPayment_Type_ID().equals(row_paymentType_id)) {
                        L.l("in if " + i + " ");
                        L.l("in getPayment_Amount " + ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                        fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                    }
                }
                fltCardAmtFinal = fltAmount;
                UpdatePaymentTypeList(row_paymentCategory, fltAmount, strSales_Invoice_Split_ID_List);

                // Only the amount field is cleared; the card number stays in its field.
                edtCardAmt.setText("");
                L.l("paymentTableList size : " + paymentTypeLists.size());
                break;
            case "CHEQUE":
                L.l("My_Currency_ID_CHEQUE:" + strSales_Invoice_Split_ID_List);
                L.l("My_Amount_CASH:" + ConstantClass.getOnlyDigitFromString(String.valueOf(fltChequeAmtFinal)));
                // The cheque amount comes from its own field, not from the cash or card fields.
                fltChequeAmtFinal = Float.valueOf(ConstantClass.getOnlyDigitFromString(String.valueOf(edtChequeAmt.getText().toString())));

                PaymentTypeList paymentTypeModelCheque = new PaymentTypeList();
                TempPaymentDltModel tempPaymentDltModel2 = new TempPaymentDltModel();

                tempPaymentDltModel2.setPayment_Category(row_paymentCategory);
                tempPaymentDltModel2.setPayment_Type_ID(row_paymentType_id);
                tempPaymentDltModel2.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltChequeAmtFinal)));
                tempPaymentDltModel2.setBank_Name(edtIssuedBank.getText().toString());
                tempPaymentDltModel2.setInstrument_Number(edtChequeNo.getText().toString());
                tempPaymentDltModel2.setCurrency_Id(row_currency_id);
                // Stored with the due date text as its payment date.
                tempPaymentDltModel2.setPayment_Date(txtDueDate.getText().toString());
                tempPaymentDltModel2.setCard_Type(row_paymentCategory);//used for storing card type..
                tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModel2);

                paymentTableList = new ArrayList<>();
                paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);

                for (int i = 0; i < paymentTableList.size(); i++) {
                    if (paymentTableList.get(i).getPayment_Category().equals("CHEQUE")) {
                        fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                    }
                }
                fltChequeAmtFinal = fltAmount;
                UpdatePaymentTypeList(row_paymentCategory, fltAmount, strSales_Invoice_Split_ID_List);


                // All cheque fields are cleared for the next cheque.
                edtChequeAmt.setText("");
                edtChequeNo.setText("");
                edtChequeRemark.setText("");
                edtIssuedBank.setText("");
                txtDueDate.setText("");

                paymentTypeModelCheque.setPayment_Type_ID(row_paymentType_id);
                paymentTypeModelCheque.setAmount(ConstantClass.getOnlyDigitFromString(String.valueOf(fltChequeAmtFinal)));
                paymentTypeModelCheque.setSales_Invoice_Split_ID(strSales_Invoice_Split_ID_List);
                break;
            case "CUSTOMERCR":
                L.l("My_Currency_ID_CUSTOMERCR:" + strSales_Invoice_Split_ID_List);
                L.l("My_Amount_MASTER:" + ConstantClass.getOnlyDigitFromString(String.valueOf(etCreditAmount.getText().toString())));

                TempPaymentDltModel tempPaymentDltModelCC = new TempPaymentDltModel();
                PaymentTypeList paymentTypeModelCC = new PaymentTypeList();
                tempPaymentDltModelCC.setPayment_Category(row_paymentCategory);
                tempPaymentDltModelCC.setPayment_Type_ID(row_paymentType_id);
                tempPaymentDltModelCC.setCurrency_Id(row_currency_id);
                L.l("in for edtCardAmt.getText() " + ConstantClass.getOnlyDigitFromString(String.valueOf(etCreditAmount.getText().toString())));
                tempPaymentDltModelCC.setPayment_Amount(ConstantClass.getOnlyDigitFromString(String.valueOf(etCreditAmount.getText().toString())));
                tempPaymentDltModelCC.setPayment_Date(ConstantClass.getCurrentDate());
                tempPaymentDltModelCC.setCard_Type(row_paymentCategory);//used for storing card type..
                tbl_temp_payments_dtl.saveTempPaymentDtl(tempPaymentDltModelCC);

                paymentTypeModelCC.setPayment_Type_ID(row_paymentType_id);
                paymentTypeModelCC.setAmount(ConstantClass.getOnlyDigitFromString(etCreditAmount.getText().toString()));
                paymentTypeModelCC.setSales_Invoice_Split_ID(strSales_Invoice_Split_ID_List);
                paymentTableList = new ArrayList<>();
                paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(row_paymentCategory, row_paymentType_id);

                fltAmount = Float.valueOf(0.0f);
                for (int i = 0; i < paymentTableList.size(); i++) {
                    L.l("in for " + i + " " + paymentTableList.get(i).getPayment_Category());
                    if (paymentTableList.get(i).getPayment_Category().equals(row_paymentCategory) && paymentTableList.get(i).getPayment_Type_ID().equals(row_paymentType_id)) {
                        L.l("in if " + i + " ");
                        L.l("in getPayment_Amount " + ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                        fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                    }
                }
                fltCardAmtFinal = fltAmount;
                UpdatePaymentTypeList(row_paymentCategory, fltAmount, strSales_Invoice_Split_ID_List);
                String remainingAmt = setCollectedBalanceAmtReturn();

                etCreditAmount.setText("" + remainingAmt);
                L.l("paymentTableList size : " + paymentTypeLists.size());

                break;
        }
        // Runs after every branch so that fltCollectedAmt and fltBalanceAmt include the entry just
        // saved.
        setCollectedBalanceAmt();
    }

    private String setCollectedBalanceAmtReturn() {
        fltCollectedAmt = tbl_temp_payments_dtl.getTempPaymentSum();
        txtCollectedAmt.setText("" + fltCollectedAmt);
        fltBalanceAmt = fltTotalAmt - fltCollectedAmt;

        L.l("_________fltCollectedAmt: " + fltBalanceAmt + " = " + fltTotalAmt + " - " + fltCollectedAmt + "  ");

        if (fltCollectedAmt >= fltTotalAmt) {
            fltBalanceAmt = 0.0f;
        } else if (fltBalanceAmt <= 0 || fltBalanceAmt <= 0) {
            fltBalanceAmt = 0.0f;
        }
        L.l("________________Check_3:" + fltBalanceAmt);
        txtBalanceAmt.setText("" + ConstantClass.DecimalFuncation(fltBalanceAmt, 2));
        return ConstantClass.DecimalFuncation(fltBalanceAmt, 2);

    }

    /**
     * Draws the server's payment types and owns selection for the online screen. Binding the
     * selected row shows its panel, fills the credit figures and runs setSelectedView, and a tap
     * moves the selection and rebinds every row.
     */
    public class AdapterPaymentTypeList extends RecyclerView.Adapter<AdapterPaymentTypeList.ViewHolder> {

        private int layoutResourceId;
        TextView textView;
        Context context;
        List<PaymentTypeList> paymentTypeLists;

        public AdapterPaymentTypeList(Context context, int resource, List<PaymentTypeList> paymentTypes) {

            this.context = context;
            this.paymentTypeLists = paymentTypes;
            layoutResourceId = resource;
            // The activity's paymentTypes and this adapter share one list, so
            // UpdatePaymentTypeList reorders exactly the rows shown here.
            PaymentActivity.this.paymentTypes = paymentTypes;
            // The first row becomes the selection as soon as the list is built; an empty list
            // leaves the previous selection fields unchanged.
            if (paymentTypes.size() > 0) {
                row_paymentType_id = paymentTypes.get(0).getPayment_Type_ID();
                row_paymentCategory = paymentTypes.get(0).getPayment_Category_Code();
                row_currency_id = paymentTypes.get(0).getCurrency_ID();
                row_payment_gateway = paymentTypes.get(0).getPayment_Type_Name();
                paymentType = paymentTypes.get(0);
            }
            L.l("__________paymentTypeLists_size:" + paymentTypeLists.size());
        }


        @NonNull
        @Override
        public AdapterPaymentTypeList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(layoutResourceId, parent, false);
            AdapterPaymentTypeList.ViewHolder viewHolder = new AdapterPaymentTypeList.ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterPaymentTypeList.ViewHolder holder, final int position) {

            final PaymentTypeList paymentTypeModel = paymentTypeLists.get(position);

            holder.tv_payment_type.setText(paymentTypeModel.getPayment_Type_Name());
            L.l("__________get_updated_amout:" + paymentTypeModel.getPayment_Type_Name());
            // The image URL is the publish image URL plus the path with tildes removed. Both Glide
            // caches are skipped, so each bind fetches the image again, and the app icon stands in
            // while loading or on error.
            if (paymentTypeModel.getImage_Path() != null) {
                Glide.with(PaymentActivity.this)
                        .load((prefManager.getPublish_Image_URL() + paymentTypeModel.getImage_Path().replace("~", "")))
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.appicon)
                                .error(R.mipmap.appicon))
                        .into(holder.iv_payment_type);
            }

            // A null or 0 amount shows nothing; an empty string leaves the text view as it is.
            if ((paymentTypeModel.getAmount() == null || paymentTypeModel.getAmount().equals("0"))) {
                holder.tv_payment_amt.setText("");
            } else {
                if (!paymentTypeModel.getAmount().equals("")) {
                    holder.tv_payment_amt.setText("" + prefManager.getCurrency_Symbol() + "" + paymentTypeModel.getAmount());
                }
            }

            // A tap copies the row's type into the selection fields, records its position and
            // scrolls to it. It then rebinds all rows so the new selection's panel and fields
            // appear.
            holder.lnyPaymentType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row_paymentType_id = paymentTypeModel.getPayment_Type_ID();
                    row_paymentCategory = paymentTypeModel.getPayment_Category_Code();
                    row_currency_id = paymentTypeModel.getCurrency_ID();
                    row_payment_gateway = paymentTypeModel.getPayment_Type_Name();
                    paymentType = paymentTypeModel;
                    row_Selected_position = position;
                    recycler_payment_type_list.getLayoutManager().scrollToPosition(position);
                    AdapterPaymentTypeList.this.notifyDataSetChanged();
                }
            });

            // Only the selected row drives the panels; every other row is dimmed.
            if (row_paymentType_id == paymentTypeModel.getPayment_Type_ID()) {
                // Selected
                holder.tv_payment_type.setTextColor(Color.BLACK);
                holder.iv_payment_type.setAlpha((float) 1);
                L.l("_______paymentCategory:" + row_paymentCategory);
                // One panel is shown per category, and categories not listed here hide all five.
                if (row_paymentCategory.equals("CASH") || row_paymentCategory.equals("FOREIGNCUR")) {
                    lnyCashPayment.setVisibility(View.VISIBLE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnyCustCredit.setVisibility(View.GONE);
                    lnySMSPayment.setVisibility(View.GONE);
                } else if (row_paymentCategory.equals("MASTER") || row_paymentCategory.equals("VISA")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.VISIBLE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnyCustCredit.setVisibility(View.GONE);
                    lnySMSPayment.setVisibility(View.GONE);
                } else if (row_paymentCategory.equals("CHEQUE")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.VISIBLE);
                    lnyCustCredit.setVisibility(View.GONE);
                    lnySMSPayment.setVisibility(View.GONE);
                } else if (row_paymentCategory.equals("CUSTOMERCR")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnyCustCredit.setVisibility(View.VISIBLE);
                    lnySMSPayment.setVisibility(View.GONE);
                    // The credit limit and balance come from the row's strings and must parse as
                    // floats.
                    creditLimit = Float.valueOf(paymentTypeLists.get(position).getCredit_Limit());
                    creditBalance = Float.valueOf(paymentTypeLists.get(position).getCredit_Balance());
                    tvCreditLimit.setText(getString(R.string.strCreditLimit) + ":" + creditLimit);
                    tvCrediBalance.setText(getString(R.string.strCreditBalance) + ":" + (creditBalance));

                    // The credit field is prefilled with the smaller of the credit balance and
                    // fltBalanceAmt as last computed, since setSelectedView refreshes the balance
                    // only afterwards. For example, a credit balance of 300 with 450 due fills
                    // 300.
                    if (creditBalance < fltBalanceAmt) {
                        etCreditAmount.setText("" + creditBalance);
                    } else {
                        etCreditAmount.setText("" + fltBalanceAmt);

                    }
                    L.l("_______paymentCategory:" + paymentTypeLists.get(position).getCredit_Balance() + "--" + paymentTypeLists.get(position).getCredit_Limit());
                } else if (row_paymentCategory.equals("PUSHPAYLINK")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnyCustCredit.setVisibility(View.GONE);
                    lnySMSPayment.setVisibility(View.VISIBLE);
                } else {
                    lnySMSPayment.setVisibility(View.GONE);
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnyCustCredit.setVisibility(View.GONE);

                }
                // Runs on every bind of the selected row, so each notify of this list recomputes
                // the totals and prefills the fields.
                setSelectedView(row_paymentCategory, row_paymentType_id, row_currency_id);
            } else {
                // UnSelected
                holder.tv_payment_type.setTextColor(Color.GRAY);
                holder.iv_payment_type.setAlpha((float) 0.5);
            }
        }

        @Override
        public int getItemCount() {

            // A null list counts as no rows.
            if (paymentTypeLists == null) {
                return 0;
            } else {
                return paymentTypeLists.size();
            }
        }

        /**
         * Holds the row's name, amount, icon and the clickable container that carries the tap
         * listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_payment_type;
            private TextView tv_payment_amt;
            ImageView iv_payment_type;
            LinearLayout lnyPaymentType;

            public ViewHolder(View view) {
                super(view);
                tv_payment_type = view.findViewById(R.id.tv_payment_type);
                tv_payment_amt = view.findViewById(R.id.tv_payment_amt);
                iv_payment_type = view.findViewById(R.id.iv_payment_type);
                lnyPaymentType = view.findViewById(R.id.lnyCust);
            }
        }
    }

    /**
     * Offline counterpart of the type list, drawing local payment types with their stored images.
     * Binding the selected row shows its panel, loads its denominations when it is cash, and runs
     * setSelectedViewOff.
     */
    public class AdapterPaymentTypeListOff extends RecyclerView.Adapter<AdapterPaymentTypeListOff.ViewHolder> {

        private int layoutResourceId;
        Context context;

        /**
         * The first row is selected at once, so the list must not be empty.
         */
        public AdapterPaymentTypeListOff(Context context, int layoutResourceId, ArrayList<PaymentTypeMstModel> paymentTypeModelList) {

            row_paymentType_id = paymentTypeModelList.get(0).getPayment_Type_ID();
            row_paymentCategory = paymentTypeModelList.get(0).getPayment_Category();
            row_selected_currency_id = paymentTypeModelList.get(0).getCurrency_ID();


            paymentTypesOff = paymentTypeModelList;
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }


        @NonNull
        @Override
        public AdapterPaymentTypeListOff.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(layoutResourceId, parent, false);
            AdapterPaymentTypeListOff.ViewHolder viewHolder = new AdapterPaymentTypeListOff.ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterPaymentTypeListOff.ViewHolder holder, final int position) {

            final PaymentTypeMstModel paymentTypeModel = paymentTypesOff.get(position);

            holder.tv_payment_type.setText(paymentTypeModel.getPayment_Type_Name());

            // Amounts are shown without a currency symbol, and null shows nothing.
            if (paymentTypeModel.getAmount() == null) {
                holder.tv_payment_amt.setText("");
            } else {
                holder.tv_payment_amt.setText("" + paymentTypeModel.getAmount());
            }
            // Stored image data is decoded by ConstantClass.getImage when it is present.
            if (paymentTypeModel.getPayment_Image_Data() != null) {
                holder.iv_payment_type.setImageBitmap(ConstantClass.getImage(paymentTypeModel.getPayment_Image_Data()));
            }


            // A tap selects the row, rebinds the list and loads the row's denominations.
            holder.lnyCust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row_paymentType_id = paymentTypeModel.getPayment_Type_ID();
                    row_paymentCategory = paymentTypeModel.getPayment_Category();
                    row_selected_currency_id = paymentTypeModel.getCurrency_ID();
                    row_Selected_position = position;
                    recycler_payment_type_list.getLayoutManager().scrollToPosition(position);
                    AdapterPaymentTypeListOff.this.notifyDataSetChanged();

                    // CURRENCY DENOMINATION
                    getCurrencyDenom(row_selected_currency_id);
                }
            });

            if (row_paymentType_id == paymentTypeModel.getPayment_Type_ID()) {
                // Selected
                holder.tv_payment_type.setTextColor(Color.BLACK);
                holder.iv_payment_type.setAlpha((float) 1);


                if (row_paymentCategory.equals("CASH") || row_paymentCategory.equals("FOREIGNCUR")) {
                    lnyCashPayment.setVisibility(View.VISIBLE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnySMSPayment.setVisibility(View.GONE);

                    // Every bind of a selected cash row reloads its denominations from the master
                    // table and rebuilds the cash grid.
                    getCurrencyDenom(row_selected_currency_id);
                } else if (row_paymentCategory.equals("MASTER") || row_paymentCategory.equals("VISA")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.VISIBLE);
                    lnyChequePayment.setVisibility(View.GONE);
                    lnySMSPayment.setVisibility(View.GONE);
                } else if (row_paymentCategory.equals("CHEQUE")) {
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.VISIBLE);
                    lnySMSPayment.setVisibility(View.GONE);

                } else if (row_paymentCategory.equals("PUSHPAYLINK")) {
                    lnySMSPayment.setVisibility(View.VISIBLE);
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);

                } else {
                    lnySMSPayment.setVisibility(View.GONE);
                    lnyCashPayment.setVisibility(View.GONE);
                    lnyCardPayment.setVisibility(View.GONE);
                    lnyChequePayment.setVisibility(View.GONE);

                }
                // Runs on every bind of the selected row, so totals and fields follow each notify.
                setSelectedViewOff(row_paymentCategory, row_paymentType_id);
            } else {
                // UnSelected
                holder.tv_payment_type.setTextColor(Color.GRAY);
                holder.iv_payment_type.setAlpha((float) 0.5);
            }

        }

        @Override
        public int getItemCount() {

            return paymentTypesOff.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Same parts as the online holder; lnyCust carries the tap listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_payment_type;
            private TextView tv_payment_amt;
            ImageView iv_payment_type;
            LinearLayout lnyCust;

            public ViewHolder(View view) {
                super(view);
                tv_payment_type = view.findViewById(R.id.tv_payment_type);
                tv_payment_amt = view.findViewById(R.id.tv_payment_amt);
                iv_payment_type = view.findViewById(R.id.iv_payment_type);
                lnyCust = view.findViewById(R.id.lnyCust);
            }
        }

        /**
         * Loads the denominations of one currency from the master table into currencyDenomListOff
         * and binds a new offline cash grid on them. This replaces any grid, and any counts, shown
         * before.
         */
        private void getCurrencyDenom(String row_selected_currency_id) {
            currencyDenomListOff = new ArrayList<>();
            currencyDenomListOff = tbl_pos_currency_denom_mst.getCurrencyDenomList(row_selected_currency_id);
            // prepare a list of items to display
            adapterCashGridOff = new AdapterCashGridOff(getApplicationContext(), R.layout.currency_item, currencyDenomListOff);
            recycler_view_cash_grid.setAdapter(adapterCashGridOff);
        }

    }

    /**
     * Lists the offline cheque rows of the selected type, with a delete button per row. The
     * currency symbol comes from the POS master row read in initView.
     */
    public class AdapterChequeGridOff extends RecyclerView.Adapter<AdapterChequeGridOff.ViewHolder> {

        private int layoutResourceId;
        Context context;
        private List<TempPaymentDltModel> PaymentAddList;

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView txt_bank_name;
            TextView txt_cheque_no;
            TextView txt_cheque_amt;
            ImageView ivDeleteCheque;


            public ViewHolder(View view) {
                super(view);
                txt_bank_name = (TextView) view.findViewById(R.id.txt_bank_name);
                txt_cheque_no = (TextView) view.findViewById(R.id.txt_cheque_no);
                txt_cheque_amt = (TextView) view.findViewById(R.id.txt_cheque_amt);
                ivDeleteCheque = view.findViewById(R.id.ivDeleteCheque);
            }
        }

        public AdapterChequeGridOff(Context context, int layoutResourceId, ArrayList<TempPaymentDltModel> PaymentAddList) {
            this.PaymentAddList = PaymentAddList;
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        @NonNull
        @Override

        public AdapterChequeGridOff.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterChequeGridOff.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterChequeGridOff.ViewHolder holder, final int position) {

            holder.txt_bank_name.setText("" + PaymentAddList.get(position).getBank_Name());
            holder.txt_cheque_no.setText("" + PaymentAddList.get(position).getInstrument_Number());
            holder.txt_cheque_amt.setText("" + posMasterTableModel.getCurrency_Symbol() + " " + PaymentAddList.get(position).getPayment_Amount());
            holder.ivDeleteCheque.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Deletes by row ID, category and type, so only this cheque goes.
                    tbl_temp_payments_dtl.deleteCard(PaymentAddList.get(position).getID(), PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());

                    // The panels are refreshed before the sum below, which rebinds this grid to
                    // the remaining rows.
                    setSelectedViewOff(PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());
                    paymentTableListOff = new ArrayList<>();
                    // All remaining rows are summed without a category filter, since the list
                    // holds a single category and type.
                    paymentTableListOff = tbl_temp_payments_dtl.getTempPaymentDltLst(PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());
                    Float fltAmount = 0.0f;
                    for (int i = 0; i < paymentTableListOff.size(); i++) {
                        fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()));
                    }

                    // The selected type's row takes the new sum and moves to the end when nothing
                    // remains.
                    UpdatePaymentTypeListOff(row_paymentCategory, fltAmount);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaymentAddList.size();
        }

    }

    /**
     * Lists the offline card rows of the selected type, with a delete button per row.
     */
    public class AdapterCardGridOff extends RecyclerView.Adapter<AdapterCardGridOff.ViewHolder> {

        private int layoutResourceId;
        Context context;
        private List<TempPaymentDltModel> PaymentAddList;

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView txt_card_no;
            TextView txt_card_amt;
            ImageView ivDeleteCard;


            public ViewHolder(View view) {
                super(view);
                txt_card_no = (TextView) view.findViewById(R.id.txt_card_no);
                txt_card_amt = (TextView) view.findViewById(R.id.txt_card_amt);
                ivDeleteCard = view.findViewById(R.id.ivDeleteCard);

            }
        }

        public AdapterCardGridOff(Context context, int layoutResourceId, ArrayList<TempPaymentDltModel> PaymentAddList) {
            this.PaymentAddList = PaymentAddList;
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        @NonNull
        @Override

        public AdapterCardGridOff.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterCardGridOff.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterCardGridOff.ViewHolder holder, final int position) {
            // The stored card number follows three masked groups, so only the digits typed at
            // entry appear.
            holder.txt_card_no.setText("XXXX XXXX XXXX " + PaymentAddList.get(position).getCard_Number());
            holder.txt_card_amt.setText("" + posMasterTableModel.getCurrency_Symbol() + " " + PaymentAddList.get(position).getPayment_Amount());
            holder.ivDeleteCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deleting mirrors the cheque grid: the row is removed, the panels are
                    // refreshed, the rest is summed again and the type's row moves.
                    tbl_temp_payments_dtl.deleteCard(PaymentAddList.get(position).getID(), PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());

                    setSelectedViewOff(PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());
                    paymentTableListOff = new ArrayList<>();
                    paymentTableListOff = tbl_temp_payments_dtl.getTempPaymentDltLst(PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());
                    Float fltAmount = 0.0f;
                    for (int i = 0; i < paymentTableListOff.size(); i++) {
                        fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableListOff.get(i).getPayment_Amount()));
                    }
                    UpdatePaymentTypeListOff(row_paymentCategory, fltAmount);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaymentAddList.size();
        }

    }

    /**
     * Offline denomination grid. Each row shows a denomination's value and an editable count, and
     * every edit writes the count into currencyDenomListOff and recalculates the cash total.
     */
    public class AdapterCashGridOff extends RecyclerView.Adapter<AdapterCashGridOff.ViewHolder> {

        private int layoutResourceId;
        Context context;
        /**
         * Used only for the item count; binding and summing read currencyDenomListOff, which
         * getCurrencyDenom sets to this same list.
         */
        private List<CurrencyDenomMstModel> currencyDenoms;
        String row_index = "-1";

        public AdapterCashGridOff(Context context, int resource, ArrayList<CurrencyDenomMstModel> currencyDenomModelList) {
            currencyDenoms = currencyDenomModelList;
            this.context = context;
            layoutResourceId = resource;
        }


        @NonNull
        @Override
        public AdapterCashGridOff.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(layoutResourceId, parent, false);
            AdapterCashGridOff.ViewHolder viewHolder = new AdapterCashGridOff.ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterCashGridOff.ViewHolder holder, final int position) {
            String fltValue;
            // Base currency rows show their value as it is. Other rows are divided by
            // Sub_Currency_Value, so 50 with a sub value of 100 shows 0.5.
            if (currencyDenomListOff.get(position).getCurrency_Type().equals("Base Currency")) {
                fltValue = currencyDenomListOff.get(position).getValue();
            } else {
                fltValue = String.valueOf(Float.valueOf(currencyDenomListOff.get(position).getValue()) / Float.valueOf(currencyDenomListOff.get(position).getSub_Currency_Value()));
            }
            holder.txt_currency_value.setText(fltValue);

            // The holder keeps one watcher, for the row it shows now, as AdapterCashGrid does.
            holder.edt_currency_amt.removeTextChangedListener(holder.watcher);
            // The count is set while no watcher is attached, so showing it neither saves nor
            // recalculates.
            holder.edt_currency_amt.setText(currencyDenomListOff.get(position).getQty());
            holder.edt_currency_amt.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Clearing the field stores 0 for that denomination.
                    if (s.toString().equals("")) {
                        currencyDenomListOff.get(position).setQty(String.valueOf(0));
                    } else {
                        currencyDenomListOff.get(position).setQty(s.toString());
                    }
                    // Each keystroke recalculates over the whole list.
                    CalculateCashAmtTotal();
                }
            });
        }
        /**
         * Sums value times count over currencyDenomListOff and writes the cash and change fields.
         * The temp denomination table is rebuilt each time so that it holds exactly the current
         * counts.
         */
        private void CalculateCashAmtTotal() {

            // Drop and create come first, so earlier saves of the same denominations do not pile
            // up.
            tbl_temp_pos_currency_denom_mst.DropTempPOSCurrencyDenomMstTable();
            tbl_temp_pos_currency_denom_mst.CreateTempPOSCurrencyDenomMstTable();

            Float fltCashAmt = 0.0f;
            String fltValue;
            L.l("afterTextChanged : " + fltCashAmt);
            for (int i = 0; i < currencyDenomListOff.size(); i++) {
                L.l("afterTextChanged in for: " + fltCashAmt);
                if (currencyDenomListOff.get(i).getCurrency_Type().equals("Base Currency")) {
                    fltValue = currencyDenomListOff.get(i).getValue();
                } else {
                    fltValue = String.valueOf(Float.valueOf(currencyDenomListOff.get(i).getValue()) / Float.valueOf(currencyDenomListOff.get(i).getSub_Currency_Value()));
                }
                String qty = "0";
                if (currencyDenomListOff.get(i).getQty() != null && !currencyDenomListOff.get(i).getQty().equals("")) {
                    qty = currencyDenomListOff.get(i).getQty();
                } else {
                    qty = "0";
                }
                L.l("afterTextChanged in for fltValue: " + fltValue);
                L.l("afterTextChanged in for getQty(): " + currencyDenomListOff.get(i).getQty());
                // For example, 2 of 500 and 3 of a 0.5 sub-currency row give 1001.5.
                fltCashAmt = fltCashAmt + ((Float.parseFloat(fltValue)) * (Float.parseFloat(qty)));

                L.l("afterTextChanged in for fltCashAmt: " + String.valueOf(fltCashAmt));
                tbl_temp_pos_currency_denom_mst.SavePosCurrencyDemonMst(currencyDenomListOff.get(i));
            }

            L.l("afterTextChanged after for fltCashAmt: " + fltCashAmt);
            // Change is the counted cash minus the balance still due, floored at 0.
            fltChangeAmt = fltCashAmt - fltBalanceAmt;
            // For example, 1100 counted against 1050 due gives 50, and 1000 against 1050 gives 0.
            if (fltChangeAmt <= 0 || fltChangeAmt <= 0 || fltChangeAmt.equals("")) {
                fltChangeAmt = 0.0f;
            }
            txtChangeAmt.setText("" + fltChangeAmt);
            // The cash field gets the plain total without a symbol, which the offline cash branch
            // parses after stripping the symbol and commas.
            edtCashAmt.setText("" + fltCashAmt);
        }
        @Override
        public int getItemCount() {
            return currencyDenoms.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * watcher keeps the listener attached to this holder's field, so a rebind can remove it
         * before the field shows another row. Without that, the setText during binding would write
         * the new row's count through the old row's listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txt_currency_value;
            EditText edt_currency_amt;
            TextWatcher watcher;

            public ViewHolder(View view) {
                super(view);
                txt_currency_value = (TextView) view.findViewById(R.id.txt_currency_value);
                edt_currency_amt = (EditText) view.findViewById(R.id.edt_currency_amt);
            }
        }
    }

    /**
     * Fetches the settle payment types in the background. On the main thread it then rebuilds the
     * temp payment master, binds the online type list and requests the denominations.
     */
    private class GETGetPaymentTypeListForSettletApiCall extends AsyncTask<String[], String, String> {
        private JSONParser jsonParser = new JSONParser();
        private String json;
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            // A non-cancelable progress dialog covers the screen until the reply arrives.
            progressDialog = new ProgressDialog(PaymentActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String[]... strings) {
            Log.e("", "doInBackground: checkProcessBill request start");
            try {
                // The body string from the caller is parsed back into JSON; a parse failure
                // returns null.
                JSONObject jsonObject = new JSONObject(strings[0][2]);
                json = jsonParser.makeHttpRequest(strings[0][0], strings[0][1], jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return json;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissal errors are swallowed, and the dialog reference is dropped either way.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (final Exception e) {
            } finally {
                progressDialog = null;
            }
            try {
                L.l("Response_GETPaymentTypeListForSettlei" + s);
                try {
                    // A null or non-array reply throws and is only printed. The list stays as it
                    // was and the denominations are not requested.
                    JSONArray jsonArray = new JSONArray(s);
                    // An empty array also changes nothing.
                    if (jsonArray.length() > 0) {

                        // The master table is reset before the new types are saved to it.
                        tbl_temp_pos_payment_mst.DropTempPOSCurrencyDenomMstTable();
                        tbl_temp_pos_payment_mst.CreateTempPOSCurrencyDenomMstTable();
                        paymentTypeLists = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            PaymentTypeList paymentTypeModel = new PaymentTypeList();
                            // PAYMENTGATEWAY and GIFTVOUCHER types are skipped. A missing field in
                            // any kept element throws out of the loop, and the whole reply is
                            // dropped.
                            if (!jsonObject1.getString("Payment_Category_Code").equals("PAYMENTGATEWAY") && !jsonObject1.getString("Payment_Category_Code").equals("GIFTVOUCHER")) {
                                paymentTypeModel.setPayment_Type_ID(jsonObject1.getString("Payment_Type_ID"));
                                paymentTypeModel.setPayment_Category_Code(jsonObject1.getString("Payment_Category_Code"));
                                paymentTypeModel.setImage_Path(jsonObject1.getString("Image_Path"));
                                paymentTypeModel.setPayment_Type_Name(jsonObject1.getString("Payment_Type_Name"));
                                paymentTypeModel.setCurrency_ID(jsonObject1.getString("Currency_ID"));
                                paymentTypeModel.setPayment_Type_Sr_No(jsonObject1.getString("Payment_Type_Sr_No"));
                                paymentTypeModel.setCurrency_Code(jsonObject1.getString("Currency_Code"));
                                paymentTypeModel.setBase_Currency_Value(jsonObject1.getString("Base_Currency_Value"));
                                paymentTypeModel.setCurrency_Symbol(jsonObject1.getString("Currency_Symbol"));
                                paymentTypeModel.setCredit_Limit(jsonObject1.getString("Credit_Limit"));
                                paymentTypeModel.setCredit_Balance(jsonObject1.getString("Credit_Balance"));
                                paymentTypeModel.setCredit_Days(jsonObject1.getString("Credit_Days"));
                                paymentTypeLists.add(paymentTypeModel);


                            }
                            L.l("______Payment_id:" + paymentTypeModel.getCurrency_ID());

                        }

                        L.l("_______________paymentTypeListSize:" + paymentTypeLists.size());
                        for (int i = 0; i < paymentTypeLists.size(); i++) {
                            // Each kept type is saved once here; UpdatePaymentTypeList later
                            // rewrites these rows.
                            tbl_temp_pos_payment_mst.SavePosPaymentMst(paymentTypeLists.get(i));
                        }
                        // Building the adapter selects the first type and sets row_currency_id,
                        // which the denomination request started next depends on.
                        adapterPaymentTypeList = new AdapterPaymentTypeList(PaymentActivity.this, R.layout.item_payment_type_list, paymentTypeLists);
                        recycler_payment_type_list.setAdapter(adapterPaymentTypeList);
                        adapterPaymentTypeList.notifyDataSetChanged();

                        // This is the only place the denomination request starts, so the
                        // denominations follow a non-empty type reply.
                        getGetSalesPaymentList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches every denomination in the background and keeps those of the selected currency for
     * the online cash grid.
     */
    private class GETSalesPaymentListApiCall extends AsyncTask<String[], String, String> {
        private JSONParser jsonParser = new JSONParser();
        private String json;
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            progressDialog = new ProgressDialog(PaymentActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String[]... strings) {
            Log.e("", "doInBackground: checkProcessBill request start");
            try {
                JSONObject jsonObject = new JSONObject(strings[0][2]);
                json = jsonParser.makeHttpRequest(strings[0][0], strings[0][1], jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return json;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (final Exception e) {
            } finally {
                progressDialog = null;
            }
            try {
                L.l("Response_GETSalesPaymentListApi" + s);
                try {
                    // A null, non-array or empty reply leaves the cash grid unset.
                    JSONArray jsonArray = new JSONArray(s);
                    if (jsonArray.length() > 0) {
                        currencyDenomList = new ArrayList<>();
                        currencyDenomListTemp = new ArrayList<>();
                        currencyDenomListTempFinal = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            CurrencyDenom currencyDenom = new CurrencyDenom();
                            currencyDenom.setParticulars_ID(jsonObject1.getString("Particulars_ID"));
                            currencyDenom.setParticulars(jsonObject1.getString("Particulars"));
                            currencyDenom.setCurrency_ID(jsonObject1.getString("Currency_ID"));
                            currencyDenom.setCurrency_Value(jsonObject1.getString("Currency_Value"));
                            currencyDenomList.add(currencyDenom);
                        }
                        // The filter runs once, using row_currency_id as it stands when the reply
                        // arrives; later taps on other types do not filter again.
                        currencyDenomListTemp.addAll(currencyDenomList);
                        L.l("________row_currency_id"+row_currency_id);

                        L.l("-----currencyDenomListTemp . " + currencyDenomListTemp.size());

                        // Keep only the denominations of the selected currency
                        for (int i = 0; i < currencyDenomListTemp.size(); i++) {
                            L.l("________row_currency_id" + currencyDenomListTemp.get(i).getCurrency_ID()+"--"+row_currency_id);
                            // Currency IDs are compared as strings.
                            if (currencyDenomListTemp.get(i).getCurrency_ID().equals(row_currency_id)) {
                                L.l("-----currencyDenomListTempFinal if ." + currencyDenomListTemp.get(i));
                                currencyDenomListTempFinal.add(currencyDenomListTemp.get(i));
                            }
                        }

                        L.l("-----currencyDenomListTempFinal . " + currencyDenomListTempFinal.size());

                        // Three columns replace the four set in initView.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(PaymentActivity.this, 3);
                        recycler_view_cash_grid.setLayoutManager(gridLayoutManager);

                        // The activity is passed as the listener, so count changes in the grid
                        // reach onCurrencyChanged.
                        adapterCashGrid = new AdapterCashGrid(PaymentActivity.this, R.layout.currency_item, currencyDenomListTempFinal, PaymentActivity.this);
                        recycler_view_cash_grid.setAdapter(adapterCashGrid);
                        adapterCashGrid.notifyDataSetChanged();
                        L.l("___________adapter_call:" + currencyDenomList.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists the online cheque rows of the selected type, with the currency symbol from preferences
     * and a delete button per row.
     */
    public class AdapterChequeGrid extends RecyclerView.Adapter<AdapterChequeGrid.ViewHolder> {

        private int layoutResourceId;
        Context context;
        private List<TempPaymentDltModel> PaymentAddList;

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView txt_bank_name;
            TextView txt_cheque_no;
            TextView txt_cheque_amt;
            ImageView ivDeleteCheque;


            public ViewHolder(View view) {
                super(view);
                txt_bank_name = (TextView) view.findViewById(R.id.txt_bank_name);
                txt_cheque_no = (TextView) view.findViewById(R.id.txt_cheque_no);
                txt_cheque_amt = (TextView) view.findViewById(R.id.txt_cheque_amt);
                ivDeleteCheque = view.findViewById(R.id.ivDeleteCheque);
            }
        }

        public AdapterChequeGrid(Context context, int layoutResourceId, ArrayList<TempPaymentDltModel> PaymentAddList) {
            this.PaymentAddList = PaymentAddList;
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        @NonNull
        @Override

        public AdapterChequeGrid.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterChequeGrid.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterChequeGrid.ViewHolder holder, final int position) {

            holder.txt_bank_name.setText("" + PaymentAddList.get(position).getBank_Name());
            holder.txt_cheque_no.setText("" + PaymentAddList.get(position).getInstrument_Number());
            holder.txt_cheque_amt.setText("" + prefManager.getCurrency_Symbol() + " " + PaymentAddList.get(position).getPayment_Amount());
            holder.ivDeleteCheque.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Removes only this cheque, by ID, category and type.
                    tbl_temp_payments_dtl.deleteCard(PaymentAddList.get(position).getID(), PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());

                    paymentTableList = new ArrayList<>();
                    // The remaining rows of the same category and type are summed as the new
                    // amount.
                    paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());
                    Float fltAmount = 0.0f;
                    for (int i = 0; i < paymentTableList.size(); i++) {
                        fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                    }
                    // The list update rebinds the selected type, and its setSelectedView rebuilds
                    // this grid on the remaining rows.
                    UpdatePaymentTypeList(row_paymentCategory, fltAmount, "");
                }
            });
        }


        @Override
        public int getItemCount() {
            return PaymentAddList.size();
        }

    }

    /**
     * Lists the online card rows of the selected type, each masked except for the stored digits,
     * with a delete button per row.
     */
    public class AdapterCardGrid extends RecyclerView.Adapter<AdapterCardGrid.ViewHolder> {

        private int layoutResourceId;
        Context context;
        private List<TempPaymentDltModel> PaymentAddList;

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView txt_card_no;
            TextView txt_card_amt;
            ImageView ivDeleteCard;


            public ViewHolder(View view) {
                super(view);
                txt_card_no = (TextView) view.findViewById(R.id.txt_card_no);
                txt_card_amt = (TextView) view.findViewById(R.id.txt_card_amt);
                ivDeleteCard = view.findViewById(R.id.ivDeleteCard);
            }
        }

        public AdapterCardGrid(Context context, int layoutResourceId, ArrayList<TempPaymentDltModel> PaymentAddList) {
            this.PaymentAddList = PaymentAddList;
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        @NonNull
        @Override

        public AdapterCardGrid.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterCardGrid.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterCardGrid.ViewHolder holder, final int position) {

            L.l("__SSSSS" + PaymentAddList.get(position).getBank_Name());
            // Only the digits typed at entry follow the three masked groups.
            holder.txt_card_no.setText("XXXX XXXX XXXX " + PaymentAddList.get(position).getCard_Number());
            holder.txt_card_amt.setText("" + prefManager.getCurrency_Symbol() + " " + PaymentAddList.get(position).getPayment_Amount());

            holder.ivDeleteCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deleting removes the row, sums the rest again and hands the sum to
                    // UpdatePaymentTypeList, which rebuilds this grid through setSelectedView.
                    tbl_temp_payments_dtl.deleteCard(PaymentAddList.get(position).getID(), PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());

                    paymentTableList = new ArrayList<>();
                    paymentTableList = tbl_temp_payments_dtl.getTempPaymentDltLst(PaymentAddList.get(position).getPayment_Category(), PaymentAddList.get(position).getPayment_Type_ID());
                    Float fltAmount = 0.0f;
                    for (int i = 0; i < paymentTableList.size(); i++) {
                        fltAmount = fltAmount + Float.parseFloat(ConstantClass.getOnlyDigitFromString(paymentTableList.get(i).getPayment_Amount()));
                    }
                    UpdatePaymentTypeList(row_paymentCategory, fltAmount, "");
                }
            });
        }


        @Override
        public int getItemCount() {
            return PaymentAddList.size();
        }

    }

    /**
     * Retrofit service for creating a pay link. The path resolves against the base URL given to
     * ConstantClass.getRetrofit, and the body is the JSON string built in callRazorPaymentLinkApi.
     */
    private interface callRazorPaymentApi {
        @POST("api/Razorpay/PaymentLink")
        Call<String> postData(@Body RequestBody request_obj);
    }

    /**
     * Status check service for the link above, called repeatedly by
     * callCheckStatusRazorPaymentApi.
     */
    private interface callRazorPaymentApiCheckStatus {
        @POST("api/Razorpay/CheckPaymentStatus")
        Call<String> postData(@Body RequestBody request_obj);
    }

    /**
     * Pay link service for the other gateway, used by callEzeTapPaymentLinkApi.
     */
    private interface callEzeTapPaymentApi {
        @POST("api/Ezetap/PaymentLink")
        Call<String> postData(@Body RequestBody request_obj);
    }

    /**
     * Status check service polled by callCheckStatusEzeTapPaymentApi with the external reference
     * number.
     */
    private interface callEzeTapPaymentApiCheckStatus {
        @POST("api/Ezetap/CheckPaymentStatus")
        Call<String> postData(@Body RequestBody request_obj);
    }
}
