package com.zensaren.instoremobilepos.printersetting;

import android.util.Log;

import jpos.JposException;
import jpos.POSPrinter;

/**
 * A Bixolon printer through JavaPOS. The printer is known to JavaPOS by its logical name (the
 * model), under which the printer's port and address stand in the JavaPOS configuration.
 */
public class BixolonPrinter {
    private static final String TAG = "BixolonPrinter";
    private final POSPrinter posPrinter = new POSPrinter();

    /**
     * Opens, claims and enables the printer: false when JavaPOS can't (no such printer
     * configured, or it does not answer).
     */
    public boolean printerOpen(int portType, String logicalName, String address, boolean isAsyncMode) {
        try {
            posPrinter.open(logicalName);
            posPrinter.claim(5000);
            posPrinter.setDeviceEnabled(true);
            posPrinter.setAsyncMode(isAsyncMode);
            return true;
        } catch (JposException e) {
            Log.e(TAG, "printerOpen " + logicalName + " (" + address + "): " + e.getMessage());
            try {
                posPrinter.close();
            } catch (JposException ignored) {
            }
            return false;
        }
    }
}
