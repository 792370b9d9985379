/*
 * A click listener that serves four screens. The constructor stores a target object and an integer
 * selector, and onClick casts the target according to that selector to run one action. Two of the
 * actions go back, from the check-in activity or from the Wi‑Fi fragment; the other two open a
 * currency bottom sheet or an image-upload bottom sheet, each wired back to the fragment that
 * opened it.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Hotel.Wifi.WifiInformationFragment;
import ag.app.android.view.Profile.Currency.ChooseCurrency.ChooseCurrencySheetFragment;
import ag.app.android.view.Profile.Currency.CurrencyFragment;
import ag.app.android.view.Profile.UploadImageSelectionSheetFragment;
import ag.app.android.view.Support.SupportTicketFragment.SupportTicketFragment;

import android.os.Bundle;
import android.view.View;

public final /* synthetic */ class CheckInActivity$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ CheckInActivity$$ExternalSyntheticLambda1(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // $r8$classId picks the branch. Any value other than 0, 1 or 2 falls to default, so f$0
        // must then be a SupportTicketFragment or the cast throws ClassCastException.
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                ((CheckInActivity) obj).onBackPressed();
                return;
            case 1:
                ((WifiInformationFragment) obj).requireActivity().onBackPressed();
                return;
            case 2: {
                CurrencyFragment currencyFragment = (CurrencyFragment) obj;
                ChooseCurrencySheetFragment currencySheet = new ChooseCurrencySheetFragment();
                // The fragment that opened the sheet becomes its listener before the sheet is
                // shown, so the listener is already in place when the sheet appears.
                currencySheet.listener = currencyFragment;
                DateUtils.showBottomSheetFragment(currencySheet, currencyFragment.getChildFragmentManager());
                return;
            }
            default: {
                SupportTicketFragment ticketFragment = (SupportTicketFragment) obj;
                UploadImageSelectionSheetFragment imageSheet = new UploadImageSelectionSheetFragment();
                imageSheet.photoChallengeDialogListener = ticketFragment;
                Bundle bundle = new Bundle();
                // The arguments turn on the camera key and take the title from a string resource.
                // They must be set before showBottomSheetFragment so the sheet can read them; the
                // image-select button is then enabled.
                bundle.putBoolean("ShowCameraKey", true);
                bundle.putString("TitleKey", Utils.getString(ticketFragment.getContext(), R.string.support_imageSelect_title));
                imageSheet.setArguments(bundle);
                DateUtils.showBottomSheetFragment(imageSheet, ticketFragment.getChildFragmentManager());
                ticketFragment.binding.imageSelect.setButtonEnabled(true);
                return;
            }
        }
    }
}
