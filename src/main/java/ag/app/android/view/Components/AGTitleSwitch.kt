/*
 * Presents four toggle buttons as one choice by extending ToggleButtonWatcher. The constructor
 * inflates the layout, gathers the buttons and wires their clicks to publish a selected index.
 */
package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.aeroguest.databinding.AgTitleSwitchBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

class AGTitleSwitch : ToggleButtonWatcher {
    override val buttons: List<AGToggleButtons>

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = li.inflate(R.layout.ag_title_switch, this, false)

        addView(view)
        val binding = AgTitleSwitchBinding.bind(view)

        // The list order fixes the published indices: mrs is 0, ms is 1, mr is 2 and mx is 3.
        buttons = listOf(binding.mrs, binding.ms, binding.mr, binding.mx)
        // This call must follow the assignment above, because it iterates this list.
        setClickListener(buttons)
    }

    // Clicking a button publishes its position in the list as the selected option.
    override fun setClickListener(buttons: List<AGToggleButtons>) {
        buttons.forEachIndexed { index, button ->
            button.setOnClickListener { _selectedOptionIndex.value = index }
        }
    }
}
