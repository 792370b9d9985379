/*
 * Gets whether the navigation bar should move, as decided by scroll checks.
 */
package ag.app.android.view.stays

interface ScrollObserver{
    fun moveNavBarAlignment(move: Boolean)
}
