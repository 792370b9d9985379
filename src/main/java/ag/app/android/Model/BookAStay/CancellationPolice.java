/*
 * Describes one cancellation charge: an amount kept as text, the hotel's own amount and currency,
 * and a from string, all set through the constructor or plain setters.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.math.BigDecimal;

public class CancellationPolice implements Serializable {

    /**
     * Kept as a String, so no arithmetic is done on it here, unlike hotelAmount.
     */
    private String amount;
    /**
     * A BigDecimal keeps the hotel's amount as an exact decimal, with no binary rounding.
     */
    private BigDecimal hotelAmount;
    private String hotelCurrency;
    private String from;

    public CancellationPolice() {
    }

    public CancellationPolice(String amount, BigDecimal hotelAmount, String hotelCurrency, String from) {
        this.amount = amount;
        this.hotelAmount = hotelAmount;
        this.hotelCurrency = hotelCurrency;
        this.from = from;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public BigDecimal getHotelAmount() {
        return hotelAmount;
    }

    public void setHotelAmount(BigDecimal hotelAmount) {
        this.hotelAmount = hotelAmount;
    }

    public String getHotelCurrency() {
        return hotelCurrency;
    }

    public void setHotelCurrency(String hotelCurrency) {
        this.hotelCurrency = hotelCurrency;
    }

}
