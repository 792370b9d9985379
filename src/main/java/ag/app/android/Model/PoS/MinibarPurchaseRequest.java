/*
 * Assembles a minibar purchase as one serializable object: hotel id, reservation number, PMS
 * booking number, an integer total balance, a list of MinibarPurchaseRequestItem lines and a
 * minibar transaction code. Values are stored exactly as given. The total is held apart from the
 * items, and nothing here checks that it matches their prices.
 */
package ag.app.android.Model.PoS;

import java.io.Serializable;
import java.util.List;

public class MinibarPurchaseRequest implements Serializable {

    public MinibarPurchaseRequest() {
    }

    private String HotelId;
    private String ReservationNumber;
    private String PMSBookingNumber;
    /**
     * The caller computes this total. For example, items priced 300 and 450 need TotalBalance set
     * to 750. Otherwise the total and the item list disagree.
     */
    private int TotalBalance;
    private List<MinibarPurchaseRequestItem> MinibarItems;

    public String getHotelId() {
        return HotelId;
    }

    public List<MinibarPurchaseRequestItem> getMinibarItems() {
        return MinibarItems;
    }

    public String getMinibarTransactionCode() {
        return MinibarTransactionCode;
    }

    /**
     * Declared after its getter, which makes no difference in Java. It is set only by the
     * constructor's last argument or by setMinibarTransactionCode.
     */
    private String MinibarTransactionCode;

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public String getReservationNumber() {
        return ReservationNumber;
    }

    public int getTotalBalance() {
        return TotalBalance;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setMinibarItems(List<MinibarPurchaseRequestItem> minibarItems) {
        MinibarItems = minibarItems;
    }

    public void setMinibarTransactionCode(String minibarTransactionCode) {
        MinibarTransactionCode = minibarTransactionCode;
    }

    public void setPMSBookingNumber(String pmsBookingNumber) {
        PMSBookingNumber = pmsBookingNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    public void setTotalBalance(int totalBalance) {
        TotalBalance = totalBalance;
    }

    /**
     * Argument order is hotel id, reservation number, PMS booking number, total, items,
     * transaction code. The first three are adjacent Strings, so transposing them compiles.
     */
    public MinibarPurchaseRequest(String hotelId, String reservationNumber, String pmsBookingNumber, int totalBalance, List<MinibarPurchaseRequestItem> minibarItems, String minibarTransactionCode) {
        HotelId = hotelId;
        ReservationNumber = reservationNumber;
        PMSBookingNumber = pmsBookingNumber;
        TotalBalance = totalBalance;
        MinibarItems = minibarItems;
        MinibarTransactionCode = minibarTransactionCode;
    }
}
