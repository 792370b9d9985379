/*
 * Fieldless marker event whose type alone signals a reader connection.
 */
package ag.app.android.Event.Key.DormaKaba;

public class DormaKabaReaderConnectEvent {
}
