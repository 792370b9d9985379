/*
 * Screen contract for the inbox, adding two setup callbacks to the base View.
 */
package ag.app.android.view.inbox

import ag.app.android.mvp.View

interface InboxView: View {
    fun setupView2()
    fun setupUnreads()
}
