/*
 * Runnable that builds and shows the dialog; BLEManager posts it with runOnUiThread, as dialogs
 * need the UI thread.
 */
package com.bratevio.bluetoothlowenergy;

import android.app.AlertDialog;

public final
class ShowDialogTask implements Runnable {
    public final AlertDialog.Builder dialogBuilder;

    public ShowDialogTask(AlertDialog.Builder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public
    void run() {
        dialogBuilder.show();
    }
}
