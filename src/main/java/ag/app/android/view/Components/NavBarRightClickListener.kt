/*
 * Wraps an optional click listener for the NavBar's right action. Each tap disables the container,
 * forwards the click and re-enables the container 800 ms later through a Handler.
 */
package ag.app.android.view.Components

import android.os.Handler
import android.view.View

class NavBarRightClickListener(
    private val navBar: NavBar,
    private val listener: View.OnClickListener?
) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Blocks repeated taps until the delay has passed
        navBar.binding.rightActionContainer.isEnabled = false

        // When the listener is null, the disable and re-enable cycle still runs.
        listener?.onClick(v)

        Handler().postDelayed({
            navBar.binding.rightActionContainer.isEnabled = true
        }, 800L)
    }
}
