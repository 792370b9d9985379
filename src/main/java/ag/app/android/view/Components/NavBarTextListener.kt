/*
 * On each animation frame, optionally sets the NavBar's text, applies its poppins500 typeface and
 * uses the animated Float as the text size.
 */
package ag.app.android.view.Components

import android.animation.ValueAnimator

class NavBarTextListener(private val navBar: NavBar) : ValueAnimator.AnimatorUpdateListener{
    /**
     * Read on every frame. While it is null, the NavBar's current text is left unchanged.
     */
    var text:String? = null

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if(text != null)
            navBar.setNavBarText(text!!)
        navBar.binding.navbarText.typeface = navBar.poppins500
        navBar.binding.navbarText.textSize = animator!!.animatedValue as Float
    }
}
