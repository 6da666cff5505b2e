/*
 * Base activity that asks for a fixed set of eight runtime permissions in a single request and
 * tells subclasses once all are granted. requestAppPermissions checks every permission and, if any
 * is missing, requests the whole array with code 123. The answer arrives in
 * onRequestPermissionsResult, which sets the shared `result` flag and calls onPermissionsGranted
 * only when every entry is granted. attachBaseContext passes the context through LocaleHelper so
 * the activity uses that helper's locale.
 */
package com.zensaren.instoremobilepos.extra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

// Base activity that requests the app's runtime permissions
public abstract class UtilityRuntimePermissionAbstract extends AppCompatActivity {
    /**
     * Once set to true this flag is never set back to false in this class.
     */
    public boolean result = false;
    int permissionCheck;


    public abstract void onPermissionsGranted(boolean b);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The index comments mark each permission's position in the array sent with the request, and
     * grant results come back in the same order.
     */
    public final String[] requestedPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,    // 0
            Manifest.permission.WRITE_EXTERNAL_STORAGE,   // 1
            Manifest.permission.READ_PHONE_STATE,         // 2
            Manifest.permission.ACCESS_WIFI_STATE,        // 3
            Manifest.permission.CHANGE_WIFI_STATE,        // 4
            Manifest.permission.BLUETOOTH,                // 5
            Manifest.permission.ACCESS_COARSE_LOCATION,   // 6
            Manifest.permission.ACCESS_FINE_LOCATION      // 7
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // entry is granted. For example, two denials give -2.
        int length = grantResults.length;
        permissionCheck = 0;
        for (int i = 0; i < length; i++) {
            permissionCheck = permissionCheck + grantResults[i];
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // A cancelled request returns an empty array whose sum is also 0, so the length check
        // stops that case from counting as granted. requestCode is not checked.
        if ((grantResults.length > 0) && (permissionCheck == PackageManager.PERMISSION_GRANTED)) {

            result = true;
            onPermissionsGranted(result);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int alertDialogNumber = 12;

        // For request code 12 the shared sum is recomputed from the current permission state,
        // overwriting the value left by onRequestPermissionsResult.
        if (requestCode == alertDialogNumber) {
            permissionCheck = 0;
            for (String requestedPermission : requestedPermissions) {
                permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, requestedPermission);
            }
        }
    }

    // Runtime permission call
    public boolean requestAppPermissions(final Context myContext) {
        int hasAllPermissions = 0;
        boolean hasPermissions = false;

        for (String requestedPermission : requestedPermissions) {
            // The same summing rule applies here: any missing permission makes the total negative.
            hasAllPermissions = hasAllPermissions + ContextCompat.checkSelfPermission(myContext, requestedPermission);
            // myContext must be an Activity, or this cast throws.
            hasPermissions = hasPermissions || ActivityCompat.shouldShowRequestPermissionRationale((Activity) myContext, requestedPermission);
        } // for(requestedPermission)
        if (hasAllPermissions != PackageManager.PERMISSION_GRANTED) {
            if (hasPermissions) {
                // The request is asynchronous, so the value returned below does not reflect its
                // outcome. The grant arrives later through onPermissionsGranted.
                ActivityCompat.requestPermissions(UtilityRuntimePermissionAbstract.this, requestedPermissions, 123);
            } else {
                ActivityCompat.requestPermissions(UtilityRuntimePermissionAbstract.this, requestedPermissions, 123);
            }
        } else {
            // When everything is already granted, true is returned directly, and
            // onPermissionsGranted is not called on this path.
            result = true;
        }

        return result;
    }

}
