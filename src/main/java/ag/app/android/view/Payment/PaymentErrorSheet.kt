/*
 * Shows a full-height bottom sheet that explains why a payment may have failed and what the guest
 * can do next. onCreateDialog builds the dialog, and once it is shown it expands the sheet and
 * sets its peek height from displayMetrics. onCreateView fills displayMetrics, inflates the
 * layout, injects the font provider, sets the bulleted reason and solution texts, and makes the
 * first part of the disclaimer bold. The close icon and the done button both get listeners whose
 * id 0 dismisses this sheet. Dismissing also hides any loading indicator on the view.
 */
package ag.app.android.view.Payment

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PaymentErrorSheetLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment
import ag.app.android.view.GenericInterfaces.Loading

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

class PaymentErrorSheet : BaseSheetFragment() {

    //Global
    private val HotelColorKey = "HotelColorKey"
    /**
     * Assigned in onCreateView; any read before inflation throws.
     */
    lateinit var binding: PaymentErrorSheetLayoutBinding


    /**
     * This field is assigned by injectDependency from the application component, so that call must
     * run before any font call in onCreateView.
     */
    @Inject
    lateinit var fontProvider: FontProvider
    /**
     * Holds the bold typeface loaded from assets in onCreateView for the disclaimer span.
     */
    lateinit var typeface: Typeface

    //Screen height so it can be set as a peek height.
    private val displayMetrics = DisplayMetrics()

    /*
     * Lifecycle
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses this fragment's theme. Its sheet behaviour is set in the show listener,
        // which reads displayMetrics after onCreateView has filled it.
        val dialog : BottomSheetDialog = BottomSheetDialog(requireActivity(), theme)
        //Animates the sheet when it is dismissed.
        dialog.dismissWithAnimation = true
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            val bottomSheetInternal  : FrameLayout
            = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
            val bottomSheet = bottomSheetInternal as FrameLayout
            // Peek height equals the full screen height in pixels, so on a 2400-pixel display it
            // is 2400 and even the collapsed sheet fills the screen.
            bottomSheet.let { BottomSheetBehavior.from(bottomSheet).peekHeight =
                displayMetrics.heightPixels
                //Sets the sheet to be maximized by default.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
            //Dismisses the sheet when it is dragged down and hidden.
            BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                @SuppressLint("SwitchIntDef")
                override fun onStateChanged(bottomSheet: View, state: Int) {
                    // Only the hidden state triggers dismiss; dragging, settling and other states
                    // are ignored.
                    when (state) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            this@PaymentErrorSheet.dismiss()
                        }
                        else -> {}
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
        return dialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //Inflate the layout for this fragment
        binding = PaymentErrorSheetLayoutBinding.inflate(inflater, container, false)

        //Injects Dependency
        injectDependency()

        //Gets the height of the device and sets it as the height of the sheet.
        val display = (requireContext() as Activity).windowManager.defaultDisplay
        // This call fills the shared displayMetrics field, and the cast above requires the
        // fragment's context to be an Activity.
        display.getMetrics(displayMetrics)
        val height: Int = displayMetrics.heightPixels
        binding.rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height)

        binding.navbar.setLeftActionIcon(Icons.close, ClickActionListener(0, this))
        // The hotel color argument must be a string that Color.parseColor accepts, such as
        // #RRGGBB; a missing or malformed value throws.
        binding.doneButton.setColor(Color.parseColor(this.arguments?.getString(HotelColorKey)))
        binding.doneButton.setOnClickListener(FragmentClickListener(0, this))

        //Localization
        binding.reasonOne.text = Utils.getString(
            context,
            R.string.common_two_dynamic_words,
            "•",
            Utils.getString(context, R.string.payment_errorsheet_funds))
        // Each reason and solution line is built the same way, with the two-word format joining a
        // bullet to the localized text.
        binding.reasonTwo.text = Utils.getString(
            context,
            R.string.common_two_dynamic_words,
            "•",
            Utils.getString(context, R.string.payment_errorsheet_limit))
        binding.reasonThree.text = Utils.getString(
            context,
            R.string.common_two_dynamic_words,
            "•",
            Utils.getString(context, R.string.payment_errorsheet_mismatch))
        binding.solutionOne.text = Utils.getString(
            context,
            R.string.common_two_dynamic_words,
            "•",
            Utils.getString(context, R.string.payment_errorsheet_different_card))
        binding.solutionTwo.text = Utils.getString(
            context,
            R.string.common_two_dynamic_words,
            "•",
            Utils.getString(context, R.string.payment_errorsheet_wait))
        binding.solutionThree.text = Utils.getString(
            context,
            R.string.common_two_dynamic_words,
            "•",
            Utils.getString(context, R.string.payment_errorsheet_bank))

        //We're making part of the below string 'Bold'.
        val reoccurring = Utils.getString(context, R.string.payment_errorsheet_reoccurring)
        val payAtHotel = String.format("%s %s", reoccurring, Utils.getString(context, R.string.payment_errorsheet_payAtHotel))
        val spannable = SpannableString(payAtHotel)
        // The typeface is read from the app's asset folder by file name, so the file must be
        // present there.
        typeface = Typeface.createFromAsset(context?.assets, "Poppins-Bold.ttf")
        // The span covers indices 0 to reoccurring.length. With a 10-character first part, only
        // those 10 characters turn bold, and the space and text after it stay regular.
        spannable.setSpan(CustomTypefaceSpan(typeface), 0, reoccurring.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.disclaimer.text = spannable

        //Font
        fontProvider.setPoppinsRegular(binding.reasonOne)
        // These calls depend on injectDependency having run above, since fontProvider is lateinit.
        fontProvider.setPoppinsRegular(binding.reasonTwo)
        fontProvider.setPoppinsRegular(binding.reasonThree)
        fontProvider.setPoppinsRegular(binding.solutionOne)
        fontProvider.setPoppinsRegular(binding.solutionTwo)
        fontProvider.setPoppinsRegular(binding.solutionThree)

        return binding.rootView
    }
    /**
     * If the root view implements Loading, its indicator is hidden before normal dismissal
     * proceeds.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (view as? Loading)?.hideLoading()
        super.onDismiss(dialog)
    }

    private fun injectDependency() {
        //Dagger
        fontProvider = (requireActivity().application as AeroGuestApplication)
            .component
            .fontProvider
            .get()
    }

    /*
     * Customized
     */
    inner class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint)
        {
            paint.typeface = typeface
        }

        /**
         * Setting the typeface for measuring as well as drawing keeps the measured width of the
         * bold text in line with how it is drawn.
         */
        override fun updateMeasureState(paint: TextPaint)
        {
            paint.typeface = typeface
        }
    }
}
