/*
 * Loads a hotel's content for the chosen dates and rooms, caches it and drives the detail screen.
 * getHotelContent requests it, setupView checks that room rates agree and picks a default rate
 * among the content's includes, and createBooking books the selected rate. The booking reply goes
 * to CreateBillCallback and then BillPollCallback, which read this presenter's APIs, preferences,
 * context and retries. bookAStayFilter must be set before getHotelContent is called, and hotel,
 * content and selectedRate must be filled before createBooking.
 */
package ag.app.android.view.HotelBeds.HotelInfoFragment;

import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.V2BookAStayApi;
import ag.app.android.Integration.api.V2BookingApi;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Integration.api.V3BookingApi;
import ag.app.android.Model.BookAStay.BaseRateInfo;
import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.BookContentRequest;
import ag.app.android.Model.BookAStay.CreateBookingHotelModel;
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.BookAStay.RoomAvailability;
import ag.app.android.Model.BookAStay.RoomConfiguration;
import ag.app.android.Model.BookAStay.RoomType;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class HotelInfoPresenter extends BasePresenter<HotelInfoView> {
    @Inject
    public V2BookingApi v2BookingApi;
    @Inject
    public V2BookAStayApi bookAStayApi;
    @Inject
    public PaymentApi paymentApi;
    @Inject
    public V2PaymentApi v2PaymentApi;
    @Inject
    public Preferences preferences;
    @Inject
    public V3BookingApi bookingApi;
    @Inject
    public AGLogger logger;
    @Inject
    public BookAStayDb bookAStayDb;
    @Inject
    public Context context;
    public HotelAvailability hotel;
    /**
     * Last content shown; getHotelContent compares new replies with it to skip reloads.
     */
    public BookAStayHotelContent content;
    public BaseRateInfo baseRate;
    /**
     * Rate used by createBooking; setupView fills it only while it is still null.
     */
    public BaseRateInfo selectedRate;
    public final Boolean payLaterFCChosen = false;
    /**
     * Replaced in setupView by a copy of the content's includes, from which the chosen rate's
     * group is removed.
     */
    public ArrayList<BaseRateInfo> includes = new ArrayList<>();
    public List<RoomType> selectedRoomList;
    public FuckingStupidHolderClass bookAStayFilter;
    /**
     * Never reassigned and not cleared in setupView, so entries carry over between calls.
     */
    public final ArrayList<BaseRateInfo> filteredRates = new ArrayList<>();

    /**
     * Shared with BillPollCallback, which retries a 404 while this is at most 2.
     */
    public int retries = 0;

    @Inject
    public HotelInfoPresenter() {
    }

    /**
     * When roomCode is given it overwrites the code of the room configuration at index, so index
     * must then be a valid position; the request is built from the filter after that change.
     */
    public void getHotelContent(HotelAvailability hotel, String roomCode, Integer index) {
        // A missing hotel or provider shows the dialog without starting the loading state.
        if (hotel == null || hotel.getProvider() == null) {
            getView().showNoContentDialog();
            return;
        }
        if (isViewAttached()) getView().showLoading();
        this.hotel = hotel;

        if (roomCode != null) {
            bookAStayFilter.getRoomConfigurations().get(index).setRoomCode(roomCode);
            this.bookAStayFilter = bookAStayFilter;
        }

        BookContentRequest bookContentRequest = new BookContentRequest(bookAStayFilter.getRoomConfigurations(),
                bookAStayFilter.getCheckInDate(), bookAStayFilter.getCheckOutDate(), bookAStayFilter.getHotelId(),
                hotel.getCountryCode());

        v2BookingApi.getBookContent(bookContentRequest).enqueue(new ApiCallback<BookAStayHotelContent>() {
            @Override
            public void onSuccess(BookAStayHotelContent content) {
                if (isViewAttached()) {
                    // A reply with no content or no base availability counts as no content.
                    if (content == null || content.getBaseAvailability() == null) {
                        getView().hideLoading();
                        getView().showNoContentDialog();
                        return;
                    }
                    if (content != null) {
                        // True when content was already loaded. A response equal to it is treated
                        // as a reload and returns after hiding the loading indicator.
                        boolean currentContentIsEmpty = HotelInfoPresenter.this.content != null;
                        boolean isReload = currentContentIsEmpty & content.equals(HotelInfoPresenter.this.content);
                        if (isReload) {
                            getView().hideLoading();
                            return;
                        }
                    }
                    // Stored under the hotel name code here; setupView stores it again under the
                    // content's hotel code.
                    bookAStayDb.storeHotelContent(hotel.getHotelNameCode(), content);
                    setupView(content);
                }
            }

            @Override
            public void onError(ApiError error) {
                // A failed request shows the dialog and logs one failure metric; the custom server
                // error path below does the same after logging the error.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showNoContentDialog();
                }
                logger.withMetricI(new HashMap<String, Integer>() {{
                    put("BookAStayPresentingHotelDetailsFailed", 1);
                }});
            }

            @Override
            public void onCustomServerError(ServerErrorResponse serverError) {
                Log.e("HotelInfoPresenter", "", serverError);
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showNoContentDialog();
                }
                logger.withMetricI(new HashMap<String, Integer>() {{
                    put("BookAStayPresentingHotelDetailsFailed", 1);
                }});
            }
        });
    }

    public void setupView(BookAStayHotelContent content) {
        if (content == null || content.getBaseAvailability() == null) return;
        List<RoomType> roomAvailabilityList = content.getBaseAvailability().getRoomAvailabilityList();

        // Each room's rate is checked against the first room's: any difference in free
        // cancellation or pay later marks the rates as not matching, and rooms without rate
        // information are skipped. For example, a first room with free cancellation and a second
        // without it stops the loop with ratesMatch false.
        boolean ratesMatch = true;

        for (RoomType i : roomAvailabilityList) {
            if (roomAvailabilityList.get(0).getBaseRateInformation() != null
                    && i.getBaseRateInformation() != null) {
                boolean matchesFreeCancel = roomAvailabilityList.get(0)
                        .getBaseRateInformation().isFreeCancellation() == i
                        .getBaseRateInformation().isFreeCancellation();
                boolean matchesPayLater = roomAvailabilityList.get(0)
                        .getBaseRateInformation().isPayLater() == i
                        .getBaseRateInformation().isPayLater();
                if (!matchesPayLater || !matchesFreeCancel) {
                    ratesMatch = false;
                    break;
                }
            }
        }

        // With includes present but empty, or rates that disagree, the view restores its previous
        // filter and nothing is stored, shown or selected; null includes skip this check and go
        // on.
        if (content.getBaseAvailability() != null
                && content.getBaseAvailability().getIncludes() != null
                && (content.getBaseAvailability().getIncludes().isEmpty() || !ratesMatch)) {
            getView().setPreviousFilter();
            return;
        }

        bookAStayDb.storeHotelContent(content.getHotelCode(), content);

        // Set only after the check above, so a rejected reply never becomes the content that later
        // replies are compared with.
        this.content = content;

        if (!Utils.isCollectionEmpty(content.getFacilities()) && isViewAttached()) {
            getView().showFacilities(this.content);
        }

        getView().setupCheckInOut(bookAStayFilter);
        getView().setupGeneralHotelInfo(content, hotel);

        getView().setupRoomAdapter(content, hotel, bookAStayFilter);

        // Rate selection runs only when both includes and the room list have entries, which also
        // guarantees includes has a first entry below.
        if (!Utils.isCollectionEmpty(content.getBaseAvailability().getIncludes()) &&
                !Utils.isCollectionEmpty(content.getBaseAvailability().getRoomAvailabilityList())) {

            selectedRoomList = content.getBaseAvailability().getRoomAvailabilityList();
            // ArrayList.clone copies the list but not its entries, so removals below leave the
            // content's list untouched while setSelected marks the shared entries.
            includes = (ArrayList<BaseRateInfo>) content.getBaseAvailability().getIncludes().clone();

            getView().setupIncludes(content.getBaseAvailability().getIncludes());

            // Either branch takes the first entry whose includes hold "RO", so list order decides:
            // entries BB at 90, RO at 100 and RO at 80 give RO at 100.
            BaseRateInfo cheapestRoom = null;
            for (BaseRateInfo baseRateInfo : includes) {
                if (baseRateInfo.getConvertedMinRate() == this.content
                        .getBaseAvailability().getConvertedMinRate()
                        && baseRateInfo.getIncludes().stream().filter(
                                k -> k.equals("RO")).findAny().orElse(null) != null) {
                    baseRate = baseRateInfo;
                    cheapestRoom = baseRateInfo;
                    break;
                } else if (baseRateInfo.getIncludes().stream().filter(k ->
                        k.equals("RO")).findAny().orElse(null) != null) {
                    baseRate = baseRateInfo;
                    cheapestRoom = baseRateInfo;
                    break;
                }
            }

            // With no "RO" entry the first include becomes the base rate.
            if (cheapestRoom == null) {
                cheapestRoom = includes.get(0);
                baseRate = cheapestRoom;
            }

            if (cheapestRoom != null) {
                BaseRateInfo finalCheapestRoom = cheapestRoom;
                // Drops every entry with the same include list as the chosen one, the chosen one
                // too, leaving only other options.
                includes.removeIf(i -> i.getIncludes().equals(finalCheapestRoom.getIncludes()));
                BaseRateInfo cheapestIncludes = finalCheapestRoom;
                // Walks the rest for a strictly lower converted min rate, marking each lower find
                // as selected. With a base of 100 and remaining rates 120, 90 and 70, first 90
                // then 70 are marked and 70 becomes cheapestRoom, while baseRate stays at 100.
                for (final BaseRateInfo room : includes) {
                    if (cheapestIncludes.getConvertedMinRate() > room.getConvertedMinRate()) {
                        cheapestIncludes = room;
                        cheapestIncludes.setSelected(true);
                    }
                }
                cheapestRoom = cheapestIncludes;
                includes.trimToSize();
            }

            // An earlier selection survives later calls; only the first setup picks the cheapest.
            if (selectedRate == null) {
                selectedRate = cheapestRoom;
            }

            if (cheapestRoom != null) {
                // An empty filteredRates takes each rate. Otherwise a rate whose include strings
                // share any value with any listed rate replaces the oldest entry, and one sharing
                // none is left out: with an RO rate listed, a BB rate is skipped and a later RO
                // rate replaces the first entry.
                for (BaseRateInfo rate : includes) {
                    ArrayList<BaseRateInfo> list = filteredRates;
                    if (!Utils.isCollectionEmpty(list)) {
                        boolean containsIncludes = false;
                        for (BaseRateInfo baseRateInfo : list) {
                            for (String listedInclude : baseRateInfo.getIncludes()) {
                                for (String include : rate.getIncludes()) {
                                    if (listedInclude.equals(include)) {
                                        containsIncludes = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (containsIncludes) {
                            filteredRates.remove(0);
                            list.add(rate);
                        }
                    } else {
                        list.add(rate);
                    }
                }

                // The view gets the cheapest option found, which may differ from baseRate, and its
                // prioritized min rate.
                getView().updateRate(cheapestRoom);
                getView().setupStarRating(hotel);
                getView().updatePrices(cheapestRoom.getPrioritizedMinRate());
            }
        }

        // Loading is hidden only when setup runs to the end.
        getView().hideLoading();
    }

    /**
     * Books the asked-for rooms, each of its chosen type, at the selected rate. The bill that
     * comes back is fetched and handed to payment (CreateBillCallback, BillPollCallback).
     */
    public void createBooking() {
        List<RoomAvailability> rooms = new ArrayList<>();
        // One entry per room configuration, each carrying its own guests and room code but the
        // same selected rate and rate key.
        for (RoomConfiguration room : bookAStayFilter.getRoomConfigurations()) {
            rooms.add(new RoomAvailability(room.getAdults(), room.getChildren(), room.getRoomCode(), null,
                    selectedRate.getConvertedMinRate(), selectedRate.getRateKey()));
        }
        // Resets the shared poll counter so each booking gets its own retry budget.
        retries = 0;
        bookingApi.createBooking(new CreateBookingHotelModel(Double.valueOf(hotel.getLatitude()), Double.valueOf(hotel.getLongitude()),
                content.getHotelCode(), bookAStayFilter.getCheckInDate().toString(), bookAStayFilter.getCheckOutDate().toString(),
                rooms, null, selectedRate.getRateKey())).enqueue(new CreateBillCallback(this));
    }

}
