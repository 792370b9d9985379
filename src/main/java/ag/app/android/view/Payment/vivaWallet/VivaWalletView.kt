/*
 * View contract for the wallet payment screen: set up, show an outcome, and loading state.
 */
package ag.app.android.view.Payment.vivaWallet

import ag.app.android.mvp.View
import ag.app.android.view.GenericInterfaces.Loading

interface VivaWalletView : View, Loading {

    fun setupView()

    fun handleVivaWalletPaymentResult(result: VivaWalletPaymentResult)

}
