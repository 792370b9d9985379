/*
 * Presenter for VivaWalletView that holds a field-injected PaymentApi; reading it before injection
 * throws.
 */
package ag.app.android.view.Payment.vivaWallet

import ag.app.android.Integration.api.PaymentApi
import ag.app.android.mvp.BasePresenter

import javax.inject.Inject

class VivaWalletPresenter : BasePresenter<VivaWalletView>() {

    @Inject
    lateinit var paymentApi: PaymentApi

}
