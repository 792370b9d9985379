/*
 * Groups the fixed choices used by the support screens: where support was opened from, which child
 * screen is shown, and a two-level set of feature areas with display labels. The top-level
 * features and the sub-features are separate enums with no link in code between them. The comments
 * inside SubSupportFeatures only group its constants by area. Display text comes from each
 * constant's label field, not from its name.
 */
package ag.app.android.Model.Support;

public class SupportEnums {

    /**
     * Two origins for opening support; the trailing comma after Default is allowed by Java and
     * adds no constant.
     */
    public enum SupportContext {
        Profile, Default,
    }

    /**
     * The child screens of support: creating a ticket, the ticket list, and one open ticket.
     */
    public enum SupportChildFragment {
        CreateTicket, TicketList, CurrentTicket
    }

    /**
     * Each constant carries a label that may differ from its name, for example SignUp is "Signup"
     * and Rent is "Rent a locker".
     */
    public enum SupportFeatures {
        Login("Login"), SignUp("Signup"),
        /**
         * Grab's label is "GRAB Booking"; the line breaks inside this list do not affect the
         * values.
         */
        Profile("Profile"), Book("Book"), Trips("Trips"), Rewards("Rewards"), Interact("Interact"), Grab("GRAB Booking"
        ), CheckIn(
            "Check-in"), CheckOut("Check-out"), Payment("Payment"), Rent("Rent a locker"), Other("Other"), Internal(
        "Internal issue");

        /**
         * Shown text for the feature; name() and toString() still return the constant name, such
         * as Internal rather than "Internal issue".
         */
        public final String label;

        SupportFeatures(String label) {
            this.label = label;
        }
    }

    /**
     * The constants are grouped by area only through comments, so nothing in code ties a
     * sub-feature to a SupportFeatures value.
     */
    public enum SubSupportFeatures {
        //Login & Signup
        PhoneNumber("Phone number signup"), LinkedIn("LinkedIn signup"), ForgotPassword("Forgot password"),

        //Profile
        Verification("Verification"), ProfileImage("Profile Image"), Receipts("Receipts"),
        PersonalInformation("Personal information"), AddressInformation("Address information"), AccountInformation("Account information"),
        PaymentMethods("Payment methods"), NotificationPreferences("Notification preferences"),
        SocialMedia("Social media"), PreferredCurrency("Preferred currency"), TermsOfService("Terms of Service"), PrivacyPolicy("Privacy Policy"),
        /**
         * Belongs to the Profile group, like the lines above it.
         */
        LogOut("Log out"),

        //Book
        Search("Search"), Date("Date"), RoomsOrGuests("Rooms/Guests"), Facilities("Facilities"), SortAndFilter("Sort & Filter"), Map("Map"), HotelView("Hotel view"), ChangePassword("Change password"),
        /**
         * The label uses the shortened form "Payment w. registration".
         */
        RoomConfiguration("Room configuration"), PaymentWithRegistration("Payment w. registration"), AddPaymentCard("Add payment card"), Receipt("Receipt"),

        //Trips
        TripsBookingList("Trips booking list"), HotelUniverse("Hotel universe"), Key("Key"), Messaging("Messaging"),
        RateStay("Rate stay"),

        //Interact
        AddOns("Add-ons"), Experiences("Experiences"), Benefits("Benefits"), WiFi("WiFi"), ShareKey("Share key"),

        //Rewards
        RewardsProgramList("Rewards program list"), ProgramView("Program view"),

        //Scan Passport
        ScanPassportNFC("Scan passport NFC"), ScanPassportMRZ("Scan passport MRZ"), DeletePassport("Delete passport"), UpdateProfileInformation("Update profile information"),

        //GRAB
        HotelLandingPage("Hotel landing page"), SearchForBooking("Search for booking"), ReadyToClaim("Ready to claim"), ClaimWithBookingNumber("Claim with booking number"),

        //Check-in
        ChooseOrUpgradeRoom("Choose/Upgrade Room"), ScanToVerify("Scan to verify"), RegistrationCard("Registration card"),
        /**
         * This Payment is a separate constant from SupportFeatures.Payment; both have the label
         * "Payment", so comparing labels cannot tell them apart.
         */
        AdditionalGuest("Additional guest"), SignRegistration("Sign registration"), Payment("Payment"), ArrivalTime("Arrival time"),

        //Check-out
        Minibar("Minibar"), ForwardToHotel("Forward to hotel"),

        //Internal Issue
        UnknownIssue("Unknown issue"), SupportNotWorking("Support not working"),

        //Other
        Other("Other"), Images("Images"), MainPage("Main Page");

        /**
         * Shown text for the sub-feature, the same role as SupportFeatures.label.
         */
        public final String label;

        SubSupportFeatures(String label) {
            this.label = label;
        }
    }
}
