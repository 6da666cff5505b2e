/*
 * Lets the user choose a receipt printer and paper width, test the connection, and save the result
 * to preferences. The spinner listener sets strPrinterName, strPrinterType and strPrinterValue,
 * and the save button branches on strPrinterType. ESC/POS Bluetooth goes through a permission
 * request and a trial connection to the first paired printer. USB waits for a permission
 * broadcast, and TCP sends test text to an entered IP. BIXOLON entries list devices in a dialog
 * and open the chosen one on a worker thread. Each successful path calls setPrinter on the UI
 * thread, and the ESC/POS paths first set strDeviceID.
 */
package com.zensaren.instoremobilepos.printersetting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bxl.config.util.BXLBluetoothLE;
import com.bxl.config.util.BXLNetwork;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.extra.SpinnerPrinterAdapter;
import com.zensaren.instoremobilepos.model.PrintersListItem;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsBluetoothPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsUsbPrintDriver;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jpos.JposException;

public class PrintSettingFragment extends Fragment {

    Button btnSavePrinterInfo;
    PrefManager prefManager;
    RadioButton rb80Mm, rb58Mm;
    /**
     * Copied from the selected list item by the spinner listener; setPrinter saves them as they
     * stand when it runs.
     */
    String strPrinterValue, strPrinterName, strPrinterType;
    RadioGroup rgPaperSize;
    Spinner sp_printer, sp_printer_model;
    /**
     * Parallel arrays: one index in valuesPrinterName, valuesPrinterType, valuesPrinterValue and
     * valuesReceiptPrinterType describes one spinner entry, and the spinner position indexes all
     * of them. Positions 0 to 3 are the BIXOLON entries, which the listener and
     * showSelectionDialog depend on.
     */
    String[] valuesPrinterName = {"BIXOLON Bluetooth", "BIXOLON Bluetooth Low Energy", "BIXOLON Network", "BIXOLON USB", "ESCPOS Bluetooth", "ESCPOS TCP", "ESCPOS USB"};
    String[] valuesPrinterType = {"BIXBluetooth", "BIXBluetoothLE", "BIXNetwork", "BIXUSB", "Bluetooth", "TCP", "USB"};
    //BIXOLON BT = 0  BLE = 5  NETWORK = 3  USB = 2
    Integer[] valuesPrinterValue = {0, 5, 3, 2, -1, -1, -1};
    // The printer type that receipts and the cash drawer read (PrefManager.getPrinterType): ESCPOS
    // Bluetooth 1 and USB 2 print through the Hs drivers, TCP 5 through the ethernet socket; they
    // have no path for the BIXOLON printers (0, not configured).
    int[] valuesReceiptPrinterType = {0, 0, 0, 0, 1, 5, 2};
    // Bluetooth address, USB device ID or ip:port of the printer saved, as getDeviceID() gives it.
    String strDeviceID = "";
    TextView txtPaperSz58, txtPaperSz88;
    /**
     * Static, set in onCreateView, and used by the dialogs, toasts, USB lookups and usbReceiver.
     */
    private static Context mContext;
    private static final int PERMISSION_BLUETOOTH = 1;

    /**
     * Action of the PendingIntent that UsbManager broadcasts with the permission answer;
     * usbReceiver acts only on this action.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    // Context that usbReceiver is registered with, or null while it is not registered.
    private Context usbReceiverContext;

    /**
     * Wrap the address in dialog entries as "name (address)"; showSelectionDialog cuts the address
     * back out between these two markers.
     */
    private final String DEVICE_ADDRESS_START= " (";
    private final String DEVICE_ADDRESS_END = ")";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stores the context statically before initView, because the dialogs and toasts built from
        // initView's listeners use mContext.
        View v = inflater.inflate(R.layout.activity_print_setting, container, false);
        mContext = getContext();
        initView(v);
        // The display size is only logged; nothing else reads width or height.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        Log.e("width", "width :" + width + "height :" + height);

        return v;
    }

    /**
     * Builds the printer list, wires both spinners and the save button, and restores the saved
     * printer and paper size from PrefManager.
     */
    private void initView(View v) {
        prefManager = new PrefManager(getActivity());

        // A builder with no detect calls builds a policy that checks nothing, and setVmPolicy
        // replaces the process-wide VM policy with it.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        final ArrayList<PrintersListItem> list = new ArrayList<>();

        // One item per index, with the value stored as text; for example index 2 gives "BIXOLON
        // Network", type "BIXNetwork", value "3".
        for (int i = 0; i < valuesPrinterName.length; i++) {
            PrintersListItem createCompanyModel = new PrintersListItem();
            createCompanyModel.setStrPrinterName(valuesPrinterName[i]);
            createCompanyModel.setStrPrinterType(valuesPrinterType[i]);
            createCompanyModel.setStrPrinterValue(String.valueOf(valuesPrinterValue[i]));
            list.add(createCompanyModel);
        }

        sp_printer = (Spinner) v.findViewById(R.id.sp_printer);

        SpinnerPrinterAdapter typeAdapter = new SpinnerPrinterAdapter(getActivity(),
                R.layout.spinner_layout, list);

        sp_printer.setAdapter(typeAdapter);

        sp_printer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPrinterName = list.get(sp_printer.getSelectedItemPosition()).getStrPrinterName();
                strPrinterType = list.get(sp_printer.getSelectedItemPosition()).getStrPrinterType();
                strPrinterValue = list.get(sp_printer.getSelectedItemPosition()).getStrPrinterValue();

                // Only BIXOLON entries need a model, because openPrinter passes sp_printer_model's
                // selected item to printerOpen; for the ESC/POS entries the model spinner is
                // hidden.
                if (position <= 3) {
                    sp_printer_model.setVisibility(View.VISIBLE);
                } else {
                    sp_printer_model.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // This must be assigned before the listener first runs, since onItemSelected dereferences
        // sp_printer_model.
        sp_printer_model = (Spinner) v.findViewById(R.id.sp_printer_model);

        // Reselects the entry whose name was saved earlier; if no name matches, the spinner keeps
        // position 0.
        setSpinnerSelectedValue(sp_printer, list, prefManager.getKeyPrinterName());


        rgPaperSize = (RadioGroup) v.findViewById(R.id.rgPaperSize);
        rb80Mm = (RadioButton) v.findViewById(R.id.rb80Mm);
        rb58Mm = (RadioButton) v.findViewById(R.id.rb58Mm);
        btnSavePrinterInfo = (Button) v.findViewById(R.id.btnSavePrinterInfo);

        // Defaults to "58 mm" when nothing is saved; any saved value other than "58 mm" checks the
        // 80 mm button, so one button is always checked for setPrinter.
        if (prefManager.getKeyPaperSize() == null) {
            prefManager.setKeyPaperSize("58 mm");
        }
        if (prefManager.getKeyPaperSize().equals("58 mm")) {
            rb58Mm.setChecked(true);
        } else {
            rb80Mm.setChecked(true);
        }

        btnSavePrinterInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three ESC/POS entries use the plain types "Bluetooth", "TCP" and "USB";
                // every type in valuesPrinterType has a branch here, and nothing is saved until
                // that branch succeeds.
                switch (strPrinterType) {
                    case "Bluetooth":
                        checkBluetoothPermission();
                        break;
                    case "USB":
                        checkUsb();
                        break;
                    case "BIXBluetooth":
                        setPairedDevices();
                        break;
                    case "BIXBluetoothLE":
                        setBleDevices();
                        break;
                    case "BIXNetwork":
                        setNetworkDevices();
                        break;
                    case "BIXUSB":
                        // a USB printer is not chosen by address
                        openPrinter("");
                        break;
                    case "TCP":
                        getIPAddressDialog();
                        break;
                }
            }
        });


    }

    /**
     * Lists bonded Bluetooth devices as "name (address)" entries for the selection dialog; no
     * connection test is made before openPrinter.
     */
    private void setPairedDevices() {
        List<String> deviceList = new ArrayList<String>();

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device: bondedDevices) {
            deviceList.add(device.getName()+DEVICE_ADDRESS_START+ device.getAddress()+DEVICE_ADDRESS_END);
        }
        showSelectionDialog(deviceList);

    }

    /**
     * Shows the entries as a tappable list and passes the address of the tapped one to
     * openPrinter. An empty list gives a dialog with no items.
     */
    private void showSelectionDialog(final List<String> deviceList) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);

        builder.setItems(deviceList.toArray(new String[0]), (dialog, which) -> {
            String address = deviceList.get(which);
            // Network printers are listed by address only; others carry it in parentheses
            if(valuesPrinterValue[sp_printer.getSelectedItemPosition()] != 3) {
                // Takes the text between the first " (" and the first ")". For "Printer (AB:CD)",
                // " (" is at index 7, so the start is 9 and the end is 14, which gives "AB:CD".
                address = deviceList.get(which).substring(deviceList.get(which).indexOf(DEVICE_ADDRESS_START) + DEVICE_ADDRESS_START.length(), deviceList.get(which).indexOf(DEVICE_ADDRESS_END));
            }
            openPrinter(address);
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();

        dialog.show();


    }

    /**
     * printerOpen gets the BIXOLON kind from valuesPrinterValue (0, 5, 3 or 2), the model text and
     * the address. Both results are posted back to the UI thread, because setPrinter and the toast
     * touch views.
     */
    private void openPrinter(String newAddress) {
            // Create a new thread to open the printer connection
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Open the printer connection
                    if (SDApplication.getPrinterInstance(getContext()).printerOpen(valuesPrinterValue[sp_printer.getSelectedItemPosition()], sp_printer_model.getSelectedItem().toString(), newAddress, true)) {
                        // update UI on the UI thread
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setPrinter();
                            }
                        });
                    }
                    else {
                        // update UI on the UI thread to display a toast that says the printer connection failed.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                              Toast.makeText(getContext(), "Not able to connect to the printer!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                }
            });

            // Start the thread
            thread.start();
    }

    private void setBleDevices() {
        // Sets the library's search option before the AsyncTask scans; the scan result feeds
        // showSelectionDialog.
        BXLBluetoothLE.setBLEDeviceSearchOption(5, 1);
        new searchBLEPrinterTask().execute();
    }

    private void setNetworkDevices() {
        // Same pattern as setBleDevices, but for network printers, whose entries are bare
        // addresses.
        BXLNetwork.setWifiSearchOption(5, 1);
        new searchNetworkPrinterTask().execute();
    }

    /**
     * Picks the first connected USB printer and asks the system for permission; the answer arrives
     * at usbReceiver. If no printer or UsbManager is found, nothing happens and no message is
     * shown.
     */
    public void checkUsb() {
        UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(mContext);
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

        if (usbConnection != null && usbManager != null) {
            PendingIntent permissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            // usbReceiverContext is non-null exactly while the receiver is registered, so repeated
            // taps before an answer arrives do not register it twice.
            if (usbReceiverContext == null) {
                usbReceiverContext = mContext;
                usbReceiverContext.registerReceiver(usbReceiver, filter);
            }
            usbManager.requestPermission(usbConnection.getDevice(), permissionIntent);
        }

    }

    /**
     * On the permission answer it first unregisters itself, so the next checkUsb registers it
     * again. On a grant it connects HsUsbPrintDriver, records the device ID as strDeviceID, and
     * saves the settings.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
                if (usbReceiverContext != null) {
                    usbReceiverContext.unregisterReceiver(this);
                    usbReceiverContext = null;
                }
                synchronized (this) {
                    UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    // A missing EXTRA_PERMISSION_GRANTED counts as a denial because of the false
                    // default.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbManager != null && usbDevice != null) {
                            HsUsbPrintDriver.getInstance().connect(usbDevice, mContext, null);
                            strDeviceID = String.valueOf(usbDevice.getDeviceId());
                            setPrinter();
                        } else {
                            Toast.makeText(getContext(), "No USB Printer detected!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Permission denied!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    };

    /**
     * Saves the selected printer and paper size under the display keys, then under the receipt
     * keys. Every caller runs it on the UI thread, because it reads the radio group and shows a
     * toast.
     */
    private void setPrinter() {
        int radioButtonID = rgPaperSize.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) rgPaperSize.findViewById(radioButtonID);
        // The checked button's tag supplies the paper size text, for example "80 mm".
        prefManager.setKeyPaperSize("" + rb.getTag().toString());
        prefManager.setKeyPrinterPackageName("" + strPrinterValue);
        prefManager.setKeyPrinterName("" + strPrinterName);
        prefManager.setKeyPrinterConnType(strPrinterType);
        // Receipts and the cash drawer read the printer under these keys, with the paper width in mm.
        prefManager.setPrinterSetting(prefManager.getCompanyType(), valuesReceiptPrinterType[sp_printer.getSelectedItemPosition()],
                Integer.parseInt(rb.getTag().toString().split(" ")[0]), strDeviceID);
        Toast.makeText(getActivity(), "" + getResources().getString(R.string.strPrinterInfoSaved), Toast.LENGTH_SHORT).show();
    }


    /**
     * doInBackground scans for BLE printers off the UI thread and stores any library error in
     * message. onPostExecute, on the UI thread, then shows either that error or the device dialog.
     */
    private class searchBLEPrinterTask extends AsyncTask<Integer, Integer, Set<BluetoothDevice>> {

        private String message;

        protected void onPreExecute() {
        }

        @SuppressLint("MissingPermission")
        @Override
        protected void onPostExecute(Set<BluetoothDevice> result) {
            List<String> deviceList = new ArrayList<String>();
            // With no devices and no error, the toast appears and an empty selection dialog still
            // opens.
            if (result.size() > 0) {
                for (BluetoothDevice bluetoothDevice : result) {
                    deviceList.add(bluetoothDevice.getName()+DEVICE_ADDRESS_START+bluetoothDevice.getAddress()+DEVICE_ADDRESS_END);
                }
            } else {
                Toast.makeText(mContext, "Can't find BLE devices. ", Toast.LENGTH_SHORT).show();
            }
            if (message != null) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            } else {
                showSelectionDialog(deviceList);
            }
        }


        @SuppressLint("MissingPermission")
        @Override
        protected Set<BluetoothDevice> doInBackground(Integer... params) {
            try {
                return BXLBluetoothLE.getBLEPrinters(getActivity(), 2);
            } catch (NumberFormatException | JposException e) {
                message = e.getMessage();
            }
            return new HashSet<>();
        }
    }

    /**
     * Runs the same scan-then-dialog flow for network printers; the entries are bare addresses,
     * which showSelectionDialog recognises by the selected value 3.
     */
    private class searchNetworkPrinterTask extends AsyncTask<Integer, Integer, Set<CharSequence>> {

        private String message;

        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Set<CharSequence> result) {
            List<String> deviceList = new ArrayList<String>();
            if (result != null && !result.isEmpty()) {
                // Copies the set into an array of Strings, so each entry is used as the printer
                // address text.
                String[] strPairedName = result.toArray(new String[result.size()]);
                for (int i = 0; strPairedName != null && i < strPairedName.length; i++) {
                    String address = strPairedName[i];
                    deviceList.add(address);
                }
            } else {
                Toast.makeText(mContext, "Can't found network devices. ", Toast.LENGTH_SHORT).show();
            }
            if (message != null) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            } else {
                showSelectionDialog(deviceList);
            }
        }


        @Override
        protected Set<CharSequence> doInBackground(Integer... params) {
            try {
                return BXLNetwork.getNetworkPrinters(getActivity(), 2);
            } catch (NumberFormatException | JposException e) {
                message = e.getMessage();
                return new HashSet<>();
            }
        }
    }

    /**
     * Continues straight to checkConnectedPrinter when BLUETOOTH is already granted. Otherwise it
     * requests the permission, and onRequestPermissionsResult continues after a grant.
     */
    private void checkBluetoothPermission() {


        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.BLUETOOTH},
                    PERMISSION_BLUETOOTH);

        } else {
            // Permission has already been granted
            checkConnectedPrinter();
        }
    }


    /**
     * Makes a trial connect and disconnect with the first paired ESC/POS printer on a worker
     * thread, and reports on the UI thread. A null message means success: the device address then
     * goes to HsBluetoothPrintDriver and strDeviceID, and the settings are saved.
     */
    private void checkConnectedPrinter() {
        BluetoothConnection bluetoothConnection = BluetoothPrintersConnections.selectFirstPaired();
        if (bluetoothConnection != null) {
            new Thread(() -> {
                String message;
                try {
                    bluetoothConnection.connect();
                    if (bluetoothConnection.isConnected()) {
                        bluetoothConnection.disconnect();
                        message = null;
                    } else {
                        message = "Please connect bluetooth printer!";
                    }
                } catch (EscPosConnectionException e) {
                    message = e.getLocalizedMessage();
                    e.printStackTrace();
                }
                final String result = message;
                // getActivity returns null once the fragment is detached, and the result is then
                // dropped.
                Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(() -> {
                    if (result == null) {
                        HsBluetoothPrintDriver.getInstance().connect(bluetoothConnection.getDevice());
                        strDeviceID = bluetoothConnection.getDevice().getAddress();
                        setPrinter();
                    } else {
                        Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
                    }
                });
            }).start();

        } else {
            Toast.makeText(mContext, "Please connect bluetooth printer!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for the printer's IP as free text; only an empty entry is rejected before
     * testTCPIPPrinter tries it.
     */
    private void getIPAddressDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Printer IP Address");
        final EditText input = new EditText(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        input.setLayoutParams(lp);
        alertDialog.setView(input);

        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String IPAddress = input.getText().toString();
                        if (IPAddress.isEmpty()) {
                            Toast.makeText(mContext, "No IP Address Entered", Toast.LENGTH_LONG).show();
                        } else {
                            testTCPIPPrinter(IPAddress);
                        }
                    }
                });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    /**
     * Opens a socket to port 9100 on a worker thread and prints a test line. On success it records
     * "ip:9100" as strDeviceID and saves on the UI thread. Any IOException, such as an unreachable
     * host, is shown as a toast.
     */
    private void testTCPIPPrinter(final String ipAddress) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = null;
                try {
                    socket = new Socket(ipAddress, 9100);
                    PrintWriter printWriter = new PrintWriter(socket.getOutputStream());
                    printWriter.println("Hi, test from Android Device");
                    printWriter.println("\n");
                    // Closing the writer flushes the text to the socket before the socket itself
                    // is closed.
                    printWriter.close();
                    socket.close();
                    strDeviceID = ipAddress + ":9100";

                    Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setPrinter();
                        }
                    });
                } catch (IOException ex) {
                    ex.printStackTrace();
                    final String errorMessage = ex.getLocalizedMessage();
                    Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        });
        thread.start();
    }

    /**
     * Selects the first item whose printer name equals a_value; later duplicates are ignored.
     */
    private void setSpinnerSelectedValue(Spinner spinner, ArrayList<PrintersListItem> arrayList, String a_value) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (a_value.equals(arrayList.get(i).getStrPrinterName())) {
                L.l("______selected_spinner:" + arrayList.get(i).getStrPrinterName());
                spinner.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only for the Bluetooth request with a non-empty grant result; a denial, or a
        // cancelled request with empty results, shows "Cancelled".
        if (requestCode == PERMISSION_BLUETOOTH && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkConnectedPrinter();
        } else {
            Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unregisters usbReceiver if a USB permission answer is still pending, so the receiver is not
     * left registered after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (usbReceiverContext != null) {
            usbReceiverContext.unregisterReceiver(usbReceiver);
            usbReceiverContext = null;
        }
        super.onDestroy();
    }

}
