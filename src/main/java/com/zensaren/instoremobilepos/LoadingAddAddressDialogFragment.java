/*
 * Collects one customer address in a dialog, for adding a new address or editing an existing one,
 * and saves it to a local table or to a web service. The POS master record's Is_Invoice_Offline
 * flag picks the path: when it is 1, countries, states, cities and the save all use local tables;
 * otherwise each step is a JSON POST through Retrofit. The country, state and city spinners form a
 * cascade: picking a country loads its states, and picking a state loads its cities. In edit mode
 * the saved names are kept so each level can be reselected once its list arrives. On save, the
 * host activity is handed the customer ID if it implements OnSaveButtonClickListener, and the
 * dialog closes; the place picker fills the location and landmark fields.
 */
package com.zensaren.instoremobilepos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.zensaren.instoremobilepos.database.TBL_CITY_MST;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_ADDRESS_DTL;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.extra.SpinnerCityAdapter;
import com.zensaren.instoremobilepos.model.CityMstTableModel;
import com.zensaren.instoremobilepos.model.CustomerAddrDtlTableModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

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

import static android.content.ContentValues.TAG;

/**
 * The instance fields are the form's shared model: the spinner, radio, checkbox and text listeners
 * write them, and the save click reads them all at once.
 */
public class LoadingAddAddressDialogFragment extends DialogFragment implements View.OnClickListener {

    ImageView img_close_dialog;
    /**
     * Screen width and height in pixels, captured in onResume and used only there to size the
     * dialog window.
     */
    int maxX;
    int maxY;
    /**
     * Assigned in onStart, so every dismiss call in this class depends on onStart having run
     * first.
     */
    Dialog dialog;

    EditText edtOther, edtPostalCode, edtAddrsLine1, edtAddrsLine2;
    PrefManager prefManager;
    AppCompatSpinner spnContry, spnState, spnCity;
    CheckBox chkDefault;
    Button btnSaveAddr;
    RadioButton rbtnHome, rbtnOffice;
    POSMasterTableModel posMasterTableModel;
    /**
     * Assigned only inside getCountryList, which onCreateView calls before anything reads it.
     */
    ArrayList<CityMstTableModel> countryMstList;
    /**
     * Created here so the state listener's id-0 branch and the empty-reply branches always have a
     * list to show, even before any lookup has run.
     */
    ArrayList<CityMstTableModel> stateMstList = new ArrayList<>();
    ArrayList<CityMstTableModel> cityMstList = new ArrayList<>();

    /**
     * The address type starts as "" so the save check rejects the form until a radio button or the
     * Other text sets it; the other strings start null, which the country, state and city checks
     * also treat as unselected.
     */
    String strselectedAddressType = "", strFromView, strAddrsLine1, strAddrsLine2,
            strPostalCode, strLandmark, strLocation, strCountry
            , strState, strCity, strLat, strLong, strCustId, strCustAddrId;
    TextView txtLocation, txtLandmark;
    /**
     * Ids of the current spinner rows. An id of 0 stops the cascade at that level: no state lookup
     * for country 0, and no city lookup for state 0.
     */
    int idCountry, idState, idCity;
    /**
     * 1 while the default checkbox is checked, otherwise 0. An offline save stores it; an online
     * save uses it to decide whether a SetDefaultAddress request follows.
     */
    int isDfault = 0;

    TBL_CITY_MST tbl_city_mst;
    TBL_CUSTOMER_ADDRESS_DTL tbl_customer_address_dtl;
    TBL_POS_MST tbl_pos_mst;

    public static final String FRAGMENT_TAG = "LoadingAddAddressFragment";
    /**
     * The two request codes tell onActivityResult which field the returned place belongs to: 1
     * fills the location and address line, 2 fills only the landmark.
     */
    private static final int REQUEST_CODE_AUTOCOMPLETE = 1;
    private static final int REQUEST_CODE_AUTOCOMPLETE_LANDMARK = 2;

    /**
     * Implemented by the host activity, which receives the customer ID once a save has finished,
     * offline or online.
     */
    public interface OnSaveButtonClickListener {
        void onOkButtonClick(String strCustomerId);
    }

    /**
     * Stays null unless the attaching context implements the interface; each save path checks for
     * null before calling it.
     */
    private OnSaveButtonClickListener onSaveButtonClickListener;

    public LoadingAddAddressDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Only a host that implements OnSaveButtonClickListener is registered; any other host still
     * works, but gets no callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSaveButtonClickListener) {
            onSaveButtonClickListener = (OnSaveButtonClickListener) context;
        }
    }

    /**
     * Wires the whole form. It reads the arguments, opens the tables, starts the country load,
     * fills the fields in edit mode and only then attaches the listeners, so the values set
     * programmatically here do not trigger those listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.dialog_fragment_add_address, container, false);
        if (view != null) {
            // getArguments() must be non-null and hold "fromView", because strFromView.equals is
            // called here and again in every list loader's reply.
            strCustId = getArguments().getString("custID");
            strFromView = getArguments().getString("fromView");
            img_close_dialog = (ImageView) view.findViewById(R.id.img_close_dialog);
            img_close_dialog.setOnClickListener(this);
            edtOther = (EditText) view.findViewById(R.id.edtOther);
            edtPostalCode = (EditText) view.findViewById(R.id.edtPostalCode);
            edtAddrsLine1 = (EditText) view.findViewById(R.id.edtAddrsLine1);
            edtAddrsLine2 = (EditText) view.findViewById(R.id.edtAddrsLine2);

            txtLocation = (TextView) view.findViewById(R.id.txtLocation);
            txtLandmark = (TextView) view.findViewById(R.id.txtLandmark);

            // Supplies the domain URL that every Retrofit service in this class is built from.
            prefManager = new PrefManager(getActivity());

            spnContry = (AppCompatSpinner) view.findViewById(R.id.spCountry);
            spnState = (AppCompatSpinner) view.findViewById(R.id.spState);
            spnCity = (AppCompatSpinner) view.findViewById(R.id.spCity);
            chkDefault = (CheckBox) view.findViewById(R.id.chkDefault);
            btnSaveAddr = (Button) view.findViewById(R.id.btnSaveAddr);
            rbtnHome = (RadioButton) view.findViewById(R.id.rbtnHome);
            rbtnOffice = (RadioButton) view.findViewById(R.id.rbtnOffice);


            // The address and city tables are opened once here and kept for the dialog's lifetime;
            // the save handler and the list loaders reuse these instances.
            tbl_customer_address_dtl = new TBL_CUSTOMER_ADDRESS_DTL(getActivity());
            tbl_customer_address_dtl.open();

            tbl_city_mst = new TBL_CITY_MST(getActivity());
            tbl_city_mst.open();

            tbl_pos_mst = new TBL_POS_MST(getActivity());
            // A SQLException from open is only printed; getPOSTBL still runs right after it.
            try {
                tbl_pos_mst.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Its Is_Invoice_Offline value is read again at every save and every list load, so
            // this single record decides the path for the whole dialog.
            posMasterTableModel = tbl_pos_mst.getPOSTBL();

            // Must run after posMasterTableModel is loaded and before the edit branch, which looks
            // up the country in countryMstList. In online mode that list is still empty here
            // because the reply arrives later, so the preselection below finds no match and the
            // reply's callback makes it.
            getCountryList();


            // Any fromView value other than "edit" is treated as a new address and gets the "Save"
            // label.
            if (strFromView.equals("edit")) {
                // The address being edited arrives as a Serializable CustomerAddrDtlTableModel
                // under the "address" key.
                CustomerAddrDtlTableModel customerAddrDtlTableModel = (CustomerAddrDtlTableModel) getArguments().getSerializable("address");
                Log.e("fdf", "fdsf : " + customerAddrDtlTableModel.getAddress_Type() + " " + customerAddrDtlTableModel.getCountry_Name() + " " +
                        customerAddrDtlTableModel.getState_Name() + "  " + customerAddrDtlTableModel.getCity_Name());
                // The type is copied before the radio buttons are set. Their listeners are
                // attached only further down, so the setChecked and setText calls here do not
                // overwrite it or clear edtOther.
                strselectedAddressType = customerAddrDtlTableModel.getAddress_Type();
                // Keeps the row id for the update: offline it goes into the model, online it
                // becomes Customer_Address_Dtl_ID with Mode "M".
                strCustAddrId = customerAddrDtlTableModel.getCustomer_Address_Dtl_ID();
                edtPostalCode.setText(customerAddrDtlTableModel.getPostal_Code());
                edtAddrsLine1.setText(customerAddrDtlTableModel.getAddress1());
                edtAddrsLine2.setText(customerAddrDtlTableModel.getAddress2());
                txtLocation.setText(customerAddrDtlTableModel.getLocation());
                txtLandmark.setText(customerAddrDtlTableModel.getLandmark());

                // Only the exact strings "Home" and "Office" check a radio button. Any other
                // value, for example "Warehouse", is put into edtOther and both radios stay
                // unchecked.
                if (customerAddrDtlTableModel.getAddress_Type().equals("Home")) {
                    rbtnHome.setChecked(true);
                } else if (customerAddrDtlTableModel.getAddress_Type().equals("Office")) {
                    rbtnOffice.setChecked(true);
                } else {
                    edtOther.setText(customerAddrDtlTableModel.getAddress_Type());
                }

                // These names are kept so the list loaders can reselect them by name after each
                // level's list is loaded.
                strCountry = customerAddrDtlTableModel.getCountry_Name();
                strState = customerAddrDtlTableModel.getState_Name();
                strCity = customerAddrDtlTableModel.getCity_Name();

                // Offline, the list is already filled and a matching country is selected now; the
                // country listener set below then loads that country's states.
                setSpinnerSelectedValue(spnContry, countryMstList, strCountry, "country");

                // The stored flag is copied into isDfault because the checkbox listener, attached
                // later, does not fire for this setChecked call.
                isDfault = customerAddrDtlTableModel.getIs_Default();
                if (customerAddrDtlTableModel.getIs_Default() == 1) {
                    chkDefault.setChecked(true);
                } else {
                    chkDefault.setChecked(false);
                }

                // The button label is also the mode switch: the save handler lowercases it and
                // compares it with "save". "Update" becomes "update", which takes the update path
                // offline and Mode "M" online.
                btnSaveAddr.setText("Update");
            } else {
                btnSaveAddr.setText("Save");
            }
        }

        edtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text sets the type and unchecks both radios. Typing "Shop" and
                // then erasing it leaves the type as "S", because the final, empty change is
                // ignored.
                if (s.toString().length() > 0) {
                    strselectedAddressType = edtOther.getText().toString();
                    rbtnHome.setChecked(false);
                    rbtnOffice.setChecked(false);
                }
            }
        });

        rbtnHome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checked event acts. Clearing edtOther here fires the text watcher with
                // empty text, which does nothing, so the radio's label stays as the type.
                if (b) {
                    strselectedAddressType = rbtnHome.getText().toString();
                    edtOther.clearFocus();
                    edtOther.setText("");
                    edtOther.setHint(getResources().getString(R.string.other));
                }
            }
        });

        rbtnOffice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    strselectedAddressType = rbtnOffice.getText().toString();
                    edtOther.clearFocus();
                    edtOther.setText("");
                    edtOther.setHint(getResources().getString(R.string.other));
                }
            }
        });

        chkDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This keeps isDfault in step with the box, so the save handler never has to read
                // the checkbox itself.
                if (b) {
                    isDfault = 1;
                } else {
                    isDfault = 0;
                }
            }
        });

        // Tapping the location text opens the place picker with request code 1; the result is
        // handled in onActivityResult.
        txtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAutocompleteActivity();
            }
        });

        // Tapping the landmark text opens the same picker with request code 2, so its result fills
        // only the landmark.
        txtLandmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAutocompleteActivityLandmark();
            }
        });

        spnContry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The country's id and name are taken from the adapter's row, so the name that is
                // saved is always the one shown in the spinner.
                CityMstTableModel row = (CityMstTableModel) parent.getItemAtPosition(i);
                idCountry = row.getCountry_ID();
                strCountry = row.getCountry_Name();
                // A row with id 0 loads nothing, and the state spinner keeps whatever list it
                // showed before.
                if (idCountry != 0) {
                    getStateList(idCountry);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                CityMstTableModel row = (CityMstTableModel) parent.getItemAtPosition(i);
                idState = row.getState_ID();
                strState = row.getState_Name();
                // State id 0 skips the lookup and shows the current cityMstList as it stands,
                // without asking for new cities.
                if (idState == 0) {
                    spnCity.setAdapter(new SpinnerCityAdapter(getActivity(), R.layout.spinner_layout, cityMstList, "Ci"));
                } else {
                    // Both ids are passed because the online request sends Country_ID and
                    // State_ID; the offline path uses only idState.
                    getCityList(idCountry, idState);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The row is read from the spinner's own adapter: cityMstList is replaced as soon
                // as a new city lookup starts, before its reply swaps the adapter.
                CityMstTableModel row = (CityMstTableModel) parent.getItemAtPosition(i);
                idCity = row.getCity_ID();
                strCity = row.getCity_Name();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSaveAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All text is read at click time; the location and landmark come from the text
                // views that the place picker fills.
                strPostalCode = edtPostalCode.getText().toString();
                strAddrsLine1 = edtAddrsLine1.getText().toString();
                strAddrsLine2 = edtAddrsLine2.getText().toString();
                strLocation = txtLocation.getText().toString();
                strLandmark = txtLandmark.getText().toString();

                L.l(":- " + strCustId +
                        "\n:- " + strselectedAddressType +
                        "\n:- " + strAddrsLine1 +
                        "\n:- " + strAddrsLine2 +
                        "\n:- " + strPostalCode +
                        "\n:- " + idCountry + ":- " + strCountry +
                        "\n:- " + idState + ":- " + strState +
                        "\n:- " + idCity + ":- " + strCity +
                        "\n:- " + strLocation +
                        "\n:- " + strLat +
                        "\n:- " + strLong +
                        "\n:- " + isDfault);

                if (strselectedAddressType.equals("")) {
                    L.t(getActivity(), "Enter address type");
                } else if (strPostalCode.equals("")) {
                    L.t(getActivity(), "Enter Postal code");
                } else if (strAddrsLine1.equals("")) {
                    L.t(getActivity(), "Enter Address Line1");
                } else if (strCountry == null || strCountry.equals("Select Country")) {
                    L.t(getActivity(), "Select Country");
                } else if (strState == null || strState.equals("Select State")) {
                    L.t(getActivity(), "Select State");
                } else if (strCity == null || strCity.equals("Select City")) {
                    L.t(getActivity(), "Select City");
                } else {
                    // Offline save: the whole form is copied into a model and handed to the
                    // address table, with strCustAddrId left null for a new address.
                    if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                        CustomerAddrDtlTableModel customerAddrDtlTableModel = new CustomerAddrDtlTableModel();

                        customerAddrDtlTableModel.setCustomer_ID(strCustId);
                        customerAddrDtlTableModel.setAddress_Type(strselectedAddressType);
                        customerAddrDtlTableModel.setCustomer_Address_Dtl_ID(strCustAddrId);
                        customerAddrDtlTableModel.setAddress1(strAddrsLine1);
                        customerAddrDtlTableModel.setAddress2(strAddrsLine2);
                        customerAddrDtlTableModel.setPostal_Code(strPostalCode);
                        customerAddrDtlTableModel.setCountry_ID(idCountry);
                        customerAddrDtlTableModel.setCountry_Name(strCountry);
                        customerAddrDtlTableModel.setState_ID(idState);
                        customerAddrDtlTableModel.setState_Name(strState);
                        customerAddrDtlTableModel.setCity_ID(idCity);
                        customerAddrDtlTableModel.setCity_Name(strCity);
                        customerAddrDtlTableModel.setLocation(strLocation);
                        customerAddrDtlTableModel.setLandmark(strLandmark);
                        customerAddrDtlTableModel.setLatitude_Value(strLat);
                        customerAddrDtlTableModel.setLongitude_Value(strLong);
                        customerAddrDtlTableModel.setIs_Default(isDfault);


                        // With the label "Save" the table is called with "save", otherwise with
                        // "update".
                        if (btnSaveAddr.getText().toString().toLowerCase().equals("save")) {
                            int isert = tbl_customer_address_dtl.saveCustomerAddrs(customerAddrDtlTableModel, "save");
                            L.l("isert Flag : " + isert);
                            // Only a return value of 1 gets the success message; any other value
                            // is silent, but the callback and the dismiss below still run.
                            if (isert == 1) {
                                L.t(getActivity(), "Address save sucessfully");

                            }
                        } else {
                            int isert = tbl_customer_address_dtl.saveCustomerAddrs(customerAddrDtlTableModel, "update");
                            if (isert == 1) {
                                L.t(getActivity(), "Address updated successfully");
                            }
                        }

                        if (onSaveButtonClickListener != null) {
                            onSaveButtonClickListener.onOkButtonClick(strCustId);
                        }

                        // The dialog closes after every offline save attempt, whatever the table
                        // returned.
                        dialog.dismiss();

                    } else {
                        // If this network check fails, nothing is sent and the dialog stays open
                        // with its contents.
                        if (L.isNetworkAvailable(getActivity())) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("Customer_ID", strCustId);
                                jsonObject.put("Address_Type", strselectedAddressType);
                                jsonObject.put("Address1", strAddrsLine1);
                                jsonObject.put("Address2", strAddrsLine2);
                                jsonObject.put("Postal_Code", strPostalCode);
                                jsonObject.put("Landmark", strLandmark);
                                jsonObject.put("Location", strLocation);
                                // strLat and strLong stay null until a location is picked;
                                // org.json's put with a null value removes the key, so those
                                // fields are then left out of the request.
                                jsonObject.put("Latitude_Value", strLat);
                                jsonObject.put("Longitude_Value", strLong);
                                jsonObject.put("Country_Name", strCountry);
                                jsonObject.put("State_Name", strState);
                                jsonObject.put("City_Name", strCity);

                                JSONObject objectcommonEntitiesDTO = new JSONObject();

                                // Add requests send Mode "A" with no address id. Updates send Mode
                                // "M" and the id of the address being edited.
                                if (btnSaveAddr.getText().toString().toLowerCase().equals("save")) {
                                    objectcommonEntitiesDTO.put("Mode", "A");
                                } else {
                                    jsonObject.put("Customer_Address_Dtl_ID", strCustAddrId);
                                    objectcommonEntitiesDTO.put("Mode", "M");
                                }
                                jsonObject.put("commonEntitiesDTO", objectcommonEntitiesDTO);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            SaveAddress(jsonObject);
                        }
                    }

                }
            }
        });

        return view;
    }

    /**
     * Posts the address JSON and reads a reply object whose commonEntitiesDTO holds Status and
     * Msg. A new Retrofit service is built from the stored domain URL on every call.
     */
    private void SaveAddress(JSONObject jsonObject) {
        L.pd("Please Wait", getActivity());
        SaveAddressAPI saveAddressAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(SaveAddressAPI.class);
        L.l("SaveAddress: " + jsonObject);
        Call<String> call = saveAddressAPI.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        call.enqueue(new retrofit2.Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getCountryList : " + response.body());
                // On an HTTP error the body can be null; String.valueOf then gives "null",
                // JSONObject rejects it, and the catch below only prints, so the dialog stays
                // open.
                String output = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(output));
                    Log.e("json : ", "jsaon obj : " + jsonObject);

                    JSONObject objcommonEntitiesDTO = jsonObject.getJSONObject("commonEntitiesDTO");
                    Log.e("json : ", "json objcommonEntitiesDTO : " + objcommonEntitiesDTO);

                    // Status arrives as a string and is parsed to an int; 1 means success.
                    int flag = Integer.parseInt(objcommonEntitiesDTO.getString("Status"));
                    if (flag == 1) {
                        L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), objcommonEntitiesDTO.getString("Msg")));
                        // The default flag is set by a second request, and only after a successful
                        // save with the box checked. It needs the new row's
                        // Customer_Address_Dtl_ID from this reply.
                        if (isDfault == 1) {
                            strCustAddrId = jsonObject.getString("Customer_Address_Dtl_ID");
                            setDefaultAddress();
                        }
                    } else {
                        L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), objcommonEntitiesDTO.getString("Msg")));
                    }

                    // The callback and the dismiss run for both success and failure statuses, as
                    // long as the reply could be parsed.
                    if (onSaveButtonClickListener != null) {
                        onSaveButtonClickListener.onOkButtonClick(strCustId);
                    }

                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // On a transport failure the dialog stays open and no callback is made.
                L.dismiss_pd();
                L.l("onFailure" + throwable);
            }
        });
    }

    /**
     * Builds the set-default request from the customer ID and the address id stored from the save
     * reply, always with Mode "M".
     */
    private void setDefaultAddress() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Customer_ID", strCustId);
            jsonObject.put("Customer_Address_Dtl_ID", strCustAddrId);

            JSONObject objectcommonEntitiesDTO = new JSONObject();

            objectcommonEntitiesDTO.put("Mode", "M");


            jsonObject.put("commonEntitiesDTO", objectcommonEntitiesDTO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setDefaultAddress(jsonObject);
    }

    /**
     * Sends the set-default request. SaveAddress dismisses the dialog right after starting it, so
     * the reply arrives after the dialog has closed; the handler touches no views and only reports
     * the message.
     */
    private void setDefaultAddress(JSONObject jsonObject) {
        L.pd("Please Wait", getActivity());
        SetDefaultAddress_URL setDefaultAddress_uRL = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(SetDefaultAddress_URL.class);
        L.l("SaveAddress: " + jsonObject);
        Call<String> call = setDefaultAddress_uRL.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        call.enqueue(new retrofit2.Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getCountryList : " + response.body());
                String output = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(output));
                    Log.e("json : ", "jsaon obj : " + jsonObject);

                    JSONObject objcommonEntitiesDTO = jsonObject.getJSONObject("commonEntitiesDTO");
                    Log.e("json : ", "json objcommonEntitiesDTO : " + objcommonEntitiesDTO);

                    // Both branches report the server's Msg the same way; Status only matters for
                    // parsing.
                    int flag = Integer.parseInt(objcommonEntitiesDTO.getString("Status"));
                    if (flag == 1) {
                        L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), objcommonEntitiesDTO.getString("Msg")));
                    } else {
                        L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), objcommonEntitiesDTO.getString("Msg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                L.dismiss_pd();
                L.l("onFailure" + throwable);
            }
        });
    }

    /**
     * Scans the list for the first row whose name field, chosen by type ("country", "state" or
     * "city"), equals value, selects that index and stops. For names ["A","B","C"] and value "C"
     * it calls setSelection(2); with no match, or with another type, the selection is left
     * unchanged. Value must be non-null whenever the list is non-empty, since equals is called on
     * it.
     */
    private void setSpinnerSelectedValue(AppCompatSpinner spin, ArrayList<CityMstTableModel> arrayList, String value, String type) {
        for (int loop = 0; loop < arrayList.size(); loop++) {

            if (type.equals("country")) {
                if (value.equals(arrayList.get(loop).getCountry_Name())) {
                    L.l("indexOf : " + arrayList.get(loop).getCountry_Name());
                    spin.setSelection(loop);
                    break;
                }
            } else if (type.equals("state")) {
                if (value.equals(arrayList.get(loop).getState_Name())) {
                    L.l("indexOf : " + arrayList.get(loop).getState_Name());
                    spin.setSelection(loop);
                    break;
                }
            } else if (type.equals("city")) {
                if (value.equals(arrayList.get(loop).getCity_Name())) {
                    L.l("indexOf : " + arrayList.get(loop).getCity_Name());
                    spin.setSelection(loop);
                    break;
                }
            }
        }
    }

    /**
     * Retrofit endpoint for saving an address. The body is raw JSON and the reply is read as a
     * String that the caller parses.
     */
    public interface SaveAddressAPI {
        @POST("/StellarPOSAPI.svc/SaveUserAddress ")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Retrofit endpoint for marking an address as the default; it takes the same raw JSON body and
     * String reply as the save endpoint.
     */
    public interface SetDefaultAddress_URL {
        @POST("/StellarPOSAPI.svc/SetDefaultAddress ")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Removes the window title before the content is set, to match the no-title style chosen in
     * onCreate.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    /**
     * Sizes the window each time the dialog resumes: the width is two thirds of the screen and the
     * height is the full screen. For a 1080x1920 display the integer cast gives 720x1920.
     */
    @Override
    public void onResume() {
        super.onResume();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        maxX = size.x;
        maxY = size.y;
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout((int) (maxX / 1.5), maxY / 1);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public void onStart() {
        // getDialog() is already non-null here because onCreateDialog runs before onStart, so
        // dialog is ready for the click and save handlers.
        dialog = getDialog();
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, so it is done here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only the close image is routed to this listener; the other views have their own anonymous
     * listeners.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_close_dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Launches the full-screen Places autocomplete for the location. If Play Services can be
     * repaired, its error dialog is shown; if they are unavailable, the error string is logged and
     * shown in a toast.
     */
    private void openAutocompleteActivity() {
        try {

            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(getActivity());
            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
        } catch (GooglePlayServicesRepairableException e) {
            GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), e.getConnectionStatusCode(), 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            String message = "Google Play Services is not available: " + GoogleApiAvailability.getInstance().getErrorString(e.errorCode);
            Log.e(TAG, message);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same launch and error handling as for the location, but with the landmark request code.
     */
    private void openAutocompleteActivityLandmark() {
        try {

            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(getActivity());
            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE_LANDMARK);
        } catch (GooglePlayServicesRepairableException e) {
            GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), e.getConnectionStatusCode(), 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            String message = "Google Play Services is not available: " + GoogleApiAvailability.getInstance().getErrorString(e.errorCode);
            Log.e(TAG, message);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);

                Log.e(TAG, "Place : " + place);
                Log.e(TAG, "Place LatLng : " + place.getLatLng());
                Log.e(TAG, "Place latitude : " + place.getLatLng().latitude);
                Log.e(TAG, "Place longitude : " + place.getLatLng().longitude);
                Log.e(TAG, "Place Name : " + place.getName());
                Log.e(TAG, "Place Address : " + place.getAddress());
                Log.e(TAG, "Place Locale : " + place.getLocale());

                txtLocation.setText("" + place.getName());
                edtAddrsLine1.setText("" + place.getAddress());
                strLat = String.valueOf(place.getLatLng().latitude);
                strLong = String.valueOf(place.getLatLng().longitude);

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
                Log.e(TAG, "Error: Status = " + status.toString());
            }
        }
        // The landmark only takes the place name; its coordinates are logged but not stored, so
        // strLat and strLong still come from the location.
        if (requestCode == REQUEST_CODE_AUTOCOMPLETE_LANDMARK) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("search : ", "seach onActivityResult RESULT_OK " + resultCode);

                Place place = PlaceAutocomplete.getPlace(getActivity(), data);

                Log.i(TAG, "Place : " + place);
                Log.i(TAG, "Place LatLng : " + place.getLatLng());
                Log.i(TAG, "Place latitude : " + place.getLatLng().latitude);
                Log.i(TAG, "Place longitude : " + place.getLatLng().longitude);

                txtLandmark.setText("" + place.getName());


            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Log.e("search : ", "seach onActivityResult RESULT_ERROR " + resultCode);

                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
                Log.e(TAG, "Error: Status = " + status.toString());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // The user canceled the operation.
                Log.e("search : ", "seach onActivityResult RESULT_CANCELED " + resultCode);
            }
        }
    }

    /**
     * Fills the country spinner. Offline it reads the local table; online it posts Language_Code
     * "EN" with Mode "L" and fills the spinner again when the reply arrives.
     */
    private void getCountryList() {
        countryMstList = new ArrayList<>();
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            countryMstList = tbl_city_mst.getContryList();

        } else {
            if (L.isNetworkAvailable(getActivity())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Language_Code", "EN");
                    JSONObject commonEntities = new JSONObject();
                    commonEntities.put("Mode", "L");
                    jsonObject.put("commonEntities", commonEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                L.pd("Please Wait", getActivity());
                getCountryListAPI getCountryListAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getCountryListAPI.class);
                L.l("getCountryList: " + jsonObject);
                Call<String> call = getCountryListAPI.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
                call.enqueue(new retrofit2.Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        L.dismiss_pd();
                        L.l("onResponse getCountryList : " + response.body());
                        String output = response.body();
                        try {
                            JSONArray respArray = new JSONArray(String.valueOf(output));
                            // A non-empty reply rebuilds the country list from Country_ID and
                            // Country_Name; an empty reply leaves the countries as they are and
                            // puts the current state list on the state spinner.
                            if (respArray.length() > 0) {
                                // New lists are made rather than cleared, so the adapter still
                                // shown keeps its own rows.
                                countryMstList = new ArrayList<>();
                                stateMstList = new ArrayList<>();
                                for (int loop = 0; loop < respArray.length(); loop++) {
                                    JSONObject jsonObject = respArray.getJSONObject(loop);
                                    CityMstTableModel cityMstTableModel = new CityMstTableModel();
                                    cityMstTableModel.setCountry_ID(jsonObject.getInt("Country_ID"));
                                    cityMstTableModel.setCountry_Name(jsonObject.getString("Country_Name"));
                                    countryMstList.add(cityMstTableModel);
                                }
                                spnContry.setAdapter(new SpinnerCityAdapter(getActivity(), R.layout.spinner_layout, countryMstList, "Co"));
                                // In edit mode, this is where the saved country is actually
                                // selected online, which in turn starts the state lookup.
                                if (strFromView.equals("edit")) {
                                    setSpinnerSelectedValue(spnContry, countryMstList, strCountry, "country");
                                }
                            } else {
                                spnState.setAdapter(new SpinnerCityAdapter(getActivity(), R.layout.spinner_layout, stateMstList, "St"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        L.dismiss_pd();
                        L.l("onFailure" + throwable);
                    }
                });
            }
        }
        // Runs in both modes. Offline it shows the rows just read; online it shows the empty list
        // made at the top, until the reply sets its own adapter.
        spnContry.setAdapter(new SpinnerCityAdapter(getActivity(), R.layout.spinner_layout, countryMstList, "Co"));
    }

    public interface getCountryListAPI {
        @POST("/StellarPOSAPI.svc/Get_CountryList")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Loads the states of one country. Offline it reads the table and sets the spinner at once;
     * online it posts Country_ID, and the reply rebuilds the state list and sets the spinner.
     */
    private void getStateList(final int idCountry) {
        stateMstList = new ArrayList<>();
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            stateMstList = tbl_city_mst.getStateList(idCountry);
            spnState.setAdapter(new SpinnerCityAdapter(getActivity(), R.layout.spinner_layout, stateMstList, "St"));

        } else {
            if (L.isNetworkAvailable(getActivity())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Country_ID", idCountry);
                    jsonObject.put("Language_Code", "EN");
                    JSONObject commonEntities = new JSONObject();
                    commonEntities.put("Mode", "L");

                    jsonObject.put("commonEntities", commonEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                L.pd("Please Wait", getActivity());
                getStateListAPI getCountryListAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getStateListAPI.class);
                L.l("getCountryList: " + jsonObject);
                Call<String> call = getCountryListAPI.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
                call.enqueue(new retrofit2.Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        L.dismiss_pd();
                        L.l("onResponse getStateList : " + response.body());
                        String output = response.body();
                        try {
                            JSONArray respArray = new JSONArray(String.valueOf(output));
                            // Each reply also empties cityMstList. The city spinner is reset to it
                            // only when no states come back; otherwise its old adapter stays until
                            // a state is picked.
                            stateMstList = new ArrayList<>();
                            cityMstList = new ArrayList<>();
                            if (respArray.length() > 0) {
                                for (int loop = 0; loop < respArray.length(); loop++) {
                                    JSONObject jsonObject = respArray.getJSONObject(loop);
                                    CityMstTableModel cityMstTableModel = new CityMstTableModel();
                                    cityMstTableModel.setState_ID(jsonObject.getInt("State_ID"));
                                    cityMstTableModel.setState_Name(jsonObject.getString("State_Name"));
                                    stateMstList.add(cityMstTableModel);
                                }

                            } else {
                                spnCity.setAdapter(new SpinnerCityAdapter(getActivity(), R.layout.spinner_layout, cityMstList, "Ci"));
                            }

                            spnState.setAdapter(new SpinnerCityAdapter(getActivity(), R.layout.spinner_layout, stateMstList, "St"));
                            // In edit mode the saved state is reselected after each reply, which
                            // starts the city lookup for it through the state listener.
                            if (strFromView.equals("edit")) {
                                setSpinnerSelectedValue(spnState, stateMstList, strState, "state");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        L.dismiss_pd();
                        L.l("onFailure" + throwable);
                    }
                });
            }
        }

        // Offline, the state list is already loaded, so the saved state can be selected here.
        // Online, this runs before the reply arrives and matches nothing; the reply selects it.
        if (strFromView.equals("edit")) {
            setSpinnerSelectedValue(spnState, stateMstList, strState, "state");
        }
    }

    public interface getStateListAPI {
        @POST("/StellarPOSAPI.svc/Get_StateList")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Loads the cities of one state. Offline only idState is used; online Country_ID and State_ID
     * are posted, and the spinner is replaced when the reply arrives.
     */
    private void getCityList(int idCountry, int idState) {
        cityMstList = new ArrayList<>();
        if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
            cityMstList = tbl_city_mst.getCityList(idState);
            spnCity.setAdapter(new SpinnerCityAdapter(getActivity(), R.layout.spinner_layout, cityMstList, "Ci"));
        } else {
            if (L.isNetworkAvailable(getActivity())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Country_ID", idCountry);
                    jsonObject.put("State_ID", idState);
                    jsonObject.put("Language_Code", "EN");
                    JSONObject commonEntities = new JSONObject();
                    commonEntities.put("Mode", "L");

                    jsonObject.put("commonEntities", commonEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                L.pd("Please Wait", getActivity());
                getCityMstListAPI getCityMstListAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getCityMstListAPI.class);
                L.l("getCityList: " + jsonObject);
                Call<String> call = getCityMstListAPI.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
                call.enqueue(new retrofit2.Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        L.dismiss_pd();
                        L.l("onResponse getCityList : " + response.body());
                        String output = response.body();
                        try {
                            JSONArray respArray = new JSONArray(String.valueOf(output));

                            cityMstList = new ArrayList<>();
                            if (respArray.length() > 0) {
                                for (int loop = 0; loop < respArray.length(); loop++) {
                                    JSONObject jsonObject = respArray.getJSONObject(loop);
                                    CityMstTableModel cityMstTableModel = new CityMstTableModel();
                                    cityMstTableModel.setCity_ID(jsonObject.getInt("City_ID"));
                                    cityMstTableModel.setCity_Name(jsonObject.getString("City_Name"));
                                    cityMstList.add(cityMstTableModel);
                                }
                            }
                            // The adapter is replaced even when the reply is empty, so cities from
                            // an earlier state are not left on screen.
                            spnCity.setAdapter(new SpinnerCityAdapter(getActivity(), R.layout.spinner_layout, cityMstList, "Ci"));
                            if (strFromView.equals("edit")) {
                                // In edit mode the saved city is selected once the reply's list is
                                // shown; the city listener then sets idCity from it.
                                setSpinnerSelectedValue(spnCity, cityMstList, strCity, "city");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        L.dismiss_pd();
                        L.l("onFailure" + throwable);
                    }
                });
            }

        }
        if (strFromView.equals("edit")) {
            setSpinnerSelectedValue(spnCity, cityMstList, strCity, "city");
        }
    }

    public interface getCityMstListAPI {
        @POST("/StellarPOSAPI.svc/Get_CityList")
        Call<String> postData(@Body RequestBody body);
    }

}
