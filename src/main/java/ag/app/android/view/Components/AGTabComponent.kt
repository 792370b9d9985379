/*
 * Inflates a tab layout and labels it from the first styled attribute. It passes clicks on the
 * container to a caller's listener and shows a shadow view only while the tab is selected.
 */
package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.AgTabComponentBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

class AGTabComponent : ConstraintLayout {
    lateinit var binding: AgTabComponentBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.ag_tab_component, this, false)
        addView(view)
        binding = AgTabComponentBinding.bind(view)

        // The label is set before the edit-mode check, so the layout editor preview also shows the
        // text.
        val values = context.obtainStyledAttributes(attrs, styleable.AGTabComponent, 0, 0)
        val tabLabelText = values.getString(0)
        binding.messagesText.text = tabLabelText

        if (isInEditMode)
            return

        values.recycle()
    }

    fun setClickListener(listener: OnClickListener) {
        binding.messagesContainer.setOnClickListener(listener)
    }

    /**
     * Mirrors the selection onto the shadow view. INVISIBLE rather than GONE keeps the shadow's
     * space, so the tab's layout does not shift when toggled.
     */
    override fun setSelected(selected: Boolean) {
        binding.shadowMessages.isSelected = selected
        if (selected) {
            binding.shadowMessages.visibility = View.VISIBLE
        }
        else {
            binding.shadowMessages.visibility = View.INVISIBLE
        }
        super.setSelected(selected)
    }
}
