/*
 * Runs a screen for claiming a guest's hotel bookings. It shows the guest's details, asks for an
 * arrival date, a departure date and a PMS booking number as needed, and shows found bookings in a
 * pager where each one can be confirmed by number or rejected before being added to trips.
 * onCreateView builds every view binding, creates and attaches the presenter, and starts the flow.
 * After that the presenter calls back through the DetermineBookingView methods, and child
 * fragments call back through the date, booking-number and user-information listener methods. When
 * presenter.isAgReadyHotel() is true, searches go to the presenter's grabBookingByHotelId;
 * otherwise the screen collects dates and a number and then shows the not-found layout. State is
 * shared through the presenter's fields (user, grabModel, dates, bookingsToGrab, hasTextWatcher)
 * and through the adapter's grabModels list, which several handlers change in place.
 */
package ag.app.android.view.Grab.DetermineBookingFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.Model.Hotel.Booking.Grab.GrabBookingResponseModel;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.BookAStayUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.BookingInformationLayoutBinding;
import ag.app.android.aeroguest.databinding.CvcExplanationBinding;
import ag.app.android.aeroguest.databinding.DetermineBookingFragmentBinding;
import ag.app.android.aeroguest.databinding.GrabDetermineMulipleBookingsLayoutBinding;
import ag.app.android.aeroguest.databinding.GrabFoundMultipleBookingsBinding;
import ag.app.android.aeroguest.databinding.SetDepartureDateLayoutBinding;
import ag.app.android.aeroguest.databinding.ThreadHeaderItemBinding;
import ag.app.android.view.Base.BaseActivityView;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.ChooseRoomExpandViewClickListener;
import ag.app.android.view.Grab.GrabActivityView;
import ag.app.android.view.Grab.GrabEnterBookingNumberFragment.GrabEnterBookingNumberFragment;
import ag.app.android.view.Grab.InformationFragment.GrabInformationFragment;
import ag.app.android.view.Grab.SelectDateFragment.SelectDateFragment;
import ag.app.android.view.Hotel.Dashboard.RoomKey.HotekKeyFragment$$ExternalSyntheticLambda1;
import ag.app.android.view.Hotel.Dashboard.RoomKey.HotekKeyFragment$$ExternalSyntheticLambda2;
import ag.app.android.view.Hotel.Dashboard.RoomKey.HotekKeyFragment$$ExternalSyntheticLambda3;
import ag.app.android.view.Profile.Settings.SettingsActivity$$ExternalSyntheticLambda0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.BetterViewPager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import ag.app.android.view.Grab.GrabPerformanceTrace;
import ag.app.android.aeroguest.databinding.EnterPmsLayoutBinding;
import com.google.firebase.perf.metrics.Trace;
import com.ptrstovka.calendarview2.CalendarDay;
import com.shuhart.bubblepagerindicator.BubblePageIndicator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the listener for three child fragments: a date picker
 * (onDoneClicked), a booking-number sheet and a user-information form (onInformationAdded). Every
 * view method here reads binding or a sub-binding field, and those stay null until onCreateView
 * has returned normally, so no callback may arrive before that.
 */
public class GrabDetermineBookingFragment extends BaseFragment implements DetermineBookingView, SelectDateFragment.DateSelectListener,
        GrabEnterBookingNumberFragment.BookingNoListener, GrabInformationFragment.InformationUpdatedListener {
    public static int $r8$clinit;

    /**
     * Although marked for injection, this field and the other injected fields below are assigned
     * by hand in onCreateView from the application component, so they hold values only after
     * onCreateView has run.
     */
    @Inject
    public DetermineBookingFragmentPresenter presenter;

    /**
     * Root binding built in onCreateView once every required view has been found. The sub-binding
     * fields that follow are copies of its nested bindings, kept for shorter access in the
     * callbacks.
     */
    public DetermineBookingFragmentBinding binding;
    public BookingInformationLayoutBinding bookingInformationBinding;
    /**
     * The not-found layout uses ThreadHeaderItemBinding. This code treats its threadImage member
     * as an AgButton (the add or grab action, which gets recoloured and relabelled) and its
     * threadInfoDivider member as the TextView that skips and finishes the activity.
     */
    public ThreadHeaderItemBinding bookingNotFoundBinding;
    /**
     * The arrival row uses CvcExplanationBinding; only its text and rootView members are used by
     * this class.
     */
    public CvcExplanationBinding arrivalDateBinding;
    public SetDepartureDateLayoutBinding departureDateBinding;
    public EnterPmsLayoutBinding enterPmsBinding;
    public GrabFoundMultipleBookingsBinding multipleBookingsFoundBinding;
    public GrabDetermineMulipleBookingsLayoutBinding determineMultipleBookingsBinding;
    /**
     * Pager adapter over the found bookings, null until the first showFoundBookings call creates
     * it. notMyBooking checks it for null, while onConfirmClicked reads adapter.grabModels
     * directly and so relies on showFoundBookings having run first.
     */
    public GrabViewPagerAdapter adapter;

    @Inject
    public FontProvider fontProvider;
    @Inject
    public Preferences preferences;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public UserDb userDb;
    @Inject
    public AGLogger logger;
    /**
     * Application context saved in onAttach. Animations, string lookups, the pager adapter and
     * keyboard hiding use it, so it must be set before any of those callbacks run.
     */
    public Context applicationContext;
    /**
     * Performance trace wrapper created in onCreateView. showPMS starts its trace each time number
     * entry is shown, and the editor Done action or onSearchClicked stops it. Its increment calls
     * record whether the number was empty on the path where isAgReadyHotel is false.
     */
    public GrabPerformanceTrace tracer;

    public GrabDetermineBookingFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Keeps the application context rather than the activity, giving later callbacks such as
        // the date animations a context that does not depend on the current activity instance.
        applicationContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, as a fragment's returned view must be; the
        // fragment manager adds it. The code that follows resolves each required view by id and
        // either returns the finished root or throws a NullPointerException naming the first
        // missing id. A layout edit that drops or renames any of these ids therefore fails here,
        // at creation.
        View view = inflater.inflate(R.layout.determine_booking_fragment, container, false);

        // missingId holds the id of the direct child being looked up, and each missing<Layout>Id the ids
        // inside each sub-layout. Each throw can then name the exact view that was missing.
        int missingId = R.id.arrival_date_layout;
        View arrivalDate = ViewBindings.findChildViewById(view, R.id.arrival_date_layout);
        // Breaking out reports the missing direct child of the root layout with id missingId.
        missingView:
        {
            // Inside the arrival row, each nested check sets missingArrivalDateId before its
            // lookup. A failure there skips the rest of the nest and reaches the throw just before
            // this if closes, which names that child of arrival_date_layout.
            if (arrivalDate != null) {
                int missingArrivalDateId = R.id.arrival_date_text;
                TextView arrivalDateText = (TextView) ViewBindings.findChildViewById(arrivalDate, R.id.arrival_date_text);
                if (arrivalDateText != null) {
                    missingArrivalDateId = R.id.arrival_divider;
                    View arrivalDivider = ViewBindings.findChildViewById(arrivalDate, R.id.arrival_divider);
                    if (arrivalDivider != null) {
                        missingArrivalDateId = R.id.arrival_image;
                        ImageView arrivalImage = (ImageView) ViewBindings.findChildViewById(arrivalDate, R.id.arrival_image);
                        if (arrivalImage != null) {
                            missingArrivalDateId = R.id.arrow_image;
                            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(arrivalDate, R.id.arrow_image);
                            if (arrowImage != null) {
                                // Only the text and the arrow go into the arrival binding, yet
                                // arrival_divider and arrival_image must also be present for
                                // creation to succeed. The row's root is cast to ConstraintLayout,
                                // so a different root type gives a ClassCastException instead of
                                // the missing-view error.
                                CvcExplanationBinding arrivalDateBinding = new CvcExplanationBinding((ConstraintLayout) arrivalDate, arrivalDateText, arrowImage);
                                missingId = R.id.booking_information_layout;
                                View bookingInformation = ViewBindings.findChildViewById(view, missingId);
                                if (bookingInformation != null) {
                                    // The booking information layout is handed whole to its
                                    // binding's static bind method instead of being checked child
                                    // by child here.
                                    BookingInformationLayoutBinding bookingInformationLayoutBinding = BookingInformationLayoutBinding.bind(bookingInformation);
                                    missingId = R.id.booking_not_found_layout;
                                    View bookingNotFound = ViewBindings.findChildViewById(view, missingId);
                                    if (bookingNotFound != null) {
                                        int missingBookingNotFoundId = R.id.add_booking_to_trips_button;
                                        AgButton addBookingToTripsButton = (AgButton) ViewBindings.findChildViewById(bookingNotFound, R.id.add_booking_to_trips_button);
                                        if (addBookingToTripsButton != null) {
                                            missingBookingNotFoundId = R.id.booking_not_found_description;
                                            TextView bookingNotFoundDescription = (TextView) ViewBindings.findChildViewById(bookingNotFound, R.id.booking_not_found_description);
                                            if (bookingNotFoundDescription != null) {
                                                missingBookingNotFoundId = R.id.booking_not_found_title;
                                                TextView bookingNotFoundTitle = (TextView) ViewBindings.findChildViewById(bookingNotFound, R.id.booking_not_found_title);
                                                if (bookingNotFoundTitle != null) {
                                                    missingBookingNotFoundId = R.id.skip_text;
                                                    TextView skipText = (TextView) ViewBindings.findChildViewById(bookingNotFound, R.id.skip_text);
                                                    if (skipText != null) {
                                                        // The not-found layout needs all four children. Its
                                                        // root is cast to LinearLayout, which matches the
                                                        // later casts of bookingNotFoundLayout.rootView to
                                                        // LinearLayout.
                                                        ThreadHeaderItemBinding threadHeaderItemBinding = new ThreadHeaderItemBinding((LinearLayout) bookingNotFound, addBookingToTripsButton, bookingNotFoundDescription, bookingNotFoundTitle, skipText);
                                                        missingId = R.id.departure_date_layout;
                                                        View departureDate = ViewBindings.findChildViewById(view, missingId);
                                                        if (departureDate != null) {
                                                            int missingDepartureDateId = R.id.arrow_image;
                                                            // This lookup is scoped to departureDate, so it
                                                            // finds the departure row's own arrow_image and not
                                                            // the one in the arrival row.
                                                            ImageView arrowImage2 = (ImageView) ViewBindings.findChildViewById(departureDate, missingDepartureDateId);
                                                            if (arrowImage2 != null) {
                                                                missingDepartureDateId = R.id.departure_date_text;
                                                                TextView departureDateText = (TextView) ViewBindings.findChildViewById(departureDate, R.id.departure_date_text);
                                                                if (departureDateText != null) {
                                                                    missingDepartureDateId = R.id.departure_image;
                                                                    ImageView departureImage = (ImageView) ViewBindings.findChildViewById(departureDate, R.id.departure_image);
                                                                    if (departureImage != null) {
                                                                        // The departure binding keeps only the date text and
                                                                        // the root, but arrow_image and departure_image must
                                                                        // both exist before it is built.
                                                                        SetDepartureDateLayoutBinding setDepartureDateLayoutBinding = new SetDepartureDateLayoutBinding(departureDateText, (ConstraintLayout) departureDate);
                                                                        missingId = R.id.determine_booking_frame_layout;
                                                                        // The frame layout is only checked for presence
                                                                        // here. showUserInformation later adds the
                                                                        // information fragment into it by this id.
                                                                        FrameLayout determineBookingFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                                                                        if (determineBookingFrameLayout != null) {
                                                                            missingId = R.id.determine_multiple_bookings_layout;
                                                                            View determineMultipleBookings = ViewBindings.findChildViewById(view, missingId);
                                                                            // The multi-booking layout needs twelve children,
                                                                            // checked in order. The first one not found is the
                                                                            // id named by the throw after this nest.
                                                                            if (determineMultipleBookings != null) {
                                                                                int missingMultipleBookingsId = R.id.add_to_trips_button;
                                                                                AgButton addToTripsButton = (AgButton) ViewBindings.findChildViewById(determineMultipleBookings, R.id.add_to_trips_button);
                                                                                if (addToTripsButton != null) {
                                                                                    missingMultipleBookingsId = R.id.avoid_paperwork_image;
                                                                                    ImageView avoidPaperworkImage = (ImageView) ViewBindings.findChildViewById(determineMultipleBookings, R.id.avoid_paperwork_image);
                                                                                    if (avoidPaperworkImage != null) {
                                                                                        missingMultipleBookingsId = R.id.avoid_paperwork_text;
                                                                                        TextView avoidPaperworkText = (TextView) ViewBindings.findChildViewById(determineMultipleBookings, R.id.avoid_paperwork_text);
                                                                                        if (avoidPaperworkText != null) {
                                                                                            missingMultipleBookingsId = R.id.benefit_one_layout;
                                                                                            LinearLayout benefitOneLayout = (LinearLayout) ViewBindings.findChildViewById(determineMultipleBookings, R.id.benefit_one_layout);
                                                                                            if (benefitOneLayout != null) {
                                                                                                missingMultipleBookingsId = R.id.benefit_two_layout;
                                                                                                LinearLayout benefitTwoLayout = (LinearLayout) ViewBindings.findChildViewById(determineMultipleBookings, R.id.benefit_two_layout);
                                                                                                if (benefitTwoLayout != null) {
                                                                                                    missingMultipleBookingsId = R.id.bookings_left_content;
                                                                                                    TextView bookingsLeftContent = (TextView) ViewBindings.findChildViewById(determineMultipleBookings, R.id.bookings_left_content);
                                                                                                    if (bookingsLeftContent != null) {
                                                                                                        missingMultipleBookingsId = R.id.bookings_left_text;
                                                                                                        TextView bookingsLeftText = (TextView) ViewBindings.findChildViewById(determineMultipleBookings, R.id.bookings_left_text);
                                                                                                        if (bookingsLeftText != null) {
                                                                                                            missingMultipleBookingsId = R.id.circle_indicator;
                                                                                                            BubblePageIndicator circleIndicator = (BubblePageIndicator) ViewBindings.findChildViewById(determineMultipleBookings, R.id.circle_indicator);
                                                                                                            if (circleIndicator != null) {
                                                                                                                missingMultipleBookingsId = R.id.curated_experiences_image;
                                                                                                                ImageView curatedExperiencesImage = (ImageView) ViewBindings.findChildViewById(determineMultipleBookings, R.id.curated_experiences_image);
                                                                                                                if (curatedExperiencesImage != null) {
                                                                                                                    missingMultipleBookingsId = R.id.curated_experiences_text;
                                                                                                                    TextView curatedExperiencesText = (TextView) ViewBindings.findChildViewById(determineMultipleBookings, R.id.curated_experiences_text);
                                                                                                                    if (curatedExperiencesText != null) {
                                                                                                                        missingMultipleBookingsId = R.id.found_multiple_bookings_title;
                                                                                                                        TextView foundMultipleBookingsTitle = (TextView) ViewBindings.findChildViewById(determineMultipleBookings, R.id.found_multiple_bookings_title);
                                                                                                                        if (foundMultipleBookingsTitle != null) {
                                                                                                                            missingMultipleBookingsId = R.id.multiple_bookings_viewpager;
                                                                                                                            BetterViewPager multipleBookingsViewpager = (BetterViewPager) ViewBindings.findChildViewById(determineMultipleBookings, R.id.multiple_bookings_viewpager);
                                                                                                                            if (multipleBookingsViewpager != null) {
                                                                                                                                // Built only when all twelve children were found.
                                                                                                                                // The pager and indicator in it are wired up later,
                                                                                                                                // in showFoundBookings.
                                                                                                                                GrabDetermineMulipleBookingsLayoutBinding grabDetermineMulipleBookingsLayoutBinding = new GrabDetermineMulipleBookingsLayoutBinding((LinearLayout) determineMultipleBookings, addToTripsButton, avoidPaperworkImage, avoidPaperworkText, benefitOneLayout, benefitTwoLayout, bookingsLeftContent, bookingsLeftText, circleIndicator, curatedExperiencesImage, curatedExperiencesText, foundMultipleBookingsTitle, multipleBookingsViewpager);
                                                                                                                                missingId = R.id.enter_pms_layout;
                                                                                                                                View enterPms = ViewBindings.findChildViewById(view, missingId);
                                                                                                                                if (enterPms != null) {
                                                                                                                                    // Like the booking information layout, the PMS entry
                                                                                                                                    // layout is bound through its binding's bind method,
                                                                                                                                    // without child checks here.
                                                                                                                                    EnterPmsLayoutBinding enterPmsLayoutBinding = EnterPmsLayoutBinding.bind(enterPms);
                                                                                                                                    missingId = R.id.error_text;
                                                                                                                                    TextView errorText = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                                                                    if (errorText != null) {
                                                                                                                                        missingId = R.id.guiding_text;
                                                                                                                                        TextView guidingText = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                                                                        if (guidingText != null) {
                                                                                                                                            missingId = R.id.loader;
                                                                                                                                            LottieAnimationView loader = (LottieAnimationView) ViewBindings.findChildViewById(view, missingId);
                                                                                                                                            if (loader != null) {
                                                                                                                                                missingId = R.id.multiple_bookings_found;
                                                                                                                                                View multipleBookingsFound = ViewBindings.findChildViewById(view, missingId);
                                                                                                                                                if (multipleBookingsFound != null) {
                                                                                                                                                    int missingBookingsFoundId = R.id.multiple_bookings_description;
                                                                                                                                                    TextView multipleBookingsDescription = (TextView) ViewBindings.findChildViewById(multipleBookingsFound, R.id.multiple_bookings_description);
                                                                                                                                                    if (multipleBookingsDescription != null) {
                                                                                                                                                        missingBookingsFoundId = R.id.multiple_bookings_title;
                                                                                                                                                        TextView multipleBookingsTitle = (TextView) ViewBindings.findChildViewById(multipleBookingsFound, R.id.multiple_bookings_title);
                                                                                                                                                        if (multipleBookingsTitle != null) {
                                                                                                                                                            missingBookingsFoundId = R.id.pms_confirm_button;
                                                                                                                                                            AgButton pmsConfirmButton = (AgButton) ViewBindings.findChildViewById(multipleBookingsFound, R.id.pms_confirm_button);
                                                                                                                                                            if (pmsConfirmButton != null) {
                                                                                                                                                                // The found-bookings card needs its description,
                                                                                                                                                                // title and confirm button before its binding is
                                                                                                                                                                // built.
                                                                                                                                                                GrabFoundMultipleBookingsBinding grabFoundMultipleBookingsBinding = new GrabFoundMultipleBookingsBinding((LinearLayout) multipleBookingsFound, multipleBookingsDescription, multipleBookingsTitle, pmsConfirmButton);
                                                                                                                                                                missingId = R.id.search_button;
                                                                                                                                                                AgButton searchButton = (AgButton) ViewBindings.findChildViewById(view, missingId);
                                                                                                                                                                if (searchButton != null) {
                                                                                                                                                                    // Every required view exists at this point. The root
                                                                                                                                                                    // RelativeLayout fills both the first and the last
                                                                                                                                                                    // constructor positions. Later code returns
                                                                                                                                                                    // binding.rootView and moves focus to
                                                                                                                                                                    // binding.topLevelView.
                                                                                                                                                                    this.binding = new DetermineBookingFragmentBinding((RelativeLayout) view, arrivalDateBinding, bookingInformationLayoutBinding, threadHeaderItemBinding, setDepartureDateLayoutBinding, grabDetermineMulipleBookingsLayoutBinding, enterPmsLayoutBinding, errorText, guidingText, loader, grabFoundMultipleBookingsBinding, searchButton, (RelativeLayout) view);

                                                                                                                                                                    // Dependencies come from the application's component
                                                                                                                                                                    // from here on. The application object must be an
                                                                                                                                                                    // AeroGuestApplication, and requireActivity throws
                                                                                                                                                                    // IllegalStateException when no activity is
                                                                                                                                                                    // attached.
                                                                                                                                                                    DaggerIApplicationsComponent.IApplicationsComponentImpl appComponent = ((AeroGuestApplication) requireActivity().getApplication()).component;

                                                                                                                                                                    this.fontProvider = appComponent.fontProvider.get();
                                                                                                                                                                    // The presenter is built by hand. Its API clients,
                                                                                                                                                                    // logger and Gson instance are set before
                                                                                                                                                                    // attachView, so presenter calls made during startup
                                                                                                                                                                    // already have them.
                                                                                                                                                                    DetermineBookingFragmentPresenter presenter = new DetermineBookingFragmentPresenter();
                                                                                                                                                                    presenter.hotelApi = appComponent.providesHotelApiProvider.get();
                                                                                                                                                                    presenter.v2hotelApi = appComponent.providesShareBookingApiProvider.get();
                                                                                                                                                                    presenter.logger = appComponent.providesLoggerProvider.get();
                                                                                                                                                                    presenter.gson = appComponent.provideGsonProvider.get();
                                                                                                                                                                    appComponent.providesContextProvider.get();
                                                                                                                                                                    this.presenter = presenter;
                                                                                                                                                                    this.userDb = appComponent.userDbProvider.get();
                                                                                                                                                                    this.bookingsDb = appComponent.bookingsDbProvider.get();
                                                                                                                                                                    this.logger = appComponent.providesLoggerProvider.get();
                                                                                                                                                                    this.preferences = appComponent.preferences();
                                                                                                                                                                    // Creates a new trace wrapper on every view
                                                                                                                                                                    // creation, under a fixed trace name.
                                                                                                                                                                    this.tracer = GrabPerformanceTrace.newInstance("GrabBookingEnterReferenceNumberTrace");

                                                                                                                                                                    // Attaching must come before the startup block
                                                                                                                                                                    // below, which reaches this fragment only through
                                                                                                                                                                    // presenter.getView().
                                                                                                                                                                    presenter.attachView(this);

                                                                                                                                                                    // Copies each sub-binding from the root binding. The
                                                                                                                                                                    // font, listener and colour code below, and every
                                                                                                                                                                    // later callback, use these copies.
                                                                                                                                                                    this.determineMultipleBookingsBinding = binding.determineMultipleBookingsLayout;
                                                                                                                                                                    this.enterPmsBinding = binding.enterPmsLayout;
                                                                                                                                                                    this.arrivalDateBinding = binding.arrivalDateLayout;
                                                                                                                                                                    this.bookingInformationBinding = binding.bookingInformationLayout;
                                                                                                                                                                    this.bookingNotFoundBinding = binding.bookingNotFoundLayout;
                                                                                                                                                                    this.departureDateBinding = binding.departureDateLayout;
                                                                                                                                                                    this.multipleBookingsFoundBinding = binding.multipleBookingsFound;

                                                                                                                                                                    User currentUser = preferences.getCurrentUser();
                                                                                                                                                                    // The booking options are read from bookingsDb under
                                                                                                                                                                    // the id passed as the GrabIdKey argument; with no
                                                                                                                                                                    // arguments, grabOptions is null. user and grabModel
                                                                                                                                                                    // are stored on the presenter before setupView so
                                                                                                                                                                    // that later presenter calls can read them.
                                                                                                                                                                    GrabBookingResponseModel grabOptions = getArguments() != null ? bookingsDb.getGrabOptions(getArguments().getString("GrabIdKey")) : null;
                                                                                                                                                                    presenter.user = currentUser;
                                                                                                                                                                    presenter.grabModel = grabOptions;
                                                                                                                                                                    if (presenter.isViewAttached()) {
                                                                                                                                                                        presenter.getView().setupView(currentUser, grabOptions);
                                                                                                                                                                        // A guest with a blank first or last name, or no
                                                                                                                                                                        // emails, gets the information form laid over this
                                                                                                                                                                        // screen. The rest of startup still runs, and
                                                                                                                                                                        // onInformationAdded repeats the search-or-arrival
                                                                                                                                                                        // step once the form is submitted.
                                                                                                                                                                        if (currentUser.getFirstName().isBlank() || currentUser.getLastName().isBlank() || Utils.isCollectionEmpty(currentUser.getEmails())) {
                                                                                                                                                                            presenter.getView().showUserInformation();
                                                                                                                                                                        }
                                                                                                                                                                        // For hotels where isAgReadyHotel is true, the
                                                                                                                                                                        // lookup starts at once with neither an arrival date
                                                                                                                                                                        // nor a booking number; otherwise the arrival prompt
                                                                                                                                                                        // is shown. Each branch logs a different metrics
                                                                                                                                                                        // object built from the presenter.
                                                                                                                                                                        if (presenter.isAgReadyHotel()) {
                                                                                                                                                                            presenter.grabBookingByHotelId(null, null);
                                                                                                                                                                            presenter.logger.withMetricI(new AgReadyHotelMetrics(presenter));
                                                                                                                                                                        } else {
                                                                                                                                                                            presenter.logger.withMetricI(new NonAgReadyHotelMetrics(presenter));
                                                                                                                                                                            presenter.getView().showArrivalDate();
                                                                                                                                                                        }
                                                                                                                                                                    }

                                                                                                                                                                    // Fonts are applied after the startup calls above,
                                                                                                                                                                    // and they are the same whatever screen state those
                                                                                                                                                                    // calls produced.
                                                                                                                                                                    fontProvider.setPoppinsRegular(binding.bookingInformationLayout.informationLayout);

                                                                                                                                                                    fontProvider.setFont(binding.guidingText, "Poppins-Regular");
                                                                                                                                                                    fontProvider.setFont(binding.errorText, "Poppins-Regular");
                                                                                                                                                                    fontProvider.setFont(arrivalDateBinding.text, "Poppins-Regular");

                                                                                                                                                                    fontProvider.setFont(bookingInformationBinding.titleText, "Poppins-Bold");

                                                                                                                                                                    fontProvider.setFont(bookingNotFoundBinding.threadHeader, "Poppins-Bold");
                                                                                                                                                                    fontProvider.setFont(bookingNotFoundBinding.threadDisclaimer, "Poppins-Regular");
                                                                                                                                                                    fontProvider.setFont((TextView) bookingNotFoundBinding.threadInfoDivider, "Poppins-Bold");

                                                                                                                                                                    fontProvider.setFont(determineMultipleBookingsBinding.avoidPaperworkText, "Poppins-Bold");
                                                                                                                                                                    fontProvider.setFont(determineMultipleBookingsBinding.curatedExperiencesText, "Poppins-Bold");

                                                                                                                                                                    fontProvider.setFont(multipleBookingsFoundBinding.multipleBookingsTitle, "Poppins-Bold");
                                                                                                                                                                    fontProvider.setFont(multipleBookingsFoundBinding.multipleBookingsDescription, "Poppins-Regular");

                                                                                                                                                                    fontProvider.setFont(determineMultipleBookingsBinding.bookingsLeftText, "Poppins-Regular");

                                                                                                                                                                    fontProvider.setFont(determineMultipleBookingsBinding.bookingsLeftContent, "Poppins-Bold");


                                                                                                                                                                    fontProvider.setFont(determineMultipleBookingsBinding.foundMultipleBookingsTitle, "Poppins-Bold");

                                                                                                                                                                    fontProvider.setFont(departureDateBinding.departureDateText, "Poppins-Regular");


                                                                                                                                                                    // The arrival and departure rows, the search button,
                                                                                                                                                                    // the add-to-trips button and the not-found layout's
                                                                                                                                                                    // action get their click handlers here, once per
                                                                                                                                                                    // view creation. The skip text calls
                                                                                                                                                                    // finishAfterSkip, which closes the whole activity.
                                                                                                                                                                    arrivalDateBinding.rootView.setOnClickListener(new ChooseRoomExpandViewClickListener(this, 1));
                                                                                                                                                                    departureDateBinding.rootView.setOnClickListener(new HotekKeyFragment$$ExternalSyntheticLambda1(this, 1));
                                                                                                                                                                    binding.searchButton.setOnClickListener(v -> onSearchClicked());

                                                                                                                                                                    determineMultipleBookingsBinding.addToTripsButton.setOnClickListener(new HotekKeyFragment$$ExternalSyntheticLambda2(this, 1));

                                                                                                                                                                    ((AgButton) bookingNotFoundBinding.threadImage).setOnClickListener(new HotekKeyFragment$$ExternalSyntheticLambda3(this, 1));
                                                                                                                                                                    ((TextView) bookingNotFoundBinding.threadInfoDivider).setOnClickListener(v -> finishAfterSkip());

                                                                                                                                                                    // Recolours the action buttons and the skip text
                                                                                                                                                                    // with the hotel's colour; a blank colour string
                                                                                                                                                                    // leaves them as they are. A null grabModel or
                                                                                                                                                                    // colour, or a string that Color.parseColor cannot
                                                                                                                                                                    // read (it throws IllegalArgumentException), is
                                                                                                                                                                    // caught and printed, so creation still continues.
                                                                                                                                                                    try {
                                                                                                                                                                        String hotelColor = presenter.grabModel.getHotelColor();

                                                                                                                                                                        if (!hotelColor.isBlank()) {
                                                                                                                                                                            binding.determineMultipleBookingsLayout.addToTripsButton.setColor(hotelColor);
                                                                                                                                                                            ((AgButton) bookingNotFoundBinding.threadImage).setColor(hotelColor);
                                                                                                                                                                            multipleBookingsFoundBinding.pmsConfirmButton.setColor(hotelColor);
                                                                                                                                                                            binding.searchButton.setColor(hotelColor);
                                                                                                                                                                            ((TextView) bookingNotFoundBinding.threadInfoDivider).setTextColor(Color.parseColor(hotelColor));
                                                                                                                                                                        }
                                                                                                                                                                    } catch (Exception e) {
                                                                                                                                                                        e.printStackTrace();
                                                                                                                                                                    }

                                                                                                                                                                    // Tags the support context with the check-in feature
                                                                                                                                                                    // and with the hotel's name and id. A host that is
                                                                                                                                                                    // not a BaseActivityView, or a null grabModel, lands
                                                                                                                                                                    // in the catch and creation still succeeds.
                                                                                                                                                                    try {
                                                                                                                                                                        BaseActivityView baseActivityView = (BaseActivityView) getActivity();
                                                                                                                                                                        baseActivityView.setSupportFeatureContext(SupportEnums.SupportFeatures.CheckIn.label);
                                                                                                                                                                        baseActivityView.addAdditionalSupportInformation("Hotel", presenter.grabModel.getHotelName());
                                                                                                                                                                        baseActivityView.addAdditionalSupportInformation("HotelId", presenter.grabModel.getHotelId());
                                                                                                                                                                    } catch (Exception e) {
                                                                                                                                                                        e.printStackTrace();
                                                                                                                                                                    }

                                                                                                                                                                    // Returns the same root that was inflated at the
                                                                                                                                                                    // start of this method.
                                                                                                                                                                    return binding.rootView;
                                                                                                                                                                }
                                                                                                                                                                // Reached only when search_button is missing; missingId
                                                                                                                                                                // still holds its id for the throw after the block.
                                                                                                                                                                break missingView;
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                    // Children missing inside a sub-layout throw here
                                                                                                                                                    // with that sub-layout's own id, not missingId.
                                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(multipleBookingsFound.getResources().getResourceName(missingBookingsFoundId)));
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                // Reached when enter_pms_layout, error_text,
                                                                                                                                // guiding_text, loader or multiple_bookings_found is
                                                                                                                                // not found; missingId holds the id of the one that
                                                                                                                                // failed.
                                                                                                                                break missingView;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // Reached when any child of
                                                                                // determine_multiple_bookings_layout, the view pager
                                                                                // included, is not found. The message is built from
                                                                                // that layout's own id variable.
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(determineMultipleBookings.getResources().getResourceName(missingMultipleBookingsId)));
                                                                            }
                                                                        }
                                                                        // Reached when determine_booking_frame_layout or
                                                                        // determine_multiple_bookings_layout itself is not
                                                                        // found.
                                                                        break missingView;
                                                                    }
                                                                }
                                                            }
                                                            // Reached when arrow_image, departure_date_text or
                                                            // departure_image inside the departure row is not
                                                            // found.
                                                            throw new NullPointerException("Missing required view with ID: ".concat(departureDate.getResources().getResourceName(missingDepartureDateId)));
                                                        }
                                                        // Reached when departure_date_layout itself is not
                                                        // found.
                                                        break missingView;
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when the not-found layout lacks its add button,
                                        // description, title or skip text.
                                        throw new NullPointerException("Missing required view with ID: ".concat(bookingNotFound.getResources().getResourceName(missingBookingNotFoundId)));
                                    }
                                }
                                // Reached when booking_information_layout or
                                // booking_not_found_layout is not found.
                                break missingView;
                            }
                        }
                    }
                }
                // Reached when the arrival row lacks its text, divider, image or arrow. If
                // arrival_date_layout itself is absent, the outer if is skipped and control falls
                // through to the final throw.
                throw new NullPointerException("Missing required view with ID: ".concat(arrivalDate.getResources().getResourceName(missingArrivalDateId)));
            }
        }
        // Every break missingView lands here, so this message names whichever direct child of the
        // root id missingId last pointed at.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tells the host the screen has rendered, once the view exists. The cast sits inside the
        // try, so a host that is not a GrabActivityView, or no host at all, only prints a stack
        // trace.
        try {
            ((GrabActivityView) getActivity()).determineBookingFragmentRendered();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a booking number the guest confirmed. The first model in adapter.grabModels whose
     * PMS number equals it is marked ReadyToClaim; with duplicate numbers, only that first one
     * changes. The list is then re-sorted in place with BookingStateComparator, the pager is
     * refreshed and moved to the confirmed model, and the counter and add button are recomputed.
     */
    public void onConfirmClicked(String bookingNo) {
        // Each withMetricI call in this class logs a map holding one metric name with the count 1.
        logger.withMetricI(new HashMap<String, Integer>() {
            {
                put("GrabDidUpdateBookingWithPmsNumber", 1);
            }
        });

        // Records the confirmed number in the support information; a failed cast is printed and
        // ignored.
        try {
            ((BaseActivityView) getActivity()).addAdditionalSupportInformation("PMSNumber", bookingNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DetermineGrabResponseModel confirmedModel = null;
        for (DetermineGrabResponseModel model : adapter.grabModels) {
            if (bookingNo.equals(model.getPMSBookingNumber())) {
                model.setBookingState(DetermineGrabResponseModel.BookingStates.ReadyToClaim.name());
                confirmedModel = model;
                break;
            }
        }
        // Sorting runs before indexOf, so the page selected is the model's position in the sorted
        // order, not where the loop found it.
        Collections.sort(adapter.grabModels, new BookingStateComparator());
        adapter.notifyDataSetChanged();
        determineMultipleBookingsBinding.multipleBookingsViewpager.setCurrentItem(adapter.grabModels.indexOf(confirmedModel));
        // Example: if three bookings were all MissingPmsNumber, confirming one of them leaves a
        // count of 2 for the counter.
        setupBookingsLeftToVerify(adapter.grabModels);
    }

    /**
     * Callback from the date picker. selectType must be the name of a DateContexts constant. An
     * unknown name makes valueOf throw IllegalArgumentException, which the outer catch prints, so
     * nothing changes. A null date shows an error and stops.
     */
    public void onDoneClicked(CalendarDay date, String selectType) {
        try {
            if (date == null) {
                showError(Utils.getString(getContext(), R.string.rateHotelDialog_error));
                return;
            }
            // isoDate is used only on the arrival path, for the support information and the
            // presenter lookup; displayedDate fills the visible rows.
            String isoDate = DateUtils.formatDate(date.getDate(), "yyyy-MM-dd");
            String displayedDate = DateUtils.formatDate(date.getDate(), "MMM dd, yyyy");
            // Ordinal 0 is the departure date context, ordinal 1 the arrival date context.
            switch (DetermineBookingFragmentPresenter.DateContexts.valueOf(selectType).ordinal()) {
                // Departure: stores the date on the presenter and fills the departure row and the
                // information panel. It then moves on to number entry, with the search button
                // shown and the field hint switched to the optional-number text.
                case 0:
                    logger.withMetricI(new HashMap<String, Integer>() {
                        {
                            put("GrabDidEnterDepartureDate", 1);
                        }
                    });

                    presenter.departureDate = date.getDate();

                    bookingInformationBinding.departureContent.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.curtain_effect_from_left));
                    bookingInformationBinding.departureContent.setText(displayedDate);
                    departureDateBinding.departureDateText.setText(displayedDate);
                    departureDateBinding.departureDateText.setTextColor(Utils.getColor(getContext(), R.color.AG_Black));

                    // showPMS starts the trace and sets up the number field. The search button is
                    // then made visible even while the field is still empty.
                    showPMS();
                    binding.searchButton.setVisibility(View.VISIBLE);
                    ((EditText) enterPmsBinding.pmsEditText).setHint(applicationContext.getString(R.string.grab_enterBookingNumberOptional));
                    break;
                // Arrival: stores the date and fills the arrival row and the information panel.
                // When isAgReadyHotel is false, the guest is sent on to pick a departure date, and
                // the method returns before adding support information or running any lookup.
                case 1:
                    logger.withMetricI(new HashMap<String, Integer>() {
                        {
                            put("GrabDidEnterArrivalDate", 1);
                        }
                    });

                    presenter.arrivalDate = date.getDate();

                    bookingInformationBinding.arrivalContent.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.curtain_effect_from_left));
                    bookingInformationBinding.arrivalContent.setText(displayedDate);
                    bookingInformationBinding.arrivalContent.setText(displayedDate);
                    arrivalDateBinding.text.setTextColor(Utils.getColor(getContext(), R.color.AG_Black));
                    arrivalDateBinding.text.setText(displayedDate);

                    if (!presenter.isAgReadyHotel()) {
                        setNavbarTitle(Utils.getString(getContext(), R.string.grab_selectDepature));
                        binding.guidingText.setText(Utils.getString(getContext(), R.string.grab_departureDescription));
                        departureDateBinding.rootView.setVisibility(View.VISIBLE);
                        return;
                    }

                    try {
                        ((BaseActivityView) getActivity()).addAdditionalSupportInformation("ArrivalTime", isoDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // For hotels where isAgReadyHotel is true, the lookup runs with the chosen
                    // arrival date in yyyy-MM-dd form and no booking number.
                    presenter.grabBookingByHotelId(isoDate, null);

                    break;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addBookingNumberForBooking(List<DetermineGrabResponseModel> items) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        GrabEnterBookingNumberFragment grabEnterBookingNumberFragment = new GrabEnterBookingNumberFragment(this);
        Bundle data = new Bundle();
        bookingsDb.db.putData(items, "GRAB_BOOKING_LISTGrabModelKey");
        data.putString("HotelColorKey", presenter.grabModel.getHotelColor());

        grabEnterBookingNumberFragment.setArguments(data);

        // The sheet is shown through the child fragment manager, so it is tied to this fragment's
        // lifecycle rather than the activity's.
        DateUtils.showBottomSheetFragment(grabEnterBookingNumberFragment, getChildFragmentManager());
    }

    /**
     * Sets the host's navbar text. A host that is not a GrabActivityView only prints a stack
     * trace, so title changes do nothing there.
     */
    public void setNavbarTitle(String title) {
        try {
            ((GrabActivityView) getActivity()).setNavBarBody(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notMyBooking(DetermineGrabResponseModel grabModel) {
        if (!isAdded()) {
            return;
        }
        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, getContext());
        builder.title = Utils.getString(getContext(), R.string.grab_notMyBookingConfirmation);
        builder.confirmationText = Utils.getString(getContext(), R.string.common_confirm);
        builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
            @Override
            public void onActionConfirmed() {
                // With no adapter, confirming does nothing, and the metric is not logged either.
                if (adapter != null) {
                    logger.withMetricI(new HashMap<String, Integer>() {
                        {
                            put("GrabDidClickNotMyBooking", 1);
                        }
                    });

                    adapter.grabModels.remove(grabModel);
                    adapter.notifyDataSetChanged();
                    setupBookingsLeftToVerify(adapter.grabModels);
                }
            }

            @Override
            public void onActionSkipped() {
            }
        };
        builder.show();
    }

    /**
     * Switches to the not-found state. It hides the guide text, both date rows, the search button
     * and the number entry, then shows the not-found layout. Whatever is in the number field,
     * possibly nothing, is copied into the information panel's booking-number line with a slide-in
     * animation.
     */
    public void showBookingNotFound() {
        setNavbarTitle(Utils.getString(getContext(), R.string.grab_foundBookingFailed));
        binding.guidingText.setVisibility(View.GONE);
        binding.arrivalDateLayout.rootView.setVisibility(View.GONE);
        departureDateBinding.rootView.setVisibility(View.GONE);

        bookingInformationBinding.bookingNoContent.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.curtain_effect_from_left));
        bookingInformationBinding.bookingNoContent.setText(((EditText) enterPmsBinding.pmsEditText).getText().toString());
        binding.searchButton.setVisibility(View.GONE);
        ((LinearLayout) binding.bookingNotFoundLayout.rootView).setVisibility(View.VISIBLE);
        ((ConstraintLayout) binding.enterPmsLayout.rootView).setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorText) {
        // Besides the base error display, stops the loader and re-enables search so the guest can
        // retry.
        super.showError(errorText);

        hideLoading();
        binding.searchButton.setEnabled(true);
    }

    @Override
    public void showArrivalDate() {
        hideLoading();
        setNavbarTitle(Utils.getString(getContext(), R.string.grab_selectArrival));
        binding.guidingText.setText(Utils.getString(getContext(), R.string.grab_arrivalDescription));
        binding.arrivalDateLayout.rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMultipleBookingsFound() {
        multipleBookingsFoundBinding.pmsConfirmButton.setEnabled(false);

        showPMS();
        ((EditText) enterPmsBinding.pmsEditText).removeTextChangedListener(initialPMSTextWatcher);

        presenter.hasTextWatcher = false;
        ((EditText) enterPmsBinding.pmsEditText).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multipleBookingsFoundBinding.pmsConfirmButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        multipleBookingsFoundBinding.rootView.setVisibility(View.VISIBLE);

        // Title choice: two or more entries in bookingsToGrab use the multiple-bookings title;
        // every other case uses the found-your-booking title.
        if (!Utils.isCollectionEmpty(presenter.bookingsToGrab) && presenter.bookingsToGrab.size() > 1) {
            multipleBookingsFoundBinding.multipleBookingsTitle.setText(Utils.getString(getContext(), R.string.grab_multipleBookingsTitle));
        } else {
            multipleBookingsFoundBinding.multipleBookingsTitle.setText(Utils.getString(getContext(), R.string.grab_foundYourBooking));
        }

        ((LinearLayout) binding.bookingNotFoundLayout.rootView).setVisibility(View.GONE);
        binding.searchButton.setVisibility(View.GONE);
        multipleBookingsFoundBinding.pmsConfirmButton.setOnClickListener(new SettingsActivity$$ExternalSyntheticLambda0(this, 1));
    }

    /**
     * Watches the number field during plain number entry. When isAgReadyHotel is false, it returns
     * at once and leaves the search button as it is. Otherwise the button shows only while the
     * field is non-empty: typing one character shows it, and deleting that character hides it
     * again. It reads presenter and binding at call time, so it must not fire before onCreateView
     * has set them.
     */
    public final TextWatcher initialPMSTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!presenter.isAgReadyHotel()) {
                return;
            }

            if (s.length() > 0) {
                binding.searchButton.setVisibility(View.VISIBLE);
            } else {
                binding.searchButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void showPMS() {
        ((Trace) tracer.trace).start();
        setNavbarTitle(Utils.getString(getContext(), R.string.grab_enterBookingNumber));

        if (!presenter.hasTextWatcher) {
            ((EditText) enterPmsBinding.pmsEditText).addTextChangedListener(initialPMSTextWatcher);
            presenter.hasTextWatcher = true;
        }

        ((EditText) enterPmsBinding.pmsEditText).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On Done, the trace stops first. When isAgReadyHotel is false, the screen goes
                // straight to not-found. Otherwise a full search runs when no bookings are known
                // yet, or the typed number is compared against the known bookings.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((Trace) tracer.trace).stop();

                    if (!presenter.isAgReadyHotel()) {
                        showBookingNotFound();
                    } else {
                        if (Utils.isCollectionEmpty(presenter.bookingsToGrab)) {
                            onSearchClicked();
                        } else {
                            presenter.comparePMSNumbers(((EditText) enterPmsBinding.pmsEditText).getText().toString());
                        }
                    }

                    // Hides the keyboard and returns true to consume Done; any other action
                    // returns false so default handling still applies.
                    Utils.hideKeyboard(applicationContext, (EditText) enterPmsBinding.pmsEditText);
                    return true;
                }
                return false;
            }
        });

        binding.guidingText.setText(Utils.getString(getContext(), R.string.grab_bookingNumberDescription));
        ((ConstraintLayout) enterPmsBinding.rootView).setVisibility(View.VISIBLE);
    }

    @Override
    public void showPMSError() {
        binding.searchButton.setEnabled(true);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.guidingText.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading only toggle the visibility of the Lottie loader.
        binding.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.loader.setVisibility(View.GONE);
    }

    @Override
    public void hideBookingFound() {
        // Hides both found-bookings layouts; every other section keeps its current visibility.
        multipleBookingsFoundBinding.rootView.setVisibility(View.GONE);
        determineMultipleBookingsBinding.rootView.setVisibility(View.GONE);
    }

    @Override
    public void showUserInformation() {
        try {
            ((GrabActivityView) getActivity()).showNavbarClose(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        logger.withMetricI(new HashMap<String, Integer>() {
            {
                put("GrabWasPresentedWithUserInformation", 1);
            }
        });

        Bundle data = new Bundle();
        data.putString("HotelColorKey", presenter.grabModel.getHotelColor());

        GrabInformationFragment grabInformationFragment = new GrabInformationFragment();
        grabInformationFragment.setArguments(data);
        grabInformationFragment.listener = this;

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction.add(R.id.determine_booking_frame_layout, grabInformationFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void setupView(User user, GrabBookingResponseModel grabModel) {
        String fullName = user.getFirstName();

        if (!user.getLastName().isBlank()) {
            fullName = fullName + " " + user.getLastName();
        }

        bookingInformationBinding.nameContent.setText(fullName);

        if (!user.getPhoneNumber().isBlank()) {
            bookingInformationBinding.phoneNumberContent.setText(user.getPhoneNumber());
        }

        if (!user.getCurrentEmail().isBlank()) {
            bookingInformationBinding.emailContent.setText(user.getCurrentEmail());
        }

        // The hotel logo loads through Glide only for a non-null, non-blank URL, with the same
        // drawable used as placeholder and on error.
        if (grabModel.getGrabImageUrl() != null && !grabModel.getGrabImageUrl().isBlank()) {
            String imageUrl = grabModel.getGrabImageUrl();

            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_profile_image)
                    .error(R.drawable.ic_profile_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(bookingInformationBinding.logo);
        }
    }

    @Override
    public void onInformationAdded(User user) {
        getChildFragmentManager().popBackStack();

        try {
            ((GrabActivityView) getActivity()).showNavbarClose(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupView(user, presenter.grabModel);

        presenter.user = user;

        if (presenter.isAgReadyHotel()) {
            presenter.grabBookingByHotelId(presenter.enteredArrivalDate, null);
        } else {
            showArrivalDate();
        }
    }

    @Override
    public void onPMSComparedSuccessfully(List<DetermineGrabResponseModel> models) {
        logger.withMetricI(new HashMap<String, Integer>() {
            {
                put("GrabDidUpdateBookingWithPmsNumber", 1);
            }
        });

        showFoundBookings(models);
    }

    @Override
    public void showGrabedSuccess() {
        try {
            ((GrabActivityView) getActivity()).showGrabbedSuccessfully();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFoundBookings(List<DetermineGrabResponseModel> models) {
        determineMultipleBookingsBinding.addToTripsButton.setEnabled(false);

        binding.errorText.setVisibility(View.GONE);

        // Labels: more than one model gives the plural grab text and the multiple-bookings title;
        // a single model gives the singular ones.
        if (models.size() > 1) {
            ((AgButton) bookingNotFoundBinding.threadImage).setButtonText(Utils.getString(getContext(), R.string.grab_grabBookings));
            determineMultipleBookingsBinding.foundMultipleBookingsTitle.setText(Utils.getString(getContext(), R.string.grab_multipleBookingsTitle));
        } else {
            ((AgButton) bookingNotFoundBinding.threadImage).setButtonText(Utils.getString(getContext(), R.string.grab_grabBooking));
            determineMultipleBookingsBinding.foundMultipleBookingsTitle.setText(Utils.getString(getContext(), R.string.grab_foundYourBooking));
        }

        setupBookingsLeftToVerify(models);

        determineMultipleBookingsBinding.rootView.setVisibility(View.VISIBLE);

        ((LinearLayout) bookingNotFoundBinding.rootView).setVisibility(View.GONE);
        binding.arrivalDateLayout.rootView.setVisibility(View.GONE);
        binding.searchButton.setVisibility(View.GONE);
        binding.guidingText.setVisibility(View.GONE);
        ((ConstraintLayout) enterPmsBinding.rootView).setVisibility(View.GONE);
        multipleBookingsFoundBinding.rootView.setVisibility(View.GONE);
        bookingInformationBinding.rootView.setVisibility(View.GONE);

        if (adapter == null) {
            adapter = new GrabViewPagerAdapter(models, this, applicationContext, presenter.grabModel.getHotelColor());
        } else {
            adapter.grabModels = models;
            Collections.sort(models, new BookingStateComparator());
            adapter.notifyDataSetChanged();
        }

        // The adapter is set on the pager on every call, and the indicator is bound to the pager
        // again afterwards.
        determineMultipleBookingsBinding.multipleBookingsViewpager.setAdapter(adapter);
        determineMultipleBookingsBinding.circleIndicator.setViewPager(determineMultipleBookingsBinding.multipleBookingsViewpager);

        // Benefits are read from the first model only. Its first benefit fills the first row, and
        // a second benefit, when present, fills the second row. Further benefits are not shown,
        // and rows made visible earlier are not hidden here.
        DetermineGrabResponseModel model = models.get(0);

        if (!Utils.isCollectionEmpty(model.getAeroGuestBenefits())) {
            determineMultipleBookingsBinding.benefitOneLayout.setVisibility(View.VISIBLE);
            BookAStayUtils.setFeature(applicationContext, determineMultipleBookingsBinding.avoidPaperworkImage, determineMultipleBookingsBinding.avoidPaperworkText, model.getAeroGuestBenefits().get(0));

            if (model.getAeroGuestBenefits().size() > 1) {
                determineMultipleBookingsBinding.benefitTwoLayout.setVisibility(View.VISIBLE);
                BookAStayUtils.setFeature(applicationContext, determineMultipleBookingsBinding.curatedExperiencesImage, determineMultipleBookingsBinding.curatedExperiencesText, model.getAeroGuestBenefits().get(1));
            }
        }
    }

    @Override
    public void showGenericGrabError() {
        if (!isAdded()) {
            return;
        }
        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, getContext());
        builder.title = Utils.getString(getContext(), R.string.grab_genericErrorDescription);
        builder.confirmationText = Utils.getString(getContext(), R.string.common_tryAgainLater);
        builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
            @Override
            public void onActionConfirmed() {
                try {
                    ((GrabActivityView) getActivity()).showTripsList(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActionSkipped() {
            }
        };
        builder.show();

        binding.searchButton.setEnabled(true);
    }

    /**
     * Sets the add button's label and the count of bookings still in MissingPmsNumber state.
     * Example: three models with two of them missing give the plural label and the plurals text
     * for 2. With none missing, both count views become INVISIBLE (they keep their space) and the
     * button is enabled.
     */
    public void setupBookingsLeftToVerify(List<DetermineGrabResponseModel> models) {
        if (models.size() > 1) {
            determineMultipleBookingsBinding.addToTripsButton.setButtonText(Utils.getString(getContext(), R.string.grab_grabBookings));
        } else {
            determineMultipleBookingsBinding.addToTripsButton.setButtonText(Utils.getString(getContext(), R.string.grab_grabBooking));
        }

        int bookingsLeft = 0;

        for (DetermineGrabResponseModel model : models) {
            if (model.getBookingState().equals(DetermineGrabResponseModel.BookingStates.MissingPmsNumber.name())) {
                bookingsLeft++;
            }
        }

        // The counting branch only sets text. It leaves visibility and the button's enabled state
        // as they were, which is why showFoundBookings disables the button before calling this
        // method.
        if (bookingsLeft > 0) {
            determineMultipleBookingsBinding.bookingsLeftContent.setText(Utils.getQuantityString(getContext(), R.plurals.bookings, bookingsLeft));
        } else {
            determineMultipleBookingsBinding.bookingsLeftText.setVisibility(View.INVISIBLE);
            determineMultipleBookingsBinding.bookingsLeftContent.setVisibility(View.INVISIBLE);
            determineMultipleBookingsBinding.addToTripsButton.setEnabled(true);
        }
    }

    /**
     * Runs a search, either from the search button or from Done when no bookings are known yet. It
     * stops the trace, clears the current focus and moves it to the top-level view, then hides the
     * keyboard.
     */
    public void onSearchClicked() {
        ((Trace) tracer.trace).stop();

        logger.withMetricI(new HashMap<String, Integer>() {
            {
                put("GrabDidEnterPmsNumber", 1);
            }
        });
        Activity activity = getActivity();

        if (activity != null && activity.getCurrentFocus() != null) {
            activity.getCurrentFocus().clearFocus();
        }

        binding.topLevelView.requestFocus();

        Utils.hideKeyboard(getActivity());

        // When isAgReadyHotel is true, the presenter looks up bookings with the stored arrival
        // date and the typed number, empty or not. Otherwise the presenter is never called: the
        // tracer counts whether the number was empty, and the not-found layout is shown.
        if (presenter.isAgReadyHotel()) {
            presenter.grabBookingByHotelId(presenter.enteredArrivalDate, ((EditText) enterPmsBinding.pmsEditText).getText().toString());
        } else {
            if (((EditText) enterPmsBinding.pmsEditText).getText().toString().isEmpty()) {
                tracer.increment("GrabBookingNumberWasEmpty");
            } else {
                tracer.increment("GrabBookingNumberWasFilledOut");
            }

            showBookingNotFound();
        }
    }

    /**
     * Static entry that lets a caller holding only the fragment reach the private finishAfterSkip.
     */
    public static void onSkipTextClicked(GrabDetermineBookingFragment fragment) {
        fragment.finishAfterSkip();
    }

    /**
     * Logs the skip metric and finishes the host activity, which ends the whole flow rather than
     * just removing this fragment. With no activity attached, only the metric is logged.
     */
    private void finishAfterSkip() {
        logger.withMetricI(new HashMap<String, Integer>() {
            {
                put("GrabDidSkipGrab", 1);
            }
        });

        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
