/*
 * Copies the apartment or suite field's text into the parent form's address data on each edit,
 * then tells the form its input changed.
 */
package com.brivono.fs.trframework

import android.text.Editable

import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText

class AddressInputListener(private val parentInput: AddressFormInput) :
    AdyenTextInputEditText.Listener {
    override fun onTextChanged(s: Editable) {
        parentInput.component.inputData.address.apartmentSuite = s.toString()
        parentInput.notifyInputDataChanged()
    }
}
