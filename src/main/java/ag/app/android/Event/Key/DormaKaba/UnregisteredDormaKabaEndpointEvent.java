/*
 * Fieldless marker event whose type alone signals an unregistered endpoint.
 */
package ag.app.android.Event.Key.DormaKaba;

public class UnregisteredDormaKabaEndpointEvent {
}
