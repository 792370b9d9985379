/*
 * A bottom-sheet dialog fragment that collects a card security code and returns it through
 * CvcListener. onCreateDialog builds a BottomSheetDialog that opens expanded and handles the back
 * key, and onCreateView inflates the layout at full screen height. onViewCreated wires the input
 * field, the confirm button and a tappable info phrase that pushes CvcExplanationFragment onto the
 * child back stack under the tag "CVC". The text watcher dims the button unless the input holds 3
 * or 4 characters, and the click handler repeats that check before calling cvcFilled and
 * dismissing. listener must be assigned before the button is tapped, and binding is set in
 * onCreateView before the later callbacks use it.
 */
package ag.app.android.view.Payment

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.CvcLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment
import ag.app.android.view.Components.MaterialEditText
import ag.app.android.view.Payment.apexx.ApexxActivity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.MetricAffectingSpan
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CvcSheetFragment : BaseSheetFragment() {

    /**
     * Captured from the root view in onViewCreated and used to hide the keyboard on pause and when
     * the explanation opens; it is null before that.
     */
    var controller: WindowInsetsControllerCompat? = null
    /**
     * The caller must set this before the confirm button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: CvcListener
    lateinit var binding: CvcLayoutBinding
    lateinit var typeface: Typeface
    /**
     * Filled in onCreateView with the screen size; only heightPixels is read.
     */
    val displayMetrics = DisplayMetrics()

    interface CvcListener {
        fun cvcFilled(cvcCode: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is created enabled and the shown code never disables it, so it takes the
        // back press while this fragment is started. It pops only when the parent fragment's child
        // manager holds a CvcExplanationFragment under the tag "CVC".
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val fragment = parentFragment?.childFragmentManager?.findFragmentByTag("CVC")
                    if (fragment is CvcExplanationFragment) {
                        parentFragment?.childFragmentManager?.popBackStack()
                    }
                }
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.dismissWithAnimation = true

        // if we remove this listener, the bottom sheet will not have a pre expanded state
        dialog.setOnShowListener { dialogInterface ->

            Handler().postDelayed({
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }, 0)
        }

        // Reacts only to the back key's ACTION_UP, so one press is handled once. It closes the
        // explanation if it is showing, otherwise it dismisses the sheet, and it hides the
        // keyboard in both cases. Returning true consumes the event, and other keys fall through
        // with false.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val fragment = childFragmentManager.findFragmentByTag("CVC")
                if (fragment is CvcExplanationFragment) {
                    childFragmentManager.popBackStack()
                } else {
                    dismiss()
                }
                hideSoftKeyboard(binding.cvcInput)
                return@setOnKeyListener true
            }
            false
        }
        return dialog

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.cvc_layout, container, false)

        binding = CvcLayoutBinding.bind(rootView)

        val view = binding.root

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // This cast throws if the fragment has no activity or if the application is another type.
        val app = activity?.application as AeroGuestApplication
        val display = (requireContext() as Activity).windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // Giving the root the full screen height lets the expanded sheet fill the screen.
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
        )

        // fails fast if the application component is missing
        app.component.javaClass


        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // This call replaces the mode set just above, so the window ends up resizing for the
        // keyboard and showing it on entry.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)


        return view
    }

    /**
     * Hides the keyboard and, when the host is ApexxActivity, sets readyToPay before the normal
     * dismiss handling runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Utils.hideKeyboard(activity)
        if (activity is ApexxActivity) {
            (activity as ApexxActivity).readyToPay = true
        }
        super.onDismiss(dialog)
    }

    override fun onPause() {
        controller?.hide(WindowInsetsCompat.Type.ime())
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        controller = ViewCompat.getWindowInsetsController(requireView())

        Utils.showKeyboard(binding.cvcInput.editText, context)

        // If "HotelColor" is absent or not a valid color string, parseColor throws and the button
        // keeps its default color.
        try {
            val color = arguments?.getString("HotelColor")
            binding.cvcButton.setColor(Color.parseColor(color))
        } catch (e: Exception) {
        }


        binding.cvcInput.setOnlyNumbers()
        // The button starts dimmed and stays so until the watcher sees a valid length.
        binding.cvcButton.dimBackground(true)
        binding.navbar.setLeftActionIcon(Icons.close) { dismiss() }

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Utils.hideKeyboard(context, widget)
                hideSoftKeyboard(binding.cvcInput)
                controller?.hide(WindowInsetsCompat.Type.ime())
                val args = Bundle()
                val fragment = CvcExplanationFragment()
                fragment.arguments = args
                childFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_right)
                        .replace(binding.cvcFrameLayout.id, fragment, "CVC")
                        .addToBackStack(null)
                        .commit()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Utils.getColor(context, R.color.AG_Blue)
            }
        }


        binding.cvcInput.setCheckForEmptyContent(true)

        // rawString.length - 2 is where "%s" starts, and after formatting the inserted phrase
        // starts there. For example, with an info text of "Enter code" (10 chars), rawString
        // "Enter code %s" has length 13, so the span starts at 11. The formatted "Enter code What
        // is this?" has length 24, so the span covers 11 to 24. This holds only while the info
        // text contains no format specifiers of its own.
        val rawString = (Utils.getString(context, R.string.payment_cvc_info) + " %s")
        val spannableString = SpannableString(String.format(rawString, Utils.getString(context, R.string.common_whatIsThis)))
        spannableString.setSpan(clickableSpan, rawString.length - 2, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        typeface = Typeface.createFromAsset(context?.assets, "Poppins-Bold.ttf");
        //set new font style span at a certain point
        spannableString.setSpan(CustomTypefaceSpan(typeface), rawString.length - 2, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.info.movementMethod = LinkMovementMethod.getInstance()
        binding.info.text = spannableString


        binding.cvcInput.setOnTextChangedListener(textWatcher)

        // The length is checked again on click because the button stays enabled while dimmed. With
        // 2 digits it stays dimmed and the field is flagged; with 3 or 4 digits the code goes to
        // the listener and the sheet closes.
        binding.cvcButton.setOnClickListener(View.OnClickListener {
            if (binding.cvcInput.editText.length() != 3 && binding.cvcInput.editText.length() != 4) {
                binding.cvcButton.isEnabled = true
                binding.cvcButton.dimBackground(true)
                binding.cvcInput.hasEmptyContent()
                return@OnClickListener
            }
            listener.cvcFilled(binding.cvcInput.text.toString())
            dismiss()
        })

    }

    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only when it was not shown by an explicit request. The
     * cast throws if the fragment has no context.
     */
    fun hideSoftKeyboard(editText: MaterialEditText) {
        val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }


    /**
     * Built when the fragment is constructed and attached in onViewCreated; only afterTextChanged
     * does work, refreshing the empty-field state and the button's dimming.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            binding.cvcInput.hasEmptyContent()
            if (s.length == 3 || s.length == 4) {
                binding.cvcButton.dimBackground(false)
            } else {
                binding.cvcButton.dimBackground(true)
            }
        }
    }

    /**
     * The typeface is applied for both drawing and measuring, so the measured width of the span
     * matches the bold glyphs that are drawn.
     */
    inner class CustomTypefaceSpan(val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(drawState: TextPaint) {
            applyCustomTypeFace(drawState, typeface)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, typeface)
        }

        private fun applyCustomTypeFace(paint: TextPaint, tf: Typeface) {
            paint.typeface = tf
        }
    }
}
