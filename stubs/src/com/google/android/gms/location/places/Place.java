/* Part of the Places stand-in (see ui.PlaceAutocomplete): a picked place, which the unavailable service never returns. */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public interface Place {

    LatLng getLatLng();

    CharSequence getName();

    CharSequence getAddress();

    Locale getLocale();
}
