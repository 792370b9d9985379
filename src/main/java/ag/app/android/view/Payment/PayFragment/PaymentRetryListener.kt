/*
 * A single callback through which a host asks for payment to be tried again.
 */
package ag.app.android.view.Payment.PayFragment

interface PaymentRetryListener {
    fun retryPayment()
}
