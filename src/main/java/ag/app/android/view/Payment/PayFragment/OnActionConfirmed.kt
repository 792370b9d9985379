/*
 * A no-argument action that pops the result fragment's parent back stack when invoked.
 */
package ag.app.android.view.Payment.PayFragment

internal class OnActionConfirmed(private val fragment: PaymentResultFragment) : () -> Unit {
    override fun invoke() {
        fragment.parentFragmentManager.popBackStack()
    }
}
