package ag.app.android.aeroguest.databinding;

/**
 * Declares no fields or methods and holds no view references.
 */
public final class BookingListItemBinding {
}
