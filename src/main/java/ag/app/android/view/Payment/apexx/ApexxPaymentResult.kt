package ag.app.android.view.Payment.apexx

import com.brivono.fs.trframework.m2

/**
 * The outcome passed to the view; unlike ApexxResult it has no user-cancel case.
 */
sealed class ApexxPaymentResult : m2(0) {

    class Finished(val result: String) : ApexxPaymentResult()

    class Error(override val reason: String?) : ApexxPaymentResult(), ApexxPaymentResultError

}
