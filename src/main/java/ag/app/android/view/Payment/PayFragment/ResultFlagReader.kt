/*
 * Reads the result stored under the "ResultFlag" key of a bundle, typed as
 * PaymentResultFragment.PaymentResult; it returns null when the key is absent.
 */
package ag.app.android.view.Payment.PayFragment

import android.os.Bundle

import java.io.Serializable

object ResultFlagReader {
    fun getResultFlag(data: Bundle): Serializable? = data.getSerializable(
        "ResultFlag",
        PaymentResultFragment.PaymentResult::class.java
    )
}
