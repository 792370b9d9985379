/*
 * Handles the answer to the notifications dialog opened from CheckInCompleteFragment: confirming
 * enables notifications through the fragment's presenter and swaps the prompt for the arrival-time
 * text, while skipping changes nothing.
 */
package ag.app.android.view.Hotel.CheckIn.CheckInComplete;

import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.view.View;

public final class CheckInCompleteConfirmationListener implements ConfirmationDialog.IConfirmationDialogListener {
    private final CheckInCompleteFragment fragment;

    public CheckInCompleteConfirmationListener(CheckInCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionConfirmed() {
        fragment.presenter.enableNotifications();
        // The text is replaced only while the fragment still has an activity, but the layout is
        // hidden either way.
        if (fragment.getActivity() != null)
            fragment.binding.roomReadyInformDescription.setText(Utils.getString(fragment.getContext(), R.string.bookings_expectedTimeSecondDescription));
        fragment.binding.notificationsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActionSkipped() { }
}
