/*
 * Contract the message handlers here implement; handleMessage acts on the already-parsed payload.
 */
package ag.app.android.Handler;

public interface Handler {
    public void handleMessage();
}
