/*
 * Shows the payment result screen. The layout is inflated without a parent, wrapped in its binding
 * and set as the content view, and then the activity is injected from the application component.
 */
package ag.app.android.view.Payment

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.view.Base.BaseActivity

import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import ag.app.android.aeroguest.databinding.ResultActivityViewBinding

class ResultActivity : BaseActivity() {

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("payment_result")
        val view = layoutInflater.inflate(R.layout.result_activity_view, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as ConstraintLayout
        val binding = ResultActivityViewBinding(layout)
        setContentView(layout)
        (application as AeroGuestApplication).component.inject(this)

    }

}
