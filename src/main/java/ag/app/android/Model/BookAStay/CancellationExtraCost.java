/*
 * Pairs a whole-number Amount with a From string. The int type drops any fractional part supplied
 * through the constructor or setter.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class CancellationExtraCost implements Serializable {

    private int Amount;
    private String From;

    public CancellationExtraCost() {
    }

    public CancellationExtraCost(int amount, String from) {
        Amount = amount;
        From = from;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }


}
