package ag.app.android.view.Hotel.RegistrationCard.verification;

/**
 * The driver's license chosen in the list of identity documents: a photo of it, with the list's
 * arguments ("ReservationModelKey", "HotelId").
 */
public class DriverLicenseFragment extends ImageVerificationFragment {
}
