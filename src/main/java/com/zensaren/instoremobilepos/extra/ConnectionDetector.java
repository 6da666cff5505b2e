/*
 * Lets callers ask whether a network is connected, holding the Context that L.isNetworkAvailable
 * needs.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;

public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        return L.isNetworkAvailable(_context);
    }
}
