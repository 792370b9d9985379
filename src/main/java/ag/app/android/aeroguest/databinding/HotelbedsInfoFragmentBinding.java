package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ClickableViewPager;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.CheckInOutText;
import ag.app.android.view.Components.FacilityComponent.PropertyFacilitiesComponent;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.Hotelbeds.StarRating;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

public final class HotelbedsInfoFragmentBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bookAStayHotelFrom;

    @NonNull
    public final TextView bookAStayMapPosition;

    @NonNull
    public final TextView bookAStayPosition;

    @NonNull
    public final StarRating bookAStayStarLayout;

    @NonNull
    public final ConstraintLayout cancellationLayout;

    @NonNull
    public final TextView cancellationText;

    /**
     * changeRoomButton is typed CardView, not Button, so click handling and state go through the
     * general View APIs.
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

    @NonNull
    public final ImageView firstHotelFeatureImage;

    @NonNull
    public final CheckInOutText hotelCheckInOutLayout;

    @NonNull
    public final TextView hotelDescription;

    @NonNull
    public final ClickableViewPager hotelImages;

    @NonNull
    public final TextView hotelInfoAddress;

    @NonNull
    public final View hotelInfoDivider;

    @NonNull
    public final LinearLayout hotelInfoLocation;

    @NonNull
    public final TextView hotelInfoPhoneNumber;

    /**
     * A MapView does not follow its host's lifecycle by itself. The screen that owns this binding
     * has to forward onCreate, onResume, onPause, onDestroy and the other lifecycle calls to it.
     * The binding only holds the reference.
     */
    @NonNull
    public final MapView hotelMapLocation;

    @NonNull
    public final TextView hotelName;

    @NonNull
    public final ConstraintLayout hotelbedsFragmentLayout;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final LinearLayout includeTest;

    @NonNull
    public final ProgressBar infoLoadingIndicator;

    @NonNull
    public final TextView locationTitle;

    @NonNull
    public final ConstraintLayout mapPositionLayout;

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

    /**
     * Arguments are positional and many share a type: 22 of the 47 are TextView, 4 are
     * ConstraintLayout, 4 are LinearLayout and 3 are CardView. Swapping two of the same type still
     * compiles but wires the wrong view to a field. Keep the parameter order identical to the
     * field order when adding or removing a view.
     */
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
        // Each assignment stores the reference it was given. The binding never creates, inflates
        // or detaches views.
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
        // hotelbedsFragmentLayout and rootView are both ConstraintLayout. The constructor does not
        // require them to be distinct, so they may refer to the same view.
        this.hotelbedsFragmentLayout = hotelbedsFragmentLayout;
        this.imageLayout = imageLayout;
        this.includeTest = includeTest;
        this.infoLoadingIndicator = infoLoadingIndicator;
        this.locationTitle = locationTitle;
        this.mapPositionLayout = mapPositionLayout;
        // This navBar is a FullScreenNavbar, not the NavBar type used by the other screens'
        // bindings.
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

}
