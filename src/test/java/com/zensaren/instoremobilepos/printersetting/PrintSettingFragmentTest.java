package com.zensaren.instoremobilepos.printersetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.zensaren.instoremobilepos.PosTestSupport;
import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.model.PrintersListItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;

/**
 * The printer tab of the settings screen. A network ESC/POS printer (a loopback socket on port
 * 9100 at an address the cashier types) gets the test print and becomes the printer of receipts
 * and the drawer; a printer that can't be reached is not saved.
 */
public class PrintSettingFragmentTest extends PosTestSupport {

    /** The settings screen on its printer tab, as the left menu's Intent opens it. */
    private SettingActivity printerTab() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        ((ViewPager) setting.findViewById(R.id.viewpagerSetting)).setCurrentItem(1);
        settle();
        return setting;
    }

    /** Chooses the printer by its name in the spinner and taps Save. */
    static void save(SettingActivity setting, String printer, Runnable settle) {
        Spinner printers = setting.findViewById(R.id.sp_printer);
        for (int i = 0; i < printers.getCount(); i++) {
            if (((PrintersListItem) printers.getItemAtPosition(i)).getStrPrinterName().equals(printer)) printers.setSelection(i);
        }
        // the spinner tells of the choice when it is laid out again
        View screen = setting.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1024, 600);
        settle.run();
        setting.findViewById(R.id.btnSavePrinterInfo).performClick();
        settle.run();
    }

    /** Types the printer's address into the dialog that Save shows and taps Ok. */
    static void address(String ip) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText(ip);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) return field;
        }
        return null;
    }

    /** A loopback address of its own, so that port 9100 is free whatever else runs here. */
    static String loopback() {
        Random random = new Random();
        return "127.0." + (1 + random.nextInt(250)) + "." + (1 + random.nextInt(250));
    }

    /** Lets the app run until it shows the toast (answers from background threads). */
    private String toast(String expected) throws InterruptedException {
        for (int i = 0; i < 250 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            settle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void networkPrinterGetsTheTestPrintAndIsSavedForReceipts() throws Exception {
        SettingActivity setting = printerTab();
        ((RadioButton) setting.findViewById(R.id.rb80Mm)).setChecked(true);
        String ip = loopback();
        try (ServerSocket printer = new ServerSocket(9100, 1, InetAddress.getByName(ip))) {
            printer.setSoTimeout(10_000);
            save(setting, "ESCPOS TCP", this::settle);
            address(ip);
            try (Socket connection = printer.accept()) {
                assertEquals("Hi, test from Android Device\n\n\n", new String(connection.getInputStream().readAllBytes()));
            }
        }
        assertEquals("Printer settings saved", toast("Printer settings saved"));
        assertEquals("ESCPOS TCP|TCP|80 mm", prefManager.getKeyPrinterName() + "|" + prefManager.getKeyPrinterConnType() + "|" + prefManager.getKeyPaperSize());
        // the receipt's ethernet printer and its paper
        assertEquals("5|80|" + ip + ":9100", prefManager.getPrinterType() + "|" + prefManager.getPaperType() + "|" + prefManager.getDeviceID());
    }

    @Test
    public void printersThatCannotBeReachedAreNotSaved() throws Exception {
        shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT);
        SettingActivity setting = printerTab();

        save(setting, "ESCPOS Bluetooth", this::settle);
        assertEquals("Please connect bluetooth printer!", ShadowToast.getTextOfLatestToast());
        save(setting, "ESCPOS TCP", this::settle);
        address("");
        assertEquals("No IP Address Entered", ShadowToast.getTextOfLatestToast());
        save(setting, "ESCPOS TCP", this::settle);
        address(loopback());
        assertEquals("Connection refused", toast("Connection refused"));
        UsbDevice usb = ReceiptPrintersTest.usbPrinter(context);
        save(setting, "ESCPOS USB", this::settle);
        // the cashier refuses the app the printer
        setting.sendBroadcast(new Intent("com.android.example.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, usb)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
        settle();
        assertEquals("Permission denied!", ShadowToast.getTextOfLatestToast());

        // BIXOLON printers open through JavaPOS, which has no such printer here
        save(setting, "BIXOLON Bluetooth Low Energy", this::settle);
        assertEquals("Can't find BLE devices. ", toast("Can't find BLE devices. "));
        save(setting, "BIXOLON Network", this::settle);
        assertEquals("Can't found network devices. ", toast("Can't found network devices. "));
        save(setting, "BIXOLON USB", this::settle);
        assertEquals("Not able to connect to the printer!", toast("Not able to connect to the printer!"));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(adapter.getRemoteDevice("00:11:22:33:44:55"))));
        ShadowToast.reset();
        save(setting, "BIXOLON Bluetooth", this::settle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("Not able to connect to the printer!", toast("Not able to connect to the printer!"));

        assertEquals("||0", prefManager.getKeyPrinterName() + "|" + prefManager.getKeyPrinterConnType() + "|" + prefManager.getPrinterType());
    }
}
