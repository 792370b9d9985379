/*
 * Shows one hotel room type with its price, dates, images, breakfast and cancellation hints, and
 * lets the user pick it. onCreateView injects dependencies, loads the hotel, room and room images
 * from BookAStayDb using keys from the fragment arguments, and reads the user's saved room
 * configuration from Preferences. It registers itself with the presenter through attachView(this),
 * then fills the screen through initView, initImages and showBreakfast, or opens the
 * rateNotAvailable dialog. The booking button returns the chosen type and position to the host
 * activity as its result. pageNr is shared by the pager listener, showRoomImages and the gallery
 * result callback.
 */
package ag.app.android.view.HotelBeds.BookingFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.Model.BookAStay.RoomImageContainer;
import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.BookAStayRoomFragmentBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.BookAStay.BookAStay.PropertyImagesActivity;
import ag.app.android.view.Components.Hotelbeds.Stepper;
import ag.app.android.view.Hotel.Dashboard.Info.InfoImageViewPagerAdapter;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view. The presenter's getView() calls in onCreateView and the click
 * listeners reach the View-region methods below.
 */
public class BookAStayRoomFragment extends BaseFragment implements BookAStayRoomView, Stepper.StepperListener {

    @Nullable
    public IBookAStayRoomFragment listener;
    /**
     * Index of the image shown in the pager, starting at 0. The page listener updates it,
     * initImages uses it to position the pager, and showRoomImages passes it to the gallery as the
     * start image.
     */
    public int pageNr;
    public InfoImageViewPagerAdapter pagerAdapter;
    /**
     * Holds the current user's saved room configuration. Its number of room configurations sets
     * the stepper, and its check-in and check-out dates fill the date layout in initView.
     */
    public FuckingStupidHolderClass bookAStayFilter;

    @Inject
    public BookAStayRoomPresenter presenter;

    @Inject
    public FontProvider fontProvider;

    @Inject
    public Preferences preferences;

    @Inject
    public Context context;

    @Inject
    public BookAStayDb bookAStayDb;

    @Inject
    public HotelDb hotelDb;

    public RoomDetailListAdapter roomDetailsAdapter;

    /**
     * initView sets this to true when the room's rate list contains "FreeCancellation". It only
     * counts when the base rate itself is not free-cancellation.
     */
    public boolean fc = false;

    // Binding
    public BookAStayRoomFragmentBinding binding;

    // Activity Result Launcher
    public ActivityResultLauncher<Intent> showRoomImages;

    // region Constructor
    public BookAStayRoomFragment() {
        super();
        // Required empty public constructor
    }
    // endregion

    // region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = BookAStayRoomFragmentBinding.inflate(inflater, container, false);

        // region dependency injection
        ((AeroGuestApplication) getActivity().getApplication()).component.inject(this);
        // endregion

        HotelAvailability hotel = bookAStayDb.getHotel(getArguments().getString("hotel"));
        bookAStayDb.getHotelContent(getArguments().getString("content"));

        // a missing or unreadable entry leaves the room null
        Room room = null;
        try {
            // The key is "room" followed by the "room" argument, so an argument of "12" reads the
            // entry "room12". A failed cast is caught here too.
            room = (Room) bookAStayDb.db.getData(Room.class, "room" + getArguments().getString("room"));
        } catch (Exception e) {
        }

        // a missing or unreadable entry leaves the images null
        RoomImageContainer loadedRoomImages = null;
        try {
            loadedRoomImages = (RoomImageContainer) bookAStayDb.db.getData(RoomImageContainer.class,
                    "roomImages" + getArguments().getString("roomImages"));
        } catch (Exception e) {
        }
        // Copied to a final local so the click listener and other lambdas below can capture it.
        final RoomImageContainer roomImages = loadedRoomImages;

        // getCurrentUser() is dereferenced directly, so a signed-in user is required when the view
        // is created.
        bookAStayFilter = this.preferences.getSelectedRoomConfig(this.preferences.getCurrentUser().getUserId());

        // region Fonts and listener
        fontProvider.setPoppinsRegular(binding.fragmentContent);
        fontProvider.setPoppinsRegular(binding.bookingButtonBotText);
        fontProvider.setPoppinsBold(binding.roomDetailsHeader);
        fontProvider.setPoppinsBold(binding.roomAvailable);
        fontProvider.setPoppinsBold(binding.roomIncluded);
        fontProvider.setPoppinsBold(binding.bookingButtonTopText);
        fontProvider.setPoppinsBold(binding.bookAStayRoomBreakfastAvailable);
        fontProvider.setPoppinsBold(binding.bookAStayRoomBreakfastIncluded);
        fontProvider.setPoppinsBold(binding.bookAStayRoomRateCancellation);
        fontProvider.setPoppinsBold(binding.roomCancellationPoliciesText);
        fontProvider.setPoppinsBold(binding.chooseRoomPrice);
        binding.navBar.setOnCloseButtonClickedListener(view -> {
            Utils.hideKeyboard(getContext(), getView());
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        binding.roomCountStepper.setListener(this);
        // The stepper starts at the number of saved room configurations, so a filter holding two
        // configurations shows 2.
        binding.roomCountStepper.setValue(bookAStayFilter.getRoomConfigurations().size());
        presenter.getMinRateRooms(binding.roomCountStepper.getValue());
        presenter.attachView(this);
        // The presenter fields are filled only after attachView, so the branch below reads this
        // hotel, room and filter.
        presenter.hotel = hotel;
        presenter.room = room;
        presenter.bookAStayFilter = bookAStayFilter;
        if (presenter.isViewAttached()) {
            // A missing room is replaced by a new empty Room so the rate check and the includes
            // loop below can read it. The branch taken then depends on that Room's default minimum
            // rate.
            if (presenter.room == null) {
                presenter.room = new Room();
                room = presenter.room;
            }
            // A minimum rate of exactly 0.0 means no bookable rate, so the error dialog opens
            // instead of the details. Images are only loaded when a rate exists.
            if (room.getMinRate() != 0.0) {
                presenter.getView().initView(presenter.hotel == null ? new HotelAvailability() : presenter.hotel,
                        presenter.room == null ? new Room() : presenter.room,
                        presenter.bookAStayFilter == null ? new FuckingStupidHolderClass() : presenter.bookAStayFilter);
                if (roomImages != null) {
                    presenter.getView().initImages(roomImages.getRoomImages());
                }
            } else if (presenter.isViewAttached()) {
                presenter.getView().rateNotAvailable();
            }
            // A null base rate information becomes an empty list, so the loop does nothing. Any of
            // the five listed codes turns the breakfast-included badge on.
            for (String include : room.getBaseRateInformation() == null ? new ArrayList<String>() : room.getBaseRateInformation().getIncludes()) {
                if (include.equals("BB") || include.equals("HB") || include.equals("FB")
                        || include.equals("CB") || include.equals("DB")) {
                    presenter.getView().showBreakfast(true);
                }
            }
        }
        // endregion

        binding.roomCancellationPoliciesText.setVisibility(View.GONE);
        binding.bookingConditionsLayout.setVisibility(View.GONE);
        binding.roomBookingConditionsText.setVisibility(View.GONE);
        binding.roomBookingConditionsLoader.setVisibility(View.GONE);
        binding.roomCancellationPolicies.setVisibility(View.GONE);
        binding.roomFacilitiesPoliciesLayout.setVisibility(View.GONE);

        // A tap chooses this room type for the room at "position" and hands it back to the hotel
        // screen, which reloads its rates with it.
        binding.hotelBookRoomButton.setOnClickListener(view -> {
            showLoading();
            Intent choice = new Intent();
            choice.putExtra("type", getArguments().getString("typekey"));
            choice.putExtra("position", getArguments().getInt("position"));
            // The result is set before finish() so the calling activity receives the type key and
            // position.
            requireActivity().setResult(Activity.RESULT_OK, choice);
            requireActivity().finish();
        });
        binding.hotelImages.setOnClickListener(view -> {
            if (presenter.isViewAttached()) {
                if (roomImages != null && roomImages.getRoomImages() != null) {
                    PropertyImages images = new PropertyImages(roomImages.getRoomImages());
                    presenter.getView().showRoomImages(images);
                }
            }
        });

        // Shared element transition callback
        showRoomImages = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // The gallery reports the last viewed image under "result", and the pager
                        // jumps there. A missing extra defaults to 0, the first image.
                        int imgNumber = data.getIntExtra("result", 0);
                        binding.hotelImages.setCurrentItem(imgNumber);
                    }
                });

        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling into this fragment's views after it is
        // destroyed.
        presenter.detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 431 with data is handled. Its booking id, hotel id and dialog type
            // are copied into an intent that becomes the host activity's result, not an activity
            // that is started.
            if (requestCode == 431 && data != null) {
                Intent i = new Intent(getActivity(), HotelUniverseActivity.class);
                i.putExtra("bookingId", data.getStringExtra("bookingId"));
                i.putExtra("HotelId", data.getStringExtra("HotelId"));
                i.putExtra("hotelUniverseDialogType", data.getStringExtra("hotelUniverseDialogType"));
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags the support context as the Book feature with the RoomConfiguration sub-feature
        // while this screen is visible.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Book.label);
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.RoomConfiguration.name());
    }

    @Override
    public void showLoading() {
        // The loader replaces both button texts while the choice is sent back. hideLoading
        // reverses this.
        binding.bookingButtonTopText.setVisibility(View.GONE);
        binding.bookingButtonBotText.setVisibility(View.GONE);
        binding.bookingButtonLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.bookingButtonTopText.setVisibility(View.VISIBLE);
        binding.bookingButtonBotText.setVisibility(View.VISIBLE);
        binding.bookingButtonLoader.setVisibility(View.GONE);
    }
    // endregion

    // region View
    @Override
    public void initView(@NonNull HotelAvailability hotel, @NonNull Room room, @NonNull FuckingStupidHolderClass bookAStayFilter) {
        if (room.getName() != null) {
            binding.roomDetailsHeader.setText(room.getName());
        }
        binding.roomDetailsRoomNumber.setVisibility(View.GONE);
        // Both dates are formatted with the pattern weekday, month, day and four-digit year. The
        // two time slots are passed as null.
        binding.roomCheckInOutLayout.setupBooking(DateUtils.formatLocalDate("EEE MMM d, yyyy", bookAStayFilter.getCheckInDate()),
                null,
                DateUtils.formatLocalDate("EEE MMM d, yyyy", bookAStayFilter.getCheckOutDate()),
                null);
        binding.bookingButtonTopText.setText(Utils.getString(getContext(), R.string.bookAStay_chooseRoomType));
        if (room.getName() != null) {
            binding.bookingButtonBotText.setText(room.getName());
        }

        // region price
        if (room.getBaseRateInformation().getConvertedMinRate() > 0.0) {
            double roundPrice = Math.ceil(room.getConvertedMinRate());
            binding.chooseRoomPrice.setText(String.format("%s %.0f", hotel.getCurrency(), roundPrice));
        } else {
            binding.chooseRoomPrice.setText(Utils.getString(getContext(), R.string.common_error));
        }

        // endregion
        ArrayList<String> details = new ArrayList<>();

        // Each entry overwrites the visibility, so only the last entry in the rate list decides
        // it. An empty list leaves the view as it was.
        for (String string : room.getRateAvailableList()) {
            if (string.equals("BB") || string.equals("HB") || string.equals("FB") || string.equals("CB") || string.equals("DB")) {
                binding.bookAStayRoomBreakfastAvailable.setVisibility(View.VISIBLE);
            } else {
                binding.bookAStayRoomBreakfastAvailable.setVisibility(View.GONE);
            }
        }

        // Stops at the first "FreeCancellation" entry.
        for (String rate : room.getRateAvailableList()) {
            if (rate.equals("FreeCancellation")) {
                fc = true;
                break;
            }
        }
        // region shows the correct cancellation text
        if (room.getBaseRateInformation().isFreeCancellation()) {
            binding.bookAStayRoomRateCancellation.setVisibility(View.VISIBLE);
            binding.bookAStayRoomCancellationAvailable.setVisibility(View.GONE);
        } else if (fc) {
            binding.bookAStayRoomRateCancellation.setVisibility(View.GONE);
            binding.bookAStayRoomCancellationAvailable.setVisibility(View.VISIBLE);
        } else {
            binding.bookAStayRoomRateCancellation.setVisibility(View.GONE);
            binding.bookAStayRoomCancellationAvailable.setVisibility(View.GONE);
        }
        // endregion

        boolean breakfastIncluded = false;
        // getIncludes() is iterated without a null check here, unlike the guarded loop in
        // onCreateView.
        for (String include : room.getBaseRateInformation().getIncludes()) {
            if (include.equals("BB") || include.equals("HB") || include.equals("FB") || include.equals("CB") || include.equals("DB")) {
                breakfastIncluded = true;
                break;
            }
        }
        // showBreakfast also sets the breakfast-available view, replacing the visibility chosen by
        // the rate-list loop above.
        showBreakfast(breakfastIncluded);

        // The details list stays empty, so the room detail list starts with no rows.
        roomDetailsAdapter = new RoomDetailListAdapter(fontProvider, context, details);
        binding.roomDetailList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.roomDetailList.setAdapter(roomDetailsAdapter);

        // Exactly 1 room left shows the singular text. Any other value up to 3, including 0 or a
        // negative number, shows the counted text. 4 or more hides the bubble.
        if (room.getRoomsLeft() == 1) {
            binding.bubbleText.setText(Utils.getString(getContext(), R.string.bookAStay_onlyOneRoomLeft));
        } else if (room.getRoomsLeft() <= 3) {
            binding.bubbleText.setText(Utils.getString(getContext(), R.string.bookAStay_onlyRoomsLeft, room.getRoomsLeft()));
        } else {
            binding.bubbleText.setVisibility(View.GONE);
        }

        // Hide small text boxes when they are invisible
        if (binding.bookAStayRoomCancellationAvailable.getVisibility() == View.GONE && binding.bookAStayRoomBreakfastAvailable.getVisibility() == View.GONE) {
            binding.roomAvailabilityLayout.setVisibility(View.GONE);
            binding.availableDivider.setVisibility(View.GONE);
        }
    }


    @Override
    public void showRoomImages(@NonNull PropertyImages images) {
        // The gallery receives the images and start page through the HotelDb entry
        // "PROPERTY_IMAGES", not through intent extras.
        images.setImageNumber(pageNr);
        hotelDb.db.putData(images, "PROPERTY_IMAGES");
        Intent intent = new Intent(getActivity(), PropertyImagesActivity.class);
        // The pager is the shared element named "images", so it animates into the gallery when
        // that activity opens.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                binding.hotelImages,
                "images");
        showRoomImages.launch(intent, options);
    }

    @Override
    public void initImages(@Nullable List<String> images) {
        // A null or empty list hides the whole image block, and no page listener is added.
        if (!Utils.isCollectionEmpty(images)) {
            this.pagerAdapter = new InfoImageViewPagerAdapter((BaseActivity) getActivity(), images);
            binding.hotelImages.setAdapter(pagerAdapter);
            binding.hotelImages.setCurrentItem(pageNr);
            // With 5 images and pageNr 0, the indicators read " 1" and " / 5 ".
            binding.viewPagerSizeIndicator.setText(" / " + pagerAdapter.getCount() + " ");
            binding.viewPagerCountIndicator.setText(" " + (pageNr + 1));
            binding.hotelImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Updated on scroll rather than on selection, so the counter and pageNr follow
                    // the page being dragged.
                    binding.viewPagerCountIndicator.setText(" " + (position + 1));
                    pageNr = position;
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            binding.imageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBreakfast(boolean breakfast) {
        if (breakfast) {
            binding.bookAStayRoomBreakfastIncluded.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the view's space in the layout, while GONE in the other branch
            // removes it.
            binding.bookAStayRoomBreakfastAvailable.setVisibility(View.INVISIBLE);
        } else {
            binding.bookAStayRoomBreakfastIncluded.setVisibility(View.GONE);
            binding.bookAStayRoomBreakfastAvailable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void rateNotAvailable() {
        Context activity = getActivity();
        String title = getString(R.string.common_error);
        String info = getString(R.string.hotelUniverse_reservationFailedInfo);
        String buttonText = getString(R.string.hotelUniverse_continueReservation);
        // The dialog needs a non-null host activity. Touches outside are ignored, so only the OK
        // button closes it.
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.hotelbeds_booking_completed_dialog);
        // The dialog takes 82% of each screen dimension, truncated. A 1080 px wide screen gives
        // 885 px.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.82);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.82);
        dialog.getWindow().setLayout(width, height);
        TextView titleView = (TextView) dialog.findViewById(R.id.title);
        TextView infoView = (TextView) dialog.findViewById(R.id.info_text);
        TextView buttonTextView = (TextView) dialog.findViewById(R.id.button_text);
        View okButton = (CardView) dialog.findViewById(R.id.ok_button);
        titleView.setText(title);
        infoView.setText(info);
        buttonTextView.setText(buttonText);
        // OK closes the dialog and then goes back, leaving the room screen because no rate can be
        // booked.
        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        dialog.show();
    }
    // endregion

    // region Interface
    public interface IBookAStayRoomFragment {
    }
    // endregion
}
