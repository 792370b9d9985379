package ag.app.android.view.Hotel.RegistrationCard.verification;

/**
 * The passport chosen in the list of identity documents: the passport scan, with the list's
 * arguments ("ReservationModelKey", "HotelId").
 */
public class PassportFragment extends ScanVerificationFragment {
}
