/*
 * Requests the given permissions when the explanation dialog is dismissed, however it is closed.
 * The outcome goes to the activity's onRequestPermissionsResult with request code 1.
 */
package com.bratevio.bluetoothlowenergy;

import android.app.Activity;
import android.content.DialogInterface;

public final
class PermissionRequestListener implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final String[] permissions;

    public PermissionRequestListener(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public
    void onDismiss(DialogInterface dialog) {
        activity.requestPermissions(permissions, 1);
    }
}
