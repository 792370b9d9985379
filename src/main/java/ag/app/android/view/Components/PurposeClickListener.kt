/*
 * Disables the form's purpose view, forwards the click to the optional listener, and re-enables
 * the view 2000 ms later, so quick repeat taps are ignored.
 */
package ag.app.android.view.Components

import android.os.Handler
import android.view.View


class PurposeClickListener(private val form : ProfileInformationForm,
                           private val listener : View.OnClickListener?) : View.OnClickListener {

    override fun onClick(v: View?) {
        form.binding.purposeClickableView.isEnabled = false
        listener?.onClick(v)
        Handler().postDelayed({ form.binding.purposeClickableView.isEnabled = true }, 2000L)
    }
}
