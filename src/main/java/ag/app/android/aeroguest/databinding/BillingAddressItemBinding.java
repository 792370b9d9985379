package ag.app.android.aeroguest.databinding;

/**
 * Has no fields and only the implicit constructor; binds no views.
 */
public final class BillingAddressItemBinding {

}
