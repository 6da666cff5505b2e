/*
 * Runs the sign-in screen of the point-of-sale app, including the dialog where the server address
 * is entered and checked. At start the activity asks Firebase Installations for an ID, opens two
 * local tables and binds the form. The login button validates the fields, saves that ID and starts
 * a device check against the server. It then signs in online through the TabletUserLogin endpoint
 * or offline against the local user table, based on the stored invoice mode. A successful device
 * check chains three asynchronous calls (device check, POS details, general settings), and each
 * writes its results into PrefManager for later screens.
 */
package com.zensaren.instoremobilepos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.zensaren.instoremobilepos.database.TBL_POS_POSSETTINGS;
import com.zensaren.instoremobilepos.database.TBL_USER_MST;
import com.zensaren.instoremobilepos.extra.AlertDialogClass;
import com.zensaren.instoremobilepos.extra.ConnectionDetector;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.InputValidation;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.MyValidator;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.extra.UtilityRuntimePermissionAbstract;
import com.zensaren.instoremobilepos.model.POSSettingsModel;
import com.zensaren.instoremobilepos.model.UserTableModel;
import com.zensaren.instoremobilepos.sync.SyncClass;

import java.sql.SQLException;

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
 * The flow runs on fields shared by the listeners and Retrofit callbacks below. firebaseID,
 * prefManager and the views are set in onCreate and read later by asynchronous code, so a callback
 * sees whatever value the field holds when it fires.
 */
public class Login extends UtilityRuntimePermissionAbstract {
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    TextView txtForgotPass, tvdeviceimeinumber;
    Button btnLogin;
    EditText edtEmail, edtPassword, et_serverName;
    PrefManager prefManager;
    InputValidation inputValidation;
    ImageView iv_setting, iv_close;
    Button btn_save;
    AlertDialog dialog;
    ConnectionDetector cd;

    /**
     * Holds the trimmed server address typed in the dialog. It is set only by validateURLFields
     * and read by the ping callback when the address is saved.
     */
    String st_serverURL;
    ProgressDialog progressDialog;
    private Circle mWaveDrawable;
    /**
     * Initial device ID, used until the Firebase installation ID arrives. It is also the value the
     * demo account is forced back to before login.
     */
    String firebaseID = "ABCD1234";
    TBL_USER_MST tbl_user_mst;
    TBL_POS_POSSETTINGS tbl_pos_possettings;
    POSSettingsModel posSettingsModel;
    /**
     * Request body of the last online login attempt. It is rebuilt on each attempt.
     */
    JSONObject jObjUserDetails;
    /**
     * Set by onResume to the opposite of the parent's permission check result: false when it
     * reports true, true otherwise.
     */
    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        cd = new ConnectionDetector(this);
        // Starts the installation ID lookup first, so the ID has the most time to arrive before
        // the user opens the server dialog or presses login.
        setFirebaseID();
        // Must run before the listeners below are attached, because they use prefManager,
        // inputValidation and the bound views that initView creates.
        initView();
        txtForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                throw new RuntimeException("Test Crash"); // Force a crash
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure. A missing server address
                // opens the server dialog, because every network call below builds its Retrofit
                // client from that stored address.
                if (prefManager.getDomainUrl().equals("")) {
                    Toast.makeText(Login.this, getResources().getString(R.string.please_enter_server_name), Toast.LENGTH_SHORT).show();
                    Enter_server_name(prefManager.getDomainUrl());
                } else if (!inputValidation.isInputEditTextFilled(edtEmail)) {
                    L.t(Login.this, getString(R.string.error_message_email));
                } else if (!inputValidation.isInputEditTextEmail(edtEmail)) {
                    L.t(Login.this, getString(R.string.error_message_email));
                } else if (!inputValidation.isInputEditTextFilled(edtPassword)) {
                    L.t(Login.this, getString(R.string.error_message_password));
                } else {
                    // The demo account always logs in with the fixed device ID
                    if (edtEmail.getText().toString().equals("sample.account@example.com")) {
                        firebaseID = "ABCD1234";
                    }
                    // Saves the device ID so syncPointOfSale can read it back through getIMEINO.
                    prefManager.setIMEINO(firebaseID);
                    // checkImeNoisValid only enqueues a request and returns. The mode check on the
                    // next line therefore reads the Invoice_Mode saved by an earlier device-check
                    // response, not by this one.
                    checkImeNoisValid(firebaseID);
                    if (prefManager.getIs_Online().equals("ONLINE")) {
                        onlineLogin();
                    } else {
                        // Shows the sync progress dialog before the local lookup. offlineLogin
                        // dismisses it on every path, including the SQLException path.
                        L.pdSync(getResources().getString(R.string.str_login), Login.this);
                        offlineLogin();
                    }
                }
            }
        });
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter_server_name(prefManager.getDomainUrl());
            }
        });
    }

    private void setFirebaseID() {
        // The listener fires later on the main thread. Until it does, firebaseID keeps its initial
        // value, and on failure it keeps that value for good.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    // Later reads of firebaseID pick up this value: the server dialog label, the
                    // clipboard copy, the login body and the device check.
                    firebaseID = task.getResult(); // Get the installation ID
                    // Log or use the installation ID
                    Log.d("Installations", "Installation ID: " + task.getResult());
                } else {
                    // Handle error
                    Toast.makeText(getApplicationContext(), "Failed to get installation ID", Toast.LENGTH_SHORT).show();
                    Log.e("Installations", "Unable to get Installation ID");
                }
            }
        });
    }

    /**
     * Builds a new dialog each time it is called and reassigns the shared dialog and view fields
     * to it. The save, close and copy listeners therefore act on the newest dialog. The dialog
     * cannot be cancelled by tapping outside it or pressing back; only the close icon or a
     * successful ping closes it.
     */
    private void Enter_server_name(String domainUrl) {
        Context mContext;
        mContext = this;
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.custom_alert_server_setting, null, false);
        et_serverName = subView.findViewById(R.id.et_serverName);
        tvdeviceimeinumber = subView.findViewById(R.id.tvdeviceimeinumber);
        btn_save = subView.findViewById(R.id.btn_save);
        iv_close = subView.findViewById(R.id.iv_close);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(subView).setCancelable(false);
        dialog = builder.create();
        dialog.show();

        // The label shows the device ID as it is when the dialog opens. If the Firebase lookup has
        // not finished yet, it shows the initial value.
        tvdeviceimeinumber.setText(getString(R.string.strMacID) + " : " + firebaseID);
        et_serverName.setText(domainUrl);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {
                    // validateURLFields fills st_serverURL, so the Retrofit client built just
                    // below targets the typed address, not the stored one.
                    if (validateURLFields()) {
                        progressDialog = new ProgressDialog(Login.this);
                        progressDialog.setMessage("Please wait...");
                        progressDialog.setCancelable(false);
                        progressDialog.setIndeterminate(false);
                        progressDialog.show();
                        JSONObject jsonObject = new JSONObject();
                        // The ping sends an empty JSON object "{}". Only the reply's Flag matters
                        // here.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                        // Builds the client from the unsaved address. The address reaches
                        // PrefManager only after the server answers with Flag true.
                        Call<String> call = ConstantClass.getRetrofit(st_serverURL).create(AddServerNameAPI.class).postData(body);
                        L.l("ResponseZZZ : response=> " + call);
                        call.enqueue(new Callback<String>() {
                            String output = "";

                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                try {
                                    // Exceptions from dismissing are swallowed, and the field is
                                    // cleared in finally in either case, so the next save creates
                                    // a fresh progress dialog.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                } finally {
                                    progressDialog = null;
                                }
                                L.l("onResponse: " + response.body());
                                // A null body becomes "", and parsing "" throws JSONException.
                                // That lands in the catch, which shows the same wrong-URL toast as
                                // a false Flag.
                                String string = response.body() != null ? response.body() : "";
                                L.l("Redsponse:" + string);
                                try {
                                    Log.d("Login", "onPostExecute: add server url api response: " + string);
                                    JSONObject jObj = new JSONObject(string);
                                    boolean Result = jObj.getBoolean("Flag");
                                    if (Result) {
                                        // Only a confirmed server address is saved. On a false
                                        // Flag or a parse failure the old address stays and the
                                        // dialog stays open for another try.
                                        prefManager.setDomainUrl(st_serverURL);
                                        Toast.makeText(Login.this, "Connected succesfully", Toast.LENGTH_SHORT).show();
                                        dialog.cancel();

                                    } else {
                                        Toast.makeText(Login.this, "Please enter correct URL", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Login.this, "Please enter correct URL", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // On a network failure the progress dialog is cleared and the
                                // error is only logged. The server dialog stays open with its text
                                // unchanged.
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
                } else {
                    AlertDialogClass.showToast(Login.this, getString(R.string.internet_error_message));

                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Copies firebaseID as it is at tap time, so after the lookup completes it copies the new
        // ID even if the label still shows the old one.
        ImageView imageView = subView.findViewById(R.id.img_copy);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("DeviceID", firebaseID);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Device ID copied!!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Starts a chain of three requests: the device check, then POS details, then general settings.
     * Each later step starts only from inside the success branch of the step before it. A false
     * result or any parse error ends the chain and leaves the earlier saved values in place.
     */
    private void checkImeNoisValid(String imei_no) {
        // Uses the saved server address. The login button has already checked that it is not empty
        // before this method is called.
        CheckValidMacIdAPI checkValidMacIdAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(CheckValidMacIdAPI.class);
        JSONObject jObjmac = new JSONObject();
        try {
            jObjmac.put("MAC_ID", imei_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getCustomerList : " + jObjmac);
        // Sends {"MAC_ID": id}. If the put above failed, the body is just "{}".
        Call<String> call = checkValidMacIdAPI.postData(RequestBody.create(MediaType.parse("application/json"), jObjmac.toString()));
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse_getCustomerList: " + response.body());
                String string = response.body() != null ? response.body() : "";
                try {
                    // A null body becomes "", which throws here, so nothing is stored and only a
                    // stack trace is printed.
                    JSONObject jObj = new JSONObject(string);
                    // IsValidMACID is read as a string and parsed. Only "true", in any letter
                    // case, counts as valid; "false", "1" or "" all count as invalid.
                    boolean Result = Boolean.parseBoolean(jObj.getString("IsValidMACID"));
                    // commonEntities is read before the branch. A reply without it goes to the
                    // catch even when the device is valid, and nothing is stored.
                    JSONObject commonEntitiesDTO = jObj.getJSONObject("commonEntities");
                    if (Result) {
                        // These two values drive later steps: Invoice_Mode picks online or offline
                        // login on the next button press, and POS_Screen picks the home screen
                        // after online login.
                        prefManager.setIs_Online(jObj.getString("Invoice_Mode"));
                        prefManager.setPOS_Screen(jObj.getString("POS_Screen"));
                        L.l("onResponse_getCustomerList: " + response.body());

                        // In OFFLINE mode the local point-of-sale data is synced now, so offline
                        // logins can later read the local tables. The POS details request below is
                        // sent whether or not this branch runs.
                        if(prefManager.getIs_Online().equals("OFFLINE")) {
                            syncPointOfSale( btnLogin);
                        }
                        // This local jObjmac hides the outer one of the same name, so the first
                        // request body is left unchanged.
                        JSONObject jObjmac = new JSONObject();
                        try {
                            jObjmac.put("MAC_ID", imei_no);
                            JSONObject commonEntitiesDTO2 = new JSONObject();
                            // Mode "L" plus the language code, which ConstantClass maps from the
                            // stored preference, makes up the common-entities part of the POS
                            // details request.
                            commonEntitiesDTO2.put("Language_Code", ConstantClass.getLanguageCode(prefManager.getLanguageCode()));
                            commonEntitiesDTO2.put("Mode", "L");
                            jObjmac.put("commonEntitiesDTO", commonEntitiesDTO2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        L.l("___GetPOSDetailsForTabletAPI" + jObjmac);
                        RequestBody body1 = RequestBody.create(MediaType.parse("application/json"), jObjmac.toString());
                        Call<String> call1 = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetPOSDetailsForTabletAPI.class).postData(body1);
                        L.l("ResponseZZZ : response=> " + call1);
                        call1.enqueue(new Callback<String>() {
                            String output = "";

                            @Override
                            public void onResponse(Call<String> call1, Response<String> response) {
                                L.l("onResponse: " + response.body());
                                String string = response.body() != null ? response.body() : "";
                                L.l("RedsponseGetPOSDetailsForTabletAPI:" + string);
                                try {
                                    // The reply must be a JSON array. Only element 0 is read, so
                                    // an empty array throws and the chain stops before the general
                                    // settings call.
                                    JSONArray jsonArray = new JSONArray(string);
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    // Each value is read with getString in turn. A missing key
                                    // throws mid-way, which leaves the values before it saved and
                                    // the later ones unchanged.
                                    prefManager.setPOS_ID(jsonObject.getString("POS_ID"));
                                    prefManager.setPOS_Name(jsonObject.getString("POS_Name"));
                                    prefManager.setPOS_Code(jsonObject.getString("POS_Code"));
                                    prefManager.setCompany_ID(jsonObject.getString("Company_ID"));
                                    prefManager.setCompany_Name(jsonObject.getString("Company_Name"));
                                    prefManager.setCompany_Short_Code(jsonObject.getString("Company_Short_Code"));
                                    prefManager.setCompany_Code(jsonObject.getString("Company_Code"));
                                    prefManager.setBranch_ID(jsonObject.getString("Branch_ID"));
                                    prefManager.setBranch_Name(jsonObject.getString("Branch_Name"));
                                    prefManager.setBranch_Short_Code(jsonObject.getString("Branch_Short_Code"));
                                    prefManager.setBranch_Code(jsonObject.getString("Branch_Code"));
                                    prefManager.setOutlet_ID(jsonObject.getString("Outlet_ID"));
                                    prefManager.setOutlet_Name(jsonObject.getString("Outlet_Name"));
                                    prefManager.setOutlet_Short_Code(jsonObject.getString("Outlet_Short_Code"));
                                    prefManager.setOutlet_Code(jsonObject.getString("Outlet_Code"));
                                    prefManager.setFront_ID(jsonObject.getString("Front_ID"));
                                    prefManager.setFront_Name(jsonObject.getString("Front_Name"));
                                    prefManager.setFront_Short_Code(jsonObject.getString("Front_Short_Code"));
                                    prefManager.setFront_Code(jsonObject.getString("Front_Code"));
                                    prefManager.setCurrency_ID(jsonObject.getString("Currency_ID"));
                                    prefManager.setCurrency_Name(jsonObject.getString("Currency_Name"));
                                    prefManager.setCurrency_Symbol(jsonObject.getString("Currency_Symbol"));
                                    prefManager.setAccess_Type(jsonObject.getString("Access_Type"));
                                    // Runs only after Company_ID has been stored above, because
                                    // the settings request is built from
                                    // prefManager.getCompany_ID().
                                    fetGenralSettingsForTablet();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                L.l("onFailure" + t);
                            }
                        });
                    } else {
                        // The server's Msg is taken as the name of a string resource, and its
                        // localized text is shown, such as the message for an unknown device.
                        L.t(Login.this, "" + ConstantClass.getStringResourceByName(Login.this, commonEntitiesDTO.getString("Msg")));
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
     * The same view is passed twice to SyncClass.SyncPointOfSaleTBL, with the stored device ID and
     * the "Manual" label. The listener only reports an empty result string with an "Error" toast;
     * any other result is ignored here.
     */
    private void syncPointOfSale(View btnSync) {
        SyncClass sc=new SyncClass();
        sc.setOnDataListener(new SyncClass.SyncDataInterface() {
            @Override
            public void responseData(String tempResult) {
                if (tempResult.isEmpty()) {
                    Toast.makeText(Login.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });

        sc.SyncPointOfSaleTBL(this,"Manual",prefManager.getIMEINO(),btnSync,btnSync);
    }

    @Override
    protected void onResume() {
        L.l("_______flagRequestAppPermissions:" + flag);
        super.onResume();
        // super.requestAppPermissions calls the parent's implementation, not the override below,
        // so the check in onResume does not go through this class's version.
        if (super.requestAppPermissions(Login.this)) {
            flag = false;
        } else {
            flag = true;
        }
    }

    @Override
    public boolean requestAppPermissions(Context mContext) {
        int permissionResult = 0;
        boolean showRationale = false;

        for (String anApermissionsList : requestedPermissions) {

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when
            // all are granted. For example, three permissions with one denied give a sum of -1 and
            // trigger a request.
            permissionResult += ContextCompat.checkSelfPermission(mContext, anApermissionsList);

            showRationale = showRationale || (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, anApermissionsList));
        }

        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            if (showRationale) {
                ActivityCompat.requestPermissions(this, requestedPermissions, 123);

            } else {
                ActivityCompat.requestPermissions(this, requestedPermissions, 123);
            }
        } else {
            // When any permission is missing, result is left as it was, so the return value then
            // depends on what the field held before.
            result = true;

        }
        return result;
    }

    @Override
    public void onPermissionsGranted(boolean granted) {
        L.l("onPermissionsGranted ");
    }

    /**
     * Creates the helpers and opens both local tables before any button can be used, because
     * offlineLogin reads from them. An SQLException on open is only printed, and the views are
     * still bound.
     */
    private void initView() {
        inputValidation = new InputValidation(this);
        prefManager = new PrefManager(this);
        tbl_user_mst = new TBL_USER_MST(this);
        tbl_pos_possettings = new TBL_POS_POSSETTINGS(this);
        try {

            tbl_user_mst.open();
            tbl_pos_possettings.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        txtForgotPass = findViewById(R.id.txtForgotPass);
        edtEmail = findViewById(R.id.edtEmail);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        iv_setting = findViewById(R.id.iv_setting);

        // keep the inputs in place instead of a full-screen extract editor
        edtEmail.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        edtPassword.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


    }

    /**
     * Stores the trimmed text only when MyValidator accepts the field. On false, st_serverURL
     * keeps its previous value.
     */
    private boolean validateURLFields() {
        boolean valid =
                MyValidator.isValidField(et_serverName);
        if (valid) {
            st_serverURL = et_serverName.getText().toString().trim();

            return true;
        }
        return false;
    }

    /**
     * Shows the soft keyboard only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * An empty string returns false before ConstantClass.isValidEmail is called.
     */
    public static boolean validateEmail(String email) {
        return !email.isEmpty() && ConstantClass.isValidEmail(email);
    }

    /**
     * Repeats the connection, server and field checks, using ConstantClass.validateEmail for the
     * address, then sends the credentials to TabletUserLogin. On success it saves the user and
     * session fields and replaces this screen with the home activity chosen by the stored
     * POS_Screen.
     */
    private void onlineLogin() {
        if (!cd.isConnectingToInternet()) {
            AlertDialogClass.AlertDialogSingleButton(getResources().getString(R.string.internet_error_header), getResources().getString(R.string.internet_error_message), this);
        } else if (prefManager.getDomainUrl().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_server_name), Toast.LENGTH_SHORT).show();
            Enter_server_name(prefManager.getDomainUrl());
        } else if (edtEmail.getText().toString().equals("")) {
            AlertDialogClass.showToast(this, getResources().getString(R.string.email_id_is_mandatory));
            edtEmail.requestFocus();
        } else if (!ConstantClass.validateEmail(edtEmail.getText().toString())) {
            AlertDialogClass.showToast(this, getResources().getString(R.string.enter_valid_email_id));
            requestFocus(edtEmail);
        } else if (edtPassword.getText().toString().equals("")) {
            AlertDialogClass.showToast(this, getResources().getString(R.string.password_is_mandatory));
            edtPassword.requestFocus();

        } else {
            // The progress dialog opened here is closed first thing in both onResponse and
            // onFailure.
            L.pd("" + getString(R.string.please_wait), this);
            jObjUserDetails = new JSONObject();
            try {

                jObjUserDetails.put("User_Name", edtEmail.getText().toString());
                jObjUserDetails.put("Password", edtPassword.getText().toString());
                // Sends the current firebaseID, the same value just saved with setIMEINO, so the
                // server can match the login to the device it checked.
                jObjUserDetails.put("MAC_ID", firebaseID);
                JSONObject commentitize = new JSONObject();
                commentitize.put("Mode", "E");
                jObjUserDetails.put("commonEntitiesDTO", commentitize);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            L.l("___LoginJson___________:" + prefManager.getDomainUrl());
            L.l("JsonPost_LoginWaiterAPI:" + jObjUserDetails.optString("User_Name"));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjUserDetails.toString());
            Call<String> call = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(LoginWaiterAPI.class).postData(body);
            L.l("ResponseZZZ : response=> " + call);
            call.enqueue(new Callback<String>() {
                String output = "";

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    L.dismiss_pd();
                    // A null body, for example on an HTTP error, becomes "", so JSON parsing fails
                    // and the login-failed toast is shown.
                    String string = response.body() != null ? response.body() : "";
                    L.l("Redsponse_LoginWaiterAPI: code=" + response.code());
                    try {
                        JSONObject json = new JSONObject(string);
                        Log.e("json : ", "jsaon obj User_ID : " + json.optString("User_ID"));
                        JSONObject json_objcommonEntitiesDTO = json.getJSONObject("commonEntitiesDTO");
                        L.l("____json_objcommonEntitiesDTO:" + json_objcommonEntitiesDTO);
                        // Status is a string that must parse to 1 for success. Any other number
                        // takes the message branch below.
                        if (Integer.parseInt(json_objcommonEntitiesDTO.getString("Status")) == 1) {
                            // Is_Active is parsed from a string, so only "true" in any letter case
                            // allows login. A user the server has disabled sees the cannot-login
                            // alert, and nothing is stored.
                            if (!Boolean.parseBoolean(json.getString("Is_Active"))) {
                                AlertDialogClass.AlertDialogSingleButton("", getResources().getString(R.string.you_cannot_login), Login.this);
                            } else {
                                // The stored login comes from the server reply, not from the typed
                                // fields, so its User_Name and Password are whatever the server
                                // returns.
                                prefManager.SetLogin(json.getString("User_ID"), json.getString("User_Name"), json.getString("Password"),
                                        json.getString("Employee_ID"), json.getString("User_Name"), json.getString("Email"),
                                        json.getString("Mobile_User_Name"), json.getBoolean("Is_Active"));
                                // CreatedBy_POS_ID comes from the nested commonEntitiesDTO, while
                                // the other values come from the top-level reply object.
                                prefManager.setCreatedBy_POS_ID(json_objcommonEntitiesDTO.getString("CreatedBy_POS_ID"));
                                prefManager.setOpening_Declaration_ID(json.getString("Opening_Declaration_ID"));
                                prefManager.setCash_Declaration_Mandatory(json.getString("Is_Cash_Declaration_Mandatory"));
                                prefManager.setCompany_Logo(json.getString("Company_Logo"));
                                prefManager.setPublish_Image_URL(json.getString("Publish_Image_URL"));
                                prefManager.setIsLoggedIn(true);
                                Intent intent;
                                // Only "GRAPHICALPOS" opens HomeActivity. Any other or empty
                                // POS_Screen value opens HomeNonMenuActivity.
                                if (prefManager.getPOS_Screen().equals("GRAPHICALPOS")) {
                                    intent = new Intent(Login.this, HomeActivity.class);
                                } else {
                                    intent = new Intent(Login.this, HomeNonMenuActivity.class);
                                }
                                startActivity(intent);
                                // finish removes the login screen, so pressing back from the home
                                // screen does not return here.
                                finish();
                            }
                            L.l("___Declaration_ID:" + prefManager.getOpening_Declaration_ID()+
                                    "--" + prefManager.getCash_Declaration_Mandatory());
                        } else {
                            // The Msg text is looked up as a string resource name and shown in a
                            // single-button alert on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogClass.AlertDialogSingleButton("", ConstantClass.getStringResourceByName(Login.this, json_objcommonEntitiesDTO.optString("Msg")), Login.this);
                                }
                            });
                        }


                    } catch (JSONException e) {
                        // Any missing key or malformed reply ends here. Values saved to prefs
                        // before the failing key stay saved, but setIsLoggedIn is not reached.
                        e.printStackTrace();
                        Toast.makeText(Login.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a network failure the dialog is closed and the error is only logged, so
                    // the user gets no message and can press login again.
                    L.dismiss_pd();
                    L.l("onFailure" + t);
                }
            });
        }
    }

    /**
     * Checks the trimmed email and password against the local user table, without any network
     * call. checkLogin returns a user ID, or "" when nothing matches.
     */
    private void offlineLogin() {

        try {
            String tempUser_ID = tbl_user_mst.checkLogin(edtEmail.getText().toString().trim(), edtPassword.getText().toString().trim());

            // checkLogin must not return null here, because equals is called on its result.
            if (!tempUser_ID.equals("")) {
                UserTableModel modal = tbl_user_mst.getUserByID(tempUser_ID);
                // A matching ID whose record cannot be loaded is reported the same way as wrong
                // credentials.
                if (modal == null) {
                    L.t_long("Invalid credentials");
                } else {
                    prefManager.SetLogin(modal.getUser_ID(), modal.getUser_Name(), modal.getPassword(),
                            modal.getEmployee_ID(), modal.getEmployee_Name(), modal.getEmail_ID(),
                            modal.getMobile_Number(), modal.isIs_Active());
                    // The home screen comes from the locally synced POS settings, not from the
                    // POS_Screen pref that online login uses.
                    posSettingsModel = tbl_pos_possettings.getPOSSettings();
                    Intent intent;
                    if (posSettingsModel != null && !posSettingsModel.equals("null")) {
                        // Only "POS" opens HomeNonMenuActivity. "GRAPHICALPOS", any other value
                        // and missing settings all open HomeActivity. This differs from online
                        // login, where any value other than GRAPHICALPOS opens
                        // HomeNonMenuActivity.
                        if (posSettingsModel.getPOS_Screen().equals("POS")) {
                            intent = new Intent(Login.this, HomeNonMenuActivity.class);
                        } else if (posSettingsModel.getPOS_Screen().equals("GRAPHICALPOS")) {
                            intent = new Intent(Login.this, HomeActivity.class);
                        } else {
                            intent = new Intent(Login.this, HomeActivity.class);
                        }
                    } else {
                        intent = new Intent(Login.this, HomeActivity.class);
                    }

                    startActivity(intent);
                    finish();
                }
            } else {
                L.t(Login.this, getString(R.string.error_invalid_credentials));
            }
            // Dismisses the sync dialog opened by the login button, whether login succeeded or
            // failed.
            L.dismiss_pd();
        } catch (SQLException e) {
            e.printStackTrace();
            L.dismiss_pd();
            Toast.makeText(Login.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Uses the context returned by LocaleHelper.onAttach as the base, so getString and
     * getResources in this activity read from that context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Last step of the device-check chain. It loads company-wide formats (date, rounding,
     * decimals, week start, financial year) for the Company_ID just stored from the POS details
     * reply.
     */
    private void fetGenralSettingsForTablet() {
        L.l("_____________DomaiUrl:" + prefManager.getDomainUrl() + "/StellarPOSAPI.svc/GetGenralSettingsForTablet");
        GetGenralSettingsForTabletAPI getGenralSettingsForTabletAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetGenralSettingsForTabletAPI.class);

        JSONObject jObjuserdetal = new JSONObject();
        try {
            JSONObject jObjcommonEntities = new JSONObject();
            // If getCompany_ID returned null, put would remove the key instead of adding it, and
            // the request would go out without a company.
            jObjcommonEntities.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            jObjcommonEntities.put("Mode", "C");
            jObjuserdetal.put("commonEntities", jObjcommonEntities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("POST_GetGenralSettingsForTablet : " + jObjuserdetal);
        Call<String> call = getGenralSettingsForTabletAPI.postData(RequestBody.create(MediaType.parse("application/json"), jObjuserdetal.toString()));
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse_GetGenralSettingsForTablet: " + response.body());
                String string = response.body() != null ? response.body() : "";
                try {
                    // As with POS details, only element 0 of the reply array is used. An empty or
                    // non-array reply stores nothing and only prints a stack trace.
                    JSONArray jsonArray = new JSONArray(string);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    prefManager.setGeneral_Setting_ID(jsonObject.getString("General_Setting_ID"));
                    prefManager.setTimeZone_Minute_Value(jsonObject.getString("TimeZone_Minute_Value"));
                    prefManager.setDate_Format(jsonObject.getString("Date_Format"));
                    prefManager.setDigit_Group(jsonObject.getString("Digit_Group"));
                    prefManager.setRounding_Off(jsonObject.getString("Rounding_Off"));
                    prefManager.setManHours_Rounding_Off_Employees(jsonObject.getString("ManHours_Rounding_Off_Employees"));
                    prefManager.setManHours_Rounding_Off_CustomerBilling(jsonObject.getString("ManHours_Rounding_Off_CustomerBilling"));
                    prefManager.setFirst_Day_Of_Week(jsonObject.getString("First_Day_Of_Week"));
                    prefManager.setFinancial_Year_Month(jsonObject.getString("Financial_Year_Month"));
                    prefManager.setDecimal_Setting_Quantity(jsonObject.getString("Decimal_Setting_Quantity"));
                    prefManager.setDecimal_Setting_Financial(jsonObject.getString("Decimal_Setting_Financial"));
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
     * Retrofit interface for the device check. Each endpoint below takes a raw JSON RequestBody
     * and returns the reply body as a String, which the callers parse by hand.
     */
    public interface CheckValidMacIdAPI {
        @POST("/StellarPOSAPI.svc/CheckValidMACID")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * POST endpoint for the POS, company, branch, outlet, front and currency details of the
     * checked device.
     */
    public interface GetPOSDetailsForTabletAPI {
        @POST("/StellarPOSAPI.svc/GetPOSDetailsForTablet")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * POST endpoint that checks the user's credentials and returns the user and session fields.
     */
    public interface LoginWaiterAPI {
        @POST("/StellarPOSAPI.svc/TabletUserLogin")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * POST endpoint used only to confirm that a typed server address answers, by returning a Flag.
     */
    public interface AddServerNameAPI {
        @POST("/StellarPOSAPI.svc/PingStellarPOS")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * POST endpoint for the company-wide general settings.
     */
    public interface GetGenralSettingsForTabletAPI {
        @POST("/StellarPOSAPI.svc/GetGenralSettingsForTablet")
        Call<String> postData(@Body RequestBody body);
    }
}
