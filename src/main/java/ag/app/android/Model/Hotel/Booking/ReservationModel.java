/*
 * Holds one reservation as a Serializable set of hotel, stay, guest, check-in and check-out flow,
 * and booking-number fields. It is filled through setters, the long constructor, or copied field
 * by field from another instance. Guest lookups scan the Guests list by user id, and
 * getGuestId(String), getGuestStatus and cleanGuestListForUser all build on getGuestByUserId.
 * Start and end dates stay as strings and become Date objects only on demand through the parse
 * methods. A separate constructor builds an instance carrying only ListItemType and
 * ListItemHeader. equals and hashCode use a subset of fields, so instances differing only
 * elsewhere, such as in HotelName, compare equal.
 */
package ag.app.android.Model.Hotel.Booking;

import ag.app.android.Model.Hotel.GuestModel;
import ag.app.android.Model.Hotel.HotelRoomModel;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ag.app.android.Utils.StringUtils;

public class ReservationModel implements Serializable {
    /**
     * Public string constants, each holding its own name with the underscores dropped; for
     * example, JOURNEY_NO_KEY holds JOURNEYNOKEY, while NONE, FREE and LOCKER hold exactly their
     * names.
     */
    public static final String JOURNEY = "JOURNEY";
    public static final String JOURNEY_WITH_KEY = "JOURNEYWITHKEY";
    public static final String JOURNEY_NO_KEY = "JOURNEYNOKEY";
    public static final String LIGHT_WITH_KEY = "LIGHTWITHKEY";
    public static final String LIGHT_NO_KEY = "LIGHTNOKEY";
    public static final String NONE = "NONE";
    public static final String FREE = "FREE";
    public static final String LOCKER = "LOCKER";


    /**
     * Status names as enum constants. getGuestStatus still returns the raw string, and isCheckedIn
     * matches the text CHECKEDIN case-insensitively, which is the Checkedin constant's name
     * ignoring case.
     */
    public enum GuestStatusType{
        Checkedin, Checkedout, ClaimedBooking, Created, PreCheckedin
    }

    /**
     * Five constants: paid and unpaid variants of check-in and of pre-check-in, plus Booking.
     */
    public enum HotelUniverseDialogType
    {
        PaidCheckIn,
        UnPaidCheckIn,
        PaidPreCheckIn,
        UnPaidPreCheckIn,
        Booking
    }


    /**
     * Identity and hotel display fields. Of this group, only Id, HotelId, HotelImageUrl and
     * HotelColor take part in equals and hashCode.
     */
    private String Id;
    private String HotelId;
    private String HotelName;
    private String HotelImageUrl;
    /**
     * May be blank. getHotelColor substitutes a fixed default in that case, while toString and
     * equals see the stored value.
     */
    private String HotelColor;
    private String SiteCode;
    private String ChainCode;
    private String Description;
    private String AGStartTime;
    private double Latitude;
    private double Longitude;


    /**
     * Dates kept as text in year-month-day form for parseStartDate and parseEndDate; a null here
     * makes the parsed value null.
     */
    private String StartDate;
    private String EndDate;
    private String GuestId;
    /**
     * Searched by getGuestByUserId, getPrimaryGuest and isCheckedIn. The first two treat null as
     * no guests and return null.
     */
    private List<GuestModel> Guests;
    private HotelRoomModel Room;
    /**
     * Day counts arrive ready-made; nothing in this class computes them from StartDate or EndDate.
     */
    private int DaysToArrivalDate;
    private int MaxNumberOfShares;
    private GuestRate GuestRate;
    private String ProductType;
    private String CardStatus;
    private boolean IsChatEnabled;
    private boolean IsCancelable;
    /**
     * Summed by getGuestAmount, so the reported guest total comes from these counts and not from
     * the Guests list.
     */
    private int NumberOfChildren;
    private int NumberOfAdults;
    /**
     * Compared and hashed as whole lists, so element order and each element's own equals decide
     * whether two reservations match.
     */
    private List<CheckInFlow> CheckInFlow;
    private List<CheckOutFlow> CheckOutFlow;
    private String PMSBookingNumber;
    private String ReservationNumber;
    private String OTABookingNumber;
    private String ProviderName;
    private List<String> Included;
    private BookingHotel BookAStayHotel;
    private boolean FeatureChat;
    private String Owner;
    /**
     * StartTime is read through getStartTime, which substitutes 00:00 when it is null; EndTime has
     * no such default.
     */
    private String StartTime;
    private String EndTime;
    private String RoomType;
    private String CancellationReason;
    private boolean ShareEnabled;
    private String HotelCity;
    /**
     * The long constructor does not set this field. Only its setter and the copy constructor write
     * it, and toString, equals and hashCode all leave it out.
     */
    private String LatestPaymentTime;
    private int DaysToCheckInOpen;

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }
    /**
     * Compared in equals but not hashed in hashCode, and not set by the long constructor. The copy
     * constructor shares the same list instance.
     */
    private List<String> RoomImageUrls;

    public List<String> getRoomImageUrls() {
        return RoomImageUrls;
    }

    public void setRoomImageUrls(List<String> roomImageUrls) {
        RoomImageUrls = roomImageUrls;
    }

    public String getKeyProvider() {
        return KeyProvider;
    }

    public void setKeyProvider(String keyProvider) {
        KeyProvider = keyProvider;
    }

    /**
     * Written only through setKeyProvider or the copy constructor, and absent from toString,
     * equals and hashCode.
     */
    private String KeyProvider;

    /**
     * Starts at -1. Only setListItemType, the int/String constructor and the copy constructor give
     * it another value.
     */
    private int ListItemType = -1;
    private String ListItemHeader;

    /**
     * Leaves every field at its default, with ListItemType at -1, for the setters to fill
     * afterwards.
     */
    public ReservationModel()
    {

    }

    /**
     * Sets only HotelId; every other field keeps its default.
     */
    public ReservationModel(String hotelId)
    {
        HotelId = hotelId;
    }

    /**
     * Linear scan that returns the first guest whose UserId equals userId, so with duplicate user
     * ids the earlier guest wins. It returns null when the list is null or holds no match. The
     * argument is passed to String.equals, so a null userId matches nothing.
     */
    public GuestModel getGuestByUserId(String userId) {
        if (Guests == null) {
            return null;
        }

        for (GuestModel guest : Guests) {
            if (guest.UserId.equals(userId)) {
                return guest;
            }
        }
        return null;
    }

    /**
     * Not the GuestId field: it looks up the guest for userId and returns that guest's own id, or
     * null when none matches. When a guest is found, the lookup runs twice, once for the null test
     * and once for the value.
     */
    public String getGuestId(String userId)
    {
        return getGuestByUserId(userId) != null ? getGuestByUserId(userId).getId() :null;

    }

    /**
     * Same double lookup as getGuestId(String), returning the guest's status text unchanged, or
     * null when no guest matches.
     */
    public String getGuestStatus(String userId)
    {
        return getGuestByUserId(userId) != null ? getGuestByUserId(userId).getStatus() :null;
    }

    /**
     * Returns the first guest whose Owner is exactly Primary or Owner. The match is
     * case-sensitive, so primary or OWNER do not qualify. Returns null if the list is null or no
     * guest qualifies.
     */
    public GuestModel getPrimaryGuest() {
        if (Guests == null) {
            return null;
        }
        for (GuestModel guest : Guests) {
            if (guest.Owner.equals("Primary") || guest.Owner.equals("Owner")) {
                return guest;
            }
        }
        return null;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public boolean isChatEnabled() {
        return IsChatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        IsChatEnabled = chatEnabled;
    }

    /**
     * Parses StartDate with a new year-month-day SimpleDateFormat in the default time zone, giving
     * midnight of that day. Parse failures are printed and turned into null, so callers get null
     * both for a missing and for a malformed date. DateFormat.parse reads from the start of the
     * text, so anything after the day, such as a time part, is ignored.
     */
    public Date parseStartDate() {
        try {
            if (StartDate == null) {
                return null;
            }
            return new SimpleDateFormat("yyyy-MM-dd").parse(StartDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mirrors parseStartDate for EndDate, returning null both when the field is missing and when
     * parsing fails.
     */
    public Date parseEndDate() {
        try {
            if (EndDate == null) {
                return null;
            }
            return new SimpleDateFormat("yyyy-MM-dd").parse(EndDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getHotelId() {
        return HotelId;
    }

    public void setHotelId(String hotelId) {
        this.HotelId = hotelId;
    }

    public String getAGStartTime() {
        return AGStartTime;
    }

    public void setAGStartTime(String AGStartTime) {
        this.AGStartTime = AGStartTime;
    }

    /**
     * Returns 00:00 when unset, so this getter never yields null. toString and equals still see
     * the raw field, which may be null.
     */
    public String getStartTime() {
        return StartTime == null ? "00:00" : StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public List<GuestModel> getGuests() {
        return Guests;
    }

    /**
     * Adds adults and children and returns the total as text; for example, 2 adults and 1 child
     * give 3.
     */
    public String getGuestAmount() {
        return String.valueOf(getNumberOfAdults() + getNumberOfChildren());
    }

    public void setGuests(List<GuestModel> guests) {
        this.Guests = guests;
    }

    /**
     * Builds a new list of every guest except the one matched to userId, comparing by guest Id, so
     * any other guest sharing that Id is dropped too. For guests A, B and C held by users u1, u2
     * and u3, passing u2 yields A and C; with no match, all guests are kept. Returns null, not an
     * empty list, when Guests is null or empty. The lookup repeats on each iteration, so the list
     * is scanned once per guest.
     */
    public List<GuestModel> cleanGuestListForUser(String userId) {
        if (Guests != null && !Guests.isEmpty()) {
            ArrayList<GuestModel> newGuests = new ArrayList<>();
            for (GuestModel guest : Guests) {
                GuestModel userGuest = getGuestByUserId(userId);
                if (userGuest == null || ! guest.Id.equals(userGuest.getId())) {
                    newGuests.add(guest);
                }
            }
            return newGuests;
        }

        return null;
    }

    // Only the first guest's status is considered
    public boolean isCheckedIn() {
        // The loop returns on its first pass, so an empty list gives false.
        for (GuestModel guest : Guests) {
            return guest.getStatus().equalsIgnoreCase("CHECKEDIN");
        }
        return false;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        this.HotelName = hotelName;
    }

    public String getHotelImageUrl() {
        return HotelImageUrl;
    }

    public void setHotelImageUrl(String hotelImageUrl) {
        this.HotelImageUrl = hotelImageUrl;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public String getChainCode() {
        return ChainCode;
    }

    public void setChainCode(String chainCode) {
        ChainCode = chainCode;
    }

    public boolean isFeatureChat() {
        return FeatureChat;
    }

    public void setFeatureChat(boolean featureChat) {
        FeatureChat = featureChat;
    }

    public String getHotelColor() {
        // When StringUtils.isBlank reports the stored value blank, a fixed hex color string is
        // returned instead.
        return StringUtils.isBlank(HotelColor) ? "#61566E" : HotelColor;
    }

    public void setHotelColor(String hotelColor) {
        HotelColor = hotelColor;
    }

    public String getOTABookingNumber() {
        return OTABookingNumber;
    }

    public void setOTABookingNumber(String OTABookingNumber) {
        this.OTABookingNumber = OTABookingNumber;
    }

    public String getReservationNumber() {
        return ReservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public void setPMSBookingNumber(String PMSBookingNumber) {
        this.PMSBookingNumber = PMSBookingNumber;
    }

    public boolean isCancelable() {
        return IsCancelable;
    }

    public void setCancelable(boolean cancelable) {
        IsCancelable = cancelable;
    }

    public List<CheckInFlow> getCheckInFlow() {
        return CheckInFlow;
    }

    public void setCheckInFlow(List<CheckInFlow> checkInFlow) {
        CheckInFlow = checkInFlow;
    }

    public List<CheckOutFlow> getCheckOutFlow() {
        return CheckOutFlow;
    }

    public void setCheckOutFlow(List<CheckOutFlow> checkOutFlow) {
        CheckOutFlow = checkOutFlow;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getDaysToArrivalDate() {
        return DaysToArrivalDate;
    }

    public void setDaysToArrivalDate(int daysToArrivalDate) {
        DaysToArrivalDate = daysToArrivalDate;
    }

    public List<String> getIncluded() {
        return Included;
    }

    public void setIncluded(List<String> included) {
        Included = included;
    }


    public int getMaxNumberOfShares() {
        return MaxNumberOfShares;
    }

    public void setMaxNumberOfShares(int maxNumberOfShares) {
        MaxNumberOfShares = maxNumberOfShares;
    }

    public HotelRoomModel getRoom() {
        return Room;
    }

    public void setRoom(HotelRoomModel room) {
        Room = room;
    }

    public int getNumberOfChildren() {
        return NumberOfChildren;
    }

    public void setNumberOfChildren(int numberOfChildren) {
        NumberOfChildren = numberOfChildren;
    }

    public int getNumberOfAdults() {
        return NumberOfAdults;
    }

    public void setNumberOfAdults(int numberOfAdults) {
        NumberOfAdults = numberOfAdults;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }

    public String getCancellationReason() {
        return CancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        CancellationReason = cancellationReason;
    }

    public String getCardStatus() {
        return CardStatus;
    }

    public void setCardStatus(String cardStatus) {
        CardStatus = cardStatus;
    }

    public BookingHotel getBookAStayHotel() {
        return BookAStayHotel;
    }

    public void setBookAStayHotel(BookingHotel bookAStayHotel) {
        BookAStayHotel = bookAStayHotel;
    }

    public String getProviderName() {
        return ProviderName;
    }

    public void setProviderName(String providerName) {
        ProviderName = providerName;
    }

    public boolean isShareEnabled() {
        return ShareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        ShareEnabled = shareEnabled;
    }

    public String getHotelCity() {
        return HotelCity;
    }

    public void setHotelCity(String hotelCity) {
        this.HotelCity = hotelCity;
    }

    public int getListItemType() {
        return ListItemType;
    }

    public String getListItemHeader() {
        return ListItemHeader;
    }

    public void setListItemHeader(String listItemHeader) {
        ListItemHeader = listItemHeader;
    }

    public void setListItemType(int listItemType) {
        ListItemType = listItemType;
    }

    public String getLatestPaymentTime() {
        return LatestPaymentTime;
    }

    public void setLatestPaymentTime(String latestPaymentTime) {
        LatestPaymentTime = latestPaymentTime;
    }

    public GuestRate getGuestRate() {
        return GuestRate;
    }

    public void setGuestRate(GuestRate guestRate) {
        GuestRate = guestRate;
    }

    /**
     * Makes the same write as setCardStatus but returns the status it was given, so a caller can
     * assign and use the value in one expression.
     */
    public String setBookingCardStatus(String status) {
        CardStatus = status;
        return status;
    }

    public int getDaysToCheckInOpen() {
        return DaysToCheckInOpen;
    }

    public void setDaysToCheckInOpen(int daysToCheckInOpen) {
        DaysToCheckInOpen = daysToCheckInOpen;
    }




    /**
     * Labels Id as BookingId and prints StartTime raw rather than through getStartTime. It leaves
     * out Description, GuestId, LatestPaymentTime, KeyProvider and RoomImageUrls. Guests, Room and
     * the other nested values print through their own toString.
     */
    @Override
    public String toString() {
        return "ReservationModel{" +
                "BookingId='" + Id + '\'' +
                ", HotelId='" + HotelId + '\'' +
                ", HotelName='" + HotelName + '\'' +
                ", HotelImageUrl='" + HotelImageUrl + '\'' +
                ", HotelColor='" + HotelColor + '\'' +
                ", SiteCode='" + SiteCode + '\'' +
                ", ChainCode='" + ChainCode + '\'' +
                ", AGStartTime='" + AGStartTime + '\'' +
                ", Latitude=" + Latitude +
                ", Longitude=" + Longitude +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", Guests=" + Guests +
                ", Room=" + Room +
                ", DaysToArrivalDate=" + DaysToArrivalDate +
                ", MaxNumberOfShares=" + MaxNumberOfShares +
                ", GuestRate=" + GuestRate +
                ", ProductType='" + ProductType + '\'' +
                ", CardStatus='" + CardStatus + '\'' +
                ", IsChatEnabled=" + IsChatEnabled +
                ", IsCancelable=" + IsCancelable +
                ", NumberOfChildren=" + NumberOfChildren +
                ", NumberOfAdults=" + NumberOfAdults +
                ", CheckInFlow=" + CheckInFlow +
                ", CheckOutFlow=" + CheckOutFlow +
                ", PMSBookingNumber='" + PMSBookingNumber + '\'' +
                ", ReservationNumber='" + ReservationNumber + '\'' +
                ", OTABookingNumber='" + OTABookingNumber + '\'' +
                ", ProviderName='" + ProviderName + '\'' +
                ", Included=" + Included +
                ", BookAStayHotel=" + BookAStayHotel +
                ", FeatureChat=" + FeatureChat +
                ", Owner='" + Owner + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", RoomType='" + RoomType + '\'' +
                ", CancellationReason='" + CancellationReason + '\'' +
                ", ShareEnabled=" + ShareEnabled +
                ", HotelCity='" + HotelCity + '\'' +
                ", ListItemType=" + ListItemType +
                ", ListItemHeader='" + ListItemHeader + '\'' +
                ",DaysToCheckInOpen="+DaysToCheckInOpen+'}';
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    /**
     * Sets only Id and ProviderName; all other fields keep their defaults, with ListItemType at
     * -1.
     */
    public ReservationModel(String id, String providerName) {
        Id = id;
        ProviderName = providerName;
    }

    /**
     * Assigns each argument to the field of the same name. LatestPaymentTime, KeyProvider,
     * RoomImageUrls and ListItemHeader stay null, and ListItemType stays -1. Many adjacent
     * parameters share a type, so callers must follow this order exactly. Parameters that match
     * their field's name, such as AGStartTime and IsCancelable, need the this prefix.
     */
    public ReservationModel(String id, String hotelId, String AGStartTime, String startDate, String endDate, String guestId,
                            String description, String PMSBookingNumber, String OTABookingNumber, String reservationNumber,
                            String hotelName, List<GuestModel> guests, boolean isChatEnabled, List<CheckInFlow> checkInFlow,
                            String hotelImageUrl, boolean featureChat, String owner, double latitude, double longitude,
                            HotelRoomModel room, String hotelColor, String siteCode, String chainCode, String startTime,
                            String endTime, int daysToArrivalDate, List<String> included, int maxNumberOfShares,
                            int numberOfChildren, int numberOfAdults, String roomType, String cancellationReason,
                            String providerName, boolean shareEnabled, String hotelCity, String productType,
                            String cardStatus, BookingHotel bookAStayHotel, GuestRate guestRate, boolean IsCancelable,
                            List<CheckOutFlow> checkOutFlow, int daysToCheckInOpen) {
        Id = id;
        HotelId = hotelId;
        this.AGStartTime = AGStartTime;
        StartDate = startDate;
        EndDate = endDate;
        GuestId = guestId;
        Description = description;
        this.PMSBookingNumber = PMSBookingNumber;
        this.OTABookingNumber = OTABookingNumber;
        ReservationNumber = reservationNumber;
        HotelName = hotelName;
        Guests = guests;
        IsChatEnabled = isChatEnabled;
        CheckInFlow = checkInFlow;
        HotelImageUrl = hotelImageUrl;
        FeatureChat = featureChat;
        Owner = owner;
        Latitude = latitude;
        Longitude = longitude;
        Room = room;
        HotelColor = hotelColor;
        SiteCode = siteCode;
        ChainCode = chainCode;
        StartTime = startTime;
        EndTime = endTime;
        DaysToArrivalDate = daysToArrivalDate;
        Included = included;
        MaxNumberOfShares = maxNumberOfShares;
        NumberOfChildren = numberOfChildren;
        NumberOfAdults = numberOfAdults;
        RoomType = roomType;
        CancellationReason = cancellationReason;
        ProviderName = providerName;
        ShareEnabled = shareEnabled;
        HotelCity = hotelCity;
        ProductType = productType;
        CardStatus = cardStatus;
        BookAStayHotel = bookAStayHotel;
        GuestRate = guestRate;
        this.IsCancelable = IsCancelable;
        CheckOutFlow = checkOutFlow;
        DaysToCheckInOpen = daysToCheckInOpen;
    }

    /**
     * Builds an instance carrying only a list item type and header. Every reservation field stays
     * at its default, so getGuests returns null and getStartTime returns 00:00.
     */
    public ReservationModel(int listItemType, String listItemHeader)
    {
        ListItemType = listItemType;
        ListItemHeader = listItemHeader;
    }

    /**
     * Copies every field from other, including the list item pair. Lists and nested objects such
     * as Guests, Room and CheckInFlow are shared by reference, not duplicated, so changing a list
     * through the copy also changes it for other. The new instance equals other.
     */
    public ReservationModel(ReservationModel other)
    {
        Id = other.Id;
        HotelId = other.HotelId;
        HotelName = other.HotelName;
        HotelImageUrl = other.HotelImageUrl;
        HotelColor = other.HotelColor;
        SiteCode = other.SiteCode;
        ChainCode = other.ChainCode;
        Description = other.Description;
        AGStartTime = other.AGStartTime;
        Latitude = other.Latitude;
        Longitude = other.Longitude;

        StartDate = other.StartDate;
        EndDate = other.EndDate;
        GuestId = other.GuestId;
        Guests = other.Guests;
        Room = other.Room;
        DaysToArrivalDate = other.DaysToArrivalDate;
        MaxNumberOfShares = other.MaxNumberOfShares;
        GuestRate = other.GuestRate;
        ProductType = other.ProductType;
        CardStatus = other.CardStatus;
        IsChatEnabled = other.IsChatEnabled;
        IsCancelable = other.IsCancelable;
        NumberOfChildren = other.NumberOfChildren;
        NumberOfAdults = other.NumberOfAdults;
        CheckInFlow = other.CheckInFlow;
        CheckOutFlow = other.CheckOutFlow;
        PMSBookingNumber = other.PMSBookingNumber;
        ReservationNumber = other.ReservationNumber;
        OTABookingNumber = other.OTABookingNumber;
        ProviderName = other.ProviderName;
        Included = other.Included;
        BookAStayHotel = other.BookAStayHotel;
        FeatureChat = other.FeatureChat;
        Owner = other.Owner;
        StartTime = other.StartTime;
        EndTime = other.EndTime;
        RoomType = other.RoomType;
        CancellationReason = other.CancellationReason;
        ShareEnabled = other.ShareEnabled;
        HotelCity = other.HotelCity;
        ListItemType = other.ListItemType;
        ListItemHeader = other.ListItemHeader;
        LatestPaymentTime = other.LatestPaymentTime;
        KeyProvider = other.KeyProvider;
        RoomImageUrls=other.RoomImageUrls;
        DaysToCheckInOpen = other.DaysToCheckInOpen;
    }

    /**
     * Hashes only fields that equals compares, including ListItemHeader.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Id, HotelId, HotelImageUrl,
                HotelColor, StartDate, EndDate,
                Guests, Room, GuestRate, ProductType, CardStatus,
                IsChatEnabled, CheckInFlow, CheckOutFlow,
                PMSBookingNumber, StartTime, EndTime, ShareEnabled,
                ListItemHeader);
    }

    /**
     * Requires the exact same runtime class, then compares twenty fields with Objects.equals, so
     * nulls on both sides count as equal. Fields such as HotelName, SiteCode, Description, the
     * counts, booking numbers other than PMSBookingNumber, and ListItemType are ignored. For
     * example, two instances from the int/String constructor with the same header but different
     * types compare equal. RoomImageUrls is compared but not hashed, so equal objects still get
     * equal hashes.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReservationModel reservationModel = (ReservationModel) obj;

        // StartTime is compared as stored, so a null and an explicit 00:00 differ even though
        // getStartTime returns the same value for both.
        return Objects.equals(Id, reservationModel.Id) &&
                Objects.equals(HotelId, reservationModel.HotelId) &&
                Objects.equals(HotelImageUrl, reservationModel.HotelImageUrl) &&
                Objects.equals(HotelColor, reservationModel.HotelColor) &&
                Objects.equals(StartDate, reservationModel.StartDate) &&
                Objects.equals(EndDate, reservationModel.EndDate) &&
                Objects.equals(Guests, reservationModel.Guests) &&
                Objects.equals(Room, reservationModel.Room) &&
                Objects.equals(IsChatEnabled, reservationModel.IsChatEnabled) &&
                Objects.equals(ShareEnabled, reservationModel.ShareEnabled) &&
                Objects.equals(GuestRate, reservationModel.GuestRate) &&
                Objects.equals(ProductType, reservationModel.ProductType) &&
                Objects.equals(CardStatus, reservationModel.CardStatus) &&
                Objects.equals(CheckInFlow, reservationModel.CheckInFlow) &&
                Objects.equals(RoomImageUrls,reservationModel.RoomImageUrls) &&
                Objects.equals(CheckOutFlow, reservationModel.CheckOutFlow) &&
                Objects.equals(PMSBookingNumber, reservationModel.PMSBookingNumber) &&
                Objects.equals(StartTime, reservationModel.StartTime) &&
                Objects.equals(EndTime, reservationModel.EndTime) &&
                Objects.equals(ListItemHeader, reservationModel.ListItemHeader);
    }
}
