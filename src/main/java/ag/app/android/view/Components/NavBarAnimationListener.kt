/*
 * Implements each animation callback as an empty method, so start, end and repeat events are
 * ignored.
 */
package ag.app.android.view.Components

import android.view.animation.Animation

class NavBarAnimationListener:Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
