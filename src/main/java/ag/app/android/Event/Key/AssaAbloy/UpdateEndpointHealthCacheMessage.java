/*
 * Fieldless marker event whose type alone requests an endpoint health cache refresh.
 */
package ag.app.android.Event.Key.AssaAbloy;

public class UpdateEndpointHealthCacheMessage {
}
