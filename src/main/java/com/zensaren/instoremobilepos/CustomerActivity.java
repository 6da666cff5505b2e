/*
 * Runs a customer maintenance screen: it lists, searches, adds, edits, activates and deletes
 * customers and their addresses. It uses the local tables when the POS record's Is_Invoice_Offline
 * flag is 1 and the Retrofit endpoints otherwise, except that saving a customer picks its path
 * from the stored Is_Online preference. init wires the views, opens the tables, reads the POS
 * record and attaches the two RecyclerView adapters, then initActivity clears the form and loads
 * the spinner lists and the customer list. Tapping a customer row stores its id in strCustId and
 * fills the form through getCustDetail, which also loads that customer's addresses through
 * getAddress. The Save/Update button text decides whether a save adds or modifies. Online
 * callbacks run later on the main thread and replace shared lists and adapters when they return.
 */
package com.zensaren.instoremobilepos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_ADDRESS_DTL;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_MST;
import com.zensaren.instoremobilepos.database.TBL_MISC_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.extra.SpinnerDataAdapter;
import com.zensaren.instoremobilepos.model.CompanyMstTableModel;
import com.zensaren.instoremobilepos.model.CustomerAddrDtlTableModel;
import com.zensaren.instoremobilepos.model.CustomerMstTableModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;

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
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Acts as the click listener for the save, delete and cancel buttons and the add-address link, and
 * as the save callback of LoadingAddAddressDialogFragment, which lands in onOkButtonClick.
 */
public class CustomerActivity extends AppCompatActivity implements View.OnClickListener, LoadingAddAddressDialogFragment.OnSaveButtonClickListener {

    EditText edtFName, edtMName,edtLName,edtMobileNo,edtAlternateNo,edtEmilId,edtAccountCode,et_search;
    /**
     * An empty strCustId means no customer is selected. Several paths check for "" before sending
     * a request or opening the address dialog. The category, type and salutation id and name pairs
     * are written only by the spinner listeners in onCreate, and the save handler reads them.
     */
    String strCustCategID,strCustTypeID,strCustId = "",strCustTypeName,strCustCategName
            ,strFname, strMname,strLname,strMobNumber,strAltenateno,strEmailId,strAccountCode,strSalutation,strGenId;
    Button btnSaveCust, btnCancelCust,btnDeleteCust;
    Toolbar toolbar;
    SwitchCompat switchCompat;
    AppCompatSpinner spnCategory,spnType,spnGen;
    /**
     * A final alias of this, so the anonymous listeners and Retrofit callbacks can pass the
     * activity as a context without writing CustomerActivity.this.
     */
    final Activity customerActivity = this;
    /**
     * These six lists form three pairs: the id at index i belongs to the name at index i. The
     * spinner listeners read the same index from both lists. The online load replaces them with
     * new instances, so the listeners read the fields again on every selection rather than holding
     * a reference.
     */
    ArrayList<String> arlCategoryId = null;
    ArrayList<String> arlCategoryName = null;
    ArrayList<String> arlTypeId = null;
    ArrayList<String> arlTypeName = null;
    ArrayList<String> arlGenId = null;
    ArrayList<String> arlGenName = null;
    ArrayList<CompanyMstTableModel> companyMstTableModelsList=new ArrayList<>();
    TBL_MISC_MST tbl_misc_mst;
    TBL_CUSTOMER_MST tbl_customer_mst;
    TBL_CUSTOMER_ADDRESS_DTL tbl_customer_address_dtl;
    TBL_POS_MST tbl_pos_mst;
    /**
     * Holds 1 when the switch is on and 0 when it is off. A new customer is forced to 1 during
     * save.
     */
    int strIsactive=0;
    POSMasterTableModel posMasterTableModel;
    RecyclerView recycler_view_customer_list,recycler_view_address_list;
    ArrayList<CustomerMstTableModel> customerMstTableList = new ArrayList<>();
    ArrayList<CustomerAddrDtlTableModel> customerAddrDtlTableModelArrayList = new ArrayList<>();
    AdapterCustomerList adapterCustomerList;
    AdapterCustomerAddressList adapterCustomerAddressList;
    /**
     * Created lazily by AdapterCustomerList.getFilter and kept for the life of the activity. It
     * holds a reference to the list it was built with, not a copy.
     */
    CustomFilterReport filter;
    PrefManager prefManager;
    LoadingAddAddressDialogFragment loadingAddAddressDialogFragment;
    TextView tv_add_address;

    /**
     * Wraps the incoming context with the result of LocaleHelper.onAttach before the activity uses
     * it, so resources resolve through that wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Listeners are attached only after init has run. The first spinner selections and the switch
     * state set in init therefore happen before these handlers exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        init();
        et_search.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters the customer list with the whole current text. An
                // empty field restores the full list (see CustomFilterReport.performFiltering).
                adapterCustomerList.getFilter().filter(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {

                // The selected position indexes both parallel category lists, so the id and name
                // stay in step. For example, position 2 gives arlCategoryId.get(2) and
                // arlCategoryName.get(2).
                strCustCategID = arlCategoryId.get(spnCategory.getSelectedItemPosition());
                strCustCategName = arlCategoryName.get(spnCategory.getSelectedItemPosition());
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Reads the type id and name at the same position. strCustTypeName stays null
                // until this runs once, and the save handler checks for that.
                strCustTypeID = arlTypeId.get(spnType.getSelectedItemPosition());
                strCustTypeName = arlTypeName.get(spnType.getSelectedItemPosition());
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spnGen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // strSalutation goes into the concatenated Customer_Name on save. strGenId is sent
                // as Saluation_ID to the server.
                strSalutation = arlGenName.get(spnGen.getSelectedItemPosition());
                strGenId = arlGenId.get(spnGen.getSelectedItemPosition());

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Mirrors the switch into the 1/0 flag that both the offline table call and the
                // online request carry.
                if (isChecked) {
                    strIsactive = 1;
                } else {
                    strIsactive = 0;
                }

                // Offline, the new state is written straight to the customer table. A returned
                // flag of 1 selects the "Active" message and any other value selects "Inactive".
                if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                    int lastFlag=tbl_customer_mst.setActiveInactiveCust(strCustId, strIsactive);
                    if (lastFlag==1)
                        L.t(customerActivity,"Active");
                    else
                        L.t(customerActivity,"Inactive");
                } else {
                    // Online, nothing is sent when no customer is selected or no network is
                    // available, so toggling the switch on a blank form changes only strIsactive.
                    if (strCustId.equals("") || !L.isNetworkAvailable(CustomerActivity.this)) {

                    } else {
                        //UPDATE STATUS

                        JSONObject jObjPostData = new JSONObject();
                        try {

                            // The status request carries only the id, the new flag and mode M
                            // inside commonEntitiesDTO. No other customer field is sent.
                            jObjPostData.put("Customer_ID", strCustId);
                            jObjPostData.put("Is_Active",strIsactive);

                            //modeObj
                            JSONObject jObjMode = new JSONObject();
                            jObjMode.put("Mode", "M");
                            jObjPostData.put("commonEntitiesDTO", jObjMode);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("HomeActivity", "onCreate count: " + jObjPostData.toString());
                        UpdateCustomerStatus(jObjPostData);
                    }
                }
            }
        });
    }

    /**
     * Must run before any other method here. It binds every view, opens the tables, reads
     * posMasterTableModel (which almost every later branch tests) and creates the adapters that
     * the load methods notify.
     */
    private void init() {
        prefManager = new PrefManager(this);
        edtFName = (EditText) findViewById(R.id.edtFName);
        edtMName = (EditText) findViewById(R.id.edtMName);
        edtLName = (EditText) findViewById(R.id.edtLName);
        edtMobileNo = (EditText) findViewById(R.id.edtMobileNo);
        edtAlternateNo = (EditText) findViewById(R.id.edtAlternateNo);
        edtEmilId = (EditText) findViewById(R.id.edtEmilId);
        edtAccountCode = (EditText) findViewById(R.id.edtAcountCode);

        btnSaveCust =(Button)findViewById(R.id.btnSaveCust);
        btnCancelCust =(Button)findViewById(R.id.btnCancelCust);
        btnDeleteCust =(Button)findViewById(R.id.btnDeleteCust);

        recycler_view_customer_list =(RecyclerView)findViewById(R.id.recycler_view_customer_list);
        recycler_view_address_list =(RecyclerView)findViewById(R.id.recycler_view_address_list);
        tv_add_address = (TextView)findViewById(R.id.tv_add_address);
        et_search = (EditText)findViewById(R.id.et_search);

        toolbar = (Toolbar)findViewById(R.id.toolbarCustomer);
        toolbar.setNavigationIcon(R.mipmap.ic_chevron_left);
        toolbar.setTitle("Select Customer");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        switchCompat = (SwitchCompat)findViewById(R.id.switchBtnActive);
        spnCategory =(AppCompatSpinner)findViewById(R.id.sp_category) ;
        spnType =(AppCompatSpinner)findViewById(R.id.sp_type) ;
        spnGen =(AppCompatSpinner)findViewById(R.id.sp_gen) ;

        // Turns the switch on for a fresh form whose button still reads "save". The switch
        // listener is attached later in onCreate, so this does not trigger a status update.
        if (btnSaveCust.getText().toString().toLowerCase().equals("save")) {
            switchCompat.setChecked(true);
        }

        // Each table helper is opened here, before any of the load or save methods query it.
        tbl_misc_mst=new TBL_MISC_MST(this);
        tbl_misc_mst.open();

        tbl_customer_mst=new TBL_CUSTOMER_MST(this);
        tbl_customer_mst.open();

        tbl_customer_address_dtl=new TBL_CUSTOMER_ADDRESS_DTL(this);
        tbl_customer_address_dtl.open();

        tbl_pos_mst = new TBL_POS_MST(this);
        // Only this open is declared to throw SQLException. The exception is printed and getPOSTBL
        // is still called afterwards.
        try {
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // posMasterTableModel is read once. Its Is_Invoice_Offline value then decides between the
        // local and the online path for the rest of the activity's life.
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        companyMstTableModelsList= new ArrayList<>();
        arlCategoryId = new ArrayList<>();
        arlCategoryName = new ArrayList<>();
        // The spinners start with empty lists. getListForCustMst later fills or replaces them and
        // sets fresh adapters.
        spnCategory.setAdapter(new SpinnerDataAdapter(this,arlCategoryId,arlCategoryName,"Status"));

        arlTypeId = new ArrayList<>();
        arlTypeName = new ArrayList<>();
        spnType.setAdapter(new SpinnerDataAdapter(this,arlTypeId,arlTypeName,"Status"));

        arlGenId = new ArrayList<>();
        arlGenName = new ArrayList<>();
        spnGen.setAdapter(new SpinnerDataAdapter(this,arlGenId,arlGenName,"Status"));

        // Starts with no selection, so onResume does not load a customer detail on first launch.
        strCustId = "";

        //CUSTOMER LIST
        //Set the layout manager
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Binds the adapter to customerMstTableList. getCustList later clears and refills that
        // same instance, and the adapter and the filter both hold that reference.
        recycler_view_customer_list.setLayoutManager(layoutManager1);

        //Initialize the ArrayList that will contain the data
        customerMstTableList = new ArrayList<>();

        //Initialize the adapter
        adapterCustomerList = new AdapterCustomerList(this, R.layout.item_customer_list, customerMstTableList);

        //Set the adapter
        recycler_view_customer_list.setAdapter(adapterCustomerList);

        //CUSTOMER ADDRESS LIST
        //Set the layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The address adapter is replaced wholesale by getAddress on every load. This initial one
        // only shows an empty list.
        recycler_view_address_list.setLayoutManager(layoutManager);

        //Initialize the ArrayList that will contain the data
        customerAddrDtlTableModelArrayList = new ArrayList<>();

        //Initialize the adapter
        adapterCustomerAddressList = new AdapterCustomerAddressList(getApplicationContext(), R.layout.item_customer_address_list, customerAddrDtlTableModelArrayList);

        //Set the adapter
        recycler_view_address_list.setAdapter(adapterCustomerAddressList);

        // All four clickable views share onClick, which switches on the view id.
        tv_add_address.setOnClickListener(this);
        btnSaveCust.setOnClickListener(this);
        btnDeleteCust.setOnClickListener(this);
        btnCancelCust.setOnClickListener(this);

        // Clears the form and starts the spinner and customer list loads as the last step, after
        // every view and adapter exists.
        initActivity();
    }

    /**
     * Clears only the text fields. Spinner selections, the switch, the button text and strCustId
     * keep their values, so callers that need a full reset clear those first (see the cancel case
     * and the save dialog).
     */
    private void initActivity() {
        edtFName.setText("");
        edtMName.setText("");
        edtLName.setText("");
        edtMobileNo.setText("");
        edtAlternateNo.setText("");
        edtEmilId.setText("");
        edtAccountCode.setText("");

        // Loads the spinner lists first, then the customer list. Online, the two requests run
        // concurrently and may return in either order.
        getListForCustMst();
        getCustList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.l("onResume "  );
        // Reloads the selected customer's form and addresses on return to the screen, for example
        // after another activity closes. On the first resume strCustId is still "" and nothing
        // loads.
        if(!strCustId.equals("")) {
            getCustDetail(strCustId);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the delete, save and add-address buttons and the cancel
        // button.
        switch(v.getId()) {

            case R.id.btnDeleteCust:
                if (posMasterTableModel.getIs_Invoice_Offline() == 1) {

                } else {
                    // Online delete needs a selected customer. Without one, the user is asked to
                    // pick from the list.
                    if (strCustId.equals("")) {
                        Toast.makeText(CustomerActivity.this, "Select customer from list", Toast.LENGTH_SHORT).show();
                    } else {
                        if (L.isNetworkAvailable(this)) {
                            //DELETE
                            JSONObject jObjPostData = new JSONObject();
                            try {

                                JSONObject jObjMode = new JSONObject();
                                // The delete request carries only Customer_ID with mode D. The
                                // server response is handled by SaveCustomerMst, which shares the
                                // endpoint used for add and modify.
                                jObjPostData.put("Customer_ID", strCustId);
                                jObjMode.put("Mode", "D");
                                jObjPostData.put("commonEntitiesDTO", jObjMode);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("HomeActivity", "onCreate count: " + jObjPostData.toString());
                            SaveCustomerMst(jObjPostData);
                            // The button goes back to "Save" as soon as the request is queued,
                            // before the response arrives, so a following save would send mode A.
                            btnSaveCust.setText("Save");
                        }
                    }
                }
                break;

            case R.id.btnSaveCust:

                // The form values are copied into fields here, on each save click, rather than
                // read as the user types.
                strFname = edtFName.getText().toString();
                strMname = edtMName.getText().toString();
                strLname = edtLName.getText().toString();
                strMobNumber = edtMobileNo.getText().toString();
                strAltenateno = edtAlternateNo.getText().toString();
                strEmailId = edtEmilId.getText().toString();
                strAccountCode = edtAccountCode.getText().toString();

                // Checks run in a fixed order and stop at the first failure: category, type, first
                // name, last name, mobile, then email. Middle name, alternate number and account
                // code may be empty.
                if (strCustCategName.equals("Select")){
                    L.t(customerActivity, "Select Customer Category");
                } else if (strCustTypeName == null || strCustTypeName.equals("Select")){
                    L.t(customerActivity, "Select Customer Type");
                } else if (strFname.equals("")) {
                    edtFName.setError("Enter First Name");
                    L.t(customerActivity, "Enter First Name");
                } else if (strLname.equals("")) {
                    edtLName.setError("Enter Last Name");
                    L.t(customerActivity, "Enter Last Name");
                } else if (strMobNumber.equals("")) {
                    edtMobileNo.setError("Enter Mobile Number");
                    L.t(customerActivity, "Enter Mobile Number");
                }else if(strEmailId.equals("") || ConstantClass.isValidEmail(strEmailId)){
                    if (!strEmailId.equals("") && !ConstantClass.isValidEmail(strEmailId)) {
                        edtEmilId.setError("Enter valid Email id");
                        L.t(CustomerActivity.this, "Enter valid Email id");
                    }else {
                        // While the button reads "save", the customer is new and always saved as
                        // active, whatever the switch shows.
                        if (btnSaveCust.getText().toString().toLowerCase().equals("save")) {
                            strIsactive = 1;
                        }

                        // The model is filled for the offline table save. The online branch below
                        // builds its own JSON from the same fields and does not use this object.
                        CustomerMstTableModel customerMstTableModel = new CustomerMstTableModel();

                        customerMstTableModel.setCustomer_ID(strCustId);
                        customerMstTableModel.setCustomer_Category_ID(strCustCategID);
                        customerMstTableModel.setCustomer_Category(strCustCategName);
                        customerMstTableModel.setCustomer_Type_ID(strCustTypeID);
                        customerMstTableModel.setCustomer_Type(strCustTypeName);
                        // The display name joins the salutation and the three name parts with
                        // single spaces. Salutation "Mr", first "Ann", empty middle and last "Lee"
                        // give "Mr Ann  Lee", with two spaces where the middle name is empty.
                        customerMstTableModel.setCustomer_Name(strSalutation + " " + strFname + " " + strMname + " " + strLname);
                        customerMstTableModel.setSalutation(strSalutation);
                        customerMstTableModel.setFirst_Name(strFname);
                        customerMstTableModel.setMiddle_Name(strMname);
                        customerMstTableModel.setLast_Name(strLname);
                        customerMstTableModel.setMobile_Number(strMobNumber);
                        customerMstTableModel.setAlternate_Number(strAltenateno);
                        customerMstTableModel.setEmail_ID(strEmailId);
                        customerMstTableModel.setAccount_Code(strAccountCode);
                        customerMstTableModel.setIs_Active(strIsactive);
                        // A customer saved here is always marked with no account created.
                        customerMstTableModel.setIs_Account_Created(0);

                        // The save path is chosen by the stored Is_Online preference. Every other
                        // branch here tests posMasterTableModel's offline flag.
                        if (!prefManager.getIs_Online().equals("ONLINE")) {
                            int AccFlag = 0;
                            if (btnSaveCust.getText().toString().toLowerCase().equals("save")) {
                                // Offline add. A result of 0 is reported as an existing email or
                                // mobile number, and any other value as success.
                                AccFlag = tbl_customer_mst.saveCustomer(customerMstTableModel,"save");
                                if (AccFlag == 0) {
                                    L.t(customerActivity, "Email id / Mobile number exist");
                                } else {
                                    L.t(customerActivity, "Customer save successfully");
                                }
                            } else {
                                // Offline update through the same table call with "update". Only a
                                // result of 1 shows a message.
                                AccFlag = tbl_customer_mst.saveCustomer(customerMstTableModel,"update");
                                if (AccFlag == 1) {
                                    L.t(customerActivity, "Customer updated successfully");
                                }
                            }
                            L.l("isert Flag : " + AccFlag);
                            // Refreshes the visible list right after the local write so that the
                            // new or renamed customer appears.
                            getCustList();
                        } else {

                            // Online save needs a network. With none, the click does nothing
                            // further.
                            if (L.isNetworkAvailable(this)) {
                                //SAVE
                                JSONObject jObjPostData = new JSONObject();
                                try {

                                    // Category and type are sent by id, not by name. Saluation_ID
                                    // is spelled as the server's field name expects and must keep
                                    // that spelling.
                                    jObjPostData.put("Misc_Category_ID", strCustCategID);
                                    jObjPostData.put("Customer_Type", strCustTypeID);
                                    jObjPostData.put("Customer_Entity_Type", "INDIVIDUAL");
                                    jObjPostData.put("Saluation_ID", strGenId);
                                    jObjPostData.put("Customer_Company","");
                                    jObjPostData.put("First_Name", strFname);
                                    jObjPostData.put("Middle_Name", strMname);
                                    jObjPostData.put("Last_Name", strLname);
                                    jObjPostData.put("Mobile_Number", strMobNumber);
                                    jObjPostData.put("Alternate_Number", strAltenateno);
                                    jObjPostData.put("Email_ID", strEmailId);
                                    // Account_Code is always sent empty online, even though
                                    // strAccountCode was read from the form.
                                    jObjPostData.put("Account_Code", "");
                                    jObjPostData.put("Is_Active", strIsactive);
                                    jObjPostData.put("Language_Code", "EN");
                                    jObjPostData.put("User_ID", prefManager.getUserId());
                                    jObjPostData.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
                                    jObjPostData.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
                                    jObjPostData.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
                                    jObjPostData.put("CreatedBy_Front_ID", prefManager.getFront_ID());

                                    JSONObject jObjMode = new JSONObject();

                                    // The button text decides the request kind. "Save" sends an
                                    // empty Customer_ID with mode A. Any other text sends
                                    // strCustId with mode M.
                                    if (btnSaveCust.getText().toString().toLowerCase().equals("save")) {
                                        jObjPostData.put("Customer_ID","");
                                        jObjMode.put("Mode", "A");
                                    } else {
                                        jObjPostData.put("Customer_ID", strCustId);
                                        jObjMode.put("Mode", "M");
                                    }
                                    jObjPostData.put("commonEntitiesDTO", jObjMode);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Log.e("HomeActivity", "onCreate count: " + jObjPostData.toString());
                                SaveCustomerMst(jObjPostData);
                            }
                        }

                    }
                }else{
                    edtEmilId.setError("Enter valid Email id");
                    L.t(customerActivity, "Enter valid Email id");
                }
                break;

            case R.id.tv_add_address:
                // Addresses belong to a customer, so the dialog opens only after one is selected.
                if (strCustId.equals("")) {
                    L.t(this, "Select customer from list");
                } else {
                    // Looking up the tag first prevents a second dialog from stacking when the
                    // link is tapped again while one is already shown.
                    loadingAddAddressDialogFragment = (LoadingAddAddressDialogFragment) getSupportFragmentManager().findFragmentByTag("LoadingAddAddressFragment");
                    if (loadingAddAddressDialogFragment == null) {
                        // create fragment if it's not visible
                        loadingAddAddressDialogFragment = new LoadingAddAddressDialogFragment();

                        // The arguments give the dialog the customer id, the "add" view mode and
                        // an empty string as the address. The edit path passes the address model
                        // instead.
                        Bundle bundle = new Bundle();
                        bundle.putString("custID", strCustId);
                        bundle.putString("fromView", "add");
                        bundle.putSerializable("address", "");
                        loadingAddAddressDialogFragment.setArguments(bundle);
                        loadingAddAddressDialogFragment.setCancelable(false);
                        // commitAllowingStateLoss lets the transaction go through even after the
                        // activity's state has been saved. The dialog is not cancelable, so it
                        // closes only through its own buttons.
                        getSupportFragmentManager().beginTransaction().add(loadingAddAddressDialogFragment, "LoadingAddAddressFragment").commitAllowingStateLoss();
                    }
                }
                break;

            case R.id.btnCancelCust:
                //REMOVE ALL VALUES
                btnSaveCust.setText("Save");
                // Cancel clears the selection and resets the button to "Save", so the next save
                // adds a new customer.
                strCustId="";
                initActivity();
                break;
        }
    }
    /**
     * Builder and dialog used for the save/delete result message. They are kept as fields so the
     * response callback can reuse them.
     */
    AlertDialog.Builder alertDialogBuilder;
    AlertDialog alertDialog;
    /**
     * Posts an add, modify or delete request to AMD_CustomerMst. The mode in commonEntitiesDTO
     * tells these apart. The reply's Msg is shown in a modal dialog whose OK button resets the
     * selection and reloads the lists.
     */
    private void SaveCustomerMst(JSONObject jObjPostData) {
        //PROGRESS DIALOG
        L.pd("Please Wait", this);

        Retrofit retrofit = ConstantClass.getRetrofit(prefManager.getDomainUrl());
        SaveCustomerMstAPI picMethods = retrofit.create(SaveCustomerMstAPI.class);

        L.l("PostData getListForCustMst : "+ jObjPostData);
        // The JSON is sent as a raw application/json body. The reply is read back as a plain
        // String and parsed by hand.
        Call<String> call = picMethods.postData(okhttp3.RequestBody.create(MediaType.parse("application/json"), jObjPostData.toString()));
        call.enqueue(new Callback<String>() {
            String output = "";
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse_getListForCustMst : "+ response.body());
                // A null body, for example from an error status, becomes "". new JSONObject("")
                // then throws JSONException, which the catch below prints.
                output = response.body() == null ? "" : response.body();

                JSONObject jObjCustomerMst = null;
                try {
                    jObjCustomerMst = new JSONObject(output);
                    Log.e("json : ", "jsaon obj : " + jObjCustomerMst);
                    // A missing commonEntitiesDTO or Msg key also lands in the JSONException
                    // catch, and no dialog is shown in that case.
                    JSONObject jCommessageOBJ = jObjCustomerMst.getJSONObject("commonEntitiesDTO");
                    Log.e("json : ", "json objcommonEntitiesDTO : " + jCommessageOBJ);

                    // The Msg value is passed through ConstantClass.getStringResourceByName before
                    // display.
                    String strMsg = "" + ConstantClass.getStringResourceByName(CustomerActivity.this, jCommessageOBJ.getString("Msg"));

                    //OPEN DIALOG
                    alertDialogBuilder = new AlertDialog.Builder(customerActivity);
                    alertDialogBuilder.setMessage(""+strMsg).setCancelable(false)
                            .setPositiveButton(""+ customerActivity.getString(R.string.str_Ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                    // Pressing OK clears strCustId and calls initActivity, which
                                    // reloads the spinners and the customer list after an add,
                                    // update or delete.
                                    strCustId = "";
                                    initActivity();
                                }
                            });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();

                    // On API 23 and above the dialog buttons are tinted with colorAccent. This
                    // must happen after show(), because getButton needs the dialog to have been
                    // created.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int color = ContextCompat.getColor(customerActivity, R.color.colorAccent);
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure"+ t);
            }
        });
    }

    /**
     * Retrofit endpoint for customer add, modify and delete. The body is prebuilt JSON.
     */
    public interface SaveCustomerMstAPI {
        @POST("/StellarPOSAPI.svc/AMD_CustomerMst")
        Call<String> postData(@Body RequestBody params);
    }

    /**
     * Posts an active/inactive change to Update_CustomerStatus and shows the reply's Msg. Unlike
     * SaveCustomerMst, it leaves the form and the list untouched.
     */
    private void UpdateCustomerStatus(JSONObject jObjPostData) {
        //PROGRESS DIALOG
        L.pd("Please Wait", this);

        Retrofit retrofit = ConstantClass.getRetrofit(prefManager.getDomainUrl());
        UpdateCustomerStatusAPI picMethods = retrofit.create(UpdateCustomerStatusAPI.class);

        L.l("PostData getListForCustMst : "+ jObjPostData);
        Call<String> call = picMethods.postData(okhttp3.RequestBody.create(MediaType.parse("application/json"), jObjPostData.toString()));
        call.enqueue(new Callback<String>() {
            String output = "";
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse_getListForCustMst : "+ response.body());
                output = response.body() == null ? "" : response.body();

                JSONObject jObjCustomerMst = null;
                try {
                    jObjCustomerMst = new JSONObject(output);
                    Log.e("json : ", "jsaon obj : " + jObjCustomerMst);
                    JSONObject jCommessageOBJ = jObjCustomerMst.getJSONObject("commonEntitiesDTO");
                    Log.e("json : ", "json objcommonEntitiesDTO : " + jCommessageOBJ);
                    // Any JSON error in the reply is only printed, so the user sees no message in
                    // that case.
                    L.t(CustomerActivity.this,""+ ConstantClass.getStringResourceByName(CustomerActivity.this, jCommessageOBJ.getString("Msg")));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure"+ t);
            }
        });
    }

    /**
     * Retrofit endpoint used only for the active switch.
     */
    public interface UpdateCustomerStatusAPI {
        @POST("/StellarPOSAPI.svc/Update_CustomerStatus")
        Call<String> postData(@Body RequestBody params);
    }

    /**
     * Fills the category, type and salutation spinners, from local tables when offline or from
     * GetListForCustomerMst when online. getCustDetail later selects entries from these lists by
     * name (offline) or by id (online).
     */
    private void getListForCustMst() {

        // Offline, the category list is refilled from the table, and the type
        // and salutation lists with those the synced customers carry (getCustDetail selects them
        // by name).
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            // Offline categories come from the misc table. The two category lists are cleared in
            // place before being refilled.
            companyMstTableModelsList = tbl_misc_mst.getCustomerCategory();
            arlCategoryId.clear();
            arlCategoryName.clear();

            for (int i = 0; i < companyMstTableModelsList.size(); i++) {
                arlCategoryId.add(companyMstTableModelsList.get(i).getMisc_ID());
                arlCategoryName.add(companyMstTableModelsList.get(i).getMisc_Name());
            }
            // The type and salutation lists are never cleared on this path. The contains checks
            // keep repeated calls from initActivity from adding a name twice, and customers with a
            // null type or salutation add nothing.
            for (CustomerMstTableModel customer : tbl_customer_mst.getCustomerList()) {
                if (customer.getCustomer_Type() != null && !arlTypeName.contains(customer.getCustomer_Type())) {
                    arlTypeId.add(customer.getCustomer_Type_ID());
                    arlTypeName.add(customer.getCustomer_Type());
                }
                if (customer.getSalutation() != null && !arlGenName.contains(customer.getSalutation())) {
                    arlGenId.add(String.valueOf(customer.getSalutation_ID()));
                    arlGenName.add(customer.getSalutation());
                }
            }
            // New adapters are set on all three spinners so the lists refilled in place are shown.
            spnCategory.setAdapter(new SpinnerDataAdapter(this, arlCategoryId, arlCategoryName, "Status"));
            spnType.setAdapter(new SpinnerDataAdapter(this, arlTypeId, arlTypeName, "Status"));
            spnGen.setAdapter(new SpinnerDataAdapter(this, arlGenId, arlGenName, "Status"));
        }
        else {
            // Online, nothing loads without a network, and the spinners keep their current lists.
            if (L.isNetworkAvailable(this)) {
                JSONObject jObjPostData = new JSONObject();
                try {

                    jObjPostData.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
                    jObjPostData.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
                    jObjPostData.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
                    jObjPostData.put("CreatedBy_Front_ID", prefManager.getFront_ID());
                    // The list request carries the company, branch, outlet and front ids from
                    // preferences, a fixed "EN" language code and mode L.
                    jObjPostData.put("LanguageCode", "EN");

                    JSONObject jObjMode = new JSONObject();
                    jObjMode.put("Mode", "L");
                    jObjPostData.put("commonEntitiesDTO", jObjMode);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //PROGRESS DIALOG
                L.pd("Please Wait", this);

                Retrofit retrofit = ConstantClass.getRetrofit(prefManager.getDomainUrl());
                ListForCustMstAPI picMethods = retrofit.create(ListForCustMstAPI.class);

                L.l("PostData getListForCustMst : " + jObjPostData);
                // Queued asynchronously. The spinner lists are replaced only when the reply
                // arrives.
                Call<String> call = picMethods.postData(okhttp3.RequestBody.create(MediaType.parse("application/json"), jObjPostData.toString()));
                call.enqueue(new Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        L.dismiss_pd();
                        L.l("onResponse_getListForCustMst : " + response.body());
                        output = response.body() == null ? "" : response.body();

                        JSONObject jObjCustomerMst = null;
                        try {
                            jObjCustomerMst = new JSONObject(output);

                            //SALUTATION LIST
                            JSONArray jSaluationList = jObjCustomerMst.getJSONArray("SaluationList");
                            // Each of the three arrays replaces its spinner's lists with new
                            // instances only when it is non-empty. An empty array leaves that
                            // spinner's earlier lists and adapter in place.
                            if (jSaluationList.length() > 0) {
                                arlGenId = new ArrayList<String>();
                                arlGenName = new ArrayList<String>();
                                for (int i = 0; i < jSaluationList.length(); i++) {
                                    JSONObject jSaluationObj = jSaluationList.getJSONObject(i);
                                    // Salutations and types are read from Default_ID and
                                    // Default_Name. Categories, below, use Misc_ID and Misc_Name.
                                    arlGenId.add(jSaluationObj.getString("Default_ID"));
                                    arlGenName.add(jSaluationObj.getString("Default_Name"));
                                }
                                spnGen.setAdapter(new SpinnerDataAdapter(CustomerActivity.this, arlGenId, arlGenName, "Status"));
                            }

                            //CUSTOMERCATEGORYLIST
                            JSONArray jCustomerCategoryList = jObjCustomerMst.getJSONArray("CustomerCategoryList");
                            // getJSONArray throws if a key is missing. A missing array therefore
                            // also stops the parsing of the arrays after it, since all three share
                            // one try block.
                            if (jCustomerCategoryList.length() > 0) {
                                arlCategoryId = new ArrayList<String>();
                                arlCategoryName = new ArrayList<String>();
                                for (int i = 0; i < jCustomerCategoryList.length(); i++) {
                                    JSONObject jCustomerCategoryObj = jCustomerCategoryList.getJSONObject(i);
                                    arlCategoryId.add(jCustomerCategoryObj.getString("Misc_ID"));
                                    arlCategoryName.add(jCustomerCategoryObj.getString("Misc_Name"));
                                }
                                spnCategory.setAdapter(new SpinnerDataAdapter(CustomerActivity.this, arlCategoryId, arlCategoryName, "Status"));
                            }

                            //CUSTOMERTYPELIST
                            JSONArray jCustomerTypeList = jObjCustomerMst.getJSONArray("CustomerTypeList");
                            if (jCustomerTypeList.length() > 0) {

                                arlTypeId = new ArrayList<String>();
                                arlTypeName = new ArrayList<String>();
                                for (int i = 0; i < jCustomerTypeList.length(); i++) {
                                    JSONObject jCustomerTypeObj = jCustomerTypeList.getJSONObject(i);
                                    arlTypeId.add(jCustomerTypeObj.getString("Default_ID"));
                                    arlTypeName.add(jCustomerTypeObj.getString("Default_Name"));
                                }
                                spnType.setAdapter(new SpinnerDataAdapter(CustomerActivity.this, arlTypeId, arlTypeName, "Status"));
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
        }
        // Online, the dialog opened above is closed by the callback once the response arrives.
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            L.dismiss_pd();
        }
    }

    /**
     * Retrofit endpoint for the three spinner lists.
     */
    public interface ListForCustMstAPI {
        @POST("/StellarPOSAPI.svc/GetListForCustomerMst")
        Call<String> postData(@Body RequestBody params);
    }

    /**
     * Fills the form for one customer and switches the button to "Update", then loads that
     * customer's addresses. getAddress is passed the field strCustId, not the custId argument, so
     * callers set the field first. The row click and onResume both do.
     */
    private void getCustDetail(String custId) {
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            // Offline, the spinners are positioned by name. indexOf returns -1 when the stored
            // name is absent from the spinner list.
            CustomerMstTableModel customerMstTableModel = tbl_customer_mst.getCustomerByID(custId);

            spnCategory.setSelection(arlCategoryName.indexOf(customerMstTableModel.getCustomer_Category()));
            spnType.setSelection(arlTypeName.indexOf(customerMstTableModel.getCustomer_Type()));
            spnGen.setSelection(arlGenName.indexOf(customerMstTableModel.getSalutation()));

            // The returned id is not stored. strCustId already holds it.
            customerMstTableModel.getCustomer_ID();
            edtFName.setText(customerMstTableModel.getFirst_Name());
            edtMName.setText(customerMstTableModel.getMiddle_Name());
            edtLName.setText(customerMstTableModel.getLast_Name());
            edtMobileNo.setText(customerMstTableModel.getMobile_Number());
            edtAlternateNo.setText(customerMstTableModel.getAlternate_Number());
            edtEmilId.setText(customerMstTableModel.getEmail_ID());
            edtAccountCode.setText(customerMstTableModel.getAccount_Code());

            // Setting the switch here runs the listener attached in onCreate whenever the checked
            // state actually changes. Loading a customer can therefore reach the status-update
            // branch with the loaded value.
            if (customerMstTableModel.getIs_Active() == 1)
                switchCompat.setChecked(true);
            else
                switchCompat.setChecked(false);

            // "Update" is what makes the next save send mode M, or the "update" table call
            // offline.
            btnSaveCust.setText("Update");
        } else {
            if (L.isNetworkAvailable(this)) {
                JSONObject jObjPostData = new JSONObject();
                try {

                    // The detail request sends the id, a fixed "EN" language code and mode C.
                    jObjPostData.put("Customer_ID", custId);
                    jObjPostData.put("Language_Code", "EN");

                    JSONObject jObjMode = new JSONObject();
                    jObjMode.put("Mode", "C");
                    jObjPostData.put("commonEntitiesDTO", jObjMode);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //PROGRESS DIALOG
                L.pd("Please Wait", this);

                Retrofit retrofit = ConstantClass.getRetrofit(prefManager.getDomainUrl());
                getCustDetailAPI picMethods = retrofit.create(getCustDetailAPI.class);

                L.l("getCustList: " + jObjPostData);
                Call<String> call = picMethods.postData(okhttp3.RequestBody.create(MediaType.parse("application/json"), jObjPostData.toString()));
                call.enqueue(new Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        L.dismiss_pd();
                        L.l("onResponse getCustList: " + response.body());
                        output = response.body() == null ? "" : response.body();

                        JSONObject jObjCustomerMst = null;
                        try {
                            jObjCustomerMst = new JSONObject(output);

                            // Online, the spinners are positioned by id. This relies on
                            // getListForCustMst having filled the id lists before this reply
                            // arrives.
                            spnCategory.setSelection(arlCategoryId.indexOf(jObjCustomerMst.getString("Misc_Category_ID")));
                            spnType.setSelection(arlTypeId.indexOf(jObjCustomerMst.getString("Customer_Type")));
                            spnGen.setSelection(arlGenId.indexOf(jObjCustomerMst.getString("Saluation_ID")));

                            // The id from the reply overwrites strCustId.
                            strCustId=jObjCustomerMst.getString("Customer_ID");
                            edtFName.setText(jObjCustomerMst.getString("First_Name"));
                            edtMName.setText(jObjCustomerMst.getString("Middle_Name"));
                            edtLName.setText(jObjCustomerMst.getString("Last_Name"));
                            edtMobileNo.setText(jObjCustomerMst.getString("Mobile_Number"));
                            edtAlternateNo.setText(jObjCustomerMst.getString("Alternate_Number"));
                            edtEmilId.setText(jObjCustomerMst.getString("Email_ID"));
                            edtAccountCode.setText(jObjCustomerMst.getString("Account_Code"));

                            // Online, Is_Active is read as a JSON boolean. The offline path
                            // compares an int to 1.
                            if (jObjCustomerMst.getBoolean("Is_Active"))
                                switchCompat.setChecked(true);
                            else
                                switchCompat.setChecked(false);

                            btnSaveCust.setText("Update");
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
        }
        // Runs as soon as the detail request is queued, without waiting for its reply. The address
        // load is independent of the detail callback.
        getAddress(strCustId);
    }
    /**
     * Retrofit endpoint for one customer's details.
     */
    public interface getCustDetailAPI {
        @POST("/StellarPOSAPI.svc/Get_CustomerDetails")
        Call<String> postData(@Body RequestBody params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onOkButtonClick(String custId) {
        // Called by the address dialog after a save. An empty id skips the reload.
        if (!custId.equals("")) {
            getAddress(custId);
        }
    }

    /**
     * Replaces the address list and its adapter with the given customer's addresses, from the
     * detail table when offline or from GetUserAddressList when online.
     */
    public void getAddress(String custIdpass) {
        // A new list is assigned each time, and a new adapter is built around it, so the earlier
        // adapter is never notified.
        customerAddrDtlTableModelArrayList = new ArrayList<>();

        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            // The offline list comes straight from the address table for this customer.
            customerAddrDtlTableModelArrayList = tbl_customer_address_dtl.getCustomerAddressList(custIdpass);

            //Initialize the adapter
            adapterCustomerAddressList = new AdapterCustomerAddressList(getApplicationContext(), R.layout.item_customer_address_list, customerAddrDtlTableModelArrayList);

            //Set the adapter
            recycler_view_address_list.setAdapter(adapterCustomerAddressList);
        } else {
            // Online, nothing happens without a network, and the earlier address rows stay on
            // screen.
            if (L.isNetworkAvailable(this)) {
                JSONObject jObjPostData = new JSONObject();
                try {

                    jObjPostData.put("Customer_ID", custIdpass);

                    JSONObject jObjMode = new JSONObject();
                    // The stored language code is sent, with "EN" when the preference returns
                    // null.
                    jObjPostData.put("Language_Code", prefManager.getLanguageCode()==null?"EN":prefManager.getLanguageCode());

                    jObjMode.put("Mode", "S");
                    jObjPostData.put("commonEntitiesDTO", jObjMode);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This path uses its own ProgressDialog, held in a final local so the callback can
                // dismiss it. Dismissing is called in both the response and failure branches.
                final ProgressDialog progressDoalog = new ProgressDialog(this);
                progressDoalog.setMax(100);
                progressDoalog.setTitle("Please Wait..");
                progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDoalog.show();

                Retrofit retrofit = ConstantClass.getRetrofit(prefManager.getDomainUrl());
                getAddressAPI picMethods = retrofit.create(getAddressAPI.class);

                L.l("getAddress: " + jObjPostData);
                Call<String> call = picMethods.postData(okhttp3.RequestBody.create(MediaType.parse("application/json"), jObjPostData.toString()));
                call.enqueue(new Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progressDoalog.dismiss();
                        L.l("onResponse getAddress: " + response.body());
                        output = response.body() == null ? "" : response.body();

                        JSONArray jObjCustAddrMst = null;
                        try {
                            // The reply is expected to be a bare JSON array. An object or an empty
                            // body throws, leaving the previous adapter in place.
                            jObjCustAddrMst = new JSONArray(output);

                            // A fresh list per reply, so an empty array ends with an empty adapter
                            // and clears the earlier rows.
                            customerAddrDtlTableModelArrayList = new ArrayList<>();

                            if (jObjCustAddrMst.length() > 0) {
                                for (int i = 0; i < jObjCustAddrMst.length(); i++) {
                                    JSONObject jObjAddr = jObjCustAddrMst.getJSONObject(i);

                                    CustomerAddrDtlTableModel customerAddrDtlTableModel = new CustomerAddrDtlTableModel();
                                    //Customer_Address_Dtl_ID,Customer_ID
                                    customerAddrDtlTableModel.setCustomer_Address_Dtl_ID(jObjAddr.getString("Customer_Address_Dtl_ID"));
                                    customerAddrDtlTableModel.setCustomer_ID(jObjAddr.getString("Customer_ID"));
                                    customerAddrDtlTableModel.setAddress_Type(jObjAddr.getString("Address_Type"));
                                    // Country, state and city ids are read as ints and the rest as
                                    // strings. A missing key throws and discards the whole reply.
                                    customerAddrDtlTableModel.setCountry_ID(jObjAddr.getInt("Country_ID"));
                                    customerAddrDtlTableModel.setCountry_Name(jObjAddr.getString("Country_Name"));
                                    customerAddrDtlTableModel.setState_ID(jObjAddr.getInt("State_ID"));
                                    customerAddrDtlTableModel.setState_Name(jObjAddr.getString("State_Name"));
                                    customerAddrDtlTableModel.setCity_ID(jObjAddr.getInt("City_ID"));
                                    customerAddrDtlTableModel.setCity_Name(jObjAddr.getString("City_Name"));
                                    customerAddrDtlTableModel.setPostal_Code(jObjAddr.getString("Postal_Code"));
                                    customerAddrDtlTableModel.setLandmark(jObjAddr.getString("Landmark"));
                                    customerAddrDtlTableModel.setLocation(jObjAddr.getString("Location"));
                                    customerAddrDtlTableModel.setLatitude_Value(jObjAddr.getString("Latitude_Value"));
                                    customerAddrDtlTableModel.setLongitude_Value(jObjAddr.getString("Longitude_Value"));
                                    customerAddrDtlTableModel.setAddress1(jObjAddr.getString("Address1"));
                                    customerAddrDtlTableModel.setAddress2(jObjAddr.getString("Address2"));
                                    // The server's Is_DefaultAddress maps to Is_Default, which the
                                    // row uses to show or hide the default marker.
                                    customerAddrDtlTableModel.setIs_Default(jObjAddr.getInt("Is_DefaultAddress"));

                                    customerAddrDtlTableModelArrayList.add(customerAddrDtlTableModel);
                                }
                            } else {
                                Log.e("Customer Search", "onPostExecute: data not found");
                            }
                            L.l("addr List : " + customerAddrDtlTableModelArrayList.size());
                            //Initialize the adapter
                            adapterCustomerAddressList = new AdapterCustomerAddressList(getApplicationContext(), R.layout.item_customer_address_list, customerAddrDtlTableModelArrayList);

                            //Set the adapter
                            recycler_view_address_list.setAdapter(adapterCustomerAddressList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressDoalog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressDoalog.dismiss();
                        L.l("onFailure" + t);
                    }
                });
            }
        }
    }
    /**
     * Retrofit endpoint for a customer's address list.
     */
    public interface getAddressAPI {
        @POST("/StellarPOSAPI.svc/GetUserAddressList")
        Call<String> postData(@Body RequestBody params);
    }

    /**
     * Refills customerMstTableList in place, from the customer table offline or from
     * Get_CustomerList online. It then notifies the adapter.
     */
    public void getCustList() {
        // Clearing rather than replacing keeps the one instance that AdapterCustomerList and
        // CustomFilterReport both reference, so a later search filters the new rows.
        customerMstTableList.clear();
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            // keep the list instance shared with the adapter and the filter
            ArrayList<CustomerMstTableModel> offlineCustomerList = tbl_customer_mst.getCustomerList();
            // A null result from the table leaves the list empty instead of failing in addAll.
            if (offlineCustomerList != null) {
                customerMstTableList.addAll(offlineCustomerList);
            }
        }else {
            if (L.isNetworkAvailable(this)) {
                JSONObject jObjPostData = new JSONObject();
                try {

                    // An empty Customer_Name with the front id and mode S asks for the customer
                    // list.
                    jObjPostData.put("Customer_Name", "");
                    jObjPostData.put("CreatedBy_Front_ID", prefManager.getFront_ID());
                    jObjPostData.put("Language_Code", "EN");

                    JSONObject jObjMode = new JSONObject();
                    jObjMode.put("Mode", "S");
                    jObjPostData.put("commonEntitiesDTO", jObjMode);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The online list load has its own spinner-style ProgressDialog, closed in both
                // callbacks.
                final ProgressDialog progressDoalog = new ProgressDialog(this);
                progressDoalog.setMax(100);
                progressDoalog.setTitle("Please Wait..");
                progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDoalog.show();

                Retrofit retrofit = ConstantClass.getRetrofit(prefManager.getDomainUrl());
                CustListAPI picMethods = retrofit.create(CustListAPI.class);

                L.l("getCustList: " + jObjPostData);
                Call<String> call = picMethods.postData(okhttp3.RequestBody.create(MediaType.parse("application/json"), jObjPostData.toString()));
                call.enqueue(new Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progressDoalog.dismiss();
                        L.l("onResponse getCustList: " + response.body());
                        output = response.body() == null ? "" : response.body();

                        JSONArray jObjCustomerMst = null;
                        try {
                            // A non-array reply throws JSONException and leaves the list as
                            // cleared above.
                            jObjCustomerMst = new JSONArray(output);

                            if (jObjCustomerMst.length() > 0) {

                                for (int i = 0; i < jObjCustomerMst.length(); i++) {
                                    JSONObject jObjCust = jObjCustomerMst.getJSONObject(i);
                                    CustomerMstTableModel  customerMstTableModel = new CustomerMstTableModel();
                                    // Online rows carry only the id and name. Mobile_Number stays
                                    // null, so the search matches names only, and the row shows no
                                    // number.
                                    customerMstTableModel.setCustomer_ID(jObjCust.getString("Customer_ID"));
                                    customerMstTableModel.setCustomer_Name(jObjCust.getString("Customer_Name"));
                                    customerMstTableList.add(customerMstTableModel);
                                }
                                // The new rows are shown by notifying the same adapter. This works
                                // because the items were added to the shared list instance.
                                if (customerMstTableList.size() > 0) {
                                    adapterCustomerList.notifyDataSetChanged();
                                    recycler_view_customer_list.invalidate();
                                }
                            } else {
                                Log.e("Customer Search", "onPostExecute: data not found");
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
                    }
                });
            }
        }
        // Runs right away, before any online reply. Online, it shows the cleared list until the
        // callback above notifies again.
        adapterCustomerList.notifyDataSetChanged();
        recycler_view_customer_list.invalidate();
    }

    /**
     * Retrofit endpoint for the customer list.
     */
    public interface CustListAPI {
        @POST("/StellarPOSAPI.svc/Get_CustomerList")
        Call<String> postData(@Body RequestBody params);
    }

    /*---------------------------CUSTOMER ADDRESS LIST---------------------------------*/
    public class AdapterCustomerAddressList extends RecyclerView.Adapter<AdapterCustomerAddressList.ViewHolder> {
        /**
         * The list is held by reference. getAddress replaces the whole adapter rather than
         * changing this list.
         */
        private List<CustomerAddrDtlTableModel> customerAddrDtlTableModelList;
        Context context;
        private int layoutResourceId;

        public AdapterCustomerAddressList(Context context, int layoutResourceId, ArrayList<CustomerAddrDtlTableModel> customerAddrDtlTableModelList) {
            super();
            this.customerAddrDtlTableModelList = customerAddrDtlTableModelList;
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            // The size log needs a non-null list. Both callers build it with new ArrayList or from
            // the address table.
            L.l("addr List addp : " + customerAddrDtlTableModelList.size());
        }

        // Usually involves inflating a layout from XML and returning the holder
        @Override
        public AdapterCustomerAddressList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated from the layout id passed in, item_customer_address_list in both
            // callers.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);

            // Return a new holder instance
            return new ViewHolder(view);
        }

        // Involves populating data into the item through holder
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // The model is captured as final so the edit and delete listeners act on this row's
            // address, even after the holder is reused.
            final CustomerAddrDtlTableModel customerAddrDtlTableModel = customerAddrDtlTableModelList.get(position);
            holder.tv_cust_address1.setText(customerAddrDtlTableModel.getAddress1()+" "+customerAddrDtlTableModel.getAddress2());
            holder.tv_cust_address2.setText(customerAddrDtlTableModel.getCity_Name());
            holder.tv_cust_address3.setText(customerAddrDtlTableModel.getState_Name());
            // Location and postal code are joined with no separator. For example, "Park" and
            // "411001" display as "Park411001".
            holder.tv_cust_address4.setText(customerAddrDtlTableModel.getLocation()+customerAddrDtlTableModel.getPostal_Code());
            holder.et_address_type.setText(customerAddrDtlTableModel.getAddress_Type());

            // Only Is_Default equal to 1 shows the marker. Any other value hides it, and the hide
            // case is set explicitly because holders are reused.
            if(customerAddrDtlTableModel.getIs_Default()==1)
                holder.ivdefault.setVisibility(View.VISIBLE);
            else
                holder.ivdefault.setVisibility(View.GONE);
            holder.ibtnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag check mirrors the add-address link, so only one address dialog is
                    // open at a time.
                    loadingAddAddressDialogFragment = (LoadingAddAddressDialogFragment) getSupportFragmentManager().findFragmentByTag("LoadingAddAddressFragment");
                    if (loadingAddAddressDialogFragment == null) {
                        // create fragment if it's not visible
                        loadingAddAddressDialogFragment = new LoadingAddAddressDialogFragment();

                        Bundle bundle = new Bundle();
                        bundle.putString("custID", strCustId);
                        bundle.putString("fromView", "edit");
                        // Passes the row's model as the address with the "edit" mode. The add path
                        // passes an empty string.
                        bundle.putSerializable("address", customerAddrDtlTableModel);
                        loadingAddAddressDialogFragment.setArguments(bundle);
                        loadingAddAddressDialogFragment.setCancelable(false);
                        getSupportFragmentManager().beginTransaction().add(loadingAddAddressDialogFragment, "LoadingAddAddressFragment").commitAllowingStateLoss();
                    }
                }
            });

            holder.ibtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the selected customer id and this row's detail id. DeleteAddrs
                    // reloads the list afterwards.
                    DeleteAddrs(strCustId,customerAddrDtlTableModel.getCustomer_Address_Dtl_ID());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the list handed to this adapter at construction.
            return customerAddrDtlTableModelList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Caches the four text views, the type field, the default marker and the edit and delete
         * buttons of one address row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_cust_address1, tv_cust_address2,tv_cust_address3,tv_cust_address4;
            private EditText et_address_type;
            ImageView ivdefault;
            ImageButton ibtnEdit,ibtnDelete;

            public ViewHolder(View itemView) {
                super(itemView);

                tv_cust_address1 = (TextView) itemView.findViewById(R.id.tv_cust_address1);
                tv_cust_address2 = (TextView) itemView.findViewById(R.id.tv_cust_address2);
                tv_cust_address3 = (TextView) itemView.findViewById(R.id.tv_cust_address3);
                tv_cust_address4 = (TextView) itemView.findViewById(R.id.tv_cust_address4);
                et_address_type = (EditText) itemView.findViewById(R.id.et_address_type);
                ivdefault = (ImageView) itemView.findViewById(R.id.ivdefault);
                ibtnEdit = (ImageButton) itemView.findViewById(R.id.imb_cust_addr_edit);
                ibtnDelete = (ImageButton) itemView.findViewById(R.id.imb_cust_addr_delete);
            }
        }
    }

    /**
     * Deletes one address, from the detail table when offline or through the address endpoint when
     * online. Both paths then reload the address list.
     */
    private void DeleteAddrs(String strCustID, String strCustomer_Address_Dtl_ID) {

        if(posMasterTableModel.getIs_Invoice_Offline()==1){
            // A result of 1 from the table confirms the delete. The list reloads either way.
            int AddFlg = tbl_customer_address_dtl.DeleteAddress(strCustID, strCustomer_Address_Dtl_ID);
            if(AddFlg==1)
                L.t(this,"Address deleted");

            getAddress(strCustID);
        }else {
            // Online, nothing happens without a network.
            if (L.isNetworkAvailable(this)) {
                JSONObject jObjPostData = new JSONObject();
                try {

                    JSONObject jObjMode = new JSONObject();
                    // The request names both the customer and the address detail row, with mode D.
                    jObjPostData.put("Customer_ID", strCustID);
                    jObjPostData.put("Customer_Address_Dtl_ID", strCustomer_Address_Dtl_ID);

                    jObjMode.put("Mode", "D");
                    jObjPostData.put("commonEntitiesDTO", jObjMode);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final ProgressDialog progressDoalog = new ProgressDialog(this);
                progressDoalog.setMax(100);
                progressDoalog.setTitle("Please Wait..");
                progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDoalog.show();

                Retrofit retrofit = ConstantClass.getRetrofit(prefManager.getDomainUrl());
                DeleteAddrsAPI picMethods = retrofit.create(DeleteAddrsAPI.class);

                L.l("getCustList: " + jObjPostData);
                // Uses the SaveUserAddress endpoint. The mode D in commonEntitiesDTO marks the
                // request as a delete.
                Call<String> call = picMethods.postData(okhttp3.RequestBody.create(MediaType.parse("application/json"), jObjPostData.toString()));
                call.enqueue(new Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progressDoalog.dismiss();
                        L.l("onResponse getCustList: " + response.body());
                        output = response.body() == null ? "" : response.body();

                        JSONObject jObjCustomerMst = null;
                        try {
                            // The reply is an object whose commonEntitiesDTO carries Status and
                            // Msg.
                            jObjCustomerMst = new JSONObject(output);
                            Log.e("json : ", "jsaon obj : " + jObjCustomerMst);
                            JSONObject jCommessageOBJ = jObjCustomerMst.getJSONObject("commonEntitiesDTO");
                            Log.e("json : ", "json objcommonEntitiesDTO : " + jCommessageOBJ);

                            // Status arrives as a string and is parsed to an int. Both branches
                            // show the reply's Msg.
                            int Mode = Integer.parseInt(jCommessageOBJ.getString("Status"));
                            if (Mode == 1) {
                                L.t(CustomerActivity.this, "" + ConstantClass.getStringResourceByName(CustomerActivity.this, jCommessageOBJ.getString("Msg")));
                            } else {
                                L.t(CustomerActivity.this, "" + ConstantClass.getStringResourceByName(CustomerActivity.this, jCommessageOBJ.getString("Msg")));
                            }

                            // Reloads the addresses after any parsed reply, so the list matches
                            // the server whatever the status.
                            getAddress(strCustID);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressDoalog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressDoalog.dismiss();
                        L.l("onFailure" + t);
                    }
                });
            }
        }
    }

    /**
     * Retrofit endpoint for the address delete. The path string must match the server route
     * character for character.
     */
    public interface DeleteAddrsAPI {
        @POST("/StellarPOSAPI.svc/SaveUserAddress ")
        Call<String> postData(@Body RequestBody params);
    }

    /*--------------------------- CUSTOMER LIST---------------------------------*/
    public class AdapterCustomerList extends RecyclerView.Adapter<AdapterCustomerList.ViewHolder> implements Filterable {

        /**
         * The full list, shared with the activity and the filter, and filled by getCustList.
         */
        ArrayList<CustomerMstTableModel> customerMstTableList;
        /**
         * The list actually shown. It starts as the same instance as the full list and is swapped
         * by publishResults for the search result.
         */
        ArrayList<CustomerMstTableModel> contactListFiltered;
        Context context;
        private int layoutResourceId;

        private String[] itemNameList;
        private byte[][] itemimgList;
        /**
         * The Customer_ID of the highlighted row. "-1" means no row is highlighted yet.
         */
        String row_index="-1";

        public AdapterCustomerList(Context context, int layoutResourceId, ArrayList<CustomerMstTableModel> customerMstTableList) {
            super();
            this.customerMstTableList = customerMstTableList;
            // Both references point at one list until the first search. After that,
            // contactListFiltered may be a separate list built by the filter.
            this.contactListFiltered = customerMstTableList;
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        // Usually involves inflating a layout from XML and returning the holder
        @Override
        public AdapterCustomerList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the layout
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);

            // Return a new holder instance
            return new ViewHolder(view);
        }

        // Involves populating data into the item through holder
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Rows bind from the filtered list, so positions refer to search results, not to the
            // full list.
            final CustomerMstTableModel customerMstTableModel = contactListFiltered.get(position);

            // Offline rows add the mobile number after a " | " separator, for example "Mr Ann Lee
            // | 5550100". Online rows have no number to show.
            if(posMasterTableModel.getIs_Invoice_Offline()==1){
                holder.tv_customer_name.setText(customerMstTableModel.getCustomer_Name() +" | " +customerMstTableModel.getMobile_Number());
            }else {
                holder.tv_customer_name.setText(customerMstTableModel.getCustomer_Name());
            }

            holder.lnyCust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The field is set before getCustDetail because getCustDetail loads addresses
                    // by strCustId.
                    strCustId=customerMstTableModel.getCustomer_ID();
                    getCustDetail(strCustId);

                    // Storing the id and rebinding every row moves the highlight. The clicked row
                    // turns black and all others turn gray.
                    row_index=customerMstTableModel.getCustomer_ID();
                    notifyDataSetChanged();
                }
            });

            // TextUtils.equals tolerates a null id, which a plain equals call would not.
            if(TextUtils.equals(row_index, customerMstTableModel.getCustomer_ID())) {
                holder.tv_customer_name.setTextColor(Color.BLACK);
            } else {
                holder.tv_customer_name.setTextColor(Color.GRAY);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so the RecyclerView shows only the matches.
            return contactListFiltered.size();
        }

        @Override
        public Filter getFilter() {
            L.l("______________________filterListSizeTop:"+contactListFiltered.size());
            L.l("______________________filterListSizeTop:"+customerMstTableList.size());
            // The filter is created once and kept in the activity field. It keeps the
            // customerMstTableList reference it was created with.
            if (filter == null) {
                //If our filter is null we pass a reference to the originial constructed list into the filter
                filter = new CustomFilterReport(this, customerMstTableList);
            }
            return filter;
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        /**
         * Holds the name text and the clickable row container of one customer row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_customer_name;
            LinearLayout lnyCust;

            public ViewHolder(final View itemView) {
                super(itemView);
                tv_customer_name = (TextView) itemView.findViewById(R.id.tv_customer_name);
                lnyCust = (LinearLayout) itemView.findViewById(R.id.lnyCust);
            }
        }
    }
    /**
     * Filters the customer list by name or mobile number and hands the result to the adapter's
     * shown list.
     */
    public class CustomFilterReport extends Filter {

        private AdapterCustomerList adpter;
        /**
         * The full list to search. After the constructor this is the adapter's full customer list,
         * not this empty initial one.
         */
        public List<CustomerMstTableModel> filterList = new ArrayList<>();

        /**
         * Receives the adapter and its full list. The size log requires the list to be non-null.
         */
        public CustomFilterReport(AdapterCustomerList adapterCustomerList, List<CustomerMstTableModel> filterList2) {
            this.adpter = adapterCustomerList;
            this.filterList = filterList2;
            L.l("_________filterListSize" + filterList2.size());
        }

        //FILTERING OCCURS
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this off the main thread. It only reads filterList and builds a new
            // result list.
            FilterResults results = new FilterResults();
            L.l("_________constraint@@" + constraint);
            //CHECK CONSTRAINT VALIDITY
            if (constraint != null && constraint.length() > 0) {
                //CHANGE TO UPPER
                constraint = constraint.toString().toUpperCase();
                //STORE OUR FILTERED CUSTOMERS
                List<CustomerMstTableModel> filteredUsers = new ArrayList<>();

                // Rows with a null Customer_Name are skipped entirely, even when their mobile
                // number would match.
                for (int i = 0; i < filterList.size(); i++) {
                    //CHECK
                    if (filterList.get(i).getCustomer_Name() != null) {
                        // Both sides are lowercased, so the earlier uppercasing does not matter
                        // and the match ignores case. For example, "ann" matches "Mr Ann Lee".
                        if (filterList.get(i).getCustomer_Name().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            //ADD CUSTOMER TO FILTERED CUSTOMERS
                            filteredUsers.add(filterList.get(i));
                        } else if (filterList.get(i).getMobile_Number() != null) {
                            // The mobile number is checked only when the name does not match, so a
                            // row is added at most once. For example, "555" finds a customer whose
                            // name lacks it but whose number is "5550100".
                            if (filterList.get(i).getMobile_Number().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                //ADD CUSTOMER TO FILTERED CUSTOMERS
                                filteredUsers.add(filterList.get(i));
                            }
                        }
                    }
                }
                // The count is set along with the values.
                results.count = filteredUsers.size();
                results.values = filteredUsers;
            } else {
                // An empty or null constraint returns the full list instance itself, so the shown
                // list and the full list become one object again.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. The cast holds because both possible results are
            // ArrayLists.
            adpter.contactListFiltered = (ArrayList<CustomerMstTableModel>) results.values;
            adpter.notifyDataSetChanged();
        }
    }
    /**
     * Returning false reports that no search was launched from this activity.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }
}
