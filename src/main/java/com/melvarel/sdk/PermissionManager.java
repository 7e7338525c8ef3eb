/*
 * Checks runtime permissions against the Context given at construction and asks for any that are
 * missing. checkAndRequestPermissions returns true at once when every permission is held.
 * Otherwise it either shows an indefinite Snackbar whose OK action makes the request, or requests
 * straight away, and returns false in both cases. The caller therefore learns the outcome later
 * from the Activity's permission result for requestCode. Rationale checks and requests need the
 * Context to be an Activity and only log otherwise.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;

class PermissionManager {
    Context context;

    PermissionManager(Context context) {
        this.context = context;
    }

    boolean checkAndRequestPermissions(View view, int messageId, final String[] permissions, final int requestCode) {
        if (hasAllPermissions(permissions)) {
            return true;
        }

        // One permission needing a rationale is enough: for CAMERA and LOCATION with only LOCATION
        // flagged, the Snackbar covers both. Once the flag is true, || skips the remaining
        // rationale checks.
        boolean displayRationale = false;
        for (String permission : permissions) {
            displayRationale = displayRationale || shouldShowRationale(permission);
        }
        if (displayRationale) {
            showRationaleSnackbar(view, messageId, permissions, requestCode);
        } else {
            requestPermissions(permissions, requestCode);
        }
        return false;
    }

    void showRationaleSnackbar(View view, int messageId, final String[] permissions, final int requestCode) {
        // messageId is a string resource id for the text. LENGTH_INDEFINITE keeps the Snackbar up
        // until OK is tapped; dismissing it any other way requests nothing.
        Snackbar snackbar = Snackbar.make(view, messageId, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionManager.this.requestPermissions(permissions, requestCode);
            }
        });
        snackbar.show();
    }

    boolean hasAllPermissions(String[] permissions) {
        PackageManager pm = context.getPackageManager();
        // If the package lookup throws, the version stays 0, which skips the loop below and
        // reports every permission as held.
        int targetSdkVersion = 0;
        try {
            targetSdkVersion = pm.getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
        } catch (Exception e) {
            SMLog.e("SM_SDK", "The app package was not found...", e);
        }

        boolean ok = true;
        // Apps targeting API 22 or lower receive permissions at install, so only higher targets
        // check each one; a target of 22 returns true without any check.
        if (targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            for (String permission : permissions) {
                // After the first denied permission, ok stays false and && skips the remaining
                // checks.
                ok = ok && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return ok;
    }

    boolean shouldShowRationale(String permission) {
        boolean shouldShowRequestPermissionRationale = false;
        // Without an Activity the answer is false, so checkAndRequestPermissions goes straight to
        // requestPermissions, which then only logs.
        if (context instanceof Activity) {
            shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
        } else {
            SMLog.d("SM_SDK", "The context given is not an Activity!");
        }
        return shouldShowRequestPermissionRationale;
    }

    void requestPermissions(String[] permissions, int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        } else {
            SMLog.d("SM_SDK", "The context given is not an Activity! The permission cannot be requested.");
        }
    }
}
