package com.zensaren.instoremobilepos;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_MENU_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CustomerMstTableModel;
import com.zensaren.instoremobilepos.model.GetPendingSalesReserveListModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.PendingProductDeliverdItem;
import com.zensaren.instoremobilepos.model.ProductMenuMstTableModel;
import com.zensaren.instoremobilepos.model.SalesReserveMstListForPendingModel;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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
 * Implementing the fragment's listener lets LoadingPendingOrderDialogFragment hand the chosen
 * sales reserve id back through onOkButtonClick. The nested adapters are inner classes, so they
 * call this activity's request methods and read its fields directly.
 */
public class PendingView extends AppCompatActivity implements LoadingPendingOrderDialogFragment.OnSelectOrderButtonClickListener {
    /**
     * Views of the quantity popup. openAddQtyDialog looks them up again each time it inflates a
     * new popup, so they always refer to the popup built most recently.
     */
    EditText et_rtn_pop_rtn_qty;
    TextView tv_rtn_pop_ord_qty;
    TextView tv_rtn_pop_orderName;
    ImageView img_rtn_pop_rtn_qty_add;
    /**
     * The popup built most recently, or null before the first one. The direct add path for a
     * balance of 1 and the remove path both pass this field, so a response may dismiss a popup
     * that is already closed, or skip dismissal when it is null.
     */
    AlertDialog dialog;
    AdapterPendingOrderProductList adapterPendingOrderProductList;
    AutoCompleteTextView et_pend_ord_cust_search;
    AutoCompleteTextView et_pend_ord_product_search;



    /**
     * strFromDate and strToDate hold the picker text as d-M-yyyy and stay empty until a date is
     * chosen; getListForPending treats an empty value as no bound.
     */
    RelativeLayout rl_pend_ord_seach_search, rl_search_date_from, rl_search_date_to;
    String strFromDate = "";
    String strToDate = "";
    RecyclerView rv_pending_order, rv_pending_order_delv;
    TextView tv_search_date_from, tv_search_date_to;
    /**
     * Set when a customer suggestion is clicked and reset to an empty string when a search is
     * tried without a customer. It is sent with the search, the temporary list reload and the
     * final save.
     */
    String strCustId;
    /**
     * Set only by a click in the product dropdown and reset to an empty string by
     * getListForPending when the product box is empty. If text was typed but nothing was picked,
     * it keeps its earlier value, or null when nothing was ever picked.
     */
    String strProductId;
    /**
     * Backing data for customer suggestions. The suggestion click handler reads this list at the
     * clicked position, and LoadCustomerSearchResult replaces it whenever the server returns rows.
     */
    ArrayList<CustomerMstTableModel> customerMstTableList;
    TBL_CUSTOMER_MST tbl_customer_mst;
    CustomerAdapter customerAdapter;
    TBL_PRODUCT_MENU_MST tbl_product_menu_mst;
    ProductrAdapter productrAdapter;
    ArrayList<ProductMenuMstTableModel> productMenuMstTableModels;
    TBL_POS_MST tbl_pos_mst;
    /**
     * Read once in init from the local POS table; its company, branch, outlet, front and POS ids
     * fill commonEntitiesDTO in most requests, so it must be loaded before any of them is built.
     */
    POSMasterTableModel posMasterTableModel;
    /**
     * Products of the sales reserve chosen in the dialog, rebuilt on every response and shown in
     * the upper list with its add buttons.
     */
    ArrayList<SalesReserveMstListForPendingModel> salesReserveMstListForPendingModel;
    ArrayList<SalesReserveMstListForPendingModel> salesReserveMstListForPendingModelRemv;
    /**
     * Results of the pending reserve search, passed in a bundle to the dialog fragment under the
     * key "getPendingSalesReserveListModels".
     */
    ArrayList<GetPendingSalesReserveListModel> getPendingSalesReserveListModels;
    Date from, to;
    /**
     * The picker dates re-formatted as dd-MMM-yyyy with English month names. Each one is null when
     * its date was not chosen, and it is then left out of the search request.
     */
    String strFromDateConvert, strToDateConvert;
    LoadingPendingOrderDialogFragment loadingPendingOrderDialogFragment;
    AdapterPendingOrderDeliveredProductList adapterPendingOrderDeliveredProductList;
    AdapterPendingOrderDeliveredProductRemoveList adapterPendingOrderDeliveredProductRemoveList;
    /**
     * listDataHeader holds one entry per order from the temporary list response. The Done button
     * needs it non-empty, and the save request reads each entry's order number and adjusted amount
     * from it.
     */
    HashMap<PendingProductDeliverdItem, List<SalesReserveMstListForPendingModel>> listDataChild;
    private ArrayList<PendingProductDeliverdItem> listDataHeader = new ArrayList<>();
    /**
     * Reused as the product list of each header while a temporary list response is parsed; a new
     * list is made for every header, so headers never share one list.
     */
    private ArrayList<SalesReserveMstListForPendingModel> listExpndData = new ArrayList<>();
    PrefManager prefManager;
    /**
     * Spinner for the online product lookup only; the callbacks set it back to null, so each
     * lookup creates a fresh one.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the Done and Add More buttons. Its visibility is set while the temporary list is
     * parsed.
     */
    LinearLayout li_done;
    Button btnDoneOrd, btnAddMoreOrd;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach before the activity attaches
        // it, so resources and strings come from the context that call returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_view);

       // toolbar sets the action bar first. init must run before the click listeners below,
       // because it is where btnDoneOrd and btnAddMoreOrd are found; calling setOnClickListener
       // before that would throw on null.
       toolbar();
       init();

        btnDoneOrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listDataHeader is replaced on every temporary list reload, so Done is allowed
                // only after a reload returned at least one order. An empty response leaves the
                // list empty, and Done then only shows a toast.
                if (!listDataHeader.isEmpty()){
                    SaveTempPOSOrderMstForPendingOrder();
                }else {
                    Toast.makeText(PendingView.this, "First add product in Returned Product", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnAddMoreOrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add More runs the same customer, product and date search as the search icon,
                // opening the selection dialog again so more reserves can be added.
                getListForPending();
            }
        });

    }

    @Override
    public void onOkButtonClick(String string) {
        getSalesReserveMstListForPending(string);
        getTempPOSPendingSalesProductDtl();
    }


    /**
     * Posts the sales reserve id with the POS ids and user id, with Mode set to "L", and shows the
     * returned products in the upper RecyclerView. The spinner is a local dialog that both
     * callbacks dismiss.
     */
    private void getSalesReserveMstListForPending(String strSlsrsp_id) {


        final ProgressDialog progressDoalog = new ProgressDialog(PendingView.this);
        progressDoalog.setMax(100);
        progressDoalog.setTitle("Please Wait..");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();


        GETPOSSalesReserveMstListForPending_API request = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GETPOSSalesReserveMstListForPending_API.class);

        JSONObject Json = new JSONObject();
        try {

            JSONObject SlsRsrMst = new JSONObject();
            Json.put("Sales_Reserve_ID", strSlsrsp_id);

            Json.put("commonEntitiesDTO", SlsRsrMst);
            SlsRsrMst.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
            SlsRsrMst.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
            SlsRsrMst.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
            SlsRsrMst.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            SlsRsrMst.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
            SlsRsrMst.put("User_ID", prefManager.getUserId());
            SlsRsrMst.put("Language_Code", "EN");
            SlsRsrMst.put("Mode", "L");


        } catch (

                JSONException e) {
            e.printStackTrace();
        }
        L.l("Json:PendingOrder_Data : " + Json);

        Call<String> stringCall =
                request.postData(RequestBody.create(MediaType.parse("application/json"), Json.toString()));
        stringCall.enqueue(new Callback<String>() {

            String output = "";


            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDoalog != null) {
                    progressDoalog.dismiss();
                }
                L.l("onResponse_PendingOrderData: " + response.body());
                // String.valueOf turns a null body into the text "null", which JSONArray rejects.
                // That ends in the JSONException catch and leaves the list on screen unchanged.
                output = String.valueOf(response.body());

                L.l("Redsponse_PendingOrderData:" + output);
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(output);
                    L.l("jsonArray_PendingOrderData" + jsonArray.length());


                    // The list is replaced before the loop, so an empty array still reaches the
                    // adapter below, clears the products shown earlier, and also shows the
                    // "Records not available" toast.
                    salesReserveMstListForPendingModel = new ArrayList<>();
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                            salesReserveMstListForPendingModel.add(new SalesReserveMstListForPendingModel(jsonObjectData));

                        }


                    } else {
                        L.t(PendingView.this, "Records not available");
                    }

                    // A new layout manager and adapter are set on every response instead of
                    // notifying the old adapter. The add buttons therefore always act on the
                    // models from the latest response.
                    RecyclerView.LayoutManager linearLayoutListener = new LinearLayoutManager(PendingView.this, LinearLayoutManager.VERTICAL, false);
                    rv_pending_order.setLayoutManager(linearLayoutListener);

                    adapterPendingOrderProductList = new AdapterPendingOrderProductList(PendingView.this, R.layout.item_pending_order_list_add, salesReserveMstListForPendingModel);
                    rv_pending_order.setAdapter(adapterPendingOrderProductList);

                }
                catch (JSONException e)
                {
                e.printStackTrace();
                }
                progressDoalog.dismiss();
        }

            @Override

            public void onFailure(Call<String> call, Throwable t)
            {
                progressDoalog.dismiss();
                L.l("onFailure" + t);
            }
        });

    }

    private void init()
    {
        // The three local tables are opened before any query. A SQLException is only printed and
        // init carries on, so a later query on a table that failed to open can still throw.
        tbl_customer_mst = new TBL_CUSTOMER_MST(PendingView.this);
        tbl_product_menu_mst = new TBL_PRODUCT_MENU_MST(PendingView.this);
        tbl_pos_mst = new TBL_POS_MST(PendingView.this);
        prefManager = new PrefManager(PendingView.this);

        try
        {
            tbl_customer_mst.open();
            tbl_product_menu_mst.open();
            tbl_pos_mst.open();
        } catch (SQLException e)
        {
            e.printStackTrace();
        }


        // Must follow the open calls above; every request builder later reads ids from this row.
        posMasterTableModel = tbl_pos_mst.getPOSTBL();


        customerMstTableList = new ArrayList<>();
        productMenuMstTableModels = new ArrayList<>();


        // Offline, suggestions start from the local customer table; online, the list starts empty.
        // LoadCustomerSearchResult at the end of init runs in both modes and replaces the list
        // whenever the server returns rows.
        if (!prefManager.getIs_Online().equals("ONLINE"))
        {
            customerMstTableList = tbl_customer_mst.getCustomerList();
        }

        // Sent before any view is looked up because it needs only preferences and the POS row. It
        // shows the shared L.pd spinner, which its callbacks close.
        getClearTempPOSOrderMst();

        et_pend_ord_cust_search = findViewById(R.id.et_pend_ord_cust_search);
        et_pend_ord_product_search = findViewById(R.id.et_pend_ord_product_search);
        rl_pend_ord_seach_search = findViewById(R.id.rl_pend_ord_seach_search);
        rl_search_date_from = findViewById(R.id.rl_search_date_from);
        rl_search_date_to = findViewById(R.id.rl_search_date_to);
        rv_pending_order = findViewById(R.id.rv_pending_order);
        rv_pending_order_delv = findViewById(R.id.rv_pending_order_delv);
        tv_search_date_from = findViewById(R.id.tv_search_date_from);
        tv_search_date_to = findViewById(R.id.tv_search_date_to);
        li_done = findViewById(R.id.li_done);
        btnDoneOrd = findViewById(R.id.btnDoneOrd);
        btnAddMoreOrd = findViewById(R.id.btnAddMoreOrd);

        rl_search_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int mDay, mMonth, mYear;
                mDay = calendar.get(Calendar.DATE);
                mMonth = calendar.get(Calendar.MONTH);
                mYear = calendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PendingView.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0, so 1 is added: day 5 of month index 2
                        // becomes "5-3-" followed by the year. Day and month are not zero-padded,
                        // and getListForPending's parser accepts that.
                        strFromDate = day + "-" + (month + 1) + "-" + year;
                        tv_search_date_from.setText(strFromDate);

                    }
                }, mYear, mMonth, mDay);
                // The picker's maximum is the current moment, so neither bound can lie in the
                // future. The from and to dialogs are independent and both open on today's date.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        rl_search_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int mDay, mMonth, mYear;
                mDay = calendar.get(Calendar.DATE);
                mMonth = calendar.get(Calendar.MONTH);
                mYear = calendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PendingView.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        strToDate = day + "-" + (month + 1) + "-" + year;
                        tv_search_date_to.setText(strToDate);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });



        // The search icon and the Add More button both call getListForPending, so both go through
        // the same customer and date checks.
        rl_pend_ord_seach_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListForPending();
            }
        });

        // A threshold of 1 shows suggestions after the first typed character, filtered by
        // CustomerAdapter's own filter.
        et_pend_ord_cust_search.setThreshold(1);
        et_pend_ord_cust_search.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        customerAdapter = new PendingView.CustomerAdapter(PendingView.this, customerMstTableList);
        et_pend_ord_cust_search.setAdapter(customerAdapter);

        et_pend_ord_cust_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The clicked position i indexes customerMstTableList, so the id depends on that
                // list and the dropdown rows lining up at the moment of the click.
                strCustId = customerMstTableList.get(i).getCustomer_ID();
                L.l(" strSelectedCustID : " + strCustId);
            }
        });


        // Product lookup runs from the text watcher instead of an adapter filter. Only
        // afterTextChanged does any work; the other two callbacks are empty.
        et_pend_ord_product_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s)
            {

                // Each edit starts from an empty list. With fewer than 3 characters nothing is
                // looked up, and the adapter already on the field stays as it was.
                productMenuMstTableModels = new ArrayList<>();

                if (!s.toString().equals("") && s.toString().length() >= 3) {

                    // Online, the lookup is asynchronous and its callback sets the adapter;
                    // offline, the local table is searched at once and a new adapter is set right
                    // here.
                    if (prefManager.getIs_Online().equals("ONLINE"))
                    {
                        loadProductDetails(s);
                    } else {
                        productMenuMstTableModels = tbl_product_menu_mst.searchProductsNonMenu(s.toString().trim(), "");
                        productrAdapter = new PendingView.ProductrAdapter(PendingView.this, productMenuMstTableModels);
                        et_pend_ord_product_search.setAdapter(productrAdapter);
                        productrAdapter.notifyDataSetChanged();
                    }
                    L.l("lstProductsNew :" + productMenuMstTableModels.size());
                } else {
                    productMenuMstTableModels = new ArrayList<>();
                }

            }
        });

        // One customer search with an empty search text runs when the screen opens; its callback
        // replaces the suggestion adapter only when the server returns at least one row.
        LoadCustomerSearchResult("");

    }


    /**
     * Posts the user id and POS ids with Mode set to "D" to the ClearTempPOSOrderMst endpoint. The
     * response is only logged and both callbacks close the L.pd spinner, so nothing on screen
     * waits on the result.
     */
    private void getClearTempPOSOrderMst()
    {
        L.pd("Please Wait", PendingView.this);
        ClearTempPOSOrderMstAPI request = ConstantClass.
                getRetrofit(prefManager.getDomainUrl()).create(ClearTempPOSOrderMstAPI.class);


        JSONObject Json = new JSONObject();
        try
        {
            Json.put("User_ID", prefManager.getUserId());
            JSONObject commonEntitesDTO = new JSONObject();
            Json.put("commonEntitiesDTO", commonEntitesDTO);

            commonEntitesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
            commonEntitesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
            commonEntitesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
            commonEntitesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            commonEntitesDTO.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
            commonEntitesDTO.put("Mode", "D");
            commonEntitesDTO.put("Language_Code", "EN");
        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }
        L.l("PostData_ClearTempPOSOrderMst : " + Json);
        Call<String> stringCall =
                request.postData(RequestBody.create(MediaType.parse("application/json"), Json.toString()));
        L.l("ResponseZZZ_ClearTempPOSOrderMst: response=> " + stringCall);
        stringCall.enqueue(new Callback<String>() {

            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse_ClearTempPOSOrderMst: " +response.body());
                output = response.body();

                L.l("Redsponse_ClearTempPOSOrderMst:" + output);

                L.dismiss_pd();
            }

            @Override

            public void onFailure(Call<String> call, Throwable t)
            {
                L.dismiss_pd();
                L.l("onFailure" + t);

            }
        });



    }


    /**
     * Checks the inputs and converts the dates, then starts the pending reserve search; every
     * early exit shows a toast and sends nothing.
     */
    private void getListForPending() {
        // The product filter is cleared only when the box is empty; text left in the box without a
        // dropdown pick keeps whatever strProductId held before.
        if (et_pend_ord_product_search.getText().toString().equals("")) {
            strProductId = "";
        }

        // Both the box text and a picked id are required. Clearing the box after picking a
        // customer fails this test, and the else branch then resets the id, so a customer must be
        // picked again.
        if (!et_pend_ord_cust_search.getText().toString().equals("") && strCustId != null && !strCustId.equals("")) {
            // A from date without a to date stops the search. A to date on its own is accepted and
            // sends only To_Date, with From_Date dropped because its value is null.
            if (!strFromDate.equals("") && strToDate.equals("")) {
                Toast.makeText(this, "Please Enter To Date" + strFromDate, Toast.LENGTH_SHORT).show();
            }
            else {
                L.l("Json_format_val_1:" + strFromDate);
                L.l("Json_format_val_2:" + strToDate);
                L.l("Json_format_val_3:" + strProductId);
                L.l("Json_format_val_4:" + strCustId);

                // The first format is built with the default locale and parses the picker text;
                // the second one uses English so month names such as "Mar" do not change with the
                // device language.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

                // Both dates come from the pickers as d-M-yyyy, and the lenient dd parser accepts
                // one digit. For example, "5-3-" plus a year is sent as "05-Mar-" plus that year,
                // with the month name in English.
                strFromDateConvert = null;
                strToDateConvert = null;
                try {
                    // An empty date is not parsed. Its value stays null, so it is left out of
                    // the request.
                    if (!strFromDate.equals("")) {
                        from = dateFormat.parse(strFromDate);
                        strFromDateConvert = dateFormat1.format(from);
                    }
                    if (!strToDate.equals("")) {
                        to = dateFormat.parse(strToDate);
                        strToDateConvert = dateFormat1.format(to);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                getPendingSalesReserveList(strCustId, strProductId);
            }
        }
        else {
            // The id is wiped so a half-finished choice cannot reach a later request; the next
            // search needs a fresh pick from the suggestions.
            strCustId = "";
            L.t(PendingView.this, "Select customer");
        }

    }

    /**
     * Posts the customer, product and converted dates with empty Sales_Reserve_ID and
     * Search_Order_Number and Mode set to "S". Null date values are dropped from the JSON, so the
     * server receives only the bounds that were chosen.
     */
    private void getPendingSalesReserveList(String strCusId, String strProductId) {


        final ProgressDialog progressDoalog = new ProgressDialog(PendingView.this);
        progressDoalog.setMax(100);
        progressDoalog.setTitle("Please Wait..");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();


        PendingSalesReserveListAPI request = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(PendingSalesReserveListAPI.class);
        JSONObject Json = new JSONObject();

        try {
            JSONObject SlsRsrMst = new JSONObject();
            Json.put("Sales_Reserve_ID", "");
            Json.put("From_Date", strFromDateConvert);
            Json.put("To_Date", strToDateConvert);
            Json.put("Customer_ID", strCusId);
            Json.put("Product_ID", strProductId);
            Json.put("Search_Order_Number", "");

            Json.put("commonEntitiesDTO", SlsRsrMst);
            SlsRsrMst.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
            SlsRsrMst.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
            SlsRsrMst.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
            SlsRsrMst.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            SlsRsrMst.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
            SlsRsrMst.put("User_ID", prefManager.getUserId());
            SlsRsrMst.put("Language_Code", "EN");
            SlsRsrMst.put("Mode", "S");


        } catch (

                JSONException e) {
            e.printStackTrace();
        }
        L.l("Json_Pending_OrderList : " + Json);

        Call<String> stringCall =
                request.postData(RequestBody.create(MediaType.parse("application/json"), Json.toString()));
        stringCall.enqueue(new Callback<String>() {

            String output = "";


            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDoalog != null) {
                    progressDoalog.dismiss();
                }
                L.l("onResponse_ Pending_OrderList: " +response.body());
                output = String.valueOf(response.body());

                JSONArray jsonArray2;
                try
                {
                    jsonArray2 = new JSONArray(output);

                    // The result list is rebuilt on each response. Only a non-empty result opens
                    // the dialog; an empty one just shows a toast.
                    getPendingSalesReserveListModels = new ArrayList<>();
                    if (jsonArray2.length() > 0) {

                        for (int i = 0; i < jsonArray2.length(); i++) {


                            JSONObject jsonObject2Data = jsonArray2.getJSONObject(i);
                            getPendingSalesReserveListModels.add(new GetPendingSalesReserveListModel(jsonObject2Data));

                        }


                        // The fragment is looked up by tag and created only when none is attached.
                        // A search made while the dialog is still showing therefore opens nothing
                        // new, and its results are not passed to the dialog that is already open.
                        loadingPendingOrderDialogFragment = (LoadingPendingOrderDialogFragment)
                                getSupportFragmentManager().findFragmentByTag("LoadingReturnSearchResultDialogFragment");
                        if (loadingPendingOrderDialogFragment == null) {
                            loadingPendingOrderDialogFragment = new LoadingPendingOrderDialogFragment();
                            Bundle b = new Bundle();
                            b.putParcelableArrayList("getPendingSalesReserveListModels", getPendingSalesReserveListModels);
                            loadingPendingOrderDialogFragment.setArguments(b);
                            loadingPendingOrderDialogFragment.setCancelable(false);
                            // commitAllowingStateLoss lets the transaction go through even when
                            // the response arrives after the activity saved its state; in that
                            // case the dialog may be lost on restore. setCancelable(false) keeps
                            // it open until the fragment itself closes it.
                            getSupportFragmentManager().beginTransaction().add(loadingPendingOrderDialogFragment, "LoadingReturnSearchResultDialogFragment").commitAllowingStateLoss();
                        }
                    } else {
                        L.t(PendingView.this, "Records not available");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override

            public void onFailure(Call<String> call, Throwable t) {
                progressDoalog.dismiss();
                L.l("onFailure" + t);

            }
        });

    }

    /**
     * Builds a new popup on each call, fills it with the product name and order quantity, and
     * pre-fills the quantity box with Order_Qty so the full quantity is sent unless the user
     * changes it.
     */
    private void openAddQtyDialog(SalesReserveMstListForPendingModel salesReserveMstListForPendingModel)
    {
        LayoutInflater inflater = LayoutInflater.from(PendingView.this);
        @SuppressLint("InflateParams") View root_layout = inflater.inflate(R.layout.dialog_return_sales, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(PendingView.this);
        builder.setView(root_layout).setCancelable(true);
        dialog = builder.create();
        tv_rtn_pop_orderName = root_layout.findViewById(R.id.tv_rtn_pop_orderName);
        tv_rtn_pop_ord_qty = root_layout.findViewById(R.id.tv_rtn_pop_ord_qty);
        et_rtn_pop_rtn_qty = root_layout.findViewById(R.id.et_rtn_pop_rtn_qty);
        img_rtn_pop_rtn_qty_add = root_layout.findViewById(R.id.img_rtn_pop_rtn_qty_add);

        tv_rtn_pop_orderName.setText(salesReserveMstListForPendingModel.getProduct_Name());
        tv_rtn_pop_ord_qty.setText(salesReserveMstListForPendingModel.getOrder_Qty());
        et_rtn_pop_rtn_qty.setText(salesReserveMstListForPendingModel.getOrder_Qty()+ "");
        dialog.show();
        // The size is set after show, in pixels: 800 wide and 300 high, whatever the screen
        // density.
        dialog.getWindow().setLayout(800, 300);
        img_rtn_pop_rtn_qty_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strQty = et_rtn_pop_rtn_qty.getText().toString();
                // An empty box only shows a toast and leaves the popup open for another try.
                if (strQty.equals("")) {
                    Toast.makeText(PendingView.this, "Eneter Return Quantity", Toast.LENGTH_SHORT).show();
                } else {
                    // The text must parse as an int; anything else throws NumberFormatException
                    // here, before any request is sent.
                    int qty2 = Integer.parseInt(strQty);

                    AddReturnQtyForSalesReturn(salesReserveMstListForPendingModel, strQty, dialog, "add");
                }

            }
        });

    }



    /**
     * Sends one product row to the temporary pending-sales list. strMode "add" adds the quantity
     * fields and Mode "A"; "remove" sends only the ids and Mode "D"; any other value sends no
     * Mode. On success both modes reload the lower list with getTempPOSPendingSalesProductDtl.
     */
    private void AddReturnQtyForSalesReturn(SalesReserveMstListForPendingModel salesReserveMstListForPendingModel, String strQty, AlertDialog dialog, String strMode) {
        L.pd("Please Wait", PendingView.this);
        SaveTempPOSPendingSalesProductDtl_API request = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(SaveTempPOSPendingSalesProductDtl_API.class);

        JSONObject paramObjECatLst = new JSONObject();
        try {

            paramObjECatLst.put("Pending_Sales_Product_ID", salesReserveMstListForPendingModel.getPending_Sales_Product_ID());
            paramObjECatLst.put("Sales_Reserve_ID", salesReserveMstListForPendingModel.getSales_Reserve_ID());
            paramObjECatLst.put("Order_Number", salesReserveMstListForPendingModel.getOrder_Number());
            paramObjECatLst.put("Sales_Reserve_Product_ID", salesReserveMstListForPendingModel.getSales_Reserve_Product_ID());
            paramObjECatLst.put("Product_ID", salesReserveMstListForPendingModel.getProduct_ID());

            if (strMode.equals("add")) {
                paramObjECatLst.put("Price_Specification_Combination_ID", "");
                paramObjECatLst.put("Pending_Quantity", salesReserveMstListForPendingModel.getPending_Quantity());
                paramObjECatLst.put("Unit_ID", salesReserveMstListForPendingModel.getUnit_ID());
                paramObjECatLst.put("Order_Qty", salesReserveMstListForPendingModel.getOrder_Qty());
                paramObjECatLst.put("Balance_Qty", salesReserveMstListForPendingModel.getBalance_Qty());
                paramObjECatLst.put("Supplied_Qty", strQty);
                paramObjECatLst.put("Rate", salesReserveMstListForPendingModel.getRate());
                // The amount is rate times the supplied quantity as floats: rate "12.5" and
                // quantity "4" give 50.0. The rate must parse as a float, or NumberFormatException
                // is thrown, which the JSONException catch does not handle.
                paramObjECatLst.put("Amount", (Float.parseFloat(salesReserveMstListForPendingModel.getRate())) * (Float.parseFloat(strQty)));
            }
            JSONObject paramObjECat2Lst = new JSONObject();

            paramObjECatLst.put("commonEntitiesDTO", paramObjECat2Lst);
            paramObjECat2Lst.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());

            paramObjECat2Lst.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
            paramObjECat2Lst.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
            paramObjECat2Lst.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            paramObjECat2Lst.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
            paramObjECat2Lst.put("User_ID", prefManager.getUserId());

            if (strMode.equals("add")) {
                paramObjECat2Lst.put("Mode", "A");
            } else if (strMode.equals("remove")) {
                paramObjECat2Lst.put("Mode", "D");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("PostData_AddPendingOrderReturn : " + paramObjECatLst);

        Call<String> stringCall = request.postData(RequestBody.create(MediaType.parse("application/json"), paramObjECatLst.toString()));
        L.l("ResponseZZZ : response=> " + stringCall);
        stringCall.enqueue(new Callback<String>() {

            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                if (dialog != null) {
                    // The popup is closed as soon as any response arrives, before the status is
                    // checked, so a rejected quantity has to be entered again in a new popup.
                    dialog.dismiss();
                }

                L.l("onResponse_Pendung_Ord_Save_Temp: " + response.body());
                output = String.valueOf(response.body());

                L.l("RedsponsePendung_Ord_Save_Temp:" + output);

                JSONObject JsonObject2;
                try
                {
                    // A null body becomes the text "null", which JSONObject rejects; the catch
                    // only prints it, so neither a reload nor a message follows.
                    JsonObject2 = new JSONObject(output);
                    JSONObject commonEntitesDTO = JsonObject2.getJSONObject("commonEntitiesDTO");
                    L.l("Response2:" + JsonObject2);

                    if (strMode.equals("add")) {
                        // Status 1 reloads the temporary list so the lower list shows the added
                        // row; any other status shows the server's Msg, passed through
                        // getStringResourceByName.
                        if (commonEntitesDTO.getInt("Status") == 1)
                        {
                            getTempPOSPendingSalesProductDtl();
                        }
                        else
                        {
                            Log.d("else", "1");
                            Toast.makeText(PendingView.this, "" + ConstantClass.getStringResourceByName(PendingView.this, commonEntitesDTO.getString("Msg")), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if(strMode.equals("remove"))
                    {

                        if (commonEntitesDTO.getInt("Status") == 1) {
                            Toast.makeText(PendingView.this, "" + ConstantClass.getStringResourceByName(PendingView.this, commonEntitesDTO.getString("Msg")), Toast.LENGTH_SHORT).show();
                            getTempPOSPendingSalesProductDtl();
                        } else {
                            Log.d("else", "1");
                            Toast.makeText(PendingView.this, "" + ConstantClass.getStringResourceByName(PendingView.this, commonEntitesDTO.getString("Msg")), Toast.LENGTH_SHORT).show();
                        }

                    }

                    L.dismiss_pd();

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override

            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);

            }
        });

    }

    /**
     * Used by both add and remove. The path is resolved against the domain URL kept in
     * preferences, through ConstantClass.getRetrofit.
     */
    public interface SaveTempPOSPendingSalesProductDtl_API {

        @POST("/StellarPOSAPI.svc/SaveTempPOSPendingSalesProductDtl")
        Call<String> postData(@Body RequestBody params);
    }

    /**
     * Reloads the temporary list for strCustId with Mode set to "L" and rebuilds listDataHeader
     * from it: one header per order with its advance figures, each holding its product rows. The
     * lower RecyclerView then gets a new adapter.
     */
    private void getTempPOSPendingSalesProductDtl() {
        L.pd("Please Wait", PendingView.this);
        GETTempPOSPendingSalesProductDtlAPI request = ConstantClass.
                getRetrofit(prefManager.getDomainUrl()).create(GETTempPOSPendingSalesProductDtlAPI.class);

        JSONObject Json = new JSONObject();
        try {
            Json.put("Customer_ID", strCustId);
            JSONObject commonEntitesDTO = new JSONObject();
            Json.put("commonEntitiesDTO", commonEntitesDTO);

            commonEntitesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
            commonEntitesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
            commonEntitesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
            commonEntitesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            commonEntitesDTO.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
            commonEntitesDTO.put("User_ID", prefManager.getUserId());
            commonEntitesDTO.put("Mode", "L");
            commonEntitesDTO.put("Language_Code", "EN");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData_POSPendingSalesProductDtl : " + Json);

        Call<String> stringCall =
                request.postData(RequestBody.create(MediaType.parse("application/json"), Json.toString()));

        stringCall.enqueue(new Callback<String>()
        {

            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                L.dismiss_pd();
                L.l("onResponse_Pend_POSPendingSalesProductDtl: " + response.body());
                output = String.valueOf(response.body());

                L.l("Redsponse_Pend_POSPendingSalesProductDtl:" + output);
                JSONArray jsonArray;
                try
                {
                    jsonArray = new JSONArray(output);
                    L.l("Redsponse_Length__:" + jsonArray.length());

                    // Both collections are replaced before parsing, so an empty array leaves no
                    // headers and the Done button then only shows a toast.
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();

                    if (jsonArray.length()>0)
                    {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObjectData = jsonArray.getJSONObject(i);

                            PendingProductDeliverdItem pendingProductDeliverdItem = new PendingProductDeliverdItem();

                            pendingProductDeliverdItem.setOrder_No(jsonObjectData.getString("Order_No"));
                            pendingProductDeliverdItem.setAdvance_Amount(jsonObjectData.getString("Advance_Amount"));
                            pendingProductDeliverdItem.setPart_Adjustment(jsonObjectData.getString("Part_Adjustment"));
                            pendingProductDeliverdItem.setAvailable_Advance_Amount(jsonObjectData.getString("Available_Advance_Amount"));
                            pendingProductDeliverdItem.setAdjusted_Amount(jsonObjectData.getString("Adjusted_Amount"));
                            pendingProductDeliverdItem.setAdj_Amt_Dtl(jsonObjectData.getString("Adj_Amt_Dtl"));

                            // A null or missing product array gives the header no product list;
                            // the remove adapter's getItemCount returns 0 for a null list.
                            if (!jsonObjectData.isNull("POSPendingSalesProductDtlLst")) {
                                JSONArray dimArray = jsonObjectData.getJSONArray("POSPendingSalesProductDtlLst");
                                listExpndData = new ArrayList<>();
                                // Visibility is set again for every order that has a product
                                // array, so the last such order decides. Orders A with 2 products
                                // and B with an empty array leave the buttons hidden; an empty
                                // response leaves them as they were.
                                if (dimArray.length()< 1) {

                                    li_done.setVisibility(View.GONE);
                                } else {
                                    li_done.setVisibility(View.VISIBLE);
                                    for (int j = 0; j < dimArray.length(); j++) {

                                        // Every listed key is read with getString, so a missing
                                        // key throws JSONException and the rest of the response is
                                        // dropped in the catch below.
                                        JSONObject menuObject = dimArray.getJSONObject(j);
                                        SalesReserveMstListForPendingModel model = new SalesReserveMstListForPendingModel();

                                        model.setPending_Sales_Product_ID(menuObject.getString("Pending_Sales_Product_ID"));
                                        model.setCustomer_ID(menuObject.getString("Customer_ID"));
                                        model.setEndCustomer_ID(menuObject.getString("EndCustomer_ID"));
                                        model.setSales_Reserve_ID(menuObject.getString("Sales_Reserve_ID"));
                                        model.setSales_Reserve_Product_ID(menuObject.getString("Sales_Reserve_Product_ID"));
                                        model.setOrder_Number(menuObject.getString("Order_Number"));
                                        model.setProduct_ID(menuObject.getString("Product_ID"));
                                        model.setProduct_Name(menuObject.getString("Product_Name"));
                                        model.setImage_Path(menuObject.getString("Image_Path"));
                                        model.setCategory_ID(menuObject.getString("Category_ID"));
                                        model.setPrice_Specification_Combination_ID(menuObject.getString("Price_Specification_Combination_ID"));
                                        model.setQuantity(menuObject.getString("Quantity"));
                                        model.setUnit(menuObject.getString("Unit"));
                                        model.setUnit_ID(menuObject.getString("Unit_ID"));
                                        model.setPending_Quantity(menuObject.getString("Pending_Quantity"));
                                        model.setOrder_Qty(menuObject.getString("Order_Qty"));
                                        model.setBalance_Qty(menuObject.getString("Balance_Qty"));
                                        model.setSupplied_Qty(menuObject.getString("Supplied_Qty"));
                                        model.setRate(menuObject.getString("Rate"));
                                        model.setAmount(menuObject.getString("Amount"));



                                        listExpndData.add(model);

                                    }

                                    // Set only when the array has rows; for an empty array the
                                    // header's product list is not set.
                                    pendingProductDeliverdItem.setSalesReserveMstListForPendingModels(listExpndData);
                                }
                            } else {
                                listExpndData = new ArrayList<>();
                            }



                            listDataHeader.add(pendingProductDeliverdItem);

                        }
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PendingView.this, LinearLayoutManager.VERTICAL, false);
                    rv_pending_order_delv.setLayoutManager(linearLayoutManager);

                    // A new adapter is built from the freshly made header list on every reload;
                    // listDataHeader and the adapter's list are the same object, so amount updates
                    // written to one are seen by the other.
                    adapterPendingOrderDeliveredProductList = new AdapterPendingOrderDeliveredProductList(PendingView.this, R.layout.item_pending_order_list_delivered, listDataHeader);
                    rv_pending_order_delv.setAdapter(adapterPendingOrderDeliveredProductList);

                    L.dismiss_pd();
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }


            }

            @Override

            public void onFailure(Call<String> call, Throwable t)
            {
                L.dismiss_pd();
                L.l("onFailure" + t);

            }
        });

    }


    public interface GETPOSSalesReserveMstListForPending_API
    {

        @POST("/StellarPOSAPI.svc/GETPOSSalesReserveMstListForPending")
        Call<String> postData(@Body RequestBody params);
    }


   public interface PendingSalesReserveListAPI
    {
        @POST("/StellarPOSAPI.svc/GETPendingSalesReserveList")
        Call<String> postData(@Body RequestBody params);

    }


    public interface GETTempPOSPendingSalesProductDtlAPI
    {

        @POST("/StellarPOSAPI.svc/GETTempPOSPendingSalesProductDtl")
        Call<String> postData(@Body RequestBody params);
    }

    /**
     * Upper list: one row per product of the chosen reserve, with order quantity, balance, unit,
     * rate, amount and image, and a plus button that adds the product to the temporary list.
     */
    public class AdapterPendingOrderProductList extends RecyclerView.Adapter<AdapterPendingOrderProductList.ViewHolder> {

        Context context;
        private int layoutResourceId;
        ArrayList<String> invoice_no;
        ArrayList<String> Count;
        ArrayList<String> product_name;

        ArrayList<SalesReserveMstListForPendingModel> salesReserveMstListForPendingModels;

        ArrayList<String> qty;
        ArrayList<String> rate;
        ArrayList<String> amount;
        ArrayList<String> Approv_Name;
        ArrayList<String> Approv_right;
        ArrayList<String> Serial_No;
        ArrayList<String> Time;

        public AdapterPendingOrderProductList(@NonNull Context context, int layoutResourceId, ArrayList<SalesReserveMstListForPendingModel> salesReserveMstListForPendingModels ) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            // The caller's list is kept by reference, and getItemCount and onBindViewHolder read
            // it directly.
            this.salesReserveMstListForPendingModels = salesReserveMstListForPendingModels;

        }

        @NonNull
        @Override
        public AdapterPendingOrderProductList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            PendingView.AdapterPendingOrderProductList.ViewHolder holder = new PendingView.AdapterPendingOrderProductList.ViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(@NonNull AdapterPendingOrderProductList.ViewHolder holder, final int position) {

            final SalesReserveMstListForPendingModel salesReserveMstListForPendingModel= salesReserveMstListForPendingModels.get(position);


            String img = "";
            holder.tv_pend_ord_orderName.setText(salesReserveMstListForPendingModel.getProduct_Name());

            L.l("_________WWW:" + salesReserveMstListForPendingModel.getProduct_Name());
            holder.tv_pend_ord_qty.setText(salesReserveMstListForPendingModel.getOrder_Qty());
            holder.tv_pend_ord_bal_qty.setText(salesReserveMstListForPendingModel.getBalance_Qty());
            holder.tv_pend_ord_unit.setText(salesReserveMstListForPendingModel.getUnit());
            holder.tv_pend_ord_rate.setText(salesReserveMstListForPendingModel.getRate());
            holder.tv_pend_ord_amount.setText(salesReserveMstListForPendingModel.getAmount());
            img = salesReserveMstListForPendingModel.getImage_Path();
            // A non-empty path loses its first character before being joined to
            // ConstantClass.Image_Path_URL: "/img/a.png" becomes "img/a.png". An empty path stays
            // empty, so the base URL alone is requested, and on failure Glide shows the logo as
            // the error image.
            if (img.equals("")) {
                img = salesReserveMstListForPendingModel.getImage_Path();
            } else {
                img = img.substring(1);
            }

            Glide.with(PendingView.this)
                    .load(ConstantClass.Image_Path_URL + img)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo))
                    .into(holder.img_pend_ord_item);

            holder.img_pend_ord_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With a balance of exactly 1, that 1 is sent straight away without the
                    // quantity dialog. Any other balance opens the dialog. A non-integer balance
                    // string throws here.
                    int Bal_Qty = Integer.parseInt(salesReserveMstListForPendingModel.getBalance_Qty());
                    if (Bal_Qty == 1) {
                        // The activity's dialog field is passed along; here it refers to an
                        // earlier popup or is null, and the response only calls dismiss on it when
                        // it is not null.
                        AddReturnQtyForSalesReturn(salesReserveMstListForPendingModel, salesReserveMstListForPendingModel.getBalance_Qty(), dialog, "add");
                    }
                    else
                    {
                        openAddQtyDialog(salesReserveMstListForPendingModel);
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return salesReserveMstListForPendingModels.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView tv_pend_ord_orderName, tv_pend_ord_qty, tv_pend_ord_bal_qty, tv_pend_ord_unit, tv_pend_ord_rate, tv_pend_ord_amount;

            ImageView img_pend_ord_item, img_pend_ord_add;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_pend_ord_orderName = itemView.findViewById(R.id.tv_pend_ord_orderName);
                tv_pend_ord_qty = itemView.findViewById(R.id.tv_pend_ord_qty);
                tv_pend_ord_bal_qty = itemView.findViewById(R.id.tv_pend_ord_bal_qty);
                tv_pend_ord_unit = itemView.findViewById(R.id.tv_pend_ord_unit);
                tv_pend_ord_rate = itemView.findViewById(R.id.tv_pend_ord_rate);
                tv_pend_ord_amount = itemView.findViewById(R.id.tv_pend_ord_amount);

                img_pend_ord_item = itemView.findViewById(R.id.img_pend_ord_item);
                img_pend_ord_add = itemView.findViewById(R.id.img_pend_ord_add);
            }


        }
    }

    /**
     * Lower list: one row per order in the temporary list, showing the advance figures, an
     * editable adjusted amount and a nested list of the order's product rows with remove buttons.
     */
    public class AdapterPendingOrderDeliveredProductList extends RecyclerView.Adapter<AdapterPendingOrderDeliveredProductList.ViewHolder> {

        Context context;
        private int layoutResourceId;

        ArrayList<PendingProductDeliverdItem> pendingProductDeliverdItems;

        public AdapterPendingOrderDeliveredProductList(@NonNull Context context, int layoutResourceId, ArrayList<PendingProductDeliverdItem> pendingProductDeliverdItems) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.pendingProductDeliverdItems = pendingProductDeliverdItems;

        }

        @NonNull
        @Override
        public AdapterPendingOrderDeliveredProductList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            PendingView.AdapterPendingOrderDeliveredProductList.ViewHolder holder = new PendingView.AdapterPendingOrderDeliveredProductList.ViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(final AdapterPendingOrderDeliveredProductList.ViewHolder holder, final int position) {

            final PendingProductDeliverdItem pendingProductDeliverdItem = pendingProductDeliverdItems.get(position);


            holder.tv_pend_ord_delv_ord_no.setText(pendingProductDeliverdItem.getOrder_No());
            holder.tv_pend_ord_del_adv_amt.setText(pendingProductDeliverdItem.getAdvance_Amount());
            holder.tv_pend_ord_del_part_adj.setText(pendingProductDeliverdItem.getPart_Adjustment());
            holder.tv_pend_ord_del_avail_adj.setText(pendingProductDeliverdItem.getAvailable_Advance_Amount());
            // The previous bind's watcher is removed and the text is set before this bind's
            // watcher is added, so showing the stored amount does not send it back to the server.
            if (holder.adjAmtWatcher != null) {
                holder.et_pend_ord_del_adj_amt.removeTextChangedListener(holder.adjAmtWatcher);
            }
            holder.et_pend_ord_del_adj_amt.setText(pendingProductDeliverdItem.getAdjusted_Amount());

            holder.adjAmtWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (!s.toString().equals("")) {


                        // Both amounts are parsed as Float. Text that is not yet a number, such
                        // as a lone "." or "-", is skipped.
                        Float float_Available_Advance_Amount, float_Adjusted_Amount;
                        try {
                            float_Available_Advance_Amount = Float.parseFloat(pendingProductDeliverdItem.getAvailable_Advance_Amount());
                            float_Adjusted_Amount = Float.parseFloat(s.toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        // With Available_Advance_Amount "100", typing "150" only shows a toast,
                        // while "80" is sent. The watcher fires on every keystroke, so typing "80"
                        // first sends "8" and then "80".
                        if (float_Adjusted_Amount > float_Available_Advance_Amount) {
                            L.t(PendingView.this, "Adjust amount should be less than or equal to Available Advance");
                        } else {
                            // The position captured at bind time is passed along, and
                            // updateTempPOSAdvanceDtl uses it to find the order number and to
                            // store the accepted amount in listDataHeader.
                            updateTempPOSAdvanceDtl(pendingProductDeliverdItems, position, s.toString());
                        }

                    }

                }

            };
            holder.et_pend_ord_del_adj_amt.addTextChangedListener(holder.adjAmtWatcher);


            // Each bind builds a new layout manager and a new remove adapter for the nested list;
            // the activity field keeps only the adapter from the most recent bind.
            RecyclerView.LayoutManager linearLayoutListener = new LinearLayoutManager(PendingView.this, LinearLayoutManager.VERTICAL, false);
            holder.rv_pending_order_delv_remove.setLayoutManager(linearLayoutListener);

            ArrayList<SalesReserveMstListForPendingModel> listDataChild_1 = pendingProductDeliverdItem.getSalesReserveMstListForPendingModels();

            adapterPendingOrderDeliveredProductRemoveList = new PendingView.AdapterPendingOrderDeliveredProductRemoveList(PendingView.this, R.layout.item_pending_order_list_remove, listDataChild_1);
            holder.rv_pending_order_delv_remove.setAdapter(adapterPendingOrderDeliveredProductRemoveList);

        }


        @Override
        public int getItemCount() {
            return pendingProductDeliverdItems.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_pend_ord_delv_ord_no, tv_pend_ord_del_adv_amt, tv_pend_ord_del_part_adj,
                    tv_pend_ord_del_avail_adj;
            EditText  et_pend_ord_del_adj_amt;
            /**
             * The watcher added during the last bind, kept so the next bind of this holder can
             * remove it before setting new text.
             */
            TextWatcher adjAmtWatcher;

            RecyclerView rv_pending_order_delv_remove;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_pend_ord_delv_ord_no = itemView.findViewById(R.id.tv_pend_ord_delv_ord_no);
                tv_pend_ord_del_adv_amt = itemView.findViewById(R.id.tv_pend_ord_del_adv_amt);

                tv_pend_ord_del_part_adj = itemView.findViewById(R.id.tv_pend_ord_del_part_adj);
                tv_pend_ord_del_avail_adj = itemView.findViewById(R.id.tv_pend_ord_del_avail_adj);
                et_pend_ord_del_adj_amt = itemView.findViewById(R.id.et_pend_ord_del_adj_amt);
                rv_pending_order_delv_remove = itemView.findViewById(R.id.rv_pending_order_delv_remove);



            }


        }
    }

    /**
     * Product rows inside one order in the lower list; each row's remove button drops that row
     * from the temporary list on the server.
     */
    public class AdapterPendingOrderDeliveredProductRemoveList extends RecyclerView.Adapter<AdapterPendingOrderDeliveredProductRemoveList.ViewHolder> {

        Context context;
        private int layoutResourceId;


        ArrayList<String> invoice_no;
        ArrayList<SalesReserveMstListForPendingModel> salesReserveMstListForPendingModels;
        ArrayList<String> qty;
        ArrayList<String> rate;
        ArrayList<String> amount;

        public AdapterPendingOrderDeliveredProductRemoveList(@NonNull Context context, int layoutResourceId, ArrayList<SalesReserveMstListForPendingModel> salesReserveMstListForPendingModels ) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.salesReserveMstListForPendingModels = salesReserveMstListForPendingModels;

        }

        @NonNull
        @Override
        public AdapterPendingOrderDeliveredProductRemoveList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            PendingView.AdapterPendingOrderDeliveredProductRemoveList.ViewHolder holder = new PendingView.AdapterPendingOrderDeliveredProductRemoveList.ViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(@NonNull AdapterPendingOrderDeliveredProductRemoveList.ViewHolder holder, final int position) {

            final SalesReserveMstListForPendingModel salesReserveMstListForPendingModel= salesReserveMstListForPendingModels.get(position);


            String img = "";
            holder.tv_pend_ord_remv_orderName.setText(salesReserveMstListForPendingModel.getProduct_Name());

            L.l("_________WWW:" + salesReserveMstListForPendingModel.getProduct_Name());
            // This list shows Quantity from the temporary list response, where the upper list
            // shows Order_Qty and Balance_Qty.
            holder.tv_pend_ord_remv_qty.setText(salesReserveMstListForPendingModel.getQuantity());
            holder.tv_pend_ord_remv_unit.setText(salesReserveMstListForPendingModel.getUnit());
            holder.tv_pend_ord_remv_rate.setText(salesReserveMstListForPendingModel.getRate());
            holder.tv_pend_ord_remv_amount.setText(salesReserveMstListForPendingModel.getAmount());

            // The same path rule as the upper list applies: the leading character is dropped from
            // a non-empty path before joining it to the base image URL.
            img = salesReserveMstListForPendingModel.getImage_Path();
            if (img.equals("")) {
                img = salesReserveMstListForPendingModel.getImage_Path();
            } else {
                img = img.substring(1);
            }

            Glide.with(PendingView.this)
                    .load(ConstantClass.Image_Path_URL + img)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo))
                    .into(holder.img_pend_ord_remv_item);

            holder.img_pend_ord_remv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Remove sends an empty quantity, which that method does not use in remove
                    // mode; on Status 1 it shows the server's message and reloads the lower list.
                    AddReturnQtyForSalesReturn(salesReserveMstListForPendingModel, "", dialog, "remove");

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, because headers whose order had no product rows never get
            // a list set.
            return (salesReserveMstListForPendingModels == null ? 0 : salesReserveMstListForPendingModels.size());
        }


        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView tv_pend_ord_remv_orderName, tv_pend_ord_remv_qty,  tv_pend_ord_remv_unit, tv_pend_ord_remv_rate, tv_pend_ord_remv_amount;

            ImageView img_pend_ord_remv_item, img_pend_ord_remv;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_pend_ord_remv_orderName = itemView.findViewById(R.id.tv_pend_ord_remv_orderName);
                tv_pend_ord_remv_qty = itemView.findViewById(R.id.tv_pend_ord_remv_qty);
                tv_pend_ord_remv_unit = itemView.findViewById(R.id.tv_pend_ord_remv_unit);
                tv_pend_ord_remv_rate = itemView.findViewById(R.id.tv_pend_ord_remv_rate);
                tv_pend_ord_remv_amount = itemView.findViewById(R.id.tv_pend_ord_remv_amount);

                img_pend_ord_remv_item = itemView.findViewById(R.id.img_pend_ord_remv_item);
                img_pend_ord_remv = itemView.findViewById(R.id.img_pend_ord_remv);
            }


        }
    }

    private void toolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarPendingOrders);
        setSupportActionBar(toolbar);
        // getSupportActionBar is used right after setSupportActionBar, which installs the toolbar,
        // so it is not null here.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setTitle("Pending Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow runs the normal back handling and then calls finish as well.
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Sends one order's adjusted amount as "orderNo,amount", for example order 12 with 80 gives
     * "12,80", with Mode set to "M". Without a network connection only a message dialog is shown
     * and nothing is sent.
     */
    private void updateTempPOSAdvanceDtl(final List<PendingProductDeliverdItem> pendingProductDeliverdItemList, final int position, final String strAmt) {

        if (!L.isNetworkAvailable(PendingView.this))
        {
            L.showMessageDialog(PendingView.this, getResources().getString(R.string.internet_error_message));
        }

        else
        {
            JSONObject Json = new JSONObject();
            try {
                Json.put("Adj_Amt_Dtl", pendingProductDeliverdItemList.get(position).getOrder_No() +","+strAmt);

                JSONObject commonEntitiesDTO = new JSONObject();
                commonEntitiesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
                commonEntitiesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
                commonEntitiesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
                commonEntitiesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
                commonEntitiesDTO.put("User_ID", prefManager.getUserId());
                commonEntitiesDTO.put("Language_Code", "EN");
                commonEntitiesDTO.put("Mode", "M");
                Json.put("commonEntitiesDTO", commonEntitiesDTO);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final ProgressDialog progressDoalog;
            progressDoalog = new ProgressDialog(PendingView.this);
            progressDoalog.setMax(100);
            progressDoalog.setTitle("Please Wait..");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            UpdateTempPOSAdvanceDtlAPI request = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(UpdateTempPOSAdvanceDtlAPI.class);


            L.l("PostData UpdateTempPOSAdvanceDtlAPI : " + Json);
            Call<String> stringCall =
                    request.postData(RequestBody.create(MediaType.parse("application/json"), Json.toString()));
            stringCall.enqueue(new Callback<String>() {
                String output = "";
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (progressDoalog != null) {
                        progressDoalog.dismiss();
                    }

                    L.l("UpdateTempPOSAdvanceDtlAPI onResponse: " + response.body());
                    output = response.body();
                    // A null body returns after the spinner is dismissed, so neither a message nor
                    // a local update happens.
                    if (output == null) {
                        return;
                    }

                    JSONObject JsonObject;
                    try {
                        JsonObject = new JSONObject(output);
                        JSONObject commonEntitesDTO = JsonObject.getJSONObject("commonEntitiesDTO");

                        // Status is read as a string and then parsed, so a non-numeric value
                        // throws NumberFormatException, which the JSONException catch does not
                        // handle.
                        int Status = Integer.parseInt(commonEntitesDTO.getString("Status"));
                        if(Status==1)
                        {
                            L.t(PendingView.this, "" + ConstantClass.getStringResourceByName(PendingView.this,commonEntitesDTO.getString("Msg")));
                            // Only an accepted amount is written back into listDataHeader, and the
                            // save request later reads the amount from there. A rejected amount
                            // stays in the text box but not in the header.
                            listDataHeader.get(position).setAdjusted_Amount(strAmt);

                        }
                        else {
                            L.t(PendingView.this, "" +  ConstantClass.getStringResourceByName(PendingView.this,commonEntitesDTO.getString("Msg")));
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
                    Toast.makeText(PendingView.this, "" + t, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }



    /**
     * Joins every order's number and adjusted amount into one Adj_Amt_Dtl string and posts it with
     * the customer and POS ids with Mode set to "A". On success the returned reference and order
     * number are stored in preferences and the screen closes.
     */
    private void SaveTempPOSOrderMstForPendingOrder()
    {
        L.pd("Please Wait", PendingView.this);
        SaveTempPOSOrderMstForPendingOrderAPI request = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(SaveTempPOSOrderMstForPendingOrderAPI.class);


        JSONObject Json = new JSONObject();

        try
        {

            L.l(listDataHeader.size()+"");
            String strOrdIdsAmt = "";

            // The pairs are joined with "|" and the separator is left off after the last one:
            // orders 12 with 50 and 15 with 0 give "12,50|15,0". The amounts are the values last
            // stored in the headers.
            for(int k = 0; k<listDataHeader.size();k++)
            {
                if(k<listDataHeader.size()-1)
                {
                    strOrdIdsAmt= strOrdIdsAmt+listDataHeader.get(k).getOrder_No()+","+listDataHeader.get(k).getAdjusted_Amount()+"|";
                }
                else
                {
                    strOrdIdsAmt= strOrdIdsAmt+listDataHeader.get(k).getOrder_No()+","+listDataHeader.get(k).getAdjusted_Amount();
                }
            }

            Log.e("TAG", "activity result strOrdIdsAmt : "+strOrdIdsAmt );
            Json.put("Order_Reference_ID", "");
            Json.put("Order_Number", "");
            Json.put("Invalid_OrderNo", "");
            Json.put("Adj_Amt_Dtl", strOrdIdsAmt);
            Json.put("Customer_ID", strCustId);

            JSONObject commonEntitesDTO = new JSONObject();
            // Online, the ids come from preferences; offline, they come from the POS row, parsed
            // with Integer.valueOf, which throws NumberFormatException for non-numeric text.
            commonEntitesDTO.put("CreatedBy_Company_ID",prefManager.getIs_Online().equals("ONLINE")?prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntitesDTO.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE")?prefManager.getBranch_ID() : Integer.valueOf(posMasterTableModel.getBranch_ID()));
            commonEntitesDTO.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE")?prefManager.getOutlet_ID() : Integer.valueOf(posMasterTableModel.getOutlet_ID()));
            commonEntitesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE")?prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));
            commonEntitesDTO.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE")?prefManager.getPOS_ID() : Integer.valueOf(posMasterTableModel.getPOS_ID()));
            commonEntitesDTO.put("Language_Code", "EN");
            commonEntitesDTO.put("User_ID", prefManager.getUserId());
            commonEntitesDTO.put("Mode", "A");
            Json.put("commonEntitiesDTO", commonEntitesDTO);


        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }


        L.l("Post SaveTempPOSOrderMstForPendingOrder: " + Json);

        Call<String> stringCall =
                request.postData(RequestBody.create(MediaType.parse("application/json"), Json.toString()));

        stringCall.enqueue(new Callback<String>() {

            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                L.dismiss_pd();
                L.l("onResponse SaveTempPOSOrderMstForPendingOrder: " +response.body());
                output = String.valueOf(response.body());

                JSONObject JsonObject2;
                try {
                    JsonObject2 = new JSONObject(output);
                    JSONObject commonEntitesDTO = JsonObject2.getJSONObject("commonEntitiesDTO");

                    if (commonEntitesDTO.getInt("Status") == 1)
                    {


                        Toast.makeText(PendingView.this, "" + ConstantClass.getStringResourceByName(PendingView.this, commonEntitesDTO.getString("Msg")), Toast.LENGTH_SHORT).show();

                        // getString throws JSONException if either key is missing; the catch then
                        // leaves the screen open, although the success toast has already been
                        // shown.
                        prefManager.setOrder_Ref_ID(JsonObject2.getString("Order_Reference_ID"));
                        prefManager.setOrder_No(JsonObject2.getString("Order_Number"));
                        finish();
                    }
                    else
                    {
                        Log.d("else", "1");

                        Toast.makeText(PendingView.this, "" + ConstantClass.getStringResourceByName(PendingView.this, commonEntitesDTO.getString("Msg")), Toast.LENGTH_SHORT).show();
                    }

                    L.dismiss_pd();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override

            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);

            }
        });

    }

    /* --------------------------------------------api------------------------------------------- */

    public interface UpdateTempPOSAdvanceDtlAPI {
        @POST("/StellarPOSAPI.svc/UpdateTempPOSAdvanceDtl")
        Call<String> postData(@Body RequestBody params);
    }


    public interface SaveTempPOSOrderMstForPendingOrderAPI {
        @POST("/StellarPOSAPI.svc/SaveTempPOSOrderMstForPendingOrder")
        Call<String> postData(@Body RequestBody params);
    }

    public interface ClearTempPOSOrderMstAPI {
        @POST("/StellarPOSAPI.svc/ClearTempPOSOrderMst ")
        Call<String> postData(@Body RequestBody params);
    }

    /*customer search*/
    private void LoadCustomerSearchResult(String strSearch) {

        // The customer search uses the ids kept in preferences, not the POS row, with Mode set to
        // "S", and the request interface declared in HomeActivity.
        Log.d("LoadSearchResult", "LoadSearchResult: searchText: " + strSearch);
        JSONObject Json = new JSONObject();
        try {
            Json.put("Customer_Search",""+strSearch);

            JSONObject commonEntitesDTO = new JSONObject();
            commonEntitesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonEntitesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            commonEntitesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonEntitesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonEntitesDTO.put("Mode", "S");
            commonEntitesDTO.put("Language_Code", "EN");
            Json.put("commonEntitiesDTO", commonEntitesDTO);
            Log.e("LoadSearchResult", "LoadSearchResult: params: " + Json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("________________DomainUrl:" + prefManager.getDomainUrl() + "/StellarPOSAPI.svc/CustomerSearch");

        RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json"), Json.toString());
        Call<String> stringCall =  ConstantClass.getRetrofit(prefManager.getDomainUrl())
                .create(HomeActivity.GetCustomerSearchAPI.class)
                .postData(bodyRequest);
        L.l("ResponseZZZ : response=> " + stringCall);
        stringCall.enqueue(new Callback<String>() {

            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " +response.body());
                output = String.valueOf(response.body());
                L.l("Redsponse_GetCustomerSearchAPI:" + output);

                JSONArray JsonArray;

                try
                {
                    JsonArray = new JSONArray(output);

                    // An empty array keeps the previous list and adapter; only a non-empty result
                    // replaces both.
                    if (JsonArray.length() > 0) {


                        customerMstTableList = new ArrayList<>();
                        for (int i = 0; i < JsonArray.length(); i++) {

                            JSONObject data = JsonArray.getJSONObject(i);
                            CustomerMstTableModel customerMstTableModel = new CustomerMstTableModel();
                            customerMstTableModel.setCustomer_ID(data.getString("Customer_ID"));
                            customerMstTableModel.setCustomer_Name(data.getString("Customer_Name"));
                            customerMstTableModel.setMobile_Number(data.getString("Mobile_Number"));

                            customerMstTableList.add(customerMstTableModel);
                        }


                        // The list field and the adapter are replaced together, so the suggestion
                        // click handler reads from the same list the new adapter was built from.
                        customerAdapter = new PendingView.CustomerAdapter(PendingView.this, customerMstTableList);
                        et_pend_ord_cust_search.setAdapter(customerAdapter);


                    } else {
                        Log.e("Customer Search", "onPostExecute: data not found");
                    }

                } catch (JSONException e)
                {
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
     * Suggestion adapter for customers with its own name-or-mobile filter. The filter reads
     * tempCustomer, and only the adapter's shown items change as the user types.
     */
    public class CustomerAdapter extends ArrayAdapter<CustomerMstTableModel> {
        private ArrayList<CustomerMstTableModel> tempCustomer, suggestions;

        public CustomerAdapter(Context context, ArrayList<CustomerMstTableModel> customer) {
            super(context, R.layout.item_cust_search_layout, customer);
            // tempCustomer is a separate ArrayList copy of the list passed in, so the clear and
            // add calls in publishResults do not shrink the set the filter searches.
            this.tempCustomer = new ArrayList<CustomerMstTableModel>(customer);
            this.suggestions = new ArrayList<CustomerMstTableModel>(customer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomerMstTableModel customerMstTableModel = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cust_search_layout, parent, false);
            }
            TextView customerName = (TextView) convertView.findViewById(R.id.text_name);
            TextView customerCode = (TextView) convertView.findViewById(R.id.text_id);

            if (customerName != null) {
                // Online rows show Customer_Name; offline rows show first and last name from the
                // local table. Both modes put Customer_Name into the box on a pick.
                if (prefManager.getIs_Online().equals("ONLINE")) {
                    customerName.setText("" + customerMstTableModel.getCustomer_Name());
                } else {
                    customerName.setText(customerMstTableModel.getFirst_Name() + " " + customerMstTableModel.getLast_Name());
                }

            }

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return myFilter;
        }

        Filter myFilter = new Filter()
        {
            @Override
            public CharSequence convertResultToString(Object resultValue){
                // This text is what the AutoCompleteTextView puts into the box when a suggestion
                // is picked.
                return ((CustomerMstTableModel) resultValue).getCustomer_Name();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    ArrayList<CustomerMstTableModel> suggestions = new ArrayList<>();
                    for (CustomerMstTableModel customer : tempCustomer) {
                        // Matching is a case-insensitive substring search on the name, or a plain
                        // substring search on the mobile number: "an" matches any name containing
                        // "An" or "an", and "987" matches a number containing those digits.
                        if (customer.getCustomer_Name().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                customer.getMobile_Number().contains(constraint.toString())) {
                            suggestions.add(customer);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint gives empty results with a count of 0, so publishResults
                    // leaves the current items in place.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<CustomerMstTableModel> filterList = (ArrayList<CustomerMstTableModel>) results.values;
                // Items are replaced only when something matched; with no match the previous
                // suggestions stay in the adapter.
                if (results != null && results.count > 0) {
                    clear();
                    for (CustomerMstTableModel customer : filterList) {
                        if (customer != null) {
                            add(customer);
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        };
    }

    /*product search adapter*/
    public void loadProductDetails(final Editable strSearch) {
        // A non-cancelable spinner blocks the screen until the lookup answers. The callbacks set
        // this field to null after dismissing it, so the next lookup creates a new one.
        progressDialog = new ProgressDialog(PendingView.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();

        JSONObject Json = new JSONObject();
        try {
            Json.put("Product_ID", "");
            Json.put("Product_Code", "");
            Json.put("Barcode", "");
            Json.put("Search_Product", strSearch);
            Json.put("Product_Form_Type", "");
            JSONObject commonEntitesDTO = new JSONObject();
            commonEntitesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonEntitesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            commonEntitesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonEntitesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonEntitesDTO.put("Mode", "S");
            commonEntitesDTO.put("Language_Code", ConstantClass.getLanguageCode(prefManager.getLanguageCode()));
            // This request nests the ids under "commonEntities" and takes its language code from
            // preferences through ConstantClass.getLanguageCode, while the other requests here
            // send "EN" under "commonEntitiesDTO".
            Json.put("commonEntities", commonEntitesDTO);
            Log.e("LoadSearchResult", "LoadSearchResult: params: " + Json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("__________GetProductDetailsForTabletAPI:" + Json);

        RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json"), Json.toString());
        // The product search uses the request interface declared in HomeNonMenuActivity, against
        // the same domain URL as every other request here.
        Call<String> stringCall = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(HomeNonMenuActivity.ProductSearchForRetailPOSAPI.class).postData(bodyRequest);
        L.l("ResponseZZZ : response=> " + stringCall);

        stringCall.enqueue(new Callback<String>() {

            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    // Dismissal sits inside try/finally so any exception from dismissing is
                    // swallowed and the field is always cleared.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                } finally {
                    progressDialog = null;
                }

                L.l("onResponse: " +response.body());
                output = String.valueOf(response.body());

                L.l("Redsponse_GetCustomerSearchAPI:" + output);

                JSONArray JsonArray;

                try
                {
                    JsonArray = new JSONArray(output);

                    // An empty result keeps the adapter already on the field, so older suggestions
                    // can still show.
                    if (JsonArray.length() > 0) {


                        productMenuMstTableModels = new ArrayList<>();
                        for (int i = 0; i < JsonArray.length(); i++) {

                            ProductMenuMstTableModel productMenuMstTableModel = new ProductMenuMstTableModel();
                            JSONObject data = JsonArray.getJSONObject(i);

                            productMenuMstTableModel.setDish_Product_ID(data.getString("Product_ID"));
                            productMenuMstTableModel.setProduct_Category_ID(data.getString("Category_ID"));
                            productMenuMstTableModel.setDish_Product_Name(data.getString("Product_Name"));
                            productMenuMstTableModel.setProduct_Code(data.getString("Product_Code"));
                            productMenuMstTableModel.setImage_Path(data.getString("Image_Path"));
                            productMenuMstTableModel.setIs_FIFO_LIFO(data.getString("Is_FIFO_LIFO"));

                            productMenuMstTableModel.setPrice_List_id(data.getString("Price_List_ID"));
                            productMenuMstTableModel.setPrice(data.getString("Price"));
                            productMenuMstTableModel.setUnit_ID(data.getString("Price_Unit_ID"));


                            productMenuMstTableModels.add(productMenuMstTableModel);
                        }


                        productrAdapter = new PendingView.ProductrAdapter(PendingView.this, productMenuMstTableModels);
                        et_pend_ord_product_search.setAdapter(productrAdapter);
                        // The drop-down is opened by hand because the adapter arrives after the
                        // user has stopped typing.
                        et_pend_ord_product_search.showDropDown();

                    } else {
                        Log.e("Customer Search", "onPostExecute: data not found");
                    }

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }

            @Override

            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                } finally {
                    progressDialog = null;
                }

                L.l("onFailure" + t);
            }
        });


    }
/*product search*/
    public class ProductrAdapter extends ArrayAdapter<ProductMenuMstTableModel> {
        /**
         * Product suggestions for the search box. Clicks are handled on each row view, and that
         * handler, not the AutoCompleteTextView, sets strProductId.
         */
        private ArrayList<ProductMenuMstTableModel> tempProducts, suggestions;

        public ProductrAdapter(Context context, ArrayList<ProductMenuMstTableModel> products) {
            super(context, R.layout.item_cust_search_layout, products);
            tempProducts = new ArrayList<ProductMenuMstTableModel>(products);
            suggestions = new ArrayList<ProductMenuMstTableModel>(products);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductMenuMstTableModel productMenuMstTableModel = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cust_search_layout, parent, false);
            }
            TextView productName = (TextView) convertView.findViewById(R.id.text_name);
            TextView productCode = (TextView) convertView.findViewById(R.id.text_id);

            if (productName != null) {
                productName.setText("" + productMenuMstTableModel.getDish_Product_Name());

            }
            // Each row sets the box text, closes the dropdown, moves the cursor to the end and
            // stores the product id. Setting the text fires the search watcher again, so a name of
            // 3 or more characters starts another lookup.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_pend_ord_product_search.setText("" + productMenuMstTableModel.getDish_Product_Name());
                    et_pend_ord_product_search.dismissDropDown();
                    et_pend_ord_product_search.setSelection(et_pend_ord_product_search.getText().length());

                    // getListForPending sends this id as the product filter until the box is
                    // emptied.
                    strProductId = productMenuMstTableModel.getDish_Product_ID();
                }
            });

            return convertView;
        }

    }
}
