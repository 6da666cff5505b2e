/*
 * Shows an open order before settlement, lets the cashier set an order-level discount and mark
 * lines as free, then settles the order and outputs a receipt. Cart lines come from local tables
 * when the POS master marks invoices as offline, and from a server call otherwise.
 * calculateOrdTotal turns the lines into the subtotal, discount cap, rounding and payable labels,
 * and it runs again every time a row is bound. The pay button either opens PaymentActivity, whose
 * OK result comes back to Sendinvoice, or settles directly when nothing is payable. An online
 * settlement posts the invoice, fetches the receipt data and offers seven outputs: thermal, USB,
 * Bluetooth, PDF, raw socket, a background printer task and a device check. Totals, discount type
 * and the order reference are kept in activity fields and preferences that all of these steps
 * share.
 */
package com.zensaren.instoremobilepos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MINEVEL.controllers.PrinterController;
import com.MINEVEL.util.LogUtil;
import com.renratra.readwrite.EPPROM;
import com.renratra.readwrite.Printer;
import com.renratra.readwrite.Setup;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.zensaren.instoremobilepos.database.TBL_GENERAL_SETTINGS;
import com.zensaren.instoremobilepos.database.TBL_ORDER_ADDON_PRODUCT_DTL;
import com.zensaren.instoremobilepos.database.TBL_ORDER_ADDON_TAX_DTL;
import com.zensaren.instoremobilepos.database.TBL_ORDER_MST;
import com.zensaren.instoremobilepos.database.TBL_ORDER_PRODUCT_TAX_DTL;
import com.zensaren.instoremobilepos.database.TBL_POS_DEVICE_DTL;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TBL_SALES_INVOICE_MST;
import com.zensaren.instoremobilepos.database.TBL_TEMP_PAYMENTS_DTL;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.FileUtils;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.extra.SpinnerDataAdapter;
import com.zensaren.instoremobilepos.extra.SpinnerFreeResionAdapter;
import com.zensaren.instoremobilepos.model.FreeReasonModel;
import com.zensaren.instoremobilepos.model.GeneralSettingModel;
import com.zensaren.instoremobilepos.model.OrderAddOnTaxDtlModel;
import com.zensaren.instoremobilepos.model.OrderAddonProductDtlModel;
import com.zensaren.instoremobilepos.model.OrderMstModel;
import com.zensaren.instoremobilepos.model.OrderProductTaxDtlModel;
import com.zensaren.instoremobilepos.model.POSDeviceDtlModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.SalesInvoiceMstModel;
import com.zensaren.instoremobilepos.model.TempPaymentDltModel;
import com.zensaren.instoremobilepos.printersetting.SDApplication;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsBluetoothPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsUsbPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.ipPrintFile;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jpos.CashDrawer;
import jpos.JposException;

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
 * Implements PrinterController.StatusCallback, so the thermal controller reports printer events to
 * statusCallback below. Each instance holds the opened table helpers, the printer objects and the
 * cart state for the one order reference stored in PrefManager. Almost every method reads these
 * shared fields rather than taking parameters, so the order in which loading, totalling and
 * settling run matters.
 */
public class OrderSummery extends AppCompatActivity implements PrinterController.StatusCallback {
    Toolbar toolbar;
    Button btnPayWith;
    TextView tvOrderSubTotal, tvOrderTotal, tvOrderDiscPlan, tvtOrderTax, tvtAdvTotal, tvtOrderRoundOff, tvNewOrd,tv_non_menu_max_dis;
    TextView tvORDSummCustName, tvORDSummInvoiceNo;
    EditText edtOrderCouponCode;


    AppCompatSpinner spManualDiscount;

    /**
     * Parallel lists for the discount-type spinner, matched by index: id "0" goes with the name
     * "%" and id "1" with "Flat". Both are filled in initView before the adapter is attached.
     */
    ArrayList<String> arlManualDiscId = null;
    ArrayList<String> arlManualDiscName = null;
    EditText edtOrderManualDisco;
    /**
     * The discount type currently chosen in the spinner. It decides which cap label is shown,
     * whether PERC or FLAT is sent to the server, and the Discount_Type written into the invoice
     * JSON.
     */
    String strSelectDisc;
    FrameLayout framLayPrint;

    String strCustID, strCustName, strOrdNo, strTaxPlanID, strRoundingOffType, strOrderDateTime;

    /**
     * Order totals shared across methods. fltSubTotal and fltCartTotal are rebuilt by
     * calculateOrdTotal. fltTaxTotal and fltAdvAmt come from getCartList. fltRoudingOff holds what
     * rounding added to the payable and is sent with the invoice. fltMaxDiscountAllowedPer comes
     * from the cart lines, and fltMaxDiscountAllowedFlat is derived from it and the subtotal.
     */
    Float fltSubTotal = 0.0F, fltCartTotal = 0.0F, fltTaxTotal = 0.0F, fltAdvAmt = 0.0F, fltRoudingOff = 0.0F, fltMaxDiscountAllowedPer = 0.0F, fltMaxDiscountAllowedFlat = 0.0F;
    /**
     * Number of decimals used for money labels and for the stored rounding amount. It is read from
     * preferences in online mode and from the general settings table otherwise, and it must be set
     * before the first calculateOrdTotal call.
     */
    int intDecimalFinancial;
    RecyclerView recycler_view_order_summary_list;
    AdapterOrderSummary adapterOrrderSummary;
    ArrayList<OrderMstModel> lstCartData;
    /**
     * Choices for every row's free-reason spinner. An online load puts a "Select" placeholder with
     * an empty Misc_ID at index 0. The offline path adds nothing, so the list stays empty there.
     */
    ArrayList<FreeReasonModel> lstFreeReasonData;
    ArrayList<OrderProductTaxDtlModel> lstOrdProdTaxDtl;
    ArrayList<OrderAddOnTaxDtlModel> lstOrdAddonsTaxDtl;
    /**
     * Scratch list reused by onBindViewHolder and calculateOrdTotal for one line's offline
     * add-ons. Each use reloads it from the table, so its contents are valid only for the line
     * currently being handled.
     */
    ArrayList<OrderAddonProductDtlModel> orderAddonProductData;
    /**
     * Local database helpers. All of them are opened together in initView before any query runs
     * against them.
     */
    TBL_ORDER_MST tbl_order_mst;
    TBL_ORDER_ADDON_PRODUCT_DTL tbl_order_addon_product_dtl;
    TBL_ORDER_PRODUCT_TAX_DTL tbl_order_product_tax_dtl;
    TBL_ORDER_ADDON_TAX_DTL tbl_order_addon_tax_dtl;
    TBL_GENERAL_SETTINGS tbl_general_settings;
    TBL_POS_MST tbl_pos_mst;
    TBL_POS_DEVICE_DTL tbl_pos_device_dtl;
    TBL_SALES_INVOICE_MST tbl_sales_invoice_mst;
    TBL_TEMP_PAYMENTS_DTL tbl_temp_payments_dtl;
    String strTempAddonsList;
    PrefManager prefManager;

    POSMasterTableModel posMasterTableModel;
    POSDeviceDtlModel posDeviceDtlModel;
    /**
     * The OutletProductList of the receipt that printEvalute is printing. It is set in
     * onPreExecute on the main thread and read in doInBackground.
     */
    JSONArray jsArrayProd = null;

    private PrinterController mPrinterController = null;
    /**
     * Decides whether printThermal ends with a paper cut. It starts false.
     */
    private boolean mCut = false;

    private final String TAG = "SelectPeripherals";

    private static final String ACTION_USB_DETACHED = "android.hardware.usb.action.USB_ACCESSORY_DETACHED";
    /**
     * These are static, so the printer and its setup are shared by every instance of the activity,
     * and each onCreate replaces them.
     */
    public static Printer ptr;
    public static Setup setup;
    EPPROM Eprom;
    private static final int MESSAGE_BOX = 1;
    /**
     * Result text of the last printEvalute run: the printer's reply, or FAILURE after an
     * exception. onPostExecute passes it to the handler, which shows it in a dialog.
     */
    public String iRetVal = "";
    ipPrintFile ipPrintService = null;
    public SDApplication mGlobalpool;
    /**
     * Return code of PrinterController_Open in printThermal. Zero is treated as a successful
     * connection.
     */
    int flag;
    /**
     * Wait dialog created by progressDialog and dismissed in printEvalute.onPostExecute. Calling
     * progressDialog again replaces this reference.
     */
    private AlertDialog progressdialog;
    private static final String FAILURE = "FAILURE";

    Context context = OrderSummery.this;


    /**
     * Style used for every printEvalute line. onCreate sets small, centered, normal English. The
     * alignment passed to each sAddData call is used in place of text_align.
     */
    private static Printer.Size text_size;
    private static Printer.Alignment text_align;
    private static Printer.Language text_lang;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summery);

        // Binds the printer setup to the input and output streams held by SDApplication. If this
        // fails, a toast reports that no USB accessory is connected and the screen still loads
        // normally.
        try
        {
            setup = new Setup();
            setup.vInitialize(SDApplication.fInputStream, SDApplication.fOutputStream);
            Eprom = new EPPROM(setup);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "Exception in Initializing I/O Streams:"+e);
            Toast.makeText(OrderSummery.this, "Not Connected to a USB Accessory", Toast.LENGTH_SHORT).show();
        }

        // The Printer is built from whatever setup now holds; a failure is only printed, and
        // printEvalute later reports it through its own exception handler.
        try {
            ptr = new Printer(setup);
        } catch(Exception e) {
            e.printStackTrace();
        }

        // initView must run before the listeners below are attached. It finds the views they use,
        // loads posMasterTableModel, which they read, and fills the cart at its end.
        initView();

        // The back arrow behaves like the system back button, so leaving this way keeps the stored
        // order reference.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        spManualDiscount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching between % and Flat resets the value to "0", so an amount typed for one
                // kind is never sent as the other. The watcher ignores "0", so no server call
                // follows the reset. The initial selection made when the adapter is attached also
                // runs this.
                edtOrderManualDisco.setText("0");
                strSelectDisc = spManualDiscount.getSelectedItem().toString();
                // For "%", the cap label shows the percentage cap. For "Flat", it shows the money
                // cap with the currency symbol. Both values come from the last calculateOrdTotal
                // run.
                if (strSelectDisc.equals("%")){
                    tv_non_menu_max_dis.setText("Max Discount Allowed % " + fltMaxDiscountAllowedPer);
                }else {
                    tv_non_menu_max_dis.setText("Max Discount Allowed   " + posMasterTableModel.getCurrency_Symbol() + " " + fltMaxDiscountAllowedFlat);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Checks the order discount as it is typed and sends each accepted value to the server.
        // Empty text and "0" are skipped. That skip is what lets other code write "0" into the
        // field without starting a request.
        edtOrderManualDisco.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                strSelectDisc = spManualDiscount.getSelectedItem().toString();
                // Float.parseFloat below needs numeric text, so the field must hold a number
                // whenever it is not empty or "0".
                if (!s.toString().equals("") && !s.toString().equals("0")) {
                    if (strSelectDisc.equals("%")) {
                        tv_non_menu_max_dis.setText("Max Discount Allowed % " + fltMaxDiscountAllowedPer);
                        // A percentage above 100 is clamped in two steps. Writing "0" calls this
                        // watcher again, and that nested call returns at once. Writing "100" calls
                        // it again too: the nested call passes the check, takes the else branch
                        // and sends the discount. When control comes back here, the update at the
                        // end sends the field's value again.
                        if(Float.parseFloat(s.toString()) > 100){
                            edtOrderManualDisco.setText("0");
                            edtOrderManualDisco.setText("100");
                            L.t(getApplicationContext(), "Discount % cannot be more than 100");
                        }else {
                            // discount_amt is only logged; the server applies the discount, and
                            // getCartList reloads the lines afterwards. With a subtotal of 200 and
                            // 10 typed, the log shows 20 off and 180 left.
                            Float discount_amt = fltSubTotal*Float.parseFloat(s.toString())/100;
                            L.l("sss: "+fltSubTotal+" : "+s);
                            L.l("sssss dd % : "+fltSubTotal+" : "+(fltSubTotal-discount_amt));
                        }
                    }else {
                        // A flat amount above the subtotal is replaced by the subtotal itself,
                        // using the same "0"-then-value sequence as the percentage branch. For
                        // example, 250 typed against a subtotal of 200 becomes "200.0".
                        if(Float.parseFloat(s.toString()) > fltSubTotal){
                            edtOrderManualDisco.setText("0");
                            edtOrderManualDisco.setText(fltSubTotal.toString());
                            L.t(getApplicationContext(), "Discount amount cannot be more than the total amount");
                        }else {
                            L.l("sss: "+fltSubTotal+" : "+s);
                            L.l("sssss dd flat : "+fltSubTotal+" : "+(Float.parseFloat(s.toString())));
                        }

                        tv_non_menu_max_dis.setText("Max Discount Allowed " + posMasterTableModel.getCurrency_Symbol() + " " + fltMaxDiscountAllowedFlat);

                    }
                    // Sends the text now in the field rather than s, so after a clamp the clamped
                    // value is what goes to the server.
                    updatePosOrderDiscount(strSelectDisc, edtOrderManualDisco.getText().toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        btnPayWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calculateOrdTotal sets the settle-and-print label only when the payable is
                // exactly zero. In that case nothing needs collecting, and the invoice is sent
                // straight away without the payment screen.
                if (btnPayWith.getText().toString().equals(getResources().getString(R.string.str_settle_print))) {
                    Sendinvoice();
                } else {
                    // The amount handed on is the payable label with the currency symbol removed.
                    // It therefore matches what calculateOrdTotal displayed, including advance and
                    // rounding. The payment screen reads the customer (credit, payment link) from the
                    // preferences.
                    prefManager.setCust_Id(strCustID);
                    prefManager.setCust_Name(strCustName);
                    Intent intent = new Intent(OrderSummery.this, PaymentActivity.class)
                            .putExtra("strTotalAmt", ConstantClass.getOnlyDigitFromString(tvOrderTotal.getText().toString().replaceAll(posMasterTableModel.getCurrency_Symbol(), "")))
                            .putExtra("strFrom", btnPayWith.getText().toString());
                    // Request code 1 ties this launch to onActivityResult, which settles the
                    // invoice only when the payment screen returns RESULT_OK.
                    startActivityForResult(intent, 1);
                }

            }
        });

        tvNewOrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the summary without settling. The cart and the order reference in the
                // preferences stay as they are.
                finish();
            }
        });

        framLayPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only reports an empty cart. When the cart has items, a tap here does
                // nothing.
                if(lstCartData.size() <= 0){
                    L.t(OrderSummery.this," First search report");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult","onActivityResult "+requestCode+" : "+resultCode);

        // Only a successful return from the payment screen settles the invoice. A cancelled
        // payment leaves the order open on this screen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Sendinvoice();
            }
        }
    }


    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbarCustomer);
        toolbar.setNavigationIcon(R.mipmap.ic_chevron_left);
        toolbar.setTitle("Order Summery");
        // The toolbar must be installed as the action bar first, otherwise the getSupportActionBar
        // calls below return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        spManualDiscount = (AppCompatSpinner) findViewById(R.id.spManualDiscount);
        btnPayWith = (Button) findViewById(R.id.btnPayWith);
        prefManager = new PrefManager(this);
        recycler_view_order_summary_list = (RecyclerView) findViewById(R.id.recycler_view_order_summary_list);
        tvOrderSubTotal = (TextView) findViewById(R.id.tvOrderSubTotal);
        tvOrderTotal = (TextView) findViewById(R.id.tvtOrderTotal);
        tvOrderDiscPlan = (TextView) findViewById(R.id.tvOrderDiscPlan);
        tvtOrderTax = (TextView) findViewById(R.id.tvtOrderTax);
        tvtAdvTotal = (TextView) findViewById(R.id.tvtAdvTotal);
        tvtOrderRoundOff = (TextView) findViewById(R.id.tvtOrderRoundOff);
        tvNewOrd = (TextView) findViewById(R.id.tvNewOrd);
        tvORDSummCustName = (TextView) findViewById(R.id.tvORDSummCustName);
        tvORDSummInvoiceNo = (TextView) findViewById(R.id.tvORDSummInvoiceNo);
        tv_non_menu_max_dis = (TextView) findViewById(R.id.tv_non_menu_max_dis);
        framLayPrint = (FrameLayout) findViewById(R.id.framLayPrint);

        edtOrderCouponCode = (EditText) findViewById(R.id.edtOrderCouponCode);
        edtOrderManualDisco = (EditText) findViewById(R.id.edtOrderManualDisco);


        arlManualDiscId = new ArrayList<>();
        arlManualDiscName = new ArrayList<>();

        // Index 0 is "%", so the spinner starts on percentage. The ids and names must stay the
        // same length and order, because the adapter pairs them by position.
        arlManualDiscId.add("0");
        arlManualDiscName.add("%");
        arlManualDiscId.add("1");
        arlManualDiscName.add("Flat");
        SpinnerDataAdapter dataAdapter = new SpinnerDataAdapter(getApplicationContext(), arlManualDiscId, arlManualDiscName, "Status");
        spManualDiscount.setAdapter(dataAdapter);
        // strSelectDisc is read only after the adapter is attached. It must have a value before
        // getCartList, because calculateOrdTotal compares it with "%".
        strSelectDisc = spManualDiscount.getSelectedItem().toString();


        tbl_order_mst = new TBL_ORDER_MST(this);
        tbl_order_addon_product_dtl = new TBL_ORDER_ADDON_PRODUCT_DTL(this);
        tbl_order_product_tax_dtl = new TBL_ORDER_PRODUCT_TAX_DTL(this);
        tbl_order_addon_tax_dtl = new TBL_ORDER_ADDON_TAX_DTL(this);
        tbl_general_settings = new TBL_GENERAL_SETTINGS(this);
        tbl_pos_mst = new TBL_POS_MST(this);
        tbl_sales_invoice_mst = new TBL_SALES_INVOICE_MST(this);
        tbl_temp_payments_dtl = new TBL_TEMP_PAYMENTS_DTL(this);
        tbl_pos_device_dtl = new TBL_POS_DEVICE_DTL(this);

        // All helpers are opened inside one try, so a SQLException on one of them skips opening
        // the rest. The error is only printed, and the queries below then run on whatever did
        // open.
        try {
            tbl_order_mst.open();
            tbl_order_addon_product_dtl.open();
            tbl_order_product_tax_dtl.open();
            tbl_general_settings.open();
            tbl_pos_mst.open();
            tbl_order_addon_tax_dtl.open();
            tbl_sales_invoice_mst.open();
            tbl_temp_payments_dtl.open();
            tbl_pos_device_dtl.open();
        } catch (SQLException e ) {
            e.printStackTrace();
        }
        // The POS master record supplies the currency symbol, the company and outlet IDs and the
        // offline flag for the rest of the activity. The device details supply the paper code that
        // the PDF, thermal and Bluetooth outputs read.
        posMasterTableModel = tbl_pos_mst.getPOSTBL(prefManager);
        posDeviceDtlModel = tbl_pos_device_dtl.getPrinterDetails();
        // The application object is cast to SDApplication so the USB detach receiver can close its
        // accessory.
        mGlobalpool = (SDApplication) getApplicationContext();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler_view_order_summary_list.setLayoutManager(linearLayoutManager);
        lstCartData = new ArrayList<>();
        lstFreeReasonData = new ArrayList<>();

        // Customer, order number and tax plan come from the launching screen. Later,
        // setCartAdapter overwrites strCustID from the first line, and an online load overwrites
        // strTaxPlanID from the last line.
        strCustID = getIntent().getStringExtra("CustID");
        strCustName = getIntent().getStringExtra("CustName");
        strOrdNo = getIntent().getStringExtra("OrdNo");
        strTaxPlanID = getIntent().getStringExtra("TaxPlanID");

        L.l("cartSize : " + lstCartData.size());
        L.l("TaxTotal : " + getIntent().getStringExtra("TaxTotal"));
        L.l("TaxPlanID : " + getIntent().getStringExtra("TaxPlanID"));
        L.l("strCustName : " + getIntent().getStringExtra("CustName"));
        L.l("strOrdNo : " + getIntent().getStringExtra("OrdNo"));

        // Offline mode reads the cart tax from the local tax detail table for the current order
        // reference. Online mode takes the TaxTotal extra from the launching intent. getCartList,
        // called at the end of this method, resets fltTaxTotal to zero and reads it again: offline
        // from the same table, online from the response's Total_Cart_Tax.
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            fltTaxTotal = tbl_order_product_tax_dtl.getTotalTaxAmt(prefManager.getOrder_Ref_ID());
        } else {
            // Float.valueOf throws if TaxTotal is missing or not numeric, so the launching screen
            // must pass it whenever invoices are not offline.
            fltTaxTotal = Float.valueOf(getIntent().getStringExtra("TaxTotal"));
        }

        tvORDSummCustName.setText("" + strCustName);
        tvORDSummInvoiceNo.setText("" + strOrdNo);
        L.l("fltTaxTotal : " + fltTaxTotal);
        tvtOrderTax.setText(posMasterTableModel.getCurrency_Symbol() + " " + fltTaxTotal.toString());
        tvtAdvTotal.setText(posMasterTableModel.getCurrency_Symbol() + " " + fltAdvAmt.toString());


        // ONLINE, the device check keeps the general settings in the preferences.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            // The preference holds the decimal count as text, so Integer.parseInt needs a plain
            // integer such as "2".
            strRoundingOffType = prefManager.getRounding_Off();
            intDecimalFinancial = Integer.parseInt(prefManager.getDecimal_Setting_Financial());
        } else {
            // In the offline branch, the general settings row supplies both the rounding type and
            // the decimal count as typed values.
            GeneralSettingModel getGenData = tbl_general_settings.getGenSettingData();
            strRoundingOffType = getGenData.getRounding_Off();
            intDecimalFinancial = getGenData.getDecimal_Setting_Financial();
        }


        // The shared controller is bound to this activity as its status listener, so printer
        // events from it arrive in statusCallback.
        mPrinterController = PrinterController.getInstance(this);
        mPrinterController.setStatusCallback(this);
        if (mPrinterController == null) {
            mPrinterController = PrinterController.getInstance(this);
        }

        text_size = Printer.Size.Small;
        text_align = Printer.Alignment.Center;
        text_lang = Printer.Language.English_Normal;

        //Register the intent receiver to get detach events from USB Accessory
        final IntentFilter filter = new IntentFilter("android.hardware.usb.action.USB_ACCESSORY_DETACHED");

        // Only the detach action is in the filter, so mUsbReceiver's attach branch is not reached
        // through this registration.
        registerReceiver(mUsbReceiver, filter);

        // The cart is loaded last because binding its rows calls calculateOrdTotal. That method
        // needs the rounding type, the decimals, the currency symbol and strSelectDisc, all of
        // which are set above.
        getCartList();
    }

    /**
     * Rebuilds the cart along with its tax and advance totals. Offline, it reads the local tables
     * and binds at once. Online, it posts the order reference and binds in the callback, so the
     * totals are current only after the reply arrives. Without a network, it shows a message and
     * leaves the totals at zero.
     */
    public void getCartList() {
        // Zeroing first means a failed or empty load leaves zero tax and advance in these fields,
        // rather than the previous order's values.
        fltSubTotal = fltCartTotal = fltTaxTotal = fltAdvAmt = 0.0F;
        lstCartData = new ArrayList<>();
        // A fresh reason list is created before the request is sent. The online response adds its
        // placeholder and the reasons to this new list.
        lstFreeReasonData = new ArrayList<>();
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            lstCartData = tbl_order_mst.getCartList(prefManager.getOrder_Ref_ID());
            fltTaxTotal = tbl_order_product_tax_dtl.getTotalTaxAmt(prefManager.getOrder_Ref_ID());
            setCartAdapter();
        } else if (L.isNetworkAvailable(OrderSummery.this)) {
            // getCartOnline only builds the call; enqueue sends it, and the callback runs on the
            // main thread, where the views below can be updated.
            getCartOnline().enqueue(new Callback<String>() {
                String output = "";

                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    L.l("getCartOnline onResponse: " + response.body());
                    fltSubTotal = 0.0F;
                    lstCartData = new ArrayList<>();
                    JSONObject jsObjResult = null;
                    try {
                        // The reply is a JSON array. Its first object carries the cart lines, the
                        // free reasons, the tax details and the cart-level totals. An empty array
                        // leaves lstCartData empty, and setCartAdapter then clears the order.
                        JSONArray jsonArray = new JSONArray(String.valueOf(response.body()));
                        if (jsonArray.length() != 0) {
                            jsObjResult = jsonArray.getJSONObject(0);
                            JSONArray jsonArryArray = jsObjResult.getJSONArray("TempPOSOrderlst");
                            Log.e("json : ", "jsaon arry : " + jsonArryArray);
                            JSONArray objResultFreeResion = jsObjResult.getJSONArray("FreeReasonLst");
                            Log.e("json : ", "jsaon objResultFreeResion : " + objResultFreeResion);


                            // The placeholder sits at index 0 with an empty Misc_ID. Choosing it
                            // in a row spinner unchecks that row's free box. A row whose
                            // Free_Reason_ID matches no entry keeps the spinner's default
                            // position.
                            FreeReasonModel freeReasonModelS = new FreeReasonModel();
                            freeReasonModelS.setMisc_ID("");
                            freeReasonModelS.setMisc_Type_ID("");
                            freeReasonModelS.setMisc_Name("Select");
                            lstFreeReasonData.add(freeReasonModelS);
                            for (int i = 0; i < objResultFreeResion.length(); i++) {
                                JSONObject jsObjResultA = objResultFreeResion.getJSONObject(i);
                                FreeReasonModel freeReasonModel = new FreeReasonModel();
                                freeReasonModel.setMisc_ID(jsObjResultA.getString("Misc_ID"));
                                freeReasonModel.setMisc_Type_ID(jsObjResultA.getString("Misc_Type_ID"));
                                freeReasonModel.setMisc_Name(jsObjResultA.getString("Misc_Name"));
                                lstFreeReasonData.add(freeReasonModel);
                            }

                            JSONArray jarryTaxDetails = jsObjResult.getJSONArray("TaxDetails");
                            // Cart-level tax and advance are read from the first object, not added
                            // up from the lines. setCartAdapter then shows them.
                            fltTaxTotal = Float.valueOf(jsObjResult.getString("Total_Cart_Tax"));
                            fltAdvAmt = Float.valueOf(jsObjResult.getString("Advance_Amount"));
                            for (int i = 0; i < jsonArryArray.length(); i++) {
                                jsObjResult = jsonArryArray.getJSONObject(i);
                                OrderMstModel orderMstModel = new OrderMstModel();
                                // This is read from every line, so the last line's
                                // Max_Discount_Allowed becomes the percentage cap. The same
                                // last-line-wins rule applies to strOrderDateTime.
                                fltMaxDiscountAllowedPer = Float.valueOf(jsObjResult.getString("Max_Discount_Allowed"));
                                strOrderDateTime = jsObjResult.getString("Order_DateTime");
                                orderMstModel.setOrder_Reference_ID(jsObjResult.getString("Order_Reference_ID"));
                                orderMstModel.setOrder_Product_ID(jsObjResult.getInt("Order_Product_ID"));
                                orderMstModel.setOrder_DateTime(jsObjResult.getString("Order_DateTime"));
                                orderMstModel.setCustomer_ID(jsObjResult.getString("Customer_ID"));
                                orderMstModel.setOrder_Number(jsObjResult.getString("Order_Number"));
                                orderMstModel.setCategory_ID(jsObjResult.getString("Category_ID"));
                                orderMstModel.setProduct_ID(jsObjResult.getString("Product_ID"));
                                orderMstModel.setProduct_Name(jsObjResult.getString("Product_Name"));
                                orderMstModel.setParent_ID(jsObjResult.getString("Parent_ID"));
                                orderMstModel.setPrice_Unit_ID(jsObjResult.getString("Price_Unit_ID"));
                                orderMstModel.setSpecification_Search(jsObjResult.getString("Specification_Search"));
                                orderMstModel.setSpecification_ID(jsObjResult.getString("Specification_ID"));
                                orderMstModel.setPrice_Specification_Combination_ID(jsObjResult.getString("Price_Specification_Combination_ID"));
                                orderMstModel.setFree_Scheme_ID(jsObjResult.getString("Free_Scheme_ID"));
                                orderMstModel.setIs_Product_Free(jsObjResult.getBoolean("Is_Product_Free"));
                                orderMstModel.setFree_User_ID(jsObjResult.getString("Free_User_ID"));
                                orderMstModel.setFree_Reason(jsObjResult.getString("Free_Reason"));
                                orderMstModel.setFree_Reason_ID(jsObjResult.getString("Free_Reason_ID"));
                                orderMstModel.setTransaction_Type(jsObjResult.getString("Transaction_Type"));
                                orderMstModel.setPrice_List_ID(jsObjResult.getString("Price_List_ID"));
                                orderMstModel.setRequest_Quantity(jsObjResult.getString("Request_Quantity"));
                                orderMstModel.setRate(jsObjResult.getString("Rate"));
                                orderMstModel.setRow_Total(jsObjResult.getString("Row_Total"));
                                orderMstModel.setLine_Discount(jsObjResult.getString("Line_Discount"));
                                orderMstModel.setFinal_Row_Total(jsObjResult.getString("Final_Row_Total"));
                                orderMstModel.setRow_Tax(jsObjResult.getString("Row_Tax"));
                                orderMstModel.setNet_Total(jsObjResult.getString("Net_Total"));
                                orderMstModel.setTax_Plan_ID(jsObjResult.getString("Tax_Plan_ID"));
                                orderMstModel.setModifiers_ID(jsObjResult.getString("Modifiers_ID"));
                                // Is_Modifier and Is_Return arrive as text and go through
                                // Boolean.parseBoolean. Only "true", in any letter case, becomes
                                // true; every other value becomes false.
                                orderMstModel.setAddons(Boolean.parseBoolean(jsObjResult.getString("Is_Modifier")));
                                orderMstModel.setIs_Return(Boolean.parseBoolean(jsObjResult.getString("Is_Return")));
                                orderMstModel.setIs_FIFO_LIFO(jsObjResult.getBoolean("Is_FIFO_LIFO"));

                                // ListAddOns holds a string that contains a JSON array, so it is
                                // parsed a second time rather than read with getJSONArray.
                                JSONArray jsonArrayAddons = new JSONArray(jsObjResult.getString("ListAddOns"));
                                orderMstModel.setJsonArrayAddons(jsonArrayAddons);
                                orderMstModel.setIs_InvSettle_Done(Integer.parseInt(jsObjResult.getString("Is_InvSettle_Done")));


                                Float addonsTotal = new Float(0);
                                String strAddons = "";
                                // Paid add-ons are priced as Quantity × Rate, and free ones are
                                // skipped, but every add-on's name is joined into the comma list.
                                // With 2 × 10 paid and 1 × 5 free, addonsTotal is 20 and both
                                // names are listed.
                                if (orderMstModel.getJsonArrayAddons().length() > 0 &&
                                        orderMstModel.getJsonArrayAddons() != null &&
                                        !orderMstModel.getJsonArrayAddons().equals(null)) {
                                    JSONArray jarryTempAddonsList = orderMstModel.getJsonArrayAddons();
                                    Log.e("jarryTempAddonsList ", "jarryTempAddonsList : " + jarryTempAddonsList);
                                    for (int j = 0; j < jarryTempAddonsList.length(); j++) {
                                        try {
                                            JSONObject jsObjjarryTempAddonsList = jarryTempAddonsList.getJSONObject(j);
                                            if (!jsObjjarryTempAddonsList.getBoolean("Is_Free")) {
                                                addonsTotal += Float.parseFloat(jsObjjarryTempAddonsList.getString("Quantity")) * Float.parseFloat(jsObjjarryTempAddonsList.getString("Rate"));
                                            }
                                            if (j < jarryTempAddonsList.length() - 1) {
                                                strAddons = strAddons + jsObjjarryTempAddonsList.getString("Product_Name") + ",";
                                            } else {
                                                strAddons = strAddons + jsObjjarryTempAddonsList.getString("Product_Name");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                orderMstModel.setStrAddons(strAddons);
                                orderMstModel.setAddonsTotal(addonsTotal.toString());
                                // Each line overwrites strTaxPlanID, so the last line's plan is
                                // the one sent with the invoice.
                                strTaxPlanID = orderMstModel.getTax_Plan_ID();
                                lstCartData.add(orderMstModel);

                            }
                            L.l("lstCartData : " + lstCartData.size());
                        }

                        // setCartAdapter also runs for an empty array. That is how the stored
                        // order reference gets cleared when the server returns no lines.
                        setCartAdapter();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    L.l("onFailure" + t);
                    Toast.makeText(OrderSummery.this, "" + t, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // In offline-invoice mode this branch is never reached. The message is only for online
            // mode without a network.
            L.showMessageDialog(OrderSummery.this, getResources().getString(R.string.internet_error_message));
        }

    }

    /**
     * Builds the cart request without sending it; getCartList enqueues it. The wait dialog is
     * opened and closed within this method, before any reply arrives. The body carries the order
     * reference, user, company and front IDs, with a fixed language, sales type and Mode "L".
     */
    private Call<String> getCartOnline() {
        L.pd(""+getString(R.string.please_wait), OrderSummery.this);
        getCartOnlineAPI apiService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getCartOnlineAPI.class);
        JSONObject jsonObj = new JSONObject();

        try {
            L.l("prefManager : - "+prefManager.getOrder_Ref_ID());
            jsonObj.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
            jsonObj.put("User_ID", prefManager.getUserId());
            jsonObj.put("Language_Code", "EN");
            jsonObj.put("Company_ID", posMasterTableModel.getCompany_ID());
            jsonObj.put("Front_ID", posMasterTableModel.getFront_ID());
            jsonObj.put("Sales_Type_Value", "RETAIL POS");

            JSONObject comoPrefenices = new JSONObject();
            comoPrefenices.put("Mode", "L");
            jsonObj.put("commonEntitiesDTO", comoPrefenices);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("PostData getCartOnline : " + jsonObj);

        Call<String> getOnlineData = apiService.postData(RequestBody.create(MediaType.parse("application/json"), jsonObj.toString()));
        // The dialog is dismissed here, as soon as the call object exists, so no wait indicator
        // covers the time the request is in flight.
        L.dismiss_pd();
        return getOnlineData;
    }

    /**
     * Binds lstCartData to the list and shows the cart-level tax and advance. An empty cart ends
     * the order: the discount goes back to "0", which its watcher ignores; the stored order
     * reference and number are cleared; and the customer is dropped.
     */
    private void setCartAdapter() {
        L.l("lstCartData setCartAdapter : " + lstCartData.size());
        if (lstCartData.size() <= 0) {
            tvtAdvTotal.setText("");
            edtOrderManualDisco.setText("0");
            prefManager.setOrder_Ref_ID("");
            prefManager.setOrder_No("");
            strCustID = "";
        } else {
            tvtOrderTax.setText(posMasterTableModel.getCurrency_Symbol() + " " + fltTaxTotal);
            tvtAdvTotal.setText(posMasterTableModel.getCurrency_Symbol() + " " + fltAdvAmt);
            // The customer is taken from the first line, replacing the value from the intent
            // extra.
            strCustID = lstCartData.get(0).getCustomer_ID();
            // A new adapter is created on every load. Its rows read lstCartData directly, and
            // binding each row calls calculateOrdTotal, which refreshes every total label on the
            // screen.
            adapterOrrderSummary = new AdapterOrderSummary(getApplicationContext(), R.layout.item_order_summery_list, lstCartData, lstFreeReasonData);
            recycler_view_order_summary_list.setAdapter(adapterOrrderSummary);
            adapterOrrderSummary.notifyDataSetChanged();
        }
    }


    /**
     * Selects the first entry whose Misc_ID equals myValue. If nothing matches, the spinner stays
     * at its current position.
     */
    private void setSpinnerSelectedValue(AppCompatSpinner spinner, ArrayList<FreeReasonModel> list, String myValue) {
        for (int i=0; i < list.size(); i++) {
            if (myValue.equals(list.get(i).getMisc_ID())) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Binds one order line per row: quantity, price, totals, add-ons, a free check box and a
     * free-reason spinner. It stores lstProducts, but getItemCount and onBindViewHolder read the
     * activity's lstCartData, so replacing that field changes what this adapter shows.
     */
    public class AdapterOrderSummary extends RecyclerView.Adapter<AdapterOrderSummary.ViewHolder> {
        private int layoutResourceId;
        public List<OrderMstModel> lstProducts;
        public ArrayList<FreeReasonModel> lstFreeResion;
        Context context;

        public AdapterOrderSummary(Context context, int layoutResourceId, List<OrderMstModel> lstProducts, ArrayList<FreeReasonModel> lstFreeResion) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.lstProducts = lstProducts;
            this.lstFreeResion = lstFreeResion;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout id given to the constructor is inflated for every row, and it must
            // contain every view id that ViewHolder looks up.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            ViewHolder rcv = new ViewHolder(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Read from the activity's list at bind time, so a reload that replaces lstCartData
            // changes which model this position shows.
            OrderMstModel orderMstModel = lstCartData.get(position);

            holder.tvOrderName.setText("" + (position + 1) + ". " + orderMstModel.getProduct_Name());
            // Specification_Search separates values with "|", and they are shown separated by
            // commas.
            holder.tvOrderSpecific.setText("" + orderMstModel.getSpecification_Search().replace("|", ","));

            Float addonsTotal = new Float(0);
            String strAddons = "";
            // Offline, each bind queries the add-on table for this line and adds up the Row_Total
            // of paid add-ons. Online, the total and names already computed in getCartList are
            // reused.
            if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                orderAddonProductData = new ArrayList<>();

                orderAddonProductData = tbl_order_addon_product_dtl.getAddonsList(orderMstModel.getOrder_Reference_ID(),orderMstModel.getOrder_Product_ID());
                for (int k = 0; k < orderAddonProductData.size(); k++) {
                    if (orderAddonProductData.get(k).getIs_Free() == 0) {
                        addonsTotal += Float.parseFloat(orderAddonProductData.get(k).getRow_Total());
                    }
                    if (k < orderAddonProductData.size() - 1) {
                        strAddons = strAddons + orderAddonProductData.get(k).getProduct_Name() + "" + ",";
                    } else {
                        strAddons = strAddons + orderAddonProductData.get(k).getProduct_Name() + "";
                    }
                }
            } else {
                Log.e("strTempAddonsList ", "strTempAddonsList : " + orderMstModel.getStrAddons());
                strAddons = orderMstModel.getStrAddons();
                addonsTotal = Float.valueOf(orderMstModel.getAddonsTotal());
            }

            holder.tvOrderAddons.setText(strAddons);
            holder.tvOrderQty.setText("Qty: " + orderMstModel.getRequest_Quantity());
            holder.tvOrderPrice.setText("Price: " + posMasterTableModel.getCurrency_Symbol() + " " + orderMstModel.getRate());
            holder.tvOrderItemTotal.setText("Total: " + posMasterTableModel.getCurrency_Symbol() + " " + orderMstModel.getRow_Total());
            holder.tvOrderDiscount.setText(String.valueOf("Discount: " + orderMstModel.getLine_Discount()));
            // The row's net total is Row_Total plus paid add-ons, for example 120 + 20 = 140.
            // Final_Row_Total and line tax are not part of this label.
            holder.tvOrderNetTotal.setText("Net Total: " + posMasterTableModel.getCurrency_Symbol() + " " +(Float.parseFloat(orderMstModel.getRow_Total())+addonsTotal));

            L.l("getRow_Total() : "+(Float.parseFloat(orderMstModel.getRow_Total())+addonsTotal));
            L.l("strAddons : "+strAddons);
            // Every bind recomputes all totals, so drawing a cart of n rows makes n full passes,
            // and in offline mode each pass queries the add-on table for every line.
            calculateOrdTotal(lstCartData, fltRoudingOff);

            // A line the server already marks free shows as checked from Is_Product_Free.
            // Otherwise, the local chkIsFree flag set by the listener below decides.
            if (orderMstModel.isIs_Product_Free()) {
                holder.chkFree.setChecked(orderMstModel.isIs_Product_Free());
            } else {
                holder.chkFree.setChecked(orderMstModel.isChkIsFree());
            }

            // Checking the box only marks the line locally and enables its reason controls; the
            // server is told once a reason is picked. Unchecking tells the server immediately,
            // with an empty reason, and a successful reply reloads the cart.
            holder.chkFree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    fltCartTotal = fltSubTotal = 0.0F;
                    lstCartData.get(position).setChkIsFree(isChecked);

                    // Only the not-free case calls the server here. The free case waits for the
                    // reason spinner, which sends isFree 1 together with the chosen reason.
                    if (!isChecked) {
                        updateTempPOSOrderMstForFree(orderMstModel.getOrder_Product_ID(), 0, "", "");
                    }

                    try {
                        // The row is rebound so its reason controls follow the new checked state.
                        // The rebind also runs calculateOrdTotal, which rebuilds the totals
                        // cleared above.
                        notifyItemChanged(position);
                    } catch (Exception ex) {
                        Log.d("", ex.toString());
                    }
                }
            });

            // The reason text and spinner can be used only while the line is marked free locally.
            if (orderMstModel.isChkIsFree()) {
                holder.edtFreeResion.setClickable(true);
                holder.edtFreeResion.setEnabled(true);
                holder.edtFreeResion.setFocusable(true);
                holder.edtFreeResion.setFocusableInTouchMode(true);
                holder.spinnerFreeResion.setEnabled(true);
            } else {
                holder.edtFreeResion.setClickable(false);
                holder.edtFreeResion.setEnabled(false);
                holder.edtFreeResion.setFocusable(false);
                holder.edtFreeResion.setFocusableInTouchMode(false);
                holder.spinnerFreeResion.setEnabled(false);
            }

            // A new reason adapter is attached on every bind, and the saved Free_Reason_ID is then
            // selected in code. userSelect is still false at that point, so this selection is not
            // sent.
            holder.spinnerFreeResion.setAdapter(new SpinnerFreeResionAdapter(context, lstFreeResion));
            setSpinnerSelectedValue(holder.spinnerFreeResion, lstFreeResion, orderMstModel.getFree_Reason_ID());
            // The remark is read from the text box at bind time, so text typed later is sent only
            // after the row is bound again. One object serves as both the touch listener and the
            // selection listener.
            SpinnerInteractionListener fab = new SpinnerInteractionListener(orderMstModel.getOrder_Product_ID(), 1, lstFreeReasonData, holder.edtFreeResion.getText().toString(),holder.chkFree);
            holder.spinnerFreeResion.setOnTouchListener(fab);
            holder.spinnerFreeResion.setOnItemSelectedListener(fab);

        }

        @Override
        public int getItemCount() {
            // The count comes from lstCartData, the same list onBindViewHolder reads, so both
            // always agree.
            return lstCartData.size();
        }

        /**
         * Looks up the row's views once per inflated row, so binding does not search the layout
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvOrderName, tvOrderSpecific, tvOrderAddons, tvOrderQty, tvOrderPrice, tvOrderItemTotal, tvOrderDiscount, tvOrderNetTotal;
            AppCompatSpinner spinnerFreeResion;
            CheckBox chkFree;
            EditText edtFreeResion;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvOrderName = (TextView) itemView.findViewById(R.id.tvOrderName);
                tvOrderSpecific = (TextView) itemView.findViewById(R.id.tvOrderSpecific);
                tvOrderAddons = (TextView) itemView.findViewById(R.id.tvOrderAddons);
                tvOrderQty = (TextView) itemView.findViewById(R.id.tvOrderQty);
                tvOrderPrice = (TextView) itemView.findViewById(R.id.tvOrderPrice);
                tvOrderItemTotal = (TextView) itemView.findViewById(R.id.tvOrderItemTotal);
                tvOrderDiscount = (TextView) itemView.findViewById(R.id.tvOrderDiscount);
                tvOrderNetTotal = (TextView) itemView.findViewById(R.id.tvOrderNetTotal);
                spinnerFreeResion = (AppCompatSpinner) itemView.findViewById(R.id.spFreeResion);
                chkFree = (CheckBox) itemView.findViewById(R.id.chkFree);
                edtFreeResion = (EditText) itemView.findViewById(R.id.edtFreeResion);


            }
        }
    }

    /**
     * Tells a user's reason choice apart from selections made in code. A touch sets userSelect,
     * and only the next onItemSelected with the flag set acts on the choice, then clears the flag.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        int intorder_product_id, isFree;
        ArrayList<FreeReasonModel> lstFreeresion;
        String strRemark;
        boolean userSelect = false;
        CheckBox checkBoxl;

        public SpinnerInteractionListener(int intorder_product_id, int isFree, ArrayList<FreeReasonModel> lstFreeresion, String strRemark,CheckBox checkBoxl) {
            this.intorder_product_id = intorder_product_id;
            this.isFree = isFree;
            this.lstFreeresion = lstFreeresion;
            this.strRemark = strRemark;
            this.checkBoxl = checkBoxl;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the spinner, so its drop-down still opens as
            // usual.
            userSelect = true;
            return false;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Selections made by setSelection during binding arrive while userSelect is false and
            // are ignored, so binding never sends an update.
            if (userSelect) {
                // The placeholder unchecks the row's box, whose listener then sends the not-free
                // update. Any real reason marks the line free, sending that reason's ID and the
                // remark captured at bind time.
                if (lstFreeReasonData.get(pos).getMisc_ID().equals("")) {
                    checkBoxl.setChecked(false);
                } else {
                    updateTempPOSOrderMstForFree(intorder_product_id, isFree, lstFreeresion.get(pos).getMisc_ID(), strRemark);
                }
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Recomputes every on-screen total from the cart. It redraws the subtotal, the discount cap,
     * the round-off, the payable total and the pay button label. It is called from
     * onBindViewHolder, so each bound row triggers a pass over the whole cart. In offline mode
     * that pass also queries the add-on table once per line. The rounding starts from 0 on each
     * pass, and what it adds to the payable is kept in fltRoudingOff for the invoice.
     */
    private void calculateOrdTotal(ArrayList<OrderMstModel> cartData, Float roundingOffAmt) {
        // The accumulators restart from zero on every call because the method re-runs on each row
        // bind. Without the reset, the totals would grow with every scroll or rebind.
        fltCartTotal = fltSubTotal = roundingOffAmt = 0.0F;
        L.l("fltCartTotal : " + fltCartTotal);
        for (int j = 0; j < cartData.size(); j++) {
            Float addonsTotal = new Float(0);
            if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                orderAddonProductData = new ArrayList<>();
                orderAddonProductData = tbl_order_addon_product_dtl.getAddonsList(cartData.get(j).getOrder_Reference_ID(),cartData.get(j).getOrder_Product_ID());
                for (int k = 0; k < orderAddonProductData.size(); k++) {
                    if (orderAddonProductData.get(k).getIs_Free() == 0) {
                        addonsTotal += Float.parseFloat(orderAddonProductData.get(k).getRow_Total());
                    }
                }
            } else {
                addonsTotal = Float.valueOf(cartData.get(j).getAddonsTotal());
            }

            if (!lstCartData.get(j).isIs_Product_Free()) {
                // The two totals use different fields. The cart total sums Final_Row_Total, while
                // the subtotal sums Row_Total plus the line's add-ons. A local line's
                // Final_Row_Total holds no add-ons, so its paid add-ons are added to the cart total
                // too; the server's Final_Row_Total already counts them.
                fltCartTotal = fltCartTotal + Float.parseFloat(cartData.get(j).getFinal_Row_Total()) + (posMasterTableModel.getIs_Invoice_Offline() == 1 ? addonsTotal : 0);
                fltSubTotal = fltSubTotal + (Float.parseFloat(cartData.get(j).getRow_Total()) + addonsTotal);
            }
        }
        // Cart tax is added once for the whole cart, after the loop over lines. For example, lines
        // of 100 and 50 with 18 tax give 168 before rounding.
        fltCartTotal = fltCartTotal + fltTaxTotal;
        tvOrderSubTotal.setText(posMasterTableModel.getCurrency_Symbol() + " " + fltSubTotal);

        // The money cap is the percentage cap applied to the subtotal: 10 % of 250 gives 25.
        fltMaxDiscountAllowedFlat = fltSubTotal*fltMaxDiscountAllowedPer/100;

        L.l("fltMaxDiscountAllowedFlat : "+fltMaxDiscountAllowedPer+" : "+fltMaxDiscountAllowedFlat);

        // strSelectDisc is first set in initView from the spinner's initial selection, then by
        // the discount-type spinner and by the discount watcher.
        if (strSelectDisc.equals("%")){
            tv_non_menu_max_dis.setText("Max Discount Allowed % " + fltMaxDiscountAllowedPer);
        }else {
            tv_non_menu_max_dis.setText("Max Discount Allowed " + posMasterTableModel.getCurrency_Symbol() + " " + fltMaxDiscountAllowedFlat);
        }

        Float fltUnrounded = fltCartTotal;
        if (strRoundingOffType.equals("CNN")) {
            //Round to the next number    5.6=6
            Float fltp1 = fltCartTotal % 1;
            // fltCartTotal % 1 is the fractional part. For 105.6, that is 0.6, so 0.4 is added,
            // the payable becomes 106, and 0.4 is kept as the amount. A whole total adds nothing.
            if (fltp1 != 0.0 && fltp1 != 0) {
                fltp1 = 1 - fltp1;
                fltCartTotal = fltCartTotal + fltp1;
                roundingOffAmt = fltp1;
            }
        } else if (strRoundingOffType.equals("CEN")) {
            //Round to the previous number    5.6=5
            roundingOffAmt = fltCartTotal % 1;
            fltCartTotal = fltCartTotal - roundingOffAmt;
        } else if (strRoundingOffType.equals("CNRN")) {
            //Round to nearest number    5.6=6, 5.4=5
            roundingOffAmt = fltCartTotal - ConstantClass.getNearestWholeNumber(fltCartTotal);
            fltCartTotal = (float) Math.round(fltCartTotal);
        }
        // The invoice keeps what the rounding added to the payable (the receipt adds it to the
        // total), to the financial decimals that the round-off label shows.
        float scale = (float) Math.pow(10, intDecimalFinancial);
        // With two decimals the scale is 100. Rounding 105.6 up to 106 stores 0.4, and rounding it
        // down to 105 stores -0.6. A rounding type other than the three codes above stores 0.
        fltRoudingOff = Math.round((fltCartTotal - fltUnrounded) * scale) / scale;

        // The label uses roundingOffAmt, this method's own copy, while the invoice uses
        // fltRoudingOff. Because roundingOffAmt is a parameter, assigning it never changes the
        // caller's field.
        if (roundingOffAmt != 0f && roundingOffAmt != 0.0f) {
            String roundOff = null;
            if (strRoundingOffType.equals("CEN")) {
                roundOff = "-" + ConstantClass.getOnlyDigitFromString(String.valueOf(roundingOffAmt));
            } else if (strRoundingOffType.equals("CNRN")) {
                // In CNRN mode, an amount under 0.5 gets a minus sign only when the cart total was
                // rounded down. An amount of 0.5 or more is shown without a sign.
                if (roundingOffAmt < 0.5) {
                    // A positive amount under 0.5 is given a leading minus sign before it is
                    // formatted for the label.
                    if (roundingOffAmt > 0) {
                        roundOff = "-" + ConstantClass.getOnlyDigitFromString(String.valueOf(roundingOffAmt));
                    } else {
                        roundOff = "" + ConstantClass.getOnlyDigitFromString(String.valueOf(roundingOffAmt));
                    }
                } else {
                    roundOff = "" + ConstantClass.getOnlyDigitFromString(String.valueOf(roundingOffAmt));
                }
            } else {
                roundOff = "" + ConstantClass.getOnlyDigitFromString(String.valueOf(roundingOffAmt));
            }
            tvtOrderRoundOff.setText(posMasterTableModel.getCurrency_Symbol() + " " + ConstantClass.DecimalFuncation(Float.parseFloat(roundOff), intDecimalFinancial));
        } else {
            tvtOrderRoundOff.setText(posMasterTableModel.getCurrency_Symbol() + " " + 0);
        }
        // The payable is the rounded total minus the advance. For example, 106 with an advance of
        // 20 shows 86, and an advance larger than the total gives a negative payable.
        Float rowsalestotal = 0.0F;
        rowsalestotal = fltCartTotal - fltAdvAmt;

        tvOrderTotal.setText(posMasterTableModel.getCurrency_Symbol() + " " + ConstantClass.DecimalFuncation(rowsalestotal,intDecimalFinancial));
        L.l("fltCartTotal :: "+fltCartTotal);
        // The sign of the payable chooses the action. A negative payable offers a refund and a
        // positive one a settlement, and both go through PaymentActivity. Zero settles and prints
        // directly.
        if(rowsalestotal < 0){
            btnPayWith.setText(getResources().getString(R.string.str_refund));
        }else if(rowsalestotal > 0){
            btnPayWith.setText(getResources().getString(R.string.str_settle));
        }else {
            btnPayWith.setText(getResources().getString(R.string.str_settle_print));
        }


    }

    /**
     * Builds the invoice from the on-screen subtotal, the stored tax, advance and rounding, and
     * the payment lines kept in the temp payments table. Offline, it saves a local invoice row and
     * closes the screen. Online, it posts the JSON and continues in sendInvoiceData.
     */
    public void Sendinvoice() {
        JSONObject jsonObjMain = new JSONObject();
        // The subtotal is read back from its label: the currency symbol is removed and the digits
        // helper is applied, so the value has the same precision as the label shows.
        Float fltTotalAmount = Float.valueOf(ConstantClass.getOnlyDigitFromString(tvOrderSubTotal.getText().toString().replaceAll(posMasterTableModel.getCurrency_Symbol(), "")));
        // The order discount is fixed at 0 here, so gross equals the subtotal. The discount typed
        // on screen only goes into Discount_Type and Discount_Value.
        Float fltOrderDiscount = 0.0F;
        Float fltGrossAmt = fltTotalAmount - fltOrderDiscount;
        // Net amount = gross + cart tax − advance + rounding. A subtotal of 100, tax of 18.4,
        // advance of 20 and rounding of -0.4 give 98.
        Float fltNetAmt = fltGrossAmt + fltTaxTotal-fltAdvAmt + fltRoudingOff;
        SalesInvoiceMstModel salesInvoiceMstModel = new SalesInvoiceMstModel();
        salesInvoiceMstModel.setEndCustomer_ID(strCustID);
        salesInvoiceMstModel.setSales_Type("RETAIL POS");
        salesInvoiceMstModel.setTotal_Amount(String.valueOf(fltTotalAmount));
        salesInvoiceMstModel.setInvoice_Discount(String.valueOf(fltOrderDiscount));
        salesInvoiceMstModel.setDiscount_User_ID("");
        salesInvoiceMstModel.setDiscount_Type("");
        salesInvoiceMstModel.setDiscount_Value("0");
        salesInvoiceMstModel.setGross_Amount(String.valueOf(fltGrossAmt));
        salesInvoiceMstModel.setRounding_Gross_Amt("0");
        salesInvoiceMstModel.setTax_Plan_ID("");
        salesInvoiceMstModel.setTotal_Tax_Amount(String.valueOf(fltTaxTotal));
        salesInvoiceMstModel.setRounding_Tax_Amt("0");
        salesInvoiceMstModel.setDelivery_Charge("0");
        salesInvoiceMstModel.setNet_Amount(String.valueOf(fltNetAmt));
        salesInvoiceMstModel.setRounding_Net_Amt(String.valueOf(fltRoudingOff));
        salesInvoiceMstModel.setBase_Currency_Value(String.valueOf(fltNetAmt));

        try {
            jsonObjMain.put("Sales_Invoice_ID", "");
            jsonObjMain.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
            jsonObjMain.put("Total_Amount", fltTotalAmount);
            jsonObjMain.put("Invoice_Discount", fltOrderDiscount);
            L.l("strDiscount  : "+spManualDiscount.getSelectedItem());
            // The spinner text is turned into the server's codes: "%" becomes PERC, and anything
            // else becomes FLAT, as in updatePosOrderDiscount.
            if (strSelectDisc.equals("%")){
                jsonObjMain.put("Discount_Type", "PERC");
            }else {
                jsonObjMain.put("Discount_Type", "FLAT");
            }
            // Float.parseFloat needs the discount field to hold a number. setCartAdapter and the
            // discount spinner reset it to "0".
            jsonObjMain.put("Discount_Value", Float.parseFloat(edtOrderManualDisco.getText().toString()));
            jsonObjMain.put("Discount_User_ID", prefManager.getUserId());
            jsonObjMain.put("Gross_Amount", fltGrossAmt);
            jsonObjMain.put("Tax_Plan_ID", strTaxPlanID);
            jsonObjMain.put("Total_Tax_Amount", fltTaxTotal);
            jsonObjMain.put("Delivery_Charge", 0);
            jsonObjMain.put("Rounding_Net_Amt", fltRoudingOff);
            jsonObjMain.put("Net_Amount", fltNetAmt);

            // These are the payment lines the payment screen recorded. Every field that is null is
            // sent as an empty string.
            ArrayList<TempPaymentDltModel> lstTempPaymentDlt = tbl_temp_payments_dtl.getTempPaymentDltLst();

            JSONArray jarryTempPaymentDtl = new JSONArray();

            for (int i = 0; i < lstTempPaymentDlt.size(); i++) {
                JSONObject jsonObjectSalesInvPaymentDetailDTO = new JSONObject();

                jsonObjectSalesInvPaymentDetailDTO.put("Payment_Type", lstTempPaymentDlt.get(i).getPayment_Type_ID() == null ? "" : lstTempPaymentDlt.get(i).getPayment_Type_ID());
                // A null amount is sent as an empty string, and any other value is parsed to a
                // float before it is sent.
                jsonObjectSalesInvPaymentDetailDTO.put("Payment_Amount", lstTempPaymentDlt.get(i).getPayment_Amount() == null ? "" : Float.valueOf(Float.parseFloat(lstTempPaymentDlt.get(i).getPayment_Amount())));
                jsonObjectSalesInvPaymentDetailDTO.put("Payment_Value_Type", "");
                jsonObjectSalesInvPaymentDetailDTO.put("Instrument_Number", lstTempPaymentDlt.get(i).getInstrument_Number() == null ? "" : lstTempPaymentDlt.get(i).getInstrument_Number());
                jsonObjectSalesInvPaymentDetailDTO.put("Card_Type", lstTempPaymentDlt.get(i).getCard_Type() == null ? "" : lstTempPaymentDlt.get(i).getCard_Type());
                jsonObjectSalesInvPaymentDetailDTO.put("Payment_Gateway_Reference_ID", lstTempPaymentDlt.get(i).getPayment_Gateway_Reference_ID() == null ? "" : lstTempPaymentDlt.get(i).getPayment_Gateway_Reference_ID());
                jsonObjectSalesInvPaymentDetailDTO.put("Gift_Voucher_ID", lstTempPaymentDlt.get(i).getGift_Voucher_ID() == null ? "" : lstTempPaymentDlt.get(i).getGift_Voucher_ID());
                jsonObjectSalesInvPaymentDetailDTO.put("Misc_Free_Type_ID", lstTempPaymentDlt.get(i).getMisc_Free_Type_ID() == null ? "" : lstTempPaymentDlt.get(i).getMisc_Free_Type_ID());
                jsonObjectSalesInvPaymentDetailDTO.put("Free_Reason", lstTempPaymentDlt.get(i).getFree_Reason() == null ? "" : lstTempPaymentDlt.get(i).getFree_Reason());
                jarryTempPaymentDtl.put(jsonObjectSalesInvPaymentDetailDTO);
            }


            jsonObjMain.put("PaymentDetailsList", jarryTempPaymentDtl);

            JSONObject commonEntitiesDTO = new JSONObject();
            commonEntitiesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
            commonEntitiesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
            commonEntitiesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            commonEntitiesDTO.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
            commonEntitiesDTO.put("User_ID", prefManager.getUserId());
            // Mode "A" is sent for the new invoice, while the update calls below use "M" and the
            // load calls use "L".
            commonEntitiesDTO.put("Mode", "A");
            jsonObjMain.put("commonEntitiesDTO", commonEntitiesDTO);
            L.l("jsonObjMain : " + jsonObjMain);

            // A local variable with the same name hides the field here. It is a fresh read of the
            // POS table, made without prefManager, and it decides between the offline and online
            // paths.
            POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
            L.l("ISoffline  : "+posMasterTableModel.getIs_Invoice_Offline());
            // In the offline path, only salesInvoiceMstModel is stored and the JSON built above is
            // not used. The cart is deleted and the screen closed only when the save returns 1.
            if(posMasterTableModel.getIs_Invoice_Offline() == 1){
                int flag = tbl_sales_invoice_mst.saveToInvoiceMst(salesInvoiceMstModel);
                L.l("saveToInvoiceMst flag : "+flag);
                if (flag == 1){
                    L.t(OrderSummery.this,"Invoice saved successfully");
                    // The local cart rows are deleted before the reference is cleared, because
                    // DeleteCartData needs that reference to find them.
                    tbl_order_mst.DeleteCartData(prefManager.getOrder_Ref_ID());
                    prefManager.setOrder_Ref_ID("");
                    prefManager.setOrder_No("");
                    finish();
                }
            }else {
                sendInvoiceData(jsonObjMain);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the invoice JSON. A Status of 1 in commonEntitiesDTO clears the stored order reference
     * and number, then requests the receipt using the returned Sales_Invoice_ID. Any other status
     * only shows the server's message, looked up as a string resource by name.
     */
    private void sendInvoiceData(JSONObject jsonObjMain) {
        L.pd(""+getString(R.string.please_wait), OrderSummery.this);
        sendInvoiceDataAPI apiService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(sendInvoiceDataAPI.class);

        L.l("PostData sendInvoiceData : " + jsonObjMain);

        apiService.postData(RequestBody.create(MediaType.parse("application/json"), jsonObjMain.toString())).enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                L.l("sendInvoiceData onResponse: " + response.body());
                String jsonstring = String.valueOf(response.body());
                JSONObject jsOBjMain = null;
                try {
                    jsOBjMain = new JSONObject(jsonstring);
                    JSONObject jsObjcommonEntitiesDTO = jsOBjMain.getJSONObject("commonEntitiesDTO");
                    // Status arrives as text and is compared as an integer. Only the value 1
                    // counts as a saved invoice.
                    if (Integer.parseInt(jsObjcommonEntitiesDTO.getString("Status")) == 1) {
                        L.t(OrderSummery.this, "" + ConstantClass.getStringResourceByName(OrderSummery.this, jsObjcommonEntitiesDTO.getString("Msg")));
                        // The reference is cleared before printing, so the getCartList calls made
                        // by the print methods ask for an empty reference.
                        prefManager.setOrder_Ref_ID("");
                        prefManager.setOrder_No("");
                        L.dismiss_pd();
                        // This runs after the saved-invoice toast, so the receipt request carries
                        // the server's new invoice ID rather than the empty one that was sent.
                        PrintingReceipts(jsOBjMain.getString("Sales_Invoice_ID"));
                    } else {
                        L.t(OrderSummery.this, "" + ConstantClass.getStringResourceByName(OrderSummery.this, jsObjcommonEntitiesDTO.getString("Msg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                L.dismiss_pd();
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                L.l("onFailure" + t);
                L.dismiss_pd();
                Toast.makeText(OrderSummery.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the receipt data for a saved invoice. If OutletProductList has at least one entry,
     * it asks which output to use and passes the reply object unchanged to that printer method. An
     * empty list shows no chooser, and the screen stays open.
     */
    private void PrintingReceipts(String strSalesInvoiceID) {
        JSONObject jsonObject = new JSONObject();
        L.pd(""+getString(R.string.please_wait), OrderSummery.this);
        PrintingReceiptsAPI apiService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(PrintingReceiptsAPI.class);
        try {
            // Only the invoice ID, a language code and Mode "L" are sent. The server returns every
            // section that the printer methods read.
            jsonObject.put("Sales_Invoice_ID", strSalesInvoiceID);
            JSONObject jsObjcommonEntitiesDTO = new JSONObject();
            jsonObject.put("commonEntitiesDTO",jsObjcommonEntitiesDTO);
            jsObjcommonEntitiesDTO.put("Language_Code", "EN");
            jsObjcommonEntitiesDTO.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("PostData PrintingReceipts : " + jsonObject);
        apiService.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                L.l("PrintingReceipts onResponse: " + response.body());
                String jsonstring = String.valueOf(response.body());
                try {
                    final JSONObject jsonObjectMain = new JSONObject(jsonstring);
                    // Every printer method reads header fields from the first OutletProductList
                    // entry, so the chooser is shown only when that entry exists.
                    if (jsonObjectMain.getJSONArray("OutletProductList").length() > 0) {

                        L.dismiss_pd();

                        // setup the alert builder
                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderSummery.this);
                        builder.setTitle("Select Printer Type");

                        // add a list
                        String[] animals = {getString(R.string.action_serialport),getString(R.string.action_usbportprinter), getString(R.string.action_bluetooth), getString(R.string.action_wifi), getString(R.string.ethernet),getString(R.string.renratra),getString(R.string.hp)};

                        // Label positions must match the switch below. Index 3 has the Wi-Fi label
                        // but writes a PDF, index 5 runs printEvalute in the background, and index
                        // 6 calls printHPUSB.
                        builder.setItems(animals, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        printThermal(jsonObjectMain);
                                        break;
                                    case 1:
                                        printUsb(jsonObjectMain);
                                        break;
                                    case 2:
                                        printBlueTooth(jsonObjectMain);
                                        break;
                                    case 3:
                                        createPdf(jsonObjectMain);
                                        break;
                                    case 4:
                                        printEthernet(jsonObjectMain);
                                        break;
                                    case 5:
                                        // An AsyncTask instance can run only once, so each choice
                                        // creates a new one holding this reply.
                                        new printEvalute(jsonObjectMain).execute();

                                        break;
                                    case 6:
                                        // printHPUSB only checks the saved device ID and shows it;
                                        // it does not print this reply.
                                        printHPUSB(jsonObjectMain);

                                        break;
                                }
                            }
                        });

                        // create and show the alert dialog
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                L.dismiss_pd();
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                L.l("onFailure" + t);
                L.dismiss_pd();
                Toast.makeText(OrderSummery.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each interface declares one POST endpoint on the domain taken from prefManager. The body is
     * raw JSON text, and the reply is read as a String that the caller parses with org.json.
     */
    public interface getCartOnlineAPI {
        @POST("/StellarPOSAPI.svc/GETTempPOSOrderMst")
        Call<String> postData(@Body RequestBody param);
    }

    public interface sendInvoiceDataAPI {
        @POST("/StellarPOSAPI.svc/SavePOSSalesInvoiceMstForPOSOrder")
        Call<String> postData(@Body RequestBody param);
    }

    public interface PrintingReceiptsAPI {
        @POST("/StellarPOSAPI.svc/GetDetailsForPrintingReceipts")
        Call<String> postData(@Body RequestBody param);
    }

    public interface UpdatePOSOrderVoucherAPI {
        @POST("/StellarPOSAPI.svc/UpdatePOSOrderVoucher")
        Call<String> postData(@Body RequestBody param);
    }

    public interface UpdateTempPOSOrderMstForFreeAPI {
        @POST("/StellarPOSAPI.svc/UpdateTempPOSOrderMstForFree")
        Call<String> postData(@Body RequestBody param);
    }

    /**
     * Sends the order-level discount for the stored order reference. "%" is sent as PERC and
     * anything else as FLAT, and the value goes exactly as typed. A Status of 1 reloads the cart,
     * so the lines show the totals after the server's discount.
     */
    private void updatePosOrderDiscount(String strDiscountType, String strDiscountValue) {
        if (L.isNetworkAvailable(OrderSummery.this)) {

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
                // The spinner text is mapped to the server's discount codes here, as it is in
                // Sendinvoice.
                if (strDiscountType.equals("%")){
                    jsonObject.put("Order_Discount_Type", "PERC");
                }else {
                    jsonObject.put("Order_Discount_Type", "FLAT");
                }
                // The value is sent as the typed text, not as a number, so "10" and "10.0" reach
                // the server differently.
                jsonObject.put("Order_Discount_Value", strDiscountValue);

                JSONObject commonEntitiesDTO = new JSONObject();
                commonEntitiesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
                commonEntitiesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
                commonEntitiesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
                commonEntitiesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
                commonEntitiesDTO.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
                commonEntitiesDTO.put("User_ID", prefManager.getUserId());
                commonEntitiesDTO.put("Mode", "M");
                jsonObject.put("commonEntitiesDTO",commonEntitiesDTO);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The dialog covers the screen until the call ends and is dismissed in both callbacks,
            // so a second discount cannot be typed while one is in flight.
            final ProgressDialog progressDoalog;
            progressDoalog = new ProgressDialog(OrderSummery.this);
            progressDoalog.setMax(100);
            progressDoalog.setTitle("Please Wait..");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();


            UpdatePOSOrderVoucherAPI apiService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(UpdatePOSOrderVoucherAPI.class);

            L.l("PostData UpdatePOSOrderVoucherAPI : " + jsonObject);

            // The call is asynchronous, so this method returns before the reply arrives, and the
            // cart reload happens later inside onResponse.
            apiService.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).enqueue(new Callback<String>() {
                String output = "";

                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (progressDoalog != null)
                        progressDoalog.dismiss();
                    L.l("UpdatePOSOrderVoucherAPI onResponse: " + response.body());
                    String jsonstring = String.valueOf(response.body());
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(jsonstring);

                        JSONObject jsonObjectcommonEntitiesDTO = jsonObj.getJSONObject("commonEntitiesDTO");
                        // Only a Status of 1 reloads the cart. Any other status leaves the lines
                        // and totals as they were and only shows the message.
                        if (Integer.parseInt(jsonObjectcommonEntitiesDTO.getString("Status")) == 1) {
                            L.t(OrderSummery.this, "" + ConstantClass.getStringResourceByName(OrderSummery.this, jsonObjectcommonEntitiesDTO.getString("Msg")));
                            getCartList();
                        } else {
                            L.t(OrderSummery.this, "" + ConstantClass.getStringResourceByName(OrderSummery.this, jsonObjectcommonEntitiesDTO.getString("Msg")));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    progressDoalog.dismiss();

                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    progressDoalog.dismiss();
                    L.l("onFailure" + t);
                    Toast.makeText(OrderSummery.this, "" + t, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            L.showMessageDialog(OrderSummery.this, getResources().getString(R.string.internet_error_message));
        }
    }

    /**
     * Marks one order line as free, with isFree 1 and a reason ID and remark, or as not free, with
     * isFree 0 and an empty reason, for the stored order reference. The current user is recorded,
     * and a Status of 1 reloads the cart, which rebinds the rows and recomputes the totals.
     */
    private void updateTempPOSOrderMstForFree(int intOrdProID, int isFree, String strFreeReasionID, String strRemark) {
        if (L.isNetworkAvailable(OrderSummery.this)) {

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
                jsonObject.put("Order_Product_ID", intOrdProID);
                // isFree is 1 from a chosen reason and 0 from an unchecked box. These are the only
                // two values the shown callers pass.
                jsonObject.put("Is_Free", isFree);
                jsonObject.put("Free_Reason_ID", strFreeReasionID);
                jsonObject.put("Free_Reason", strRemark);
                jsonObject.put("Free_User_ID", prefManager.getUserId());
                JSONObject commonEntitiesDTO = new JSONObject();

                commonEntitiesDTO.put("Mode", "M");
                jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // As with the discount call, the dialog stays up until onResponse or onFailure
            // dismisses it.
            final ProgressDialog progressDoalog;
            progressDoalog = new ProgressDialog(OrderSummery.this);
            progressDoalog.setMax(100);
            progressDoalog.setTitle("Please Wait..");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            UpdateTempPOSOrderMstForFreeAPI apiService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(UpdateTempPOSOrderMstForFreeAPI.class);

            L.l("PostData updateTempPOSOrderMstForFree : " + jsonObject);

            apiService.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).enqueue(new Callback<String>() {
                String output = "";

                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (progressDoalog != null)
                        progressDoalog.dismiss();
                    L.l("updateTempPOSOrderMstForFree onResponse: " + response.body());
                    String jsonstring = String.valueOf(response.body());
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(jsonstring);

                        JSONObject jsonObjectcommonEntitiesDTO = jsonObj.getJSONObject("commonEntitiesDTO");
                        // On success, getCartList runs again and replaces lstCartData, so any
                        // local free flags not yet sent are lost with the old models.
                        if (Integer.parseInt(jsonObjectcommonEntitiesDTO.getString("Status")) == 1) {
                            L.t(OrderSummery.this, "" + ConstantClass.getStringResourceByName(OrderSummery.this, jsonObjectcommonEntitiesDTO.getString("Msg")));
                            getCartList();
                        } else {
                            L.t(OrderSummery.this, "" + ConstantClass.getStringResourceByName(OrderSummery.this, jsonObjectcommonEntitiesDTO.getString("Msg")));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    progressDoalog.dismiss();

                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    progressDoalog.dismiss();
                    L.l("onFailure" + t);
                    Toast.makeText(OrderSummery.this, "" + t, Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            L.showMessageDialog(OrderSummery.this, getResources().getString(R.string.internet_error_message));
        }
    }

    /**
     * Draws the receipt with iText on a narrow page sized to the configured paper, then opens it
     * with FileUtils. It uses the same sections and the same running total as the printer methods:
     * header, lines, totals, tax rates, customer and payments.
     */
    private void createPdf(JSONObject jsonObjectMain) {
        Float fltPageSize = Float.valueOf(164.41f);
        String pdfFileName = FileUtils.getAppPath(this)+"Recipt.pdf";
        File file = new File(pdfFileName);
        // Any older receipt at this path is deleted before the new one is written.
        if(file.exists()) {
            new File(pdfFileName).delete();
            L.l("pdfFilename exists");
        }else {
            L.l("pdfFilename not exists");
        }
        // The stream is closed by the try-with-resources after document.close has written the PDF
        // into it.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFileName)) {
            // No device record, an empty code or 58 gives the 164.41-point width. 88 gives 249.45.
            // Any other code keeps the initial 164.41.
            if(posDeviceDtlModel == null || posDeviceDtlModel.getPaper_Code().equals("") || posDeviceDtlModel.getPaper_Code() == null || Integer.parseInt(posDeviceDtlModel.getPaper_Code()) == 58)
            {
                fltPageSize = Float.valueOf(164.41f);//58
            }
            else if(Integer.parseInt(posDeviceDtlModel.getPaper_Code()) == 88)
            {
                fltPageSize = Float.valueOf(249.45f);//88
            }

            // Each page is 720 points tall with 2-point margins, and iText starts a new page when
            // a receipt runs past that height.
            Rectangle pagesize = new Rectangle(fltPageSize, 720);// 164.41f = (58mm) //249.45(88mm)
            Document document = new Document(pagesize, 2, 2, 2, 2);

            // The writer must be attached before open; everything added to the document after that
            // is written to the stream.
            PdfWriter.getInstance(document, fileOutputStream);
            document.open();



            document.addCreationDate();
            document.addAuthor("ExampleSoft");
            document.addCreator("AndroidPos");

            BaseColor colorAccent = new BaseColor(0, 153, 204, 255);
            float fltHeadingFontSize = 8.0f;
            float fltValueFontSize = 7.0f;
            // The font is loaded from the app's assets and embedded in the PDF, because the third
            // argument is true.
            BaseFont urName = BaseFont.createFont("assets/fonts/CONSOLA.TTF", "UTF-8", true);

            LineSeparator ls = new DottedLineSeparator();
            ls.setLineColor(BaseColor.DARK_GRAY);
            //---------------------------Outlet Details------------------------------------

            JSONArray jsonArrayOutlet = jsonObjectMain.getJSONArray("OutletProductList");
            // All header fields come from the first OutletProductList element. The same array also
            // provides one table row per element further down.
            com.itextpdf.text.Font fontHeading = new com.itextpdf.text.Font(urName,fltHeadingFontSize,Font.BOLD, BaseColor.BLACK);

            // getString throws JSONException if a key is missing, and the general catch below
            // turns that into the failure toast.
            Chunk name = new Chunk(jsonArrayOutlet.getJSONObject(0).getString("Outlet_Name"), fontHeading);
            Paragraph elementName = new Paragraph(name);
            elementName.setAlignment(Element.ALIGN_CENTER);
            document.add(elementName);

            com.itextpdf.text.Font fontAdd = new com.itextpdf.text.Font(urName,fltHeadingFontSize, Font.NORMAL, BaseColor.BLACK);
            Chunk address = new Chunk(jsonArrayOutlet.getJSONObject(0).getString("OutletAddress"), fontAdd);
            Paragraph elementAddress = new Paragraph(address);
            elementAddress.setAlignment(Element.ALIGN_CENTER);
            document.add(elementAddress);

            Chunk telNo = new Chunk("Tel. "+jsonArrayOutlet.getJSONObject(0).getString("Outlet_Telephone"), fontAdd);
            Paragraph elemetTel = new Paragraph(telNo);
            elemetTel.setAlignment(Element.ALIGN_CENTER);
            document.add(elemetTel);

            Chunk taxInv = new Chunk("Tax Invoice", fontHeading);
            Paragraph elemetTaxInv = new Paragraph(taxInv);
            elemetTaxInv.setAlignment(Element.ALIGN_CENTER);
            document.add(elemetTaxInv);

            com.itextpdf.text.Font fontValue = new com.itextpdf.text.Font(urName,fltValueFontSize, Font.NORMAL, BaseColor.BLACK);
            com.itextpdf.text.Font fontValueold = new com.itextpdf.text.Font(urName,fltValueFontSize, Font.BOLD, BaseColor.BLACK);

            // The invoice number, date and time are taken as text and are not reformatted.
            Chunk invNo = new Chunk("Invoice No.    : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Number"), fontValue);
            document.add(new Paragraph(invNo));

            Chunk invdate = new Chunk("Invoice Date : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Date"), fontValue);
            document.add(new Paragraph(invdate));

            Chunk invTime = new Chunk("Invoice Time : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Time"), fontValue);
            document.add(new Paragraph(invTime));

            JSONArray jsonArrayRegistration = jsonObjectMain.getJSONArray("RegistrationList");

            // One line per registration entry, shown as its name and number separated by a colon.
            for(int i=0;i<jsonArrayRegistration.length();i++){
                Chunk reg = new Chunk(jsonArrayRegistration.getJSONObject(i).getString("Registration_Name")+" : "+jsonArrayRegistration.getJSONObject(i).getString("Registration_Number"), fontValue);
                document.add(new Paragraph(reg));
            }

            Chunk user = new Chunk("User         : "+jsonArrayOutlet.getJSONObject(0).getString("WaiterName"), fontValue);
            document.add(new Paragraph(user));

            document.add(new Chunk(ls));

            //--------------------------- Product Details------------------------------------
            JSONArray jsonArrayProduct = jsonObjectMain.getJSONArray("OutletProductList");

            // Four columns in a 5:2:2:2 width ratio, with no borders. Cells fill row by row, so
            // the header and every product each add exactly four cells.
            PdfPTable table = new PdfPTable(new float[]{5,2,2,2});
            table.getDefaultCell().setBorder(0);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(new Phrase("Description",fontValueold));
            table.addCell(new Phrase("Qty",fontValueold));
            table.addCell(new Phrase("Price ",fontValueold));
            table.addCell(new Phrase("Amt ",fontValueold));

            Float ftlTotalAmt = 0.0F;
            for (int i = 0; i < jsonArrayProduct.length(); i++) {
                String strProdName = jsonArrayProduct.getJSONObject(i).getString("Product_Name");
                // Values are cut here but not padded, because the table columns handle alignment.
                // Names are cut to 13 characters, quantities to 5, and price and amount to 7. The
                // total uses the full Row_Total.
                if (strProdName.length() > 13) {
                    strProdName = strProdName.substring(0, 13);
                }
                String strQty = jsonArrayProduct.getJSONObject(i).getString("Quantity");
                if (strQty.length() > 5) {
                    strQty = strQty.substring(0, 5);
                }
                String strPrice = jsonArrayProduct.getJSONObject(i).getString("Rate");
                if (strPrice.length() > 7) {
                    strPrice = strPrice.substring(0, 7);
                }

                String strAmt = jsonArrayProduct.getJSONObject(i).getString("Row_Total");
                if (strAmt.length() > 7) {
                    strAmt = strAmt.substring(0, 7);
                }
                table.addCell(new Phrase(strProdName,fontValue));
                table.addCell(new Phrase(strQty,fontValue));
                table.addCell(new Phrase(strPrice,fontValue));
                table.addCell(new Phrase(strAmt,fontValue));
                // The receipt total is rebuilt from the reply, not taken from the screen: line
                // totals, minus the discount, plus taxes, delivery and rounding. For example,
                // lines of 50 + 30, a flat discount of 5, tax of 7.5 and rounding of -0.5 give 82.
                ftlTotalAmt = ftlTotalAmt+ Float.valueOf(jsonArrayProduct.getJSONObject(i).getString("Row_Total"));
            }

            table.setWidthPercentage(100);
            document.add(table);
            document.add(new Chunk(ls));

            //---------------------------Total Details------------------------------------
            JSONArray jsonArrayTax = jsonObjectMain.getJSONArray("LiabilityList");
            // Joins the names of the non-flat taxes with "/". Flat-amount taxes are listed as rows
            // of their own further down.
            String strTaxName = "";
            for(int i=0;i<jsonArrayTax.length();i++){
                if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT")){
                    strTaxName = strTaxName+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName");
                    strTaxName = strTaxName+"/";
                }
            }

            PdfPTable table1 = new PdfPTable(new float[]{9,2});
            table1.getDefaultCell().setBorder(0);
            table1.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            // When at least one non-flat tax exists, the trailing slash is dropped and the label
            // reads, for example, "Sub Total (Including A/B)". The amount is the plain sum of line
            // totals.
            if(strTaxName != ""){
                String strTaxName1 = "Sub Total (Including "+strTaxName.substring(0, strTaxName.length() - 1)+")";

                table1.addCell(new Phrase(strTaxName1,fontValue));
                table1.addCell(new Phrase(""+ftlTotalAmt,fontValue));
            }else {
                table1.addCell(new Phrase("Sub Total :",fontValue));
                table1.addCell(new Phrase(""+ftlTotalAmt,fontValue));
            }
            // PERC prints the rate and subtracts Invoice_Discount as the money amount. Any other
            // type prints Discount_Value and subtracts it as money.
            if((jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") != null ? jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") : "").equals("PERC")) {
                table1.addCell(new Phrase("Discount :"+jsonArrayOutlet.getJSONObject(0).getString("Discount_Value")+" %",fontValue));
                table1.addCell(new Phrase(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount"),fontValue));
                if(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount").toString() != ""){
                    ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount"));
                }
            }else {
                table1.addCell(new Phrase("Discount :",fontValue));
                table1.addCell(new Phrase(jsonArrayOutlet.getJSONObject(0).getString("Discount_Value"),fontValue));
                ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Discount_Value"));
            }
            // Each TaxDetailList row is printed and added to the total. The do-while runs only
            // after the length check, so it behaves like a for loop over the list.
            JSONArray TaxDetailListArray = jsonObjectMain.getJSONArray("TaxDetailList");
            if(TaxDetailListArray.length() > 0){
                int i=0;
                do{
                    table1.addCell(new Phrase(TaxDetailListArray.getJSONObject(i).getString("Tax_Name"),fontValue));
                    table1.addCell(new Phrase(TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax"),fontValue));
                    ftlTotalAmt = ftlTotalAmt + Float.valueOf(TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax"));
                    i++;
                }while(TaxDetailListArray.length() > i);
            }

            // Flat-amount liabilities are shown with their levy value and are also added to the
            // total.
            if(jsonArrayTax.length() > 0){
                for(int i=0;i<jsonArrayTax.length();i++){
                    if( jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ){
                        table1.addCell(new Phrase(jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" @ "+jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value"),fontValue));
                        table1.addCell(new Phrase(jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"),fontValue));
                        ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"));
                    }
                }
            }
            table1.addCell(new Phrase("Delivery Charges :",fontValue));
            table1.addCell(new Phrase(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge"),fontValue));
            // The delivery charge is shown and added to the total. Sendinvoice sends it as 0.
            if(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge").toString() != ""){
                ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge"));
            }

            table1.addCell(new Phrase("Rounding Off :",fontValue));
            table1.addCell(new Phrase(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt"),fontValue));
            // Rounding_Net_Amt is the value sent with the invoice, so a negative rounding lowers
            // the printed total.
            if(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt").toString() != ""){
                ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt"));
            }

            table1.addCell(new Phrase("Total Amount :",fontValue));
            table1.addCell(new Phrase(""+ftlTotalAmt,fontValue));

            table1.setWidthPercentage(100);
            document.add(table1);

            //---------------------------Tax Details------------------------------------

            PdfPTable table2 = new PdfPTable(new float[]{5,5});
            table2.getDefaultCell().setBorder(0);
            table2.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            // Each non-flat tax adds two rows in two equal columns: first its name with a % sign
            // and a "collected" caption, then its rate and amount.
            for(int i=0;i<jsonArrayTax.length();i++){
                if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ) {
                    table2.addCell(new Phrase(jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+"%",fontValue));
                    table2.addCell(new Phrase("Total "+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" collected",fontValue));


                    table2.addCell(new Phrase(jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"%",fontValue));
                    table2.addCell(new Phrase("" + jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"),fontValue));
                }
            }

            // This separator is added to the document now, but table2, with the tax and customer
            // rows, is added later, so the dotted line appears above both.
            document.add(new Chunk(ls));
            //---------------------------Customer Details------------------------------------

            table2.addCell(new Phrase("Customer Name : ",fontValue));
            // A JSON null reads back as the text "null", which is shown as blank. The same check
            // is applied to each customer field.
            table2.addCell(new Phrase(jsonArrayOutlet.getJSONObject(0).getString("Customer_Name").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Name"),fontValue));
            table2.addCell(new Phrase("Customer No   : ",fontValue));
            table2.addCell(new Phrase(jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number"),fontValue));
            table2.addCell(new Phrase("Customer VAT No : ",fontValue));
            table2.addCell(new Phrase(jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number"),fontValue));
            table2.addCell(new Phrase("Customer Address : ",fontValue));
            table2.addCell(new Phrase(jsonArrayOutlet.getJSONObject(0).getString("Customer_Address").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Address"),fontValue));

            JSONArray PaymentTypeList = jsonObjectMain.getJSONArray("PaymentTypeList");
            // Payment types are paired with their amounts in the same two-column table as the
            // customer details.
            if(PaymentTypeList.length() > 0){
                int i=0;
                do{
                    table2.addCell(new Phrase(PaymentTypeList.getJSONObject(i).getString("Payment_Type"),fontValue));
                    table2.addCell(new Phrase(PaymentTypeList.getJSONObject(i).getString("Payment_Amount"),fontValue));
                    i++;
                }while(PaymentTypeList.length() > i);
            }

            table2.setWidthPercentage(100);
            document.add(table2);

            name = new Chunk("***  Thanks for your visit  ***", fontValueold);
            elementName = new Paragraph(name);
            elementName.setAlignment(Element.ALIGN_CENTER);
            document.add(elementName);

            L.l("document.getPageSi : " + document.getPageSize());
            L.l("pagesize.getHei : " + pagesize.getHeight());
            L.l("pagesize.table : " + table.getTotalHeight());
            L.l("pagesize.table1 : " + table1.getTotalHeight());
            L.l("pagesize.table2 : " + table2.getTotalHeight());
            // close finishes the PDF. Nothing added after this point would appear in the file.
            document.close();

        } catch (DocumentException docEx) {
            // Both catch blocks return after the toast, so the file is not opened when generation
            // fails.
            docEx.printStackTrace();
            L.t(this,"PDF File Generation Failed.");
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            L.t(this,"PDF File Generation Failed.");
            return;
        }
        // The toast and the open call run only when generation succeeded, since the catch blocks
        // return.
        L.t(this,"PDF File Generated Successfully.");
        try{
            // FileUtils opens the finished file; an IOException from that step is only printed,
            // after the success toast has already been shown.
            FileUtils.openPdfFile(this,pdfFileName);
        }catch (IOException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Prints the receipt line by line through PrinterController, the printer behind the
     * serial-port choice. It opens the controller, chooses the paper code, writes the sections,
     * feeds five lines and reloads the cart. A failed open only shows a toast, and the print calls
     * still run.
     */
    private void printThermal(JSONObject jsonObjectMain) {
        int batteryLevel = 0;
        BatteryManager mBatteryManager = (BatteryManager) this.getSystemService(Context.BATTERY_SERVICE);
        // Battery capacity in percent. Below 30 the success toast is not shown, but printing still
        // goes ahead.
        batteryLevel = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        Log.e("", "battery "+batteryLevel);

        // The return code is stored in the flag field, and only 0 counts as connected.
        if ((flag = mPrinterController.PrinterController_Open()) == 0) {
            if(batteryLevel >= 30) {
                Toast.makeText(this, "connect_Success", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "connect_Failure" , Toast.LENGTH_SHORT).show();
        }

        Integer pageCode = 0;
        // The same paper-code rule as createPdf gives 58 or 88, but each pair of pageCode branches
        // below writes identical text, so the output is the same on both widths.
        if(posDeviceDtlModel == null || posDeviceDtlModel.getPaper_Code().equals("") || posDeviceDtlModel.getPaper_Code() == null || Integer.parseInt(posDeviceDtlModel.getPaper_Code()) == 58)
        {
            pageCode = 58;
        }
        else if(Integer.parseInt(posDeviceDtlModel.getPaper_Code()) == 88)
        {
            pageCode = 88;
        }
        // language code page 0
        mPrinterController.PrinterController_PrinterLanguage(0);
        mPrinterController.PrinterController_Take_The_Paper(1);
        String strProdName = "Desc";
        String strQty = "Qty";
        String strPrice = "Price";
        String strAmt = "Amt";
        try {
            //---------------------------Outlet Details------------------------------------

            JSONArray jsonArrayOutlet = jsonObjectMain.getJSONArray("OutletProductList");

            // The header lines are centered, and the alignment switches to left before the invoice
            // details.
            mPrinterController.PrinterController_Set_Center();

            mPrinterController.PrinterController_Print(jsonArrayOutlet.getJSONObject(0).getString("Outlet_Name").getBytes());
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Print(jsonArrayOutlet.getJSONObject(0).getString("OutletAddress").getBytes());
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Print(("Tel. "+jsonArrayOutlet.getJSONObject(0).getString("Outlet_Telephone")).getBytes());
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Print("        Tax Invoice ".getBytes());

            // Left alignment stays in effect for everything up to the closing line, which switches
            // back to center.
            mPrinterController.PrinterController_Set_Left();
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Print(("Invoice No.  : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Number")).getBytes());
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Print(("Invoice Date : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Date")).getBytes());
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Print(("Invoice Time : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Time")).getBytes());


            JSONArray jsonArrayRegistration = jsonObjectMain.getJSONArray("RegistrationList");

            // Each registration gets a line feed before it, so the entries follow the invoice time
            // on separate lines.
            for(int i=0;i<jsonArrayRegistration.length();i++){
                mPrinterController.PrinterController_Linefeed();
                mPrinterController.PrinterController_Print((jsonArrayRegistration.getJSONObject(i).getString("Registration_Name")+"    " +": "+jsonArrayRegistration.getJSONObject(i).getString("Registration_Number")).getBytes());
            }

            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Print(("User         : "+jsonArrayOutlet.getJSONObject(0).getString("WaiterName")).getBytes());
            mPrinterController.PrinterController_Linefeed();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print("--------------------------------".getBytes());
            }else {
                mPrinterController.PrinterController_Print("--------------------------------".getBytes());
            }
            mPrinterController.PrinterController_Linefeed();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print("Desc     Qty   Price   Amt".getBytes());
            }else {
                mPrinterController.PrinterController_Print("Desc     Qty   Price   Amt".getBytes());
            }


            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Print("--------------------------------".getBytes());

            //--------------------------- Product Details------------------------------------
            JSONArray jsonArrayProduct = jsonObjectMain.getJSONArray("OutletProductList");

            Float ftlTotalAmt = 0.0F;
            // Columns are padded or cut to fixed widths: name 8, quantity 5, price 7 and amount 7.
            // spaces(n) returns n + 1 spaces, so "Tea" becomes "Tea" followed by six spaces, nine
            // characters in all.
            for (int i = 0; i < jsonArrayProduct.length(); i++) {
                strProdName = jsonArrayProduct.getJSONObject(i).getString("Product_Name");
                if (strProdName.length() > 8) {
                    strProdName = strProdName.substring(0, 8);
                } else {
                    strProdName = strProdName + spaces(8 - strProdName.length());
                }
                strQty = jsonArrayProduct.getJSONObject(i).getString("Quantity");
                if (strQty.length() > 5) {
                    strQty = strQty.substring(0, 5);
                } else {
                    strQty = strQty + spaces(5 - strQty.length());
                }
                strPrice = jsonArrayProduct.getJSONObject(i).getString("Rate");
                if (strPrice.length() > 7) {
                    strPrice = strPrice.substring(0, 7);
                } else {
                    strPrice = strPrice + spaces(7 - strPrice.length());
                }

                strAmt = jsonArrayProduct.getJSONObject(i).getString("Row_Total");
                if (strAmt.length() > 7) {
                    strAmt = strAmt.substring(0, 7);
                } else {
                    strAmt = strAmt + spaces(7 - strAmt.length());
                }
                // Each product row is sent as one byte string, with single spaces between the
                // padded columns.
                mPrinterController.PrinterController_Print((strProdName+" "+strQty+" "+strPrice+" "+strAmt).getBytes());
                ftlTotalAmt = ftlTotalAmt+ Float.valueOf(jsonArrayProduct.getJSONObject(i).getString("Row_Total"));
            }
            mPrinterController.PrinterController_Linefeed();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print("--------------------------------".getBytes());
            }else {
                mPrinterController.PrinterController_Print("--------------------------------".getBytes());
            }


            //---------------------------Total Details------------------------------------
            JSONArray jsonArrayTax = jsonObjectMain.getJSONArray("LiabilityList");
            String strTaxName = "";
            for(int i=0;i<jsonArrayTax.length();i++){
                if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT")){
                    strTaxName = strTaxName+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName");
                    strTaxName = strTaxName+"/";
                }
            }

            // Same label rule as the PDF: the non-flat tax names joined by "/" without the last
            // slash, or a plain "Sub Total" when there are none.
            if(strTaxName != ""){

                strTaxName = strTaxName.substring(0, strTaxName.length() - 1);
                mPrinterController.PrinterController_Linefeed();
                if(pageCode == 58){
                    mPrinterController.PrinterController_Print(("Sub Total (Including "+strTaxName+")    "+ftlTotalAmt).getBytes());
                }else {
                    mPrinterController.PrinterController_Print(("Sub Total (Including "+strTaxName+")    "+ftlTotalAmt).getBytes());
                }

            }else {
                mPrinterController.PrinterController_Linefeed();
                String strSubtotal = "Sub Total "+strTaxName+"     "+ftlTotalAmt;
                if(pageCode == 58){
                    mPrinterController.PrinterController_Print(strSubtotal.getBytes());
                }else {
                    mPrinterController.PrinterController_Print(strSubtotal.getBytes());
                }
            }
            // As in the PDF, PERC subtracts Invoice_Discount and any other type subtracts
            // Discount_Value.
            if((jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") != null ? jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") : "").equals("PERC")) {

                mPrinterController.PrinterController_Linefeed();
                mPrinterController.PrinterController_Print(("Discount         :   "+jsonArrayOutlet.getJSONObject(0).getString("Discount_Value")+" %   "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount")).getBytes());
                if(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount").toString() != ""){
                    ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount"));
                }
            }else {

                mPrinterController.PrinterController_Linefeed();
                mPrinterController.PrinterController_Print(("Discount         :   "+jsonArrayOutlet.getJSONObject(0).getString("Discount_Value")).getBytes());

                ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Discount_Value"));
            }

            // Tax detail rows are printed and added to the running total in list order.
            JSONArray TaxDetailListArray = jsonObjectMain.getJSONArray("TaxDetailList");
            if(TaxDetailListArray.length() > 0){
                int i=0;
                do{
                    mPrinterController.PrinterController_Linefeed();
                    if(pageCode == 58){
                        mPrinterController.PrinterController_Print((TaxDetailListArray.getJSONObject(i).getString("Tax_Name")+"  "+TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax")).getBytes());
                    }else {
                        mPrinterController.PrinterController_Print((TaxDetailListArray.getJSONObject(i).getString("Tax_Name")+"  "+TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax")).getBytes());
                    }

                    ftlTotalAmt = ftlTotalAmt + Float.valueOf(TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax"));
                    i++;
                }while(TaxDetailListArray.length() > i);
            }

            if(jsonArrayTax.length() > 0){
                for(int i=0;i<jsonArrayTax.length();i++){
                    if( jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ){

                        mPrinterController.PrinterController_Linefeed();
                        if(pageCode == 58){
                            mPrinterController.PrinterController_Print((jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" @ "+jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"  "+jsonArrayTax.getJSONObject(i).getString("Calculated_Tax")).getBytes());
                        }else {
                            mPrinterController.PrinterController_Print((jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" @ "+jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"  "+jsonArrayTax.getJSONObject(i).getString("Calculated_Tax")).getBytes());
                        }

                        ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"));
                    }
                }
            }
            mPrinterController.PrinterController_Linefeed();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print(("Delivery Charges :   "+jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge")).getBytes());
            }else {
                mPrinterController.PrinterController_Print(("Delivery Charges :   "+jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge")).getBytes());
            }

            // The delivery charge is added to the total after being printed, as in the other
            // outputs.
            if(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge").toString() != ""){
                ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge"));
            }
            mPrinterController.PrinterController_Linefeed();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print(("Rounding Off     :   "+jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt")).getBytes());
            }else {
                mPrinterController.PrinterController_Print(("Rounding Off     :   "+jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt")).getBytes());
            }

            if(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt").toString() != ""){
                ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt"));
            }
            // The printed total is the running sum built above, not the payable shown on screen.
            mPrinterController.PrinterController_Linefeed();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print(("Total Amount     :   "+ftlTotalAmt).getBytes());
            }else {
                mPrinterController.PrinterController_Print(("Total Amount     :   "+ftlTotalAmt).getBytes());
            }


            //---------------------------Tax Details------------------------------------
            for(int i=0;i<jsonArrayTax.length();i++){
                // Each non-flat tax prints two lines: a caption line, then its rate and collected
                // amount.
                if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ) {
                    mPrinterController.PrinterController_Linefeed();
                    if(pageCode == 58){
                        mPrinterController.PrinterController_Print((jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+"%    Total "+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" collected").getBytes());
                    }else {
                        mPrinterController.PrinterController_Print((jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+"%    Total "+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" collected").getBytes());
                    }

                    mPrinterController.PrinterController_Linefeed();
                    if(pageCode == 58){
                        mPrinterController.PrinterController_Print((jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"%  " + jsonArrayTax.getJSONObject(i).getString("Calculated_Tax")).getBytes());
                    }else {
                        mPrinterController.PrinterController_Print((jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"%  " + jsonArrayTax.getJSONObject(i).getString("Calculated_Tax")).getBytes());
                    }
                }
            }

            //---------------------------Customer Details------------------------------------

            mPrinterController.PrinterController_Linefeed();
            // Customer fields print blank when the reply holds JSON null, which reads back as
            // "null".
            if(pageCode == 58){
                mPrinterController.PrinterController_Print(("Customer Name    :   "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_Name").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Name"))).getBytes());
            }else {
                mPrinterController.PrinterController_Print(("Customer Name    :   "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_Name").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Name"))).getBytes());
            }

            mPrinterController.PrinterController_Linefeed();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print(("Customer No      :   "+(jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number"))).getBytes());
            }else {
                mPrinterController.PrinterController_Print(("Customer No      :   "+(jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number"))).getBytes());
            }

            mPrinterController.PrinterController_Linefeed();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print(("Customer VAT No  :   "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number"))).getBytes());
            }else {
                mPrinterController.PrinterController_Print(("Customer VAT No  :   "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number"))).getBytes());
            }

            mPrinterController.PrinterController_Linefeed();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print(("Customer Address :   "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_Address").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Address"))).getBytes());
            }else {
                mPrinterController.PrinterController_Print(("Customer Address :   "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_Address").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Address"))).getBytes());
            }

            JSONArray PaymentTypeList = jsonObjectMain.getJSONArray("PaymentTypeList");

            // One line per payment type with its amount. An empty list prints nothing.
            if(PaymentTypeList.length() > 0){
                int i=0;
                do{
                    mPrinterController.PrinterController_Linefeed();
                    if(pageCode == 58){
                        mPrinterController.PrinterController_Print((PaymentTypeList.getJSONObject(i).getString("Payment_Type")+"  "+PaymentTypeList.getJSONObject(i).getString("Payment_Amount")).getBytes());
                    }else {
                        mPrinterController.PrinterController_Print((PaymentTypeList.getJSONObject(i).getString("Payment_Type")+"  "+PaymentTypeList.getJSONObject(i).getString("Payment_Amount")).getBytes());
                    }

                    i++;
                }while(PaymentTypeList.length() > i);
            }
            // The closing line is centered, followed by a dashed rule and five feeds.
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Set_Center();
            if(pageCode == 58){
                mPrinterController.PrinterController_Print(" *** Thanks for your visit *** ".getBytes());
                mPrinterController.PrinterController_Print("--------------------------------".getBytes());
            }else {
                mPrinterController.PrinterController_Print(" *** Thanks for your visit *** ".getBytes());
                mPrinterController.PrinterController_Print("--------------------------------".getBytes());
            }
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Linefeed();
            mPrinterController.PrinterController_Linefeed();


            // The cut runs only when mCut is set; otherwise only the five line feeds advance the
            // paper.
            if (mCut) {
                cut();
            }
            // Reloading after printing refreshes the screen for the order reference that
            // sendInvoiceData has already cleared.
            getCartList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the receipt as text through the shared HsUsbPrintDriver. Each line ends with LF then
     * CR, and the receipt finishes with extra feeds, a drawer call and a paper cut before the cart
     * reloads. Unlike the other printers, it takes the paper type from preferences.
     */
    private void printUsb(JSONObject jsonObjectMain) {
        // The driver is a shared singleton; Begin and SetDefaultSetting are called before the
        // first write.
        HsUsbPrintDriver mUsbPrintDriver = HsUsbPrintDriver.getInstance();
        mUsbPrintDriver.Begin();
        mUsbPrintDriver.SetDefaultSetting();
        byte alignMode = 1;

        mUsbPrintDriver.SetAlignMode(alignMode);
        Integer pageCode = 0;
        int paperCode = prefManager.getPaperType();
        // Any non-zero paper type makes pageCode 58, so the 88 branch is not taken, and zero
        // leaves pageCode at 0. The layout is the same either way, because the paired branches
        // write identical text.
        if((paperCode != 0) || (paperCode != 0 && paperCode == 58))
        {
            pageCode = 58;
        }
        else if(paperCode == 88)
        {
            pageCode = 88;
        }

        try {
            //---------------------------Outlet Details------------------------------------

            JSONArray jsonArrayOutlet = jsonObjectMain.getJSONArray("OutletProductList");

            mUsbPrintDriver.USB_Write(jsonArrayOutlet.getJSONObject(0).getString("Outlet_Name"));
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.USB_Write(jsonArrayOutlet.getJSONObject(0).getString("OutletAddress"));
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.USB_Write("Tel. "+jsonArrayOutlet.getJSONObject(0).getString("Outlet_Telephone"));
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.USB_Write("        Tax Invoice ");
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();


            // Body lines use align mode 0. The header above and the closing line use mode 1.
            alignMode = 0;
            mUsbPrintDriver.SetAlignMode(alignMode);
            mUsbPrintDriver.USB_Write("Invoice No.  : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Number"));
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.USB_Write("Invoice Date : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Date"));
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.USB_Write("Invoice Time : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Time"));
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();


            JSONArray jsonArrayRegistration = jsonObjectMain.getJSONArray("RegistrationList");

            // Each registration line is written first and followed by LF and CR.
            for(int i=0;i<jsonArrayRegistration.length();i++){
                mUsbPrintDriver.USB_Write(jsonArrayRegistration.getJSONObject(i).getString("Registration_Name")+"    " +": "+jsonArrayRegistration.getJSONObject(i).getString("Registration_Number"));
                mUsbPrintDriver.LF();
                mUsbPrintDriver.CR();
            }

            mUsbPrintDriver.USB_Write("User         : "+jsonArrayOutlet.getJSONObject(0).getString("WaiterName"));
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write("-----------------------------------------");
            }else {
                mUsbPrintDriver.USB_Write("-----------------------------------------");
            }
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write("Description   Qty   Price  Amt ");
            }else {
                mUsbPrintDriver.USB_Write("Description   Qty   Price  Amt ");
            }


            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.USB_Write("-----------------------------------------");

            //--------------------------- Product Details------------------------------------
            JSONArray jsonArrayProduct = jsonObjectMain.getJSONArray("OutletProductList");

            Float ftlTotalAmt = 0.0F;
            String strProdName = "";
            String strQty = "";
            String strPrice = "";
            String strAmt = "";
            // Name 13, quantity 5, and price and amount 7 characters each. Because spaces pads one
            // past the gap, short values end up one character wider than these widths.
            for (int i = 0; i < jsonArrayProduct.length(); i++) {
                strProdName = jsonArrayProduct.getJSONObject(i).getString("Product_Name");
                if (strProdName.length() > 13) {
                    strProdName = strProdName.substring(0, 13);
                } else {
                    strProdName = strProdName + spaces(13 - strProdName.length());
                }
                strQty = jsonArrayProduct.getJSONObject(i).getString("Quantity");
                if (strQty.length() > 5) {
                    strQty = strQty.substring(0, 5);
                } else {
                    strQty = strQty + spaces(5 - strQty.length());
                }
                strPrice = jsonArrayProduct.getJSONObject(i).getString("Rate");
                if (strPrice.length() > 7) {
                    strPrice = strPrice.substring(0, 7);
                } else {
                    strPrice = strPrice + spaces(7 - strPrice.length());
                }

                strAmt = jsonArrayProduct.getJSONObject(i).getString("Row_Total");
                if (strAmt.length() > 7) {
                    strAmt = strAmt.substring(0, 7);
                } else {
                    strAmt = strAmt + spaces(7 - strAmt.length());
                }
                if(pageCode == 58){
                    mUsbPrintDriver.LF();
                    mUsbPrintDriver.CR();
                    mUsbPrintDriver.USB_Write(""+strProdName+" "+strQty+" "+strPrice+" "+strAmt+"");
                }else {
                    mUsbPrintDriver.LF();
                    mUsbPrintDriver.CR();
                    mUsbPrintDriver.USB_Write(""+strProdName+" "+strQty+" "+strPrice+" "+strAmt+"");
                }
                ftlTotalAmt = ftlTotalAmt+ Float.valueOf(jsonArrayProduct.getJSONObject(i).getString("Row_Total"));
            }
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write("-----------------------------------------");
            }else {
                mUsbPrintDriver.USB_Write("-----------------------------------------");
            }
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();


            //---------------------------Total Details------------------------------------
            JSONArray jsonArrayTax = jsonObjectMain.getJSONArray("LiabilityList");
            String strTaxNameLable = "";
            for(int i=0;i<jsonArrayTax.length();i++){
                if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT")){
                    strTaxNameLable = strTaxNameLable+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName");
                    strTaxNameLable = strTaxNameLable+"/";
                }
            }

            // As in the other outputs, this check is true only after a non-flat tax name has been
            // appended.
            if(strTaxNameLable != ""){
                strTaxNameLable = strTaxNameLable.substring(0, strTaxNameLable.length() - 1);
                mUsbPrintDriver.LF();
                mUsbPrintDriver.CR();
                String strSubtotal = "Sub Total (Including  "+strTaxNameLable+")    "+ftlTotalAmt;
                if(pageCode == 58){
                    mUsbPrintDriver.USB_Write(strSubtotal);
                }else {
                    mUsbPrintDriver.USB_Write(strSubtotal);
                }

            }else {
                mUsbPrintDriver.LF();
                mUsbPrintDriver.CR();
                String strSubtotal = "Sub Total "+strTaxNameLable+"     "+ftlTotalAmt;
                if(pageCode == 58){
                    mUsbPrintDriver.USB_Write(strSubtotal);
                }else {
                    mUsbPrintDriver.USB_Write(strSubtotal);
                }
            }
            // PERC subtracts Invoice_Discount; any other discount type subtracts Discount_Value as
            // money.
            if((jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") != null ? jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") : "").equals("PERC")) {

                mUsbPrintDriver.LF();
                mUsbPrintDriver.CR();
                String strSubtotal = "Discount : "+jsonArrayOutlet.getJSONObject(0).getString("Discount_Value")+" %   "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount");
                if(pageCode == 58){
                    mUsbPrintDriver.USB_Write(strSubtotal);
                }else {
                    mUsbPrintDriver.USB_Write(strSubtotal);
                }

                if(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount").toString() != ""){
                    ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount"));
                }
            }else {

                mUsbPrintDriver.LF();
                mUsbPrintDriver.CR();
                String strSubtotal = "Discount : "+jsonArrayOutlet.getJSONObject(0).getString("Discount_Value");
                if(pageCode == 58){
                    mUsbPrintDriver.USB_Write(strSubtotal);
                }else {
                    mUsbPrintDriver.USB_Write(strSubtotal);
                }
                ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Discount_Value"));
            }

            // Tax detail rows are each printed and added to the running total.
            JSONArray TaxDetailListArray = jsonObjectMain.getJSONArray("TaxDetailList");
            if(TaxDetailListArray.length() > 0){
                int i=0;
                do{
                    mUsbPrintDriver.LF();
                    mUsbPrintDriver.CR();
                    String strSubtotal = ""+TaxDetailListArray.getJSONObject(i).getString("Tax_Name")+"  "+TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax");
                    if(pageCode == 58){
                        mUsbPrintDriver.USB_Write(strSubtotal);
                    }else {
                        mUsbPrintDriver.USB_Write(strSubtotal);
                    }

                    ftlTotalAmt = ftlTotalAmt + Float.valueOf(TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax"));
                    i++;
                }while(TaxDetailListArray.length() > i);
            }

            if(jsonArrayTax.length() > 0){
                for(int i=0;i<jsonArrayTax.length();i++){
                    if( jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ){

                        mUsbPrintDriver.LF();
                        mUsbPrintDriver.CR();
                        String strSubtotal = jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" @ "+jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"  "+jsonArrayTax.getJSONObject(i).getString("Calculated_Tax");
                        if(pageCode == 58){
                            mUsbPrintDriver.USB_Write(strSubtotal);
                        }else {
                            mUsbPrintDriver.USB_Write(strSubtotal);
                        }

                        ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"));
                    }
                }
            }
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            String strSubtotal = "Delivery Charges :   "+jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge");
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write(strSubtotal);
            }else {
                mUsbPrintDriver.USB_Write(strSubtotal);
            }


            // The delivery charge is added to the running total here.
            if(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge").toString() != ""){
                ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge"));
            }
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            strSubtotal = "Rounding Off :   "+jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt");
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write(strSubtotal);
            }else {
                mUsbPrintDriver.USB_Write(strSubtotal);
            }


            // The rounding sent with the invoice is added here, so a negative value lowers the
            // printed total.
            if(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt").toString() != ""){
                ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt"));
            }
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            strSubtotal = "Total Amount :   "+ftlTotalAmt;
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write(strSubtotal);
            }else {
                mUsbPrintDriver.USB_Write(strSubtotal);
            }



            //---------------------------Tax Details------------------------------------
            for(int i=0;i<jsonArrayTax.length();i++){
                // Each non-flat tax prints a caption line and then a line with its rate and
                // amount.
                if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ) {
                    mUsbPrintDriver.LF();
                    mUsbPrintDriver.CR();
                    strSubtotal = jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+"%    Total "+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" collected";
                    if(pageCode == 58){
                        mUsbPrintDriver.USB_Write(strSubtotal);
                    }else {
                        mUsbPrintDriver.USB_Write(strSubtotal);
                    }


                    mUsbPrintDriver.LF();
                    mUsbPrintDriver.CR();
                    strSubtotal = jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"%  " + jsonArrayTax.getJSONObject(i).getString("Calculated_Tax");
                    if(pageCode == 58){
                        mUsbPrintDriver.USB_Write(strSubtotal);
                    }else {
                        mUsbPrintDriver.USB_Write(strSubtotal);
                    }

                }
            }

            //---------------------------Customer Details------------------------------------

            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            strSubtotal = "Customer Name : "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_Name").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Name"));
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write(strSubtotal);
            }else {
                mUsbPrintDriver.USB_Write(strSubtotal);
            }

            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            strSubtotal = "Customer No   : "+(jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number"));
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write(strSubtotal);
            }else {
                mUsbPrintDriver.USB_Write(strSubtotal);
            }

            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            strSubtotal = "Customer VAT No: "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number"));
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write(strSubtotal);
            }else {
                mUsbPrintDriver.USB_Write(strSubtotal);
            }

            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            // This line shows the address unless the reply holds JSON null, which reads back as
            // "null".
            strSubtotal = "Customer Address  : "+(!jsonArrayOutlet.getJSONObject(0).getString("Customer_Address").equals("null") ? jsonArrayOutlet.getJSONObject(0).getString("Customer_Address") : "");
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write(strSubtotal);
            }else {
                mUsbPrintDriver.USB_Write(strSubtotal);
            }

            JSONArray PaymentTypeList = jsonObjectMain.getJSONArray("PaymentTypeList");

            if(PaymentTypeList.length() > 0){
                int i=0;
                do{
                    mUsbPrintDriver.LF();
                    mUsbPrintDriver.CR();
                    strSubtotal = PaymentTypeList.getJSONObject(i).getString("Payment_Type")+"  "+PaymentTypeList.getJSONObject(i).getString("Payment_Amount");
                    if(pageCode == 58){
                        mUsbPrintDriver.USB_Write(strSubtotal);
                    }else {
                        mUsbPrintDriver.USB_Write(strSubtotal);
                    }

                    i++;
                }while(PaymentTypeList.length() > i);
            }
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            // The closing line returns to align mode 1, matching the header.
            alignMode = 1;
            mUsbPrintDriver.SetAlignMode(alignMode);
            if(pageCode == 58){
                mUsbPrintDriver.USB_Write("*** Thanks for your visit ***");
            }else {
                mUsbPrintDriver.USB_Write("*** Thanks for your visit ***");
            }


            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            mUsbPrintDriver.LF();
            mUsbPrintDriver.CR();
            // Eight more LF/CR pairs come before this point. The drawer is opened first and the
            // paper cut after it, the reverse of the Bluetooth order.
            mUsbPrintDriver.OpenDrawer((byte) 0, (byte) 5, (byte) 0);
            mUsbPrintDriver.CutPaper();
            // The cart reloads only when no JSONException was thrown; a missing key skips the
            // drawer, the cut and the reload.
            getCartList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the same text receipt as printUsb through HsBluetoothPrintDriver, taking the paper
     * code from the device record as createPdf does. It ends with four LF/CR pairs, cuts before
     * opening the drawer, and reloads the cart.
     */
    private void printBlueTooth(JSONObject jsonObjectMain) {
        HsBluetoothPrintDriver mBtPrintDriver = HsBluetoothPrintDriver.getInstance();

        mBtPrintDriver.Begin();
        mBtPrintDriver.SetDefaultSetting();
        byte alignMode = 1;
        mBtPrintDriver.SetAlignMode(alignMode);
        int pageCode = 0;
        // No device record, an empty code or 58 gives 58, and 88 gives 88. The paired branches
        // below write the same text anyway.
        if(posDeviceDtlModel == null || posDeviceDtlModel.getPaper_Code().equals("") || posDeviceDtlModel.getPaper_Code() == null || Integer.parseInt(posDeviceDtlModel.getPaper_Code()) == 58)
        {
            pageCode = 58;
        }
        else if(Integer.parseInt(posDeviceDtlModel.getPaper_Code()) == 88)
        {
            pageCode = 88;
        }

        try {
            //---------------------------Outlet Details------------------------------------

            JSONArray jsonArrayOutlet = jsonObjectMain.getJSONArray("OutletProductList");

            // The header is written with align mode 1, set just above, and the switch to 0 comes
            // before the invoice details.
            mBtPrintDriver.BT_Write(jsonArrayOutlet.getJSONObject(0).getString("Outlet_Name"));
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            mBtPrintDriver.BT_Write(jsonArrayOutlet.getJSONObject(0).getString("OutletAddress"));
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            mBtPrintDriver.BT_Write("Tel. "+jsonArrayOutlet.getJSONObject(0).getString("Outlet_Telephone"));
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            mBtPrintDriver.BT_Write("        Tax Invoice ");
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();


            alignMode = 0;
            mBtPrintDriver.SetAlignMode(alignMode);
            mBtPrintDriver.BT_Write("Invoice No.  : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Number"));
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            mBtPrintDriver.BT_Write("Invoice Date : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Date"));
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            mBtPrintDriver.BT_Write("Invoice Time : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Time"));
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();


            JSONArray jsonArrayRegistration = jsonObjectMain.getJSONArray("RegistrationList");

            for(int i=0;i<jsonArrayRegistration.length();i++){
                mBtPrintDriver.BT_Write(jsonArrayRegistration.getJSONObject(i).getString("Registration_Name")+"    " +": "+jsonArrayRegistration.getJSONObject(i).getString("Registration_Number"));
                mBtPrintDriver.LF();
                mBtPrintDriver.CR();
            }
            mBtPrintDriver.BT_Write("User         : "+jsonArrayOutlet.getJSONObject(0).getString("WaiterName"));
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            if(pageCode == 58){
                mBtPrintDriver.BT_Write("-----------------------------------------");
            }else {
                mBtPrintDriver.BT_Write("-----------------------------------------");
            }
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            if(pageCode == 58){
                mBtPrintDriver.BT_Write("Description   Qty   Price  Amt ");
            }else {
                mBtPrintDriver.BT_Write("Description   Qty   Price  Amt ");
            }

            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            mBtPrintDriver.BT_Write("-----------------------------------------");

            //--------------------------- Product Details------------------------------------
            JSONArray jsonArrayProduct = jsonObjectMain.getJSONArray("OutletProductList");

            Float ftlTotalAmt = 0.0F;
            String strProdName = "";
            String strQty = "";
            String strPrice = "";
            String strAmt = "";
            // Same column widths as printUsb: name 13, quantity 5, price 7 and amount 7, each
            // padded one past the gap.
            for (int i = 0; i < jsonArrayProduct.length(); i++) {
                strProdName = jsonArrayProduct.getJSONObject(i).getString("Product_Name");
                if (strProdName.length() > 13) {
                    strProdName = strProdName.substring(0, 13);
                } else {
                    strProdName = strProdName + spaces(13 - strProdName.length());
                }
                strQty = jsonArrayProduct.getJSONObject(i).getString("Quantity");
                if (strQty.length() > 5) {
                    strQty = strQty.substring(0, 5);
                } else {
                    strQty = strQty + spaces(5 - strQty.length());
                }
                strPrice = jsonArrayProduct.getJSONObject(i).getString("Rate");
                if (strPrice.length() > 7) {
                    strPrice = strPrice.substring(0, 7);
                } else {
                    strPrice = strPrice + spaces(7 - strPrice.length());
                }

                strAmt = jsonArrayProduct.getJSONObject(i).getString("Row_Total");
                if (strAmt.length() > 7) {
                    strAmt = strAmt.substring(0, 7);
                } else {
                    strAmt = strAmt + spaces(7 - strAmt.length());
                }
                if(pageCode == 58){
                    mBtPrintDriver.LF();
                    mBtPrintDriver.CR();
                    mBtPrintDriver.BT_Write(""+strProdName+" "+strQty+" "+strPrice+" "+strAmt+"");
                }else {
                    mBtPrintDriver.LF();
                    mBtPrintDriver.CR();
                    mBtPrintDriver.BT_Write(""+strProdName+" "+strQty+" "+strPrice+" "+strAmt+"");
                }
                ftlTotalAmt = ftlTotalAmt+ Float.valueOf(jsonArrayProduct.getJSONObject(i).getString("Row_Total"));
            }
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            if(pageCode == 58){
                mBtPrintDriver.BT_Write("-----------------------------------------");
            }else {
                mBtPrintDriver.BT_Write("-----------------------------------------");
            }
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();


            //---------------------------Total Details------------------------------------
            JSONArray jsonArrayTax = jsonObjectMain.getJSONArray("LiabilityList");
            String strTaxName = "";
            for(int i=0;i<jsonArrayTax.length();i++){
                if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT")){
                    strTaxName = strTaxName+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName");
                    strTaxName = strTaxName+"/";
                }
            }

            // The tax names are joined only when at least one non-flat tax exists.
            if(strTaxName != ""){
                strTaxName = strTaxName.substring(0, strTaxName.length() - 1);
                mBtPrintDriver.LF();
                mBtPrintDriver.CR();
                String strSubtotal = "Sub Total (Including  "+strTaxName+")    "+ftlTotalAmt;
                if(pageCode == 58){
                    mBtPrintDriver.BT_Write(strSubtotal);
                }else {
                    mBtPrintDriver.BT_Write(strSubtotal);
                }

            }else {
                mBtPrintDriver.LF();
                mBtPrintDriver.CR();
                String strSubtotal = "Sub Total "+strTaxName+"     "+ftlTotalAmt;
                if(pageCode == 58){
                    mBtPrintDriver.BT_Write(strSubtotal);
                }else {
                    mBtPrintDriver.BT_Write(strSubtotal);
                }
            }
            // PERC subtracts the money amount in Invoice_Discount; any other type subtracts
            // Discount_Value.
            if((jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") != null ? jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") : "").equals("PERC")) {

                mBtPrintDriver.LF();
                mBtPrintDriver.CR();
                String strSubtotal = "Discount : "+jsonArrayOutlet.getJSONObject(0).getString("Discount_Value")+" %   "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount");
                if(pageCode == 58){
                    mBtPrintDriver.BT_Write(strSubtotal);
                }else {
                    mBtPrintDriver.BT_Write(strSubtotal);
                }

                if(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount").toString() != ""){
                    ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount"));
                }
            }else {

                mBtPrintDriver.LF();
                mBtPrintDriver.CR();
                String strSubtotal = "Discount : "+jsonArrayOutlet.getJSONObject(0).getString("Discount_Value");
                if(pageCode == 58){
                    mBtPrintDriver.BT_Write(strSubtotal);
                }else {
                    mBtPrintDriver.BT_Write(strSubtotal);
                }
                ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Discount_Value"));
            }

            JSONArray TaxDetailListArray = jsonObjectMain.getJSONArray("TaxDetailList");
            if(TaxDetailListArray.length() > 0){
                int i=0;
                do{
                    mBtPrintDriver.LF();
                    mBtPrintDriver.CR();
                    String strSubtotal = ""+TaxDetailListArray.getJSONObject(i).getString("Tax_Name")+"  "+TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax");
                    if(pageCode == 58){
                        mBtPrintDriver.BT_Write(strSubtotal);
                    }else {
                        mBtPrintDriver.BT_Write(strSubtotal);
                    }

                    ftlTotalAmt = ftlTotalAmt + Float.valueOf(TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax"));
                    i++;
                }while(TaxDetailListArray.length() > i);
            }

            // Flat-amount liabilities are printed with their levy value and added to the total.
            if(jsonArrayTax.length() > 0){
                for(int i=0;i<jsonArrayTax.length();i++){
                    if( jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ){

                        mBtPrintDriver.LF();
                        mBtPrintDriver.CR();
                        String strSubtotal = jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" @ "+jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"  "+jsonArrayTax.getJSONObject(i).getString("Calculated_Tax");
                        if(pageCode == 58){
                            mBtPrintDriver.BT_Write(strSubtotal);
                        }else {
                            mBtPrintDriver.BT_Write(strSubtotal);
                        }

                        ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"));
                    }
                }
            }
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            String strSubtotal = "Delivery Charges :   "+jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge");
            if(pageCode == 58){
                mBtPrintDriver.BT_Write(strSubtotal);
            }else {
                mBtPrintDriver.BT_Write(strSubtotal);
            }


            if(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge").toString() != ""){
                ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge"));
            }
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            strSubtotal = "Rounding Off :   "+jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt");
            if(pageCode == 58){
                mBtPrintDriver.BT_Write(strSubtotal);
            }else {
                mBtPrintDriver.BT_Write(strSubtotal);
            }


            // Rounding is added last before the total line, matching the other outputs.
            if(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt").toString() != ""){
                ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt"));
            }
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            strSubtotal = "Total Amount :   "+ftlTotalAmt;
            if(pageCode == 58){
                mBtPrintDriver.BT_Write(strSubtotal);
            }else {
                mBtPrintDriver.BT_Write(strSubtotal);
            }



            //---------------------------Tax Details------------------------------------
            for(int i=0;i<jsonArrayTax.length();i++){
                if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ) {
                    mBtPrintDriver.LF();
                    mBtPrintDriver.CR();
                    strSubtotal = jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+"%    Total "+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" collected";
                    if(pageCode == 58){
                        mBtPrintDriver.BT_Write(strSubtotal);
                    }else {
                        mBtPrintDriver.BT_Write(strSubtotal);
                    }


                    mBtPrintDriver.LF();
                    mBtPrintDriver.CR();
                    strSubtotal = jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"%  " + jsonArrayTax.getJSONObject(i).getString("Calculated_Tax");
                    if(pageCode == 58){
                        mBtPrintDriver.BT_Write(strSubtotal);
                    }else {
                        mBtPrintDriver.BT_Write(strSubtotal);
                    }

                }
            }

            //---------------------------Customer Details------------------------------------

            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            strSubtotal = "Customer Name : "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_Name").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Name"));
            if(pageCode == 58){
                mBtPrintDriver.BT_Write(strSubtotal);
            }else {
                mBtPrintDriver.BT_Write(strSubtotal);
            }

            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            strSubtotal = "Customer No   : "+(jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number"));
            if(pageCode == 58){
                mBtPrintDriver.BT_Write(strSubtotal);
            }else {
                mBtPrintDriver.BT_Write(strSubtotal);
            }

            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            strSubtotal = "Customer VAT No: "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number"));
            if(pageCode == 58){
                mBtPrintDriver.BT_Write(strSubtotal);
            }else {
                mBtPrintDriver.BT_Write(strSubtotal);
            }

            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            // Here the address check is written with equals on the "null" text, like the other
            // customer fields.
            strSubtotal = "Customer Address  : "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_Address").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Address"));
            if(pageCode == 58){
                mBtPrintDriver.BT_Write(strSubtotal);
            }else {
                mBtPrintDriver.BT_Write(strSubtotal);
            }

            JSONArray PaymentTypeList = jsonObjectMain.getJSONArray("PaymentTypeList");

            if(PaymentTypeList.length() > 0){
                int i=0;
                do{
                    mBtPrintDriver.LF();
                    mBtPrintDriver.CR();
                    strSubtotal = PaymentTypeList.getJSONObject(i).getString("Payment_Type")+"  "+PaymentTypeList.getJSONObject(i).getString("Payment_Amount");
                    if(pageCode == 58){
                        mBtPrintDriver.BT_Write(strSubtotal);
                    }else {
                        mBtPrintDriver.BT_Write(strSubtotal);
                    }

                    i++;
                }while(PaymentTypeList.length() > i);
            }
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            alignMode = 1;
            mBtPrintDriver.SetAlignMode(alignMode);
            if(pageCode == 58){
                mBtPrintDriver.BT_Write("*** Thanks for your visit ***");
            }else {
                mBtPrintDriver.BT_Write("*** Thanks for your visit ***");
            }


            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            mBtPrintDriver.LF();
            mBtPrintDriver.CR();
            // Here the paper is cut before the drawer is opened, after four LF/CR pairs.
            mBtPrintDriver.CutPaper();

            mBtPrintDriver.OpenDrawer((byte) 0, (byte) 5, (byte) 0);

            // The reload runs only after the whole receipt has been written without a
            // JSONException.
            getCartList();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the device ID saved for printer type 7, which must have the form
     * "printer:cashdrawer". It shows the two names in toasts and returns; jsonObjectMain is not
     * written to any device here.
     */
    private void printHPUSB(JSONObject jsonObjectMain) {

        String deviceLogicalName = "";
        // printer type 7: HP USB printer
        if (prefManager.getPrinterType() == 7) {
            deviceLogicalName = prefManager.getDeviceID();
        }

        // An empty ID, whether unset or saved for another printer type, only shows the set-up
        // message.
        if(deviceLogicalName.equals("")) {
            L.t(getApplicationContext(),"Set Printer first in setting");
        }else if (!deviceLogicalName.equals("")) {
            L.t(getApplicationContext(),"deviceLogicalName : "+deviceLogicalName);
            // The ID must contain a ':' with a second part after it, else the printer is to be set.
            String[] printerOptions = deviceLogicalName.split(":");
            if (printerOptions.length < 2) {
                L.t(getApplicationContext(),"Set Printer first in setting");
                return;
            }
            // The part before the first colon is taken as the printer name and the part after it
            // as the cash drawer name.
            String printer = printerOptions[0];
            String cashdrawer = printerOptions[1];
            L.t(getApplicationContext(),"Printer :- "+printer+", CashDrawer :-"+cashdrawer);
        }
    }

    /**
     * Opens a JavaPOS cash drawer by logical name in the required order: open, claim, enable, open
     * drawer, disable. The nested finally blocks release the claim and close the device even when
     * a step throws, and any JposException ends in a toast.
     */
    private void openCashDrawer(String cashdrawer) {
        CashDrawer cashDrawer = new CashDrawer();
        try
        {
            // open must succeed before claim; if it throws, no finally block runs and the toast
            // reports the error.
            cashDrawer.open(cashdrawer);
            try {
                // claim waits up to 3000 ms for exclusive use. Enabling the device is allowed only
                // after a successful claim.
                cashDrawer.claim(3000);
                try {
                    cashDrawer.setDeviceEnabled (true);
                    cashDrawer.openDrawer();
                    cashDrawer.setDeviceEnabled (false);
                } finally {
                    // release runs before close. That order matches the claim-inside-open nesting
                    // above.
                    cashDrawer.release();
                }
            } finally {
                cashDrawer.close();
            }
        }
        catch (JposException e)
        {
            Toast.makeText(getApplicationContext() ,"Catch CashDrawer error  : "+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the receipt as plain text over a TCP socket to the address saved for printer type 5,
     * on the calling thread. Each field is written with print followed by println("\r"). Closing
     * the writer flushes everything before the socket itself closes.
     */
    private void printEthernet(JSONObject jsonObjectMain) {
        boolean scanResult = false;
        // The thread policy is relaxed to permit all, so the connect and the writes are allowed on
        // the main thread, where the chooser's click runs this method.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // An unconnected socket is created first, so both branches below have a socket to close.
        Socket MyConn = new Socket();
        try {
            String address = "";
            // printer type 5: ethernet printer, device id holds "ip:port"
            if (prefManager.getPrinterType() == 5) {
                address = prefManager.getDeviceID();
            }

            L.l("address : " + address);
            if (!address.equals("")) {
                // The saved ID is split at ":", with the host before the colon and the port as the
                // integer after it.
                String[] ipport = address.split(":");
                String ip = ipport[0];
                int port = Integer.parseInt(ipport[1]);

                // This constructor connects at once and throws an IOException if the host cannot
                // be reached, which sets scanResult to false.
                MyConn = new Socket(ip,port);
                L.l("address : "+MyConn.isBound()+":"+MyConn.isConnected());
            }




            // scanResult is true whenever no exception was thrown, including when no address was
            // saved. In that case the socket is not connected, and getOutputStream below throws an
            // IOException, which is printed.
            scanResult=true;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            scanResult=false;
        } catch (IOException e) {
            e.printStackTrace();
            scanResult=false;
        }
        L.l("scanResult : " + scanResult);

        // Only a connected path reaches the writes. The else branch shows the failure toast and
        // closes the socket.
        if(scanResult){
            L.t(OrderSummery.this, getResources().getString(R.string.success_connect));
            try {
                // A row of 48 dashes: the char array starts as 48 NUL characters, and each one is
                // replaced by '-'. 48 is the width passed to centerString and leftString
                // throughout.
                String line = new String(new char[48]).replace('\0', '-');

                OutputStream os = MyConn.getOutputStream();
                PrintWriter out = new PrintWriter(os);

                float fltValueFontSize = 7.0f;
                BaseFont urName = BaseFont.createFont("assets/fonts/CONSOLA.TTF", "UTF-8", true);
                com.itextpdf.text.Font fontValue = new com.itextpdf.text.Font(urName,fltValueFontSize, Font.NORMAL, BaseColor.BLACK);

                //---------------------------Outlet Details------------------------------------

                JSONArray jsonArrayOutlet = jsonObjectMain.getJSONArray("OutletProductList");


                // centerString pads to 48 characters, so a short outlet name is centered within a
                // 48-column line.
                out.print(centerString(48, jsonArrayOutlet.getJSONObject(0).getString("Outlet_Name")));
                out.println("\r");
                out.print(centerString(48, jsonArrayOutlet.getJSONObject(0).getString("OutletAddress")));
                out.println("\r");
                out.print(centerString(48, "Tel. "+jsonArrayOutlet.getJSONObject(0).getString("Outlet_Telephone")));
                out.println("\r");
                out.print(centerString(48, "Tax Invoice"));
                out.println("\r");

                // leftString returns its text unchanged, so left-aligned lines are not padded to
                // 48.
                out.print(leftString(48, "Invoice No.  : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Number")));
                out.println("\r");
                out.print(leftString(48, "Invoice Date : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Date")));
                out.println("\r");
                out.print(leftString(48, "Invoice Time : "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Time")));
                out.println("\r");


                JSONArray jsonArrayRegistration = jsonObjectMain.getJSONArray("RegistrationList");

                for(int i=0;i<jsonArrayRegistration.length();i++){
                    out.print(leftString(48, jsonArrayRegistration.getJSONObject(i).getString("Registration_Name")+"    " +": "+jsonArrayRegistration.getJSONObject(i).getString("Registration_Number")));
                    out.println("\r");
                }

                out.print(leftString(48, "User         : "+jsonArrayOutlet.getJSONObject(0).getString("WaiterName")));
                out.println("\r");
                out.print(leftString(48, line));
                out.println("\r");

                out.print(leftString(48, "Description   Qty   Price  Amt "));
                out.println("\r");
                // No line break follows this rule here; the product loop writes "\r" before each
                // row.
                out.print(leftString(48, line));

                //--------------------------- Product Details------------------------------------
                JSONArray jsonArrayProduct = jsonObjectMain.getJSONArray("OutletProductList");

                Float ftlTotalAmt = 0.0F;
                String strProdName = "";
                String strQty = "";
                String strPrice = "";
                String strAmt = "";
                // Same column widths as the USB and Bluetooth receipts: name 13, quantity 5, price
                // and amount 7.
                for (int i = 0; i < jsonArrayProduct.length(); i++) {
                    strProdName = jsonArrayProduct.getJSONObject(i).getString("Product_Name");
                    if (strProdName.length() > 13) {
                        strProdName = strProdName.substring(0, 13);
                    } else {
                        strProdName = strProdName + spaces(13 - strProdName.length());
                    }
                    strQty = jsonArrayProduct.getJSONObject(i).getString("Quantity");
                    if (strQty.length() > 5) {
                        strQty = strQty.substring(0, 5);
                    } else {
                        strQty = strQty + spaces(5 - strQty.length());
                    }
                    strPrice = jsonArrayProduct.getJSONObject(i).getString("Rate");
                    if (strPrice.length() > 7) {
                        strPrice = strPrice.substring(0, 7);
                    } else {
                        strPrice = strPrice + spaces(7 - strPrice.length());
                    }

                    strAmt = jsonArrayProduct.getJSONObject(i).getString("Row_Total");
                    if (strAmt.length() > 7) {
                        strAmt = strAmt.substring(0, 7);
                    } else {
                        strAmt = strAmt + spaces(7 - strAmt.length());
                    }

                    String line1 = strProdName+" "+strQty+" "+strPrice+" "+strAmt+"";
                    out.println("\r");
                    out.print(leftString(48,line1));
                    ftlTotalAmt = ftlTotalAmt+ Float.valueOf(jsonArrayProduct.getJSONObject(i).getString("Row_Total"));
                }
                out.println("\r");
                out.print(leftString(48, line));
                out.println("\r");

                //---------------------------Total Details------------------------------------
                JSONArray jsonArrayTax = jsonObjectMain.getJSONArray("LiabilityList");
                String strTaxName = "";
                for(int i=0;i<jsonArrayTax.length();i++){
                    if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT")){
                        strTaxName = strTaxName+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName");
                        strTaxName = strTaxName+"/";
                    }
                }

                // The "Sub Total (Including …)" label is used only when a non-flat tax name was
                // collected.
                if(strTaxName != ""){
                    strTaxName = strTaxName.substring(0, strTaxName.length() - 1);
                    out.println("\r");
                    String line1 = "Sub Total (Including  "+strTaxName+")    "+ftlTotalAmt;
                    out.print(leftString(48,line1));
                }else {
                    out.println("\r");
                    String line1 = "Sub Total "+strTaxName+"     "+ftlTotalAmt;
                    out.print(leftString(48,line1));
                }
                if((jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") != null ? jsonArrayOutlet.getJSONObject(0).getString("Discount_Type") : "").equals("PERC")) {
                    out.println("\r");
                    String line1 = "Discount : "+jsonArrayOutlet.getJSONObject(0).getString("Discount_Value")+" %   "+jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount");
                    out.print(leftString(48,line1));
                    if(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount").toString() != ""){
                        ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Invoice_Discount"));
                    }
                }else {
                    out.println("\r");
                    String line1 = "Discount : "+jsonArrayOutlet.getJSONObject(0).getString("Discount_Value");
                    out.print(leftString(48,line1));
                    ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Discount_Value"));
                }

                JSONArray TaxDetailListArray = jsonObjectMain.getJSONArray("TaxDetailList");
                if(TaxDetailListArray.length() > 0){
                    int i=0;
                    do{
                        String line1 = ""+TaxDetailListArray.getJSONObject(i).getString("Tax_Name")+"  "+TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax");
                        out.println("\r");
                        // Tax detail lines use println, so each ends with a line separator on top
                        // of the "\r" written before it.
                        out.println(line1);
                        ftlTotalAmt = ftlTotalAmt + Float.valueOf(TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax"));
                        i++;
                    }while(TaxDetailListArray.length() > i);
                }

                if(jsonArrayTax.length() > 0){
                    for(int i=0;i<jsonArrayTax.length();i++){
                        if( jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ){
                            String line1 = ""+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" @ "+jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"  "+jsonArrayTax.getJSONObject(i).getString("Calculated_Tax");
                            out.println("\r");
                            out.print(leftString(48,line1));
                            ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"));
                        }
                    }
                }
                // The delivery charge is printed and then added to the running total.
                String line1 ="Delivery Charges :   "+jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge");
                out.println("\r");
                out.print(leftString(48,line1));
                if(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge").toString() != ""){
                    ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Delivery_Charge"));
                }
                line1 =("Rounding Off :   "+jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt"));
                out.println("\r");
                out.print(leftString(48,line1));
                if(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt").toString() != ""){
                    ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayOutlet.getJSONObject(0).getString("Rounding_Net_Amt"));
                }
                line1 =("Total Amount :   "+ftlTotalAmt);
                out.println("\r");
                out.print(leftString(48,line1));
                //---------------------------Tax Details------------------------------------
                for(int i=0;i<jsonArrayTax.length();i++){
                    if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ) {
                        line1 =(jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+"%    Total "+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" collected");
                        out.println("\r");
                        out.println(line1);
                        line1 =(jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"%  " + jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"));
                        out.println("\r");
                        out.println(line1);
                    }
                }
                //---------------------------Customer Details------------------------------------
                line1 = "Customer Name : "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_Name").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Name"));
                out.println("\r");
                out.print(leftString(48,line1));

                line1 = "Customer No   : "+(jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Mobile_Number"));
                out.println("\r");
                out.print(leftString(48,line1));

                line1 = "Customer VAT No: "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_VAT_Number"));
                out.println("\r");
                out.print(leftString(48,line1));

                line1 = "Customer Address  : "+(jsonArrayOutlet.getJSONObject(0).getString("Customer_Address").toString().equals("null") ? "" : jsonArrayOutlet.getJSONObject(0).getString("Customer_Address"));
                out.println("\r");
                out.print(leftString(48,line1));

                JSONArray PaymentTypeList = jsonObjectMain.getJSONArray("PaymentTypeList");
                if(PaymentTypeList.length() > 0){
                    int i=0;
                    do{
                        line1 = PaymentTypeList.getJSONObject(i).getString("Payment_Type")+"  "+PaymentTypeList.getJSONObject(i).getString("Payment_Amount");
                        out.println("\r");
                        out.print(leftString(48,line1));
                        i++;
                    }while(PaymentTypeList.length() > i);
                }

                line1 = "*** Thanks for your visit ***";
                out.println("\r");
                out.print(centerString(48,line1));
                out.println("\r");

                // PrintWriter is not auto-flushing, so close is what pushes the text out before
                // the socket is closed.
                out.close();
                MyConn.close();
                getCartList();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }else {
            // A failed or missing connection shows the failure toast. The cart is not reloaded on
            // this path.
            L.t(OrderSummery.this, getResources().getString(R.string.fail_connect));
            try {
                MyConn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints the receipt on the Printer object ptr, away from the main thread. onPreExecute takes
     * OutletProductList and shows a wait dialog. doInBackground fills the printer buffer and
     * prints. onPostExecute reports the result, opens the drawer and reloads the cart.
     */
    public class printEvalute extends AsyncTask<String,String,String>{
        private JSONObject jsonObjectMainO;
        public printEvalute(JSONObject jsonObjectMainO) {
            this.jsonObjectMainO = jsonObjectMainO;
        }

        @Override
        protected void onPreExecute() {

            try {
                // The array is read here on the main thread, and a failure leaves jsArrayProd as
                // it was; the background step then fails with an exception and returns FAILURE.
                jsArrayProd = jsonObjectMainO.getJSONArray("OutletProductList");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The wait dialog is stored in progressdialog, which onPostExecute dismisses.
            progressDialog(context,"Please Wait...");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {



            try{
                // Empties the printer buffer so that lines from an earlier run are not printed
                // again.
                ptr.sFlushBuf();

                // Header lines are added centered, and each sAddData call carries its own
                // alignment.
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Center, jsArrayProd.getJSONObject(0).getString("Outlet_Name"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Center, jsArrayProd.getJSONObject(0).getString("OutletAddress"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Center, "Tel. "+jsArrayProd.getJSONObject(0).getString("Outlet_Telephone"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Center, " Tax Invoice");

                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left, "Invoice No.  : "+jsArrayProd.getJSONObject(0).getString("Invoice_Number"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left, "Invoice Date : "+jsArrayProd.getJSONObject(0).getString("Invoice_Date"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left, "Invoice Time : "+jsArrayProd.getJSONObject(0).getString("Invoice_Time"));



                JSONArray jsonArrayRegistration = jsonObjectMainO.getJSONArray("RegistrationList");

                for(int i=0;i<jsonArrayRegistration.length();i++){
                    ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,""+jsonArrayRegistration.getJSONObject(i).getString("Registration_Name")+"    " +": "+jsonArrayRegistration.getJSONObject(i).getString("Registration_Number"));
                }

                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,"User         : "+jsArrayProd.getJSONObject(0).getString("WaiterName"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Center, "----------------------------------------------------");

                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left, "Description              Qty    Price      Amt     ");
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Center, "----------------------------------------------------");


                Float ftlTotalAmt = 0.0F;
                // Wider columns than the other outputs: name 24, quantity 5, and price and amount
                // 8. spaces still pads one character past each gap.
                for (int i = 0; i < jsArrayProd.length(); i++) {
                    String strProdName = jsArrayProd.getJSONObject(i).getString("Product_Name");
                    if (strProdName.length() > 24) {
                        strProdName = strProdName.substring(0, 24);
                    } else {
                        strProdName = strProdName + spaces(24 - strProdName.length());
                    }
                    String strQty = jsArrayProd.getJSONObject(i).getString("Quantity");
                    if (strQty.length() > 5) {
                        strQty = strQty.substring(0, 5);
                    } else {
                        strQty = strQty + spaces(5 - strQty.length());
                    }
                    String strPrice = jsArrayProd.getJSONObject(i).getString("Rate");
                    if (strPrice.length() > 8) {
                        strPrice = strPrice.substring(0, 8);
                    } else {
                        strPrice = strPrice + spaces(8 - strPrice.length());
                    }

                    String strAmt = jsArrayProd.getJSONObject(i).getString("Row_Total");
                    if (strAmt.length() > 8) {
                        strAmt = strAmt.substring(0, 8);
                    } else {
                        strAmt = strAmt + spaces(8 - strAmt.length());
                    }

                    String line1 = strProdName+" "+strQty+" "+strPrice+" "+strAmt+"";
                    ptr.sAddData(text_lang, text_size, Printer.Alignment.Left, line1);
                    ftlTotalAmt = ftlTotalAmt+ Float.valueOf(jsArrayProd.getJSONObject(i).getString("Row_Total"));
                }

                ptr.sAddData(text_lang, text_size, Printer.Alignment.Center, "----------------------------------------------------");


                //---------------------------Total Details------------------------------------
                JSONArray jsonArrayTax = jsonObjectMainO.getJSONArray("LiabilityList");
                String strTaxName = "";
                for(int i=0;i<jsonArrayTax.length();i++){
                    if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT")){
                        strTaxName = strTaxName+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName");
                        strTaxName = strTaxName+"/";
                    }
                }

                // The tax-inclusive label is used only when a non-flat tax name was collected.
                if(strTaxName != ""){
                    strTaxName = strTaxName.substring(0, strTaxName.length() - 1);
                    String line1 = "Sub Total (Including  "+strTaxName+")    "+ftlTotalAmt;
                    ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line1);
                }else {
                    String line = "Sub Total "+strTaxName+"     "+ftlTotalAmt;
                    ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                }
                // PERC subtracts Invoice_Discount, and any other type subtracts Discount_Value, as
                // in the other outputs.
                if((jsArrayProd.getJSONObject(0).getString("Discount_Type") != null ? jsArrayProd.getJSONObject(0).getString("Discount_Type") : "").equals("PERC")) {
                    String line = "Discount : "+jsArrayProd.getJSONObject(0).getString("Discount_Value")+" %   "+jsArrayProd.getJSONObject(0).getString("Invoice_Discount");
                    ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                    if(jsArrayProd.getJSONObject(0).getString("Invoice_Discount").toString() != ""){
                        ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsArrayProd.getJSONObject(0).getString("Invoice_Discount"));
                    }
                }else {
                    String line = "Discount          : "+jsArrayProd.getJSONObject(0).getString("Discount_Value");
                    ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                    ftlTotalAmt = ftlTotalAmt - Float.valueOf(jsArrayProd.getJSONObject(0).getString("Discount_Value"));
                }

                JSONArray TaxDetailListArray = jsonObjectMainO.getJSONArray("TaxDetailList");
                if(TaxDetailListArray.length() > 0){
                    int i=0;
                    do{
                        String line = ""+TaxDetailListArray.getJSONObject(i).getString("Tax_Name")+"  "+TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax");
                        ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                        ftlTotalAmt = ftlTotalAmt + Float.valueOf(TaxDetailListArray.getJSONObject(i).getString("Calculated_Tax"));
                        i++;
                    }while(TaxDetailListArray.length() > i);
                }

                if(jsonArrayTax.length() > 0){
                    for(int i=0;i<jsonArrayTax.length();i++){
                        if( jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ){
                            String line = ""+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" @ "+jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"  "+jsonArrayTax.getJSONObject(i).getString("Calculated_Tax");
                            ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                            ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"));
                        }
                    }
                }
                String line ="Delivery Charges  : "+jsArrayProd.getJSONObject(0).getString("Delivery_Charge");
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                if(jsArrayProd.getJSONObject(0).getString("Delivery_Charge").toString() != ""){
                    ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsArrayProd.getJSONObject(0).getString("Delivery_Charge"));
                }
                line =("Rounding Off      : "+jsArrayProd.getJSONObject(0).getString("Rounding_Net_Amt"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                if(jsArrayProd.getJSONObject(0).getString("Rounding_Net_Amt").toString() != ""){
                    ftlTotalAmt = ftlTotalAmt + Float.valueOf(jsArrayProd.getJSONObject(0).getString("Rounding_Net_Amt"));
                }
                // The printed total is the running sum of lines, discount, taxes, delivery and
                // rounding taken from the reply.
                line =("Total Amount      : "+ftlTotalAmt);
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                //---------------------------Tax Details------------------------------------
                for(int i=0;i<jsonArrayTax.length();i++){
                    if(!jsonArrayTax.getJSONObject(i).getString("Tax_Type").equals("FLATAMT") ) {
                        line =(jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+"%    Total "+jsonArrayTax.getJSONObject(i).getString("DutiesLiabilityTaxName")+" collected");
                        ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                        line =(jsonArrayTax.getJSONObject(i).getString("Tax_Levies_Value")+"%  " + jsonArrayTax.getJSONObject(i).getString("Calculated_Tax"));
                        ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                    }
                }
                //---------------------------Customer Details------------------------------------
                line = "Customer Name     : "+(jsArrayProd.getJSONObject(0).getString("Customer_Name").toString().equals("null") ? "" : jsArrayProd.getJSONObject(0).getString("Customer_Name"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);

                line = "Customer No       : "+(jsArrayProd.getJSONObject(0).getString("Mobile_Number").toString().equals("null") ? "" : jsArrayProd.getJSONObject(0).getString("Mobile_Number"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);

                line = "Customer VAT No   : "+(jsArrayProd.getJSONObject(0).getString("Customer_VAT_Number").toString().equals("null") ? "" : jsArrayProd.getJSONObject(0).getString("Customer_VAT_Number"));
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);

                line = "Customer Address  : "+(!jsArrayProd.getJSONObject(0).getString("Customer_Address").equals("null") ? jsArrayProd.getJSONObject(0).getString("Customer_Address") : "");
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);

                JSONArray PaymentTypeList = jsonObjectMainO.getJSONArray("PaymentTypeList");
                if(PaymentTypeList.length() > 0){
                    int i=0;
                    do{
                        line = PaymentTypeList.getJSONObject(i).getString("Payment_Type")+"  "+PaymentTypeList.getJSONObject(i).getString("Payment_Amount");
                        ptr.sAddData(text_lang, text_size, Printer.Alignment.Left,line);
                        i++;
                    }while(PaymentTypeList.length() > i);
                }

                line = "*** Thanks for your visit ***";
                ptr.sAddData(text_lang, text_size, Printer.Alignment.Center,line);

                // sStartPrinting sends the buffer. Any result other than "SUCCESS", in any letter
                // case, returns before the paper feed and cut.
                iRetVal = ptr.sStartPrinting(1);

                if(!iRetVal.equalsIgnoreCase("SUCCESS"))
                {
                    return iRetVal;
                }

                // The feed and cut run only after a successful print.
                ptr.sPaperFeed(200);
                ptr.sCutPaper();
            } catch (Exception e) {
                // Any exception, including a missing JSON key or a null printer, returns FAILURE.
                e.printStackTrace();
                Log.e(TAG, "Exception in CustomText : "+e);
                iRetVal = FAILURE;
                return iRetVal;
            }

            return iRetVal;
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog from onPreExecute is closed before the result is reported.
            progressdialog.dismiss();
            // The handler shows iRetVal in a dialog whose OK button closes the activity, so every
            // run ends this screen.
            handler.obtainMessage(MESSAGE_BOX, iRetVal).sendToTarget();
            if (ptr != null) {
                // The drawer is opened whatever the print result, as long as ptr exists.
                ptr.sOpenDrawer();
            }
            // The cart reloads for the already cleared order reference, just before the activity
            // is finished from the dialog.
            getCartList();
            super.onPostExecute(s);
        }
    }

    /**
     * Turns a MESSAGE_BOX message into showDialog with the message's text and ignores other codes.
     * Built without a Looper argument, it uses the looper of the thread that creates the activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if(msg.what == MESSAGE_BOX) {
                String strOut = (String) msg.obj;
                showDialog(strOut);
            }
        }
    };

    /**
     * Shows a message in the custom alert layout. OK dismisses the dialog and finishes the
     * activity.
     */
    public void showDialog(final String strMsg) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_dailog, null);

        final Dialog dialog = new Dialog(OrderSummery.this, R.style.myDialog);

        dialog.setContentView(layout);
        TextView tv_mesaage = (TextView) layout.findViewById(R.id.tv_mesaage);
        tv_mesaage.setText(strMsg);
        Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing here ends the summary screen after the message is read.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Builds a non-cancellable wait dialog and keeps it in progressdialog, so printEvalute can
     * dismiss it later.
     */
    public void progressDialog(Context context, String s) {
        progressdialog = new SpotsDialog.Builder().setContext(context).build();
        progressdialog.setMessage(s);
        progressdialog.setCancelable(false);
        progressdialog.show();
    }

    /**
     * Centers s within width. With width 48 and "Tax Invoice" (11 characters), the inner format
     * pads to 11 + 37 / 2 = 29, which is 18 spaces before, and the outer format adds 19 after.
     * Text longer than width is returned without padding.
     */
    public static String centerString (int width, String s) {
        return String.format("%-"+width+ "s",String.format("%"+(s.length()+(width-s.length())/2) + "s", s));
    }

    /**
     * width is not used. "%1s" pads only to one character, so s comes back unchanged unless it is
     * empty, in which case it becomes a single space.
     */
    public static String leftString (int width, String s) {
        return String.format("%1s",String.format("%s", s));
    }

    /**
     * Returns num + 1 spaces because the result starts with one: spaces(0) is one space and
     * spaces(3) is four.
     */
    private String spaces (int num) {
        String result = " ";
        for(int i=0;i<num;i++) {
            result = result + " ";
        }
        return result;
    }


    /**
     * When the accessory is detached, SDApplication is asked to close it. The attach branch only
     * logs.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG,"Action in recevier = " + action);
            if (action.equalsIgnoreCase("android.hardware.usb.action.USB_ACCESSORY_ATTACHED")) {
                Log.e(TAG, "USB Accessory Attached");
            } else if (action.equalsIgnoreCase(ACTION_USB_DETACHED)) {
                Log.e(TAG, "USB Accessory Detached");
                // Closing the accessory through the application object affects the streams that
                // onCreate passed to Setup.
                mGlobalpool.closeAccessory();
            }
        }
    };

    /**
     * Cuts only when the controller exists; printThermal calls this only when mCut is set.
     */
    private void cut() {
        if (mPrinterController != null) {
            mPrinterController.PrinterController_Cut();
        }
    }

    /**
     * Maps controller status codes to toasts: 4 to the undetected message, 0 to the unknown
     * message and 8 to the overheat message; other codes are ignored. runOnUiThread lets the
     * callback arrive on any thread.
     */
    @Override
    public void statusCallback(int value) {
        LogUtil.trace("statusCallback::value=" + value);
        switch (value) {
            case 4:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OrderSummery.this, R.string.print_status_undetect, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 0:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OrderSummery.this, R.string.print_status_unknown, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 8:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OrderSummery.this, R.string.print_status_overheat, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shows a toast for a connection state code: 3 connected, 2 connecting, 1 listening, 0 none
     * and 4 disconnected. Any other value is reported along with the number.
     */
    void setConnectState(Integer state) {
        switch (state) {
            case 3:
                L.t(this, "Connected");
                break;

            case 2:
                L.t(this, "connecting...");
                break;

            case 1:
                L.t(this, "listening...");
                break;

            case 0:
                L.t(this, "state none");
                break;

            case 4:
                L.t(this, "Disconnected");
                break;

            default:
                L.t(this, "unknown state var " + state.toString());
                break;
        }
    }
}
