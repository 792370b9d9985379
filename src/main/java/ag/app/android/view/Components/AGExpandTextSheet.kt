/*
 * Shows a title and body text in a Material bottom sheet that opens fully expanded and closes from
 * the nav bar's close icon or by being dragged away. onCreateDialog builds the dialog and, once it
 * is shown, forces it expanded and installs a state callback. onCreateView reads both strings from
 * the fragment arguments into the binding. The callback plays a one-time overshoot offset when
 * expansion first completes, resets the offset while settling, and dismisses the fragment when the
 * sheet reaches the hidden state.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.aeroguest.databinding.AgExpandTextSheetLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AGExpandTextSheet : BaseSheetFragment() {

    lateinit var binding: AgExpandTextSheetLayoutBinding

    /**
     * Makes the 50-pixel overshoot play only on the first expansion; it is cleared right after the
     * animation starts.
     */
    private var animationPending: Boolean = true

    var title: String? = null
    var text: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.dismissWithAnimation = true

        dialog.setOnShowListener { d1 ->
            val d = d1 as BottomSheetDialog
            // If the design_bottom_sheet frame is not found, the sheet keeps its default behavior
            // with no forced expansion and no callback.
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {

                val behavior = BottomSheetBehavior.from(bottomSheet)
                // With skipCollapsed, dragging down from expanded goes straight to hidden, which
                // then triggers the dismiss in the callback.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                behavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(view: View, slideOffset: Float) {
                    }

                    override fun onStateChanged(view: View, newState: Int) {

                        if( newState == BottomSheetBehavior.STATE_HIDDEN ) {
                            this@AGExpandTextSheet.dismiss()
                        }

                        // Settling returns the sheet to zero offset, undoing the overshoot applied
                        // after the first expansion.
                        if( newState == BottomSheetBehavior.STATE_SETTLING ) {
                            bottomSheet.animate().translationY(0f).setInterpolator(OvershootInterpolator())
                        }

                        // 3 is the value of BottomSheetBehavior.STATE_EXPANDED.
                        if( newState == 3 && animationPending ) {
                            bottomSheet.animate().setDuration(400).translationY(50f).setInterpolator(OvershootInterpolator())
                            animationPending = false
                        }
                    }
                })
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = AgExpandTextSheetLayoutBinding.inflate(inflater, container, false)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        (activity?.application as AeroGuestApplication).component.apply {

        }

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // A missing key yields an empty string; if there is no arguments bundle at all, both
        // properties become null.
        title = arguments?.getString("TitleKey", "")
        text = arguments?.getString("TextKey", "")
        binding.expandSheetText.text = text
        binding.expandSheetTitle.text = title

        binding.expandSheetNavBar.setLeftActionIcon(Icons.close) {
            dismiss()
        }

        return binding.root
    }
}
