/*
 * Lets the user pick, save and test a receipt-printer connection. The user chooses a company type,
 * which decides which connection-mode buttons are visible, then a connection mode from 1 to 7 and
 * a paper width of 58 or 80. Choosing a mode opens a per-mode chooser dialog, and a successful
 * choice is stored through PrefManager.setPrinterSetting together with the current company and
 * paper values. State is shared with other code through SDApplication statics (currentMode,
 * connection state, USB label) and this class's static fields. Connection results come back
 * through a ConnResultObservable observer, a PrinterController status callback and a Handler used
 * by the Ethernet print service. A separate button downloads an APK and hands it to the system
 * installer.
 */
package com.zensaren.instoremobilepos.printersetting;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.MINEVEL.controllers.PrinterController;
import com.MINEVEL.util.LogUtil;
import com.renratra.readwrite.EPPROM;
import com.renratra.readwrite.Printer;
import com.renratra.readwrite.Setup;
import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.extra.FileUtils;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.printersetting.dialog.BluetoothDeviceChooseDialog;
import com.zensaren.instoremobilepos.printersetting.dialog.UsbDeviceChooseDialog;
import com.zensaren.instoremobilepos.printersetting.dialog.WifiDeviceChooseDialog;
import com.zensaren.instoremobilepos.printersetting.interfaces.CustomDialogInterface;
import com.zensaren.instoremobilepos.printersetting.observable.ConnResultObservable;
import com.zensaren.instoremobilepos.printersetting.observable.ConnStateObservable;
import com.zensaren.instoremobilepos.printersetting.receiver.UsbDeviceReceiver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsBluetoothPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsUsbPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsWifiPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.ipPrintFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import jpos.CashDrawer;
import jpos.JposException;

/**
 * Implements View.OnClickListener for the download and disconnect buttons, Observer for
 * ConnResultObservable and PrinterController.StatusCallback for built-in printer status. onCreate
 * registers the observer and a USB broadcast receiver, and onDestroy removes both, so the two
 * methods must stay paired. The static connectUsb reads mContext, so it only works after some
 * instance has run onCreate.
 */
public class SettingActivityCopy extends AppCompatActivity implements View.OnClickListener, Observer, PrinterController.StatusCallback {
    /**
     * Static so other classes can reach the printer objects built by the mode 6 dialog. Both stay
     * null until that dialog's Setup and Printer constructors succeed; Eprom is built on the same
     * setup.
     */
    public static Printer ptr;
    public static Setup setup;
    EPPROM Eprom;
    PrefManager prefManager;
    private final String TAG = getClass().getSimpleName();
    /**
     * Assigned in onCreate and read by the static connectUsb for UsbManager, strings and the
     * PendingIntent, so it holds whichever instance was created most recently.
     */
    private static Context mContext;
    public static Context MainContext;

    private TextView llConnectSpinner;
    private RadioGroup rgConnectMode, rg_paper_size, rg_company_type;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice mBluetoothDevice;

    /**
     * Request code passed to startActivityForResult when the system is asked to turn Bluetooth on;
     * 0xf0 is 240.
     */
    private final static int REQUEST_ENABLE_BT = 0xf0;

    private IntentFilter usbIntentFilter;
    private UsbDevice mUsbDevice;
    private UsbDeviceReceiver mUsbReceiver;
    private static final String ACTION_USB_DETACHED = "android.hardware.usb.action.USB_ACCESSORY_DETACHED";

    private BroadcastReceiver broadcastReceiver;
    private static final String CON_TYPE = "heatSensitive";
    private byte flagCharacterMode = 0;
    private byte flagAlignMode = 0;
    private byte flagUnderLineMode = 0;
    private byte flagChineseCharacterMode = 0;
    private boolean mUsbRegistered = false;
    /**
     * Defaults that initView replaces with the stored values and the radio listeners then keep
     * current. Nothing is saved when only these change: they reach PrefManager only as part of a
     * later device save.
     */
    private int mCompanytype = 1, mPapertype = 58;
    /**
     * Holds the identifier of the last saved device, and its format depends on the mode: the typed
     * address for Wi-Fi, the numeric device id for USB, "ip:port" for Ethernet, "printer:drawer"
     * for mode 7, and the localized "connected" text for modes 4 and 6.
     */
    private String mDeviceID = "";
    private String mConnectedDeviceName = null;

    SDApplication mGlobalpool;

    ipPrintFile ipPrintService = null;
    RadioButton rb_heat_sensitive_setting_bluetooth, rb_heat_sensitive_setting_usb, rb_heat_sensitive_setting_wifi, rb_heat_sensitive_setting_pos, rb_heat_sensitive_setting_ethernet, rb_heat_sensitive_setting_usb_evoluate, rb_heat_sensitive_setting_usb_hp;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before super runs, so every resource this activity loads
        // resolves through the locale LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The receiver is registered on every create, which is why onDestroy can unregister it
        // without a check.
        initBroadcast();
        mContext = this;
        // Registers for connect results; update() then turns result codes 34 and 33 into label and
        // preference changes.
        ConnResultObservable.getInstance().addObserver(this);
        SDApplication.addActivity(this);
        // Runs last because initView may open dialogs and show toasts that use mContext, which is
        // assigned just above.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initBroadcast; leaving it out would leak the
        // receiver past the activity.
        unregisterReceiver(broadcastReceiver);
        ConnResultObservable.getInstance().deleteObserver(this);
    }

    /**
     * Looks up the views, attaches listeners, loads the stored printer settings and, when the
     * shared connection state is 16, opens the chooser for the stored mode. It finishes by
     * checking the stored radio buttons.
     */
    private void initView() {
        //find layout
        llConnectSpinner = (TextView) findViewById(R.id.heat_sensitive_setting_connect_spinner);
        llConnectSpinner.setHint(R.string.choose_bluetooth_device);
        rgConnectMode = (RadioGroup) findViewById(R.id.rg_heat_sensitive_setting_connect_mode);

        rg_paper_size = (RadioGroup) findViewById(R.id.rg_paper_size);
        rg_company_type = (RadioGroup) findViewById(R.id.rg_company_type);

        rb_heat_sensitive_setting_bluetooth = (RadioButton) findViewById(R.id.rb_heat_sensitive_setting_bluetooth);
        rb_heat_sensitive_setting_usb = (RadioButton) findViewById(R.id.rb_heat_sensitive_setting_usb);
        rb_heat_sensitive_setting_wifi = (RadioButton) findViewById(R.id.rb_heat_sensitive_setting_wifi);
        rb_heat_sensitive_setting_pos = (RadioButton) findViewById(R.id.rb_heat_sensitive_setting_pos);
        rb_heat_sensitive_setting_ethernet = (RadioButton) findViewById(R.id.rb_heat_sensitive_setting_ethernet);
        rb_heat_sensitive_setting_usb_evoluate = (RadioButton) findViewById(R.id.rb_heat_sensitive_setting_usb_evoluate);
        rb_heat_sensitive_setting_usb_hp = (RadioButton) findViewById(R.id.rb_heat_sensitive_setting_usb_hp);


        //bind the listener
        setListener();
        L.l("getConnState : " + SDApplication.getConnState());
        // prefManager is first created here, so every later save and the resetPrinterSetting call
        // in onClick depend on initView having run.
        prefManager = new PrefManager(this);
        mPapertype = prefManager.getPaperType();
        mCompanytype = prefManager.getCompanyType();
        // currentMode is shared through SDApplication, so loading the stored mode here also
        // changes what other code reads from it.
        SDApplication.currentMode = prefManager.getPrinterType();
        mDeviceID = prefManager.getDeviceID();
        L.l("prefManager Printer connMode: " + SDApplication.currentMode + "-" + prefManager.getPrinterType() + " Company : " + mCompanytype + " Paper : " + mPapertype + " DeviceID : " + mDeviceID);

        // The chooser opens automatically only while getConnState() returns 16, and which one
        // opens follows the stored mode. For example, a stored mode 3 opens the Wi-Fi address
        // dialog. Any other state skips straight to restoring the radio buttons.
        if (SDApplication.getConnState() == 16 && SDApplication.currentMode == 1) {
            //if blutooth in android is not enable then Open permission for that
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                L.t(mContext, getResources().getString(R.string.device_does_not_support_bluetooth));
                // This return, and the one after the enable request, also skip the radio-button
                // restore at the end of initView.
                return;
            }
            if (!mBluetoothAdapter.isEnabled()) { // mBluetoothAdapter.isEnabled() == false
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The chooser is not opened on this path; it opens only when the adapter is
                // already enabled.
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                return;
            } else {
                showBluetoothDeviceChooseDialog();
            }
        } else if (SDApplication.getConnState() == 16 && SDApplication.currentMode == 2) {
            showUSBDeviceChooseDialog();
        } else if (SDApplication.getConnState() == 16 && SDApplication.currentMode == 3) {
            showWifiDeviceChooseDialog();
        } else if (SDApplication.getConnState() == 16 && SDApplication.currentMode == 4) {
            showPosDeviceChooseDialog();
        } else if (SDApplication.getConnState() == 16 && SDApplication.currentMode == 5) {
            showEhernetDialog();
        } else if (SDApplication.getConnState() == 16 && SDApplication.currentMode == 6) {
            showEvoluateDeviceChooseDialog();
        } else if (SDApplication.getConnState() == 16 && SDApplication.currentMode == 7) {
            showHPUSBDeviceChooseDialog();
        }
        // Calling check() fires the listeners attached by setListener, which is why setListener
        // runs first. Here the paper listener rewrites mPapertype with the same value. A stored
        // value other than 58 or 80 leaves neither button checked, and mPapertype keeps the stored
        // number.
        switch (mPapertype) {
            case 58:
                rg_paper_size.check(R.id.rb_paper_58mm);
                break;
            case 80:
                rg_paper_size.check(R.id.rb_paper_80mm);
                break;
        }

        // Checking a company button fires its listener, which applies the matching visibility:
        // type 1 shows modes 1 to 5, type 2 shows only mode 6, and type 3 shows modes 5 and 7.
        switch (mCompanytype) {
            case 1:
                // Posiflex
                rg_company_type.check(R.id.rb_rugtek);
                break;
            case 2:
                rg_company_type.check(R.id.rb_renratra);
                // Evaluate
                break;
            case 3:
                rg_company_type.check(R.id.rb_hp);
                // HP
                break;
        }

        // Checking the mode button fires the mode listener, which stores the same currentMode
        // again and calls notifyModeChanged, so the chooser hint matches the restored mode.
        switch (SDApplication.currentMode) {
            case 1:
                rgConnectMode.check(R.id.rb_heat_sensitive_setting_bluetooth);
                break;
            case 2:
                rgConnectMode.check(R.id.rb_heat_sensitive_setting_usb);
                break;
            case 3:
                rgConnectMode.check(R.id.rb_heat_sensitive_setting_wifi);
                break;
            case 4:
                rgConnectMode.check(R.id.rb_heat_sensitive_setting_pos);
                break;
            case 5:
                rgConnectMode.check(R.id.rb_heat_sensitive_setting_ethernet);
                break;
            case 6:
                rgConnectMode.check(R.id.rb_heat_sensitive_setting_usb_evoluate);
                break;
            case 7:
                rgConnectMode.check(R.id.rb_heat_sensitive_setting_usb_hp);
                break;
        }
    }

    /**
     * Watches USB attach and detach broadcasts for as long as the activity exists.
     */
    private void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) { //monitor the USB disconnected. Printer automatically disconnected.
                    // State 18 is the one disconnect() treats as USB, so unplugging a device stops
                    // the USB driver only while that state is reported.
                    if (SDApplication.getConnState() == 18) {
                        HsUsbPrintDriver.getInstance().stop();
                    }
                }
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(broadcastReceiver, filter);
    }


    /**
     * Stops whichever driver matches the shared connection state: 17 Bluetooth, 18 USB, 19 Wi-Fi,
     * 20 the built-in PrinterController. Any other state does nothing.
     */
    private void disconnect() {
        switch (SDApplication.getConnState()) {
            case 17:
                HsBluetoothPrintDriver.getInstance().stop();
                break;
            case 18:
                HsUsbPrintDriver.getInstance().stop();
                break;
            case 19:
                HsWifiPrintDriver.getInstance().stop();
                break;
            case 20:
                PrinterController.getInstance(this).PrinterController_Close();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // This button starts an APK download instead of a printer connection, and only when a
            // network is reported available.
            case R.id.tv_heat_sensitive_connect:
                if (!L.isNetworkAvailable(this)) {
                    L.showMessageDialog(this, getResources().getString(R.string.internet_error_message));
                } else {
                    UpdateApp updateAPP = new UpdateApp();
                    updateAPP.setContext(getApplicationContext());
                    // AsyncTask runs onPreExecute on the UI thread first, so the progress
                    // indicator is up before the download starts on the background thread.
                    updateAPP.execute("http://203.0.113.10:2020/StellarPrinterApk/StellarPrinterAratekBuiltIn.apk");

                }
                break;
            case R.id.tv_heat_sensitive_disconnect:
                // The live connection is stopped before the stored settings are cleared, so the
                // driver is chosen using the state that is still current.
                disconnect();
                prefManager.resetPrinterSetting();
                break;
        }
    }

    /**
     * Downloads one APK from the URL given to execute, writes it under the app path and opens the
     * installer. On any failure it reports back through the UI thread.
     */
    public class UpdateApp extends AsyncTask<String, Void, Void> {
        private Context context;

        public void setContext(Context contextf) {
            context = contextf;
        }

        @Override
        protected void onPreExecute() {
            L.pd("" + getString(R.string.please_wait), SettingActivityCopy.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                // Only arg0[0] is used, and it is requested with a plain GET that has no body.
                URL url = new URL(arg0[0]);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible ) ");
                c.setRequestProperty("Accept", "*/*");
                c.connect();
                // The target file name is fixed, and any earlier copy is deleted so the stream
                // writes a fresh file rather than an old one.
                String PATH = FileUtils.getAppPath(SettingActivityCopy.this);
                String apkFilename = PATH + "StellarPrinterAratekBuiltIn.apk";
                if (new File(apkFilename).exists()) {
                    new File(apkFilename).delete();
                    L.l("apkFilename exists");
                } else {
                    L.l("apkFilename not exists");
                }

                File outputFile = new File(apkFilename);
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                try (FileOutputStream fos = new FileOutputStream(outputFile);
                     InputStream is = c.getInputStream()) {
                    int i;
                    byte[] buffer = new byte[1024];
                    // read returns -1 at end of stream, which ends the loop. A 2500-byte body is
                    // written as chunks of 1024, 1024 and 452.
                    while ((i = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, i);
                    }
                } finally {
                    c.disconnect();
                }
                // Reached only after the whole body has been written, so the installer never sees
                // a partial file from a failed stream.
                L.dismiss_pd();
                installApk(outputFile);
            } catch (Exception e) {
                Log.e("UpdateAPP", "Update error! " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        L.dismiss_pd();
                        L.t(SettingActivityCopy.this, "Update failed");
                    }
                });
            }
            return null;
        }
    }

    private void installApk(File outputFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(outputFile), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Maps each mode radio button to currentMode 1 to 7 and refreshes the chooser hint; the paper
     * and company groups only update their fields.
     */
    private void setListener() {
        rgConnectMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_heat_sensitive_setting_bluetooth:
                        SDApplication.currentMode = 1;
                        notifyModeChanged();
                        break;
                    case R.id.rb_heat_sensitive_setting_usb:
                        SDApplication.currentMode = 2;
                        notifyModeChanged();
                        break;
                    case R.id.rb_heat_sensitive_setting_wifi:
                        SDApplication.currentMode = 3;
                        notifyModeChanged();
                        break;
                    case R.id.rb_heat_sensitive_setting_pos:
                        SDApplication.currentMode = 4;
                        notifyModeChanged();
                        break;
                    case R.id.rb_heat_sensitive_setting_ethernet:
                        SDApplication.currentMode = 5;
                        notifyModeChanged();
                        break;
                    case R.id.rb_heat_sensitive_setting_usb_evoluate:
                        SDApplication.currentMode = 6;
                        notifyModeChanged();
                        break;
                    case R.id.rb_heat_sensitive_setting_usb_hp:
                        SDApplication.currentMode = 7;
                        notifyModeChanged();
                        break;
                }
            }
        });

        rg_paper_size.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_paper_58mm:
                        mPapertype = 58;
                        break;
                    case R.id.rb_paper_80mm:
                        mPapertype = 80;
                        break;
                }
            }
        });

        // Visibility is switched before the type is stored. Hiding the mode buttons does not
        // change which one is checked.
        rg_company_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_renratra:
                        visibleEvaluate();
                        mCompanytype = 2;
                        break;
                    case R.id.rb_hp:
                        visibleHp();
                        mCompanytype = 3;
                        break;
                    case R.id.rb_rugtek:
                        visiblePosiflex();
                        mCompanytype = 1;
                        break;
                }
            }
        });

        // Opens the same per-mode chooser as initView, but on every tap and whatever the
        // connection state is.
        llConnectSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (SDApplication.currentMode) {
                    case 1:
                        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (mBluetoothAdapter == null) {
                            L.t(mContext, getResources().getString(R.string.device_does_not_support_bluetooth));
                            return;
                        }
                        if (!mBluetoothAdapter.isEnabled()) { // mBluetoothAdapter.isEnabled() == false
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            return;
                        } else {
                            showBluetoothDeviceChooseDialog();
                        }
                        break;
                    case 2:
                        showUSBDeviceChooseDialog();
                        break;
                    case 3:
                        showWifiDeviceChooseDialog();
                        break;
                    case 4:
                        showPosDeviceChooseDialog();
                        break;
                    case 5:
                        showEhernetDialog();
                        break;
                    case 6:
                        showEvoluateDeviceChooseDialog();
                        break;
                    case 7:
                        showHPUSBDeviceChooseDialog();
                        break;
                }
            }
        });
    }

    /**
     * Company type 1 layout: modes 1 to 5 visible, modes 6 and 7 removed from the layout.
     */
    private void visiblePosiflex() {
        rb_heat_sensitive_setting_bluetooth.setVisibility(View.VISIBLE);
        rb_heat_sensitive_setting_usb.setVisibility(View.VISIBLE);
        rb_heat_sensitive_setting_wifi.setVisibility(View.VISIBLE);
        rb_heat_sensitive_setting_pos.setVisibility(View.VISIBLE);
        rb_heat_sensitive_setting_ethernet.setVisibility(View.VISIBLE);

        rb_heat_sensitive_setting_usb_evoluate.setVisibility(View.GONE);
        rb_heat_sensitive_setting_usb_hp.setVisibility(View.GONE);
    }

    /**
     * Company type 2 layout: only the mode 6 button stays visible.
     */
    private void visibleEvaluate() {
        rb_heat_sensitive_setting_bluetooth.setVisibility(View.GONE);
        rb_heat_sensitive_setting_usb.setVisibility(View.GONE);
        rb_heat_sensitive_setting_wifi.setVisibility(View.GONE);
        rb_heat_sensitive_setting_pos.setVisibility(View.GONE);
        rb_heat_sensitive_setting_ethernet.setVisibility(View.GONE);

        rb_heat_sensitive_setting_usb_evoluate.setVisibility(View.VISIBLE);
        rb_heat_sensitive_setting_usb_hp.setVisibility(View.GONE);
    }

    /**
     * Company type 3 layout: the Ethernet (mode 5) and mode 7 buttons stay visible.
     */
    private void visibleHp() {
        rb_heat_sensitive_setting_bluetooth.setVisibility(View.GONE);
        rb_heat_sensitive_setting_usb.setVisibility(View.GONE);
        rb_heat_sensitive_setting_wifi.setVisibility(View.GONE);
        rb_heat_sensitive_setting_pos.setVisibility(View.GONE);
        rb_heat_sensitive_setting_ethernet.setVisibility(View.VISIBLE);

        rb_heat_sensitive_setting_usb_evoluate.setVisibility(View.GONE);
        rb_heat_sensitive_setting_usb_hp.setVisibility(View.VISIBLE);
    }

    /**
     * Updates only the hint. Modes 2, 6 and 7 share the USB hint text.
     */
    private void notifyModeChanged() {
        switch (SDApplication.currentMode) {
            case 1:
                llConnectSpinner.setHint(R.string.choose_bluetooth_device);
                break;
            case 2:
                llConnectSpinner.setHint(R.string.choose_usb_device);
                break;
            case 3:
                llConnectSpinner.setHint(R.string.choose_wifi_device);
                break;
            case 4:
                llConnectSpinner.setHint(R.string.choose_pos_device);
                break;
            case 5:
                llConnectSpinner.setHint(R.string.choose_ethernet_device);
                break;
            case 6:
                llConnectSpinner.setHint(R.string.choose_usb_device);
                break;
            case 7:
                llConnectSpinner.setHint(R.string.choose_usb_device);
                break;
        }
    }

    /**
     * Pre-fills the dialog with whatever the chooser label shows, passed under the "address" key,
     * so reopening starts from the last entered address.
     */
    private void showWifiDeviceChooseDialog() {
        WifiDeviceChooseDialog wifiDeviceChooseDialog = new WifiDeviceChooseDialog();
        Bundle bundle = new Bundle();
        String ip = llConnectSpinner.getText().toString();
        bundle.putString("address", ip);
        wifiDeviceChooseDialog.setArguments(bundle);
        wifiDeviceChooseDialog.setOnClickListener(new CustomDialogInterface.onPositiveClickListener() {

            @Override
            public void onDialogPositiveClick(String ip) {
                llConnectSpinner.setText(ip);
                mDeviceID = ip;
                prefManager.setPrinterSetting(mCompanytype, 3, mPapertype, mDeviceID);
            }
        });
        wifiDeviceChooseDialog.show(getFragmentManager(), null);
    }

    /**
     * Saves the tapped Bluetooth device as mode 1 and keeps it in mBluetoothDevice.
     */
    private void showBluetoothDeviceChooseDialog() {
        BluetoothDeviceChooseDialog dialog = new BluetoothDeviceChooseDialog();
        dialog.setOnDeviceItemClickListener(new BluetoothDeviceChooseDialog.onDeviceItemClickListener() {
            @Override
            public void onDeviceItemClick(BluetoothDevice device) {
                // Devices with an empty or null name are labelled by their address instead.
                if (TextUtils.isEmpty(device.getName())) {

                    llConnectSpinner.setText(device.getAddress());

                } else {

                    llConnectSpinner.setText(device.getName());


                }
                L.l(getApplicationContext(), "device.getBluetoothClass() = " + device.getBluetoothClass());
                L.l(getApplicationContext(), "device. = " + device);
                mBluetoothDevice = device;
                mDeviceID = llConnectSpinner.getText().toString();
                // The stored id is String.valueOf(device), which for BluetoothDevice is its
                // hardware address, while mDeviceID holds the label. A device named "Kitchen"
                // therefore gives mDeviceID "Kitchen" but stores the address.
                prefManager.setPrinterSetting(mCompanytype, 1, mPapertype, String.valueOf(mBluetoothDevice));
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    private void showUSBDeviceChooseDialog() {
        if (!mUsbRegistered) {
            mUsbRegistered = true;
        }

        final UsbDeviceChooseDialog usbDeviceChooseDialog = new UsbDeviceChooseDialog();
        usbDeviceChooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to UsbDevice. A device id of 1002 labels the chooser
                // with the print_device string followed by 1002 and saves "1002" as mode 2.
                UsbDevice usbDevice = (UsbDevice) parent.getAdapter().getItem(position);
                mUsbDevice = usbDevice;
                llConnectSpinner.setText(getString(R.string.print_device) + mUsbDevice.getDeviceId());
                mDeviceID = String.valueOf(mUsbDevice.getDeviceId());
                prefManager.setPrinterSetting(mCompanytype, 2, mPapertype, mDeviceID);

                usbDeviceChooseDialog.dismiss();
            }
        });
        usbDeviceChooseDialog.show(getFragmentManager(), null);
    }

    /**
     * Confirm passes RC_CAM | RC_BAR, which is 1 | 0 = 1, so connectPOS opens the printer. Cancel
     * passes RC_BAR = 0, which closes it.
     */
    private void showPosDeviceChooseDialog() {
        int RC_CAM = 1;
        int RC_BAR = 0;
        final AlertDialog mDialog;

        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_built_in_printer, viewGroup, false);
        final TextView confirmButton = (TextView) dialogView.findViewById(R.id.tvConform);
        final TextView cencalButton = (TextView) dialogView.findViewById(R.id.tvCancle);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        mDialog = builder.create();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iResultContions = RC_CAM | RC_BAR;
                connectPOS(iResultContions);
                mDialog.dismiss();
            }
        });
        cencalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iResultContions = RC_BAR;
                connectPOS(iResultContions);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Asks for confirmation, then opens the USB accessory through SDApplication and builds setup,
     * Eprom and ptr on its streams, saving mode 6 when that works.
     */
    private void showEvoluateDeviceChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.choose_pos_device));
        builder.setMessage("Connect to Renratra USB in printer ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Create intent filter object
                final IntentFilter filter = new IntentFilter(ACTION_USB_DETACHED);
                // Call registerReceiver
                registerReceiver(mUsbReceiver, filter);
                mGlobalpool = (SDApplication) getApplicationContext();
                // The USB manager is opened first so that isAttached and hasPermission have
                // something to report. If either check fails, only a toast is shown and nothing is
                // saved.
                mGlobalpool.openUsbManager();

                if (mGlobalpool.isAttached() && mGlobalpool.hasPermission()) {

                    mGlobalpool.openAccessory();

                    try {

                        // setup is built on SDApplication's static streams. If initialization
                        // throws, the dialog closes and returns before ptr is rebuilt, so nothing
                        // is saved.
                        setup = new Setup();
                        setup.vInitialize(SDApplication.fInputStream, SDApplication.fOutputStream);
                        Eprom = new EPPROM(setup);

                    } catch (Exception e) {

                        e.printStackTrace();
                        Log.e(TAG, "Exception in Initializing I/O Streams:" + e);
                        Toast.makeText(SettingActivityCopy.this, "Not Connected to a USB Accessory",
                                Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;

                    }

                    try {

                        // Once the Printer is built, the label and mDeviceID are set to the
                        // localized "connected" text and stored as mode 6.
                        ptr = new Printer(setup);

                        if (ptr != null) {
                            llConnectSpinner.setText(getResources().getString(R.string.connected));
                            mDeviceID = getResources().getString(R.string.connected);
                            prefManager.setPrinterSetting(mCompanytype, 6, mPapertype, mDeviceID);

                        } else {
                            llConnectSpinner.setHint(getResources().getString(R.string.choose_pos_device));
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else {

                    Toast.makeText(SettingActivityCopy.this,
                            "Plaese Connect Printer", Toast.LENGTH_SHORT).show();

                }

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog2 = builder.create();
        alertDialog2.show();
    }

    /**
     * Dialog for mode 7: the user types logical names for a printer and a cash drawer, the drawer
     * can be tested, and confirm saves both names.
     */
    private void showHPUSBDeviceChooseDialog() {
        final AlertDialog mDialog;

        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_hp_usb_device, viewGroup, false);
        final EditText etLogicalNamePrinter = (EditText) dialogView.findViewById(R.id.et_dialog_choose_hp_printer_logical_name);
        final EditText etLogicalNameCashDrawer = (EditText) dialogView.findViewById(R.id.et_dialog_choose_hp_cashdrawe_logical_name);
        final TextView confirmButton = (TextView) dialogView.findViewById(R.id.tvConform);
        final TextView cencalButton = (TextView) dialogView.findViewById(R.id.tvCancle);
        final Button btnConnectHPPrinter = (Button) dialogView.findViewById(R.id.btnConnectHPPrinter);
        final Button btnConnectHPCashdrawe = (Button) dialogView.findViewById(R.id.btnConnectHPCashdrawe);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        mDialog = builder.create();

        btnConnectHPPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.l("dfdfd");
                if (TextUtils.isEmpty(etLogicalNamePrinter.getText().toString().trim())) {
                    L.t(mContext, getResources().getString(R.string.input_hp_printer_logical_name));
                }

            }
        });

        // Tests the drawer by logical name and also keeps that name in logicalNameCashDrawer for
        // the confirm step.
        btnConnectHPCashdrawe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etLogicalNameCashDrawer.getText().toString().trim())) {
                    L.t(mContext, getResources().getString(R.string.input_hp_cashdrawer_logical_name));
                } else {
                    CashDrawer cashDrawer = new CashDrawer();

                    try {
                        logicalNameCashDrawer = (etLogicalNameCashDrawer.getText().toString());
                        Toast.makeText(getApplicationContext(), "Cash Drawer : " + logicalNameCashDrawer,
                                Toast.LENGTH_SHORT).show();
                        // Follows the JavaPOS order: open the logical device, claim it, enable it,
                        // act, then disable, release and close.
                        cashDrawer.open(logicalNameCashDrawer);
                        try {
                            // claim waits up to 3000 ms for exclusive access before throwing
                            // JposException.
                            cashDrawer.claim(3000);
                            try {
                                cashDrawer.setDeviceEnabled(true);
                                cashDrawer.openDrawer();
                                cashDrawer.setDeviceEnabled(false);
                            } finally {
                                cashDrawer.release();
                            }
                        } finally {
                            cashDrawer.close();
                        }
                    } catch (JposException e) {
                        Toast.makeText(getApplicationContext(), "Catch CashDrawer error  : " + e.getLocalizedMessage(),
                                Toast.LENGTH_SHORT).show();

                    }


                }
            }
        });

        // Saving depends on isPrinterConnectd. When it is set, the id joins the two logical names
        // with a colon, so "P1" and "D1" are stored as "P1:D1" under mode 7.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPrinterConnectd) {
                    L.t(getApplicationContext(), "First connect to printer");

                } else {
                    mDeviceID = logicalNamePrinter + ":" + logicalNameCashDrawer;
                    L.l("mDeviceID " + mDeviceID);
                    prefManager.setPrinterSetting(mCompanytype, 7, mPapertype, mDeviceID);
                    L.t(SettingActivityCopy.this, getResources().getString(R.string.success_connect));
                    mDialog.dismiss();
                }
            }
        });
        cencalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Instance fields rather than locals so that the dialog's separate button listeners can share
     * them.
     */
    boolean isPrinterConnectd = false;
    String logicalNamePrinter = (""), logicalNameCashDrawer = ("");

    /**
     * Collects an IP and a port and checks them in order: empty IP, empty port, IP shape. Only
     * then does it call connectEthernet.
     */
    private void showEhernetDialog() {

        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ethernet_device, viewGroup, false);
        final EditText etIp = (EditText) dialogView.findViewById(R.id.et_dialog_choose_ethernet_device_ip);
        final EditText etPort = (EditText) dialogView.findViewById(R.id.et_dialog_choose_ethernet_device_port);
        final TextView confirmButton = (TextView) dialogView.findViewById(R.id.tvConform);
        final TextView cencalButton = (TextView) dialogView.findViewById(R.id.tvCancle);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog mDialog = builder.create();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = etIp.getText().toString().trim();
                L.l("__________:" + ip);
                if (TextUtils.isEmpty(ip)) {
                    L.t(mContext, getResources().getString(R.string.tip_ip_input));
                    return;
                }
                String port = etPort.getText().toString().trim();
                if (TextUtils.isEmpty(port)) {
                    L.t(mContext, getResources().getString(R.string.tip_port_input));
                    return;
                }
                if (!ip.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
                    L.t(mContext, getResources().getString(R.string.tip_input_correct_ip));
                    return;
                }

                //check the internet connection
                if (!L.isNetworkAvailable(SettingActivityCopy.this)) {
                    L.showMessageDialog(SettingActivityCopy.this, getResources().getString(R.string.internet_error_message));
                } else {
                    connectEthernet(ip, port);
                    mDialog.dismiss();
                }
            }
        });
        cencalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Resolves the host, saves the Ethernet setting as mode 5 and starts the ipPrintFile
     * connection. Connection progress comes back through mHandler.
     */
    private void connectEthernet(String sequence, String port) {
        // permitAll lets the name lookup and the connect call below run on the main thread without
        // StrictMode objecting.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        InetAddress addr = null;

        // Created once and reused, bound to mHandler so its state and data messages reach this
        // activity.
        if (ipPrintService == null) {
            ipPrintService = new ipPrintFile(this, mHandler);

        }

        // 3: connected, 4: disconnected
        if (ipPrintService.getState() == 3) {
            // An open session is stopped first, and state 4 is reported so the stored Ethernet
            // state reads "Disconnected" before the new attempt.
            ipPrintService.stop();
            setConnectState(4);
        }
        try {

            // getByName only parses an address literal like the ones the dialog allows. A lookup
            // failure nulls sequence so the failure branch below runs.
            addr = InetAddress.getByName(sequence);
        } catch (UnknownHostException e) {
            L.t(this, "Invalid IP host");
            sequence = null;
        }

        if (sequence != null) {
            // The setting is saved and success is shown before connect is called. The real outcome
            // arrives later as state messages in mHandler.
            llConnectSpinner.setText(getResources().getString(R.string.connected));
            mDeviceID = sequence + ":" + port;
            prefManager.setPrinterSetting(mCompanytype, 5, mPapertype, mDeviceID);
            L.t(this, getResources().getString(R.string.success_connect));
            // The port text goes straight to parseInt, so "9100" connects to port 9100.
            ipPrintService.connect(sequence, Integer.parseInt(port));

        } else {
            L.t(this, getResources().getString(R.string.fail_connect));
        }
    }

    // The Handler that gets information back from the Ethernet print service
    private final Handler mHandler = new Handler() {
        // Dispatches on msg.what: 1 state change, 2 received bytes, 3 written bytes, 4 device
        // name, 5 toast text, 6 info text.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // MESSAGE_STATE_CHANGE
                    Integer connection_state = msg.getData().getInt("state");

                    Log.i(TAG, "handleMessage: MESSAGE_STATE_CHANGE: " + msg.arg1);
                    // The new state travels in arg1. setConnectState shows it and stores it when
                    // it is 3 or 4.
                    setConnectState(msg.arg1);

                    switch (msg.arg1) {
                        case 3: // STATE_CONNECTED
                            L.l("connected to: " + mConnectedDeviceName);
                            break;
                        case 2: // STATE_CONNECTING
                            L.l("connecting...");
                            Log.i(TAG, "handleMessage: STATE_CONNECTING: " + mConnectedDeviceName);
                            break;
                        case 1: // STATE_LISTEN
                            L.l("connection ready");
                            Log.i(TAG, "handleMessage: STATE_LISTEN");
                            break;
                        case 4: // STATE_DISCONNECTED
                            L.l("disconnected");
                            Log.i(TAG, "handleMessage: STATE_DISCONNECTED");
                            break;
                        case 0: // STATE_NONE
                            L.l("STATE_NONE");
                            Log.i(TAG, "handleMessage: STATE_NONE: not connected");
                            break;
                    }
                    break;
                case 2: // MESSAGE_READ
                    byte[] readBuf = (byte[]) msg.obj;
                    // construct a string from the valid bytes in the buffer
                    String readMessage = new String(readBuf, 0, msg.arg1);
                    L.l("recv>>>" + readMessage);
                    break;
                case 3: // MESSAGE_WRITE
                    byte[] writeBuf = (byte[]) msg.obj;
                    // construct a string from the buffer
                    String writeMessage = new String(writeBuf);
                    break;
                case 4: // MESSAGE_DEVICE_NAME

                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString("device_name");
                    L.t(SettingActivityCopy.this, mConnectedDeviceName + " Connected");
                    Log.i(TAG, "handleMessage: CONNECTED TO: " + msg.getData().getString("device_name"));
                    break;
                case 5: // MESSAGE_TOAST
                    L.t(SettingActivityCopy.this, msg.getData().getString("toast"));
                    Log.i(TAG, "handleMessage: TOAST: " + msg.getData().getString("toast"));
                    L.l(msg.getData().getString("toast"));
                    break;
                case 6:
                    L.l(msg.getData().getString("info"));
                    String info = msg.getData().getString("info");
                    // An empty info string falls back to the int extra under the same key, so an
                    // int of 7 is logged as "int: 7".
                    if (info.length() == 0) info = String.format("int: %d", msg.getData().getInt("info"));
                    Log.i(TAG, "handleMessage: INFO: " + info);
                    break;
            }
        }
    };

    private void connect() {
        switch (SDApplication.currentMode) {
            case 1:
                if (TextUtils.isEmpty(llConnectSpinner.getText().toString())) {
                    L.t(mContext, getResources().getString(R.string.tip_choose_bluetooth_device));
                } else {
                    connectBluetooth();
                }
                break;
            case 2:
                if (TextUtils.isEmpty(llConnectSpinner.getText().toString())) {
                    L.t(mContext, getResources().getString(R.string.tip_choose_usb_device));
                } else {
                    connectUsb(mUsbDevice, true);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(llConnectSpinner.getText().toString())) {
                    L.t(mContext, getResources().getString(R.string.tip_choose_wifi_device));
                } else {
                    connectWifi();
                }
                break;
            case 4:
                if (TextUtils.isEmpty(llConnectSpinner.getText().toString())) {
                    L.t(mContext, getResources().getString(R.string.tip_choose_pos_device));
                } else {
                    int iResultContions = 1;
                    connectPOS(iResultContions);
                }
                break;
            case 5:
                if (TextUtils.isEmpty(llConnectSpinner.getText().toString())) {
                    L.t(mContext, getResources().getString(R.string.tip_choose_pos_device));
                }
                break;
        }
    }

    private void connectBluetooth() {
        HsBluetoothPrintDriver HsDriver = HsBluetoothPrintDriver.getInstance();
        HsDriver.start();
        HsDriver.connect(mBluetoothDevice);
    }
    private void connectWifi() {
        final String[] address = llConnectSpinner.getText().toString().trim().split(":");
        Thread thread1 = new Thread(new Runnable() {

            @Override
            public void run() {
                HsWifiPrintDriver WifiDriver = HsWifiPrintDriver.getInstance();
                WifiDriver.WIFISocket(address[0], Integer.valueOf(address[1]));

            }
        });
        thread1.start();
        Thread thread2 = new Thread(new Runnable() {
            @Override
            public void run() {

                HsWifiPrintDriver WifiDriver = HsWifiPrintDriver.getInstance();
                boolean ping = false;
                do{
                    ping=WifiDriver.IsNoConnection(address[0]);
                    Log.d(TAG,"ping\u00e7\u0161\u201e\u00e5\u0153\u00b0\u00e5\u009d\u20ac:"+address[0]);
                    try {

                        Thread.sleep(5 * 1000);
                        //判断间隔时间
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG,"ping\u00e7\u0161\u201e\u00e7\u00bb\u201c\u00e6\u017e\u0153:"+ping);
                } while (!ping);
                //如果ping不同，则连接未通
                //需要断开wifi连接
                if (WifiDriver.mysocket != null){
                    try {
                        WifiDriver.mysocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    WifiDriver.mysocket=null;
                }

            }
        });

        thread2.start();
    }
    /**
     * Tries to connect the USB print driver and returns whether a connection was made. With
     * showpermission false and a device given, that device is tried first. Otherwise, or when that
     * fails, every attached device is tried in turn.
     */
    public static boolean connectUsb(UsbDevice device,boolean showpermission) {
        UsbManager UsbManagerService = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        int flags = 0;
        boolean flag=false;
        // Any existing USB connection is stopped first, so a failed attempt leaves the driver
        // stopped.
        HsUsbPrintDriver.getInstance().stop();
        // A broadcast PendingIntent whose action is the package name, with flags 0. It is both the
        // permission-request callback and the argument handed to the driver.
        PendingIntent nullIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(mContext.getApplicationInfo().packageName), flags);
        if((!showpermission)&&(device!=null)){
            SDApplication.UsbDevame = mContext.getString(R.string.print_device) + device.getDeviceId();
            if (UsbManagerService.hasPermission(device)) {
                UsbDevice printdevice = device;
                // The given device is connected only when SDApplication.mode is 0. Otherwise flag
                // stays false and the scan below runs.
                if (SDApplication.mode == 0)
                    flag=HsUsbPrintDriver.getInstance().connect(printdevice, mContext, nullIntent);
            } else {
                UsbManagerService.requestPermission(device, nullIntent);
            }
        }
        // Fallback scan: the first device that has permission and connects returns true right
        // away. Devices without permission only get a permission request.
        if (!flag) {
            HashMap<String, UsbDevice> deviceList = UsbManagerService.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            if (deviceList.size() > 0) {
                while (deviceIterator.hasNext()) {
                    UsbDevice printdevice = deviceIterator.next();
                    // UsbDevame is overwritten for every device tried, so after the loop it names
                    // the last device examined, not necessarily a connected one.
                    SDApplication.UsbDevame = mContext.getString(R.string.print_device) + printdevice.getDeviceId();
                    if (UsbManagerService.hasPermission(printdevice)) {
                        if (HsUsbPrintDriver.getInstance().connect(printdevice, mContext, nullIntent)) {
                            return true;
                        }
                    } else {
                        // requestPermission does not wait for an answer. The device can only be
                        // connected on a later call, once permission is granted.
                        UsbManagerService.requestPermission(printdevice, nullIntent);
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Opens the built-in printer when argv is 1 and saves it as mode 4. Any other value closes it
     * and restores the chooser hint.
     */
    public void connectPOS(int argv) {

        L.l("mPrinterController. : "+PrinterController.getInstance(this));
        PrinterController mPrinterController = PrinterController.getInstance(this);
        // The callback is registered before Open or Close is called, so status reports from either
        // call reach statusCallback.
        mPrinterController.setStatusCallback(this);
        if(mPrinterController==null){
            mPrinterController = PrinterController.getInstance(this);
        }

        if (mPrinterController != null) {
            if (argv == 1) {
                mPrinterController.PrinterController_Open();
                llConnectSpinner.setText(getResources().getString(R.string.connected));
                mDeviceID = getResources().getString(R.string.connected);
                prefManager.setPrinterSetting(mCompanytype, 4, mPapertype, mDeviceID);

            } else {
                mPrinterController.PrinterController_Close();
                llConnectSpinner.setHint(getResources().getString(R.string.choose_pos_device));
            }
        }
    }

    /**
     * Observer entry point. Results are handled only while SDApplication.mode is 0.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (SDApplication.mode != 0) {
            return;
        }

        if (observable == ConnStateObservable.getInstance()) { //update connect state of one module

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        } else if (observable == ConnResultObservable.getInstance()) { //update connect result
            // data carries an Integer result code: 34 marks success and 33 failure. Other codes
            // are ignored.
            int type = (int) data;
            switch (type) {
                case 34: // connect success
                    // On success the label shows SDApplication.UsbDevame, the label connectUsb
                    // last set, and the Bluetooth flag is stored as "true".
                    llConnectSpinner.setText(SDApplication.UsbDevame);
                    prefManager.setBluetooth("true");
                    L.t(mContext, getString(R.string.success_connect));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                    break;
                case 33: // connect failed
                    L.t(mContext, getString(R.string.fail_connect));
                    prefManager.setBluetooth("false");
                    break;
            }
        }
    }

    /**
     * Turns PrinterController status codes 4, 8 and 0 into toasts. Other values are only traced.
     */
    @Override
    public void statusCallback(int statusValue) {
        LogUtil.trace("statusCallback::value=" + statusValue);
        switch (statusValue) {
            case 4:
                // The toast is posted through runOnUiThread, so it shows on the main thread
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SettingActivityCopy.this, R.string.print_status_undetect, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 8:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SettingActivityCopy.this, R.string.print_status_overheat, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 0:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SettingActivityCopy.this, R.string.print_status_unknown, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shows the ipPrintFile connection state (0 none, 1 listening, 2 connecting, 3 connected, 4
     * disconnected) as a toast.
     */
    void setConnectState(Integer argv) {
        switch (argv) {
            case 0:
                L.t(this, "state none");
                break;

            case 1:
                L.t(this, "listening...");
                break;

            case 2:
                L.t(this, "connecting...");
                break;

            case 3:
                L.t(this, "Connected");
                // Only the connected and disconnected states are stored through setEthernetState.
                // The passing states are shown but not stored.
                prefManager.setEthernetState("Connected");
                break;

            case 4:
                L.t(this, "Disconnected");
                prefManager.setEthernetState("Disconnected");
                break;

            default:
                // Any other value is shown with its number, so unexpected states are still
                // visible.
                L.t(this, "unknown state var " + argv.toString());
                break;
        }
    }
}
