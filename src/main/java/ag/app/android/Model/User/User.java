/*
 * Holds one user's profile as a serializable bean, with static helpers for several jobs. They turn
 * localized gender, title and purpose labels into fixed uppercase constants. They check that
 * required profile fields are filled, and they map passport country codes and demonyms through a
 * list of CountryCode entries. Most getters return fields as stored. A few derive values: the
 * birth date is reordered, the current email is picked from a list, and the display name falls
 * back to the phone number. Equality looks at a subset of identity fields and treats null text as
 * empty.
 */
package ag.app.android.Model.User;

import ag.app.android.Model.PassportInfo;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import ag.app.android.Utils.StringUtils;

public class User implements Serializable {

    /**
     * Each gender is tried in turn against both its untranslated and its localized resource
     * string, case-insensitively, and the first match wins. A null name, no match, or an exception
     * thrown while reading resources (printed, then swallowed) all yield "". For example, the
     * localized male label in any letter case returns "MALE".
     */
    public static String getGenderConstant(Context context, String genderName) {

        if (genderName == null)
            return "";

        try {
            if (genderName.equalsIgnoreCase(context.getString(R.string.common_gender_male_untranslated)) || genderName.equalsIgnoreCase(context.getString(R.string.common_gender_male))) {
                return male;
            } else if (genderName.equalsIgnoreCase(context.getString(R.string.common_gender_female_untranslated)) || genderName.equalsIgnoreCase(context.getString(R.string.common_gender_female))) {
                return female;
            } else if (genderName.equalsIgnoreCase(context.getString(R.string.common_gender_nonBinary_untranslated)) || genderName.equalsIgnoreCase(context.getString(R.string.common_gender_nonBinary))) {
                return nonBinary;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Unlike the gender and purpose lookups, this uses case-sensitive equals and only the
     * localized resources. A title must therefore match the resource text exactly, or the result
     * is "".
     */
    public static String getTitleConstant(Context context, String titleName) {

        if (titleName == null)
            return "";


        try {
            if (titleName.equals(context.getString(R.string.common_gender_mrs))) {
                return mrs;
            } else if (titleName.equals(context.getString(R.string.common_gender_mr))) {
                return mr;
            } else if (titleName.equals(context.getString(R.string.common_gender_ms))) {
                return ms;
            } else if (titleName.equals(context.getString(R.string.common_gender_mx))) {
                return mx;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Follows the same pattern as getGenderConstant. The localized side comes from the check-in
     * purpose strings, and the untranslated side from the common purpose strings.
     */
    public static String getPurposeConstant(Context context, String purpose) {

        if (purpose == null)
            return "";

        try {
            if (purpose.equalsIgnoreCase(context.getString(R.string.common_purpose_business_untranslated)) || purpose.equalsIgnoreCase(context.getString(R.string.checkIn_purpose_business))) {
                return business;
            } else if (purpose.equalsIgnoreCase(context.getString(R.string.common_purpose_leisure_untranslated)) || purpose.equalsIgnoreCase(context.getString(R.string.checkIn_purpose_leisure))) {
                return leisure;
            } else if (purpose.equalsIgnoreCase(context.getString(R.string.common_purpose_other_untranslated)) || purpose.equalsIgnoreCase(context.getString(R.string.checkIn_purpose_other))) {
                return other;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns true when the user is null or any required field is blank. The address is
     * null-checked before its parts so the short-circuit stops before they are read. Email counts
     * only through getCurrentEmail, so a value held only in the single Email field does not
     * satisfy this check.
     */
    public static boolean checkUserMissingInfo(User user) {
        return user == null
                || StringUtils.isBlank(user.getFirstName())
                || StringUtils.isBlank(user.getLastName())
                || StringUtils.isBlank(user.getBirthDate())
                || StringUtils.isBlank(user.getCurrentEmail())
                || StringUtils.isBlank(user.getPhoneNumber())
                || user.getAddress() == null
                || StringUtils.isBlank(user.getAddress().getStreetName())
                || StringUtils.isBlank(user.getAddress().getCity())
                || StringUtils.isBlank(user.getAddress().getPostcode())
                || StringUtils.isBlank(user.getAddress().getCountry())
                || StringUtils.isBlank(user.getPassport());
    }

    public static boolean checkUserMissingEmailInfo(User user) {
        return user == null || StringUtils.isBlank(user.getCurrentEmail());
    }

    /**
     * Checks the same fields as checkUserMissingInfo except email, so a user with a complete
     * profile and no emails passes here but fails there.
     */
    public static boolean checkUserMissingProfileInfo(User user) {
        return user == null
                || StringUtils.isBlank(user.getFirstName())
                || StringUtils.isBlank(user.getLastName())
                || StringUtils.isBlank(user.getBirthDate())
                || StringUtils.isBlank(user.getPhoneNumber())
                || user.getAddress() == null
                || StringUtils.isBlank(user.getAddress().getStreetName())
                || StringUtils.isBlank(user.getAddress().getCity())
                || StringUtils.isBlank(user.getAddress().getPostcode())
                || StringUtils.isBlank(user.getAddress().getCountry())
                || StringUtils.isBlank(user.getPassport());
    }

    /**
     * Every dash becomes a spaced slash, for example "12-05-1990" gives "12 / 05 / 1990". The date
     * must not be null.
     */
    public static String getBirthDateFormat(String date) {
        return date.replaceAll("-", " / ");
    }

    /**
     * Returns the first entry whose name or native name equals the country exactly. The result is
     * null for a null country, an empty list, or no match.
     */
    public static CountryCode getCountryCodeFromCountry(List<CountryCode> countryCodes, String country) {
        if (country == null || Utils.isCollectionEmpty(countryCodes))
            return null;

        for (CountryCode countryCode : countryCodes) {
            if (countryCode.getName().equals(country) || countryCode.getNativeName().equals(country))
                return countryCode;
        }
        return null;
    }

    /**
     * The code must be exactly "M", "F" or "X", because Enum.valueOf is case-sensitive. Any other
     * value throws IllegalArgumentException, which is caught and turned into "". A matching code
     * returns the localized gender label.
     */
    public static String getPassportGender(Context context, String gender) {

        if (gender == null)
            return "";

        try {

            switch (PassportGenders.valueOf(gender)) {
                case M:
                    return context.getString(R.string.common_gender_male);
                case F:
                    return context.getString(R.string.common_gender_female);
                case X:
                    return context.getString(R.string.common_gender_nonBinary);
            }


        } catch (IllegalArgumentException e) {
            return "";
        }
        return "";

    }

    /**
     * "American" and "Dutch" are answered directly, case-insensitively, before the list is
     * searched. Other values must equal an entry's demonym exactly, and entries without a demonym
     * are skipped. The result is the alpha-2 code, or "" when nothing matches.
     */
    public static String getAlpha2FromNationality(List<CountryCode> countryCodes, String nationality) {
        if (nationality == null || Utils.isCollectionEmpty(countryCodes))
            return "";

        if (nationality.equalsIgnoreCase("American"))
            return "US";
        if (nationality.equalsIgnoreCase("Dutch"))
            return "NL";

        for (CountryCode countryCode : countryCodes) {
            if (countryCode.getDemonym() != null && countryCode.getDemonym().equals(nationality)) {
                return countryCode.getAlpha2Code();
            }
        }

        return "";
    }

    public static String getCountryFromPassport(List<CountryCode> countryCodes, String passport) {
        if (passport == null || Utils.isCollectionEmpty(countryCodes))
            return "";

        // Input length picks the code table: "NL" is compared with alpha-2 codes, and "NLD" or any
        // other length with alpha-3 codes. The first match's country name is returned.
        if (passport.length() == 2) {
            for (CountryCode countryCode : countryCodes) {
                if (countryCode.getAlpha2Code().equals(passport)) {
                    return countryCode.getName();
                }
            }
        } else {
            for (CountryCode countryCode : countryCodes) {
                if (countryCode.getAlpha3Code().equals(passport)) {
                    return countryCode.getName();
                }
            }
        }
        return "";
    }

    public static String getNationalityFromPassport(List<CountryCode> countryCodes, String passport) {
        if (passport == null || Utils.isCollectionEmpty(countryCodes))
            return "";

        // Uses the same length-based choice of alpha-2 or alpha-3 as getCountryFromPassport, but
        // returns the matched entry's demonym instead of its name.
        if (passport.length() == 2) {
            for (CountryCode countryCode : countryCodes) {
                if (countryCode.getAlpha2Code().equals(passport)) {
                    return countryCode.getDemonym();
                }
            }
        } else {
            for (CountryCode countryCode : countryCodes) {
                if (countryCode.getAlpha3Code().equals(passport)) {
                    return countryCode.getDemonym();
                }
            }
        }
        return "";
    }

    private String Id;
    private String FirstName;
    private String LastName;
    private String BirthDate;
    /**
     * Receives the clientRefId argument in the full constructor. It is also a required field in
     * both missing-info checks.
     */
    private String Passport;
    /**
     * The list read by getCurrentEmail. The single Email field below is kept separately and takes
     * precedence in getEmail.
     */
    private List<Email> Emails;
    private String Email;
    private String Username;
    private String PhoneNumber;
    private String ProfileUrl;
    private Address Address;
    private String SignatureUrl;
    private String CurrencyCode;
    private String Nationality;
    private String Gender;
    private String Title;
    private String LinkedInId;
    private String FacebookId;
    private String PassportBase64;
    private String PassportExpiry;
    private IdentityDocument IdentityDocument;
    private String Purpose;
    private String CovidPass;
    private PassportInfo PassportInfo;

    public User() {

    }

    public Address getAddress() {
        return Address;
    }

    public void setAddress(Address address) {
        Address = address;
    }

    public String getBirthDate() {
        // Splits on dashes. When there is more than one part and the first has four characters,
        // the parts are rejoined day first, so "1990-05-12" reads back as "12-05-1990". Any other
        // value, null included, is returned exactly as stored, and the setter stores input
        // unchanged.
        String[] birthDateSplit = BirthDate != null ? BirthDate.split("-") : null;
        return birthDateSplit != null && birthDateSplit.length > 1 && birthDateSplit[0].length() == 4 ? birthDateSplit[2] + "-" + birthDateSplit[1] + "-" + birthDateSplit[0] : BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the first entry flagged primary,
     * or the first entry when none is flagged.
     */
    public String getCurrentEmail() {
        if (Utils.isCollectionEmpty(Emails)) {
            return null;
        }

        for (Email email : Emails) {
            if (email.getPrimary())
                return email.getEmail();
        }

        return Emails.get(0).getEmail();
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEmail() {
        // A non-null single Email wins. Otherwise this falls back to the list's current email, and
        // null is returned when both are absent.
        if (Email != null) {
            return Email;
        }
        if (Emails != null && !Emails.isEmpty()) {
            return getCurrentEmail();
        }
        return null;
    }

    public void setEmails(List<Email> emails) {
        Emails = emails;
    }

    public List<Email> getEmails() {
        return Emails;
    }

    public String getFacebookId() {
        return FacebookId;
    }

    public void setFacebookId(String facebookId) {
        FacebookId = facebookId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public IdentityDocument getIdentityDocument() {
        return IdentityDocument;
    }

    public void setIdentityDocument(IdentityDocument identityDocument) {
        IdentityDocument = identityDocument;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getLinkedInId() {
        return LinkedInId;
    }

    public void setLinkedInId(String linkedInId) {
        LinkedInId = linkedInId;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getPassport() {
        return Passport;
    }

    public void setPassport(String passport) {
        Passport = passport;
    }

    public String getPassportBase64() {
        return PassportBase64;
    }

    public void setPassportBase64(String passportBase64) {
        PassportBase64 = passportBase64;
    }

    public String getPassportExpiry() {
        return PassportExpiry;
    }

    public void setPassportExpiry(String passportExpiry) {
        PassportExpiry = passportExpiry;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * String.replace strips every occurrence of the code, not just a leading one; for example
     * "+31612345678" with "+31" gives "612345678". A null phone number or code throws inside the
     * try and yields "".
     */
    public String getPhoneNumberNoCountryCode(String phoneCode) {
        try {
            return PhoneNumber.replace(phoneCode, "");
        } catch (Exception e) {
            return "";
        }
    }

    public String getProfileUrl() {
        return ProfileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        ProfileUrl = profileUrl;
    }

    /**
     * Localized purpose labels are stored as "Leisure", "Business" or "Other". These are
     * capitalized words, not the uppercase constants returned by getPurposeConstant. Unmatched
     * input is stored as given, and purpose must not be null.
     */
    public void setPurpose(Context context, String purpose) {
        if (purpose.equalsIgnoreCase(Utils.getString(context, R.string.checkIn_purpose_leisure)))
            Purpose = "Leisure";
        else if (purpose.equalsIgnoreCase(Utils.getString(context, R.string.checkIn_purpose_business)))
            Purpose = "Business";
        else if (purpose.equalsIgnoreCase(Utils.getString(context, R.string.checkIn_purpose_other)))
            Purpose = "Other";
        else
            Purpose = purpose;
    }

    public String getPurpose() {
        return Purpose;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public String getSignatureUrl() {
        return SignatureUrl;
    }

    public void setSignatureUrl(String signatureUrl) {
        SignatureUrl = signatureUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * The Id field is exposed under the userId name here and in the full constructor.
     */
    public String getUserId() {
        return Id;
    }

    public void setUserId(String id) {
        Id = id;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getCovidPass() {
        return CovidPass;
    }

    public void setCovidPass(String covidPass) {
        CovidPass = covidPass;
    }

    public ag.app.android.Model.PassportInfo getPassportInfo() {
        return PassportInfo;
    }

    public void setPassportInfo(ag.app.android.Model.PassportInfo passportInfo) {
        PassportInfo = passportInfo;
    }

    public String getShowableName() {

        // The separating space is always added, so a length above one means at least one name part
        // contributed text. For example, first name "Ann" with a null last name gives "Ann ". When
        // both parts are null or empty the result would be just " ", so the phone number is
        // returned instead, which may itself be null.
        String name = "";

        if (FirstName != null)
            name += FirstName;

        name += " ";

        if (LastName != null)
            name += LastName;


        if (name.length() > 1)
            return name;
        else
            return PhoneNumber;
    }

    /**
     * Builds the name the same way as getShowableName but with no fallback, so two missing parts
     * give a single space.
     */
    public String getFullName() {

        String name = "";

        if (FirstName != null)
            name += FirstName;

        name += " ";

        if (LastName != null)
            name += LastName;


        return name;
    }

    /**
     * Sets only the phone number and leaves every other field null.
     */
    public User(String phone) {
        PhoneNumber = phone;
    }

    /**
     * Fills the single Email field, not the Emails list, so getEmail sees this value but
     * getCurrentEmail and the missing-info checks do not.
     */
    public User(String firstName, String lastName, String phone, String email) {
        FirstName = firstName;
        LastName = lastName;
        PhoneNumber = phone;
        Email = email;
    }


    /**
     * Purpose, CovidPass and IdentityDocument are not assigned here and stay null until their
     * setters are called.
     */
    public User(String userId,
                String firstName,
                String lastName,
                String birthDate,
                String clientRefId,
                List<Email> emails,
                String email,
                String username,
                String phoneNumber,
                String profileUrl,
                Address address,
                String signatureUrl, String currencyCode,
                String nationality,
                String gender,
                String title,
                String linkedInId,
                String facebookId,
                String passportBase64,
                String passportExpiry, PassportInfo passportInfo) {
        Id = userId;
        FirstName = firstName;
        LastName = lastName;
        BirthDate = birthDate;
        Passport = clientRefId;
        Emails = emails;
        Email = email;
        Username = username;
        PhoneNumber = phoneNumber;
        ProfileUrl = profileUrl;
        Address = address;
        SignatureUrl = signatureUrl;
        CurrencyCode = currencyCode;
        Nationality = nationality;
        Gender = gender;
        Title = title;
        LinkedInId = linkedInId;
        FacebookId = facebookId;
        PassportBase64 = passportBase64;
        PassportExpiry = passportExpiry;
        PassportInfo = passportInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // Id is compared as is. Every other compared field is replaced by "" when null, so a null
        // last name equals an empty one. Emails, phone, URLs, currency and the passport extras are
        // ignored.
        return Objects.equals(Id, user.Id) && Objects.equals(FirstName != null ? FirstName : "", user.FirstName != null ? user.FirstName : "") && Objects.equals(LastName != null ? LastName : "", user.LastName != null ? user.LastName : "") && Objects.equals(BirthDate != null ? BirthDate : "", user.BirthDate != null ? user.BirthDate : "") && Objects.equals(Passport != null ? Passport : "", user.Passport != null ? user.Passport : "") && Objects.equals(Address != null ? Address : "", user.Address != null ? user.Address : "") && Objects.equals(Nationality != null ? Nationality : "", user.Nationality != null ? user.Nationality : "") && Objects.equals(Gender != null ? Gender : "", user.Gender != null ? user.Gender : "") && Objects.equals(Title != null ? Title : "", user.Title != null ? user.Title : "");
    }

    /**
     * Hashes the same nine fields that equals compares, using their stored values.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Id, FirstName, LastName, BirthDate, Passport, Address, Nationality, Gender, Title);
    }

    /**
     * These uppercase constants are the values returned by the gender, title and purpose
     * conversion helpers above.
     */
    public static final String male = "MALE";
    public static final String female = "FEMALE";
    public static final String nonBinary = "NON-BINARY";

    public static final String mr = "MR";
    public static final String ms = "MS";
    public static final String mrs = "MRS";
    public static final String mx = "MX";

    public static final String business = "BUSINESS";
    public static final String leisure = "LEISURE";
    public static final String other = "OTHER";

    /**
     * Constant names must match the raw passport gender code exactly, because getPassportGender
     * resolves them with valueOf.
     */
    public enum PassportGenders {
        M, F, X
    }
}
