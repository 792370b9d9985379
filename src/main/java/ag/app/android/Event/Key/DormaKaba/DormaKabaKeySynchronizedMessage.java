/*
 * Fieldless marker event whose type alone signals that a key was synchronized.
 */
package ag.app.android.Event.Key.DormaKaba;

public class DormaKabaKeySynchronizedMessage {
}
