/*
 * Coroutine exception handler for the payment screen that only prints an uncaught exception's
 * stack trace, registered under whatever context key the caller passes in.
 */
package ag.app.android.view.Payment.PayFragment

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PaymentFragmentExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
