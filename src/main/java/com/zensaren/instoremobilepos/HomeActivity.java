/*
 * Runs the main point-of-sale screen: a tabbed, paged product grid read from local tables, a cart
 * list with quantity buttons, and a customer picker and product search in the toolbar. Two
 * settings pick the path: the stored "ONLINE" mode decides whether the local product and customer
 * tables are opened, and the POS record's Is_Invoice_Offline flag decides whether cart lines are
 * kept in local tables (value 1) or sent to the server through Retrofit. Every cart change, local
 * or remote, ends in getCartList, which rebuilds lstCartData and hands it to setCartAdapter to
 * refresh the order number, total, selected customer and menu. Scanner keystrokes are gathered in
 * dispatchKeyEvent and passed to getProducts with the "barcode" marker, whose result adds the
 * first match through AddtoCart. The open order's reference ID lives in the preferences and is
 * shared by all add, update, delete, hold and list calls.
 */
package com.zensaren.instoremobilepos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.readwrite.EPPROM;
import com.renratra.readwrite.Setup;
import com.google.android.material.tabs.TabLayout;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_MST;
import com.zensaren.instoremobilepos.database.TBL_ORDER_ADDON_PRODUCT_DTL;
import com.zensaren.instoremobilepos.database.TBL_ORDER_ADDON_TAX_DTL;
import com.zensaren.instoremobilepos.database.TBL_ORDER_MST;
import com.zensaren.instoremobilepos.database.TBL_ORDER_PRODUCT_TAX_DTL;
import com.zensaren.instoremobilepos.database.TBL_POS_CLOSSING_SETTINGS;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_OPENING_DECLARATION_MST;
import com.zensaren.instoremobilepos.database.TBL_PRICE_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_BARCODE_STATUS;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_IMAGE_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_MENU_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CustomerMstTableModel;
import com.zensaren.instoremobilepos.model.OrderAddonProductDtlModel;
import com.zensaren.instoremobilepos.model.OrderMstModel;
import com.zensaren.instoremobilepos.model.POSClosingSettingsModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.POSOpeningDeclarationMstModel;
import com.zensaren.instoremobilepos.model.PriceMstTableModel;
import com.zensaren.instoremobilepos.model.ProductImageTableModel;
import com.zensaren.instoremobilepos.model.ProductMenuMstTableModel;
import com.zensaren.instoremobilepos.model.ProductSpecificationDtlTableModel;
import com.zensaren.instoremobilepos.printersetting.SDApplication;

import java.sql.SQLException;
import java.util.ArrayList;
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
 * The fields below carry state between the lifecycle methods, the list adapters and the network
 * callbacks, all of which run on the main thread apart from the body of getProducts' background
 * task.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the instance being created, so it refers to the most recently created
     * screen.
     */
    public static HomeActivity sInstance;
    /**
     * Delay in milliseconds before an online customer search runs: each keystroke removes the
     * pending TRIGGER_AUTO_COMPLETE message and posts a new one, so only a 300 ms pause in typing
     * reaches LoadSearchResult.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    /**
     * Message code the handler responds to; any other message is ignored.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    /**
     * Created in onCreateOptionsMenu, which runs before onPrepareOptionsMenu attaches the text
     * watcher that posts to it.
     */
    private Handler handler;
    /**
     * Shown only while the cart has lines; setCartAdapter toggles it together with the hold
     * button.
     */
    Button btnSettle;
    TabLayout tabLayout;
    /**
     * Holds the last page returned by getProducts, written from the background thread; the grid
     * itself shows lstProductsNew.
     */
    List<ProductMenuMstTableModel> lstProducts;
    /**
     * Tab i shows element i of this list; tab 0 is treated as "ALL" when products are queried.
     */
    List<ProductMenuMstTableModel> lstProductMenuMstDishType;
    List<ProductImageTableModel> lstImagess;
    List<PriceMstTableModel> lstPrice;
    List<ProductSpecificationDtlTableModel> lstSpecification;
    /**
     * Replaced with a new list on every getCartList, never edited in place; AdapterCartList reads
     * this field directly, so the adapter always sees the latest list.
     */
    ArrayList<OrderMstModel> lstCartData;
    /**
     * Scratch list reassigned for each cart line in grandTotal and in the cart row binding.
     */
    ArrayList<OrderAddonProductDtlModel> orderAddonProductData;

    /**
     * The product grid has five columns; the cart is a vertical list.
     */
    RecyclerView recycler_view_product_mainList, recycler_view_product_cart_List;
    Toolbar toolbar;
    AdapterProductList adapter_product_list;
    AdapterCartList adapter_cart_list;
    ProgressBar progressBar_endless;
    TextView txtCartTotal, txtORDNo;
    ImageButton imgBtnAddCust, imgBtnHoldInvoice;
    /**
     * Built in onCreate from setup; stays null when that setup throws.
     */
    EPPROM Eprom;

    //Database
    TBL_PRODUCT_MENU_MST tbl_product_menu_mst;
    TBL_PRODUCT_IMAGE_DTL tbl_product_image_dtl;
    TBL_PRICE_MST tbl_price_mst;
    TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL tbl_product_specification_combination_dtl;
    /**
     * Backs the local cart when Is_Invoice_Offline is 1; created only when the stored mode is not
     * "ONLINE".
     */
    TBL_ORDER_MST tbl_order_mst;
    TBL_CUSTOMER_MST tbl_customer_mst;
    TBL_ORDER_ADDON_PRODUCT_DTL tbl_order_addon_product_dtl;
    TBL_POS_MST tbl_pos_mst;
    TBL_ORDER_PRODUCT_TAX_DTL tbl_order_product_tax_dtl;
    TBL_ORDER_ADDON_TAX_DTL tbl_order_addon_tax_dtl;
    TBL_PRODUCT_MST tbl_product_mst;
    TBL_PRODUCT_BARCODE_STATUS tbl_product_barcode_status;

    /**
     * Its Is_Allow_Multiple_User_Session value decides where getDeclrationValidation looks for the
     * opening declaration.
     */
    TBL_POS_CLOSSING_SETTINGS tbl_pos_clossing_settings; // To Check Declaration
    TBL_POS_OPENING_DECLARATION_MST tbl_pos_opening_declaration_mst; // To Check Declaration

    //Models
    POSMasterTableModel posMasterTableModel;
    /**
     * Reloaded on every getDeclrationValidation call; null means no closing settings are stored.
     */
    POSClosingSettingsModel posClosingSettingsModel;
    /**
     * Both dialog fragments below are added under the tag "LoadingFragment", and each click first
     * looks that tag up and adds a new fragment only when nothing is found.
     */
    LoadingLeftNavigationnDialogFragment loadingLeftNavigationnDialogFragment;
    LoadingRightCustomerDetailsDialogFragment loadingRightCustomerDetailsDialogFragment;

    //Other
    String barcode = "";
    /**
     * One upper-cased character shown in the login-name badge; taken from the username in
     * initView.
     */
    String strName;
    /**
     * The list the product grid displays; pages are appended to it, and a tab change or search
     * clears it.
     */
    List<ProductMenuMstTableModel> lstProductsNew = new ArrayList<>();
    /**
     * True only while a scanned code is being pushed into the search view, so onQueryTextChange
     * runs the barcode lookup for that change and then resets it.
     */
    boolean isDispach = false;
    /**
     * Remembers an expanded search box, so when invalidateOptionsMenu rebuilds the menu the search
     * view is reopened with mCurrentQuery.
     */
    boolean isSerachOpen = false;
    /**
     * Last search text with spaces and question marks removed; e.g. "ab c?" becomes "abc".
     */
    private String mCurrentQuery = "";
    private boolean isKeyboardOpened = false;
    private boolean isBluetooh;

    /**
     * "" until a tab is selected, "ALL" for tab 0, otherwise the selected tab's dish type ID.
     */
    String strDishTypeID = "";
    String strProductMenuID = "";
    /**
     * Set by a pick in the customer dropdown, overwritten by the first cart line's Customer_ID in
     * setCartAdapter, and cleared when the customer field is emptied.
     */
    String strSelectedCustID = "";
    String strSearchCustomer = "";
    String strOrderReferenceID = "";
    /**
     * Tax plan of the last line read from the server cart; passed to the order summary screen and
     * never set from the local cart.
     */
    String strTaxPlanID = "";
    String strORDNo = "";
    /**
     * The cart line whose row is highlighted; set while the rows are bound, and the quantity
     * buttons act on it.
     */
    OrderMstModel orderMstModelSelected = null;
    CustomerMstTableModel customerMstModelSelected = null;
    /**
     * Both reset to 0 at the start of getCartList; fltTaxTotal is only filled from the server's
     * Total_Cart_Tax, so it stays 0 for a local cart.
     */
    Float fltCartTotal = 0f, fltTaxTotal = 0f;

    /**
     * One-based page number for getProducts: reset to 1 by a tab change, a search change or a
     * scan, and increased by one each time the grid is scrolled to its end.
     */
    private int page_count = 1;
    /**
     * Set when the user starts dragging the grid and cleared when a page is requested, so one drag
     * asks for at most one more page.
     */
    boolean isScrolling = false;
    /**
     * Visible row count, total item count and first visible position of the product grid, used to
     * detect that its end has been reached.
     */
    int currentItems, totalItems, scrollOutItems;

    PrefManager prefManager;

    public SearchView searchView;
    /**
     * Adapter position of the highlighted cart row; starts at 0 and is not reset when the cart
     * reloads.
     */
    private int selectedItem = 0;
    private final String TAG = "SelectPeripherals";
    public String iRetVal = "";

    /**
     * Quantity buttons; checking one sets the quantity of orderMstModelSelected to that button's
     * text.
     */
    RadioGroup radioGroup;
    Dialog dialog_change_password;
    AppCompatAutoCompleteTextView appCompatAutoCompleteTextView;
    /**
     * Local customer rows when offline; the rows parsed from the last non-empty server search when
     * online.
     */
    ArrayList<CustomerMstTableModel> customerMstTableList;
    CustomerAdapter customerAdapter;
    public static Setup setup;
    /**
     * Search text that getProducts paging reuses; set to "" when a tab is selected.
     */
    String searchText;

    /**
     * Stores the "firstrun" flag written in onResume.
     */
    SharedPreferences prefs = null;
    /**
     * onCreate registers the receiver with a filter that holds only this action.
     */
    private static final String ACTION_USB_DETACHED = "android.hardware.usb.action.USB_ACCESSORY_DETACHED";
    /**
     * The application object cast to SDApplication; null until onCreate sets it.
     */
    public SDApplication mGlobalpool;
    // Broadcast receiver for receiving USB connection events.
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        // The action is compared ignoring case; on a detach the shared accessory connection is
        // closed through mGlobalpool.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, "Action in recevier = " + action);
            if (action.equalsIgnoreCase("android.hardware.usb.action.USB_ACCESSORY_ATTACHED")) {
                Log.e(TAG, "USB Accessory Attached");
            } else if (action.equalsIgnoreCase("android.hardware.usb.action.USB_ACCESSORY_DETACHED")) {
                Log.e(TAG, "USB Accessory Detached");
                mGlobalpool.closeAccessory();
            }
        }
    };


    /**
     * Sets up the preferences, USB accessory link and peripheral setup before initView, then
     * attaches the navigation, hold and settle click handlers, which need the views initView
     * finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prefManager = new PrefManager(this);

        L.l("_______________POS_Code:" + prefManager.getPOS_Code());
        L.l("_______________DomainUrl:" + prefManager.getDomainUrl());

        // Private preferences file that only carries the "firstrun" flag in this class.
        prefs = getSharedPreferences("com.zensaren.instoremobilepos", Context.MODE_PRIVATE);
        IntentFilter mIntentFilter = new IntentFilter(ACTION_USB_DETACHED);
        // The receiver is registered with this activity's context, so it only receives broadcasts
        // while this registration lasts.
        registerReceiver(mUsbReceiver, mIntentFilter);
        sInstance = this;

        //USB Acceccories
        if (mGlobalpool == null) {
            // The USB manager is opened once per activity instance, and the accessory is opened
            // only when it is both attached and permitted.
            mGlobalpool = (SDApplication) getApplicationContext();
            mGlobalpool.openUsbManager();
            if ((mGlobalpool.isAttached() && mGlobalpool.hasPermission()) == true) {
                mGlobalpool.openAccessory();
            }
        }

        // Setup reads and writes through SDApplication's static input and output streams; any
        // exception is only printed, leaving Eprom null while the screen still loads.
        try {
            setup = new Setup();
            setup.vInitialize(SDApplication.fInputStream, SDApplication.fOutputStream);
            Eprom = new EPPROM(setup);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the listeners below, because it finds the toolbar and buttons they are
        // attached to.
        initView();

        L.l("_______________POS_Code:" + prefManager.getPOS_Code());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commitAllowingStateLoss lets the add go through even after the activity state
                // has been saved, at the cost of that add not being part of the saved state.
                loadingLeftNavigationnDialogFragment = (LoadingLeftNavigationnDialogFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
                if (loadingLeftNavigationnDialogFragment == null) {
                    loadingLeftNavigationnDialogFragment = new LoadingLeftNavigationnDialogFragment();
                    loadingLeftNavigationnDialogFragment.setCancelable(false);
                    getSupportFragmentManager().beginTransaction().add(loadingLeftNavigationnDialogFragment, "LoadingFragment").commitAllowingStateLoss();
                }
            }
        });

        imgBtnHoldInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local mode marks the current order as held and forgets its reference and number,
                // so the next add starts a new order; the cart is reloaded whether or not the
                // update succeeded.
                if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                    if (tbl_order_mst.setOnHold(prefManager.getOrder_Ref_ID())) {
                        L.t(HomeActivity.this, "Invoice set on hold");
                        prefManager.setOrder_Ref_ID("");
                        prefManager.setOrder_No("");

                        orderMstModelSelected = null;
                    }
                    getCartList();
                } else {
                    if (!L.isNetworkAvailable(HomeActivity.this)) {
                        L.showMessageDialog(HomeActivity.this, getResources().getString(R.string.internet_error_message));
                    } else {
                        // Server hold request: the current order reference with Form_Type
                        // "RETAIL", an empty Customer_ID and Mode "M"; OnHoldOnline handles the
                        // reply.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
                            jsonObject.put("Form_Type", "RETAIL");
                            jsonObject.put("Customer_ID", "");

                            JSONObject commonEntitiesDTO = new JSONObject();
                            commonEntitiesDTO.put("Mode", "M");
                            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        OnHoldOnline(jsonObject);
                    }
                }

            }
        });

        btnSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts server-cart lines that still need settling. A line blocks settlement
                // only if Is_InvSettle_Done is 0 and it is neither FIFO/LIFO nor a return.
                // Example: three unsettled lines, one a return and one FIFO/LIFO, give count 1,
                // so the summary screen is not opened. Serial / batch entry, which settles a
                // line, is a server step, so local-cart lines have nothing to wait for.
                int count = 0;
                for (int i = 0; i < lstCartData.size(); i++) {
                    L.l("Is_InvSettle_Done : " + lstCartData.get(i).getIs_InvSettle_Done());
                    if (posMasterTableModel.getIs_Invoice_Offline() != 1 && lstCartData.get(i).getIs_InvSettle_Done() == 0) {
                        if (lstCartData.get(i).isIs_FIFO_LIFO() || lstCartData.get(i).getIs_Return()) {
                        } else {
                            count++;
                        }
                    }
                }
                if (count > 0) {
                    L.t(HomeActivity.this, "First settle the products");
                } else {
                    L.l("fltTaxTotal : " + fltTaxTotal);

                    // The extras carry the whole cart list, the customer ID, the customer field's
                    // hint (either the guest text or "Name | Mobile"), the order label text and
                    // the tax total as a string.
                    Intent intent = new Intent(HomeActivity.this, OrderSummery.class);
                    intent.putExtra("lstProducts", lstCartData);
                    intent.putExtra("CustID", strSelectedCustID);
                    intent.putExtra("CustName", appCompatAutoCompleteTextView.getHint().toString());
                    // This is the label text, so the extra holds the "Order No. " prefix as well,
                    // e.g. "Order No. 15" rather than "15".
                    intent.putExtra("OrdNo", txtORDNo.getText().toString());
                    intent.putExtra("TaxTotal", fltTaxTotal.toString());
                    intent.putExtra("TaxPlanID", strTaxPlanID);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The base context is passed through LocaleHelper.onAttach, and the activity then uses the
     * context that call returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(LocaleHelper.onAttach(newBase));

    }

    /**
     * Adds one tab per dish type; because the tab listener is attached in initView before this
     * runs, adding the first tab selects it, which fires onTabSelected and loads page 1.
     */
    private void setupTabLayout() {
        lstProductMenuMstDishType = new ArrayList<>();
        // Replaces the list initView loaded, so the tab listener reads the same rows that the tabs
        // were built from.
        lstProductMenuMstDishType = tbl_product_menu_mst.getProductMenuMstDishType();
        for (int i = 0; i < lstProductMenuMstDishType.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(lstProductMenuMstDishType.get(i).getDishType_Name()));
        }

        tbl_product_barcode_status.getProductBarcodeStatus();
    }


    /**
     * Finds the views, builds the grid and cart layouts, opens the tables the current mode needs
     * and wires the tab, scroll and quantity listeners; onCreate calls it once.
     */
    private void initView() {
        txtCartTotal = (TextView) findViewById(R.id.txtCartTotal);
        txtORDNo = (TextView) findViewById(R.id.txtORDNo);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        recycler_view_product_mainList = (RecyclerView) findViewById(R.id.recycler_view_product_mainList);
        recycler_view_product_cart_List = (RecyclerView) findViewById(R.id.recycler_view_product_cart_List);
        progressBar_endless = (ProgressBar) findViewById(R.id.progressBar_endless);
        toolbar.setNavigationIcon(R.mipmap.ic_menu);
        setSupportActionBar(toolbar);


        btnSettle = (Button) findViewById(R.id.btnSettle);
        imgBtnHoldInvoice = (ImageButton) findViewById(R.id.imgBtnHoldInvoice);


        prefManager = new PrefManager(this);
        // charAt(0) needs a non-empty username; an empty one throws
        // StringIndexOutOfBoundsException here.
        strName = Character.toString(prefManager.getUsername().charAt(0));

        // GridLayoutManager extends LinearLayoutManager, so the declared type still offers
        // findFirstVisibleItemPosition for the scroll listener below.
        LinearLayoutManager mainProductLayoutManager = new GridLayoutManager(this, 5);
        recycler_view_product_mainList.setHasFixedSize(true);
        recycler_view_product_mainList.setLayoutManager(mainProductLayoutManager);
        lstProducts = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view_product_cart_List.setLayoutManager(layoutManager);
        lstCartData = new ArrayList<>();

        // The POS record says where the cart lives, and the cart total reads the add-on table,
        // in both modes.
        tbl_pos_mst = new TBL_POS_MST(this);
        // Each table object must be opened before it is queried; an SQLException is only printed.
        tbl_order_addon_product_dtl = new TBL_ORDER_ADDON_PRODUCT_DTL(this);
        try {
            tbl_pos_mst.open();
            tbl_order_addon_product_dtl.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Every cart path reads Is_Invoice_Offline, the currency symbol and the store IDs from
        // this record, so those paths need it to be non-null.
        posMasterTableModel = tbl_pos_mst.getPOSTBL(prefManager);

        // Local tables, tab handling and paging are set up only when the stored mode is not
        // "ONLINE". In online mode these fields stay unset.
        if (!prefManager.getIs_Online().equals("ONLINE")) {
            //Tbl Variable initiate
            tbl_product_menu_mst = new TBL_PRODUCT_MENU_MST(this);
            // Only the stored mode decides whether these tables exist; in "ONLINE" mode they stay
            // null, and code that reaches them there would throw.
            tbl_product_image_dtl = new TBL_PRODUCT_IMAGE_DTL(this);
            tbl_price_mst = new TBL_PRICE_MST(this);
            tbl_order_mst = new TBL_ORDER_MST(this);
            tbl_customer_mst = new TBL_CUSTOMER_MST(this);
            tbl_order_product_tax_dtl = new TBL_ORDER_PRODUCT_TAX_DTL(this);
            tbl_order_addon_tax_dtl = new TBL_ORDER_ADDON_TAX_DTL(this);
            tbl_product_barcode_status = new TBL_PRODUCT_BARCODE_STATUS(this);
            tbl_product_specification_combination_dtl = new TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL(this);
            tbl_product_mst = new TBL_PRODUCT_MST(this);
            tbl_pos_clossing_settings = new TBL_POS_CLOSSING_SETTINGS(this);
            tbl_pos_opening_declaration_mst = new TBL_POS_OPENING_DECLARATION_MST(this);

            // Open failures are only printed, so a table that failed to open is still used
            // afterwards.
            try {
                tbl_product_menu_mst.open();
                tbl_product_image_dtl.open();
                tbl_price_mst.open();
                tbl_order_mst.open();
                tbl_customer_mst.open();
                tbl_order_product_tax_dtl.open();
                tbl_order_addon_tax_dtl.open();
                tbl_product_barcode_status.open();
                tbl_product_specification_combination_dtl.open();
                tbl_product_mst.open();
                tbl_pos_clossing_settings.open();
                tbl_pos_opening_declaration_mst.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            L.l("ISoffline  : " + posMasterTableModel.getIs_Invoice_Offline());

            lstProductMenuMstDishType = new ArrayList<>();
            lstProductMenuMstDishType = tbl_product_menu_mst.getProductMenuMstDishType();

            // A tab selection clears the grid, restarts at page 1 and sets a fresh adapter over
            // the same lstProductsNew list before loading.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    L.l("TabValue:-" +
                            " DishTypeId: " + lstProductMenuMstDishType.get(position).getDish_Type_ID() +
                            "-:-" +
                            " ProductMenuId: " + lstProductMenuMstDishType.get(position).getProduct_Menu_ID());

                    // The product menu ID is kept even for tab 0, where only the dish type is
                    // replaced by "ALL".
                    strProductMenuID = lstProductMenuMstDishType.get(position).getProduct_Menu_ID();
                    strDishTypeID = lstProductMenuMstDishType.get(position).getDish_Type_ID();

                    lstProductsNew.clear();
                    page_count = 1;

                    if (position == 0) {
                        strDishTypeID = "ALL";
                    }

                    // The new adapter wraps lstProductsNew itself, so the addAll in getProducts'
                    // onPostExecute reaches it.
                    adapter_product_list = new AdapterProductList(getApplicationContext(), R.layout.item_product_list_grid, lstProductsNew);
                    recycler_view_product_mainList.setAdapter(adapter_product_list);
                    // Clearing searchText makes getProducts append the tab's pages instead of
                    // replacing the grid.
                    searchText = "";
                    getProducts(page_count, strDishTypeID, searchText, "");

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            recycler_view_product_mainList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // AbsListView's SCROLL_STATE_TOUCH_SCROLL and RecyclerView's SCROLL_STATE_DRAGGING
                // are both 1, so this test catches the start of a finger drag.
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        isScrolling = true;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: 40 items loaded, 10 rows visible and the first visible at position
                    // 30 give 10 + 30 = 40, so page 2 is requested.
                    currentItems = mainProductLayoutManager.getChildCount();
                    totalItems = mainProductLayoutManager.getItemCount();
                    scrollOutItems = mainProductLayoutManager.findFirstVisibleItemPosition();
                    L.l("Jaa4:" + isScrolling + ":" + currentItems + ":" + scrollOutItems + "==" + totalItems);
                    // Load the next page once the end of the grid is reached
                    if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                        isScrolling = false;
                        // The next page uses the current tab and search text and is appended by
                        // onPostExecute.
                        page_count++;
                        getProducts(page_count, strDishTypeID, searchText, "");
                    }
                }
            });
            // Must run after the tab listener is set, or the first tab's selection would not load
            // any products.
            setupTabLayout();
        }


        lstImagess = new ArrayList<>();
        lstPrice = new ArrayList<>();
        lstSpecification = new ArrayList<>();

        radioGroup = findViewById(R.id.radioGroup);
        RadioButton rbTen = findViewById(R.id.rbTen);
        // Quantity buttons act only on a selected cart line that is not a return; "10+" opens a
        // dialog for a typed quantity, and any other button's text is the quantity itself.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                L.l("checkedId" + checkedId);

                // Clearing the group must not trigger a quantity change: it reports -1, and first
                // the button it unchecks, which is then no longer checked.
                if (checkedId != -1) {
                    // A check fires this listener, then the button must still be checked, so the
                    // change is applied once.
                    RadioButton radio = findViewById(checkedId);
                    if (orderMstModelSelected != null && radio.isChecked()) {
                        if (!orderMstModelSelected.getIs_Return()) {
                            if (radio.getText().toString().equals("10+")) {

                                // The content view is set after show(); the dialog can be
                                // dismissed without a value, in which case nothing changes.
                                Dialog dialog_radio_size_text = new Dialog(HomeActivity.this, R.style.MaterialDialog);
                                dialog_radio_size_text.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog_radio_size_text.getWindow().setGravity(Gravity.CENTER);
                                dialog_radio_size_text.getWindow().getAttributes().windowAnimations = R.style.MaterialDialog;
                                dialog_radio_size_text.show();
                                dialog_radio_size_text.setContentView(R.layout.dialog_radio_button_size);
                                dialog_radio_size_text.setCancelable(true);

                                // The typed text goes straight to UpdateCartItemQty, which parses
                                // it as a float, so it must be a number.
                                EditText et_qty = dialog_radio_size_text.findViewById(R.id.et_size);
                                Button btn_cancel = dialog_radio_size_text.findViewById(R.id.btn_ok);
                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty field keeps the dialog open; any other text
                                        // updates the line and closes it.
                                        if (et_qty.getText().toString().equals("")) {
                                            L.t(HomeActivity.this, "Enter Quantity");
                                        } else {
                                            UpdateCartItemQty(orderMstModelSelected, et_qty.getText().toString());
                                            if (dialog_radio_size_text != null) {
                                                dialog_radio_size_text.dismiss();
                                                dialog_radio_size_text.cancel();
                                            }
                                        }
                                    }
                                });


                            } else {
                                // Example: the "3" button passes "3" as the new quantity.
                                UpdateCartItemQty(orderMstModelSelected, radio.getText().toString());
                            }
                        }
                    }
                }
            }
        });

    }

    // Collects key presses from the barcode scanner; Enter submits the collected barcode to the search view
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Needs searchView, which onCreateOptionsMenu sets; keeping the search field unfocusable
        // stops the key stream from also being typed into it, so text reaches it only through
        // setQuery.
        toolbar.clearFocus();
        searchView.setFocusable(false);
        searchView.setFocusableInTouchMode(false);

        char pressedKey = 0;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "dispatchKeyEvent: " + event.toString());
            // Every key-down adds its character to the buffer, including the Enter that ends a
            // scan. Keys with no character, such as shift, add nothing. The barcode search path
            // later trims the ends.
            pressedKey = (char) event.getUnicodeChar();
            // getUnicodeChar returns 0 for keys with no character, which is why 0 is skipped.
            if (pressedKey != 0) {
                barcode += pressedKey;
            }
            Log.i(TAG, "dispatchKeyEvent: " + barcode);
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                // The toast shows the raw code, including the Enter character that ended it.
                Toast.makeText(this, "" + barcode, Toast.LENGTH_SHORT).show();
                // The flag is set before setQuery, which can call onQueryTextChange right away;
                // that call runs the lookup and clears the flag.
                isDispach = true;
                searchView.setQuery(barcode + "", false);
                // Cleared so the next scan starts from an empty buffer.
                barcode = "";
                // The same text as before fires no change event, so the lookup is run here.
                if (isDispach) {
                    isDispach = false;
                    page_count = 1;
                    searchText = mCurrentQuery;
                    // mCurrentQuery here is the cleaned text from the last query change, so an
                    // unchanged code is looked up again.
                    getProducts(page_count, strDishTypeID, mCurrentQuery.replaceAll("[ ]", "").trim(), "barcode");
                }
            }
        }


        // The event still goes through normal dispatch after being recorded.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs on every return to this screen, after onCreate on the first start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Online mode preloads all customers from the server. Offline mode reloads the local
        // customer list. Both reload the cart on every return to this screen, where a settled
        // invoice, a pending order or a return taken up may have changed the current order.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            // An empty search string asks for customers with no filter text.
            LoadSearchResult("");
        } else {
            customerMstTableList = new ArrayList<>();
            // tbl_customer_mst exists only outside "ONLINE" mode, which is the only case this
            // branch runs.
            customerMstTableList = tbl_customer_mst.getCustomerList();
        }
        getCartList();
        Log.d("onResume", "onResume: ");
        if (prefs.getBoolean("firstrun", true)) {
            // commit() writes the flag synchronously before onResume continues.
            prefs.edit().putBoolean("firstrun", false).commit();
        }


    }

    /**
     * The parameters shadow the fields of the same names, so the background task uses the values
     * passed in while strProductMenuID is still read from the field; barcode here is the mode
     * marker "barcode" or "".
     */
    void getProducts(int page_count, String strDishTypeID, String searchText, String barcode) {
        // The grid reads the local tables, which ONLINE mode does not open.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            return;
        }
        // Shown now and hidden in onPostExecute once the page has been added.
        progressBar_endless.setVisibility(View.VISIBLE);
        new AsyncTask<Object, Integer, List<ProductMenuMstTableModel>>() {
            @Override
            protected List<ProductMenuMstTableModel> doInBackground(Object[] params) {

                List<ProductMenuMstTableModel> result;
                // Both branches pass the same values, since the dish type already equals "ALL" in
                // the first one.
                if (strDishTypeID.equals("ALL")) {
                    result = tbl_product_menu_mst.getProductS("ALL", strProductMenuID, page_count, searchText, barcode);
                } else {
                    result = tbl_product_menu_mst.getProductS(strDishTypeID, strProductMenuID, page_count, searchText, barcode);
                }
                // Written on the background thread; the UI only reads lstProductsNew.
                lstProducts = result;

                return result;

            }

            @Override
            protected void onPostExecute(List<ProductMenuMstTableModel> lstProductMenuMstTableModels) {
                // "barcode" here is a mode marker passed by the search listener, not a code value.
                // In that mode, a non-empty result auto-adds its first product, but only once an
                // opening declaration exists.
                if (barcode.equals("barcode")) {
                    // A null or empty result from a scan shows "No Such a Product" and adds
                    // nothing.
                    if (lstProductMenuMstTableModels != null && !lstProductMenuMstTableModels.isEmpty()) {
                        if (getDeclrationValidation().equals("")) {
                            L.t(HomeActivity.this, "First Declare Opening");
                        } else {
                            AddtoCart(lstProductMenuMstTableModels.get(0));
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "No Such a Product", Toast.LENGTH_SHORT).show();
                    }

                }
                // Non-empty search text clears the grid first, so results replace what was shown;
                // with empty text each page is appended. A scan passes the trimmed code here, so
                // its match replaces the grid.
                if (!searchText.equals("")) {
                    lstProductsNew.clear();
                }

                // A null page adds nothing but still refreshes the grid and hides the progress
                // bar.
                if (lstProductMenuMstTableModels != null) {
                    lstProductsNew.addAll(lstProductMenuMstTableModels);
                }
                adapter_product_list.notifyDataSetChanged();
                recycler_view_product_mainList.invalidate();

                progressBar_endless.setVisibility(View.GONE);
            }
        }.execute();
    }

    /**
     * Sets one cart line's quantity: in local mode by saving the line in "quantity" mode,
     * otherwise by sending the full line to the server with Update_Type "QUANTITY" and Mode "M".
     */
    private void UpdateCartItemQty(OrderMstModel orderMstModel, String totalCartQty) {
        // Example: rate "25" and quantity "3" give 75.0; both strings must parse as floats or
        // NumberFormatException is thrown. The result is only logged.
        Float fltRowTotalUpdate = Float.parseFloat(orderMstModel.getRate()) * Float.parseFloat(totalCartQty);
        int result = 0;
        L.l("fltRowTotalUpdate : " + fltRowTotalUpdate);
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {

            // The model's quantity is changed before saving, so the line object in lstCartData
            // already holds the new value.
            orderMstModel.setRequest_Quantity(totalCartQty);

            result = tbl_order_mst.saveToCart(orderMstModel, new ArrayList<>(), "quantity");

            // A result of 1 means the save worked; the cart is reloaded whatever the result.
            if (result == 1) {
                L.t(HomeActivity.this, "Product updated successfully");
            }

            getCartList();
        } else {
            if (!L.isNetworkAvailable(HomeActivity.this)) {
                L.showMessageDialog(HomeActivity.this, getResources().getString(R.string.internet_error_message));
            } else {
                // The payload repeats the line's IDs, price list and rate from the cart line, with
                // the new Request_Quantity.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
                    jsonObject.put("Order_Product_ID", orderMstModel.getOrder_Product_ID());
                    jsonObject.put("Order_Number", "");
                    jsonObject.put("Customer_ID", "" + strSelectedCustID);
                    jsonObject.put("Category_ID", orderMstModel.getCategory_ID());
                    jsonObject.put("Product_ID", orderMstModel.getProduct_ID());
                    jsonObject.put("Parent_ID", 0);
                    jsonObject.put("Price_Unit_ID", "");
                    jsonObject.put("Specification_Search", orderMstModel.getSpecification_Search());
                    jsonObject.put("Specification_ID", orderMstModel.getSpecification_ID());
                    // A null combination ID is sent as 0.
                    jsonObject.put("Price_Specification_Combination_ID", orderMstModel.getPrice_Specification_Combination_ID() == null ? 0 : orderMstModel.getPrice_Specification_Combination_ID());
                    jsonObject.put("Image_Specification_Combination_ID", 0);
                    jsonObject.put("Free_Scheme_ID", "");
                    jsonObject.put("Is_Free", "0");
                    jsonObject.put("Free_User_ID", "");
                    jsonObject.put("Free_Reason", "");
                    jsonObject.put("Transaction_Type", "");
                    jsonObject.put("Price_List_ID", orderMstModel.getPrice_List_ID());
                    jsonObject.put("Request_Quantity", totalCartQty);
                    jsonObject.put("Is_Credit_Line", "0");
                    jsonObject.put("Credit_Line_Qty", "0");
                    jsonObject.put("Rate", orderMstModel.getRate());

                    //Addons List
                    JSONArray jarryTempAddonsList = new JSONArray();
                    Log.e("strTempAddonsList ", "strTempAddonsList : " + orderMstModel.getJsonArrayAddons());

                    // The line's own addons array is reused, so setting Quantity below also
                    // changes the array held by that cart line.
                    if (!orderMstModel.getJsonArrayAddons().equals(null)) {
                        jarryTempAddonsList = orderMstModel.getJsonArrayAddons();
                        Log.e("jarryTempAddonsList ", "jarryTempAddonsList : " + jarryTempAddonsList);
                    }

                    // Every addon gets the new line quantity; Is_Modifier is true only when there
                    // is at least one addon.
                    if (jarryTempAddonsList.length() > 0) {
                        jsonObject.put("Is_Modifier", true);
                        for (int i = 0; i < jarryTempAddonsList.length(); i++) {
                            JSONObject obj = jarryTempAddonsList.getJSONObject(i);
                            obj.put("Quantity", totalCartQty);
                        }
                    } else {
                        jsonObject.put("Is_Modifier", false);
                    }

                    jsonObject.put("ListAddOns", jarryTempAddonsList);
                    jsonObject.put("Is_Return", "0");
                    jsonObject.put("Parent_Sales_Invoice_ID", "");
                    jsonObject.put("Parent_Sales_Invoice_Product_ID", 0);
                    jsonObject.put("Form_Type", "RETAIL");

                    JSONObject commonEntitiesDTO = new JSONObject();
                    commonEntitiesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
                    commonEntitiesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
                    commonEntitiesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
                    commonEntitiesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
                    commonEntitiesDTO.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
                    commonEntitiesDTO.put("CreatedBy_User_ID", prefManager.getUserId());
                    // Update_Type goes on the outer object, while Mode goes inside
                    // commonEntitiesDTO.
                    jsonObject.put("Update_Type", "QUANTITY");
                    commonEntitiesDTO.put("Mode", "M");
                    jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);


                    if (!L.isNetworkAvailable(HomeActivity.this)) {
                        L.showMessageDialog(HomeActivity.this, getResources().getString(R.string.internet_error_message));
                    } else {
                        // The same endpoint handles adds, quantity changes and deletes;
                        // AddToCartOnline reloads the cart after the reply.
                        AddToCartOnline(jsonObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Each menu build, including the rebuild after every invalidateOptionsMenu, inflates the menu,
     * wires its action views and search box and creates the handler for customer search.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        L.l("sbm onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        View loginName = menu.findItem(R.id.action_login_name).getActionView();
        View snapShot = menu.findItem(R.id.action_snapshot).getActionView();
        View invoiceCont = menu.findItem(R.id.action_invice_conti).getActionView();
        View back = menu.findItem(R.id.action_back).getActionView();

        final MenuItem searchItem = menu.findItem(R.id.action_search);

        //login name
        loginName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the "LoadingFragment" tag with the navigation drawer, so the lookup can
                // find either fragment.
                loadingRightCustomerDetailsDialogFragment = (LoadingRightCustomerDetailsDialogFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
                if (loadingRightCustomerDetailsDialogFragment == null) {
                    loadingRightCustomerDetailsDialogFragment = new LoadingRightCustomerDetailsDialogFragment();
                    loadingRightCustomerDetailsDialogFragment.setCancelable(false);
                    getSupportFragmentManager().beginTransaction().add(loadingRightCustomerDetailsDialogFragment, "LoadingFragment").commitAllowingStateLoss();
                }


            }
        });

        // snapIcon click
        snapShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot screen gets the selected customer's ID and name as extras.
                Intent I = new Intent(HomeActivity.this, SnapShotActivity.class);
                I.putExtra("strSelectedCustID", strSelectedCustID);
                I.putExtra("strSearchCustomer", strSearchCustomer);
                startActivity(I);
            }
        });


        SearchManager searchManager = (SearchManager) getApplicationContext().getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            // Taken from the inflated search item; the calls below use it directly.
            searchView = (SearchView) searchItem.getActionView();
        }
        searchView.setBackground(getResources().getDrawable(R.drawable.xml_edittext_rounded_bg));

        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        ((EditText) searchView.findViewById(R.id.search_src_text)).setHintTextColor(getResources().getColor(R.color.ColorSecondry));
        ((EditText) searchView.findViewById(R.id.search_src_text)).setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        ((EditText) searchView.findViewById(R.id.search_src_text)).setTextColor(getResources().getColor(R.color.black));

        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.mipmap.ic_close);
        ((ImageView) searchView.findViewById(R.id.search_button)).setImageResource(R.mipmap.search);
        // The query listener is attached further down, so restoring the old query here does not
        // run a new search.
        if (isSerachOpen) {

            searchView.setIconified(false);
            searchItem.expandActionView();
            searchView.setQuery(mCurrentQuery, false);
            searchView.clearFocus();
        } else {
            searchView.setIconified(true);
            searchItem.collapseActionView();
            searchView.clearFocus();
        }

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Together with onClose, keeps isSerachOpen in step with the search box so a menu
                // rebuild can restore it.
                isSerachOpen = true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                isSerachOpen = false;
                return false;
            }
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning true marks a submit as handled, so Enter does not start a separate search;
            // lookups happen on each text change.
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.e("", "onQueryTextSubmit: " + query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Spaces and question marks are removed before the text is stored and used.
                mCurrentQuery = newText.replaceAll("[ ?]", "");
                L.l("Search_Test:-" + mCurrentQuery.replaceAll("[ ]", ""));
                isKeyboardOpened = true;
                // Every text change restarts paging from page 1.
                page_count = 1;
                searchText = mCurrentQuery;
                // An emptied box clears the grid at once; the load below then refills it with page
                // 1 of the tab.
                if (searchText.equals("")) {
                    lstProductsNew.clear();
                }

                if (isDispach) {
                    // During a scan, inner spaces are removed and the ends trimmed, which drops
                    // the Enter character that ended the scan.
                    getProducts(page_count, strDishTypeID, searchText.replaceAll("[ ]", "").trim(), "barcode");

                } else {

                    // Typed queries of 1 or 2 characters don't hit the table. Example: "ab" only
                    // resets lstProducts, while "abc" loads page 1 of matches, and an emptied
                    // search loads page 1 of the tab into the grid it has cleared.
                    if (searchText.toString().equals("") || searchText.toString().length() >= 3) {
                        getProducts(page_count, strDishTypeID, searchText, "");
                    } else {
                        lstProducts = new ArrayList<>();
                    }
                }

                // Cleared on every change, so only the change made by a scan takes the barcode
                // path.
                isDispach = false;
                return true;
            }
        });

        //continue invoice
        invoiceCont.setOnClickListener(new View.OnClickListener() {
            // The continue-invoice dialog is told it was opened from "homemenu" and uses the
            // framework fragment manager, unlike the support manager used elsewhere.
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fromView", "homemenu");
                ContinueInvoiceFragment changePasswordFragment = new ContinueInvoiceFragment();
                changePasswordFragment.setArguments(bundle);
                changePasswordFragment.setCancelable(false);
                changePasswordFragment.show(getFragmentManager(), "");
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the returns screen.
                Intent I = new Intent(HomeActivity.this, ReturnActivity.class);
                startActivity(I);
            }
        });

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Reads the field when the delayed message runs, not when it was posted, so it
                // searches for the text after the pause, and nothing if the field was emptied
                // meanwhile.
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    if (!TextUtils.isEmpty(appCompatAutoCompleteTextView.getText())) {
                        LoadSearchResult(appCompatAutoCompleteTextView.getText().toString());
                    }
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Posts a customer search with Mode "S" and the store IDs. On a non-empty reply, the dropdown
     * gets a new adapter holding ID, name and mobile number per customer.
     */
    private void LoadSearchResult(String val) {
        Log.d("LoadSearchResult", "LoadSearchResult: " + "searchText: " + val);
        JSONObject jsonObject = new JSONObject();
        try {
            // The search text is sent as given; an empty value is how onResume and
            // onPrepareOptionsMenu ask for the unfiltered list.
            jsonObject.put("Customer_Search", "" + val);

            JSONObject commonEntitiesDTO = new JSONObject();
            // The store IDs come from the preferences here, while the cart calls take them from
            // posMasterTableModel.
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonEntitiesDTO.put("Mode", "S");
            commonEntitiesDTO.put("Language_Code", "EN");

            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
            Log.e("LoadSearchResult", "LoadSearchResult: " + "params: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("________________DomainUrl:" + prefManager.getDomainUrl() + "/StellarPOSAPI.svc/CustomerSearch");
        // The JSON text is sent as an application/json request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<String> call = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetCustomerSearchAPI.class).postData(body);
        L.l("ResponseZZZ : " + "response=> " + call);
        // enqueue runs the request off the main thread, and Retrofit delivers the callbacks on the
        // Android main thread.
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());
                // A missing body becomes the text "null", which JSONArray rejects, so such a reply
                // ends in the JSONException catch.
                String responseXData = String.valueOf(response.body());
                L.l("Redsponse_GetCustomerSearchAPI:" + responseXData);
                try {
                    JSONArray jsonObject = new JSONArray(responseXData);
                    if (jsonObject.length() > 0) {


                        // The field is replaced before parsing; a row without Customer_ID,
                        // Customer_Name or Mobile_Number throws, and the adapter is then not
                        // replaced.
                        customerMstTableList = new ArrayList<>();
                        List<String> stringList = new ArrayList<>();
                        for (int i = 0; i < jsonObject.length(); i++) {
                            JSONObject jobjResult = jsonObject.getJSONObject(i);

                            CustomerMstTableModel cms = new CustomerMstTableModel();
                            cms.setCustomer_ID(jobjResult.getString("Customer_ID"));
                            cms.setCustomer_Name(jobjResult.getString("Customer_Name"));
                            cms.setMobile_Number(jobjResult.getString("Mobile_Number"));
                            stringList.add(jobjResult.getString("Customer_Name"));
                            customerMstTableList.add(cms);
                        }
                        // An empty reply leaves the previous adapter and list in place, and so
                        // does a reply before the menu holds the field (the menu asks again).
                        if (customerMstTableList.size() > 0 && appCompatAutoCompleteTextView != null) {
                            customerAdapter = new CustomerAdapter(HomeActivity.this, customerMstTableList);
                            appCompatAutoCompleteTextView.setAdapter(customerAdapter);
                        }
                    } else {
                        Log.e("Customer Search", "onPostExecute: data not found");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
            }
        });
    }

    /**
     * Menu selections are handled by the action views' own click listeners, so this only defers to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the menu is prepared: it rebinds the customer field and picker, sets the hint
     * from the current customer and refreshes the online customer list.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        L.l("sbm onPrepareOptionsMenu");
        FrameLayout loginName = (FrameLayout) menu.findItem(R.id.action_login_name).getActionView();
        FrameLayout alertRedCircle = (FrameLayout) loginName.findViewById(R.id.view_alert_red_circle);
        TextView alertCount = (TextView) loginName.findViewById(R.id.view_alert_count_textview);

        alertCount.setText(strName.toUpperCase());


        appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView)
                menu.findItem(R.id.action_add_customer).getActionView().
                        findViewById(R.id.autoCompTextView);
        // A threshold of 1 starts filtering from the first typed character.
        appCompatAutoCompleteTextView.setThreshold(1);
        appCompatAutoCompleteTextView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Offline the adapter is built from the local list here; online it is set when a
        // LoadSearchResult reply arrives.
        if (!prefManager.getIs_Online().equals("ONLINE")) {
            customerAdapter = new CustomerAdapter(this, customerMstTableList);

            appCompatAutoCompleteTextView.setAdapter(customerAdapter);
        }

        imgBtnAddCust = (ImageButton) menu.findItem(R.id.action_add_customer).getActionView().
                findViewById(R.id.imgBtnAddCust);
        imgBtnAddCust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomeActivity.this, CustomerActivity.class);
                // Opens the customer screen with request code 1.
                startActivityForResult(i, 1);
            }
        });

        appCompatAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is into the list shown, which the typed text has filtered.
                strSelectedCustID = ((CustomerMstTableModel) adapterView.getItemAtPosition(i)).getCustomer_ID();
                // invalidateOptionsMenu below rebuilds the menu, and that rebuild shows this
                // customer in the hint and disables the field.
                strSearchCustomer = ((CustomerMstTableModel) adapterView.getItemAtPosition(i)).getCustomer_Name();
                customerMstModelSelected = (CustomerMstTableModel) adapterView.getItemAtPosition(i);
                L.l(" strSelectedCustID : " + strSelectedCustID + "---" + strSearchCustomer);
                invalidateOptionsMenu();
            }
        });

        // Online the local customer table is not opened: the row picked from the search is shown.
        CustomerMstTableModel customerMstTableModel = new CustomerMstTableModel();
        // Example: offline with ID "12" the row is read from the table; online the picked row is
        // used only if its ID still equals strSelectedCustID, else the empty model gives the guest
        // hint.
        if (!strSelectedCustID.equals("") && !prefManager.getIs_Online().equals("ONLINE")) {
            customerMstTableModel = tbl_customer_mst.getCustomerByID(strSelectedCustID);
        } else if (customerMstModelSelected != null && customerMstModelSelected.getCustomer_ID().equals(strSelectedCustID)) {
            customerMstTableModel = customerMstModelSelected;
        }

        // A missing or empty name means no customer, so the guest text is shown and the field
        // stays usable.
        if (customerMstTableModel.getCustomer_Name() == null || customerMstTableModel.getCustomer_Name().equals("")) {
            appCompatAutoCompleteTextView.setHint(getString(R.string.str_guest_customer));
        } else {
            appCompatAutoCompleteTextView.setHint(customerMstTableModel.getCustomer_Name() + " | " + customerMstTableModel.getMobile_Number());
            appCompatAutoCompleteTextView.setEnabled(false);
            // The ID is taken again from the resolved row, so it matches what the hint shows.
            strSelectedCustID = customerMstTableModel.getCustomer_ID();
        }

        if (prefManager.getIs_Online().equals("ONLINE")) {
            // Online, each menu preparation requests the unfiltered customer list again.
            LoadSearchResult("");
        }

        appCompatAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s.toString())) {
                    Log.d("onTextChanged", "onTextChanged: " + "searchText: " + s.toString());

                    L.l("______________non_empty:" + customerMstTableList.size());


                    // Online typing is debounced through the handler, see AUTO_COMPLETE_DELAY.
                    if (prefManager.getIs_Online().equals("ONLINE")) {
                        handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                        handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
                    } else {
                        //No offline filter is applied on text change as it has predefined Custom filter
                        customerMstTableList = new ArrayList<>();
                        // The current adapter filters its own copy made when it was built, so this
                        // reload reaches the dropdown once onPrepareOptionsMenu builds a new
                        // adapter; with a non-empty cart getCartList ends in
                        // invalidateOptionsMenu, which does that.
                        customerMstTableList = tbl_customer_mst.getCustomerList();
                        getCartList();
                    }
                } else {
                    // Emptying the field forgets the selected customer and enables the field for a
                    // new choice.
                    strSearchCustomer = "";
                    strSelectedCustID = "";
                    appCompatAutoCompleteTextView.setEnabled(true);
                    L.l("______________non_empty_empty");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Returns the current opening declaration ID, or "" when there is none; product adds check for
     * "" before going ahead.
     */
    String getDeclrationValidation() {
        String opening_Declaration_ID = "";
        // ONLINE, the declaration is saved on the server, and login and the declaration screen
        // keep its ID in the preferences.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            // The stored text "null" counts as no declaration, e.g. "null" gives "" and "D7" gives
            // "D7".
            return prefManager.getOpening_Declaration_ID().equals("null") ? "" : prefManager.getOpening_Declaration_ID();
        }

        // Also replaces posMasterTableModel with the record from the no-argument getPOSTBL, which
        // the cart paths read afterwards.
        posClosingSettingsModel = tbl_pos_clossing_settings.getPOSClossingSettings();
        posMasterTableModel = tbl_pos_mst.getPOSTBL();
        if (posClosingSettingsModel != null) {
            // With no closing settings, or with multiple user sessions not allowed (flag 0), the
            // POS record's Current_Declaration_ID is used; otherwise the declaration saved for
            // this POS and user is used.
            if (posClosingSettingsModel.getIs_Allow_Multiple_User_Session() == 0) {
                // Both a null value and the text "null" are treated as no declaration.
                if (posMasterTableModel.getCurrent_Declaration_ID() != null && !posMasterTableModel.getCurrent_Declaration_ID().equals("null")) {
                    opening_Declaration_ID = posMasterTableModel.getCurrent_Declaration_ID();
                }
            } else {
                POSOpeningDeclarationMstModel posOpeningDeclarationMstModel = tbl_pos_opening_declaration_mst.getOpeningDeclarationMstModel(posMasterTableModel.getPOS_ID(), prefManager.getUserId());
                if (posOpeningDeclarationMstModel != null) {
                    opening_Declaration_ID = posOpeningDeclarationMstModel.getOpening_Declaration_ID();
                }
            }
        } else {
            if (posMasterTableModel.getCurrent_Declaration_ID() != null && !posMasterTableModel.getCurrent_Declaration_ID().equals("null")) {
                opening_Declaration_ID = posMasterTableModel.getCurrent_Declaration_ID();
            }
        }

        return opening_Declaration_ID;
    }

    /**
     * Builds a cart line of quantity 1 at the product's price; plain products go straight into the
     * cart, and products with specifications or accessories open the detail dialog with this line.
     */
    void AddtoCart(ProductMenuMstTableModel productMenuMstTableModel) {
        OrderMstModel orderMstModel = new OrderMstModel();
        orderMstModel.setCustomer_ID(strSelectedCustID);
        orderMstModel.setCategory_Type("PRODUCT");
        orderMstModel.setCategory_ID(productMenuMstTableModel.getProduct_Category_ID());
        orderMstModel.setProduct_ID(productMenuMstTableModel.getDish_Product_ID());
        orderMstModel.setProduct_Name(productMenuMstTableModel.getDish_Product_Name());
        orderMstModel.setProduct_Type("PRODUCT");
        orderMstModel.setParent_ID("");
        orderMstModel.setPrice_Unit_ID("");
        orderMstModel.setSpecification_Search("");
        orderMstModel.setSpecification_ID("");
        orderMstModel.setPrice_Specification_Combination_ID(productMenuMstTableModel.getProduct_Specification_Combination_ID());
        orderMstModel.setFree_Scheme_ID("");
        orderMstModel.setIs_Free(0);
        orderMstModel.setFree_User_ID("");
        orderMstModel.setFree_Reason("");
        orderMstModel.setFree_Reason_ID("");
        orderMstModel.setTransaction_Type("");
        // Every new line starts at quantity "1" with the product's price string as its rate.
        orderMstModel.setRequest_Quantity("1");
        orderMstModel.setRate(productMenuMstTableModel.getPrice());
        orderMstModel.setRow_Total("");
        orderMstModel.setLine_Discount("");
        orderMstModel.setEach_Rate_Post_Discount("");
        orderMstModel.setFinal_Row_Total("");
        orderMstModel.setEach_Rate_Post_Voucher_Discount("");
        orderMstModel.setRow_Total_Post_Voucher_Discount("");
        orderMstModel.setRow_Tax("0");
        orderMstModel.setNet_Total("");
        orderMstModel.setIs_Request_Sent(0);
        orderMstModel.setRequest_Sent_DT(0);
        orderMstModel.setRequest_Sent_To("");
        orderMstModel.setIs_Recived_Request_Ack(0);
        orderMstModel.setRequest_Processed_DT(0);
        orderMstModel.setRejected_Quantity("");
        orderMstModel.setPending_Quantity("");
        orderMstModel.setIs_Cancelled(0);
        orderMstModel.setCancelled_Quantity("");
        orderMstModel.setSold_Customer_Quantity("");
        orderMstModel.setIs_OnHold(0);
        orderMstModel.setProduct_Inventory_ID("");

        L.l("onclick:  " + productMenuMstTableModel.getIs_Specification() + " : " + productMenuMstTableModel.getIs_Accessory() + " : " + productMenuMstTableModel.getDish_Product_ID());
        // Only a product with both flags 0 skips the detail dialog.
        if (productMenuMstTableModel.getIs_Specification() == 0 && productMenuMstTableModel.getIs_Accessory() == 0) {
            int result = 0;
            if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                // Local adds use "save" mode; the cart is reloaded only when the result is 1.
                result = tbl_order_mst.saveToCart(orderMstModel, new ArrayList<>(), "save");

                if (result == 1) {
                    L.t(HomeActivity.this, "Product added successfully");
                    getCartList();
                }
            } else {
                if (!L.isNetworkAvailable(HomeActivity.this)) {
                    L.showMessageDialog(HomeActivity.this, getResources().getString(R.string.internet_error_message));
                } else {
                    JSONObject jobjCartProduct = new JSONObject();
                    try {
                        // "" when no order is open; AddToCartOnline stores the Order_Reference_ID
                        // from the reply, so later calls use that order.
                        jobjCartProduct.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
                        // Order_Product_ID 0 with Mode "A" below marks a new line, while quantity
                        // changes send the line's own ID with Mode "M".
                        jobjCartProduct.put("Order_Product_ID", 0);
                        jobjCartProduct.put("Update_Type", "");
                        jobjCartProduct.put("Order_Number", "");
                        jobjCartProduct.put("Customer_ID", "" + strSelectedCustID);
                        jobjCartProduct.put("Category_ID", productMenuMstTableModel.getProduct_Category_ID());
                        jobjCartProduct.put("Product_ID", productMenuMstTableModel.getDish_Product_ID());
                        jobjCartProduct.put("Parent_ID", 0);
                        jobjCartProduct.put("Price_Unit_ID", "");
                        jobjCartProduct.put("Specification_Search", "");
                        jobjCartProduct.put("Specification_ID", "");
                        // A null combination ID is sent as 0.
                        jobjCartProduct.put("Price_Specification_Combination_ID", productMenuMstTableModel.getProduct_Specification_Combination_ID() == null ? 0 : productMenuMstTableModel.getProduct_Specification_Combination_ID());
                        jobjCartProduct.put("Image_Specification_Combination_ID", 0);
                        jobjCartProduct.put("Free_Scheme_ID", "");
                        jobjCartProduct.put("Is_Free", "0");
                        jobjCartProduct.put("Free_User_ID", "");
                        jobjCartProduct.put("Free_Reason", "");
                        jobjCartProduct.put("Transaction_Type", "");
                        jobjCartProduct.put("Price_List_ID", productMenuMstTableModel.getPrice_List_id());
                        jobjCartProduct.put("Request_Quantity", "1");
                        jobjCartProduct.put("Is_Credit_Line", "0");
                        jobjCartProduct.put("Credit_Line_Qty", "0");
                        jobjCartProduct.put("Rate", productMenuMstTableModel.getPrice());
                        jobjCartProduct.put("Is_Modifier", false);
                        jobjCartProduct.put("ListAddOns", new JSONArray());
                        jobjCartProduct.put("Is_Return", "0");
                        jobjCartProduct.put("Parent_Sales_Invoice_ID", "");
                        jobjCartProduct.put("Parent_Sales_Invoice_Product_ID", 0);
                        jobjCartProduct.put("Form_Type", "RETAIL");

                        JSONObject commonEntitiesDTO = new JSONObject();
                        commonEntitiesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
                        commonEntitiesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
                        commonEntitiesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
                        commonEntitiesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
                        commonEntitiesDTO.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
                        commonEntitiesDTO.put("CreatedBy_User_ID", prefManager.getUserId());
                        commonEntitiesDTO.put("Mode", "A");
                        jobjCartProduct.put("commonEntitiesDTO", commonEntitiesDTO);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("TAG", "jobCartProduct : " + jobjCartProduct);
                    AddToCartOnline(jobjCartProduct);
                }
            }
        } else {
            // The detail dialog gets the product, customer and prebuilt line; "no" for
            // comeFromCart and an empty addon list mark it as a new line.
            Bundle bundle = new Bundle();
            bundle.putString("productID", productMenuMstTableModel.getDish_Product_ID());
            bundle.putString("CustID", strSelectedCustID);
            bundle.putString("comeFromCart", "no");
            bundle.putString("comeFrom", "home");
            bundle.putString("TempAddonsList", "");
            bundle.putParcelable("OrdDetail", orderMstModel);

            ProductDetailFragment productDetailFragment = new ProductDetailFragment();
            productDetailFragment.setArguments(bundle);
            productDetailFragment.setCancelable(false);
            productDetailFragment.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Reloads the cart and refreshes the screen through setCartAdapter: synchronously from the
     * local table, or asynchronously from the server reply.
     */
    public void getCartList() {
        // Totals start from 0 on every reload, so a server reply that never arrives leaves the tax
        // total at 0.
        fltCartTotal = 0f;
        fltTaxTotal = 0f;

        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            // The local read is keyed by the stored order reference.
            lstCartData = tbl_order_mst.getCartList(prefManager.getOrder_Ref_ID());
            setCartAdapter();
        } else {
            if (!L.isNetworkAvailable(HomeActivity.this)) {
                L.showMessageDialog(HomeActivity.this, getResources().getString(R.string.internet_error_message));
            } else {
                // getCartOnline only builds the call; it is started here.
                Call<String> call = getCartOnline();
                call.enqueue(new Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A missing body, such as an error response, leaves the cart as it was.
                        if (response.body() == null) {
                            L.l("getCartOnline onResponse: " + response.code());
                            return;
                        }
                        lstCartData = new ArrayList<>();
                        L.l("getCartOnline onResponse: " + response.body().toString());
                        String responseXData = response.body().toString();
                        try {
                            JSONArray jsonObject = new JSONArray(responseXData);
                            // An empty array means no open order, and setCartAdapter then clears
                            // the stored order reference and number.
                            if (jsonObject.length() != 0) {
                                // Only the first element is read; it carries the order number, the
                                // total tax and the line list.
                                JSONObject jobjTempPOSOrderMst = jsonObject.getJSONObject(0);

                                JSONArray jsonArray = jobjTempPOSOrderMst.getJSONArray("TempPOSOrderlst");

                                Log.e("json : ", "jsaon arry : " + jsonArray);
                                strORDNo = jobjTempPOSOrderMst.getString("Order_Number");

                                // getJSONArray throws when TaxDetails is missing, so such a reply
                                // is rejected even though the array is not kept.
                                jobjTempPOSOrderMst.getJSONArray("TaxDetails");

                                // The tax arrives as text, e.g. "12.5" becomes 12.5.
                                fltTaxTotal = Float.valueOf(jobjTempPOSOrderMst.getString("Total_Cart_Tax"));

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobjResult = jsonArray.getJSONObject(i);

                                    OrderMstModel orderMstModel = new OrderMstModel();
                                    orderMstModel.setOrder_Reference_ID(jobjResult.getString("Order_Reference_ID"));
                                    orderMstModel.setOrder_Product_ID(jobjResult.getInt("Order_Product_ID"));
                                    orderMstModel.setOrder_DateTime(jobjResult.getString("Order_DateTime"));
                                    orderMstModel.setCustomer_ID(jobjResult.getString("Customer_ID"));
                                    orderMstModel.setOrder_Number(jobjResult.getString("Order_Number"));
                                    orderMstModel.setCategory_ID(jobjResult.getString("Category_ID"));
                                    orderMstModel.setProduct_ID(jobjResult.getString("Product_ID"));
                                    orderMstModel.setProduct_Name(jobjResult.getString("Product_Name"));
                                    orderMstModel.setParent_ID(jobjResult.getString("Parent_ID"));
                                    orderMstModel.setPrice_Unit_ID(jobjResult.getString("Price_Unit_ID"));
                                    orderMstModel.setSpecification_Search(jobjResult.getString("Specification_Search"));
                                    orderMstModel.setSpecification_ID(jobjResult.getString("Specification_ID"));
                                    orderMstModel.setPrice_Specification_Combination_ID(jobjResult.getString("Price_Specification_Combination_ID"));
                                    orderMstModel.setFree_Scheme_ID(jobjResult.getString("Free_Scheme_ID"));
                                    orderMstModel.setFree_User_ID(jobjResult.getString("Free_User_ID"));
                                    orderMstModel.setFree_Reason(jobjResult.getString("Free_Reason"));
                                    orderMstModel.setTransaction_Type(jobjResult.getString("Transaction_Type"));
                                    orderMstModel.setPrice_List_ID(jobjResult.getString("Price_List_ID"));
                                    orderMstModel.setRequest_Quantity(jobjResult.getString("Request_Quantity"));
                                    orderMstModel.setRate(jobjResult.getString("Rate"));
                                    orderMstModel.setRow_Total(jobjResult.getString("Row_Total"));
                                    orderMstModel.setLine_Discount(jobjResult.getString("Line_Discount"));
                                    orderMstModel.setFinal_Row_Total(jobjResult.getString("Final_Row_Total"));
                                    orderMstModel.setRow_Tax(jobjResult.getString("Row_Tax"));
                                    orderMstModel.setNet_Total(jobjResult.getString("Net_Total"));
                                    orderMstModel.setTax_Plan_ID(jobjResult.getString("Tax_Plan_ID"));
                                    orderMstModel.setModifiers_ID(jobjResult.getString("Modifiers_ID"));
                                    // Boolean.parseBoolean gives true only for "true" in any case,
                                    // so any other text reads as false.
                                    orderMstModel.setAddons(Boolean.parseBoolean(jobjResult.getString("Is_Modifier")));
                                    orderMstModel.setIs_Return(Boolean.parseBoolean(jobjResult.getString("Is_Return")));
                                    // getBoolean accepts a JSON boolean or the strings "true" and
                                    // "false", and throws for anything else.
                                    orderMstModel.setIs_FIFO_LIFO(jobjResult.getBoolean("Is_FIFO_LIFO"));

                                    // ListAddOns holds a JSON array encoded as a string, so it is
                                    // parsed a second time.
                                    orderMstModel.setJsonArrayAddons(new JSONArray(jobjResult.getString("ListAddOns")));
                                    orderMstModel.setIs_InvSettle_Done(Integer.parseInt(jobjResult.getString("Is_InvSettle_Done")));

                                    String strAddons = "";
                                    Float fltAddonsTotal = new Float(0);
                                    if (orderMstModel.getJsonArrayAddons().length() > 0
                                            && orderMstModel.getJsonArrayAddons() != null
                                            && !orderMstModel.getJsonArrayAddons().equals(null)) {
                                        JSONArray jarryTempAddonsList = orderMstModel.getJsonArrayAddons();
                                        Log.e("jarryTempAddonsList ", "jarryTempAddonsList : " + jarryTempAddonsList);
                                        for (int j = 0; j < jarryTempAddonsList.length(); j++) {

                                            try {
                                                JSONObject objAddons = jarryTempAddonsList.getJSONObject(j);

                                                // Free addons are listed by name but add nothing to
                                                // the total; e.g. a paid addon of quantity "2" at
                                                // rate "10" adds 20.
                                                if (objAddons.getBoolean("Is_Free") == false) {
                                                    fltAddonsTotal = fltAddonsTotal + (Float.parseFloat(objAddons.getString("Quantity")) * Float.parseFloat(objAddons.getString("Rate")));
                                                }

                                                // Names are joined with commas and no trailing
                                                // comma, e.g. "A,B,C".
                                                if (j < jarryTempAddonsList.length() - 1) {
                                                    strAddons += objAddons.getString("Product_Name") + ",";
                                                } else {
                                                    strAddons += objAddons.getString("Product_Name");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // The addon total is stored as text and read back with
                                    // Float.valueOf by grandTotal and the cart rows.
                                    orderMstModel.setStrAddons(strAddons);
                                    orderMstModel.setAddonsTotal(fltAddonsTotal.toString());
                                    // Reassigned for each line, so the last line's tax plan is the
                                    // one kept.
                                    strTaxPlanID = orderMstModel.getTax_Plan_ID();

                                    lstCartData.add(orderMstModel);
                                }
                                L.l("lstCartData : " + lstCartData.size());
                            }

                            // Runs only when the whole reply parsed; a parse error skips the
                            // screen refresh.
                            setCartAdapter();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        L.l("onFailure" + t);
                        Toast.makeText(HomeActivity.this, "" + t, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Refreshes the cart area from lstCartData: an empty cart hides the actions and forgets the
     * order, a non-empty one shows the lines, total, order number and the first line's customer.
     */
    private void setCartAdapter() {
        L.l("lstCartData setCartAdapter : " + lstCartData.size());
        if (lstCartData.size() <= 0) {
            // Clearing the quantity buttons reports -1, which their listener ignores.
            radioGroup.clearCheck();
            txtCartTotal.setText("");
            txtORDNo.setText("");

            imgBtnHoldInvoice.setVisibility(View.GONE);
            btnSettle.setVisibility(View.GONE);

            // Forgetting the reference makes the next add start a new order.
            prefManager.setOrder_Ref_ID("");
            prefManager.setOrder_No("");

            orderMstModelSelected = null;
        } else {

            imgBtnHoldInvoice.setVisibility(View.VISIBLE);
            btnSettle.setVisibility(View.VISIBLE);

            // The first line's order number is used, which also replaces the header value read
            // from the server reply.
            strORDNo = lstCartData.get(0).getOrder_Number();
            txtORDNo.setText("Order No. " + strORDNo);

            // A new adapter is set on every reload; it reads lstCartData directly.
            adapter_cart_list = new AdapterCartList(getApplicationContext(), R.layout.cart_order_list, lstCartData);
            recycler_view_product_cart_List.setAdapter(adapter_cart_list);

            adapter_cart_list.notifyDataSetChanged();

            // Example: a total of 170.0 is shown as the currency symbol, a space and "170.0".
            fltCartTotal = grandTotal(lstCartData);
            txtCartTotal.setText(posMasterTableModel.getCurrency_Symbol() + " " + fltCartTotal);
            // The cart's customer wins over any earlier pick, and invalidateOptionsMenu rebuilds
            // the menu so the hint shows it.
            strSelectedCustID = lstCartData.get(0).getCustomer_ID();
            invalidateOptionsMenu();
        }
    }

    /**
     * Sums each line's Row_Total plus its non-free addon row totals, read from the local addon
     * table offline and, online, from the paid addon total worked out in getCartList, as each row
     * shows it. Example: lines of 100 and 50 with addons of 20 (paid) and 5 (free) give 170.
     */
    private Float grandTotal(ArrayList<OrderMstModel> lstCartData) {
        Float fltCartTotalLocal = 0f;
        for (int i = 0; i < lstCartData.size(); i++) {
            orderAddonProductData = new ArrayList<>();
            // The local addon table is read for every line, even online, where the value is then
            // replaced by the line's server addon total.
            orderAddonProductData = tbl_order_addon_product_dtl.getAddonsList(lstCartData.get(i).getOrder_Reference_ID(), lstCartData.get(i).getOrder_Product_ID());
            Float fltAddonsTotal = new Float(0);
            for (int j = 0; j < orderAddonProductData.size(); j++) {
                if (orderAddonProductData.get(j).getIs_Free() == 0) {
                    fltAddonsTotal = fltAddonsTotal + Float.parseFloat(orderAddonProductData.get(j).getRow_Total());
                }
            }
            if (posMasterTableModel.getIs_Invoice_Offline() != 1) {
                fltAddonsTotal = Float.valueOf(lstCartData.get(i).getAddonsTotal());
            }
            // Each Row_Total must parse as a float, or NumberFormatException is thrown.
            fltCartTotalLocal = fltCartTotalLocal + (Float.parseFloat(lstCartData.get(i).getRow_Total()) + fltAddonsTotal);
        }

        return fltCartTotalLocal;
    }

    /**
     * Grid adapter for product tiles: binds name, price and image, and a tap on the image adds the
     * product once an opening declaration exists.
     */
    public class AdapterProductList extends RecyclerView.Adapter<AdapterProductList.ViewHolder> {
        public List<ProductMenuMstTableModel> lstProducts;
        Context context;
        private String[] itemNameList;
        private byte[][] itemimgList;

        private int layoutResourceId;

        @Override
        public AdapterProductList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(this.layoutResourceId, parent, false);
            return new AdapterProductList.ViewHolder(v);
        }

        /**
         * Keeps the list it is given, which is lstProductsNew, so appends made by getProducts show
         * after notifyDataSetChanged.
         */
        public AdapterProductList(Context context, int layoutResourceId, List<ProductMenuMstTableModel> lstProducts) {
            this.lstProducts = lstProducts;
            this.context = context;
            this.layoutResourceId = layoutResourceId;

        }

        @Override
        public void onBindViewHolder(AdapterProductList.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final ProductMenuMstTableModel productMenuMstTableModel = lstProducts.get(position);
            holder.tvItemName.setText(productMenuMstTableModel.getDish_Product_Name());
            // The price is shown as the POS currency symbol, a space and the product's price text.
            holder.tvItemPrice.setText(posMasterTableModel.getCurrency_Symbol() + " " + productMenuMstTableModel.getPrice());
            if (productMenuMstTableModel.getProduct_Image_Data() != null) {
                // The stored image data is turned into a bitmap through ConstantClass.getImage,
                // and only when data is present.
                holder.imgItem.setImageBitmap(ConstantClass.getImage(productMenuMstTableModel.getProduct_Image_Data()));
            }

            holder.imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty declaration ID blocks the add; otherwise AddtoCart decides between
                    // a direct add and the detail dialog.
                    if (getDeclrationValidation().equals("")) {
                        L.t(HomeActivity.this, "First Declare Opening");
                    } else {
                        AddtoCart(productMenuMstTableModel);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return lstProducts.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            //em- Name
            private TextView tvItemName;
            //em - prices
            private TextView tvItemPrice;
            //em- image
            private ImageView imgItem;
            //em - cart
            private ImageButton btnCart;

            public ViewHolder(View v) {
                super(v);

                tvItemPrice = v.findViewById(R.id.tvItemPrice);
                tvItemName = v.findViewById(R.id.tvItemName);
                imgItem = v.findViewById(R.id.imgItem);
                btnCart = v.findViewById(R.id.btnCart);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }

    /**
     * Cart row adapter: reads lines from lstCartData, highlights the row at selectedItem and opens
     * the row actions popup from the dotted icon.
     */
    public class AdapterCartList extends RecyclerView.Adapter<AdapterCartList.ViewHolder> {
        public List<OrderMstModel> lstProducts;
        public List<OrderMstModel> lstProductsFilter;
        Context context;
        private int layoutResourceId;

        public AdapterCartList(Context context, int layoutResourceId, List<OrderMstModel> lstProducts) {
            this.lstProducts = lstProducts;
            this.lstProductsFilter = lstProducts;
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(this.layoutResourceId, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Binding the highlighted row also sets orderMstModelSelected, which is how the
            // quantity buttons learn which line to change.
            holder.itemView.setSelected(selectedItem == position);
            if (holder.itemView.isSelected()) {
                orderMstModelSelected = lstCartData.get(selectedItem);
            }

            final OrderMstModel orderMstModel = lstCartData.get(position);
            holder.tvCartItemName.setText(orderMstModel.getProduct_Name());
            holder.tvCartItemQty.setText(" X " + orderMstModel.getRequest_Quantity());
            // Specification parts are shown with commas, e.g. "Red|XL" becomes "Red,XL".
            holder.tvCartItemSpecification.setText("" + orderMstModel.getSpecification_Search().replace("|", ","));

            orderAddonProductData = new ArrayList<>();
            Float fltAddonsTotal = new Float(0);
            String strAddons = "";
            String strAddonsID = "";
            // Offline addons come from the local table, and their paid row totals are added to the
            // shown price. Online, the paid addon total worked out in getCartList is added, and
            // the modifier IDs from the server are passed on to the edit screen.
            if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                // Each bind reads the line's addons from the local table again.
                orderAddonProductData = tbl_order_addon_product_dtl.getAddonsList(orderMstModel.getOrder_Reference_ID(), orderMstModel.getOrder_Product_ID());
                for (int i = 0; i < orderAddonProductData.size(); i++) {
                    if (orderAddonProductData.get(i).getIs_Free() == 0) {
                        fltAddonsTotal = fltAddonsTotal + Float.parseFloat(orderAddonProductData.get(i).getRow_Total());
                    }

                    if (i < orderAddonProductData.size() - 1) {
                        strAddons += orderAddonProductData.get(i).getProduct_Name() + ",";
                        strAddonsID += orderAddonProductData.get(i).getProduct_ID() + ",";
                    } else {
                        strAddons += orderAddonProductData.get(i).getProduct_Name();
                        strAddonsID += orderAddonProductData.get(i).getProduct_ID();
                    }
                }
            } else {
                // The online addon total is the paid total worked out in getCartList, and the
                // modifier IDs come from the server line.
                fltAddonsTotal = Float.valueOf(orderMstModel.getAddonsTotal());
                strAddonsID = orderMstModel.getModifiers_ID();
            }
            // Example: Row_Total "100" with paid addons of 20.0 shows the symbol and "120.0".
            holder.tvCartItemPrice.setText(posMasterTableModel.getCurrency_Symbol() + " " + (Float.parseFloat(orderMstModel.getRow_Total()) + fltAddonsTotal));

            L.l("getRow_Total() : " + (Float.parseFloat(orderMstModel.getRow_Total()) + fltAddonsTotal));
            L.l("strAddons : " + strAddons);
            L.l("strAddonsID : " + strAddonsID);

            // Offline, the addon flag is recomputed from the local rows. This controls whether the
            // popup's Edit entry appears.
            if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                // No local addon rows means no addons, which hides Edit in the popup unless the
                // line has a specification.
                if (orderAddonProductData.size() <= 0) {
                    orderMstModel.setAddons(false);
                } else {
                    orderMstModel.setAddons(true);
                }
            }

            // Copied into a variable the click listener can capture.
            String finalStrAddonsID = strAddonsID;
            holder.ivCartItemDoted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup opens under the icon, shifted 60 px left and 5 px up.
                    popupDisplay(orderMstModel, finalStrAddonsID).showAsDropDown(v, -60, -5);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old and new highlighted rows are redrawn, and binding then points
                    // orderMstModelSelected at the new line.
                    fltCartTotal = 0f;
                    notifyItemChanged(selectedItem);
                    selectedItem = recycler_view_product_cart_List.getChildAdapterPosition(v);
                    notifyItemChanged(selectedItem);
                    notifyDataSetChanged();
                }
            });

            // The highlighted row's binding clears the quantity buttons, so checking any quantity,
            // even the current one, counts as a change for the new line.
            if (selectedItem == position) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.ColorSecondry));
                radioGroup.clearCheck();
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }

        @Override
        public int getItemCount() {
            // Counts the activity's cart field rather than the list passed to the constructor.
            return lstCartData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvCartItemName, tvCartItemQty, tvCartItemPrice, tvCartItemSpecification;
            private ImageView ivCartItemDoted;

            public ViewHolder(View v) {
                super(v);
                tvCartItemName = v.findViewById(R.id.tvCartItemName);
                tvCartItemSpecification = v.findViewById(R.id.tvCartItemSpecification);
                tvCartItemQty = v.findViewById(R.id.tvCartItemQty);
                tvCartItemPrice = v.findViewById(R.id.tvCartItemPrice);
                ivCartItemDoted = v.findViewById(R.id.ivCartItemDotted);

            }
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }

    /**
     * Builds the actions popup for one cart line: Delete always, Edit for lines with addons or a
     * specification, and Info for lines that are neither returns nor FIFO/LIFO.
     */
    public PopupWindow popupDisplay(OrderMstModel orderMstModel, String strAddonsId) {
        final PopupWindow popupWindow = new PopupWindow(this);

        // inflate the popup layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.poup_window, null);

        TextView txtDelete = view.findViewById(R.id.ivCartItemDelete);
        TextView ivCartItemEdit = view.findViewById(R.id.ivCartItemEdit);
        TextView ivCartInfo = view.findViewById(R.id.ivCartItemInfo);

        // A focusable popup with a background drawable closes on an outside touch or Back.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        Drawable back = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(back);
        popupWindow.setContentView(view);

        // An empty Specification_ID together with no addons hides Edit.
        if (orderMstModel.isAddons() || !orderMstModel.getSpecification_ID().equals("")) {
            ivCartItemEdit.setVisibility(View.VISIBLE);
        } else {
            ivCartItemEdit.setVisibility(View.GONE);
        }

        if (orderMstModel.getIs_Return()) {
            ivCartInfo.setVisibility(View.GONE);
        } else {
            if (!orderMstModel.isIs_FIFO_LIFO()) {
                ivCartInfo.setVisibility(View.VISIBLE);
            } else {
                ivCartInfo.setVisibility(View.GONE);
            }
        }

        L.l("isIs_FIFO_LIFO :" + orderMstModel.isAddons()+" : "+orderMstModel.isIs_FIFO_LIFO());

        //OnCLick
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posMasterTableModel.getIs_Invoice_Offline() == 1) {

                    // Local delete is keyed by order reference and line ID; the cart reloads
                    // whether or not the delete succeeded.
                    if (tbl_order_mst.DeleteCartProduct(orderMstModel.getOrder_Reference_ID(), orderMstModel.getOrder_Product_ID())) {
                        L.t(HomeActivity.this, "Product deleted successfully");
                    }
                    getCartList();
                } else {
                    if (!L.isNetworkAvailable(HomeActivity.this)) {
                        L.showMessageDialog(HomeActivity.this, getResources().getString(R.string.internet_error_message));
                    } else {
                        // Server delete sends the order reference, the line ID and Mode "D" to the
                        // same endpoint used for adds.
                        JSONObject jobjCartProduct = new JSONObject();
                        try {
                            jobjCartProduct.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
                            jobjCartProduct.put("Order_Product_ID", orderMstModel.getOrder_Product_ID());

                            JSONObject commonEntitiesDTO = new JSONObject();
                            commonEntitiesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
                            commonEntitiesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
                            commonEntitiesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
                            commonEntitiesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
                            commonEntitiesDTO.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
                            commonEntitiesDTO.put("CreatedBy_User_ID", prefManager.getUserId());
                            commonEntitiesDTO.put("Mode", "D");
                            jobjCartProduct.put("commonEntitiesDTO", commonEntitiesDTO);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("TAG", "jobCartProduct : " + jobjCartProduct);
                        AddToCartOnline(jobjCartProduct);
                    }
                }

                // The popup closes after a delete on either path.
                popupWindow.dismiss();
            }
        });

        ivCartItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "yes" for comeFromCart together with the line and its comma-separated addon IDs
                // lets the detail dialog edit this line.
                Bundle bundle = new Bundle();
                bundle.putString("productID", orderMstModel.getProduct_ID());
                bundle.putString("CustID", strSelectedCustID);
                bundle.putString("comeFromCart", "yes");
                bundle.putString("comeFrom", "home");
                bundle.putString("TempAddonsList", strAddonsId);
                bundle.putParcelable("OrdDetail", orderMstModel);

                ProductDetailFragment productDetailFragment = new ProductDetailFragment();
                productDetailFragment.setArguments(bundle);
                productDetailFragment.setCancelable(false);
                productDetailFragment.show(getSupportFragmentManager(), "");

                popupWindow.dismiss();
            }
        });

        ivCartInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A settled line only shows "Settle is done" and keeps the popup open; otherwise
                // the serial number dialog gets the product, line ID, combination and quantity.
                if (orderMstModel.getIs_InvSettle_Done() == 1) {
                    L.t(HomeActivity.this, "Settle is done");
                } else {
                    Bundle bundle = new Bundle();

                    bundle.putString("productName", orderMstModel.getProduct_Name());
                    bundle.putString("productID", orderMstModel.getProduct_ID());
                    bundle.putInt("OrderProductID", orderMstModel.getOrder_Product_ID());
                    bundle.putString("Product_Specification_Combination_ID", orderMstModel.getPrice_Specification_Combination_ID());
                    bundle.putString("Qty", orderMstModel.getRequest_Quantity());
                    bundle.putString("fromView", "homemenu");

                    InfoSerialNumberDialogFragment infoSerialNumberDialogFragment = new InfoSerialNumberDialogFragment();
                    infoSerialNumberDialogFragment.setArguments(bundle);
                    infoSerialNumberDialogFragment.setCancelable(false);
                    infoSerialNumberDialogFragment.show(getSupportFragmentManager(), "");

                    popupWindow.dismiss();
                }
            }
        });
        return popupWindow;
    }

    /**
     * Sends an add, quantity or delete payload to the cart endpoint, stores the returned order
     * reference, shows the server message and reloads the cart.
     */
    public void AddToCartOnline(JSONObject jsonObject) {
        L.pd("Wait..", this);
        AddToCartOnlineAPI getApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(AddToCartOnlineAPI.class);
        L.l("PostData AddToCartOnline : " + jsonObject);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<String> call = getApi.postData(requestBody);
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing body closes the progress and skips the reload.
                if (response.body() == null) {
                    L.dismiss_pd();
                    return;
                }
                L.l("AddToCartOnline onResponse: " + response.body().toString());
                String responseX__Data = response.body().toString();
                try {
                    JSONObject jobjData = new JSONObject(responseX__Data);

                    // Stored before the status is checked, so a reply with any status still sets
                    // the current order.
                    prefManager.setOrder_Ref_ID(jobjData.getString("Order_Reference_ID"));

                    JSONObject jobjTempPOSOrderData = jobjData.getJSONObject("commonEntitiesDTO");

                    int status = Integer.parseInt(jobjTempPOSOrderData.getString("Status"));
                    if (status == 1) {
                        // Msg is looked up as a string resource name through
                        // ConstantClass.getStringResourceByName; both status branches show it the
                        // same way.
                        L.t(HomeActivity.this, "" + ConstantClass.getStringResourceByName(HomeActivity.this, jobjTempPOSOrderData.getString("Msg")));
                    } else {
                        L.t(HomeActivity.this, "" + ConstantClass.getStringResourceByName(HomeActivity.this, jobjTempPOSOrderData.getString("Msg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after any status and after a JSON error, since the catch only prints it, so
                // the cart is reloaded in each of these cases.
                L.dismiss_pd();
                getCartList();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                L.dismiss_pd();
                Toast.makeText(HomeActivity.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retrofit interface for the cart add/update/delete endpoint; the leading slash makes Retrofit
     * resolve the path from the host of the base URL.
     */
    public interface AddToCartOnlineAPI {
        @POST("/StellarPOSAPI.svc/SaveTempPOSOrderMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Returns an unstarted request for the server cart of the current order; the progress is shown
     * and dismissed here before the request runs.
     */
    Call<String> getCartOnline() {
        L.pd("Wait..", this);
        getCartOnlineAPI getApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getCartOnlineAPI.class);
        JSONObject jsonObject = new JSONObject();

        try {
            L.l("prefManager : - " + prefManager.getOrder_Ref_ID());
            // The order comes from the stored reference, with the user, company and front IDs from
            // the POS record.
            jsonObject.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
            jsonObject.put("User_ID", prefManager.getUserId());
            jsonObject.put("Language_Code", "EN");
            jsonObject.put("Company_ID", posMasterTableModel.getCompany_ID());
            jsonObject.put("Front_ID", posMasterTableModel.getFront_ID());
            jsonObject.put("Sales_Type_Value", "RETAIL POS");

            JSONObject commonEntitiesDTO = new JSONObject();
            // Mode "L" is the only common field this request sends.
            commonEntitiesDTO.put("Mode", "L");
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData getCartOnline : " + jsonObject);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<String> call = getApi.postData(requestBody);
        L.dismiss_pd();
        return call;

    }

    /**
     * Retrofit interface for the server cart listing used by getCartOnline.
     */
    public interface getCartOnlineAPI {
        @POST("/StellarPOSAPI.svc/GETTempPOSOrderMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Sends the hold request with a spinner shown; on status 1 it forgets the order and reloads
     * the cart, otherwise it only shows the server message.
     */
    public void OnHoldOnline(JSONObject jsonObject) {
        ProgressDialog progressDoalog = new ProgressDialog(this);
        progressDoalog.setMax(100);
        progressDoalog.setTitle("Please Wait..");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();

        OnHoldOnlineAPI getApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(OnHoldOnlineAPI.class);
        L.l("PostData OnHoldOnline : " + jsonObject);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<String> call = getApi.postData(requestBody);
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The spinner is closed before the body is checked, so a missing body still closes
                // it.
                if (progressDoalog != null) {
                    progressDoalog.dismiss();
                }

                if (response.body() == null) {
                    return;
                }
                L.l("OnHoldOnline onResponse: " + response.body().toString());
                String responseX__Data = response.body().toString();
                try {
                    JSONObject jobjData = new JSONObject(responseX__Data);

                    JSONObject jobjTempPOSOrderData = jobjData.getJSONObject("commonEntitiesDTO");

                    int status = Integer.parseInt(jobjTempPOSOrderData.getString("Status"));
                    // Only status 1 clears the stored order; any other value keeps the order open.
                    if (status == 1) {
                        L.t(HomeActivity.this, "" + ConstantClass.getStringResourceByName(HomeActivity.this, jobjTempPOSOrderData.getString("Msg")));
                        prefManager.setOrder_Ref_ID("");
                        prefManager.setOrder_No("");
                        orderMstModelSelected = null;

                        getCartList();
                    } else {
                        L.t(HomeActivity.this, "" + ConstantClass.getStringResourceByName(HomeActivity.this, jobjTempPOSOrderData.getString("Msg")));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDoalog.dismiss();
                L.l("onFailure" + t);
                Toast.makeText(HomeActivity.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retrofit interface for the hold endpoint used by OnHoldOnline.
     */
    public interface OnHoldOnlineAPI {
        @POST("/StellarPOSAPI.svc/UpdateTempPOSOrderMstOnHold")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Dropdown adapter for the customer field: filters by name or mobile number, and a picked row
     * fills the field with "Name | Mobile".
     */
    public class CustomerAdapter extends ArrayAdapter<CustomerMstTableModel> {

        private ArrayList<CustomerMstTableModel> tempCustomer, suggestions;

        public CustomerAdapter(Context context, ArrayList<CustomerMstTableModel> customers) {
            super(context, R.layout.item_cust_search_layout, customers);
            // tempCustomer is a separate copy, so it stays the full pool that every search filters
            // from while the adapter's shown list is cleared and refilled.
            tempCustomer = new ArrayList<>(customers);
            suggestions = new ArrayList<>(customers);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Online rows show only the name; offline rows show first name, last name and mobile,
            // e.g. "Ann Lee | 9876".
            CustomerMstTableModel customerMstTableModel = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cust_search_layout, parent, false);
            }
            TextView customerName = convertView.findViewById(R.id.text_name);
            TextView customerID = convertView.findViewById(R.id.text_id);
            if (customerName != null) {
                if (prefManager.getIs_Online().equals("ONLINE")) {
                    customerName.setText("" + customerMstTableModel.getCustomer_Name());
                } else {
                    customerName.setText(customerMstTableModel.getFirst_Name() + " " + customerMstTableModel.getLast_Name() + " | " + customerMstTableModel.getMobile_Number());
                }
            }

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return myFilter;
        }

        Filter myFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The text put into the field after a pick, e.g. "abc | 9876".
                CustomerMstTableModel customer = ((CustomerMstTableModel) resultValue);
                return customer.getCustomer_Name() + " | " + customer.getMobile_Number();
            }

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                if (constraint != null) {
                    // suggestions is a new list on each pass. tempCustomer stays the full
                    // list that every search filters from.
                    ArrayList<CustomerMstTableModel> suggestions = new ArrayList<>();
                    for (CustomerMstTableModel cityName : tempCustomer) {
                        // Names match case-insensitively as substrings and mobile numbers as plain
                        // substrings; e.g. "AB" matches "abc", and "98" matches "9876".
                        if (cityName.getCustomer_Name().toLowerCase().contains(constraint.toString().toLowerCase()) || cityName.getMobile_Number().contains(constraint.toString())) {
                            suggestions.add(cityName);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint returns empty results with count 0, so publishResults
                    // leaves the list unchanged.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                ArrayList<CustomerMstTableModel> filterList = (ArrayList<CustomerMstTableModel>) filterResults.values;
                // A search with no matches keeps the previous list; otherwise the list is cleared
                // and refilled with the matches.
                if (filterResults != null && filterResults.count > 0) {
                    clear();
                    L.l("_________sizepublishResults:" + filterList.size());
                    if (filterList.size() > 0) {
                        for (CustomerMstTableModel customer : filterList) {
                            add(customer);
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        };
    }

    /**
     * Retrofit interface for the customer search endpoint used by LoadSearchResult.
     */
    public interface GetCustomerSearchAPI {
        @POST("/StellarPOSAPI.svc/CustomerSearch")
        Call<String> postData(@Body RequestBody body);
    }
}
