/*
 * Serializable offer with a name, a code and a double amount.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class Offers implements Serializable {

    private String Name;
    /**
     * A double, so values carry floating-point rounding, and it defaults to 0.0 when unset;
     * nothing here limits its sign.
     */
    private double Amount;
    private String Code;

    public Offers() {
    }

    public double getAmount() {
        return Amount;
    }

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setName(String name) {
        Name = name;
    }

    public Offers(String name, double amount, String code) {
        Name = name;
        Amount = amount;
        Code = code;
    }
}
