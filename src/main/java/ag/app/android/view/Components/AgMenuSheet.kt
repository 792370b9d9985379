/*
 * Shows a bottom-sheet menu whose rows come from a string list passed in the fragment arguments
 * under "ListKey". onCreateDialog sets the dialog to open fully expanded and to close itself once
 * dragged to collapsed or hidden. onCreateView inflates the layout, sets the header's title and
 * close action, and adds one UnderlinedItem per list entry. A "SUPPORT" row shows a dot driven by
 * the "SupportNotification" shared preference; tapping it posts ShowSupportFragment on the default
 * EventBus and then dismisses the sheet.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Preferences
import ag.app.android.R
import ag.app.android.Event.ShowSupportFragment
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.AgMenuSheetLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class AgMenuSheet : BaseSheetFragment() {

    lateinit var binding: AgMenuSheetLayoutBinding

    val displayMetrics = DisplayMetrics()

    @Inject
    lateinit var preferences: Preferences

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.dismissWithAnimation = true
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            // design_bottom_sheet is the material library's container for the sheet content; the
            // !! throws if it is absent.
            val layout = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
            // A peek height equal to the full screen height, together with STATE_EXPANDED, makes
            // the sheet open at full height instead of stopping at a partial peek.
            BottomSheetBehavior.from(layout).peekHeight = resources.displayMetrics.heightPixels
            BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(layout).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when(newState) {
                        // Settling in either the collapsed or the hidden state dismisses the
                        // fragment, so the sheet never rests part-open.
                        BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AgMenuSheetLayoutBinding.inflate(inflater, container, false)
        // preferences is assigned here from the application component, before the item loop below
        // reads it.
        preferences = (requireActivity().application as AeroGuestApplication).component.preferences()
        val view = binding.root
        binding.sheetHeader.setRightActionIcon(Icons.close) { dismiss() }
        binding.sheetHeader.setSheetText(Utils.getString(context, R.string.common_menu))
        // A missing arguments bundle or key yields null, and then no rows are added.
        val itemList: ArrayList<String>? = arguments?.getStringArrayList("ListKey")

        itemList?.forEach {
            val item = UnderlinedItem(requireContext())
            // The match ignores case, so "support" and "Support" both take the SUPPORT branch; any
            // other entry falls through to an unconfigured row.
            when (it.uppercase()) {
                "SUPPORT" -> {
                    // Any exception while filling the row is logged and swallowed, and the partly
                    // configured item is still added below.
                    try {
                        item.setLabel(Utils.getString(context, R.string.profile_support))
                        // The dot is hidden when the key has never been written, because the
                        // default is false.
                        item.setNotificationDot(preferences.sharedPreferences.getBoolean("SupportNotification", false))
                        item.setIconDrawable(Utils.getDrawable(context, R.drawable.ic_speech_bubble_questionmark))
                        item.setOnClickListener {
                            // The event is posted before the sheet closes; whichever subscriber
                            // receives ShowSupportFragment handles what is shown next.
                            EventBus.getDefault().post(ShowSupportFragment())
                            dismiss()
                        }
                    } catch (e: java.lang.Exception) {
                        Log.d("TAG", "setupItems: ")
                    }
                }
                "GRAB" -> {
                    try {
                        item.setLabel(Utils.getString(context, R.string.bookings_findBooking))
                        item.setIconDrawable(Utils.getDrawable(context, R.drawable.ic_find_booking))
                        item.setOnClickListener {

                        }
                    } catch (e: java.lang.Exception) {
                        Log.d("TAG", "setupItems: ")
                    }
                }
            }
            // Every entry adds a row, including ones that matched no branch.
            binding.menuLayout.addView(item)
        }
        return view
    }
}
