package ag.app.android.Control.Dialog;

/**
 * A ConfirmationDialog listener for callers that act only on confirm: skipping does nothing unless
 * overridden. (The shrunk build had merged it into an unrelated library class of this name; the
 * callers' imports point here.)
 */
public abstract class WeChatPayProvider implements ConfirmationDialog.IConfirmationDialogListener {

    @Override
    public void onActionSkipped() {
    }
}
