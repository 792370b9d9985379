/*
 * Animates the NavBar's top layout height. On each frame it reads the animated Int value and
 * assigns the layout params back, so the new height takes effect.
 */
package ag.app.android.view.Components

import android.animation.ValueAnimator
import android.view.ViewGroup

class NavBarHeightListener(private val navBar: NavBar) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val layoutParams = navBar.binding.navbarTopLayout.layoutParams
        layoutParams.height = (animator!!.animatedValue as Int)
        navBar.binding.navbarTopLayout.layoutParams = layoutParams
    }
}
