/*
 * Shows a bottom sheet that asks the guest to confirm a hotel found near their location.
 * onCreateView injects dependencies, reads a cached LocationBasedGrabResponse from BookingsDb
 * under the "GrabKey" argument, and fills in the hotel's name, image and distance from it. If
 * nothing was read, the sheet dismisses itself. Confirming logs a metric and asks the GrabActivity
 * presenter to fetch information for that hotel id, while declining logs a different metric and
 * dismisses. The listener passed in must be a GrabActivity, because the confirm handler casts it.
 */
package ag.app.android.view.Grab.LocationBasedHotelFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel;
import ag.app.android.Model.Hotel.Booking.Grab.LocationBasedGrabResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.LocationBasedHotelFragmentLayoutBinding;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.Grab.GrabActivity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

import javax.inject.Inject;

public final class LocationBasedHotelFragment extends BaseSheetFragment {

    LocationBasedHotelFragmentLayoutBinding binding;
    LocationBasedGrabResponse model;
    /**
     * The listener interface declares no methods, so this reference is used only through a cast to
     * GrabActivity to reach its presenter.
     */
    final LocationBasedHotelListener listener;
    @Inject
    public FontProvider fontProvider;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public AGLogger logger;

    public interface LocationBasedHotelListener {

    }

    public LocationBasedHotelFragment(LocationBasedHotelListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Once the dialog is shown, its material bottom sheet container is forced to the expanded
        // state, so the sheet opens at full height instead of its peek height.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_based_hotel_fragment_layout, container, false);

        binding = LocationBasedHotelFragmentLayoutBinding.bind(view);
        ((AeroGuestApplication) getActivity().getApplication()).component.inject(this);
        // The fontProvider, bookingsDb and logger fields stay null until the component injection
        // just above runs, so that call must come before any of them is used.
        fontProvider.setFont(binding.yourHotelTitle, "Poppins-Bold");
        fontProvider.setFont(binding.hotelNameText, "Poppins-Bold");
        fontProvider.setFont(binding.hotelLocationDescription, "Poppins-Regular");
        fontProvider.setFont(binding.notMyHotelText, "Poppins-Bold");
        fontProvider.setFont(binding.distanceText, "Poppins-Bold");
        fontProvider.setFont(binding.locationText, "Poppins-Regular");

        LocationBasedGrabResponse response = null;
        if (getArguments() != null) {
            String grabKey = getArguments().getString("GrabKey");
            try {
                // The cache key is "LOCATION_BASED_GRAB" followed by the GrabKey argument. A null
                // argument is concatenated as the text "null".
                response = (LocationBasedGrabResponse) bookingsDb.db.getData(LocationBasedGrabResponse.class, "LOCATION_BASED_GRAB" + grabKey);
            } catch (Exception e) {
                // A missing or unreadable entry leaves the model empty
            }
        }
        this.model = response;

        binding.yesButton.setOnClickListener(v -> {
            {
                // When tapped, this handler logs a count of one, requests Grab information for the
                // cached hotel id, and then closes the sheet.
                this.logger.withMetricI(new HashMap<String, Integer>() {{
                    put("GrabUserDidTapMyHotelInSheet", 1);
                }
                });
                ((GrabActivity) this.listener).presenter.getGrabInformationForHotel(new GrabHotelModel(model.getHotelId()), null);
                dismiss();
            }
        });
        binding.notMyHotelText.setOnClickListener(v -> onNotMyHotelClicked(this));


        // With no cached model, the sheet dismisses itself, but the inflated view is still
        // returned and the click handlers remain attached.
        if (this.model == null) {
            dismiss();
        } else {
            if (model.getImageUrl() != null) {
                String imageUrl = this.model.getImageUrl();
                // The placeholder image is shown only if Glide fails to load the URL. When the URL
                // is null, the layout's own image stays.
                Drawable replacement = Utils.getDrawable(getContext(), R.drawable.ic_no_image);
                Glide.with(this).load(imageUrl).apply(new RequestOptions().error(replacement)).
                        transition(DrawableTransitionOptions.withCrossFade()).into(binding.hotelImage);
            }

            // Without a hotel name, both text views keep whatever text the layout defines.
            if (model.getHotelName() != null) {
                binding.hotelNameText.setText(model.getHotelName());
                binding.hotelLocationDescription.setText(Utils.getString(getContext(), R.string.grab_hotelLocationDescription, model.getHotelName()));
            }

            // A distance of zero or less hides the whole location row instead of showing a
            // distance.
            if (model.getDistanceFromLocationInMeters() <= 0) {
                binding.locationLayout.setVisibility(View.GONE);
            } else {
                double distanceFromLocationInMeters = model.getDistanceFromLocationInMeters();

                // Values above 1000 m are shown in kilometres with one decimal, so 2500 becomes
                // "2.5" plus the km unit and a bullet. Exactly 1000 takes the metre branch and
                // shows "1000". String.format uses the default locale, so the decimal separator
                // may be a comma.
                if (distanceFromLocationInMeters > 1000) {
                    String distance = String.format("%.1f %s %s", distanceFromLocationInMeters / 1000, Utils.getString(getContext(), R.string.bookAStay_km), " \u2022 ");
                    binding.distanceText.setText(distance);
                } else {
                    String distance = String.format("%.0f %s %s", distanceFromLocationInMeters, Utils.getString(getContext(), R.string.bookAStay_m), " \u2022 ");
                    binding.distanceText.setText(distance);
                }
            }

        }

        return view;
    }

    /**
     * This static helper acts on the fragment passed in and uses that fragment's injected logger.
     * It therefore must not be called before onCreateView has run the injection.
     */
    public static void onNotMyHotelClicked(LocationBasedHotelFragment fragment) {
        fragment.logger.withMetricI(new HashMap<String, Integer>() {{
            put("GrabUserDidTapNotMyHotelInSheet", 1);
        }
        });
        fragment.dismiss();
    }
}
