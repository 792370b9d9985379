/*
 * Gathers the data for creating a user account: name, email, password, a phone number with a
 * separate prefix, optional Facebook and LinkedIn ids, an image URL, and two float values for
 * terms and conditions and for privacy policy. It is a plain serializable holder. It is filled
 * either all at once through the eleven-argument constructor, or field by field through setters
 * after the no-argument constructor.
 */
package ag.app.android.Model.User;

import java.io.Serializable;

public class NewUser implements Serializable
{
    /**
     * Any string field left unset stays null, including the ids and the image URL.
     */
    private String FirstName, LastName, Email, Password, PhoneNumber, Prefix;
    private String FacebookId, LinkedInId, ImageUrl;
    /**
     * These are float, not boolean. Both default to 0 when not set, and the class does not check
     * their values.
     */
    private float TermsAndConditions, PrivacyPolicy;

    public NewUser() {
    }


    public String getEmail() {
        return Email;
    }

    public String getFacebookId() {
        return FacebookId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLastName() {
        return LastName;
    }

    public String getLinkedInId() {
        return LinkedInId;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getPrefix() {
        return Prefix;
    }

    public float getPrivacyPolicy() {
        return PrivacyPolicy;
    }

    public float getTermsAndConditions() {
        return TermsAndConditions;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFacebookId(String facebookId) {
        FacebookId = facebookId;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setLinkedInId(String linkedInId) {
        LinkedInId = linkedInId;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public void setPrivacyPolicy(float privacyPolicy) {
        PrivacyPolicy = privacyPolicy;
    }

    public void setTermsAndConditions(float termsAndConditions) {
        TermsAndConditions = termsAndConditions;
    }

    /**
     * Argument order matters because nine of the eleven parameters are strings: first name, last
     * name, email, password, phone number, prefix, Facebook id, LinkedIn id, image URL, and then
     * the two floats.
     */
    public NewUser(String firstName, String lastName, String email, String password,
                   String phoneNumber, String prefix, String facebookId,
                   String linkedInId, String imageUrl, float termsAndConditions, float privacyPolicy) {
        FirstName = firstName;
        LastName = lastName;
        Email = email;
        Password = password;
        PhoneNumber = phoneNumber;
        Prefix = prefix;
        FacebookId = facebookId;
        LinkedInId = linkedInId;
        ImageUrl = imageUrl;
        TermsAndConditions = termsAndConditions;
        PrivacyPolicy = privacyPolicy;
    }
}
