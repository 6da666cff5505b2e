package com.bxl.config.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import jpos.JposException;

/**
 * Stand-in for the Bixolon configuration SDK's Bluetooth LE printer search: the search is the
 * maker's, so no Bixolon printer is found.
 */
public class BXLBluetoothLE {

    public static void setBLEDeviceSearchOption(int seconds, int count) {
    }

    public static Set<BluetoothDevice> getBLEPrinters(Context context, int option) throws JposException {
        return new HashSet<>();
    }
}
