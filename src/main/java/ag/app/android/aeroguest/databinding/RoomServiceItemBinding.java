package ag.app.android.aeroguest.databinding;

/**
 * Declares no fields, so only the implicit no-argument constructor exists.
 */
public final class RoomServiceItemBinding {
}
