/*
 * Drives the sales-return screen. The user searches past invoices by invoice number, customer or
 * product and picks one from a results dialog fragment. They then move its lines into a return
 * with a chosen quantity, or take them back out, and finally save a temporary order and close. A
 * switch and a spinner set the search mode, and the search field's hint carries that mode from
 * then on; the text watcher, the suggestion picks and the search button read the hint to choose
 * which service call to make. Every call posts a JSON body over Retrofit, and its callback
 * rebuilds the lists behind the two RecyclerViews or the suggestion dropdown. Identifiers in each
 * request come from preferences when the device is marked ONLINE and from the local POS table
 * otherwise, so init must run before any request is built.
 */
package com.zensaren.instoremobilepos;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensaren.instoremobilepos.database.TBL_COMPANY_SALES_RETURN_SETTING;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CompanySalesReturnSettingModel;
import com.zensaren.instoremobilepos.model.CustomerMstTableModel;
import com.zensaren.instoremobilepos.model.GetInvoiceDtlForSalesReturnModel;
import com.zensaren.instoremobilepos.model.GetInvoiceForSalesReturnModel;
import com.zensaren.instoremobilepos.model.ItemData;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.ProductMenuMstTableModel;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Implements the results fragment's listener, so the ID of the invoice chosen there arrives
 * through onOkButtonClick. The service interfaces and both list adapters are nested here, and the
 * adapters are inner classes, so their click handlers call this activity's methods and read its
 * fields, such as dialog, directly.
 */
public class ReturnActivity extends AppCompatActivity implements LoadingReturnSearchResultDialogFragment.OnSelectOrderButtonClickListener {
    private RelativeLayout rl_search_date_from, rl_search_date_to, rl_search_time_from, rl_search_time_to;
    private Spinner spn_select;
    private TextView tv_search_date_from, tv_search_date_to, tv_search_time_from, tv_search_time_to;
    private RecyclerView rv_returnable_product, rv_returnable_product_remove;
    /**
     * Both date pickers parse their pick into dateFrom, the to-date picker as well. The value is
     * only a step toward the dd-MMM-yyyy label text and is overwritten on each pick.
     */
    Date dateFrom, dateTo;
    Calendar calendar;
    /**
     * Number of days back the search window may start. Offline it comes from the company
     * sales-return setting row in init; online, settingDateTime parses it from preferences. If
     * neither sets it, it stays 0 and the window starts at the current moment.
     */
    int sysDate;
    /**
     * Holds the quantity dialog most recently built by openAddQtyDialog, or null before the first
     * one. Both adapters pass this field to AddReturnQtyForSalesReturn, whose response handler
     * dismisses it when it is not null.
     */
    AlertDialog dialog;
    LinearLayout li_done;
    EditText et_rtn_pop_rtn_qty;
    TextView tv_rtn_pop_orderName, tv_rtn_pop_ord_qty;
    ImageView img_rtn_pop_rtn_qty_add;
    AdapterReturnableProductList adapterReturnableProductList;
    AdapterReturnableProductRemoveList adapterReturnableProductRemoveList;
    LoadingReturnSearchResultDialogFragment loadingReturnSearchResultDialogFragment;
    int hour,min;
    /**
     * Product models behind the suggestion dropdown in product mode. Each getProductList reply
     * rebuilds it, and every mode change empties it; onItemClick reads the picked product's ID
     * from here.
     */
    List<ProductMenuMstTableModel> lstProducts;
    /**
     * Customer models behind the dropdown in customer mode, rebuilt by each getCustomerList reply
     * and emptied on every mode change.
     */
    ArrayList<CustomerMstTableModel> customerMstTableList;
    /**
     * Lines of the invoice chosen in the results fragment, filled by getInvoiceDtlForSalesReturn
     * and shown in rv_returnable_product with an add button on each row.
     */
    ArrayList<GetInvoiceDtlForSalesReturnModel> getInvoiceDtlForSalesReturnModelArrayList;
    /**
     * Lines already placed in the return, as reported by GetSalesInvoiceReturnDtl and shown in
     * rv_returnable_product_remove. It is first assigned by a getGetSalesInvoiceReturnDtl reply,
     * and btnDoneOrd reads it to decide whether saving may go ahead.
     */
    ArrayList<GetInvoiceDtlForSalesReturnModel> getInvoiceDtlForSalesReturnModelArrayList2;

    /**
     * Invoices found by the last getInvoiceForSalesReturn reply; they are handed to the results
     * fragment as a parcelable list argument.
     */
    ArrayList<GetInvoiceForSalesReturnModel> getInvoiceForSalesReturnModelsList;
    /**
     * Spinner entries. Their order is the contract with onItemSelected, where position 0 means
     * invoice search and position 1 means customer search. Items are added in onCreate before any
     * adapter is built on this list.
     */
    ArrayList<ItemData> list = new ArrayList<>();
    Button btnDoneOrd;
    PrefManager prefManager;
    ArrayList<String> Invoice_No,Amount,Serial_No,Rate,Qty,Product_Name;
    TBL_POS_MST tbl_pos_mst;
    TBL_COMPANY_SALES_RETURN_SETTING tbl_company_sales_return_setting;
    POSMasterTableModel posMasterTableModel;
    CompanySalesReturnSettingModel companySalesReturnSettingModel;
    private TextView btn_seach;
    private SwitchCompat switchBtnActive;
    AppCompatAutoCompleteTextView autoCompTextViewReturn;
    private ArrayAdapter<String> stringArrayAdapter;
    /**
     * The two time strings are what a product search sends as From_Time and To_Time, and an empty
     * string means no time was picked. The date strings are written by the pickers, but the search
     * requests read the label texts instead.
     */
    String strFromDate = "", strToDate = "",strFromTime = "",strToTime = "";
    TimePicker picker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is whatever LocaleHelper.onAttach returns, so resource lookups in this
        // activity go through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        // prefManager must exist before init, which reads the online flag from it. setContentView
        // must come first because init and toolbar look up views in the inflated layout.
        prefManager= new PrefManager(this);
        toolbar();
        init();

        //-----For Spinner list-----//
        list.add(new ItemData("Invoice", R.mipmap.invoice));
        list.add(new ItemData("Customer", R.mipmap.user));

        //------For Search by spinner or Product
        switchBtnActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Checked means product search: the spinner and the from-date row are hidden and the
            // two time rows are shown, since a product search sends a time range plus the to-date
            // label as Invoice_Date. Unchecked returns to invoice or customer search over a date
            // range.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String strSearchType = "";
                if(isChecked) {
                    spn_select.setVisibility(View.GONE);
                    rl_search_date_from.setVisibility(View.GONE);
                    rl_search_time_from.setVisibility(View.VISIBLE);
                    rl_search_time_to.setVisibility(View.VISIBLE);

                    // These placeholders last only until settingDateTime runs at the end of this
                    // handler and writes computed dates into both labels.
                    tv_search_date_from.setText("00/00/0000");
                    tv_search_date_to.setText("00/00/0000");
                    strFromDate ="";
                    strToDate ="";

                    autoCompTextViewReturn.setHint("Product name");
                    autoCompTextViewReturn.setText("");

                    // Passing "product" to settingDateTime leaves the to-date picker without a
                    // minimum or maximum date; only the empty string applies the return-days
                    // window there.
                    strSearchType = "product";
                } else {
                    spn_select.setVisibility(View.VISIBLE);
                    rl_search_date_from.setVisibility(View.VISIBLE);
                    rl_search_time_from.setVisibility(View.GONE);
                    rl_search_time_to.setVisibility(View.GONE);

                    tv_search_date_from.setText("00/00/0000");
                    tv_search_date_to.setText("00/00/0000");
                    tv_search_time_from.setText("00:00");
                    tv_search_time_to.setText("00:00");
                    strFromTime = "";
                    strToTime = "";
                    strToDate = "";

                    //-----For Spinner list-----//
                    SpinnerAdapter adapter = new SpinnerAdapter(ReturnActivity.this, R.layout.item_spinn, R.id.spin_img, list);
                    spn_select.setAdapter(adapter);
                }
                // Suggestions are dropped whenever the mode changes. onItemClick looks the picked
                // name up in lstProducts or customerMstTableList, so the lists and the
                // adapter are reset together. The size>0 checks there then skip a pick made before
                // new results arrive.
                lstProducts =  new ArrayList<>();
                customerMstTableList =  new ArrayList<>();
                stringArrayAdapter = new ArrayAdapter<String>(ReturnActivity.this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
                autoCompTextViewReturn.setAdapter(stringArrayAdapter);

                // settingDateTime also registers new click listeners on the date and time rows,
                // each replacing the previous one, so the to-date limits follow the mode chosen
                // here.
                settingDateTime(strSearchType);
            }
        });
        spn_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Sets the hint that afterTextChanged and onItemClick later use to decide what the
            // typed text means. Position 0 gives the hint "Invoice number", which triggers no
            // suggestion lookup, so invoice numbers are found only through the search button.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String strSelected = null;

                L.l("strSelected getSelectedItem : "+position);
                if(position == 0){
                    strSelected = "Invoice number";
                }else if(position == 1){
                    strSelected = "Customer/Mobile no";
                }
                // The text is cleared before the hint changes. afterTextChanged skips empty text,
                // so this clear sends no request.
                autoCompTextViewReturn.setText("");
                autoCompTextViewReturn.setHint(""+strSelected);

                lstProducts =  new ArrayList<>();
                customerMstTableList =  new ArrayList<>();
                stringArrayAdapter = new ArrayAdapter<String>(ReturnActivity.this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
                autoCompTextViewReturn.setAdapter(stringArrayAdapter);
            }
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        // The search control is a TextView bound from R.id.tv_cust_seach, with a click listener.
        btn_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a message. Any other text is sent as an invoice-number
                // search, whatever the current hint, with the two date labels as the range.
                if(autoCompTextViewReturn.getText().toString().equals("")){
                    L.t(ReturnActivity.this, "Enter value for search");
                }
                else {
                    getInvoiceForSalesReturn("inv",autoCompTextViewReturn.getText().toString());
                }
            }
        });

        //>>>>>>>>>>>>>>>>>>>>> Start Code for autocomplete - auto binding
        autoCompTextViewReturn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                L.l("hint auto "+autoCompTextViewReturn.getHint());
                // Runs on every edit, so each keystroke that leaves non-empty text posts one
                // lookup request. The hint string alone, compared exactly, decides which lookup
                // runs.
                if(!s.toString().equals("")){
                    // With the "Invoice number" hint neither branch matches, so typing in invoice
                    // mode sends nothing.
                    if(autoCompTextViewReturn.getHint().equals("Product name")){
                        getProductList(autoCompTextViewReturn.getText().toString());
                    }
                    else if(autoCompTextViewReturn.getHint().equals("Customer/Mobile no")){
                        getCustomerList(autoCompTextViewReturn.getText().toString());
                    }
                }
            }
        });
        autoCompTextViewReturn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Any hint other than "Product name" is handled as a customer pick. The dropdown
                // may show a filtered subset, so the picked name is looked up in the full list to
                // find its index (the same count of equal names above it, as the filter keeps or
                // drops equal names together). A product pick sends the product ID and a customer
                // pick sends the customer ID.
                String picked = String.valueOf(parent.getItemAtPosition(position));
                int same = 0;
                // Example: the dropdown shows "Tea" at positions 0 and 1 and the user picks
                // position 1, so same becomes 1. The loop below then passes over the first "Tea"
                // in the list, decrementing same to 0, and stops at the second. If no entry
                // matches, position keeps its dropdown value.
                for(int i = 0; i < position; i++){ if(picked.equals(parent.getItemAtPosition(i))) same++; }
                if(autoCompTextViewReturn.getHint().equals("Product name")){
                    for(int i = 0; i < lstProducts.size(); i++){
                        if(picked.equals(lstProducts.get(i).getDish_Product_Name()) && same-- == 0){ position = i; break; }
                    }
                    if(lstProducts.size()>0){
                        // setText fires the text watcher, so choosing a suggestion also posts one
                        // more lookup with the full chosen name; the customer branch below does
                        // the same.
                        autoCompTextViewReturn.setText(""+lstProducts.get(position).getDish_Product_Name());
                        getInvoiceForSalesReturn("prod",lstProducts.get(position).getDish_Product_ID());
                    }
                }else{
                    for(int i = 0; i < customerMstTableList.size(); i++){
                        if(picked.equals(customerMstTableList.get(i).getCustomer_Name()) && same-- == 0){ position = i; break; }
                    }
                    if(customerMstTableList.size()>0){
                        autoCompTextViewReturn.setText(""+customerMstTableList.get(position).getCustomer_Name());
                        getInvoiceForSalesReturn("cust",customerMstTableList.get(position).getCustomer_ID());
                    }
                }
            }
        });
        //<<<<<<<<<<<<<<<<<<<<<<<< End Code for autocomplete - auto binding

        //-----For Spinner list-----//
        SpinnerAdapter adapter = new SpinnerAdapter(ReturnActivity.this, R.layout.item_spinn, R.id.spin_img, list);
        spn_select.setAdapter(adapter);
    }
    /**
     * Loads settings and identifiers, binds views and sets the initial date window. Online, the
     * return-days setting is fetched from the server. Offline, both the POS identifiers and the
     * return-days value come from local tables, and posMasterTableModel is set only on this path.
     */
    private void init(){
        if(prefManager.getIs_Online().equals("ONLINE")){
            // The fetch is asynchronous, and its reply only writes preferences. The
            // settingDateTime call further down reads whatever value preferences already hold; a
            // newly fetched value takes effect at the next settingDateTime call, such as on a
            // switch toggle.
            fetGenralSettingsForTablet();
        }
        else {
            //----------- POS_MST -------------//
            tbl_pos_mst = new TBL_POS_MST(ReturnActivity.this);
            tbl_company_sales_return_setting = new TBL_COMPANY_SALES_RETURN_SETTING(ReturnActivity.this);
            try {
                // A SQLException from either open is printed, and init carries on to the reads
                // below.
                tbl_pos_mst.open();
                tbl_company_sales_return_setting.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // posMasterTableModel supplies the company, branch, front, POS and outlet IDs for
            // every request built while offline. The request builders reach it only through the
            // offline side of their ternaries, so it is never read online.
            posMasterTableModel = tbl_pos_mst.getPOSTBL();
            companySalesReturnSettingModel = tbl_company_sales_return_setting.getCompanySalesReturnSetting();
            // Offline, the window length comes from this setting row, and settingDateTime leaves
            // it as is.
            sysDate = companySalesReturnSettingModel.getMax_Return_Days();
        }
        spn_select = findViewById(R.id.spinner);
        rl_search_date_from = findViewById(R.id.rl_search_date_from);
        rl_search_date_to = findViewById(R.id.rl_search_date_to);
        rl_search_time_from = findViewById(R.id.rl_search_time_from);
        rl_search_time_to = findViewById(R.id.rl_search_time_to);
        tv_search_date_from = findViewById(R.id.tv_search_date_from);
        tv_search_date_to = findViewById(R.id.tv_search_date_to);
        tv_search_time_from = findViewById(R.id.tv_search_time_from);
        tv_search_time_to = findViewById(R.id.tv_search_time_to);
        autoCompTextViewReturn = findViewById(R.id.autoCompTextViewReturn);
        // IME_FLAG_NO_EXTRACT_UI keeps the soft keyboard from switching to its full-screen edit
        // mode while the user types here.
        autoCompTextViewReturn.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        if(autoCompTextViewReturn != null){
            autoCompTextViewReturn.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult));
        }
        btn_seach = findViewById(R.id.tv_cust_seach);
        switchBtnActive = findViewById(R.id.switchBtnActive);
        rv_returnable_product = findViewById(R.id.rv_returnable_product);
        rv_returnable_product_remove = findViewById(R.id.rv_returnable_product_remove);
        rl_search_date_from = findViewById(R.id.rl_search_date_from);
        tv_search_date_from = findViewById(R.id.tv_search_date_from);
        li_done = findViewById(R.id.li_done);
        btnDoneOrd = findViewById(R.id.btnDoneOrd);

        // Called after the views are bound, since it writes into the date labels and attaches
        // listeners to the date and time rows. The empty search type applies the return-days
        // limits to both date pickers.
        settingDateTime("");
        btnDoneOrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes ahead only when the returned-lines list has at least one row;
                // otherwise the user is told to add a product first.
                if(!getInvoiceDtlForSalesReturnModelArrayList2.isEmpty()){
                    SaveTempPOSOrderMstForSalesReturn();
                }else{
                    Toast.makeText(ReturnActivity.this, "First add product in Returned Product", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Fills the date labels with the start and end of the return window and attaches the pickers.
     * The from label gets the day sysDate days ago and the to label gets today, both as
     * dd-MMM-yyyy. strSearchType is captured by the to-date listener and decides whether that
     * picker is limited.
     */
    private void settingDateTime(String strSearchType){
        // formatter parses the picker's year-month-day text, currentFormatter reads the dd/MM/yyyy
        // text produced by Time, and dateFormatter builds the label text.
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd" );
        SimpleDateFormat currentFormatter=new SimpleDateFormat("dd/MM/yyyy" );
        SimpleDateFormat dateFormatter=new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        if(prefManager.getIs_Online().equals("ONLINE")){
        // Only online is sysDate taken from preferences here; offline it keeps the value read in
        // init. A null preference leaves sysDate as it was.
        if(prefManager.getMax_Return_Days() != null) {
            if(!prefManager.getMax_Return_Days().isEmpty() || !prefManager.getMax_Return_Days().equals("")){
                sysDate = Integer.parseInt(prefManager.getMax_Return_Days());
            }
        }
        }
        // The 24L makes the product a long, so large day counts do not overflow int. Example:
        // sysDate 90 gives 90 × 86,400,000 = 7,776,000,000 ms, which is subtracted from the
        // current time to give the window start.
        final long yourDateMillis = System.currentTimeMillis() - (sysDate * 24L * 60 * 60 * 1000);

        Time time = new Time();
        time.set(yourDateMillis);
        // The window start is formatted as day/month/year by the Time class, then parsed back with
        // currentFormatter and reformatted as dd-MMM-yyyy. If parsing fails, from_90 stays empty
        // and the from label is cleared.
        String DateFrom_90 = time.format("%d/%m/%Y");
        String from_90="";
        try {
            from_90 = dateFormatter.format(currentFormatter.parse(DateFrom_90));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_search_date_from.setText(from_90);
        // These label texts are what getInvoiceForSalesReturn sends as From_Date and To_Date, and
        // the to-date label is also sent as Invoice_Date for product search, so the dd-MMM-yyyy
        // pattern is part of the request format. The month abbreviation is in English.
        tv_search_date_to.setText(dateFormatter.format(System.currentTimeMillis()));

        rl_search_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, whatever the label currently shows.
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(ReturnActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // DatePicker months are zero-based, so one is added before building the
                        // year-month-day text; formatter also accepts single-digit month and day
                        // values.
                        selectedmonth = selectedmonth + 1;
                        try {
                            dateFrom = formatter.parse(selectedyear + "-" + selectedmonth + "-" + selectedday);
                            String fromDate = String.valueOf(dateFrom);
                            L.l("___________:" +System.currentTimeMillis());
                            String from= String.valueOf(selectedyear + "-" + selectedmonth + "-" + selectedday);

                            strFromDate = dateFormatter.format(dateFrom);
                            tv_search_date_from.setText(strFromDate);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);
                // The from picker is limited to the window from sysDate days ago up to now. The
                // minimum is the window start less one second, and the maximum adds sysDate days
                // back onto the start, which returns to the current time. With sysDate 0 both
                // bounds sit at about the current moment, so only today can be picked.
                mDatePicker.getDatePicker().setMinDate(yourDateMillis-1000);

                mDatePicker.getDatePicker().setMaxDate(yourDateMillis + sysDate*24L*60*60*1000);
                mDatePicker.show();
            }
        });

        rl_search_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(ReturnActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        selectedmonth = selectedmonth + 1;
                        try {
                            dateFrom = formatter.parse(selectedyear + "-" + selectedmonth + "-" + selectedday);
                            L.l("___________:" +dateFrom);
                            String to = String.valueOf(selectedyear + "-" + selectedmonth + "-" + selectedday);

                            strToDate = dateFormatter.format(dateFrom);
                            tv_search_date_to.setText(strToDate);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);
                // Only the initial call and the switch-off path pass the empty string, so the
                // to-date picker is limited to the window only there; in product mode any date can
                // be chosen.
                if(strSearchType.equals("")){
                mDatePicker.getDatePicker().setMinDate(yourDateMillis-1000);
                mDatePicker.getDatePicker().setMaxDate(yourDateMillis + sysDate*24L*60*60*1000);
                }
                mDatePicker.show();
            }
        });
        rl_search_time_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cur_cal = Calendar.getInstance();
                int hour = cur_cal.get(Calendar.HOUR_OF_DAY);
                int minute = cur_cal.get(Calendar.MINUTE);

                //--time picker dialog
                TimePickerDialog tpd = new TimePickerDialog(ReturnActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                                // Hours and minutes are joined in 24-hour form without zero
                                // padding: 9 hours and 5 minutes give "9:5". This text is shown
                                // here and later sent as From_Time for a product search.
                                strFromTime = sHour+":"+sMinute;
                                tv_search_time_from.setText(strFromTime);
                            }
                        }, hour, minute, true);//Yes 24 hour time
                tpd.setTitle("Select Time");
                tpd.show();
            }
        });
        rl_search_time_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cur_cal = Calendar.getInstance();
                int hour = cur_cal.get(Calendar.HOUR_OF_DAY);
                int minute = cur_cal.get(Calendar.MINUTE);

                //--time picker dialog
                TimePickerDialog tpd = new TimePickerDialog(ReturnActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                                // Same form as the from time; this value is sent as To_Time for a
                                // product search.
                                strToTime = sHour+":"+sMinute;
                                tv_search_time_to.setText(strToTime);
                            }
                        }, hour, minute, true);//Yes 24 hour time
                tpd.setTitle("Select Time");
                tpd.show();
            }
        });
    }

    //--------------------GetCustomerList POST DATA----------------------//
    public void getCustomerList(String strCustomerList) {

        // Posts the typed text as Customer_Search and, from the reply, rebuilds
        // customerMstTableList and the suggestion adapter. Called from afterTextChanged while the
        // hint reads "Customer/Mobile no".
        CustomerListAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(CustomerListAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject commonEntitiesDTO = new JSONObject();
            jsonObject.put("Customer_Search", strCustomerList);
            // commonEntitiesDTO is put into the body before its fields are filled. org.json keeps
            // the object itself, so fields added afterwards still appear when the body is turned
            // into text.
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
            // Each ID comes from preferences when online and from the local POS row otherwise.
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID():Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getBranch_ID():Integer.valueOf(posMasterTableModel.getBranch_ID()));
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID():Integer.valueOf(posMasterTableModel.getFront_ID()));
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getOutlet_ID():Integer.valueOf(posMasterTableModel.getOutlet_ID()));
            commonEntitiesDTO.put("Mode", "S");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getCustomerList : " + jsonObject);
        // The body is sent as raw JSON text with an application/json media type, and the reply is
        // taken as one string and parsed in the callback.
        retrofit2.Call<String> response = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        response.enqueue(new Callback<String>() {
            String output = "";
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                L.l("onResponse_ getCustomerList: " + response.body());
                // String.valueOf turns a missing body into the text "null", which JSONArray
                // rejects. The JSONException is printed, and the previous suggestions stay in
                // place.
                String Response = String.valueOf(response.body());

                try {
                    JSONArray jsonArray = new JSONArray(Response);
                    // Names and models are rebuilt from each response in the same order, so
                    // name i is customerMstTableList.get(i). Responses are not
                    // matched to the text that sent them, so whichever arrives last fills the
                    // dropdown.
                    customerMstTableList = new ArrayList<>();
                    List<String> Customer_Name = new ArrayList<String>();

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            CustomerMstTableModel customerMstTableModel = new CustomerMstTableModel();
                            customerMstTableModel.setCustomer_ID(obj.getString("Customer_ID"));
                            customerMstTableModel.setCustomer_Name(obj.getString("Customer_Name"));
                            customerMstTableModel.setCurrent_Status(obj.getString("Status"));
                            customerMstTableModel.setMobile_Number(obj.getString("Mobile_Number"));

                            Customer_Name.add(obj.getString("Customer_Name"));
                            customerMstTableList.add(customerMstTableModel);
                        }
                    }
                    // On an empty reply the list is left empty, and the size check in onItemClick
                    // then ignores any pick from the dropdown.
                    if(customerMstTableList.size()>0){
                        L.l("customerMstTableList :"+customerMstTableList.size());
                        stringArrayAdapter = new ArrayAdapter<String>(ReturnActivity.this, android.R.layout.simple_dropdown_item_1line, Customer_Name);
                        autoCompTextViewReturn.setAdapter(stringArrayAdapter);
                    }else{
                        L.t(ReturnActivity.this,"No Data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                L.l("onFailure" + t);

            }
        });
    }
    //--------------------GetProductList POST DATA----------------------//
    public void getProductList(String strProdList) {

        // Same flow as getCustomerList, for product names: posts Product_Name with English as the
        // language code, then rebuilds lstProducts and the dropdown from the reply.
        ProductListAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(ProductListAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject commonEntitiesDTO = new JSONObject();
            jsonObject.put("Product_Name", strProdList);
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID():Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getBranch_ID():Integer.valueOf(posMasterTableModel.getBranch_ID()));
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID():Integer.valueOf(posMasterTableModel.getFront_ID()));
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getOutlet_ID():Integer.valueOf(posMasterTableModel.getOutlet_ID()));
            commonEntitiesDTO.put("Mode", "L");
            commonEntitiesDTO.put("Language_Code", "EN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getProductList  : " + jsonObject);
        retrofit2.Call<String> response = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        response.enqueue(new Callback<String>() {
            String output = "";
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                L.l("onResponse_ getProductList: " + response.body());
                String Response = String.valueOf(response.body());
                try {
                    JSONArray jsonArray = new JSONArray(Response);
                    // Same parallel build as in getCustomerList: name i is
                    // lstProducts.get(i).
                    lstProducts = new ArrayList<>();
                    List<String> Dish_Product_Name = new ArrayList<String>();

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            ProductMenuMstTableModel product = new ProductMenuMstTableModel();
                            product.setDish_Product_ID(obj.getString("Product_ID"));
                            product.setDish_Product_Name(obj.getString("Product_Name"));

                            Dish_Product_Name.add(obj.getString("Product_Name"));
                            lstProducts.add(product);
                        }
                    }
                    if(lstProducts.size()>0){
                        L.l("lstProducts :"+lstProducts.size());
                        stringArrayAdapter = new ArrayAdapter<String>(ReturnActivity.this, android.R.layout.simple_dropdown_item_1line, Dish_Product_Name);
                        autoCompTextViewReturn.setAdapter(stringArrayAdapter);
                    }else{
                        L.t(ReturnActivity.this,"No Data");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                L.l("onFailure" + t);

            }
        });
    }
    /**
     * Each endpoint path starts with a slash, so Retrofit resolves it against the host of the base
     * URL from prefManager.getDomainUrl and drops any path the base URL carries. Replies are
     * declared as plain strings.
     */
    public interface ProductListAPI {
        @POST("/StellarPOSAPI.svc/ProductSearchForSalesReturn")
        retrofit2.Call<String> postData(@Body RequestBody params);
    }
    public interface CustomerListAPI {
        @POST("/StellarPOSAPI.svc/CustomerSearch")
        retrofit2.Call<String> postData(@Body RequestBody params);
    }

    //--------------------GetInvoiceForSalesReturn POST DATA----------------------//
    private void getInvoiceForSalesReturn(String strCustomerID, String strCustomerName) {
        // Searches invoices for return and shows the results in
        // LoadingReturnSearchResultDialogFragment. The first argument picks the search kind,
        // "inv", "cust" or "prod", and the second is the value for it: an invoice number, a
        // customer ID or a product ID. Fields not used by the chosen kind are sent as empty
        // strings.
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(ReturnActivity.this);
        progressDoalog.setMax(100);
        progressDoalog.setTitle("Please Wait..");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();
        InvoiceForSalesReturnAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(InvoiceForSalesReturnAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject commonEntitiesDTO = new JSONObject();
            // Invoice and customer searches send the two date labels as the range and no times.
            if(strCustomerID.equals("inv")){
                jsonObject.put("Search_Invoice_Number", strCustomerName);
                jsonObject.put("From_Date", tv_search_date_from.getText().toString());
                jsonObject.put("To_Date", tv_search_date_to.getText().toString());
                jsonObject.put("Customer_ID", "");
                jsonObject.put("Product_ID", "");
                jsonObject.put("Invoice_Date", "");
                jsonObject.put("From_Time", "");
                jsonObject.put("To_Time", "");
            }else if(strCustomerID.equals("cust")){
                jsonObject.put("Search_Invoice_Number", "");
                jsonObject.put("From_Date", tv_search_date_from.getText().toString());
                jsonObject.put("To_Date", tv_search_date_to.getText().toString());
                jsonObject.put("Customer_ID", strCustomerName);
                jsonObject.put("Product_ID", "");
                jsonObject.put("Invoice_Date", "");
                jsonObject.put("From_Time", "");
                jsonObject.put("To_Time", "");
            }else if(strCustomerID.equals("prod")){
                // Product search sends no date range. The to-date label goes as Invoice_Date,
                // together with the two picked times, which are empty when none was chosen. Any
                // other first argument leaves all of these search fields out of the body.
                jsonObject.put("Search_Invoice_Number", "");
                jsonObject.put("From_Date", "");
                jsonObject.put("To_Date", "");
                jsonObject.put("Customer_ID", "");
                jsonObject.put("Product_ID", strCustomerName);
                jsonObject.put("Invoice_Date", tv_search_date_to.getText().toString());
                jsonObject.put("From_Time", strFromTime);
                jsonObject.put("To_Time", strToTime);
            }
            jsonObject.put("Sales_Invoice_ID", "");
            jsonObject.put("User_ID", prefManager.getUserId());
            jsonObject.put("Language_Code", "EN");
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID():Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getBranch_ID():Integer.valueOf(posMasterTableModel.getBranch_ID()));
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID():Integer.valueOf(posMasterTableModel.getFront_ID()));
            // Unlike the suggestion lookups, this request and the later ones also carry the POS
            // ID.
            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getPOS_ID():Integer.valueOf(posMasterTableModel.getPOS_ID()));
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getOutlet_ID():Integer.valueOf(posMasterTableModel.getOutlet_ID()));
            commonEntitiesDTO.put("Mode", "S");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostJsonGetInvoiceForSalesReturnData : " + jsonObject);
        retrofit2.Call<String> response = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        response.enqueue(new Callback<String>() {
            String output = "";
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                // The wait dialog is closed before the body is examined, so it goes away whatever
                // the reply holds.
                if (progressDoalog != null) {
                    progressDoalog.dismiss();
                }
                L.l("onResponse: " + response.body());
                String Response = String.valueOf(response.body());
                L.l("Redsponse:" + Response);
                try {
                    JSONArray jsonArray = new JSONArray(Response);
                    L.l("jsonArray_InvoiceForSalesReturnData" + jsonArray.length());
                    // The list is replaced before the rows are parsed. An empty reply shows
                    // "Records not available" instead of opening the fragment.
                    getInvoiceForSalesReturnModelsList=new ArrayList<>();
                    if(jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            getInvoiceForSalesReturnModelsList.add(new GetInvoiceForSalesReturnModel(obj));
                        }
                        // The fragment is looked up by tag first. If one is already attached, no
                        // second one is added, and the new results are not handed to it.
                        loadingReturnSearchResultDialogFragment = (LoadingReturnSearchResultDialogFragment)getSupportFragmentManager().findFragmentByTag("LoadingReturnSearchResultDialogFragment");

                        if (loadingReturnSearchResultDialogFragment == null) {
                            loadingReturnSearchResultDialogFragment = new LoadingReturnSearchResultDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("getInvoiceForSalesReturnModelsList", getInvoiceForSalesReturnModelsList);
                            loadingReturnSearchResultDialogFragment.setArguments(bundle);
                            // setCancelable(false) stops back presses and outside touches from
                            // dismissing the dialog fragment.
                            loadingReturnSearchResultDialogFragment.setCancelable(false);
                            // commitAllowingStateLoss lets the add go through even when the reply
                            // arrives after the activity state was saved; the fragment is then not
                            // part of that saved state.
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .add(loadingReturnSearchResultDialogFragment, "LoadingReturnSearchResultDialogFragment")
                                    .commitAllowingStateLoss();
                        }
                    }else{
                        L.t(ReturnActivity.this,"Records not available");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDoalog.dismiss();
            }
            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                progressDoalog.dismiss();
                L.l("onFailure" + t);
            }
        });
    }
    public interface InvoiceForSalesReturnAPI {
        @POST("/StellarPOSAPI.svc/GetInvoiceForSalesReturn")
        retrofit2.Call<String> postData(@Body RequestBody params);
    }

    /**
     * Called by the results fragment with the chosen invoice's ID; it loads that invoice's lines.
     */
    @Override
    public void onOkButtonClick(String strSalesInvoiceId) {
        getInvoiceDtlForSalesReturn(strSalesInvoiceId);
    }

    //--------------------GetInvoiceDtlForSalesReturn POST DATA----------------------//
    private void getInvoiceDtlForSalesReturn(String strSalesInvoiceId) {
        // Fetches the lines of one invoice and shows them in rv_returnable_product, each with an
        // add button. A new layout manager and adapter are set on every parsed reply, so the list
        // shows the latest response.
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(ReturnActivity.this);
        progressDoalog.setMax(100);
        progressDoalog.setTitle("Please Wait..");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();
        InvoiceDtlForSalesReturnAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(InvoiceDtlForSalesReturnAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject commonEntitiesDTO = new JSONObject();
            jsonObject.put("Sales_Invoice_ID", strSalesInvoiceId);
            jsonObject.put("User_ID", prefManager.getUserId());
            jsonObject.put("Language_Code", "EN");
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID():Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getBranch_ID():Integer.valueOf(posMasterTableModel.getBranch_ID()));
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID():Integer.valueOf(posMasterTableModel.getFront_ID()));
            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getPOS_ID():Integer.valueOf(posMasterTableModel.getPOS_ID()));
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getOutlet_ID():Integer.valueOf(posMasterTableModel.getOutlet_ID()));
            commonEntitiesDTO.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostJsonGetInvoiceDtlSalesReturnData : " + jsonObject);
        retrofit2.Call<String> response = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        response.enqueue(new Callback<String>() {
            String output = "";
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                if (progressDoalog != null) {
                    progressDoalog.dismiss();
                }
                L.l("onResponse_InvoiceDtlSalesReturnData: " + response.body());
                String Response = String.valueOf(response.body());
                L.l("Redsponse_InvoiceDtlSalesReturnData:" + Response);
                try {
                    JSONArray jsonArray = new JSONArray(Response);
                    L.l("jsonArray_InvoiceDtlSalesReturnData" + jsonArray.length());
                    // On an empty reply the list is still replaced and the adapter rebuilt, so the
                    // previous invoice's lines are cleared from the screen.
                    getInvoiceDtlForSalesReturnModelArrayList=new ArrayList<>();
                    if(jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            getInvoiceDtlForSalesReturnModelArrayList.add(new GetInvoiceDtlForSalesReturnModel(obj));
                        }
                    }else{
                        L.t(ReturnActivity.this,"Records not available");
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ReturnActivity.this, LinearLayoutManager.VERTICAL, false);
                    rv_returnable_product.setLayoutManager(layoutManager);
                    adapterReturnableProductList = new AdapterReturnableProductList(ReturnActivity.this, R.layout.item_return_prduct_list_add, getInvoiceDtlForSalesReturnModelArrayList);
                    rv_returnable_product.setAdapter(adapterReturnableProductList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                progressDoalog.dismiss();
                L.l("onFailure" + t);
            }
        });
    }
    public interface InvoiceDtlForSalesReturnAPI {
        @POST("/StellarPOSAPI.svc/GetInvoiceDtlForSalesReturn")
        retrofit2.Call<String> postData(@Body RequestBody params);
    }

    /**
     * Rows for the chosen invoice's lines, drawn from the list passed in, which is the activity's
     * detail list at the time the adapter was made. Tapping add returns a line's whole quantity at
     * once when it is 1 and asks for a quantity otherwise.
     */
    public class AdapterReturnableProductList extends RecyclerView.Adapter<AdapterReturnableProductList.ViewHolder> {
        private int layoutResourceId;
        ArrayList<String> product_name, Approv_right, Approv_Name, Time,Serial_No, qty, rate, amount, invoice_no, Count;
        ArrayList<GetInvoiceDtlForSalesReturnModel> getInvoiceDtlForSalesReturnModelArrayList;
        Context context;

        public AdapterReturnableProductList(ReturnActivity pro_retump_use, int item_return_orders, ArrayList<GetInvoiceDtlForSalesReturnModel> getInvoiceDtlForSalesReturnModelArrayList) {
            this.context = context;
            this.layoutResourceId = item_return_orders;
            this.getInvoiceDtlForSalesReturnModelArrayList = getInvoiceDtlForSalesReturnModelArrayList;
        }

        @Override
        public AdapterReturnableProductList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterReturnableProductList.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterReturnableProductList.ViewHolder holder, int position) {
            // The model is captured as final in each bind, so the add listener set below sends
            // this row's line even after the holder is reused.
            final GetInvoiceDtlForSalesReturnModel getInvoiceDtlForSalesReturnModel = getInvoiceDtlForSalesReturnModelArrayList.get(position);
            holder.tv_return_orderName.setText(getInvoiceDtlForSalesReturnModel.getProduct_Name());
            L.l("_________WWW:" +getInvoiceDtlForSalesReturnModel.getProduct_Name());
            holder.tv_return_invoiceno.setText(getInvoiceDtlForSalesReturnModel.getInvoice_Number());
            holder.tv_return_serialno.setText(getInvoiceDtlForSalesReturnModel.getDispSerial_Number());
            holder.tv_return_qty.setText(getInvoiceDtlForSalesReturnModel.getTransaction_Qty());
            holder.tv_return_rate.setText(getInvoiceDtlForSalesReturnModel.getRate());
            holder.tv_return_amount.setText(getInvoiceDtlForSalesReturnModel.getAmount());

            // A non-empty image path loses its first character before being appended to
            // ConstantClass.Image_Path_URL, so "/p.jpg" becomes "p.jpg"; an empty path leaves just
            // the base URL. Glide shows the logo while loading and again if the load fails.
            String strProdImage = getInvoiceDtlForSalesReturnModel.getImage_Path().equals("")?getInvoiceDtlForSalesReturnModel.getImage_Path():getInvoiceDtlForSalesReturnModel.getImage_Path().substring(1);

            Glide.with(ReturnActivity.this)
                    .load(ConstantClass.Image_Path_URL+strProdImage)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo))
                    .into(holder.img_return_item);

            holder.img_return_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Transaction_Qty must be an integer string for parseInt. A quantity of 1 is
                    // sent straight away as the return quantity. dialog here is the activity
                    // field, which may hold an earlier quantity dialog or null, and the response
                    // handler dismisses it if present.
                    if(Integer.parseInt(getInvoiceDtlForSalesReturnModel.getTransaction_Qty()) == 1){
                        AddReturnQtyForSalesReturn(getInvoiceDtlForSalesReturnModel,getInvoiceDtlForSalesReturnModel.getTransaction_Qty(),dialog,"add");
                    }else{
                        openAddQtyDialog(getInvoiceDtlForSalesReturnModel);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return getInvoiceDtlForSalesReturnModelArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_return_orderName, tv_return_invoiceno, tv_return_serialno, tv_return_qty, tv_return_rate, tv_return_amount, tv_lbl_return_amount, tv_lbl_return_serialno, tv_lbl_return_qty, tv_lbl_return_rate;
            ImageView img_return_item,img_return_add;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_return_orderName = itemView.findViewById(R.id.tv_return_orderName);
                tv_return_invoiceno = itemView.findViewById(R.id.tv_return_invoiceno);
                tv_return_serialno = itemView.findViewById(R.id.tv_return_serialno);
                tv_return_qty = itemView.findViewById(R.id.tv_return_qty);
                tv_return_rate = itemView.findViewById(R.id.tv_return_rate);
                tv_return_amount = itemView.findViewById(R.id.tv_return_amount);
                img_return_item = itemView.findViewById(R.id.img_return_item);
                img_return_add = itemView.findViewById(R.id.img_return_add);
            }
        }
    }
    /**
     * Shows a dialog with the product name, its invoiced quantity and a field for the quantity to
     * return. The dialog and its views are stored in the activity fields, replacing those of any
     * earlier dialog. The add button passes the typed text unchanged to
     * AddReturnQtyForSalesReturn, and whether that quantity is accepted is shown from the reply's
     * Status and Msg.
     */
    private void openAddQtyDialog(GetInvoiceDtlForSalesReturnModel getInvoiceDtlForSalesReturnModell) {
        View dialogView = LayoutInflater.from(ReturnActivity.this).inflate(R.layout.dialog_return_sales, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ReturnActivity.this);
        builder.setView(dialogView).setCancelable(true);
        dialog = builder.create();
        tv_rtn_pop_orderName = dialogView.findViewById(R.id.tv_rtn_pop_orderName);
        tv_rtn_pop_ord_qty = dialogView.findViewById(R.id.tv_rtn_pop_ord_qty);
        et_rtn_pop_rtn_qty = dialogView.findViewById(R.id.et_rtn_pop_rtn_qty);
        img_rtn_pop_rtn_qty_add = dialogView.findViewById(R.id.img_rtn_pop_rtn_qty_add);

        tv_rtn_pop_orderName.setText(getInvoiceDtlForSalesReturnModell.getProduct_Name());
        tv_rtn_pop_ord_qty.setText(getInvoiceDtlForSalesReturnModell.getTransaction_Qty());

        dialog.show();
        // setLayout takes raw pixel values, so the dialog's size on screen varies with display
        // density; it is called after show on the window that show created.
        dialog.getWindow().setLayout(800, 300);
        img_rtn_pop_rtn_qty_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edt_return_qty = et_rtn_pop_rtn_qty.getText().toString();
                // Only an empty field is caught here; any other text is sent as typed.
                if(!edt_return_qty.equals("")){
                    AddReturnQtyForSalesReturn(getInvoiceDtlForSalesReturnModell,edt_return_qty,dialog,"add");
                }else {
                    Toast.makeText(ReturnActivity.this, "Eneter Return Quantity", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //--------------------AddRemoveReturnQtyForSalesReturn POST DATA----------------------//
    private void AddReturnQtyForSalesReturn(GetInvoiceDtlForSalesReturnModel getInvoiceDtlForSalesReturnModell, String edt_return_qty, AlertDialog dialog,String changePara) {
        // Adds a line to the return (changePara "add") or takes it out ("remove") through one
        // endpoint. Add sends the typed or full quantity as Returned_Qty together with the line's
        // movement detail ID and Mode "A". Remove sends the line's current Returned_Qty and Mode
        // "D", without that ID. Any other changePara sends neither quantity nor mode. On Status 1
        // the returned list is reloaded.
        L.pd("Please Wait",ReturnActivity.this);
        AddRemoveReturnQtyForSalesReturnAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(AddRemoveReturnQtyForSalesReturnAPI.class);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Sales_Return_Product_ID", getInvoiceDtlForSalesReturnModell.getSales_Return_Product_ID());
            jsonObject.put("Sales_Invoice_ID", getInvoiceDtlForSalesReturnModell.getSales_Invoice_ID());
            jsonObject.put("Invoice_Number", getInvoiceDtlForSalesReturnModell.getInvoice_Number());
            jsonObject.put("Sales_Invoice_Product_ID", getInvoiceDtlForSalesReturnModell.getSales_Invoice_Product_ID());
            jsonObject.put("Product_ID", getInvoiceDtlForSalesReturnModell.getProduct_ID());
            jsonObject.put("Price_Specification_Combination_ID", getInvoiceDtlForSalesReturnModell.getPrice_Specification_Combination_ID());
            if(changePara.equals("add")){
                jsonObject.put("Returned_Qty", edt_return_qty);
                jsonObject.put("Product_Transaction_Movement_Dtl_ID", getInvoiceDtlForSalesReturnModell.getProduct_Transaction_Movement_Dtl_ID());
            }else if(changePara.equals("remove")){
                jsonObject.put("Returned_Qty", getInvoiceDtlForSalesReturnModell.getReturned_Qty());
            }

            jsonObject.put("Batch_Number", getInvoiceDtlForSalesReturnModell.getBatch_Number());
            jsonObject.put("LOT_Number", "");
            jsonObject.put("Serial_Number", getInvoiceDtlForSalesReturnModell.getDispSerial_Number());
            jsonObject.put("Rate", getInvoiceDtlForSalesReturnModell.getRate());
            jsonObject.put("User_ID", prefManager.getUserId());

            JSONObject commonEntitiesDTO = new JSONObject();
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID():Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getBranch_ID():Integer.valueOf(posMasterTableModel.getBranch_ID()));
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID():Integer.valueOf(posMasterTableModel.getFront_ID()));
            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getPOS_ID():Integer.valueOf(posMasterTableModel.getPOS_ID()));
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getOutlet_ID():Integer.valueOf(posMasterTableModel.getOutlet_ID()));
            if(changePara.equals("add")){
                commonEntitiesDTO.put("Mode", "A");
            }else if(changePara.equals("remove")){
                commonEntitiesDTO.put("Mode", "D");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData_AddReturnQtyForSalesReturn : " + jsonObject);
        retrofit2.Call<String> response = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        L.l("ResponseZZZ : response=> " + response);
        response.enqueue(new Callback<String>() {
            String output = "";
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                // The passed dialog is dismissed on any reply that reaches here, before the body
                // is checked, so a rejected quantity also closes it and the message appears as a
                // toast.
                L.dismiss_pd();
                if (dialog != null) {
                    dialog.dismiss();
                }
                L.l("onResponseAddReturnQtyForSalesReturn: " + response.body());
                String Response = String.valueOf(response.body());
                L.l("RedsponseAddReturnQtyForSalesReturn:" + Response);
                try {
                    JSONObject jsonObject  = new JSONObject(Response);
                    JSONObject jsonObjectCommon = jsonObject.getJSONObject("commonEntitiesDTO");
                    L.l("Response2:" + jsonObject );

                    if(changePara.equals("add")){
                        if(jsonObjectCommon.getInt("Status") == 1){
                            getGetSalesInvoiceReturnDtl();
                        }else{
                            Log.d("else","1");
                            // The Msg value is passed to ConstantClass.getStringResourceByName,
                            // and the result is shown as the toast text.
                            Toast.makeText(ReturnActivity.this, ""+ConstantClass.getStringResourceByName(ReturnActivity.this,jsonObjectCommon.getString("Msg")), Toast.LENGTH_SHORT).show();
                        }
                    }else if(changePara.equals("remove")){
                        if(jsonObjectCommon.getInt("Status") == 1){
                            Toast.makeText(ReturnActivity.this, ""+ConstantClass.getStringResourceByName(ReturnActivity.this,jsonObjectCommon.getString("Msg")), Toast.LENGTH_SHORT).show();
                            getGetSalesInvoiceReturnDtl();
                            // li_done is hidden right away; the reload just started shows it again
                            // from its own reply when any returned rows remain.
                            li_done.setVisibility(View.GONE);
                        }else{
                            Log.d("else","1");
                            Toast.makeText(ReturnActivity.this, ""+ConstantClass.getStringResourceByName(ReturnActivity.this,jsonObjectCommon.getString("Msg")), Toast.LENGTH_SHORT).show();
                        }
                    }
                    L.dismiss_pd();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }
    public interface AddRemoveReturnQtyForSalesReturnAPI {
        @POST("/StellarPOSAPI.svc/AddRemoveReturnQtyForSalesReturn")
        retrofit2.Call<String> postData(@Body RequestBody params);
    }

    /**
     * Rows already in the return. The quantity field shows Returned_Qty rather than the invoiced
     * quantity. Tapping remove sends the whole line back with the "remove" mode, and an accepted
     * reply reloads this list.
     */
    public class AdapterReturnableProductRemoveList extends RecyclerView.Adapter<AdapterReturnableProductRemoveList.ViewHolder> {
        private int layoutResourceId;
        ArrayList<GetInvoiceDtlForSalesReturnModel> getInvoiceDtlForSalesReturnModelArrayList2;
        Context context;

        public AdapterReturnableProductRemoveList(Context context, int item_return_orders, ArrayList<GetInvoiceDtlForSalesReturnModel> getInvoiceDtlForSalesReturnModelArrayList2) {
            this.context = context;
            this.layoutResourceId = item_return_orders;
            this.getInvoiceDtlForSalesReturnModelArrayList2 = getInvoiceDtlForSalesReturnModelArrayList2;
        }

        @Override
        public AdapterReturnableProductRemoveList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterReturnableProductRemoveList.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterReturnableProductRemoveList.ViewHolder holder, int position) {
            final GetInvoiceDtlForSalesReturnModel getInvoiceDtlForSalesReturnModel = getInvoiceDtlForSalesReturnModelArrayList2.get(position);
            holder.tv_return_orderName.setText(getInvoiceDtlForSalesReturnModel.getProduct_Name());
            L.l("_________WWW:" +getInvoiceDtlForSalesReturnModel.getProduct_Transaction_Movement_Dtl_ID());
            holder.tv_return_invoiceno.setText(getInvoiceDtlForSalesReturnModel.getInvoice_Number());
            holder.tv_return_serialno.setText(getInvoiceDtlForSalesReturnModel.getDispSerial_Number());
            holder.tv_return_qty.setText(getInvoiceDtlForSalesReturnModel.getReturned_Qty());
            holder.tv_return_rate.setText(getInvoiceDtlForSalesReturnModel.getRate());
            holder.tv_return_amount.setText(getInvoiceDtlForSalesReturnModel.getAmount());

            // Same image path rule as in AdapterReturnableProductList: the first character of a
            // non-empty path is dropped before it is joined to the base URL.
            String strProdImage = getInvoiceDtlForSalesReturnModel.getImage_Path().equals("")?getInvoiceDtlForSalesReturnModel.getImage_Path():getInvoiceDtlForSalesReturnModel.getImage_Path().substring(1);
            Glide.with(ReturnActivity.this)
                    .load(ConstantClass.Image_Path_URL+strProdImage)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo))
                    .into(holder.img_return_item);

            holder.img_return_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The empty quantity string has no effect on the remove path, which sends the
                    // model's own Returned_Qty.
                    AddReturnQtyForSalesReturn(getInvoiceDtlForSalesReturnModel,"",dialog,"remove");
                }
            });
        }

        @Override
        public int getItemCount() {
            return getInvoiceDtlForSalesReturnModelArrayList2.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_return_orderName, tv_return_invoiceno, tv_return_serialno, tv_return_qty, tv_return_rate, tv_return_amount, tv_lbl_return_amount, tv_lbl_return_serialno, tv_lbl_return_qty, tv_lbl_return_rate;
            ImageView img_return_item,img_return_remove;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_return_orderName = itemView.findViewById(R.id.tv_return_orderName);
                tv_return_invoiceno = itemView.findViewById(R.id.tv_return_invoiceno);
                tv_return_serialno = itemView.findViewById(R.id.tv_return_serialno);
                tv_return_qty = itemView.findViewById(R.id.tv_return_qty);
                tv_return_rate = itemView.findViewById(R.id.tv_return_rate);
                tv_return_amount = itemView.findViewById(R.id.tv_return_amount);
                img_return_item = itemView.findViewById(R.id.img_return_item);
                img_return_remove = itemView.findViewById(R.id.img_return_remove);
            }
        }
    }
    public interface GetSalesInvoiceReturnDtlAPI {
        @POST("/StellarPOSAPI.svc/GetSalesInvoiceReturnDtl")
        retrofit2.Call<String> postData(@Body RequestBody params);
    }
    /**
     * Lists the lines currently in the return and rebuilds rv_returnable_product_remove. The body
     * carries only the user, the common identifiers and Mode "L", with no invoice ID, so the
     * server decides which lines come back from those identifiers alone. Called after each
     * accepted add or remove.
     */
    private void getGetSalesInvoiceReturnDtl() {
        L.pd("Please Wait",ReturnActivity.this);
        GetSalesInvoiceReturnDtlAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetSalesInvoiceReturnDtlAPI.class);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("User_ID", prefManager.getUserId());
            jsonObject.put("Language_Code", "EN");

            JSONObject commonEntitiesDTO = new JSONObject();
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID():Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getBranch_ID():Integer.valueOf(posMasterTableModel.getBranch_ID()));
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID():Integer.valueOf(posMasterTableModel.getFront_ID()));
            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getPOS_ID():Integer.valueOf(posMasterTableModel.getPOS_ID()));
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getOutlet_ID():Integer.valueOf(posMasterTableModel.getOutlet_ID()));
            commonEntitiesDTO.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData_GetSalesInvoiceReturnDtl : " + jsonObject);
        retrofit2.Call<String> response = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        L.l("ResponseZZZ : response=> " + response);
        response.enqueue(new Callback<String>() {
            String output = "";
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse_GetSalesInvoiceReturnDtl: " + response.body());
                String Response = String.valueOf(response.body());
                L.l("Redsponse_GetSalesInvoiceReturnDtl:" + Response);
                try {
                    JSONArray jsonArray = new JSONArray(Response);
                    // Replaced before the rows are read, so an empty reply leaves an empty list
                    // and the done bar hidden.
                    getInvoiceDtlForSalesReturnModelArrayList2 = new ArrayList<>();
                    L.l("Redsponse_Length__:" +jsonArray.length());

                    if(jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            getInvoiceDtlForSalesReturnModelArrayList2.add(new GetInvoiceDtlForSalesReturnModel(obj));
                            // Set once per row; a single row is enough to show the done bar.
                            li_done.setVisibility(View.VISIBLE);
                        }
                    }else{
                        li_done.setVisibility(View.GONE);
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ReturnActivity.this, LinearLayoutManager.VERTICAL, false);
                    rv_returnable_product_remove.setLayoutManager(layoutManager);
                    // A new adapter on every reply means the remove list and btnDoneOrd's
                    // emptiness check both follow the latest response.
                    adapterReturnableProductRemoveList = new AdapterReturnableProductRemoveList(ReturnActivity.this, R.layout.item_return_prduct_list_remove, getInvoiceDtlForSalesReturnModelArrayList2);
                    rv_returnable_product_remove.setAdapter(adapterReturnableProductRemoveList);

                    L.dismiss_pd();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }

    public interface SaveTempPOSOrderMstForSalesReturnAPI {
        @POST("/StellarPOSAPI.svc/SaveTempPOSOrderMstForSalesReturn")
        retrofit2.Call<String> postData(@Body RequestBody params);
    }
    /**
     * Asks the server to create a temporary POS order from the current return, sending an empty
     * order reference and number with Mode "A". On Status 1 it stores the returned
     * Order_Reference_ID and Order_Number in preferences and closes this activity; otherwise only
     * the message is shown and the screen stays open.
     */
    private void SaveTempPOSOrderMstForSalesReturn() {
        L.pd("Please Wait",ReturnActivity.this);
        SaveTempPOSOrderMstForSalesReturnAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(SaveTempPOSOrderMstForSalesReturnAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Order_Reference_ID", "");
            jsonObject.put("Order_Number", "");

            JSONObject commonEntitiesDTO = new JSONObject();
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID():Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getBranch_ID():Integer.valueOf(posMasterTableModel.getBranch_ID()));
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID():Integer.valueOf(posMasterTableModel.getFront_ID()));
            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getPOS_ID():Integer.valueOf(posMasterTableModel.getPOS_ID()));
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getOutlet_ID():Integer.valueOf(posMasterTableModel.getOutlet_ID()));
            commonEntitiesDTO.put("CreatedBy_User_ID", prefManager.getUserId());
            commonEntitiesDTO.put("Mode", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostDataSaveTempPOSOrderMstForSalesReturn: " + jsonObject);
        retrofit2.Call<String> response = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        response.enqueue(new Callback<String>() {
            String output = "";
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse_SaveTempPOSOrderMstForSalesReturn: " + response.body());
                String Response = String.valueOf(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(Response);
                    JSONObject jsonObjectCommon = jsonObject.getJSONObject("commonEntitiesDTO");

                    if(jsonObjectCommon.getInt("Status") == 1){
                        Toast.makeText(ReturnActivity.this, ""+ConstantClass.getStringResourceByName(ReturnActivity.this,jsonObjectCommon.getString("Msg")), Toast.LENGTH_SHORT).show();

                        // Both keys must be present in the reply. A missing one makes getString
                        // throw, and finish is then not reached.
                        prefManager.setOrder_Ref_ID(jsonObject.getString("Order_Reference_ID"));
                        prefManager.setOrder_No(jsonObject.getString("Order_Number"));

                        finish();
                    }else{
                        Log.d("else","1");
                        Toast.makeText(ReturnActivity.this, ""+ConstantClass.getStringResourceByName(ReturnActivity.this,jsonObjectCommon.getString("Msg")), Toast.LENGTH_SHORT).show();
                    }
                    L.dismiss_pd();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }

    /**
     * Shows each spinner entry as its image alone, for both the closed spinner and the dropdown. A
     * new row is inflated on every call, since convertView is not reused.
     */
    public class SpinnerAdapter extends ArrayAdapter<ItemData> {
        Activity context;
        LayoutInflater inflater;
        int groupid;
        ArrayList<ItemData> list;

        public SpinnerAdapter(Activity context, int groupid, int id, ArrayList<ItemData> list) {
            super(context, id, list);
            this.list = list;
            this.context = context;
            this.groupid = groupid;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            return getCustomView(position, convertView, parent);

        }

        /**
         * Dropdown rows are built the same way as the selected view.
         */
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            return getView(position, convertView, parent);

        }

        // This funtion called for each row ( Called data.size() times )
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.item_spinn, parent, false);

            ImageView imageView = (ImageView) row.findViewById(R.id.spin_img);
            // Only getImageId is read from each ItemData, so the text given in onCreate is not
            // displayed by this adapter.
            imageView.setImageResource(list.get(position).getImageId());

            return row;

        }

    }

    /**
     * Fetches the company's sales-return settings online and stores Max_Return_Days in
     * preferences, where settingDateTime reads it. The body nests only the company ID and Mode "C"
     * under the key "commonEntities", not the commonEntitiesDTO key that the other requests use.
     */
    private void fetGenralSettingsForTablet() {
        GetCompanySalesReturnSettingAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetCompanySalesReturnSettingAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject commonEntities = new JSONObject();
            commonEntities.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonEntities.put("Mode", "C");
            jsonObject.put("commonEntities", commonEntities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("POST_GetCompanySalesReturnSetting : " + jsonObject);
        retrofit2.Call<String> response = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        response.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                L.l("onResponse_GetGenralSettingsForTablet: " + response.body());
                String Response = String.valueOf(response.body());
                try {
                    JSONArray jsonArray = new JSONArray(Response);
                    // Only the first element is read. An empty array or a missing Max_Return_Days
                    // makes this throw, and the stored value then stays unchanged.
                    JSONObject obj = jsonArray.getJSONObject(0);
                    prefManager.setMax_Return_Days(obj.getString("Max_Return_Days"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                L.l("onFailure" + t);

            }
        });
    }
    public interface GetCompanySalesReturnSettingAPI {
        @POST("/StellarPOSAPI.svc/GetCompanySalesReturnSetting")
        retrofit2.Call<String> postData(@Body RequestBody params);
    }
    private void toolbar()
    {
        // Requires R.id.toolbarReturn in activity_return; after setSupportActionBar, the action
        // bar calls below act on that toolbar.
        Toolbar toolbar = findViewById(R.id.toolbarReturn);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setTitle("Return");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            // The toolbar's up arrow is delivered with the id android.R.id.home; other items fall
            // through to the superclass.
            case android.R.id.home:

                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
