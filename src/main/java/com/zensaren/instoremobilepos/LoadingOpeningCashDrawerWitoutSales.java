/*
 * Shows a dialog that opens the cash drawer outside a sale, after the reason has been recorded on
 * the server. When the view is built, it sets up the USB accessory streams and a printer object,
 * reads the POS master row from the local table, and posts a list request whose reply fills the
 * reason spinner. Choosing a spinner item stores its ID and name in fields. Pressing the open
 * button posts a save request carrying that reason and the typed text, and only a reply status of
 * "1" leads to cashBoxTest and closing the dialog. cashBoxTest picks the drawer route from the
 * stored printer type: a background task with a handler for the built-in printer, one of three
 * driver singletons, or a JavaPOS CashDrawer.
 */
package com.zensaren.instoremobilepos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbDeviceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import com.renratra.readwrite.EPPROM;
import com.renratra.readwrite.Printer;
import com.renratra.readwrite.Setup;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.extra.SpinnerAdapter;
import com.zensaren.instoremobilepos.extra.SpinnerStatus;
import com.zensaren.instoremobilepos.model.CompanyMstTableModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.printersetting.SDApplication;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsBluetoothPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsUsbPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsWifiPrintDriver;

import dmax.dialog.SpotsDialog;

import java.sql.SQLException;
import java.util.ArrayList;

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
 * Dialog fragment that is also the click listener for the close icon and the open button; its
 * fields carry state between the network callbacks, the spinner listener and the drawer routines.
 */
public class LoadingOpeningCashDrawerWitoutSales extends DialogFragment implements View.OnClickListener {

    public static final String FRAGMENT_TAG = "LoadingChangePasswordFragment";
    /**
     * Screen size in pixels, refreshed in onResume and used to size the dialog window.
     */
    int maxX, maxY;
    Dialog dialog;
    ArrayList<CompanyMstTableModel> getListForCashList = new ArrayList<>();
    AppCompatSpinner sp_reason_category;
    EditText et_reason;

    /**
     * ID and name of the reason chosen in the spinner; only the spinner's selection listener sets
     * them, and SavePOSCashDrawer sends them as Opened_Reason_ID and Transaction_Type.
     */
    String idMisc_ID, strMisc_Name;
    Button btnOpenDrawer;
    PrefManager prefManager;
    POSMasterTableModel posMasterTableModel;

    ImageView img_close_dialog;
    private static final String TAG = "Act_Printer";
    /**
     * Static, so all instances share one Setup and one Printer; each onCreateView replaces them.
     */
    public static Setup setup;
    public static Printer ptr;
    EPPROM Eprom;
    /**
     * Drawer result written by the background task and read back in onPostExecute to build the
     * message.
     */
    private String iRetVal;
    private UsbDeviceConnection mConnection;
    public SDApplication mGlobalpool;
    private AlertDialog progressdialog;
    /**
     * Reason rows behind the spinner; spinner position n maps to entry n here, which is how the
     * selection listener finds the chosen ID and name.
     */
    final ArrayList<SpinnerStatus> spin_reason_list = new ArrayList<>();

    /**
     * What-code the handler switches on to show the drawer result.
     */
    private static final int MESSAGE_BOX = 0x01;
    /**
     * Result reported when sOpenDrawer throws.
     */
    private static final String FAILURE = "FAILURE";

    TBL_POS_MST tbl_pos_mst;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.dialog_fragment_opening_cash_drawer_witout_sales, container, false);

        // The application object is fetched once per instance; the accessory is opened only when a
        // device is attached and permission has been granted.
        if (mGlobalpool == null) {
            mGlobalpool = (SDApplication) getActivity().getApplicationContext();
            mGlobalpool.openUsbManager();
            if (mGlobalpool.isAttached() && mGlobalpool.hasPermission()) {
                mGlobalpool.openAccessory();
            }
        }

        // Binds Setup to the static accessory streams held by SDApplication; a failure is logged
        // and shown as a toast but does not stop the view from being built, and only printer type
        // 6 goes through ptr.
        try {
            setup = new Setup();
            setup.vInitialize(SDApplication.fInputStream, SDApplication.fOutputStream);
            Eprom = new EPPROM(setup);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception in Initializing I/O Streams : " + e);
            Toast.makeText(getContext(), "Not Connected to a USB Accessory", Toast.LENGTH_SHORT).show();
        }

        try {
            ptr = new Printer(setup);
        } catch (Exception e) {
            e.printStackTrace();
        }


        tbl_pos_mst = new TBL_POS_MST(getActivity());

        // A failed open is only logged and getPOSTBL is still called; its row supplies the
        // company, branch, outlet, front and POS IDs for both requests.
        try {
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        prefManager = new PrefManager(getActivity());
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        if (root != null) {
            img_close_dialog = root.findViewById(R.id.img_close_dialog);
            sp_reason_category = root.findViewById(R.id.sp_reason_category);
            et_reason = root.findViewById(R.id.et_reason);

            btnOpenDrawer = root.findViewById(R.id.btnOpenDrawer);
            btnOpenDrawer.setOnClickListener(this);
            img_close_dialog.setOnClickListener(this);
            // Fetches the reasons only after the views are found, because the callback writes into
            // sp_reason_category.
            getListForCashDrawerCount();
        }


        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets any content, which is why it is done
        // here rather than after the view is inflated.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tapping outside the window cancels the dialog.
        getDialog().setCanceledOnTouchOutside(true);


    }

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
        // Width is two thirds of the screen and height is the full screen height; for a 1920x1080
        // display, (int)(1920 / 1.5) gives 1280 and the height stays 1080.
        window.setLayout((int) (maxX / 1.5), maxY / 1);
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assign the custom style
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        // Keeps the dialog so that onPause can close it.
        dialog = getDialog();
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the window whenever the fragment pauses, so the dialog does not outlive leaving
        // the screen.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close_dialog:
                dismiss();
                break;
            case R.id.btnOpenDrawer:

                // Printer type 0 stops here with a toast and nothing is saved; any other type
                // saves the record first, and the drawer opens only from the save reply.
                if (prefManager.getPrinterType() == 0)
                    L.t(getActivity(), "Printer not configured, Click Yes to Configure");
                else {
                    SavePOSCashDrawer();
                }
                break;

        }
    }

    /**
     * Posts the drawer-opening record; the method returns right after queuing the call, and only
     * the reply callback can open the drawer.
     */
    private void SavePOSCashDrawer() {
        L.l("_______PrintData:" + idMisc_ID + "--" + strMisc_Name + "--" + et_reason.getText());

        // Service built on the domain URL from preferences; the path is in the interface at the
        // end.
        SavePOSCashDrawerCountMstAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(SavePOSCashDrawerCountMstAPI.class);

        JSONObject jsonObject = new JSONObject();

        try {
            // Transaction_Type and Opened_Reason_ID come from the spinner selection;
            // Transaction_ID is always empty for this opening outside a sale.
            jsonObject.put("Transaction_Type", strMisc_Name);
            jsonObject.put("Transaction_ID", "");
            jsonObject.put("Opened_Reason_ID", idMisc_ID);
            jsonObject.put("Opened_Reason_Description", et_reason.getText().toString());

            JSONObject jsonObject1 = new JSONObject();
            // The nested object is attached before it is filled; it is the same instance, so the
            // puts below still appear in the serialized request.
            jsonObject.put("commonEntitiesDTO", jsonObject1);
            //commonEntitiesDTO
            jsonObject1.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
            jsonObject1.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
            jsonObject1.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
            jsonObject1.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            jsonObject1.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
            jsonObject1.put("User_ID", prefManager.getUserId());
            jsonObject1.put("Language_Code", "EN");
            jsonObject1.put("Mode", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("GetListForCashDrawerCount: " + jsonObject);
        // Sends the JSON as a raw application/json body and takes the reply as a plain string.
        Call<String> call = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Closes any progress box shown through L; this save path does not show one
                // itself.
                L.dismiss_pd();
                L.l("onResponse_SavePOSCashDrawerCountMst: " + response.body());
                String response1 = response.body();
                // An empty body leaves the dialog open with no message and the drawer shut.
                if (response1 == null) {
                    return;
                }

                try {
                    JSONObject jObj = new JSONObject(response1);
                    // An empty object skips both the drawer and the toast; a missing
                    // commonEntitiesDTO or Status throws and ends in the catch.
                    if (jObj.length() > 0) {
                        JSONObject object = jObj.getJSONObject("commonEntitiesDTO");

                        // Open the drawer once the record has been saved
                        if (object.getString("Status").equals("1")) {
                            cashBoxTest();
                            dismiss();
                        }
                        // Msg is treated as the name of a string resource and turned into text by
                        // ConstantClass; the toast appears whatever the status.
                        L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), object.getString("Msg")));
                    }
                    sp_reason_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            idMisc_ID = spin_reason_list.get(sp_reason_category.getSelectedItemPosition()).getId();
                            strMisc_Name = spin_reason_list.get(sp_reason_category.getSelectedItemPosition()).getName();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                L.dismiss_pd();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is only logged; the dialog stays open and the drawer stays
                // shut.
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });

    }

    // Show Progress Dialog Box
    public void progressDialog(Context c, String str) {

        //showing progress dialog
        progressdialog = new SpotsDialog.Builder()
                .setContext(c)
                .build();
        progressdialog.setMessage(str);
        // Not cancelable, so it stays up until onPostExecute dismisses it.
        progressdialog.setCancelable(false);
        progressdialog.show();

    }

    // Opens the drawer through the printer on a background task
    private void cashBoxTest1() {
        DrawerTask drawerTask = new DrawerTask();
        drawerTask.execute();
    }

    /**
     * Runs sOpenDrawer off the main thread, with a progress box before it and a result message
     * after it.
     */
    public class DrawerTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progressDialog(getContext(), "Please Wait ...");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // The result goes into the field as well as being returned; onPostExecute reads
                // the field.
                iRetVal = ptr.sOpenDrawer();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Exception in DrawerTask : " + e);
                iRetVal = FAILURE;
                return iRetVal;
            }
            return iRetVal;
        }

        @Override
        protected void onPostExecute(String result) {
            progressdialog.dismiss();
            // The result is passed through the handler, whose handleMessage shows it in a dialog.
            handler.obtainMessage(MESSAGE_BOX, iRetVal).sendToTarget();

            super.onPostExecute(result);
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment, and messages are handled there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Show message box with the response
                case MESSAGE_BOX:
                    // obj is the result string from DrawerTask, or FAILURE if the call threw.
                    String resp = (String) msg.obj;
                    showDialog(resp);
                    break;
            }
        }
    };

    //Show Dialog Box
    public void showDialog(String response) {
        // This dialog is dismissed before the drawer answers, so the answer is shown in the
        // window of the progress box.
        Context context = progressdialog.getContext();
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLayout = mInflater.inflate(R.layout.alert_dailog, null, false);
        // A local dialog, separate from the fragment's dialog field; its OK button closes only
        // this box.
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        // setting layout to dialog
        dialog.setContentView(mLayout);
        TextView mTxtMesaage = (TextView) mLayout.findViewById(R.id.tv_mesaage);
        mTxtMesaage.setText(response);
        Button mBtnLogout = (Button) mLayout.findViewById(R.id.btn_ok);
        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads the reason rows from the server into the spinner; called once from onCreateView.
     */
    private void getListForCashDrawerCount() {
        // Progress box shown through L; both callbacks close it.
        L.pd("" + (getString(R.string.please_wait)), getActivity());
        GetListForCashDrawerCountAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetListForCashDrawerCountAPI.class);

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject1 = new JSONObject();
            // The list request sends only the company and front IDs with mode "L"; the reply is
            // expected to be a JSON array of reason rows.
            jsonObject.put("commonEntities", jsonObject1);
            jsonObject1.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
            jsonObject1.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            jsonObject1.put("Language_Code", "EN");
            jsonObject1.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("GetListForCashDrawerCount: " + jsonObject);
        Call<String> call = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // String.valueOf turns a null body into the text "null", which JSONArray rejects,
                // so that case ends in the catch with no rows added.
                String response1 = String.valueOf(response.body());

                try {
                    JSONArray jsonArray = new JSONArray(response1);
                    if (jsonArray.length() > 0) {

                        // A missing key in any row throws and stops the loop, but the rows already
                        // added stay; if the third row lacks Misc_Dependent_ID, the spinner shows
                        // the first two, and because the exception skips the listener below, the
                        // selection fields then stay unset.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);
                            CompanyMstTableModel mstTableModel = new CompanyMstTableModel();
                            mstTableModel.setMisc_ID(jobj.getString("Misc_ID"));
                            mstTableModel.setMisc_Name(jobj.getString("Misc_Name"));

                            String Misc_ID = jobj.getString("Misc_ID");
                            // required fields, a missing one ends the parsing
                            jobj.getString("Misc_Type_ID");
                            jobj.getString("Misc_Dependent_ID");
                            String Misc_Name = jobj.getString("Misc_Name");

                            spin_reason_list.add(new SpinnerStatus(Misc_ID, Misc_Name));

                            // A new adapter over the whole list so far is set on every pass, so
                            // three rows set adapters of sizes 1, 2 and 3; after the last row, the
                            // spinner holds all of them.
                            sp_reason_category.setAdapter(new SpinnerAdapter(getActivity(), R.layout.spinner_layout, spin_reason_list));

                            getListForCashList.add(mstTableModel);
                        }
                        // Set only when at least one row arrived; the chosen position indexes
                        // spin_reason_list directly.
                        sp_reason_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                idMisc_ID = spin_reason_list.get(sp_reason_category.getSelectedItemPosition()).getId();
                                strMisc_Name = spin_reason_list.get(sp_reason_category.getSelectedItemPosition()).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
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

    private void cashBoxTest() {

        // Picks the drawer route from the stored printer type; type 4 and any value not listed
        // below do nothing.
        if (prefManager.getPrinterType() == 0)
            L.t(getActivity(), "Printer not configured, Click Yes to Configure");
        else {
            if (prefManager.getPrinterType() == 4) {
                // nothing to open for this printer type
            } else if (prefManager.getPrinterType() == 6) {
                // Type 6 uses the Printer bound to the USB accessory streams, through a background
                // task.
                cashBoxTest1();
            } else if (prefManager.getPrinterType() == 2) {
                // Types 2, 3 and 1 use the USB, Wi-Fi and Bluetooth driver singletons in the same
                // order: Begin, then the default settings, then OpenDrawer with identical
                // arguments.
                HsUsbPrintDriver hsUsbPrintDriver1 = HsUsbPrintDriver.getInstance();
                hsUsbPrintDriver1.Begin();
                hsUsbPrintDriver1.SetDefaultSetting();
                hsUsbPrintDriver1.OpenDrawer((byte) 0, (byte) 5, (byte) 0);
            } else if (prefManager.getPrinterType() == 3) {
                HsWifiPrintDriver hsWifiPrintDriver1 = HsWifiPrintDriver.getInstance();
                hsWifiPrintDriver1.Begin();
                hsWifiPrintDriver1.SetDefaultSetting();
                hsWifiPrintDriver1.OpenDrawer((byte) 0, (byte) 5, (byte) 0);
            } else if (prefManager.getPrinterType() == 1) {
                HsBluetoothPrintDriver hsBluetoothPrintDriver = HsBluetoothPrintDriver.getInstance();
                hsBluetoothPrintDriver.Begin();
                hsBluetoothPrintDriver.SetDefaultSetting();
                hsBluetoothPrintDriver.OpenDrawer((byte) 0, (byte) 5, (byte) 0);
            } else if (prefManager.getPrinterType() == 7) {
                // device ID holds "printer:cashDrawer" logical names
                String deviceLogicalName = prefManager.getPrinterType() == 7 ? prefManager.getDeviceID() :
                        "";
                String printerName = "";
                String cashDrawerName = "";
                if (deviceLogicalName.equals("")) {
                    L.t(getActivity(), "Set Printer first in setting");
                } else {
                    if (!deviceLogicalName.equals("")) {
                        L.t(getActivity(), "deviceLogicalName : " + deviceLogicalName);
                        // For example, "PRN1:DRW1" gives printerName "PRN1" and cashDrawerName
                        // "DRW1"; "PRN1" alone has one part and returns; any parts after the
                        // second are ignored, and printerName is only shown in the toast.
                        String[] printerAndCashDrawerDetails = deviceLogicalName.split(":");
                        if (printerAndCashDrawerDetails.length < 2) {
                            L.t(getActivity(), "Set Printer first in setting");
                            return;
                        }
                        printerName = printerAndCashDrawerDetails[0];
                        cashDrawerName = printerAndCashDrawerDetails[1];
                        L.t(getActivity(), "Printer :- " + printerName + ", CashDrawer :-" + cashDrawerName);
                    }
                    // JavaPOS order: open by logical name, claim with a 3000 ms timeout, enable,
                    // open the drawer, then disable, release and close; each step depends on the
                    // one before it.
                    CashDrawer cashDrawer = new CashDrawer();
                    try {
                        Toast.makeText(getActivity(), "Cash Drawer : " + cashDrawerName, Toast.LENGTH_SHORT).show();
                        cashDrawer.open(cashDrawerName);
                        cashDrawer.claim(3000);
                        cashDrawer.setDeviceEnabled(true);
                        cashDrawer.openDrawer();
                        cashDrawer.setDeviceEnabled(false);
                        cashDrawer.release();
                        cashDrawer.close();
                    } catch (JposException e) {
                        // On failure, release and close are each tried on their own, so one
                        // throwing does not skip the other; their errors are dropped.
                        Toast.makeText(getActivity(), "Catch CashDrawer error  : " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        try {
                            cashDrawer.release();
                        } catch (JposException ignored) {
                        }
                        try {
                            cashDrawer.close();
                        } catch (JposException ignored) {
                        }
                    }

                }
            }
        }

    }

    /**
     * Retrofit paths starting with "/" keep only the host of the base URL, so any path part of the
     * domain URL is not used.
     */
    public interface GetListForCashDrawerCountAPI {
        @POST("/StellarPOSAPI.svc/GetListForCashDrawerCount")
        Call<String> postData(@Body RequestBody requestBody);
    }

    /**
     * Save endpoint, called only from SavePOSCashDrawer; its reply is read as a JSON object
     * holding commonEntitiesDTO with Status and Msg.
     */
    public interface SavePOSCashDrawerCountMstAPI {
        @POST("/StellarPOSAPI.svc/SavePOSCashDrawerCountMst")
        Call<String> postData(@Body RequestBody requestBody);
    }
}
