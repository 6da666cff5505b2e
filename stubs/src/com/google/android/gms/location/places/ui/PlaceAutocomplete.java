/*
 * Stand-in for the Google Places autocomplete UI (play-services-places), which no registry serves
 * here. The Places service is unavailable: building the picker's intent throws
 * GooglePlayServicesNotAvailableException (API_UNAVAILABLE), as on a device without the service,
 * so no place can be picked. Only the members the app calls are here.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

public class PlaceAutocomplete {

    public static final int MODE_FULLSCREEN = 1;
    /** The result code of a failed pick. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    private PlaceAutocomplete() {
    }

    /** The picked place; with the service unavailable no result ever holds one, so null. */
    public static Place getPlace(Context context, Intent intent) {
        return null;
    }

    /** Why a pick failed: the service is unavailable. */
    public static Status getStatus(Context context, Intent intent) {
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places service unavailable");
    }

    public static class IntentBuilder {

        private final int mMode;

        public IntentBuilder(int mode) {
            mMode = mode;
        }

        /** Always throws: the Places service is unavailable. */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Log.w("PlaceAutocomplete", "Places service unavailable (mode " + mMode + ")");
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.API_UNAVAILABLE);
        }
    }
}
