package ag.app.android.aeroguest.databinding;

/**
 * Has no fields or members and holds no views.
 */
public final class DeleteDialogLayoutBinding {
}
