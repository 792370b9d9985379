/*
 * Type with no fields; an instance carries nothing beyond its class.
 */
package ag.app.android.Event;

public class ResetDormaKabaFailCount {
}
