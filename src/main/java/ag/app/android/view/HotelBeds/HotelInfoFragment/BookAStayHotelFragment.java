package ag.app.android.view.HotelBeds.HotelInfoFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.BookAStay.BaseRateInfo;
import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.Hotel.Address;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.HotelbedsInfoFragmentBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.BookAStay.BookAStay.PropertyImagesActivity;
import ag.app.android.view.Components.AGSelectionSheetClickListener;
import ag.app.android.view.Components.ReservationLayoutClickListener;
import ag.app.android.view.Hotel.Dashboard.Info.InfoImageViewPagerAdapter;
import ag.app.android.view.Hotel.Facilities.FacilitiesFragment;
import ag.app.android.view.HotelBeds.BookAStayHotelActivity;
import ag.app.android.view.HotelBeds.IncludeItem;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The hotel screen of a stay being booked: photos, description, facilities, the rooms asked for,
 * the rates to choose from and the price. A room row opens its room types, continue books the
 * stay at the chosen rate and goes on to pay the booking's bill.
 */
public class BookAStayHotelFragment extends BaseFragment implements HotelInfoView, HotelInfoRoomAdapter.IHotelInfoRoomAdapter {

    public HotelbedsInfoFragmentBinding binding;
    @Inject
    public HotelInfoPresenter presenter;
    @Inject
    public BookAStayDb bookAStayDb;
    @Inject
    public HotelDb hotelDb;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public AGLogger logger;
    @Inject
    public FontProvider fontProvider;
    @Inject
    public Preferences preferences;
    public int pageNr;
    // The room whose type was last changed, and its type before, for setPreviousFilter.
    public int changedRoom;
    public String previousRoomCode;

    /**
     * A room type chosen in RoomTypesActivity comes back as its "type" for the room at "position";
     * the rates are then loaded again with it.
     */
    public final ActivityResultLauncher<Intent> showRoomTypes = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            changedRoom = result.getData().getIntExtra("position", 0);
            previousRoomCode = presenter.bookAStayFilter.getRoomConfigurations().get(changedRoom).getRoomCode();
            presenter.getHotelContent(presenter.hotel, result.getData().getStringExtra("type"), changedRoom);
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HotelbedsInfoFragmentBinding.inflate(inflater, container, false);
        ((AeroGuestApplication) requireActivity().getApplication()).component.inject(this);
        presenter.attachView(this);
        presenter.bookAStayFilter = preferences.getSelectedRoomConfig(preferences.getCurrentUser().getUserId());

        binding.navBar.setOnCloseButtonClickedListener(view -> requireActivity().onBackPressed());
        binding.continueBtn.setOnClickListener(new ReservationLayoutClickListener(this, 1));
        binding.hotelInfoPhoneNumber.setOnClickListener(new AGSelectionSheetClickListener(2, this));
        binding.hotelImages.setOnClickListener(view -> {
            if (presenter.content != null && !Utils.isCollectionEmpty(presenter.content.getImages())) {
                pageNr = binding.hotelImages.getCurrentItem();
                showRoomImages(new PropertyImages(presenter.content.getImages()));
            }
        });
        presenter.getHotelContent(bookAStayDb.getHotel(requireArguments().getString("hotel")), null, null);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Books the stay at the chosen rate; the booking's bill then opens in payment.
     */
    public void bookStayOnClick() {
        binding.continueBtn.showLoading(false);
        presenter.createBooking();
    }

    @Override
    public void showLoading() {
        binding.infoLoadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.infoLoadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void hideButtonLoading() {
        binding.continueBtn.hideLoading();
    }

    @Override
    public void showError(String message) {
        hideButtonLoading();
        super.showError(message);
    }

    @Override
    public void setupStarRating(HotelAvailability hotel) {
        binding.bookAStayStarLayout.initializeRating(hotel.getRating());
    }

    @Override
    public void setupCheckInOut(FuckingStupidHolderClass filter) {
        binding.hotelCheckInOutLayout.setupBooking(DateUtils.formatLocalDate("EEE MMM d, yyyy", filter.getCheckInDate()), null,
                DateUtils.formatLocalDate("EEE MMM d, yyyy", filter.getCheckOutDate()), null);
    }

    @Override
    public void setupGeneralHotelInfo(BookAStayHotelContent content, HotelAvailability hotel) {
        binding.hotelName.setText(content.getName());
        binding.hotelDescription.setText(content.getDescription());
        binding.hotelInfoPhoneNumber.setText(content.getPhone());
        Address address = content.getAddress();
        if (address != null) {
            binding.hotelInfoAddress.setText(address.getStreetName() + " " + address.getStreetNumber() + ", " + address.getPostcode() + " " + address.getCity());
        }
        if (!Utils.isCollectionEmpty(content.getImages())) {
            binding.hotelImages.setAdapter(new InfoImageViewPagerAdapter((BaseActivity) getActivity(), content.getImages()));
            binding.viewPagerSizeIndicator.setText(" / " + content.getImages().size() + " ");
        } else {
            binding.imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One choice per rate, each priced against the cheapest; choosing one makes it the booked
     * rate.
     */
    @Override
    public void setupIncludes(ArrayList rates) {
        binding.includeTest.removeAllViews();
        for (Object rate : rates) {
            IncludeItem item = new IncludeItem(getContext());
            item.setup((BaseRateInfo) rate, presenter.content.getBaseAvailability().getConvertedMinRate());
            item.setOnClick(view -> {
                presenter.selectedRate = (BaseRateInfo) rate;
                updateRate(presenter.selectedRate);
                updatePrices(presenter.selectedRate.getPrioritizedMinRate());
            });
            binding.includeTest.addView(item);
        }
    }

    @Override
    public void setupRoomAdapter(BookAStayHotelContent content, HotelAvailability hotel, FuckingStupidHolderClass filter) {
        binding.roomConfigurationRoomsView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.roomConfigurationRoomsView.setAdapter(new HotelInfoRoomAdapter(getContext(), fontProvider, hotel, filter, this, content));
    }

    @Override
    public void updatePrices(double value) {
        binding.bookAStayHotelFrom.setText(String.format("%s %.0f", presenter.hotel.getPrioritizedCurrency(), Math.ceil(value)));
    }

    @Override
    public void updateRate(BaseRateInfo baseRate) {
        presenter.selectedRate = baseRate;
        for (int i = 0; i < binding.includeTest.getChildCount(); i++) {
            IncludeItem item = (IncludeItem) binding.includeTest.getChildAt(i);
            item.setChecked(item.getRate().getIncludes().equals(baseRate.getIncludes()));
        }
    }

    /**
     * Keeps the booking and the chosen rate where payment reads them, then opens payment for the
     * bill.
     */
    @Override
    public void showPayment(Bill bill) {
        hotelDb.db.putData(presenter.selectedRate, "RATE" + presenter.content.getHotelCode());
        presenter.bookingApi.getBooking(bill.getBookingId()).enqueue(new ApiCallback<ReservationModel>() {
            @Override
            public void onSuccess(ReservationModel booking) {
                if (!isAdded()) return;
                bookingsDb.storeBooking(booking.getId(), booking);
                PaymentFragment fragment = PaymentFragment.Companion.newInstance(booking.getId(),
                        booking.getHotelColor() != null ? booking.getHotelColor() : "#335767", bill.getId(), presenter.content.getHotelCode());
                fragment.requireArguments().putString("HotelBedsImageSerializableKey", presenter.hotel.getHotelImageUrl());
                ((BookAStayHotelActivity) requireActivity()).showNavBar(true);
                getParentFragmentManager().beginTransaction().replace(R.id.hotelbeds_fragment_layout, fragment)
                        .addToBackStack(null).commitAllowingStateLoss();
            }

            @Override
            public void onError(ApiError error) {
                showError(Utils.getString(getContext(), R.string.payment_fail));
            }

            @Override
            public void onCustomServerError(ServerErrorResponse serverError) {
                showError(serverError.getDescription());
            }
        });
    }

    @Override
    public void showNoContentDialog() {
        hideLoading();
        ConfirmationDialog.Builder dialog = new ConfirmationDialog.Builder();
        dialog.context = getContext();
        dialog.showSkipTextButton = false;
        dialog.title = Utils.getString(getContext(), R.string.book_no_availability_title);
        dialog.infoText = Utils.getString(getContext(), R.string.book_no_availability_description);
        dialog.confirmationText = Utils.getString(getContext(), R.string.book_adjust_parameters);
        dialog.drawable = Utils.getDrawable(getContext(), R.drawable.ic_no_availability);
        dialog.show();
    }

    /**
     * The chosen room type gave rates that can't be booked together: the room keeps its former
     * type.
     */
    @Override
    public void setPreviousFilter() {
        presenter.bookAStayFilter.getRoomConfigurations().get(changedRoom).setRoomCode(previousRoomCode);
        hideLoading();
        showNoContentDialog();
    }

    @Override
    public void showFacilities(BookAStayHotelContent content) {
        binding.propertyFacilitiesComponent.setupFacilities(content.getFacilities());
        binding.facilitiesButton.setOnClickListener(view -> {
            Fragment facilities = new FacilitiesFragment();
            Bundle arguments = new Bundle();
            arguments.putString("content", content.getHotelCode());
            facilities.setArguments(arguments);
            getParentFragmentManager().beginTransaction().replace(R.id.hotelbeds_fragment_layout, facilities)
                    .addToBackStack(null).commitAllowingStateLoss();
        });
    }

    @Override
    public void showRoomImages(PropertyImages images) {
        // The viewer opens on the picture shown here; it reads the images from hotelDb.
        images.setImageNumber(pageNr);
        hotelDb.db.putData(images, "PROPERTY_IMAGES");
        startActivity(new Intent(getActivity(), PropertyImagesActivity.class));
    }
}
