/*
 * Draws a selectable payment-method card whose border colour and label font change with its
 * checked state. setup stores the label text and an accent colour. toggleView animates the border
 * stroke between a disabled grey and that accent and switches the label between bold and medium
 * fonts. When asked, it also moves the label closer to or further from the card through
 * resizeDistance. setup must come before toggleView, because the animation reads the colour when
 * it starts.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PaymentSelectorItemLayoutBinding

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet

class PaymentSelectorItem @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Accent used by toggleView when setup has not been called.
     */
    var color = Color.parseColor("#333333")

    var binding: PaymentSelectorItemLayoutBinding

    init {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val container = inflater.inflate(R.layout.payment_selector_item_layout, this, false)
        addView(container)

        binding = PaymentSelectorItemLayoutBinding.bind(container)

        if (!isInEditMode) {
            val component =
                (context?.applicationContext as AeroGuestApplication).component

        }
    }

    /**
     * Converts the dp value to pixels with the display density, so 16 dp at density 2.0 gives a 32
     * px margin between the label's bottom and the card's top. It copies the current constraints,
     * reconnects only that pair and applies the result back.
     */
    fun resizeDistance(value: Float) {
        ConstraintSet().apply {
            clone(binding.rootView)
            connect(
                binding.topTextView.id, ConstraintSet.BOTTOM, binding.cardLayout.id, ConstraintSet.TOP,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    value,
                    binding.cardLayout.resources.displayMetrics
                )
                    .toInt()
            )
            applyTo(binding.rootView)
        }
    }

    /**
     * Nothing is redrawn here; the new colour shows on the next toggleView.
     */
    fun setup(topText: String, color: Int) {
        binding.topTextView.text = topText
        this.color = color
    }

    /**
     * Checked runs grey to accent with the bold font, and unchecked runs the reverse with the
     * medium font. The 500 ms colour animation runs in both cases; animated only decides whether
     * the gap is changed (0 dp when checked, 16 dp when unchecked).
     */
    fun toggleView(isChecked: Boolean, animated: Boolean) {

        val typeface: Typeface
        val colorAnimation: ValueAnimator

        if (isChecked) {

            // The font file is loaded from assets again on every call.
            typeface =
                Typeface.createFromAsset(context?.assets, "Poppins-Bold.ttf")

            colorAnimation = ValueAnimator.ofObject(
                ArgbEvaluator(),
                Utils.getColor(context, R.color.AG_Disabled_Grey),
                color
            )
            // Throws ClassCastException unless the background is a GradientDrawable; the drawable
            // is captured once and restroked on each animation frame.
            val shapeDrawableStroke = (binding.paymentMethodLayout.background as GradientDrawable)

            colorAnimation.addUpdateListener {

                // The width stays at 2 dp and only the colour changes; ArgbEvaluator produces Int
                // colours, so the animatedValue cast holds.
                shapeDrawableStroke.setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f,
                        binding.paymentMethodLayout.resources.displayMetrics
                    ).toInt(), it.animatedValue as Int
                )
            }

            colorAnimation.duration = 500
            colorAnimation.start()

            if (animated) {
                resizeDistance(0f)
            }
        } else {

            typeface =
                Typeface.createFromAsset(context?.assets, "Poppins-Medium.ttf")

            colorAnimation = ValueAnimator.ofObject(
                ArgbEvaluator(),
                color,
                Utils.getColor(context, R.color.AG_Disabled_Grey)
            )
            val shapeDrawableStroke = (binding.paymentMethodLayout.background as GradientDrawable)

            colorAnimation.addUpdateListener {

                shapeDrawableStroke.setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f,
                        binding.paymentMethodLayout.resources.displayMetrics
                    ).toInt(), it.animatedValue as Int
                )
            }

            colorAnimation.duration = 500
            colorAnimation.start()

            if (animated) {
                resizeDistance(16f)
            }
        }

        // The font switches at once, not over the animation.
        binding.topTextView.typeface = typeface
    }
}
