package ag.app.android.Control.Dialog;

/**
 * A ConfirmationDialog listener for callers that act only on confirm: skipping does nothing unless
 * overridden.
 */
public abstract class ConfirmOnlyDialogListener implements ConfirmationDialog.IConfirmationDialogListener {

    @Override
    public void onActionSkipped() {
    }
}
