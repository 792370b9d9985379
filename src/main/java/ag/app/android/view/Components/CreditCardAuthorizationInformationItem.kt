/*
 * Shows a warning-labelled note whose text ends in an underlined, tappable "read terms" link, with
 * an optional price shown in bold. Construction inflates the layout, binds it, and takes the font
 * provider from the application component. The font provider is skipped in edit mode, so setupView
 * only works at runtime. Callers set the listener with setListener and then call setupView with
 * the message. A tap on the link reaches the listener's showTerms; with no listener set, the tap
 * does nothing.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.CreditCardOnFileInformationItemBinding

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import javax.inject.Inject

class CreditCardAuthorizationInformationItem(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    @Inject
    lateinit var fontProvider: FontProvider
    var binding: CreditCardOnFileInformationItemBinding

    private var listener: ICreditCardOnFile? = null

    fun setListener(listener: ICreditCardOnFile?) {
        this.listener = listener
    }

    constructor(ctx: Context) : this(ctx, null)

    init {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.credit_card_on_file_information_item, this, false)
        addView(view)
        binding = CreditCardOnFileInformationItemBinding.bind(view)
        if (!isInEditMode)
            // fontProvider is lateinit, so setupView would throw if it ran in edit mode, where
            // this assignment is skipped.
            fontProvider = (context?.applicationContext as AeroGuestApplication).component.fontProvider.get()
    }

    fun setupView(text: String, price: String? = null) {
        binding.label.setup(Utils.getString(context, R.string.common_note), AGLabel.StatusLevel.Warning)

        // Fonts
        fontProvider.setPoppinsBold(binding.headerText)
        fontProvider.setPoppinsMedium(binding.text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                listener?.showTerms()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Copying the text view's paint keeps the link in the same font and size as the
                // body text; only the colour and underline differ.
                ds.set(binding.text.paint)
                ds.color = Utils.getColor(context, R.color.AG_Black)
                ds.isUnderlineText = true
            }
        }

        // Worked example: text "Pay now" gives formattedText "Pay now %s" (length 10). dropLast(2)
        // leaves "Pay now ", and the read-terms string plus "." is appended. The span then starts
        // at 10 - 2 = 8, which is the first character of the appended string.
        val formattedText = text + " %s"
        val readText = Utils.getString(context, R.string.common_read_terms) + "."
        val textWithTermsToRead = formattedText.dropLast(2) + readText

        val spannableText = SpannableString(textWithTermsToRead)
        // The span runs to the end of the text, so the trailing period is underlined and clickable
        // too.
        spannableText.setSpan(clickableSpan, formattedText.length - 2, spannableText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        price?.let {
            // indexOf finds only the first match, so if the price appears more than once, only the
            // first one is bolded.
            val boldStart = spannableText.indexOf(price)
            // Price not found in the text: skip the bold span only
            if (boldStart == -1)
                return@let
            val boldEnd = price.length + boldStart
            spannableText.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without LinkMovementMethod, the ClickableSpan would be drawn but would never receive
        // taps.
        binding.text.movementMethod = LinkMovementMethod.getInstance()
        binding.text.text = spannableText
    }

    interface ICreditCardOnFile {
        fun showTerms()
    }
}
