/*
 * Contract exposing a nullable failure reason, implemented by the error outcome.
 */
package ag.app.android.view.Payment.apexx

interface ApexxPaymentResultError {

    val reason: String?

}
