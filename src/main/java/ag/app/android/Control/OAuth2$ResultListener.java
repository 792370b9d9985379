/*
 * Empty marker type for the listener both OAuth2 tasks hold.
 */
package ag.app.android.Control;

public interface OAuth2$ResultListener {
}
