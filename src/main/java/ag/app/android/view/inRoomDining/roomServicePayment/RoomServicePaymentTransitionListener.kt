/*
 * Once a transition ends, smooth-scrolls the fragment's scroll view to the bottom of its content;
 * the other transition callbacks do nothing.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

import androidx.core.widget.NestedScrollView
import androidx.transition.Transition

internal class RoomServicePaymentTransitionListener(val fragment: RoomServicePaymentFragment) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        val nestedScrollView = fragment.binding.scrollView
        val lastChild = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
        val bottom = lastChild.bottom + nestedScrollView.paddingBottom
        val sy = nestedScrollView.scrollY
        val sh = nestedScrollView.height
        // Content bottom is the last child's bottom plus the bottom padding. For example, a
        // content bottom of 1500 with scrollY 600 and height 800 gives a delta of 100, and a
        // negative delta scrolls up instead.
        val delta = bottom - (sy + sh)

        nestedScrollView.smoothScrollBy(0, delta)
    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {
    }
}
