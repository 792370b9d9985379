/*
 * Declares the thread screen's view contract, adding setupView to View.
 */
package ag.app.android.view.inbox.thread

import ag.app.android.mvp.View

interface ThreadView : View {
    fun setupView()
}
