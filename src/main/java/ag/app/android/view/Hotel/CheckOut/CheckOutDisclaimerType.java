package ag.app.android.view.Hotel.CheckOut;

/**
 * Why the check-out flow shows its disclaimer screen.
 */
public enum CheckOutDisclaimerType {
    MoneyOwed,
    CheckoutExceeded
}
