/*
 * Serializable record of a loyalty program: whether it is enabled, its name, a member id and a
 * price under the program. Fields are only stored and returned.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelLoyalty implements Serializable {

    /**
     * Defaults to false, so a loyalty object built with the no-argument constructor reads as
     * disabled.
     */
    private boolean Enabled;
    private String Name;
    private String MemberId;
    /**
     * Held as a double, so the price carries binary floating-point rounding, and sums of such
     * prices can differ from exact decimal totals.
     */
    private double PriceWithProgram;
    /**
     * A String; nothing in this class uses it to format or round PriceWithProgram.
     */
    private String Decimal;

    public HotelLoyalty() {
    }

    public String getDecimal() {
        return Decimal;
    }

    public String getMemberId() {
        return MemberId;
    }

    public String getName() {
        return Name;
    }

    public double getPriceWithProgram() {
        return PriceWithProgram;
    }

    public boolean isEnabled() {
        return Enabled;
    }

    public void setDecimal(String decimal) {
        Decimal = decimal;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPriceWithProgram(double priceWithProgram) {
        PriceWithProgram = priceWithProgram;
    }

    public HotelLoyalty(boolean enabled, String name, String memberId, double priceWithProgram, String decimal) {
        Enabled = enabled;
        Name = name;
        MemberId = memberId;
        PriceWithProgram = priceWithProgram;
        Decimal = decimal;
    }
}
