package ag.app.android.view.Components

import android.os.Handler
import android.view.View

class NationalityClickListener(private val form : ProfileInformationForm,
                               private val listener : View.OnClickListener?) : View.OnClickListener {

    /**
     * The view is disabled before the click is forwarded, so repeat taps are ignored until the
     * view is enabled again after 2000 ms.
     */
    override fun onClick(v: View?) {
        form.binding.nationalityClickableView.isEnabled = false
        listener?.onClick(v)
        Handler().postDelayed({ form.binding.nationalityClickableView.isEnabled = true }, 2000L)
    }
}
