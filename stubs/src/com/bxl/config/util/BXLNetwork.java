package com.bxl.config.util;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import jpos.JposException;

/**
 * Stand-in for the Bixolon configuration SDK's network printer search: the search is the maker's,
 * so no Bixolon printer is found.
 */
public class BXLNetwork {

    public static void setWifiSearchOption(int seconds, int count) {
    }

    public static Set<CharSequence> getNetworkPrinters(Context context, int option) throws JposException {
        return new HashSet<>();
    }
}
