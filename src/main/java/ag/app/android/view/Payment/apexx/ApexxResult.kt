/*
 * Outcomes parsed from a returned activity: finished, failed with a reason, or cancelled by the
 * user.
 */
package ag.app.android.view.Payment.apexx

sealed class ApexxResult {

    class Finished(val result: String) : ApexxResult()

    class Error(val reason: String?) : ApexxResult()

    class CancelledByUser: ApexxResult()

}
