package ag.app.android.aeroguest.databinding;

/**
 * Declares no fields or constructor, so it binds no views.
 */
public final class AgTitleSwitchBinding {

}
