/*
 * Fieldless marker event whose type alone signals an endpoint update.
 */
package ag.app.android.Event.Key.AssaAbloy;

public class UpdateEndpointMessage {
}
