/*
 * Shows one selectable rate option: a radio button labelled with the price difference from the
 * cheapest rate, plus one or two icon-and-text lines describing board and cancellation terms. The
 * constructor inflates and binds the layout before any method runs, so `binding` is always ready.
 * Callers pass a rate to `setup`, which picks the texts and icons from the rate's include codes
 * and calls `showSecondText` when a second line is needed. `setChecked` and `setOnClick` only
 * forward to the radio button, so selection state is kept by the caller.
 */
package ag.app.android.view.HotelBeds

import ag.app.android.AeroGuestApplication
import ag.app.android.Model.BookAStay.BaseRateInfo
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.IncludeItemBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet

class IncludeItem : LinearLayout {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // The layout is inflated without attaching so the returned view is the layout's own root;
        // it is then added as this view's only child and bound.
        val view: View = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.include_item, this, false)
        addView(view)
        binding = IncludeItemBinding.bind(view)
        (context!!.applicationContext as AeroGuestApplication).component.inject(this)
    }

    // VARS
    lateinit var rate: BaseRateInfo
    /**
     * Assigned once in the constructor; every method reads the views through it.
     */
    val binding: IncludeItemBinding

    // FUNCS
    fun setChecked(check: Boolean) {
        // Only the radio button holds the checked state; other rows are not unchecked here.
        binding.radioButton.isChecked = check
    }


    fun setOnClick(listener: OnClickListener) {
        binding.radioButton.setOnClickListener(listener)
    }


    /**
     * `includes` must have at least one entry, and a second entry when the first is
     * "FreeCancellation" or "NRF", because those branches read index 1.
     */
    fun setup(rate: BaseRateInfo, cheapestPrice : Double) {
        this.rate = rate
        val b = binding
        b.radioButton.setHighlightColor(Utils.getColor(context, R.color.AG_DarkPurple))


        // A room-only rate shows a single line whose meaning comes from `isFreeCancellation`
        // alone.
        if (rate.includes[0].equals("RO")) {
            if (!rate.isFreeCancellation) {
                b.text.text = Utils.getString(context, R.string.booking_include_nothing)
                b.image.setImageDrawable(
                    Utils.getDrawable(context, R.drawable.ic_circle_cross)
                )
            } else {
                b.text.text = Utils.getString(context, R.string.booking_include_cancellation)
                b.image.setImageDrawable(
                    Utils.getDrawable(context, R.drawable.ic_check_mark_book)
                )
            }

        } else if (rate.includes[0] == "BB") {

            if (!rate.isFreeCancellation) {
                b.text.text = Utils.getString(context, R.string.booking_include_breakfast)
                b.image.setImageDrawable(
                    Utils.getDrawable(context, R.drawable.ic_ibreakfast_book)
                )
            } else {
                b.text.text = Utils.getString(context, R.string.booking_include_breakfast)
                b.image.setImageDrawable(
                    Utils.getDrawable(context, R.drawable.ic_ibreakfast_book)
                )

                // The second line appears only when breakfast and free cancellation are both
                // offered.
                showSecondText()
                b.text2.text = Utils.getString(context, R.string.booking_include_cancellation)
                b.image2.setImageDrawable(
                    Utils.getDrawable(context, R.drawable.ic_check_mark_book)
                )
            }

        } else if (rate.includes[0] == "FB") {

            if (!rate.isFreeCancellation) {
                b.text.text = Utils.getString(context, R.string.booking_include_fullboard)
                b.image.setImageDrawable(
                    Utils.getDrawable(context, R.drawable.ic_ibreakfast_book)
                )
            } else {
                b.text.text = Utils.getString(context, R.string.booking_include_fullboard)
                b.image.setImageDrawable(
                    Utils.getDrawable(context, R.drawable.ic_ibreakfast_book)
                )

                showSecondText()
                b.text2.text = Utils.getString(context, R.string.booking_include_cancellation)
                b.image2.setImageDrawable(
                    Utils.getDrawable(context, R.drawable.ic_check_mark_book)
                )
            }

        } else if (rate.includes[0] == "FreeCancellation") {

            // When the first code is "FreeCancellation", the second code decides the board. For
            // example, ["FreeCancellation", "FB"] shows full board on the first line and
            // cancellation on the second. Any other second code shows cancellation alone.
            if (rate.includes[1] == "BB") {

                b.text.text = Utils.getString(context, R.string.booking_include_breakfast)
                b.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_ibreakfast_book))

                showSecondText()
                b.text2.text = Utils.getString(context, R.string.booking_include_cancellation)
                b.image2.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_check_mark_book))

            } else if (rate.includes[1] == "FB") {

                b.text.text = Utils.getString(context, R.string.booking_include_fullboard)
                b.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_ibreakfast_book))

                showSecondText()
                b.text2.text = Utils.getString(context, R.string.booking_include_cancellation)
                b.image2.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_check_mark_book))

            } else {

                b.text.text = Utils.getString(context, R.string.booking_include_cancellation)
                b.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_check_mark_book))
            }

        } else if (rate.includes[0].equals("NRF")) {

            // "NRF" rates never show a second line; the board code at index 1 picks the single
            // text, and no board means the "nothing" text with a cross icon.
            if (rate.includes[1] == "BB") {

                b.text.text = Utils.getString(context, R.string.booking_include_breakfast)
                b.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_ibreakfast_book))

            } else if (rate.includes[1] == "FB") {

                b.text.text = Utils.getString(context, R.string.booking_include_fullboard)
                b.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_ibreakfast_book))

            } else {

                b.text.text = Utils.getString(context, R.string.booking_include_nothing)
                b.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_circle_cross))
            }

        } else {

            // Unknown first codes fall back to the rate's own description.
            b.text.text = rate.description
            b.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_circle_cross))
        }

        // The comparison is exact `Double` equality. For example, `convertedMinRate` 123.4 against
        // `cheapestPrice` 100 differs by 23.4, which `ceil` rounds up to 24 before formatting with
        // the "+ " and currency prefix.
        if (rate.convertedMinRate.equals(cheapestPrice)) {
            b.radioButton.text = Utils.getString(context, R.string.roomUpselling_noExtraCharge)
        } else {
            b.radioButton.text = Utils.getString(context, R.string.common_two_dynamic_words,
                    Utils.getString(context, R.string.common_two_dynamic_words, "+ ", rate.convertedCurrency),
                    Math.ceil(rate.convertedMinRate - cheapestPrice)
            )
        }
    }

    /**
     * Nothing in this view hides the second line again once it has been shown.
     */
    fun showSecondText() {
        val b = binding
        b.text2.visibility = View.VISIBLE
        b.image2.visibility = View.VISIBLE

        val constraintSet = ConstraintSet()
        // The current constraints of the root's children are copied first, so `applyTo` writes
        // them back with only the one change below.
        constraintSet.clone(b.root)
        // Dropping the first text's bottom constraint stops it being held against the bottom,
        // leaving room for the second line.
        constraintSet.clear(R.id.text, ConstraintSet.BOTTOM)
        constraintSet.applyTo(b.root)
    }
}
