/*
 * Serves two roles, chosen by the type of target. As a step callback, target is the session: it
 * finishes on a zero result and goes to handleError otherwise. As a text listener, target is the
 * Bacs input view: the edited text becomes the holder name.
 */
package com.brivono.fs.trframework

import android.text.Editable

import com.adyen.checkout.bacs.BacsDirectDebitComponent
import com.adyen.checkout.bacs.BacsDirectDebitInputView
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.brivono.fs.trframework.TRBrokerSession.StepCallback

/**
 * Each method casts target to a different type, so only the method matching the object passed in
 * can run; the other throws ClassCastException.
 */
class TRBrokerSessionLambda10(private val target: Any) : AdyenTextInputEditText.Listener,
    StepCallback {
    override fun onStepComplete(result: Int) {
        val session = this.target as TRBrokerSession
        if (result != 0) {
            session.handleError(result)
        } else {
            session.finish()
        }
    }

    override fun onTextChanged(editable: Editable) {
        val bacsDirectDebitInputView = this.target as BacsDirectDebitInputView
        val inputData = (bacsDirectDebitInputView.component as BacsDirectDebitComponent).inputData
        val s = editable.toString()
        inputData.holderName = s
        bacsDirectDebitInputView.notifyInputDataChanged()
        // Clearing the error after the view is notified removes any holder-name error left from
        // earlier input.
        bacsDirectDebitInputView.binding.textInputLayoutHolderName.error = null
    }
}
