/*
 * Base for toggle-button groups that keeps the chosen index in a StateFlow, where the starting
 * value -1 means nothing is selected. Subclasses supply the buttons and their click wiring.
 */
package ag.app.android.view.Components

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ToggleButtonWatcher : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    protected val _selectedOptionIndex = MutableStateFlow(-1)
    val selectedOptionIndex: StateFlow<Int> = _selectedOptionIndex
    /**
     * selectedOption is a second name for the same flow as selectedOptionIndex.
     */
    val selectedOption: StateFlow<Int> get() = _selectedOptionIndex
    open var previousValue: Int = -1
    abstract val buttons: List<AGToggleButtons>
    abstract fun setClickListener(list: List<AGToggleButtons>)

    /**
     * Only the button at the given index is marked selected; an out-of-range index such as -1
     * deselects every button.
     */
    fun setSelectedOption(index: Int) {
        _selectedOptionIndex.value = index
        buttons.forEachIndexed { i, b ->
            b.isSelected = (i == index)
        }
    }
}
