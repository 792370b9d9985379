package ag.app.android.view.Payment.vivaWallet

interface VivaWalletCallback {

    /**
     * result is null when the returned Intent held no usable outcome.
     */
    fun onVivaWalletResult(result: VivaWalletResult?)

}
