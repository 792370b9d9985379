/*
 * Callbacks a host receives when the additional-guest fragment is destroyed or when Next is
 * pressed.
 */
package ag.app.android.view.Hotel.RegistrationCard.AdditionalGuests;

public interface AdditionalGuestListener {
    void onAdditionalGuestFragmentDestroyed();
    void onNextPressed();
}
