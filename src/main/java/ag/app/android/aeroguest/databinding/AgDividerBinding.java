package ag.app.android.aeroguest.databinding;

/**
 * Declares no fields, so it holds no view references.
 */
public final class AgDividerBinding {

}
