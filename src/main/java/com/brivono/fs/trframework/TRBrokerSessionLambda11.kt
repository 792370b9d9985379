/*
 * As a step callback, passes every result to the session's handleError. As a text listener, stores
 * the edited text as the Bacs sort code, notifies the view and clears the sort-code error.
 */
package com.brivono.fs.trframework

import android.text.Editable

import com.adyen.checkout.bacs.BacsDirectDebitComponent
import com.adyen.checkout.bacs.BacsDirectDebitInputView
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.brivono.fs.trframework.TRBrokerSession.StepCallback

class TRBrokerSessionLambda11(private val target: Any) : AdyenTextInputEditText.Listener,
    StepCallback {
    /**
     * There is no zero check here, so handleError receives even a zero result.
     */
    override fun onStepComplete(result: Int) {
        (this.target as TRBrokerSession).handleError(result)
    }

    /**
     * Works only when target is the Bacs input view; otherwise the cast throws.
     */
    override fun onTextChanged(editable: Editable) {
        val source = this.target
        val bacsDirectDebitInputView = source as BacsDirectDebitInputView
        val inputData =
            (bacsDirectDebitInputView.component as BacsDirectDebitComponent).inputData
        val text = editable.toString()
        inputData.sortCode = text
        bacsDirectDebitInputView.notifyInputDataChanged()
        bacsDirectDebitInputView.binding.textInputLayoutSortCode.error = null
    }
}
