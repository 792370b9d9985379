/*
 * Routes a click by case. Case 0 expects a ProfileInformationForm target, disables its state view
 * and forwards the click to an optional click listener. Any other case expects an
 * AutocompleteSearchAdapter target and a Prediction listener, and reports that prediction as a
 * place click.
 */
package ag.app.android.view.Components

import ag.app.android.Model.BookAStay.Prediction
import ag.app.android.view.BookAStay.FindDestination.AutocompleteSearchAdapter

import android.os.Handler
import android.view.View


class StateClickListener(private val case : Int,
                         private val target : Any,
                         private val listener : Any?) : View.OnClickListener{

    override fun onClick(v: View?) {
        // If the case does not match the argument types, the casts throw ClassCastException.
        when(case) {
            0 -> {
                (target as ProfileInformationForm).binding.stateClickableView.isEnabled = false
                (listener as View.OnClickListener?)?.onClick(v)
                // Until the view is enabled again 2000 ms later, taps reach a disabled view.
                Handler().postDelayed({ target.binding.stateClickableView.isEnabled = true }, 2000L)
            }
            else -> {
                val adapter : AutocompleteSearchAdapter = target as AutocompleteSearchAdapter
                val prediction = listener as Prediction
                adapter.mListener.onPlaceClick(prediction)
            }
        }
    }
}
