/*
 * Screen in the check-in flow that lists the identity documents a hotel accepts and opens the
 * matching capture screen. onCreateView takes its dependencies from the application component and
 * reads the hotel and booking ids from the arguments. It loads that hotel's registration card from
 * HotelDb, sorts the allowed id names by enum declaration order, and adds one UnderlinedMenuItem
 * per id. Passport and DriversLicense items push PassportFragment or DriverLicenseFragment as
 * child fragments with the same arguments. onActivityResult pops the parent's child back stack
 * when a matching result arrives. The hosting activity must be a CheckInActivity.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.RegistrationCard.HotelRegistrationCard;
import ag.app.android.Model.RegistrationCard.verification.IdVerification;
import ag.app.android.R;
import ag.app.android.Utils.InternalNavigation;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.VerifyIdentityFragmentLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.UnderlinedMenuItem;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collections;

import javax.inject.Inject;

public class ChooseVerificationFormFragment extends BaseFragment {

    public String hotelId;
    public String bookingId;
    public VerifyIdentityFragmentLayoutBinding binding;
    public HotelRegistrationCard hotelRegistrationCard;

    @Inject
    public HotelDb hotelDb;
    @Inject
    public FontProvider fontProvider;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = VerifyIdentityFragmentLayoutBinding.inflate(inflater, container, false);
        // The @Inject fields are filled here directly from the application's component, so they
        // are set before use on this path.
        AeroGuestApplication application = (AeroGuestApplication) requireActivity().getApplication();
        hotelDb = application.component.hotelDbProvider.get();
        application.component.preferences();
        fontProvider = application.component.fontProvider.get();

        // Without arguments the card stays null. The loops below are then skipped, no options
        // appear, and the header keeps its layout text.
        if(getArguments() != null) {
            hotelId = getArguments().getString("HotelId");
            bookingId = getArguments().getString("ReservationModelKey");
            hotelRegistrationCard = hotelDb.getHotelRegistrationCard(hotelId);
        }

        fontProvider.setPoppinsMedium(binding.verifyHeaderText);
        ((CheckInActivity)getActivity()).setNavBarText(Utils.getString(getContext(), R.string.bookings_checkInCaps), Utils.getString(getContext(), R.string.checkIn_IdVerification_verifyIdentity));
        ((CheckInActivity)getActivity()).setNavbarTransparent(false);

        if(hotelRegistrationCard != null) {
            // Sorts the card's list in place. Every allowed id must be an IdVerificationType
            // constant name, or valueOf throws. For example, with ids Passport and DriversLicense,
            // whichever constant is declared first in the enum is listed first.
            Collections.sort(hotelRegistrationCard.getIdVerification().getAllowedIds(), (x, y) -> Integer.compare(IdVerification.IdVerificationType.valueOf((String)x).ordinal(), IdVerification.IdVerificationType.valueOf((String)y).ordinal()));
        }

        if(hotelRegistrationCard != null) {
            for(String i : hotelRegistrationCard.getIdVerification().getAllowedIds()) {
                // DriversLicenseBack and Other get no menu entry. Each remaining id gets one item,
                // in sorted order.
                if(IdVerification.IdVerificationType.valueOf(i) != IdVerification.IdVerificationType.DriversLicenseBack && IdVerification.IdVerificationType.valueOf(i) != IdVerification.IdVerificationType.Other) {
                    UnderlinedMenuItem underlinedMenuItem = new UnderlinedMenuItem(getContext());

                    try {
                        switch (IdVerification.IdVerificationType.valueOf(i)) {
                            case Passport -> {
                                underlinedMenuItem.setHeaderText(Utils.getString(getContext(), R.string.common_passport).toUpperCase());
                                underlinedMenuItem.setDescriptionText(Utils.getString(getContext(), R.string.checkIn_IdVerification_passportDescription));
                                underlinedMenuItem.setOnClickListener(v -> {
                                    Fragment passportFragment = new PassportFragment();
                                    // The child screen receives this fragment's own arguments, so
                                    // the hotel and booking ids carry over unchanged.
                                    passportFragment.setArguments(getArguments());

                                    // The passport screen is pushed with the back-stack name
                                    // "ScanFragment", while the driver's licence screen below uses
                                    // a null name.
                                    InternalNavigation.navigateToChildFragment(passportFragment, this, "ScanFragment");
                                });
                            }
                            case DriversLicense -> {
                                underlinedMenuItem.setHeaderText(Utils.getString(getContext(), R.string.common_driversLicense).toUpperCase());
                                underlinedMenuItem.setDescriptionText(Utils.getString(getContext(), R.string.checkIn_Idverification_dlDescription));
                                underlinedMenuItem.setOnClickListener(v -> {
                                    Fragment dlFragment = new DriverLicenseFragment();
                                    dlFragment.setArguments(getArguments());

                                    InternalNavigation.navigateToChildFragment(dlFragment, this, null);
                                });
                            }
                            case Other -> {
                                underlinedMenuItem.setHeaderText(Utils.getString(getContext(), R.string.common_identityCard).toUpperCase());
                                underlinedMenuItem.setDescriptionText(Utils.getString(getContext(), R.string.checkIn_IdVerification_icDescription));
                            }
                        }
                    } catch(IllegalArgumentException ile) {
                        ile.printStackTrace();
                    }

                    // The item is added even when its type matched none of the switch cases, in
                    // which case it has no text and no click handler.
                    binding.verifyOptionsLayout.addView(underlinedMenuItem);
                }

                // The header is replaced only when at least one allowed id exists. Setting it on
                // each pass gives the same text.
                binding.verifyHeaderText.setText(Utils.getString(getContext(), R.string.checkIn_IdVerification_header));
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Responds only to request code 1512 with a positive result code. It then pops the parent
        // fragment's child back stack to leave the pushed screen. In that case data must not be
        // null.
        if (requestCode == 1512 && resultCode > 0) {
            data.getExtras().getString("image");
            getParentFragment().getChildFragmentManager().popBackStack();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
