package com.MINEVEL.util;

import android.os.Build;

/**
 * Stand-in for the MINEVEL printer SDK's machine version: the build's display id, padded to the
 * 7 characters PrinterController takes from it.
 */
public class MachineVersion {

    public static String getMachineVersion() {
        return String.format("%-7s", Build.DISPLAY);
    }
}
