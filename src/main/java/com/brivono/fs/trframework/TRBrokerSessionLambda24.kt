package com.brivono.fs.trframework

import ag.app.android.view.inbox.messages.MessagesFragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * target is a MessagesFragment for onRefresh and a TRBrokerSession for onTimer.
 */
class TRBrokerSessionLambda24(private val target: Any) : SwipeRefreshLayout.OnRefreshListener, UUTimer.TimerDelegate {
    override fun onRefresh() {
        MessagesFragment.refreshMessages(this.target as MessagesFragment)
    }

    override fun onTimer() {
        (this.target as TRBrokerSession).refreshPending()
    }
}
