/*
 * Handles each thread from the inbox hub by posting two messages to the default EventBus, first
 * one that turns the inbox dot on and then the thread itself.
 */
package ag.app.android.Service

import ag.app.android.Model.inbox.AppThread
import ag.app.android.Model.inbox.InboxDotToggleMessage
import ag.app.android.Model.inbox.NewAppThreadMessage
import com.microsoft.signalr.Action1
import org.greenrobot.eventbus.EventBus

class InboxThreadAction : Action1<Any?> {

    override fun invoke(thread: Any?) {
        // A payload that is not an AppThread throws here, before anything is posted.
        thread as AppThread
        EventBus.getDefault().post(InboxDotToggleMessage(true))
        EventBus.getDefault().post(NewAppThreadMessage(thread))

    }
}
