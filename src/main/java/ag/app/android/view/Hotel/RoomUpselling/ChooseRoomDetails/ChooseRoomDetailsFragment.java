/*
 * Shows the details of one offered room for a booking during check-in, and lets the guest choose
 * it after confirming a price disclaimer. When the view is created, the fragment wires its
 * presenter by hand from the application component and loads the booking named by the "BookingId"
 * argument. It then disables the choose button, shows a progress bar and asks the presenter for a
 * summary and for the auto-charge setting. continueFlow then reads the stored available room for
 * the same booking id and, on the UI thread, fills in features, images, prices, dates and the
 * button handlers. Confirming the dialog hands booking and room to the presenter's upsellRoom, and
 * the other view callbacks move the check-in flow on, report an error or open the full-screen
 * gallery.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseRoomRoomDetailsBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.RoomFacilityComponent;
import ag.app.android.view.BookAStay.BookAStay.PropertyImagesActivity;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.Hotel.CheckIn.CheckInView;
import ag.app.android.view.Hotel.Dashboard.Info.InfoImageViewPagerAdapter;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import javax.inject.Inject;

public class ChooseRoomDetailsFragment extends BaseFragment implements ChooseRoomDetailsView, Loading {
    @Inject
    public ChooseRoomDetailsPresenter presenter;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public HotelDb hotelDb;
    public ChooseRoomRoomDetailsBinding binding;
    @Inject
    public FontProvider fontProvider;
    /**
     * Index of the image page last shown. The pager listeners update it while scrolling, it
     * restores the pager position, and showRoomImages passes it on so the gallery opens at the
     * same image.
     */
    public int pageNr;
    public ReservationModel booking;
    /**
     * Set from continueFlow's argument, and read only when the choose button builds a priced
     * disclaimer, to pick the auto-charge wording over the plain price wording.
     */
    public boolean isAutoChargeEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ChooseRoomRoomDetailsBinding chooseRoomRoomDetailsBinding = ChooseRoomRoomDetailsBinding.inflate(inflater, container, false);
        this.binding = chooseRoomRoomDetailsBinding;

        // Dependencies are taken straight from the application component's providers and assigned
        // to the fields, so the presenter is usable once these assignments finish.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component_ = ((AeroGuestApplication) getActivity().getApplication()).component;

        bookingsDb = component_.bookingsDbProvider.get();
        hotelDb = component_.hotelDbProvider.get();

        presenter = new ChooseRoomDetailsPresenter();
        presenter.hotelApi = component_.providesHotelApiProvider.get();
        presenter.context = component_.providesContextProvider.get();
        presenter.logger = component_.providesLoggerProvider.get();
        presenter.preferences = component_.preferences();
        presenter.paymentApi = component_.providesPaymentApiProvider.get();
        presenter.v2PaymentApi = component_.providesPaymentApiProvider2.get();
        presenter.paymentDb = component_.paymentDbProvider.get();
        fontProvider = component_.fontProvider.get();

        // Kept disabled until continueFlow has filled in the room, so the guest cannot choose a
        // room whose details are not yet known.
        binding.chooseThisRoomButton.setEnabled(false);

        // Attached before the summary and auto-charge requests below are started.
        presenter.attachView(this);
        // Without arguments the id passed is null, and the booking is whatever bookingsDb returns
        // for null.
        booking = bookingsDb.getBooking(getArguments() != null ? getArguments().getString("BookingId") : null);
        binding.chooseRoomProgressBar.setVisibility(View.VISIBLE);

        fontProvider.setFont(binding.roomDetailsHeader, "Poppins-Bold");
        fontProvider.setFont(binding.roomDetailsRoomNumber, "Poppins-Bold");
        fontProvider.setFont(binding.chooseRoomPrice, "Poppins-Bold");
        fontProvider.setFont(binding.chooseRoomPriceForStay, "Poppins-Regular");
        fontProvider.setFont(binding.roomFeatureHeader, "Poppins-Bold");

        presenter.getSummary(booking);

        // Closing from the nav bar restores the activity's nav bar and logs that the guest left
        // the flow for this booking.
        binding.navBar.setOnCloseButtonClickedListener(v -> {
            CheckInView activity = ((CheckInView) getActivity());
            activity.showNavBar();
            activity.logLeaveFlow(booking);
        });

        presenter.isAutoChargeEnabled(booking.getId());

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Detached before the base class tears down, so the presenter stops holding this view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void chooseRoomCompleted() {
        try {
            // A failing cast, for example a host activity that is not a CheckInView, is caught
            // below and only printed, and a null activity after detachment is skipped.
            CheckInView activity = (CheckInView) getActivity();
            if (activity != null) {
                activity.showNavBar();
                activity.stepCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void continueFlow(Boolean aBoolean) {
        isAutoChargeEnabled = aBoolean;
        // The available room is looked up with the same "BookingId" argument as the booking, and
        // is null when there are no arguments or no id.
        AvailableRoomModel availableRoom = (getArguments() != null ? getArguments().getString("BookingId") : null) == null ? null : bookingsDb.getAvailableRoomModel(getArguments() != null ? getArguments().getString("BookingId") : null);
        if (getActivity() != null) {
            // All view changes run on the UI thread because this callback may arrive from another
            // thread.
            getActivity().runOnUiThread(() -> {
                // hideLoading runs first and resets the button text to "choose this room", so the
                // upgrade-specific text set further down overrides it.
                hideLoading();
                // The room can be chosen once its details are shown.
                binding.chooseThisRoomButton.setEnabled(true);

                // The hotel colour string is only parsed when present. It tints the button, the
                // room number line and the price.
                if (booking.getHotelColor() != null) {
                    binding.chooseThisRoomButton.setColor(booking.getHotelColor());
                    binding.roomDetailsRoomNumber.setTextColor(Color.parseColor(booking.getHotelColor()));
                    binding.chooseRoomPrice.setTextColor(Color.parseColor(booking.getHotelColor()));
                }


                List<RoomFeature> roomFeatures = availableRoom.getRoomFeatures();
                if (!Utils.isCollectionEmpty(roomFeatures)) {
                    binding.roomFeaturesLayout.setVisibility(View.VISIBLE);
                    // At most four features are shown at first. With seven features, four are
                    // added here and the expand button is shown.
                    if (roomFeatures.size() > 4) {
                        binding.expandRoomFacilities.setVisibility(View.VISIBLE);
                    } else {
                        binding.expandRoomFacilities.setVisibility(View.GONE);
                    }
                    for (RoomFeature feature : roomFeatures) {
                        // The limit is checked against the number of views already in the layout,
                        // not against a loop counter.
                        if (binding.roomFacilitiesLayout.getChildCount() >= 4) {
                            break;
                        }
                        RoomFacilityComponent component = new RoomFacilityComponent(getContext());
                        component.setupView(feature);
                        binding.roomFacilitiesLayout.addView(component);
                    }
                } else {
                    binding.roomFeaturesLayout.setVisibility(View.GONE);
                }

                // The type is compared without regard to case, so "upgrade" and "UPGRADE" both
                // select the upgrade button text.
                if (availableRoom.getType() != null && availableRoom.getType().equalsIgnoreCase("Upgrade")) {
                    binding.chooseThisRoomButton.setButtonText(Utils.getString(getContext(), R.string.roomUpselling_upgradeRoom_cardText));
                } else {
                    binding.chooseThisRoomButton.setButtonText(Utils.getString(getContext(), R.string.roomUpselling_chooseThisRoom));
                }
                // For currency "EUR" and amount "25", the button's bottom text reads "+ EUR 25".
                String bottomTextString = "+ " + availableRoom.getPrioritizedCurrency() + " " + availableRoom.getPrioritizedAmount();
                binding.chooseThisRoomButton.setBottomText(bottomTextString);

                if (availableRoom.getDescription() != null) {
                    binding.roomDetailsHeader.setText(availableRoom.getDescription());
                }
                // The server's status is shown only when it equals the localised "available now"
                // text, and any other or missing status shows the "ready" text. For example, a
                // status of "Cleaning" still displays the "ready" string.
                String roomStatus = (availableRoom.getAvailableStatus() != null && availableRoom.getAvailableStatus().equals(Utils.getString(getContext(), R.string.common_availableNow))) ? availableRoom.getAvailableStatus() : Utils.getString(getContext(), R.string.checkIn_inform_ready);
                // Room number and status are joined by a bullet character with two spaces on each
                // side.
                binding.roomDetailsRoomNumber.setText(Utils.getString(getContext(), R.string.common_roomWithNumber, availableRoom.getNumber()) + "  \u2022  " + roomStatus);
                binding.roomCheckInOutLayout.setupBooking(DateUtils.formatCheckInDate("EEE, MMM. d, yyyy", booking), booking.getStartTime(), DateUtils.formatCheckOutDate("EEE, MMM. d, yyyy", booking), booking.getEndTime());
                binding.roomCheckInOutLayout.setVisibility(View.VISIBLE);

                // A null or empty image list falls back to the single image, and with neither
                // available the whole image area is hidden.
                if (availableRoom.getImageList() == null || availableRoom.getImageList().isEmpty()) {
                    String image = availableRoom.getImage();
                    if (image == null) {
                        binding.imageLayout.setVisibility(View.GONE);
                    } else {
                        InfoImageViewPagerAdapter adapter = new InfoImageViewPagerAdapter(image, (BaseActivity) getActivity());
                        binding.hotelImages.setAdapter(adapter);
                        binding.hotelImages.setCurrentItem(pageNr);
                        binding.imageLayout.setVisibility(View.VISIBLE);
                        // The counter is one-based. With pageNr 0 and three images it reads " 1"
                        // followed by " / 3 ".
                        binding.viewPagerSizeIndicator.setText(" / " + adapter.getCount() + " ");
                        binding.viewPagerCountIndicator.setText(" " + (pageNr + 1));
                        binding.hotelImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // The counter and pageNr follow the page under the finger while
                                // scrolling, so they can change before a page settles.
                                binding.viewPagerCountIndicator.setText(" " + (position + 1));
                                pageNr = position;
                            }

                            @Override
                            public void onPageSelected(int i) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                } else {
                    List<String> imageList = availableRoom.getImageList();
                    if (imageList == null) {
                        binding.imageLayout.setVisibility(View.GONE);
                    } else {
                        // Same pager setup as above, but the adapter is built from the full image
                        // list.
                        InfoImageViewPagerAdapter adapter = new InfoImageViewPagerAdapter((BaseActivity) getActivity(), imageList);
                        binding.hotelImages.setAdapter(adapter);
                        binding.hotelImages.setCurrentItem(pageNr);
                        binding.imageLayout.setVisibility(View.VISIBLE);
                        binding.viewPagerSizeIndicator.setText(" / " + adapter.getCount() + " ");
                        binding.viewPagerCountIndicator.setText(" " + (pageNr + 1));
                        binding.hotelImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                binding.viewPagerCountIndicator.setText(" " + (position + 1));
                                pageNr = position;
                            }

                            @Override
                            public void onPageSelected(int i) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                }
                // Tapping the pager asks the presenter for the room's images, which come back
                // through showRoomImages.
                binding.hotelImages.setOnClickListener(v1 -> {
                    presenter.getImages(availableRoom);
                });

                try {
                    // Same "+ currency amount" text as the button's bottom line. Any exception
                    // while building it is only printed.
                    binding.chooseRoomPrice.setText("+ " + availableRoom.getPrioritizedCurrency() + " " + availableRoom.getPrioritizedAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.chooseThisRoomButton.setOnClickListener(v -> {
                    // Starts as the free-room disclaimer, which is kept when the price is zero or
                    // negative, has no currency, or does not parse.
                    String dialogText = Utils.getString(getContext(), R.string.chooseroom_paymentDisclaimerFree, Utils.getString(getContext(), R.string.common_roomWithNumber, availableRoom.getNumber()));

                    try {
                        // without a price no confirmation dialog is shown
                        if (availableRoom.getPrioritizedAmount() == null) {
                            return;
                        }
                        // A non-numeric amount throws NumberFormatException, which is caught
                        // below, and the free disclaimer is kept.
                        double price = Double.parseDouble(availableRoom.getPrioritizedAmount());
                        if (price > 0) {
                            if (availableRoom.getPrioritizedCurrency() != null) {
                                String currency = availableRoom.getPrioritizedCurrency();
                                StringBuilder sb = new StringBuilder();
                                sb.append(currency);
                                sb.append(' ');
                                // The parsed double is appended, not the original string, so an
                                // amount "25" shows as "EUR 25.0".
                                sb.append(price);
                                String add = sb.toString();
                                if (!isAutoChargeEnabled) {
                                    dialogText = Utils.getString(getContext(), R.string.chooseRoom_paymentDisclaimerWithPrice, Utils.getString(getContext(), R.string.common_roomWithNumber, availableRoom.getNumber()), add);
                                } else {
                                    dialogText = Utils.getString(getContext(), R.string.chooseRoom_paymentDisclaimerAutoCharge, Utils.getString(getContext(), R.string.common_roomWithNumber, availableRoom.getNumber()), add);
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    int color = Utils.getColor(getContext(), R.color.AG_Purple);
                    try {
                        color = Color.parseColor(booking.getHotelColor());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, getContext());
                    builder.title = dialogText;
                    builder.confirmationText = getString(R.string.common_iUnderstand);
                    builder.skipText = getString(R.string.common_cancel);
                    builder.showSkipTextButton = true;
                    builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
                        @Override
                        public void onActionConfirmed() {
                            // The upsell request starts first, and then the button switches to its
                            // loading state with the "choosing this room" text.
                            presenter.upsellRoom(booking, availableRoom);
                            showLoading();
                        }

                        @Override
                        public void onActionSkipped() {
                            // Cancelling the dialog enables the button again.
                            binding.chooseThisRoomButton.setEnabled(true);
                        }
                    };
                    builder.show();
                });

                binding.expandRoomFacilities.setOnClickListener(v -> {
                    // Starts at the number of features already added, so it adds only the rest.
                    // With seven features it adds indices 4 to 6, and a second tap adds nothing
                    // because all seven are already present.
                    for (int i = binding.roomFacilitiesLayout.getChildCount(); i < roomFeatures.size(); i++) {
                        RoomFeature roomFeature = roomFeatures.get(i);
                        RoomFacilityComponent component = new RoomFacilityComponent(getContext());
                        component.setupView(roomFeature);
                        binding.roomFacilitiesLayout.addView(component);
                    }
                });
            });
        }

    }

    @Override
    public void showError(String message) {
        // The host activity is cast to CheckInView and used through the Error interface. A null
        // activity only skips the message, while the button's loading state is still cleared.
        ag.app.android.view.GenericInterfaces.Error activity = (CheckInView) getActivity();
        this.binding.chooseThisRoomButton.hideLoading();
        if (activity != null) {
            activity.showError(message);
        }
    }

    @Override
    public void showRoomImages(PropertyImages propertyImages) {
        // The current pager page is stored in the image set so the gallery starts at the image the
        // guest was viewing.
        propertyImages.setImageNumber(pageNr);
        // The images are handed over through hotelDb under the key "PROPERTY_IMAGES" rather than
        // through the intent.
        hotelDb.db.putData(propertyImages, "PROPERTY_IMAGES");
        Intent intent = new Intent(getActivity(), PropertyImagesActivity.class);
        // Opens the gallery for a result with request code 111, using a shared-element transition
        // from the pager named "images".
        startActivityForResult(intent, 111, ActivityOptions.makeSceneTransitionAnimation(getActivity(), binding.hotelImages, "images").toBundle());
    }

    @Override
    public void showLoading() {
        // Shows loading on the button and changes its text, leaving the page's progress bar
        // untouched.
        binding.chooseThisRoomButton.showLoading();
        binding.chooseThisRoomButton.setButtonText(Utils.getString(getContext(), R.string.roomUpselling_choosingThisRoom));
    }

    @Override
    public void hideLoading() {
        // Hides the page's progress bar as well as the button's loading state, so continueFlow's
        // first call clears the spinner shown in onCreateView.
        binding.chooseRoomProgressBar.setVisibility(View.GONE);
        binding.chooseThisRoomButton.hideLoading();
        binding.chooseThisRoomButton.setButtonText(Utils.getString(getContext(), R.string.roomUpselling_chooseThisRoom));
    }
}
