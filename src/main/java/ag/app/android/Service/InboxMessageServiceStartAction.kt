/*
 * Runs once the inbox hub has started: marks the service started, then sends the authorization.
 */
package ag.app.android.Service

import io.reactivex.rxjava3.functions.Action

class InboxMessageServiceStartAction(private val inboxMessageService: InboxMessageService):
    Action {

    override fun run() {
        inboxMessageService.started = true
        inboxMessageService.authorize()
    }
}
