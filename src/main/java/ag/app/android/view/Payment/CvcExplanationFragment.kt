/*
 * Bottom sheet that explains the card security code. It closes by popping the parent fragment's
 * child back stack, either from its Got it button or from the system back key. onCreate registers
 * the back handler, onCreateView checks the required child views and builds the binding, and
 * onViewCreated hides the navigation bars.
 */
package ag.app.android.view.Payment

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.CvcExplanationBinding
import ag.app.android.view.Base.BaseSheetFragment
import ag.app.android.view.Components.AgButton

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings

class CvcExplanationFragment : BaseSheetFragment() {

    lateinit var binding: CvcExplanationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it handles back presses only while
        // the sheet is started and is removed when the sheet is destroyed. It pops the stack only
        // when the fragment tagged CVC is this kind of sheet.
        parentFragment?.requireActivity()?.onBackPressedDispatcher?.addCallback(
            this,
                object : OnBackPressedCallback(true)
                {
                    override fun handleOnBackPressed()
                    {
                        val sheet = parentFragment?.childFragmentManager?.findFragmentByTag("CVC")
                        if (sheet is CvcExplanationFragment)
                        {
                            parentFragment?.childFragmentManager?.popBackStack()
                        }
                    }
                }
        )
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.cvc_explanation, container, false)
        // id of the child view checked last; reported when it is missing
        var missingId = R.id.filler
        // Views are checked in the order filler, got_it_button, image, text, and missingId moves
        // on before each check, so the error names the first one that is absent. For example, with
        // filler and the button present but no image, the message reports image.
        if (ViewBindings.findChildViewById<View>(view, R.id.filler) != null) {
            missingId = R.id.got_it_button
            val button = ViewBindings.findChildViewById<AgButton>(view, R.id.got_it_button)
            if (button != null) {
                missingId = R.id.image
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.image) != null) {
                    missingId = R.id.text
                    val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                    if (text != null) {
                        val layout = view as ConstraintLayout
                        binding = CvcExplanationBinding(layout, button, text)
                        (activity?.application as AeroGuestApplication).component.inject(this)
                        // Any open keyboard is hidden once the sheet's view is built.
                        Utils.hideKeyboard(activity)
                        binding.gotItButton.setOnClickListener {
                           parentFragment?.childFragmentManager?.popBackStack()
                        }
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView succeeds here because onCreateView has already returned the layout; if no
        // controller is available, the bars are left as they are.
        val insetsController = ViewCompat.getWindowInsetsController(requireView())
        insetsController?.hide(WindowInsetsCompat.Type.navigationBars())
    }

}
