/*
 * Shows a hotel's facilities and policies grouped under localized section titles. onCreateView
 * loads the stored content for the hotel id in the arguments and hands the raw list to a summary
 * component. It then defaults missing primary types, sorts by section title and inserts a header
 * row before each section, and gives the result to FacilitiesAdapter. getHeader supplies the title
 * used for both sorting and grouping, so facilities with equal titles end up adjacent.
 */
package ag.app.android.view.Hotel.Facilities;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.HotelFacility;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.PropertyFacilitiesFragmentBinding;
import ag.app.android.view.Base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class FacilitiesFragment  extends BaseFragment {

    public PropertyFacilitiesFragmentBinding binding;

    @Inject
    public FontProvider fontProvider;
    @Inject
    public BookAStayDb bookAStayDb;

    /**
     * Maps an amenity type name to its section title, and several types share one title: HotelBar
     * and Restaurant both give restaurant services. A name that is not an AmenityTypes constant
     * makes valueOf throw IllegalArgumentException, which falls back to the general title.
     */
    public final String getHeader(String type)
    {
        try {
            switch (HotelFacility.AmenityTypes.valueOf(type)) {
                case HotelBar:
                case Restaurant:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_resturantServices);
                case Breakfast:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_mealsDrinks);
                case Pool:
                case Wellness:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_wellness);
                case WiFi:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_internetAccess);
                case Entertainment:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_entertainment);
                case Activities:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_activities);
                case Services:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_services);
                case Business:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_business);
                case Accessibility:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_accessibility);
                case Payment:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_payment);
                case Policies:
                case SmallPets:
                case LargePets:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_policies);
                default:
                    return Utils.getString(getContext(), R.string.bookAStay_facilities_general);
            }
        }
        catch (IllegalArgumentException e)
        {
            return Utils.getString(getContext(), R.string.bookAStay_facilities_general);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = PropertyFacilitiesFragmentBinding.inflate(inflater, container, false);
        // Font provider and database are taken straight from the application's component,
        // replacing whatever the injected fields held.
        DaggerIApplicationsComponent.IApplicationsComponentImpl appComponent = ((AeroGuestApplication) getActivity().getApplication()).component;
        fontProvider = appComponent.fontProvider.get();
        bookAStayDb = appComponent.bookAStayDbProvider.get();
        fontProvider.setFont(binding.facilitiesHeader, "Poppins-Bold");
        fontProvider.setFont(binding.mainAmenities, "Poppins-Bold");
        // The back action is wired only if an activity is attached now; otherwise the icon gets a
        // null listener.
        binding.navBar.setLeftActionIcon(Icons.backArrow, this.getActivity()!=null ? v -> getActivity().onBackPressed() : null);
        binding.navBar.setActivityTitleBody(Utils.getString(getContext(), R.string.bookAStay_facilities_and_policies));

        Bundle bundle = this.getArguments();
        // The "content" argument is the hotel id, and with no arguments an empty id is looked up.
        // If no content is found, the recycler view gets no adapter.
        String hotelid = bundle != null ? bundle.getString("content") : "";
        BookAStayHotelContent content = bookAStayDb.getHotelContent(hotelid);
        if (content != null) {
            List<HotelFacility> facilities = content.getFacilities();
            binding.facilitiesComponent.setupFacilities(facilities);
            List<HotelFacility> facilitiesList = content.getFacilities();
            // Null primary types become General so that getHeader receives a valid name; this
            // mutates the objects in the content's list.
            facilitiesList.stream().filter(f -> f.getPrimaryType() == null).forEach(f -> f.setPrimaryType(HotelFacility.AmenityTypes.General.name()));
            // Compares localized titles, so section order follows the current language's text.
            // Collections.sort is stable, so facilities within one section keep their stored
            // order.
            Collections.sort(facilitiesList, (one, two) -> getHeader(one.getPrimaryType()).compareTo(getHeader(two.getPrimaryType())));

            // Insert a header row before the first facility of each section
            try {
                ArrayList<HotelFacility> facilitiesWithHeaders = new ArrayList<>();
                // After sorting, each title's facilities are adjacent, and this set of seen titles
                // puts a header only before the first of them. For example, sorted Bar,
                // Restaurant, Pool becomes restaurant-services header, Bar, Restaurant, wellness
                // header, Pool.
                HashSet<String> headers = new HashSet<>();
                facilitiesList.stream().forEach(facility -> {
                    String header = getHeader(facility.getPrimaryType());
                    if (!headers.contains(header)) {
                        // Header rows are HotelFacility objects made from the title and 1; the
                        // adapter draws items with list type 1 as headers.
                        facilitiesWithHeaders.add(new HotelFacility(getHeader(facility.getPrimaryType()), 1));
                    }

                    facilitiesWithHeaders.add(facility);
                    headers.add(getHeader(facility.getPrimaryType()));
                });
                // Swapped only after the loop completes; if anything throws, facilitiesList stays
                // the sorted list without headers.
                facilitiesList = facilitiesWithHeaders;
            } catch (Exception e) {

            }

            binding.facilitiesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            FacilitiesAdapter adapter = new FacilitiesAdapter(fontProvider, getContext(), facilitiesList);
            binding.facilitiesRecyclerView.setAdapter(adapter);
        }

        return binding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on every resume, so returning to this screen restores the Book / Facilities support
        // context.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Book.label);
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Facilities.name());
    }
}
