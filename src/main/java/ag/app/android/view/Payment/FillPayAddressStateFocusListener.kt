/*
 * Likewise for state: on gaining focus, the state field gives it up and the state clickable view
 * receives a click.
 */
package ag.app.android.view.Payment

import android.view.View

class FillPayAddressStateFocusListener(val fragment: FillPayAddressFragment):
    View.OnFocusChangeListener {

    @Override
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        if(hasFocus) {
            fragment.binding.stateField.clearFocus()
            fragment.binding.stateClickableView.performClick()
        }
    }
}
