/*
 * A User subtype that keeps its own first name, last name and phone number fields. Its overriding
 * getters and setters read and write only these copies and do not call the User versions. The
 * constructor passes the same values plus a type to User's constructor and then stores them here
 * as well.
 */
package ag.app.android.Model.User;

public class Receiver extends User
{
    private String FirstName, LastName, PhoneNumber;

    public Receiver() {}

    @Override
    public String getFirstName() {
        return FirstName;
    }

    @Override
    public String getLastName() {
        return LastName;
    }

    @Override
    public String getPhoneNumber() {
        return PhoneNumber;
    }

    @Override
    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        LastName = lastName;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public Receiver(String firstName, String lastName, String phoneNumber, String type) {
        super(firstName, lastName, phoneNumber, type);
        FirstName = firstName;
        LastName = lastName;
        PhoneNumber = phoneNumber;
    }
}
