/*
 * Carries the profile fields sent when updating a user: names, id, birth date, country, gender,
 * passport, nationality, title, username and an Address. It can be filled by one of two
 * constructors, by individual setters, or all at once from a User through setUser, which reads
 * each field through the User's getters.
 */
package ag.app.android.Model.User;

import java.io.Serializable;

public class UpdateUserRequest implements Serializable {
    private String FirstName, LastName, Id, BirthDate, Country, Gender, Passport, Nationality, Title, Username;
    /**
     * Holds the Address object itself, so changes made to that Address after it is set also show
     * in this request.
     */
    private Address Address;

    public UpdateUserRequest() {
    }

    public ag.app.android.Model.User.Address getAddress() {
        return Address;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public String getCountry() {
        return Country;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getGender() {
        return Gender;
    }

    public String getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public String getNationality() {
        return Nationality;
    }

    public String getPassport() {
        return Passport;
    }

    public String getTitle() {
        return Title;
    }

    public String getUsername() {
        return Username;
    }

    public void setAddress(ag.app.android.Model.User.Address address) {
        Address = address;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public void setPassport(String passport) {
        Passport = passport;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Fields are copied in order inside one try block. If any getter throws, the exception is
     * printed and copying stops there, leaving earlier fields updated and later ones with their
     * previous values. A null user fails on the first line, so nothing changes.
     */
    public void setUser(User user) {
        try {
            Id = user.getUserId();
            FirstName = user.getFirstName();
            LastName = user.getLastName();
            BirthDate = user.getBirthDate();
            Address = user.getAddress();
            Passport = user.getPassport();
            // Country is read from the address, not from a User field. A null address leaves
            // Country null.
            Country = user.getAddress() == null ? null : user.getAddress().getCountry();
            Nationality = user.getNationality();
            Gender = user.getGender();
            Title = user.getTitle();
            Username = user.getUsername();
        } catch (Exception exception) {
            // Printing the stack trace is the only handling, so callers get no signal that copying
            // was cut short.
            exception.printStackTrace();
        }
    }

    public void setUsername(String username) {
        Username = username;
    }

    /**
     * The ten-argument form leaves Username null; use the eleven-argument form to set it.
     */
    public UpdateUserRequest(String id, String firstName, String lastName, String birthDate, ag.app.android.Model.User.Address address, String passport, String country, String nationality, String gender, String title) {
        Id = id;
        FirstName = firstName;
        LastName = lastName;
        BirthDate = birthDate;
        Address = address;
        Passport = passport;
        Country = country;
        Nationality = nationality;
        Gender = gender;
        Title = title;
    }

    /**
     * This matches the ten-argument constructor with username added last. Parameter order is id,
     * first name, last name, birth date, address, passport, country, nationality, gender, title,
     * username.
     */
    public UpdateUserRequest(String id, String firstName, String lastName, String birthDate, ag.app.android.Model.User.Address address, String passport, String country, String nationality, String gender, String title, String username) {
        Id = id;
        FirstName = firstName;
        LastName = lastName;
        BirthDate = birthDate;
        Address = address;
        Passport = passport;
        Country = country;
        Nationality = nationality;
        Gender = gender;
        Title = title;
        Username = username;
    }
}
