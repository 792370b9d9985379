/*
 * Builds the check-in screen where a guest chooses how a room is assigned, using three cards: pick
 * a room yourself, upgrade, or let the hotel choose. onCreateView binds the views, takes its
 * collaborators from the application component and attaches the presenter. It then draws the cards
 * from upselling data cached in BookingsDb and starts a network request whose result comes back
 * through setupOptions. Each card's click either hands off to the parent flow fragment or asks the
 * presenter to assign a random room. The presenter calls back here for loading state, errors and
 * completion, and its state decides whether the header stays after collapse.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.R;
import ag.app.android.Utils.AnimUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseRoomOptionsFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.ChooseRoomComponent;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.Grab.GrabAdapterClickListener;
import ag.app.android.view.Hotel.CheckIn.CheckInView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomCommons;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomFlowView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.FragmentExpandable;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

/**
 * Needs its activity to be a CheckInView, and for the upgrade card, a parent fragment that is a
 * ChooseRoomFlowView. The casts fail otherwise, and only the one in updateJourney is caught.
 */
public class ChooseRoomOptionsFragment extends BaseFragment implements ChooseRoomOptionsView, Loading, FragmentExpandable {
    /**
     * Booking record loaded from BookingsDb in onCreateView; it stays null when no booking matches
     * the id, and then the colour and hotel image steps are skipped.
     */
    public ReservationModel booking;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public FontProvider fontProvider;
    @Inject
    public ChooseRoomOptionsPresenter presenter;
    /**
     * Assigned in onCreateView; every setup and state method reads it, so none may run before the
     * view is created.
     */
    public ChooseRoomOptionsFragmentBinding binding;

    /**
     * Stores the booking id, hotel colour and view context as arguments. getBookingId reads
     * "BookingId" and setupOptions reads "ViewContextKey" back.
     */
    public static ChooseRoomOptionsFragment newInstance(String bookingId, String hotelColor, String viewContext) {
        Bundle bundle = new Bundle();
        bundle.putString("BookingId", bookingId);
        bundle.putString("HotelColor", hotelColor);
        bundle.putString("ViewContextKey", viewContext);
        ChooseRoomOptionsFragment fragment = new ChooseRoomOptionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.choose_room_options_fragment, container, false);
        // i tracks the id of the view being looked up, so the exception at the end names the first
        // required child that was not found.
        int i = R.id.choose_room_fragment_header;
        TextView textView = ViewBindings.findChildViewById(view, R.id.choose_room_fragment_header);
        if (textView != null) {
            i = R.id.choose_your_room;
            ChooseRoomComponent chooseRoomComponent = ViewBindings.findChildViewById(view, R.id.choose_your_room);
            if (chooseRoomComponent != null) {
                i = R.id.upgrade_your_room;
                ChooseRoomComponent chooseRoomComponent2 = ViewBindings.findChildViewById(view, R.id.upgrade_your_room);
                if (chooseRoomComponent2 != null) {
                    i = R.id.we_choose_room;
                    ChooseRoomComponent chooseRoomComponent3 = ViewBindings.findChildViewById(view, R.id.we_choose_room);
                    if (chooseRoomComponent3 != null) {
                        this.binding = new ChooseRoomOptionsFragmentBinding((LinearLayout) view, textView, chooseRoomComponent, chooseRoomComponent2, chooseRoomComponent3);
                        // The injected fields are assigned here from the application component, so
                        // they hold values even when field injection has not run.
                        AeroGuestApplication applicationInstance = (AeroGuestApplication) getActivity().getApplication();
                        this.bookingsDb = applicationInstance.component.bookingsDbProvider.get();
                        this.presenter = applicationInstance.component.chooseRoomOptionsPresenter();
                        this.fontProvider = applicationInstance.component.fontProvider.get();
                        this.booking = this.bookingsDb.getBooking(getBookingId());
                        // Attaching before the request below lets the presenter's callback reach
                        // this view.
                        this.presenter.attachView(this);
                        this.fontProvider.setPoppinsBold(this.binding.chooseRoomFragmentHeader);
                        if (this.booking != null) {
                            // A colour the card cannot handle is printed and ignored, so all three
                            // cards keep their default colour.
                            try {
                                if (!StringUtils.isBlank(this.booking.getHotelColor())) {
                                    String color = this.booking.getHotelColor();
                                    this.binding.chooseYourRoom.setColor(color);
                                    this.binding.weChooseRoom.setColor(color);
                                    this.binding.upgradeYourRoom.setColor(color);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Disables the "we choose" card, but setupChooseRoom on the next line
                        // calls hideLoading and enables it again at once.
                        showLoading();
                        // Cached data is only read when a booking id argument exists; otherwise
                        // the cards are set up from null, which hides them.
                        setupChooseRoom(getArguments() == null || getBookingId() == null ? null : this.bookingsDb.getUpsellingModel(getBookingId()));
                        setupUpgradeRoom(getArguments() == null || getBookingId() == null ? null : this.bookingsDb.getUpsellingUpgrade(getBookingId()));
                        // Resets the "we choose" card to the generic automatic-assign text,
                        // replacing any specific room that setupChooseRoom drew from cached data,
                        // until setupOptions runs with fresh data.
                        setupWeChooseRoom(null);
                        // Fetch the latest upselling options; the presenter's callback updates this view
                        if (this.booking != null) {
                            String bookingId = this.booking.getId();
                            this.presenter.hotelApi.getRoomUpselling(bookingId).enqueue(new RoomUpsellingCallback(this.presenter, bookingId));
                        }
                        return this.binding.rootView;
                    }
                }
            }
        }
        // Reached only when one of the four required child views is missing from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public String getBookingId() {
        if (getArguments() != null) {
            return getArguments().getString("BookingId");
        }
        return null;
    }

    /**
     * Fills the "choose yourself" card and always ends by refreshing the "we choose" card from the
     * same model. It calls hideLoading first, so any fresh data enables that card's click again.
     */
    public void setupChooseRoom(RoomUpsellingModel roomUpselling) {
        hideLoading();
        // The card is hidden when there are no room options, or when all four availability lists
        // (later, now, general, soon) are empty.
        if (roomUpselling == null || roomUpselling.getRoomOptions() == null) {
            this.binding.chooseYourRoom.setVisibility(View.GONE);
        } else if (Utils.isCollectionEmpty(roomUpselling.getRoomOptions().getAvailableLaterRooms()) && Utils.isCollectionEmpty(roomUpselling.getRoomOptions().getAvailableNowRooms()) && Utils.isCollectionEmpty(roomUpselling.getRoomOptions().getAvailableRooms()) && Utils.isCollectionEmpty(roomUpselling.getRoomOptions().getAvailableSoonRooms())) {
            this.binding.chooseYourRoom.setVisibility(View.GONE);
        } else {
            this.binding.chooseYourRoom.setVisibility(View.VISIBLE);
            this.binding.chooseYourRoom.setHeaderText(Utils.getString(getContext(), R.string.roomUpselling_chooseYourself_title));
            if (roomUpselling.getAssignAvailableRoom() == null || roomUpselling.getAssignAvailableRoom().getDescription() == null) {
                // Without an assigned-room description, the text is the plural "rooms" string for
                // the count plus the word for available, all in lower case.
                this.binding.chooseYourRoom.setRoomsAvailableText((Utils.getQuantityString(getContext(), R.plurals.rooms, roomUpselling.getRoomOptions().getNumberOfAvailableRooms()) + " " + Utils.getString(getContext(), R.string.common_available)).toLowerCase());
            } else {
                // With a description, the text reads count, description, then "available". Here
                // only the last word is lower-cased.
                this.binding.chooseYourRoom.setRoomsAvailableText(roomUpselling.getRoomOptions().getNumberOfAvailableRooms() + " " + roomUpselling.getAssignAvailableRoom().getDescription() + " " + Utils.getString(getContext(), R.string.common_available).toLowerCase());
            }
            this.binding.chooseYourRoom.setImage(roomUpselling.getRoomOptions().getImage());
            // Fewer than two top features throws at get(1) and is caught. The first feature text
            // then stays set and the second is left unchanged.
            try {
                this.binding.chooseYourRoom.setFeatureOneText(roomUpselling.getRoomOptions().getTopRoomFeatures().get(0).getDescription(), roomUpselling.getRoomOptions().getTopRoomFeatures().get(0).getNumberOfRooms(), roomUpselling.getRoomOptions().getTopRoomFeatures().get(0).getImageUrl());
                this.binding.chooseYourRoom.setFeatureTwoText(roomUpselling.getRoomOptions().getTopRoomFeatures().get(1).getDescription(), roomUpselling.getRoomOptions().getTopRoomFeatures().get(1).getNumberOfRooms(), roomUpselling.getRoomOptions().getTopRoomFeatures().get(1).getImageUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.binding.chooseYourRoom.setPricePrefix("+");
            // Only the integer part of the amount is shown: currency "EUR" and minimum amount
            // "25.90" give "EUR 25".
            this.binding.chooseYourRoom.setColoredPriceText(roomUpselling.getRoomOptions().getCurrency() + " " + roomUpselling.getRoomOptions().getMinimumAmount().split("\\.")[0]);
            this.binding.chooseYourRoom.getLayout().setOnClickListener(new GrabAdapterClickListener(this, roomUpselling, 1));
        }
        setupWeChooseRoom(roomUpselling);
    }

    /**
     * Shows the upgrade card with the lowest price among its room options and, on click, hands the
     * room types to the parent flow.
     */
    public void setupUpgradeRoom(final UpgradeRoomOptions upgradeRoomOptions) {
        // With zero upgrades available the card is hidden.
        if (upgradeRoomOptions == null || upgradeRoomOptions.getAvailableRoomCount() == 0) {
            this.binding.upgradeYourRoom.setVisibility(View.GONE);
            return;
        }
        this.binding.upgradeYourRoom.setVisibility(View.VISIBLE);
        this.binding.upgradeYourRoom.setHeaderText(Utils.getString(getContext(), R.string.roomUpselling_upgradeRoom));
        this.binding.upgradeYourRoom.setRoomsAvailableText((Utils.getQuantityString(getContext(), R.plurals.rooms, upgradeRoomOptions.getAvailableRoomCount()) + " " + Utils.getString(getContext(), R.string.common_available)).toLowerCase());
        // The card image comes from the first room option, so a non-zero count with an empty
        // option list throws here.
        this.binding.upgradeYourRoom.setImage(upgradeRoomOptions.getRoomOptions().get(0).getImage());
        try {
            RoomFeature firstFeature = upgradeRoomOptions.findTopRoomFeature(0);
            this.binding.upgradeYourRoom.setFeatureOneText(firstFeature.getDescription(), firstFeature.getNumberOfRooms(), firstFeature.getImageUrl());
            RoomFeature secondFeature = upgradeRoomOptions.findTopRoomFeature(1);
            this.binding.upgradeYourRoom.setFeatureTwoText(secondFeature.getDescription(), secondFeature.getNumberOfRooms(), secondFeature.getImageUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts from the largest int so that the first room always replaces it. The loop compares
        // integer parts only: amounts "120.50" and "95.00" leave cheapestPrice "95" with that
        // room's currency.
        String cheapestPrice = String.valueOf(Integer.MAX_VALUE);
        String currency = "";
        for (RoomUpsellingRoomModel room : upgradeRoomOptions.getRoomOptions()) {
            if (Integer.parseInt(cheapestPrice) > Integer.parseInt(room.getMinimumAmount().split("\\.")[0])) {
                cheapestPrice = room.getMinimumAmount().split("\\.")[0];
                currency = room.getCurrency();
            }
        }
        this.binding.upgradeYourRoom.setPricePrefix(Utils.getString(getContext(), R.string.chooseRoom_price_from));
        this.binding.upgradeYourRoom.setColoredPriceText(currency + " " + cheapestPrice.split("\\.")[0]);
        this.binding.upgradeYourRoom.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BookingsDb bookingsDb = ChooseRoomOptionsFragment.this.bookingsDb;
                // Saves the room types under a key made of "ROOMUPSELLINGTYPES" plus the booking
                // id, for the room type screen the parent opens next.
                bookingsDb.db.putData(upgradeRoomOptions.getRoomTypes(), "ROOMUPSELLINGTYPES" + ChooseRoomOptionsFragment.this.getBookingId());
                ((ChooseRoomFlowView) ChooseRoomOptionsFragment.this.getParentFragment()).showRoomTypeFragment();
            }
        });
    }

    @Override
    public void updateJourney() {
        try {
            ((CheckInView) getActivity()).updateJourneyType("SkippedChooseRoom");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the "we choose" card, which is always visible and shows no extra charge. It names a
     * specific room when the model has an assigned room number, and otherwise uses generic text.
     */
    public void setupWeChooseRoom(RoomUpsellingModel roomUpselling) {
        // The hotel image is set only when the booking is known.
        if (this.booking != null) {
            this.binding.weChooseRoom.setImage(this.booking.getHotelImageUrl());
        }
        this.binding.weChooseRoom.setPricePrefix(Utils.getString(getContext(), R.string.roomUpselling_noExtraCharge));
        if (roomUpselling == null || roomUpselling.getAssignAvailableRoom() == null || roomUpselling.getAssignAvailableRoom().getNumber() == null) {
            this.binding.weChooseRoom.setHeaderText(Utils.getString(getContext(), R.string.roomUpselling_automaticAssign_title));
            this.binding.weChooseRoom.setRoomsAvailableText(Utils.getString(getContext(), R.string.roomUpselling_automaticAssign_subtitle));
        } else {
            // findStr is the "room with number" text, which is embedded in the title so that just
            // that part can be coloured below.
            String findStr = Utils.getString(getContext(), R.string.common_roomWithNumber, roomUpselling.getAssignAvailableRoom().getNumber());
            String paragraphText = Utils.getString(getContext(), R.string.roomUpselling_automaticAssign_specificRoomTitle, findStr);
            SpannableString text = new SpannableString(paragraphText);
            // Falls back to the app's purple. A null booking or an unparsable hotel colour throws,
            // is caught, and keeps the fallback.
            int hotelColor = Utils.getColor(getContext(), R.color.AG_Purple);
            try {
                if (this.booking.getHotelColor() != null) {
                    hotelColor = Color.parseColor(this.booking.getHotelColor());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If findStr is not found inside the title, indexOf gives -1, setSpan throws, and
                // the title is shown without colour.
                text.setSpan(new ForegroundColorSpan(hotelColor), paragraphText.indexOf(findStr), paragraphText.indexOf(findStr) + findStr.length(), 33);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.binding.weChooseRoom.setHeaderText(text);
            this.binding.weChooseRoom.setRoomsAvailableText(Utils.getString(getContext(), R.string.roomUpselling_automaticAssign_specificRoomSubtitle));
            ChooseRoomComponent weChooseRoom = this.binding.weChooseRoom;
            // Only the specific-room case switches the subtitle to the bold font.
            weChooseRoom.fontProvider.setFont(weChooseRoom.binding.roomsAvailable, "Poppins-Bold");
        }
        this.binding.weChooseRoom.getLayout().setOnClickListener(v -> {
            // Disables the card until hideLoading runs (through setupChooseRoom or showError), so
            // repeated taps cannot send further requests while one is pending.
            showLoading();
            this.presenter.setRandomRoom(getBookingId());
        });
    }

    @Override
    public void expand() {
        this.binding.chooseRoomFragmentHeader.setText(Utils.getString(getContext(), R.string.checkin_chooseorupgradeyourroom));
        AnimUtils.animateVisibility(View.VISIBLE, getContext(), this.binding.chooseRoomFragmentHeader);
    }

    @Override
    public void collapse() {
        if ((this.presenter.isChooseRoomPossible() && this.presenter.roomUpsellingModel.getQuadaRix() != null && this.presenter.roomUpsellingModel.getQuadaRix().isEnabled()) || (this.presenter.isUpgradeRoomPossible() && this.presenter.upgradeRoomOptions.getQuadaRix() != null && this.presenter.upgradeRoomOptions.getQuadaRix().isEnabled())) {
            this.binding.chooseRoomFragmentHeader.setText(Utils.getString(getContext(), R.string.chooseRoom_browseTheMap));
        } else {
            AnimUtils.animateVisibility(View.GONE, getContext(), this.binding.chooseRoomFragmentHeader);
        }
    }

    @Override
    public void hideLoading() {
        this.binding.weChooseRoom.getLayout().setEnabled(true);
    }

    @Override
    public void showLoading() {
        this.binding.weChooseRoom.getLayout().setEnabled(false);
    }

    @Override
    public void showError(String errorMessage) {
        hideLoading();
        showSnackbar(errorMessage);
    }

    @Override
    public void onDestroy() {
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void chooseRoomCompleted() {
        this.binding.chooseRoomFragmentHeader.setVisibility(View.GONE);
        CheckInView checkInView = (CheckInView) getActivity();
        if (checkInView != null) {
            checkInView.stepCompleted();
        }
    }

    @Override
    public void setupOptions(RoomUpsellingModel upsellingModel, UpgradeRoomOptions upgradeRoomOptions) {
        setupUpgradeRoom(upgradeRoomOptions);
        setupChooseRoom(upsellingModel);
        // "FullScreen" is used only when there are no arguments; with arguments, the stored
        // context is used even if it is missing.
        String viewContext = "FullScreen";
        if (getArguments() != null) {
            viewContext = getArguments().getString("ViewContextKey");
        }
        if (!StringUtils.isBlank(viewContext)) {
            try {
                // Selects by ordinal: the first declared ViewContexts constant collapses the
                // header, the second expands it, and any other constant leaves it as it is.
                switch (ChooseRoomCommons.ViewContexts.valueOf(viewContext).ordinal()) {
                    case 0:
                        collapse();
                        return;
                    case 1:
                        expand();
                        return;
                    default:
                        return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
