/*
 * Wraps a non-cancelable AlertDialog inflated from a progress layout behind the ProgressDialog
 * interface. When the dialog is dismissed, the instance drops its dialog and forwards the event to
 * the callback. After that, show and hide do nothing, so an instance can't be shown again once
 * dismissed.
 */
package app.progress;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.adyen.threeds2.ProgressDialog;
import com.adyen.threeds2.R;

public final class ProgressDialogWrapper implements ProgressDialog, DialogInterface.OnDismissListener {

    private final DialogInterface.OnDismissListener callback;

    private AlertDialog dialog;

    public ProgressDialogWrapper(Activity activity, DialogInterface.OnDismissListener callback) {
        this.callback = callback;

        View view = LayoutInflater.from(activity).inflate(R.layout.a3ds2_widget_progress_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ThreeDS2Theme_ProgressDialog);
        builder.setView(view);
        // Back presses and outside touches don't close the dialog, so hide is the way to take it
        // down.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.setOnDismissListener(this);
    }

    @Override
    public void hide() {
        if (dialog != null) {
            // An IllegalStateException from dismiss is ignored
            try {
                dialog.dismiss();
            } catch (IllegalStateException ignore) {
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The field is cleared first so that later show and hide calls are no-ops. The callback
        // receives the dismissed dialog passed in as the parameter, not the field.
        this.dialog = null;
        callback.onDismiss(dialog);
    }

    @Override
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
