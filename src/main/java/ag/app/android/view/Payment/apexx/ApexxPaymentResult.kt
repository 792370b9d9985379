/*
 * Closed set of payment outcomes for the view: finished text, or an error with an optional reason.
 */
package ag.app.android.view.Payment.apexx

sealed class ApexxPaymentResult {

    class Finished(val result: String) : ApexxPaymentResult()

    class Error(override val reason: String?) : ApexxPaymentResult(), ApexxPaymentResultError

}
