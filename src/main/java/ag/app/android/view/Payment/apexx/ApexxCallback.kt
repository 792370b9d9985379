/*
 * Single-method callback that receives a parsed payment outcome, which may be null.
 */
package ag.app.android.view.Payment.apexx

fun interface ApexxCallback {

    fun onApexxResult(result: ApexxResult?)

}
