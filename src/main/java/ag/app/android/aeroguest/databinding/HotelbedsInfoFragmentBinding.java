/*
 * Holds typed references to the 46 required child views of the hotelbeds_info_fragment layout,
 * plus its ConstraintLayout root. inflate turns the layout resource into a detached view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each child id in
 * alphabetical order and builds the holder only once every lookup succeeds. The first absent id
 * ends binding with a NullPointerException carrying that id's resource name, so a caller gets
 * either a complete binding or none. The fields are final and set once in the constructor, so a
 * binding never changes after creation.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ClickableViewPager;
import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.CheckInOutText;
import ag.app.android.view.Components.FacilityComponent.PropertyFacilitiesComponent;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.Hotelbeds.StarRating;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

/**
 * Every field is a public final reference filled once. The class keeps no other state and does no
 * work after binding, so it is only as valid as the view tree it was built from.
 */
public final class HotelbedsInfoFragmentBinding implements ViewBinding {
    /**
     * This is the inflated root itself, returned by getRoot. It is cast from the View given to
     * bind, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each field name here is the camel-case form of its id; for example, book_a_stay_hotel_from
     * becomes bookAStayHotelFrom.
     */
    @NonNull
    public final TextView bookAStayHotelFrom;

    @NonNull
    public final TextView bookAStayMapPosition;

    @NonNull
    public final TextView bookAStayPosition;

    /**
     * Typed as the app's StarRating component rather than a platform view, so bind fails with
     * ClassCastException if another view type sits under book_a_stay_star_layout.
     */
    @NonNull
    public final StarRating bookAStayStarLayout;

    @NonNull
    public final ConstraintLayout cancellationLayout;

    @NonNull
    public final TextView cancellationText;

    /**
     * This is a CardView, not a Button, so click behaviour is attached through the generic View
     * listener API.
     */
    @NonNull
    public final CardView changeRoomButton;

    @NonNull
    public final TextView chargeDisclaimer;

    @NonNull
    public final AgButton continueBtn;

    @NonNull
    public final TextView descriptionTitle;

    @NonNull
    public final UnderlinedItem facilitiesButton;

    @NonNull
    public final LinearLayout facilitiesLayout;

    @NonNull
    public final TextView facilityHeader;

    @NonNull
    public final LinearLayout featureLayout;

    @NonNull
    public final TextView firstHotelFeature;

    /**
     * firstHotelFeature and secondHotelFeature each pair a TextView with an ImageView. This class
     * keeps the four as independent fields with no grouping.
     */
    @NonNull
    public final ImageView firstHotelFeatureImage;

    @NonNull
    public final CheckInOutText hotelCheckInOutLayout;

    @NonNull
    public final TextView hotelDescription;

    /**
     * Typed as the app's ClickableViewPager. viewPagerCountIndicator and viewPagerSizeIndicator
     * are separate TextViews that this class does not connect to it.
     */
    @NonNull
    public final ClickableViewPager hotelImages;

    @NonNull
    public final TextView hotelInfoAddress;

    /**
     * Bound as a plain View, so only the base View API (visibility, background, layout params) is
     * available without a cast.
     */
    @NonNull
    public final View hotelInfoDivider;

    @NonNull
    public final LinearLayout hotelInfoLocation;

    @NonNull
    public final TextView hotelInfoPhoneNumber;

    /**
     * A Google Maps MapView shows a map only after its host forwards lifecycle calls such as
     * onCreate and onResume to it. This holder does not forward them.
     */
    @NonNull
    public final MapView hotelMapLocation;

    @NonNull
    public final TextView hotelName;

    /**
     * Found below the root, so this is a separate object from rootView even though both share the
     * ConstraintLayout type.
     */
    @NonNull
    public final ConstraintLayout hotelbedsFragmentLayout;

    @NonNull
    public final RelativeLayout imageLayout;

    /**
     * Required like every other child: a layout without include_test makes bind throw.
     */
    @NonNull
    public final LinearLayout includeTest;

    @NonNull
    public final ProgressBar infoLoadingIndicator;

    @NonNull
    public final TextView locationTitle;

    @NonNull
    public final ConstraintLayout mapPositionLayout;

    /**
     * Typed as FullScreenNavbar here, whereas HotelbedsActivityBinding binds a NavBar under the
     * same nav_bar id. The id alone does not fix the type.
     */
    @NonNull
    public final FullScreenNavbar navBar;

    @NonNull
    public final PropertyFacilitiesComponent propertyFacilitiesComponent;

    @NonNull
    public final CardView ratingCardView;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView readMore;

    /**
     * The app's AgRecyclerView. This holder sets no adapter on it.
     */
    @NonNull
    public final AgRecyclerView roomConfigurationRoomsView;

    @NonNull
    public final TextView roomConfigurationText;

    @NonNull
    public final TextView roomTypeInfo;

    @NonNull
    public final TextView secondHotelFeature;

    @NonNull
    public final ImageView secondHotelFeatureImage;

    @NonNull
    public final CardView soldoutCardView;

    @NonNull
    public final TextView soldoutText;

    @NonNull
    public final TextView telText;

    @NonNull
    public final TextView viewPagerCountIndicator;

    @NonNull
    public final TextView viewPagerSizeIndicator;

    public HotelbedsInfoFragmentBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView bookAStayHotelFrom, @NonNull TextView bookAStayMapPosition,
                                         @NonNull TextView bookAStayPosition, @NonNull StarRating bookAStayStarLayout,
                                         @NonNull ConstraintLayout cancellationLayout, @NonNull TextView cancellationText,
                                         @NonNull CardView changeRoomButton, @NonNull TextView chargeDisclaimer,
                                         @NonNull AgButton continueBtn, @NonNull TextView descriptionTitle,
                                         @NonNull UnderlinedItem facilitiesButton, @NonNull LinearLayout facilitiesLayout,
                                         @NonNull TextView facilityHeader, @NonNull LinearLayout featureLayout,
                                         @NonNull TextView firstHotelFeature, @NonNull ImageView firstHotelFeatureImage,
                                         @NonNull CheckInOutText hotelCheckInOutLayout, @NonNull TextView hotelDescription,
                                         @NonNull ClickableViewPager hotelImages, @NonNull TextView hotelInfoAddress,
                                         @NonNull View hotelInfoDivider, @NonNull LinearLayout hotelInfoLocation,
                                         @NonNull TextView hotelInfoPhoneNumber, @NonNull MapView hotelMapLocation,
                                         @NonNull TextView hotelName, @NonNull ConstraintLayout hotelbedsFragmentLayout,
                                         @NonNull RelativeLayout imageLayout, @NonNull LinearLayout includeTest,
                                         @NonNull ProgressBar infoLoadingIndicator, @NonNull TextView locationTitle,
                                         @NonNull ConstraintLayout mapPositionLayout, @NonNull FullScreenNavbar navBar,
                                         @NonNull PropertyFacilitiesComponent propertyFacilitiesComponent,
                                         @NonNull CardView ratingCardView, @NonNull TextView ratingText,
                                         @NonNull TextView readMore, @NonNull AgRecyclerView roomConfigurationRoomsView,
                                         @NonNull TextView roomConfigurationText, @NonNull TextView roomTypeInfo,
                                         @NonNull TextView secondHotelFeature, @NonNull ImageView secondHotelFeatureImage,
                                         @NonNull CardView soldoutCardView, @NonNull TextView soldoutText,
                                         @NonNull TextView telText, @NonNull TextView viewPagerCountIndicator,
                                         @NonNull TextView viewPagerSizeIndicator) {
        // Plain assignments with no copying or checks, so the binding and the view tree share the
        // same view objects.
        this.rootView = rootView;
        this.bookAStayHotelFrom = bookAStayHotelFrom;
        this.bookAStayMapPosition = bookAStayMapPosition;
        this.bookAStayPosition = bookAStayPosition;
        this.bookAStayStarLayout = bookAStayStarLayout;
        this.cancellationLayout = cancellationLayout;
        this.cancellationText = cancellationText;
        this.changeRoomButton = changeRoomButton;
        this.chargeDisclaimer = chargeDisclaimer;
        this.continueBtn = continueBtn;
        this.descriptionTitle = descriptionTitle;
        this.facilitiesButton = facilitiesButton;
        this.facilitiesLayout = facilitiesLayout;
        this.facilityHeader = facilityHeader;
        this.featureLayout = featureLayout;
        this.firstHotelFeature = firstHotelFeature;
        this.firstHotelFeatureImage = firstHotelFeatureImage;
        this.hotelCheckInOutLayout = hotelCheckInOutLayout;
        this.hotelDescription = hotelDescription;
        this.hotelImages = hotelImages;
        this.hotelInfoAddress = hotelInfoAddress;
        this.hotelInfoDivider = hotelInfoDivider;
        this.hotelInfoLocation = hotelInfoLocation;
        this.hotelInfoPhoneNumber = hotelInfoPhoneNumber;
        this.hotelMapLocation = hotelMapLocation;
        this.hotelName = hotelName;
        this.hotelbedsFragmentLayout = hotelbedsFragmentLayout;
        this.imageLayout = imageLayout;
        this.includeTest = includeTest;
        this.infoLoadingIndicator = infoLoadingIndicator;
        this.locationTitle = locationTitle;
        this.mapPositionLayout = mapPositionLayout;
        this.navBar = navBar;
        this.propertyFacilitiesComponent = propertyFacilitiesComponent;
        this.ratingCardView = ratingCardView;
        this.ratingText = ratingText;
        this.readMore = readMore;
        this.roomConfigurationRoomsView = roomConfigurationRoomsView;
        this.roomConfigurationText = roomConfigurationText;
        this.roomTypeInfo = roomTypeInfo;
        this.secondHotelFeature = secondHotelFeature;
        this.secondHotelFeatureImage = secondHotelFeatureImage;
        this.soldoutCardView = soldoutCardView;
        this.soldoutText = soldoutText;
        this.telText = telText;
        this.viewPagerCountIndicator = viewPagerCountIndicator;
        this.viewPagerSizeIndicator = viewPagerSizeIndicator;
    }

    /**
     * Returns the root fixed at construction, narrowed to ConstraintLayout from the View that the
     * ViewBinding contract declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotelbedsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width, layout_height and other layout_ attributes are
        // dropped until something else assigns layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotelbedsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, with parent only supplying layout params. Attaching happens
        // separately so that bind receives the new root; inflating with attach set to true would
        // return the parent instead.
        View root = inflater.inflate(R.layout.hotelbeds_info_fragment, parent, false);
        // attachToParent true needs a non-null parent; with a null parent, parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whatever bind throws propagates out of inflate. With attachToParent true, the root has
        // already been added to parent by then.
        return bind(root);
    }

    @NonNull
    public static HotelbedsInfoFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives the break and reaches
        // the error message below.
        int id;
        // The labeled block acts as a structured jump: each failed lookup breaks out, while full
        // success returns from inside. Code after the block therefore runs only on failure.
        missingId: {
            // Lookups run in alphabetical id order and stop at the first gap. If both
            // book_a_stay_hotel_from and tel_text are absent, only book_a_stay_hotel_from is
            // reported.
            id = R.id.book_a_stay_hotel_from;
            // findChildViewById searches the views below rootView, not rootView itself, and its
            // generic result is cast at this assignment. A view of another type under the id
            // raises ClassCastException here instead of the missing-id error.
            TextView bookAStayHotelFrom = ViewBindings.findChildViewById(rootView, id);
            if (bookAStayHotelFrom == null) {
                break missingId;
            }

            // Each step reassigns id before its lookup, which is what lets a break report the
            // exact view that failed.
            id = R.id.book_a_stay_map_position;
            TextView bookAStayMapPosition = ViewBindings.findChildViewById(rootView, id);
            if (bookAStayMapPosition == null) {
                break missingId;
            }

            id = R.id.book_a_stay_position;
            TextView bookAStayPosition = ViewBindings.findChildViewById(rootView, id);
            if (bookAStayPosition == null) {
                break missingId;
            }

            id = R.id.book_a_stay_star_layout;
            StarRating bookAStayStarLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookAStayStarLayout == null) {
                break missingId;
            }

            id = R.id.cancellation_layout;
            ConstraintLayout cancellationLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancellationLayout == null) {
                break missingId;
            }

            id = R.id.cancellation_text;
            TextView cancellationText = ViewBindings.findChildViewById(rootView, id);
            if (cancellationText == null) {
                break missingId;
            }

            id = R.id.change_room_button;
            CardView changeRoomButton = ViewBindings.findChildViewById(rootView, id);
            if (changeRoomButton == null) {
                break missingId;
            }

            id = R.id.charge_disclaimer;
            TextView chargeDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (chargeDisclaimer == null) {
                break missingId;
            }

            id = R.id.continue_btn;
            AgButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.description_title;
            TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTitle == null) {
                break missingId;
            }

            id = R.id.facilities_button;
            UnderlinedItem facilitiesButton = ViewBindings.findChildViewById(rootView, id);
            if (facilitiesButton == null) {
                break missingId;
            }

            id = R.id.facilities_layout;
            LinearLayout facilitiesLayout = ViewBindings.findChildViewById(rootView, id);
            if (facilitiesLayout == null) {
                break missingId;
            }

            id = R.id.facility_header;
            TextView facilityHeader = ViewBindings.findChildViewById(rootView, id);
            if (facilityHeader == null) {
                break missingId;
            }

            id = R.id.feature_layout;
            LinearLayout featureLayout = ViewBindings.findChildViewById(rootView, id);
            if (featureLayout == null) {
                break missingId;
            }

            id = R.id.first_hotel_feature;
            TextView firstHotelFeature = ViewBindings.findChildViewById(rootView, id);
            if (firstHotelFeature == null) {
                break missingId;
            }

            id = R.id.first_hotel_feature_image;
            ImageView firstHotelFeatureImage = ViewBindings.findChildViewById(rootView, id);
            if (firstHotelFeatureImage == null) {
                break missingId;
            }

            id = R.id.hotel_check_in_out_layout;
            CheckInOutText hotelCheckInOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotelCheckInOutLayout == null) {
                break missingId;
            }

            id = R.id.hotel_description;
            TextView hotelDescription = ViewBindings.findChildViewById(rootView, id);
            if (hotelDescription == null) {
                break missingId;
            }

            id = R.id.hotel_images;
            ClickableViewPager hotelImages = ViewBindings.findChildViewById(rootView, id);
            if (hotelImages == null) {
                break missingId;
            }

            id = R.id.hotel_info_address;
            TextView hotelInfoAddress = ViewBindings.findChildViewById(rootView, id);
            if (hotelInfoAddress == null) {
                break missingId;
            }

            id = R.id.hotel_info_divider;
            // Declared as View, so any widget type under hotel_info_divider passes; only its
            // presence is checked.
            View hotelInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (hotelInfoDivider == null) {
                break missingId;
            }

            id = R.id.hotel_info_location;
            LinearLayout hotelInfoLocation = ViewBindings.findChildViewById(rootView, id);
            if (hotelInfoLocation == null) {
                break missingId;
            }

            id = R.id.hotel_info_phone_number;
            TextView hotelInfoPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (hotelInfoPhoneNumber == null) {
                break missingId;
            }

            id = R.id.hotel_map_location;
            // Binding only finds the MapView; no map is requested and no lifecycle is started
            // here.
            MapView hotelMapLocation = ViewBindings.findChildViewById(rootView, id);
            if (hotelMapLocation == null) {
                break missingId;
            }

            id = R.id.hotel_name;
            TextView hotelName = ViewBindings.findChildViewById(rootView, id);
            if (hotelName == null) {
                break missingId;
            }

            id = R.id.hotelbeds_fragment_layout;
            ConstraintLayout hotelbedsFragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotelbedsFragmentLayout == null) {
                break missingId;
            }

            id = R.id.image_layout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.include_test;
            LinearLayout includeTest = ViewBindings.findChildViewById(rootView, id);
            if (includeTest == null) {
                break missingId;
            }

            id = R.id.info_loading_indicator;
            ProgressBar infoLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (infoLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.location_title;
            TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationTitle == null) {
                break missingId;
            }

            id = R.id.map_position_layout;
            ConstraintLayout mapPositionLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapPositionLayout == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            // Held as a plain component reference. facilitiesLayout, facilitiesButton and
            // facilityHeader are bound as separate required views alongside it.
            id = R.id.property_facilities_component;
            PropertyFacilitiesComponent propertyFacilitiesComponent = ViewBindings.findChildViewById(rootView, id);
            if (propertyFacilitiesComponent == null) {
                break missingId;
            }

            id = R.id.rating_card_view;
            CardView ratingCardView = ViewBindings.findChildViewById(rootView, id);
            if (ratingCardView == null) {
                break missingId;
            }

            id = R.id.rating_text;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.read_more;
            TextView readMore = ViewBindings.findChildViewById(rootView, id);
            if (readMore == null) {
                break missingId;
            }

            id = R.id.room_configuration_rooms_view;
            AgRecyclerView roomConfigurationRoomsView = ViewBindings.findChildViewById(rootView, id);
            if (roomConfigurationRoomsView == null) {
                break missingId;
            }

            id = R.id.room_configuration_text;
            TextView roomConfigurationText = ViewBindings.findChildViewById(rootView, id);
            if (roomConfigurationText == null) {
                break missingId;
            }

            id = R.id.room_type_info;
            TextView roomTypeInfo = ViewBindings.findChildViewById(rootView, id);
            if (roomTypeInfo == null) {
                break missingId;
            }

            id = R.id.second_hotel_feature;
            TextView secondHotelFeature = ViewBindings.findChildViewById(rootView, id);
            if (secondHotelFeature == null) {
                break missingId;
            }

            id = R.id.second_hotel_feature_image;
            ImageView secondHotelFeatureImage = ViewBindings.findChildViewById(rootView, id);
            if (secondHotelFeatureImage == null) {
                break missingId;
            }

            // Required like the rest. Binding leaves every view's visibility as the layout
            // inflated it.
            id = R.id.soldout_card_view;
            CardView soldoutCardView = ViewBindings.findChildViewById(rootView, id);
            if (soldoutCardView == null) {
                break missingId;
            }

            id = R.id.soldout_text;
            TextView soldoutText = ViewBindings.findChildViewById(rootView, id);
            if (soldoutText == null) {
                break missingId;
            }

            id = R.id.tel_text;
            TextView telText = ViewBindings.findChildViewById(rootView, id);
            if (telText == null) {
                break missingId;
            }

            id = R.id.view_pager_count_indicator;
            TextView viewPagerCountIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerCountIndicator == null) {
                break missingId;
            }

            // This is the last lookup. If it passes, every local above is non-null, which lets the
            // constructor call below meet its @NonNull parameters.
            id = R.id.view_pager_size_indicator;
            TextView viewPagerSizeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerSizeIndicator == null) {
                break missingId;
            }

            // Reached only after all 46 lookups succeed. bind accepts any View, so the cast throws
            // ClassCastException unless the layout's top element is a ConstraintLayout.
            return new HotelbedsInfoFragmentBinding((ConstraintLayout) rootView, bookAStayHotelFrom,
                    bookAStayMapPosition, bookAStayPosition, bookAStayStarLayout,
                    cancellationLayout, cancellationText, changeRoomButton, chargeDisclaimer,
                    continueBtn, descriptionTitle, facilitiesButton, facilitiesLayout,
                    facilityHeader, featureLayout, firstHotelFeature, firstHotelFeatureImage,
                    hotelCheckInOutLayout, hotelDescription, hotelImages, hotelInfoAddress,
                    hotelInfoDivider, hotelInfoLocation, hotelInfoPhoneNumber, hotelMapLocation,
                    hotelName, hotelbedsFragmentLayout, imageLayout, includeTest,
                    infoLoadingIndicator, locationTitle, mapPositionLayout, navBar,
                    propertyFacilitiesComponent, ratingCardView, ratingText, readMore,
                    roomConfigurationRoomsView, roomConfigurationText, roomTypeInfo,
                    secondHotelFeature, secondHotelFeatureImage, soldoutCardView, soldoutText,
                    telText, viewPagerCountIndicator, viewPagerSizeIndicator);
        }
        // getResourceName turns the saved integer id into its package:id/name form for the
        // message. It runs only on failure, so success pays no resource lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers are not forced to handle it. A
        // layout and binding that disagree surface as an exception at inflation time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
