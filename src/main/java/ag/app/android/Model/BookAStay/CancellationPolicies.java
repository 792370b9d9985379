/*
 * Pairs an Amount with a From string; it has the same shape as CancellationExtraCost but keeps the
 * amount as a double, so fractions survive.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class CancellationPolicies implements Serializable {

    private double Amount;
    private String From;

    public CancellationPolicies() {
    }

    public CancellationPolicies(double amount, String from) {
        Amount = amount;
        From = from;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

}
