/*
 * A ConstraintLayout-based switch that inflates its own layout and keeps its checked state in one
 * flag. Each click flips the flag, recolors the card, re-anchors the thumb to the end (checked) or
 * start (unchecked) edge through a ConstraintSet, swaps the visible image with a fade, then passes
 * the new state to any listener. toggle and setChecked change only the flag, so the visuals and
 * the listener follow the state only through the click path.
 */
package ag.app.android.view.Components.AGDesignSystem

import ag.app.android.R
import ag.app.android.aeroguest.databinding.AgSwitchLayoutBinding
import ag.app.android.Utils.Utils

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

class AGSwitch : ConstraintLayout, Checkable {

    lateinit var binding: AgSwitchLayoutBinding
    /**
     * Starts false, so a new switch is unchecked; isChecked reads only this field.
     */
    private var mChecked: Boolean = false
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    @JvmOverloads
    constructor(ctx: Context, attributeSet: AttributeSet? = null) : super(ctx, attributeSet) {
        val inflater = getContext()?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching so that addView adds it once, and the binding is taken from
        // that child.
        val classView = inflater.inflate(R.layout.ag_switch_layout, this, false)

        addView(classView)
        binding = AgSwitchLayoutBinding.bind(classView)

        // Make use of auto-transitions for changes to this viewGroup.
        binding.agSwitchThumb.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // In the layout editor preview, click handling is skipped.
        if (isInEditMode) {
            return
        }

        setOnClickListener {
            // Flipping first means every isChecked below sees the new state: an unchecked switch
            // that is clicked turns green with the thumb at the end.
            toggle()

            // Start new ConstraintSet for transition traversing.
            val set = ConstraintSet()
            set.clone(binding.agSwitchContainer)

            if (isChecked) {
                binding.agSwitchDisabledImage.visibility = View.GONE
                binding.agSwitchTopLayout.setCardBackgroundColor(Utils.getColor(context, R.color.AG_Green))

                binding.agSwitchThumb.id.let { thumbId ->
                    set.clear(thumbId, ConstraintSet.START)
                    set.connect(thumbId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                }
            } else {
                binding.agSwitchTopLayout.setCardBackgroundColor(Utils.getColor(context, R.color.AG_LightGrey))

                binding.agSwitchThumb.id.let { thumbId ->
                    set.clear(thumbId, ConstraintSet.END)
                    set.connect(thumbId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                }
            }

            if (isChecked) {
                binding.agSwitchDisabledImage.visibility = View.INVISIBLE
                binding.agSwitchEnabledImage.visibility = View.VISIBLE
            } else {
                binding.agSwitchDisabledImage.visibility = View.VISIBLE
                binding.agSwitchEnabledImage.visibility = View.INVISIBLE
            }

            set.applyTo(binding.agSwitchContainer)

            val sequentialTransition = TransitionSet()
            // Children of this set run in parallel; only the fade is added.
            sequentialTransition.ordering = TransitionSet.ORDERING_TOGETHER

            val fadeImageTransition = Fade()
            fadeImageTransition.addTarget(binding.agSwitchEnabledImage)
            fadeImageTransition.addTarget(binding.agSwitchDisabledImage)
            fadeImageTransition.duration = 300
            sequentialTransition.addTransition(fadeImageTransition)

            TransitionManager.beginDelayedTransition(binding.agSwitchContainer, sequentialTransition)

            // Passes the post-click state; nothing is sent when no listener is set or when
            // setChecked is called.
            mOnCheckedChangeListener?.onCheckedChange(this, isChecked)
        }
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun toggle() {
        mChecked = !mChecked
    }

    override fun setChecked(checked: Boolean) {
        mChecked = checked
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChange(v: View, checked: Boolean)
    }

    /**
     * Set a listener object to notify the parent that we are clicking.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        // Holds a single listener, so a later call replaces the earlier one.
        mOnCheckedChangeListener = listener
    }

}
