/*
 * Makes a selectable tile from an inflated layout, labelled with the text and drawable given as
 * styled attributes, and forwards its selected state to the inner views.
 */
package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.AgToggleButtonBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class AGToggleButtons : ConstraintLayout {

    lateinit var binding: AgToggleButtonBinding

    constructor(ctx: Context, attributeSet: AttributeSet?) : super(ctx, attributeSet) {
        val li = ctx.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val view = li.inflate(R.layout.ag_toggle_button, this, false)
        addView(view)

        binding = AgToggleButtonBinding.bind(view)

        val a = context.obtainStyledAttributes(attributeSet, styleable.AGToggleButtons, 0, 0)
        val text = a.getString(1)
        val drawable = a.getDrawable(0)

        binding.selectableText.text = text
        // Draws the drawable above the text, and a missing attribute leaves no drawable.
        binding.selectableText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)

        a.recycle()
    }

    /**
     * Sets selection on both inner views so their selected-state styling follows, then on this
     * view itself.
     */
    override fun setSelected(selected: Boolean) {
        binding.selectableParent.isSelected = selected
        binding.selectableText.isSelected = selected
        super.setSelected(selected)
    }
}
