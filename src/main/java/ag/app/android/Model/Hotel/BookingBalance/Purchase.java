/*
 * Holds one purchase record with a name, date, amount and quantity in public fields. It implements
 * Serializable, so every field type must stay serializable as well.
 */
package ag.app.android.Model.Hotel.BookingBalance;

import java.io.Serializable;
import java.util.Date;

public class Purchase implements Serializable {
    public String Name;
    public Date Date;
    public Double Amount;
    public Integer Quantity;

    public Purchase() {
    }

    public Purchase(String name, Date date, Double amount, Integer quantity) {
        Name = name;
        Date = date;
        Amount = amount;
        Quantity = quantity;
    }
}
