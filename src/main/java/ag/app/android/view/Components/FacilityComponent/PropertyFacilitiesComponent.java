/*
 * Shows a fixed grid of eight standard hotel amenities, marking which ones a given hotel offers.
 * The constructor inflates the layout and builds the eight entries, all flagged unavailable.
 * setupFacilities then flags each entry whose primary type matches one of the hotel's facilities,
 * orders available entries first, and hands the list to a four-column grid through
 * FacilityComponentAdapter. setupFacilities only ever sets flags to true, so calling it again for
 * another hotel accumulates flags from both calls.
 */
package ag.app.android.view.Components.FacilityComponent;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.BookAStay.HotelFacility;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.PropertyFacilitiesComponentBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PropertyFacilitiesComponent extends ConstraintLayout {
    public final PropertyFacilitiesComponentBinding binding;
    public final ArrayList<HotelFacility> hotelFacilities;

    public PropertyFacilitiesComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        hotelFacilities = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching and then added explicitly, so the generated binding can be
        // bound to that root view.
        View root = inflater.inflate(R.layout.property_facilities_component, this, false);
        addView(root);
        binding = PropertyFacilitiesComponentBinding.bind(root);

        // In the layout editor the constructor stops before the application cast, leaving the
        // facility list empty, so the preview shows the bare layout.
        if (isInEditMode()) {
            return;
        }

        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) context.getApplicationContext()).component;
        FontProvider fontProvider = component.fontProvider.get();
        Context mContext = component.providesContextProvider.get();

        // Each entry starts unavailable, and its primary type is the name of its amenity enum
        // constant, which is the value setupFacilities compares against.
        hotelFacilities.add(new HotelFacility(Utils.getString(getContext(), R.string.bookAStay_facilities_breakfast),
                HotelFacility.AmenityTypes.Breakfast.name(), false));
        hotelFacilities.add(new HotelFacility(Utils.getString(getContext(), R.string.hotelUniverse_wifi),
                HotelFacility.AmenityTypes.WiFi.name(), false));
        hotelFacilities.add(new HotelFacility(Utils.getString(getContext(), R.string.bookAStay_sorting_parkingButton),
                HotelFacility.AmenityTypes.Parking.name(), false));
        hotelFacilities.add(new HotelFacility(Utils.getString(getContext(), R.string.bookAStay_facilities_AC),
                HotelFacility.AmenityTypes.AC.name(), false));
        hotelFacilities.add(new HotelFacility(Utils.getString(getContext(), R.string.bookAStay_sorting_poolButton),
                HotelFacility.AmenityTypes.Pool.name(), false));
        hotelFacilities.add(new HotelFacility(Utils.getString(getContext(), R.string.bookAStay_facilities_pets),
                HotelFacility.AmenityTypes.LargePets.name(), false));
        hotelFacilities.add(new HotelFacility(Utils.getString(getContext(), R.string.bookAStay_sorting_barButton),
                HotelFacility.AmenityTypes.HotelBar.name(), false));
        hotelFacilities.add(new HotelFacility(Utils.getString(getContext(), R.string.bookAStay_sorting_restaurantButton),
                HotelFacility.AmenityTypes.Restaurant.name(), false));
    }

    public void setupFacilities(List<HotelFacility> hotelHotelFacilities) {
        // For each incoming facility, each local entry with an equal primary type is marked
        // available; an incoming entry with an unknown or null type matches nothing, and local
        // entries with no match keep their current flag.
        hotelHotelFacilities.stream().forEach((availableFacility) -> {
            hotelFacilities.stream()
                    .filter(hotelFacility -> hotelFacility.getPrimaryType().equals(availableFacility.getPrimaryType()))
                    .forEach(hotelFacility -> hotelFacility.setAvailable(true));
        });

        // A new four-column layout manager is installed on every call.
        binding.gridLayout.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // Boolean.compare orders false before true, and Collections.sort is stable, so unavailable
        // entries come first and each group keeps its constructor order.
        Collections.sort(hotelFacilities, new Comparator<HotelFacility>() {
            @Override
            public int compare(HotelFacility first, HotelFacility second) {
                return Boolean.compare(first.isAvailable(), second.isAvailable());
            }
        });
        // Reversing puts available entries first but also reverses the order inside each group;
        // with only Breakfast and WiFi available the grid reads WiFi, Breakfast, Restaurant,
        // HotelBar, LargePets, Pool, AC, Parking.
        Collections.reverse(hotelFacilities);

        // The adapter receives this same list object, so it reads the availability flags set
        // above.
        FacilityComponentAdapter adapter = new FacilityComponentAdapter(getContext(), hotelFacilities);
        binding.gridLayout.setAdapter(adapter);
    }
}
