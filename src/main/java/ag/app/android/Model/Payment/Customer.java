/*
 * Stores a customer's id, phone number, preferred currency, a timestamp string and an integer
 * sequence, each read and written through plain accessors. It holds no logic.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class Customer implements Serializable {

    //region fields

    private int Sequence;
    private String Id;
    private String PhoneNumber;
    private String PreferredCurrency;
    /**
     * Kept as a raw string; nothing here parses or checks its format.
     */
    private String Timestamp;

    //endregion

    //region default methods

    public Customer() {
    }

    public String getId() {
        return Id;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getPreferredCurrency() {
        return PreferredCurrency;
    }

    public int getSequence() {
        return Sequence;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public void setPreferredCurrency(String PreferredCurrency) {
        this.PreferredCurrency = PreferredCurrency;
    }

    public void setSequence(int Sequence) {
        this.Sequence = Sequence;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    /**
     * Arguments run preferredCurrency, phoneNumber, timestamp, sequence, id, which is not the
     * field order; four are strings, so check the positions when calling.
     */
    public Customer(String preferredCurrency, String phoneNumber, String timestamp, int sequence, String id) {
        this.PreferredCurrency = preferredCurrency;
        this.PhoneNumber = phoneNumber;
        this.Timestamp = timestamp;
        this.Sequence = sequence;
        this.Id = id;
    }

    //endregion
}
