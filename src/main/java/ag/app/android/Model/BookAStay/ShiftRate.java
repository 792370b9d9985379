/*
 * Represents the rate for one stay segment on top of the BaseRate fields: check-in and check-out
 * text, payment type, board description, guest and room counts, and cancellation policies.
 * Instances sort by check-in string through compareTo, and a static helper pulls the board
 * descriptions out of a list.
 */
package ag.app.android.Model.BookAStay;

import java.util.ArrayList;
import java.util.List;

public class ShiftRate extends BaseRate implements Comparable<ShiftRate> {
    /**
     * Payment type values; nothing in this class checks paymentType against them.
     */
    public static final String
            PayAtHotel = "AT_HOTEL",
            PayAtAeroGuest = "AT_WEB";
    private String checkIn, checkOut, paymentType, boardDescription;
    private int rooms, adults, children;
    private List<CancellationPolice> cancellationPolicies;

    public ShiftRate() {
    }

    /**
     * Returns one entry per shift rate in input order, copying each board description unchanged,
     * nulls included; a null list throws NullPointerException.
     */
    public static List<String> getListOfBoardDescriptions(List<ShiftRate> shiftRates) {
        List<String> boardDescriptions = new ArrayList<>();
        for (ShiftRate shiftRate : shiftRates ) {
            boardDescriptions.add(shiftRate.getBoardDescription());
        }
        return boardDescriptions;
    }

    public int getAdults() {
        return adults;
    }

    public String getBoardDescription() {
        return boardDescription;
    }

    public List<CancellationPolice> getCancellationPolicies() {
        return cancellationPolicies;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public int getChildren() {
        return children;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public int getRooms() {
        return rooms;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public void setBoardDescription(String boardDescription) {
        this.boardDescription = boardDescription;
    }

    public void setCancellationPolicies(List<CancellationPolice> cancellationPolicies) {
        this.cancellationPolicies = cancellationPolicies;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    /**
     * Passes name, type, code, amountBeforeTax, minimumBaseRate, amount, currency, daily rates,
     * refundable and nights to the BaseRate constructor, in that order.
     */
    public ShiftRate(String checkIn, String checkOut, String type, String name, String paymentType, String code, double amountBeforeTax, double minimumBaseRate, double amount, String currencyCode, int rooms, int adults, int children, String boardDescription, List<CancellationPolice> cancellationPolicies, List<DailyRate> dailyRates, boolean refundable, int nights) {
        super(name, type, code, amountBeforeTax, minimumBaseRate, amount, currencyCode, dailyRates, refundable, nights);
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.paymentType = paymentType;
        this.rooms = rooms;
        this.adults = adults;
        this.children = children;
        this.boardDescription = boardDescription;
        this.cancellationPolicies = cancellationPolicies;
    }

    @Override
    public int compareTo(ShiftRate o) {
        return this.getCheckIn().compareTo(o.getCheckIn());
    }

    /**
     * Unlike the other full constructor, this one passes the room type in the type slot and never
     * sets paymentType, which stays null until setPaymentType is called.
     */
    public ShiftRate(String roomType, String name, String code, double amountBeforeTax, int nights, String checkIn, String checkOut, boolean refundable, double minimumBaseRate, double amount, String currencyCode, int rooms, int adults, int children, String boardDescription, List<CancellationPolice> cancellationPolicies, List<DailyRate> dailyRates) {
        super(name, roomType, code, amountBeforeTax, minimumBaseRate,amount, currencyCode, dailyRates, refundable, nights);
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.rooms = rooms;
        this.adults = adults;
        this.children = children;
        this.boardDescription = boardDescription;
        this.cancellationPolicies = cancellationPolicies;
    }


}
