/*
 * Shows a snapshot screen for one customer. The user picks a customer, either from the local
 * customer table or from a server search, and a date range that defaults to the last 30 days. The
 * summary request fills the count and profile labels and, on success, triggers the product-detail
 * request with code "0", whose rows are drawn as a bar chart of at most ten products. The tiles
 * and the expand icon send codes "1" to "4" and "10", which show the rows in a TopTenSalesFragment
 * dialog instead of the chart. strSearchedCustomerId, strFromDatePost and strToDatePost are shared
 * state that both sales requests read when they are built, so the customer and dates must be set
 * before a search or tile tap. CustomerAdapter filters the local list for the dropdown until the
 * first non-empty server search replaces it with a plain list of names.
 */
package com.zensaren.instoremobilepos;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.ComplimentarySalesModel;
import com.zensaren.instoremobilepos.model.CustomerMstTableModel;
import com.zensaren.instoremobilepos.model.CustomerSearch;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.TopSellingModel;
import com.zensaren.instoremobilepos.model.TotalSalesModel;
import com.zensaren.instoremobilepos.model.VoidSalesModel;
import com.zensaren.instoremobilepos.reports.MyMarkerViewTwo;
import com.zensaren.instoremobilepos.snapshot.TopTenSalesFragment;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
 * Activity whose fields hold the selected customer, the posted date range and the view references
 * that the asynchronous Retrofit callbacks write into.
 */
public class SnapShotActivity extends AppCompatActivity {


    String Customer_ID;
    private AppCompatAutoCompleteTextView etSearchCustomer;
    /**
     * Customers returned by the newest applied server search. When the user taps a plain name, the
     * item listener finds the ID here by name, so the first entry with that name wins.
     */
    private ArrayList<CustomerSearch> customerSearchArrayList = new ArrayList<>();
    private Button btnSearch;
    private static final String TAG = "SnapShotFragment";
    private ArrayAdapter<String> stringArrayAdapter;
    /**
     * Counter raised for each server search. A reply is applied only if the number it captured
     * still equals this value. For example, typing "ab" sends request 1 and then "abc" sends
     * request 2; if request 1 answers last, its callback sees 1 != 2 and returns without touching
     * the dropdown.
     */
    private int customerSearchRequestNo = 0;
    Toolbar toolbar;
    /**
     * Parses the year-month-day string that the picker callbacks build. Numeric fields in
     * SimpleDateFormat parsing also accept unpadded parts, such as a month of "3" and a day of
     * "5".
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Same pattern as format, but used only to write the dates that go into Invoice_From_DT and
     * Invoice_To_DT.
     */
    final SimpleDateFormat formatRegular = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    final SimpleDateFormat inputdateFornmat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Display pattern for the two date labels: the day, a three-letter month in English and the
     * year, joined by dashes.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    private LinearLayout liTotalSales, liVoids, liPendingOrders, liComplimentary, liComplements, liRefundRequests;
    /**
     * Display strings written only when a date is picked; the initial label text comes from locals
     * in dateRelatedWork.
     */
    String strFromDate = "", strToDate = "";
    /**
     * Date range posted with both sales requests. dateRelatedWork sets it to 30 days ago and
     * today, and the pickers overwrite it. Changing a date does not refetch; the next search or
     * tile tap sends the new value.
     */
    String strFromDatePost = "", strToDatePost = "";
    private TextView tvTotalSales, tvVoids, tvPendingOrders, tvComplimentary, tvComplements, tvRefundRequests;
    private TextView tvBirthday, tvAnniversary, tvMembershipType, tvMembershipPoints, tvCreditAvailable, tvOverdue, tvDateFrom, tvDateTo;
    private PrefManager prefManager;
    /**
     * Passes the incoming context through LocaleHelper.onAttach and attaches the returned context,
     * so resource lookups such as getString in this activity go through it.
     */
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }
    private HomeActivity homeActivity;
    View view;

    /**
     * Rows from the latest product-detail reply. Each reply builds a new list, which then feeds
     * either the chart or the dialog arguments.
     */
    ArrayList<TopSellingModel> topSellingModelArrayList;
    ArrayList<TotalSalesModel> totalSalesModelArrayList;
    ArrayList<VoidSalesModel> voidSalesModelsArrayList;
    ArrayList<ComplimentarySalesModel> complimentarySalesModelArrayList;
    /**
     * Local table helpers, opened in initView before they are queried.
     */
    TBL_CUSTOMER_MST tbl_customer_mst;
    TBL_POS_MST tbl_pos_mst;
    POSMasterTableModel posMasterTableModel;

    /**
     * Customer ID sent with every sales request. An empty value means no customer is chosen; the
     * search button then only shows a toast.
     */
    String strSearchedCustomerId = "";
    String strCustomerName = "";
    /**
     * Intent extra keys read in initView. SELECTED_LIST is the bundle key under which the rows are
     * passed to TopTenSalesFragment.
     */
    public static final String SELECTED_SEARCH_CUSTOMER_ID = "strSelectedCustID";
    public static final String SELECTED_SEARCH_CUSTOMER_NAME = "strSearchCustomer";
    public static final String SELECTED_LIST = "selected_list";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is set up before initView, and both run after setContentView so that
        // findViewById can find the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_shot);
        init_toolbar();
        initView();

    }


    /**
     * Reads the intent extras, opens the two local tables, binds the views, sets the default dates
     * and wires every listener. If a customer ID came with the intent, the snapshot is fetched
     * right away.
     */
    private void initView() {
        customerMstTableList = new ArrayList<>();
        prefManager = new PrefManager(this);

        // When there are no extras, both values stay empty, so no request is sent until the user
        // picks a customer.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            strSearchedCustomerId = "";
            strCustomerName = "";
        } else {
            strSearchedCustomerId = extras.getString(SELECTED_SEARCH_CUSTOMER_ID, "");
            strCustomerName = extras.getString(SELECTED_SEARCH_CUSTOMER_NAME, "");
            L.l("strdCustomerId_________" + strSearchedCustomerId);
            L.l("strCustomerName_________" + strCustomerName);
        }

        tbl_pos_mst = new TBL_POS_MST(SnapShotActivity.this);
        tbl_customer_mst = new TBL_CUSTOMER_MST(SnapShotActivity.this);

        // An SQLException on open is only printed, and execution continues to the table queries
        // below.
        try {
            tbl_pos_mst.open();
            tbl_customer_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

       // Full local customer list. It backs CustomerAdapter, and the first item listener below
       // reads from it by position.
       customerMstTableList = tbl_customer_mst.getCustomerList();
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        etSearchCustomer = (AppCompatAutoCompleteTextView) findViewById(R.id.etSearchCustomer);
        chart = (BarChart) findViewById(R.id.chartTopTenProduct);
        ivTopTenProduct = (ImageView) findViewById(R.id.ivTopTenProduct);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        liTotalSales = (LinearLayout) findViewById(R.id.liTotalSales);
        liVoids = (LinearLayout) findViewById(R.id.liVoids);
        liPendingOrders = (LinearLayout) findViewById(R.id.liPendingOrders);
        liComplimentary = (LinearLayout) findViewById(R.id.liComplimentary);
        liComplements = (LinearLayout) findViewById(R.id.liComplements);
        liRefundRequests = (LinearLayout) findViewById(R.id.liRefundRequests);

        tvBirthday = (TextView) findViewById(R.id.tvBirthday);
        tvAnniversary = (TextView) findViewById(R.id.tvAnniversary);
        tvMembershipType = (TextView) findViewById(R.id.tvMembershipType);
        tvMembershipPoints = (TextView) findViewById(R.id.tvMembershipPoints);
        tvCreditAvailable = (TextView) findViewById(R.id.tvCreditAvailable);
        tvOverdue = (TextView) findViewById(R.id.tvOverdue);

        tvDateFrom = (TextView) findViewById(R.id.tvDateFrom);
        tvDateTo = (TextView) findViewById(R.id.tvDateTo);

        tvTotalSales = (TextView) findViewById(R.id.tvTotalSales);
        tvVoids = (TextView) findViewById(R.id.tvVoids);
        tvPendingOrders = (TextView) findViewById(R.id.tvPendingOrders);
        tvComplimentary = (TextView) findViewById(R.id.tvComplimentary);
        tvComplements = (TextView) findViewById(R.id.tvComplements);
        tvRefundRequests = (TextView) findViewById(R.id.tvRefundRequests);

        // Must run after tvDateFrom and tvDateTo are bound and before any request is sent, because
        // it sets the posted dates that the requests read.
        dateRelatedWork();

        // A name passed in the intent is shown, and the field is made unfocusable so it cannot be
        // typed into. This setText runs before the TextWatcher is attached below, so it does not
        // start a server search.
        if (!strCustomerName.equals("")) {
            etSearchCustomer.setText("" + strCustomerName);
            etSearchCustomer.setFocusable(false);
        }
        // Sends the snapshot request as soon as an ID arrives with the intent.
        if (!strSearchedCustomerId.equals("")) {
            getGetSalesInvoiceListForCustomerSnapshot(strSearchedCustomerId);
        }


        customerAdapter = new CustomerAdapter(SnapShotActivity.this, customerMstTableList);
        etSearchCustomer.setAdapter(customerAdapter);
        etSearchCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                strSearchedCustomerId = customerMstTableList.get(position).getCustomer_ID();
                L.l(" strSelectedCustID : " + strSearchedCustomerId);
                // Hiding the keyboard is wrapped in try/catch because getCurrentFocus can return
                // null, and getWindowToken would then throw. Any exception is swallowed and the
                // request below is still sent.
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) SnapShotActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(SnapShotActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                getGetSalesInvoiceListForCustomerSnapshot(strSearchedCustomerId);
            }
        });

        // When an ID was passed in, online mode shows the name and requests the snapshot in the
        // same way as the block above. Offline mode looks the customer up in the local table
        // instead.
        CustomerMstTableModel customerMstTableModel = new CustomerMstTableModel();
        if (!strSearchedCustomerId.equals("")) {
            if (prefManager.getIs_Online().equals("ONLINE")) {
                if (!strCustomerName.equals("")) {
                    etSearchCustomer.setText("" + strCustomerName);
                    etSearchCustomer.setFocusable(false);
                }
                if (!strSearchedCustomerId.equals("")) {
                    getGetSalesInvoiceListForCustomerSnapshot(strSearchedCustomerId);
                }
            } else {
                customerMstTableModel = tbl_customer_mst.getCustomerByID(strSearchedCustomerId);
                // Only a record with a non-empty name disables the field, shows name and mobile as
                // the hint and takes its ID. Otherwise the guest hint is shown and the field stays
                // enabled.
                if (customerMstTableModel.getCustomer_Name() != null && !customerMstTableModel.getCustomer_Name().equals("")) {
                    etSearchCustomer.setHint(customerMstTableModel.getCustomer_Name() + " | " + customerMstTableModel.getMobile_Number());
                    etSearchCustomer.setEnabled(false);
                    strSearchedCustomerId = customerMstTableModel.getCustomer_ID();
                } else {
                    etSearchCustomer.setHint(getString(R.string.str_guest_customer));
                }
            }

        }

        // Every non-empty text change sends one server search, so each keystroke makes a request.
        // customerSearchRequestNo makes sure that only the reply to the newest request is applied.
        etSearchCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    Log.d("onTextChanged", "onTextChanged: searchText: " + s.toString());
                    LoadSearchResult(s.toString());
                } else {
                    Log.d("onTextChanged", "onTextChanged: empty text");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // This listener replaces the one set above, because an AdapterView holds a single item
        // click listener. It takes the ID from the tapped item: a local customer, or a name from
        // the latest server search looked up in customerSearchArrayList.
        etSearchCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item type depends on which adapter is attached. CustomerAdapter yields
                // CustomerMstTableModel objects, while the server-search ArrayAdapter yields plain
                // name strings.
                Object selectedItem = parent.getItemAtPosition(position);
                Log.e("onItemClick", "onItemClick: " + selectedItem);
                if (selectedItem instanceof CustomerMstTableModel) {
                    strSearchedCustomerId = ((CustomerMstTableModel) selectedItem).getCustomer_ID();
                } else {
                    // Takes the first server result whose name equals the tapped string. If none
                    // matches, strSearchedCustomerId keeps its previous value.
                    for (CustomerSearch customerSearch : customerSearchArrayList) {
                        if (customerSearch.getCustomerName().equals(selectedItem)) {
                            strSearchedCustomerId = customerSearch.getCustomerId();
                            break;
                        }
                    }
                }
                try {
                InputMethodManager inputMethodManager = (InputMethodManager) SnapShotActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(SnapShotActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                // Requests the snapshot straight after the pick, using the dates currently set.
                getGetSalesInvoiceListForCustomerSnapshot(strSearchedCustomerId);
                L.l("________onItemClick_selected_id: " + strSearchedCustomerId);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button reuses the last picked ID, so after changing the dates the user can
                // refetch without picking the customer again.
                if (!strSearchedCustomerId.equals("")) {
                    getGetSalesInvoiceListForCustomerSnapshot(strSearchedCustomerId);
                } else {
                    Toast.makeText(SnapShotActivity.this, "" + getString(R.string.strSelectCustomerTo), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Each tile passes a code that getGetCustomerSnapshotTop10ProductDetailList turns into a
        // Details_Type: 1 is TOTAL, 2 is VOID, 3 is PENDING and 4 is COMPLIMENTARY. Because the
        // codes are not "0", the rows open in the detail dialog rather than the chart.
        liTotalSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGetCustomerSnapshotTop10ProductDetailList("1");
            }
        });

        liVoids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGetCustomerSnapshotTop10ProductDetailList("2");
            }
        });

        liPendingOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGetCustomerSnapshotTop10ProductDetailList("3");
            }
        });

        liComplimentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGetCustomerSnapshotTop10ProductDetailList("4");
            }
        });

        // This tile and the refund tile send no request; they only show a fixed message.
        liComplements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SnapShotActivity.this, "" + getString(R.string.strEnabledonlywithStellar), Toast.LENGTH_SHORT).show();
            }
        });

        liRefundRequests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SnapShotActivity.this, "" + getString(R.string.strEnabledonlywithStellar), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the customer ID and the current date range. On a reply that parses, it fills the six
     * count labels from the first rows of CustSalesDataList_1 and CustSalesDataList_2 and the
     * profile labels from CustSalesDataList_4, then loads the top-selling chart. The parameter
     * carries the customer ID, not search text.
     */
    private void getGetSalesInvoiceListForCustomerSnapshot(String searchText) {

        GetSalesInvoiceListForCustomerSnapshotAPI searchApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetSalesInvoiceListForCustomerSnapshotAPI.class);

        // Body shape: the customer, the from and to dates in year-month-day form, and a
        // commonEntitiesDTO object with the company ID, front ID and language code.
        JSONObject params = new JSONObject();
        try {
            params.put("Customer_ID", searchText);
            params.put("Invoice_From_DT", strFromDatePost);
            params.put("Invoice_To_DT", strToDatePost);
            JSONObject commonDataArry = new JSONObject();
            commonDataArry.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonDataArry.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonDataArry.put("Language_Code", "EN");
            params.put("commonEntitiesDTO", commonDataArry);
            L.l("post_jsonGetSalesInvoiceListForCustomerSnapshot:" + params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent as a raw application/json body and the reply is read as a plain String,
        // so all parsing is done by hand in onResponse.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        final Call<String> response = searchApi.postData(body);
        L.l("ResponseZZZ : response=> " + response);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, which is why the callbacks can update the TextViews
        // directly.
        response.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                L.l("onResponse: " + response.body());
                String strResponseVar = response.body();
                L.l("Redsponse:" + strResponseVar);
                // A null body ends the callback with no change to the UI. Retrofit leaves body
                // null on a non-2xx status and puts the payload in errorBody instead.
                if (strResponseVar == null) {
                    return;
                }

                // A missing key or an empty array raises JSONException, which is caught below.
                // Labels set before that point keep their new values, and the chart call at the
                // end is skipped.
                try {
                    JSONObject jsonObject = new JSONObject(strResponseVar);
                    JSONArray CustSalesDataList_1 = jsonObject.getJSONArray("CustSalesDataList_1");
                    JSONArray CustSalesDataList_2 = jsonObject.getJSONArray("CustSalesDataList_2");
                    JSONArray CustSalesDataList_3 = jsonObject.getJSONArray("CustSalesDataList_3");
                    JSONArray CustSalesDataList_4 = jsonObject.getJSONArray("CustSalesDataList_4");

                    // Each value has its commas removed before parsing, then is printed with at
                    // most two decimals and no grouping. For example, "1,234.567" parses to
                    // 1234.567 and is shown as " 1234.57".
                    tvTotalSales.setText(" " + new DecimalFormat("##.##").format(Double.parseDouble(CustSalesDataList_1.getJSONObject(0).getString("Total_Sales").replace(",", ""))));
                    tvVoids.setText(" " + new DecimalFormat("##.##").format(Double.parseDouble(CustSalesDataList_1.getJSONObject(0).getString("Voids").replace(",", ""))));
                    // Pending total is the only count read from CustSalesDataList_2; every other
                    // count comes from row 0 of CustSalesDataList_1.
                    tvPendingOrders.setText(" " + new DecimalFormat("##.##").format(Double.parseDouble(CustSalesDataList_2.getJSONObject(0).getString("Total_Pending").replace(",", ""))));
                    tvComplimentary.setText(" " + new DecimalFormat("##.##").format(Double.parseDouble(CustSalesDataList_1.getJSONObject(0).getString("Complimentaries").replace(",", ""))));
                    tvComplements.setText(" " + new DecimalFormat("##.##").format(Double.parseDouble(CustSalesDataList_1.getJSONObject(0).getString("Complaints").replace(",", ""))));
                    tvRefundRequests.setText(" " + new DecimalFormat("##.##").format(Double.parseDouble(CustSalesDataList_1.getJSONObject(0).getString("RefundRequests").replace(",", ""))));

                    // Profile fields are filled only when CustSalesDataList_4 has a row. A JSON
                    // null is shown as empty text, except available credit, which is shown as 0.
                    if (CustSalesDataList_4.length() > 0) {
                        if (CustSalesDataList_4.getJSONObject(0).isNull("Birthdate")) {
                            tvBirthday.setText("");
                        } else {
                            tvBirthday.setText("" + CustSalesDataList_4.getJSONObject(0).getString("Birthdate"));
                        }
                        if (CustSalesDataList_4.getJSONObject(0).isNull("Anniversary")) {
                            tvAnniversary.setText("");
                        } else {
                            tvAnniversary.setText("" + CustSalesDataList_4.getJSONObject(0).getString("Anniversary"));
                        }
                        if (CustSalesDataList_4.getJSONObject(0).isNull("Membership_Type")) {
                            tvMembershipType.setText("");
                        } else {
                            tvMembershipType.setText("" + CustSalesDataList_4.getJSONObject(0).getString("Membership_Type"));
                        }
                        if (CustSalesDataList_4.getJSONObject(0).isNull("Membership_Points")) {
                            tvMembershipPoints.setText("");
                        } else {
                            tvMembershipPoints.setText("" + CustSalesDataList_4.getJSONObject(0).getString("Membership_Points"));
                        }

                        if (CustSalesDataList_4.getJSONObject(0).isNull("Credit_Limit_Balance")) {
                            tvCreditAvailable.setText("0");
                        } else {
                            tvCreditAvailable.setText("" + CustSalesDataList_4.getJSONObject(0).getString("Credit_Limit_Balance"));
                        }

                        // The overdue label shows the Credit_Limit_Utilised value from the reply.
                        if (CustSalesDataList_4.getJSONObject(0).isNull("Credit_Limit_Utilised")) {
                            tvOverdue.setText("");
                        } else {
                            tvOverdue.setText("" + CustSalesDataList_4.getJSONObject(0).getString("Credit_Limit_Utilised"));
                        }
                    }

                    // The chart loads only after the summary has been parsed, so a failed summary
                    // leaves the previous chart on screen.
                    getGetCustomerSnapshotTop10ProductDetailList("0");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network or conversion failure, the callback only calls L.dismiss_pd and
                // logs; all labels keep their previous values.
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });

    }

    /**
     * Fetches product rows for the selected customer and date range. The from code picks the
     * Details_Type and where the rows go: "0" draws the chart, and any other code opens
     * TopTenSalesFragment with the rows and the code stored under "Parse".
     */
    private void getGetCustomerSnapshotTop10ProductDetailList(String from) {
        GetCustomerSnapshotTop10ProductDetailListApiCall loginApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetCustomerSnapshotTop10ProductDetailListApiCall.class);

        JSONObject params = new JSONObject();
        try {
            params.put("Customer_ID", strSearchedCustomerId);
            params.put("Invoice_From_DT", strFromDatePost);
            params.put("Invoice_To_DT", strToDatePost);
            // Codes 0 and 10 both request TOPSELLING and differ only in the result below: chart or
            // dialog. A code not listed here sends no Details_Type at all.
            if (from.equals("0") || from.equals("10")) {
                params.put("Details_Type", "TOPSELLING");
            } else if (from.equals("1")) {
                params.put("Details_Type", "TOTAL");
            } else if (from.equals("2")) {
                params.put("Details_Type", "VOID");
            } else if (from.equals("3")) {
                params.put("Details_Type", "PENDING");
            } else if (from.equals("4")) {
                params.put("Details_Type", "COMPLIMENTARY");
            }

            // Unlike the summary request, this common block carries no Language_Code.
            JSONObject commonDataArry = new JSONObject();
            commonDataArry.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonDataArry.put("CreatedBy_Front_ID", prefManager.getFront_ID());

            params.put("commonEntitiesDTO", commonDataArry);
            L.l("post_jsonGetCustomerSnapshotTop10ProductDetailList:" + params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        final Call<String> response = loginApi.postData(body);
        L.l("ResponseZZZ : response=> " + response);
        response.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                L.l("onResponse: " + response.body());
                // String.valueOf turns a null body into the text "null". Parsing that as a
                // JSONArray throws JSONException, which lands in the catch, so nothing is shown.
                String strResponseVar = String.valueOf(response.body());
                L.l("Redsponse:" + strResponseVar);

                try {
                    // The field is replaced before parsing, so a failed parse leaves it empty or
                    // only partly filled.
                    topSellingModelArrayList = new ArrayList<>();
                    JSONArray jsonArray1 = new JSONArray(strResponseVar);

                    for (int i = 0; i < jsonArray1.length(); i++) {
                        TopSellingModel topSellingModel = new TopSellingModel();
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);

                        // Every row must carry all five product keys; a single missing key aborts
                        // the whole list through JSONException.
                        topSellingModel.setProduct_ID(jsonObject.getString("Product_ID"));
                        topSellingModel.setProduct_Name(jsonObject.getString("Product_Name"));
                        topSellingModel.setProduct_Code(jsonObject.getString("Product_Code"));
                        topSellingModel.setSpecification_ID(jsonObject.getString("Specification_ID"));
                        topSellingModel.setSpecification_Value(jsonObject.getString("Specification_Value"));
                        // The amount key depends on the type: TOTAL rows carry Total_Amount, and
                        // the other listed codes carry Amount. Any other code leaves the amount
                        // unset.
                        if (from.equals("10") || from.equals("0") || from.equals("2") || from.equals("3") || from.equals("4")) {
                            topSellingModel.setAmount(jsonObject.getString("Amount"));
                        }

                        if (from.equals("1")) {
                            topSellingModel.setAmount(jsonObject.getString("Total_Amount"));
                        }


                        topSellingModelArrayList.add(topSellingModel);
                    }

                    // Only code 0 draws the chart; code 10 asks for the same TOPSELLING rows but
                    // sends them to the dialog.
                    if (from.equals("0")) {//for top 10 selling products
                        setChartData(topSellingModelArrayList);
                    } else {//for others

                        // A new dialog fragment is shown for each tap. The rows go in as a
                        // Parcelable list, which putParcelableArrayList allows only because
                        // TopSellingModel is Parcelable.
                        TopTenSalesFragment fragment = new TopTenSalesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("Parse", from);
                        bundle.putParcelableArrayList(SELECTED_LIST, topSellingModelArrayList);
                        fragment.setArguments(bundle);
                        fragment.show(getSupportFragmentManager(), "");
                    }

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
     * Builds one bar per product for the first ten rows. Each bar uses a shortened name as its
     * label and the amount as its height, and the axes are set up so label index i sits under bar
     * i.
     */
    private void setChartData(ArrayList<TopSellingModel> topSellingModelArrayList) {
        BarData data = new BarData();

        final ArrayList<String> xLabel = new ArrayList<>();
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        ArrayList<String> stackLabels = new ArrayList<String>();

        // Caps the chart at ten bars: 14 rows give 10 bars, while 6 rows give 6.
        int count = topSellingModelArrayList.size() > 10 ? 10 : topSellingModelArrayList.size();

        // The expand icon's listener is set here, so it responds only after a chart has loaded
        // once. It requests the same TOPSELLING rows with code 10, which sends them to the dialog.
        ivTopTenProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGetCustomerSnapshotTop10ProductDetailList("10");
            }
        });

        for (int i = 0; i < count; i++) {
            TopSellingModel topSellingModel = topSellingModelArrayList.get(i);
            L.l("__________Product_Name:" + topSellingModel.getProduct_Name());

            // Names longer than ten characters are cut. A 15-character name, for example, shows
            // its first ten characters followed by "...", so a label is at most 13 characters.
            if (topSellingModel.getProduct_Name().length() > 10) {
                xLabel.add(topSellingModel.getProduct_Name().substring(0, 10) + "...");
            } else {
                xLabel.add(topSellingModel.getProduct_Name());
            }

            // Bar i is placed at x = i, matching index i in xLabel. The amount has its commas
            // removed before parsing, so "2,500.00" gives a height of 2500.0.
            values.add(new BarEntry(i, Float.parseFloat(topSellingModel.getAmount().replace(",", ""))));
        }


        // The marker receives the shortened labels in bar order, and setChartView ties it to this
        // chart.
        MyMarkerViewTwo markerView = new MyMarkerViewTwo(this, R.layout.custom_marker_view_two, xLabel);
        markerView.setChartView(chart); // For bounds control
        chart.setMarker(markerView);

        List<BarDataSet> dataSets = new ArrayList<>();
        BarDataSet barDataSet = new BarDataSet(values, " ");
        barDataSet.setColors(ColorTemplate.MATERIAL_COLORS);

        String[] xlabel = xLabel.toArray(new String[xLabel.size()]);
        String[] stackLabelsArray = stackLabels.toArray(new String[stackLabels.size()]);
        // The shortened names are also set as the data set's stack labels.
        barDataSet.setStackLabels(xlabel);

        dataSets.add(barDataSet);

        data.addDataSet(barDataSet);
        data.setDrawValues(true);

        // Bars sit one x unit apart, so a width of 0.8 leaves a 0.2 gap between neighbouring bars.
        data.setBarWidth(0.8f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Granularity 1 keeps the axis steps at whole numbers, so each label that
        // IndexAxisValueFormatter looks up lines up with one bar index.
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(topSellingModelArrayList.size());
        xAxis.setXOffset(10f);
        xAxis.setDrawAxisLine(true);
        // Labels are turned -90 degrees so that names of up to 13 characters fit under narrow
        // bars.
        xAxis.setLabelRotationAngle(-90);
        xAxis.setCenterAxisLabels(true);

        // IndexAxisValueFormatter maps each x value to the label at that index, which is why
        // labels and bars are added in the same loop.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabel));

        YAxis yAxisL = chart.getAxisLeft();
        yAxisL.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisL.setDrawGridLines(false);
        yAxisL.setEnabled(true);
        YAxis yAxisR = chart.getAxisRight();
        yAxisR.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisR.setDrawGridLines(false);
        yAxisR.setDrawAxisLine(false);

        yAxisR.setValueFormatter(((new IndexAxisValueFormatter(xLabel))));
        yAxisR.setAxisMinimum(75f);


        // The legend is turned off because the single data set has a blank label.
        chart.getLegend().setEnabled(false);

        chart.setFitBars(true); // make the x-axis fit exactly all bars
        // Data is attached before invalidate so the redraw shows the new bars.
        chart.setData(data);
        chart.setDescription(null);
        chart.setPinchZoom(false);
        chart.invalidate();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the typed text to the customer-search endpoint. If the request is still the newest and
     * rows come back, it rebuilds customerSearchArrayList with names and IDs and swaps the
     * dropdown to a plain list of names.
     */
    private void LoadSearchResult(String searchText) {

        Log.d("LoadSearchResult", "LoadSearchResult: searchText: " + searchText);
        // The request number is captured before the call so the callback can compare it with the
        // live counter.
        final int searchRequestNo = ++customerSearchRequestNo;
        final GetCustomerSearchAPI loginApi = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetCustomerSearchAPI.class);

        JSONObject params = new JSONObject();
        try {
            params.put("Customer_Search", "" + searchText);

            JSONObject commonDataArry = new JSONObject();
            commonDataArry.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonDataArry.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            commonDataArry.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonDataArry.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonDataArry.put("Mode", "S");
            commonDataArry.put("Language_Code", "EN");

            params.put("commonEntitiesDTO", commonDataArry);
            Log.e("LoadSearchResult", "LoadSearchResult: params: " + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        final Call<String> response = loginApi.postData(body);
        L.l("ResponseZZZ : response=> " + response);
        response.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                L.l("onResponse: " + response.body());
                String strResponseVar = String.valueOf(response.body());
                L.l("Redsponse:" + strResponseVar);

                // Replies to older searches are dropped here, after logging and before any
                // parsing.
                if (searchRequestNo != customerSearchRequestNo) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(strResponseVar);

                    // An empty result keeps the previous list and adapter, so the older
                    // suggestions stay visible.
                    if (jsonArray.length() > 0) {
                        customerSearchArrayList = new ArrayList<>();
                        List<String> wordList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {


                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CustomerSearch customerSearch = new CustomerSearch();

                            customerSearch.setCustomerId(jsonObject.getString("Customer_ID"));
                            customerSearch.setCustomerName(jsonObject.getString("Customer_Name"));

                            wordList.add(jsonObject.getString("Customer_Name"));

                            customerSearchArrayList.add(customerSearch);
                        }

                        if (customerSearchArrayList.size() > 0) {
                            // Replacing the adapter drops CustomerAdapter for the rest of this
                            // screen's life. Later picks therefore go through the name-matching
                            // branch of the item listener.
                            stringArrayAdapter = new ArrayAdapter<>(SnapShotActivity.this, android.R.layout.simple_dropdown_item_1line, wordList);
                            etSearchCustomer.setAdapter(stringArrayAdapter);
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
     * Sets the default range to the 30 days up to today, shows it in both labels and stores the
     * posted form. It then attaches a date picker to each label so either end can be changed.
     */
    private void dateRelatedWork() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        // Adding to DAY_OF_YEAR rolls across month and year boundaries, so going back 30 days can
        // land in the previous month or year.
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        Date defaultDateFrom = calendar.getTime();

        String formattedDateFrom = dateFormatter.format(defaultDateFrom);

        Date today = Calendar.getInstance().getTime();
        String formattedDateTo = dateFormatter.format(today);

        strFromDatePost = formatRegular.format(defaultDateFrom);
        strToDatePost = formatRegular.format(today);

        L.l("___________formattedDateFrom:" + formattedDateFrom);
        L.l("___________formattedDateTo:" + formattedDateTo);
        tvDateFrom.setText("" + formattedDateFrom);
        tvDateTo.setText("" + formattedDateTo);
        tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker opens on today's date, not on the date currently shown in the label.
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DATE);
                int mMonth = c.get(Calendar.MONTH);
                int mYear = c.get(Calendar.YEAR);


                DatePickerDialog datePickerDialog = new DatePickerDialog(SnapShotActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the text view
                                monthOfYear = monthOfYear + 1;
                                try {
                                    // The picker's month is zero-based, hence the +1 above. The
                                    // built string is parsed back into a Date so that the display
                                    // text and the posted text come from one value; month index 2
                                    // with day 5 gives "-3-5".
                                    dateFrom = format.parse(year + "-" + monthOfYear + "-" + dayOfMonth);

                                    strFromDate = dateFormatter.format(dateFrom);
                                    strFromDatePost = formatRegular.format(dateFrom);
                                    tvDateFrom.setText("" + strFromDate);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, mYear, mMonth, mDay);
                // Days after the current moment cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DATE);
                int mMonth = c.get(Calendar.MONTH);
                int mYear = c.get(Calendar.YEAR);


                DatePickerDialog datePickerDialog = new DatePickerDialog(SnapShotActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the text view
                                monthOfYear = monthOfYear + 1;
                                try {
                                    // Same steps as the from picker, but they write the to date,
                                    // its display text and strToDatePost.
                                    dateTo = format.parse(year + "-" + monthOfYear + "-" + dayOfMonth);

                                    strToDate = dateFormatter.format(dateTo);
                                    strToDatePost = formatRegular.format(dateTo);
                                    tvDateTo.setText("" + strToDate);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
    }

    /**
     * Retrofit endpoint declarations: each posts a RequestBody and returns the raw reply as a
     * String. The leading slash makes each path resolve from the host root of the base URL.
     */
    public interface GetCustomerSearchAPI {
        @POST("/StellarPOSAPI.svc/CustomerSearch")
        Call<String> postData(@Body RequestBody body);
    }

    public interface GetSalesInvoiceListForCustomerSnapshotAPI {
        @POST("/StellarPOSAPI.svc/GetSalesInvoiceListForCustomerSnapshot")
        Call<String> postData(@Body RequestBody body);
    }

    public interface GetCustomerSnapshotTop10ProductDetailListApiCall {
        @POST("/StellarPOSAPI.svc/GetCustomerSnapshotTop10ProductDetailList")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Hold the last date chosen in each picker.
     */
    Date dateFrom, dateTo;
    private BarChart chart;
    private ImageView ivTopTenProduct;
    CustomerAdapter customerAdapter;
    ArrayList<CustomerMstTableModel> customerMstTableList;

    /**
     * Dropdown adapter over local customers. The list given to super is the adapter's own backing
     * list, customerMstTableList, so clear() and add() during filtering change that list too.
     * tempCustomer keeps the full set to filter from.
     */
    public class CustomerAdapter extends ArrayAdapter<CustomerMstTableModel> {
        private ArrayList<CustomerMstTableModel> tempCustomer;
        private ArrayList<CustomerMstTableModel> suggestions;

        public CustomerAdapter(Context context, ArrayList<CustomerMstTableModel> objects) {
            super(context, R.layout.item_cust_search_layout, objects);
            // Copies are taken so that filtering always starts from the full set, even after the
            // backing list has been cleared.
            tempCustomer = new ArrayList<CustomerMstTableModel>(objects);
            suggestions = new ArrayList<CustomerMstTableModel>(objects);
        }

        /**
         * convertView is reused when one is passed in, so each row only has its name text
         * rewritten: first name, last name and mobile.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflate Layout
            CustomerMstTableModel customerMstTableModel = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cust_search_layout, parent, false);
            }
            TextView txtName = (TextView) convertView.findViewById(R.id.text_name);
            TextView txtCode = (TextView) convertView.findViewById(R.id.text_id);
            if (txtName != null)
                txtName.setText(customerMstTableModel.getFirst_Name() + " " + customerMstTableModel.getLast_Name() + " | " + customerMstTableModel.getMobile_Number());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // Returning this filter makes the auto-complete field use the name and mobile match
            // below, not ArrayAdapter's default toString prefix match.
            return myFilter;
        }

        Filter myFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                CustomerMstTableModel customerMstTableModel = (CustomerMstTableModel) resultValue;
                return customerMstTableModel.getCustomer_Name() + " | " + customerMstTableModel.getMobile_Number();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs on a worker thread. The name match ignores case, while the
                // mobile match is a plain substring: "ann" matches any name containing "Ann", and
                // "98" matches any mobile containing 98.
                if (constraint != null) {
                    suggestions = new ArrayList<CustomerMstTableModel>();
                    for (CustomerMstTableModel customer : tempCustomer) {
                        // Note: change the "contains" to "startsWith" to only match names starting with search constraint
                        if (customer.getCustomer_Name().toLowerCase().contains(constraint.toString().toLowerCase()) || customer.getMobile_Number().contains(constraint.toString())) {
                            suggestions.add(customer);
                        }
                    }
                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint returns empty results with count 0, which publishResults
                    // ignores.
                    return new Filter.FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Results with a count of 0 leave the current items unchanged, so the dropdown
                // keeps the last non-empty matches. Non-empty results replace all items.
                ArrayList<CustomerMstTableModel> filterList = (ArrayList<CustomerMstTableModel>) results.values;
                if (results != null && results.count > 0) {
                    clear();
                    for (CustomerMstTableModel customer : filterList) {
                        add(customer);
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }

    /**
     * Installs the toolbar as the action bar, with a back chevron whose click calls onBackPressed.
     * getSupportActionBar is non-null here because setSupportActionBar runs first.
     */
    private void init_toolbar() {



        toolbar = findViewById(R.id.toolbarCustomer);
        toolbar.setNavigationIcon(R.mipmap.ic_chevron_left);
        toolbar.setTitle("" + getString(R.string.strCustomerSnapshot));

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
