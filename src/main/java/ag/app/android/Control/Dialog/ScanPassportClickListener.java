/*
 * Click handling that either confirms a dialog or opens the ID-scan screen over a registration
 * card. With branch 0 it notifies the optional confirmation listener and closes the dialog. With
 * any other id it reads the card's mandatory verification type and swaps a
 * ScanVerificationFragment into the fragment's registration card frame. It also disables the
 * scan-passport button until a task posted on a Handler enables it again.
 */
package ag.app.android.Control.Dialog;

import ag.app.android.Model.RegistrationCard.BaseRegistrationCard;
import ag.app.android.Model.RegistrationCard.verification.IdVerification;
import ag.app.android.R;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.ScanVerificationFragment;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


/**
 * One listener serves two buttons. branchId picks the branch and fixes what target and argument are
 * cast to.
 */
public final class ScanPassportClickListener implements
        View.OnClickListener {

    public final int branchId;
    public final Object target;
    public final Object argument;

    public ScanPassportClickListener(int id, Object target, Object argument) {
        this.branchId = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branchId) {
            case 0: {
                ConfirmationDialog.IConfirmationDialogListener listener = (ConfirmationDialog.IConfirmationDialogListener) this.target;
                Dialog dialog = (Dialog) this.argument;
                // A null listener is allowed, and the dialog is dismissed either way.
                if (listener != null) {
                    listener.onActionConfirmed();
                }
                dialog.dismiss();
                return;
            }
            default: {
                RegistrationCardFragment fragment = (RegistrationCardFragment) this.target;
                BaseRegistrationCard card = (BaseRegistrationCard) this.argument;
                IdVerification idVerification = card.getIdVerification();
                // A card without an IdVerification passes an empty verification type instead of
                // failing.
                String verificationType = idVerification != null ? idVerification.getMandatoryVerificationType() : "";
                // Disabling the button before the transaction keeps extra taps from stacking
                // further scan fragments until the delayed re-enable runs.
                fragment.binding.scanPassportBtn.setEnabled(false);
                ScanVerificationFragment scanFragment = ScanVerificationFragment.newInstance("",
                        fragment.getBookingId(), verificationType, ScanVerificationFragment.ScanContext.Verification,
                        Boolean.FALSE);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.registration_card_frame, scanFragment, null);
                // The back-stack entry lets back navigation return from the scan screen to the
                // registration card.
                transaction.addToBackStack(null);
                // commitAllowingStateLoss avoids the IllegalStateException that commit throws once
                // the host's state has been saved.
                transaction.commitAllowingStateLoss();
                // The button takes taps again two seconds after opening the scan screen.
                new Handler().postDelayed(() -> fragment.binding.scanPassportBtn.setEnabled(true), 2000L);
                return;
            }
        }
    }
}
