package ag.app.android.view.Payment.apexx

interface ApexxCallback {

    /**
     * result is null when the returned Intent held no usable outcome.
     */
    fun onApexxResult(result: ApexxResult?)

}
