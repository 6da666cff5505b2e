package com.zensaren.instoremobilepos.printersetting;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.PrefManager;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The application object. It holds the two streams of the USB accessory (the Renratra device) that
 * Setup hands to the device classes, and the printer connection state of the settings screens.
 */
public class SDApplication extends Application {

    public static FileInputStream fInputStream;
    public static FileOutputStream fOutputStream;

    // Printer connection mode chosen in the settings (1 Bluetooth, 2 Wi-Fi, 3 USB, ...).
    public static int currentMode;
    // 0: normal USB printing.
    public static int mode;
    public static String UsbDevame = "";
    // 16 idle, 17 Bluetooth, 18 USB, 19 Wi-Fi, 20 POS: the printer the app is connected to.
    private static int connState = 16;
    private static final ArrayList<Activity> activities = new ArrayList<>();
    private static BixolonPrinter bixolonPrinter;

    private UsbManager usbManager;
    private UsbAccessory accessory;
    private ParcelFileDescriptor fileDescriptor;

    @Override
    public void onCreate() {
        super.onCreate();
        // Images (ConstantClass.Image_Path_URL) come from the server the cashier set, not a fixed address.
        String domainUrl = new PrefManager(this).getDomainUrl();
        if (!domainUrl.equals("")) {
            ConstantClass.Image_Path_URL = domainUrl;
        }
    }

    public static int getConnState() {
        return connState;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * The Bixolon printer of the printer settings, one for the app.
     */
    public static synchronized BixolonPrinter getPrinterInstance(Context context) {
        if (bixolonPrinter == null) {
            bixolonPrinter = new BixolonPrinter();
        }
        return bixolonPrinter;
    }

    public void openUsbManager() {
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        UsbAccessory[] accessories = usbManager == null ? null : usbManager.getAccessoryList();
        accessory = accessories == null || accessories.length == 0 ? null : accessories[0];
    }

    public boolean isAttached() {
        return accessory != null;
    }

    public boolean hasPermission() {
        return accessory != null && usbManager.hasPermission(accessory);
    }

    public void openAccessory() {
        fileDescriptor = usbManager.openAccessory(accessory);
        if (fileDescriptor != null) {
            FileDescriptor fd = fileDescriptor.getFileDescriptor();
            fInputStream = new FileInputStream(fd);
            fOutputStream = new FileOutputStream(fd);
        }
    }

    public void closeAccessory() {
        try {
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        fileDescriptor = null;
        fInputStream = null;
        fOutputStream = null;
    }
}
