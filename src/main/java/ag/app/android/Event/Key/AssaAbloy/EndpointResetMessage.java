/*
 * Fieldless marker event whose type alone signals an endpoint reset.
 */
package ag.app.android.Event.Key.AssaAbloy;

public class EndpointResetMessage {
}
