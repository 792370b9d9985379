package ag.app.android.view.Payment.vivaWallet

import com.brivono.fs.trframework.m

sealed class VivaWalletPaymentResult : m(0) {

    /**
     * result defaults to "Authorised" when no value is passed.
     */
    class Finished(val result: String = "Authorised") : VivaWalletPaymentResult()

    class Error : VivaWalletPaymentResult(), VivaWalletPaymentResultError {

        /**
         * Always null; this Error never carries a reason.
         */
        override val reason: String? = null

    }

}
