package ag.app.android.Control.Dialog;

/**
 * Dialog outcome callbacks. onActionSkipped also fires on the back key.
 */
public interface ConfirmationDialog$IConfirmationDialogListener {
    void onActionConfirmed();

    void onActionSkipped();
}
