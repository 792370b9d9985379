/*
 * Empty marker interface, used as the stored listener type in BookingCompletedDialogClickListener.
 */
package ag.app.android.Control.Dialog.Hotelbeds;

public interface BookingCompletedDialog$IBookingCompletedDialogListener {
}
