/*
 * Holds one bookable rate on top of the BaseRate fields: board code and name, payment type, rate
 * comments, room and guest counts, cancellation policies and a list of ShiftRate entries. All
 * instance state comes in through setters or the full constructor and is stored by reference, so
 * any list handed in stays shared with the caller. The static helper turns a list of rates into
 * board names for display.
 */
package ag.app.android.Model.BookAStay;

import java.util.ArrayList;
import java.util.List;

public class Rate extends BaseRate{
    /**
     * Static but not final, so an assignment anywhere changes the value every reader sees; nothing
     * in this class compares boardCode to it.
     */
    public static String BreakfastIncludedBoardCode = "BB";
    private List<CancellationPolice> cancellationPolicies;
    private String boardCode, boardName, paymentType;
    private String rateComments, rateCommentsId;
    private int rooms, adults, children;
    private List<ShiftRate> shiftRates;

    public Rate() {
    }

    /**
     * Builds one string per rate, in input order with duplicates kept. The first character of the
     * board name is kept as is and the rest is lowercased, so "ROOM ONLY" becomes "Room only" and
     * "bed AND breakfast" becomes "bed and breakfast". A null list or a null board name throws
     * NullPointerException, and an empty board name throws StringIndexOutOfBoundsException from
     * charAt(0).
     */
    public static List<String> getListOfBoardNames(List<Rate> rates) {
        List<String> boardDescriptions = new ArrayList<>();
        for (Rate rate : rates ) {
            String boardDescription = rate.getBoardName();
            // toLowerCase() without a Locale follows the device's default locale, so some letters,
            // such as I, can lowercase differently under certain locales.
            boardDescriptions.add(boardDescription.charAt(0) + boardDescription.substring(1).toLowerCase());
        }
        return boardDescriptions;
    }

    public int getAdults() {
        return adults;
    }

    public String getBoardCode() {
        return boardCode;
    }

    public String getBoardName() {
        return boardName;
    }

    public List<CancellationPolice> getCancellationPolicies() {
        return cancellationPolicies;
    }

    public int getChildren() {
        return children;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRateComments() {
        return rateComments;
    }

    public String getRateCommentsId() {
        return rateCommentsId;
    }

    public int getRooms() {
        return rooms;
    }

    public List<ShiftRate> getShiftRates() {
        return shiftRates;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public void setBoardCode(String boardCode) {
        this.boardCode = boardCode;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setCancellationPolicies(List<CancellationPolice> cancellationPolicies) {
        this.cancellationPolicies = cancellationPolicies;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRateComments(String rateComments) {
        this.rateComments = rateComments;
    }

    public void setRateCommentsId(String rateCommentsId) {
        this.rateCommentsId = rateCommentsId;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public void setShiftRates(List<ShiftRate> shiftRates) {
        this.shiftRates = shiftRates;
    }

    /**
     * Forwards the BaseRate values to super in the order code, baseRateCode, type, amount,
     * amountBeforeTax, minimumBaseRate, which is not this parameter list's order; several of these
     * arguments share a type, so a reordering on either side would compile without error.
     */
    public Rate(String paymentType, String boardCode, String boardName, String rateComments, String rateCommentsId, int rooms, int adults, int children, String type, String baseRateCode, String code, double amount, List<CancellationPolice> cancellationPolicies, List<ShiftRate> shiftRates, double amountBeforeTax, double minimumBaseRate, String currencyCode, List<DailyRate> dailyRates, boolean hasDaytimeUse, int nights) {
        super(code, baseRateCode, type, amount, amountBeforeTax, minimumBaseRate, currencyCode, dailyRates, hasDaytimeUse, nights);
        this.paymentType = paymentType;
        this.boardCode = boardCode;
        this.boardName = boardName;
        this.rateCommentsId = rateCommentsId;
        this.rateComments = rateComments;
        this.rooms = rooms;
        this.adults = adults;
        this.children = children;
        this.cancellationPolicies = cancellationPolicies;
        this.shiftRates = shiftRates;
    }
}
