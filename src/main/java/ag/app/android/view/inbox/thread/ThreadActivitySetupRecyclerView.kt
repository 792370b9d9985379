package ag.app.android.view.inbox.thread

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The thread list's scroll listener: loads older messages into the given activity.
 */
class ThreadActivitySetupRecyclerView(layoutManager: LinearLayoutManager, val activity: ThreadActivity) :
    ReversePaginationScrollListener(layoutManager)
