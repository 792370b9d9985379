/*
 * A three-option gender toggle: it inflates ag_gender_switch, collects its buttons in a fixed
 * order and reports a tap by storing that button's list index in the inherited
 * _selectedOptionIndex.
 */
package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.aeroguest.databinding.AgGenderSwitchBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

class AGGenderSwitch(context: Context, attrs: AttributeSet?): ToggleButtonWatcher(context, attrs) {

    override val buttons: List<AGToggleButtons>

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.ag_gender_switch, this, false)
        addView(view)
        val binding = AgGenderSwitchBinding.bind(view)
        // List order sets the reported index: female is 0, male is 1, non-binary is 2.
        buttons = binding.run {
            listOf(femaleSelectable, maleSelectable, nonBinarySelectable)
        }
        setClickListener(buttons)
    }

    override fun setClickListener(buttons: List<AGToggleButtons>) {
        buttons.forEachIndexed { i, button ->
            button.setOnClickListener {
                // Each listener captures its own index i, so tapping the same button again writes
                // the same value again.
                _selectedOptionIndex.value = i
            }
        }
    }
}
