/*
 * As a session response callback, hands the session and status to target's handleSessionError. As
 * a text listener, stores the edited text as the Bacs bank account number, notifies the view and
 * clears that field's error.
 */
package com.brivono.fs.trframework

import android.text.Editable

import com.adyen.checkout.bacs.BacsDirectDebitComponent
import com.adyen.checkout.bacs.BacsDirectDebitInputView
import com.adyen.checkout.components.ui.view.AdyenLinearLayout
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.brivono.fs.trframework.TRBrokerSession.SessionResponseCallback

class TRBrokerSessionLambda16(layout: AdyenLinearLayout) : AdyenTextInputEditText.Listener,
    SessionResponseCallback {
    /**
     * Typed as Any and taken from the layout; each method casts it to the type its role needs.
     * onSessionResponse needs a TRDeviceScanner and onTextChanged needs a
     * BacsDirectDebitInputView, and the wrong type throws.
     */
    private val target: Any = layout

    override fun onSessionResponse(session: TRBrokerSession, status: DeviceStatus) {
        (this.target as TRDeviceScanner).handleSessionError(session, status)
    }

    override fun onTextChanged(editable: Editable) {
        val source = this.target
        val bacsDirectDebitInputView = source as BacsDirectDebitInputView
        val inputData =
            (bacsDirectDebitInputView.component as BacsDirectDebitComponent).inputData
        val text = editable.toString()
        inputData.bankAccountNumber = text
        bacsDirectDebitInputView.notifyInputDataChanged()
        bacsDirectDebitInputView.binding.textInputLayoutBankAccountNumber.error = null
    }
}
