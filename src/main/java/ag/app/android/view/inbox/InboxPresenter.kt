package ag.app.android.view.inbox

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.CommunicationApi
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.Model.inbox.InboxUserResponse
import ag.app.android.mvp.BasePresenter
import javax.inject.Inject

/**
 * Keeps the user's unread message and notification counts for the inbox tabs.
 */
class InboxPresenter : BasePresenter<InboxView>() {

    @Inject
    lateinit var communicationApi: CommunicationApi

    var unreadMessages = 0
    var unreadNotifications = 0

    fun fetchConversations(userId: String) {
        communicationApi.getInboxUser(userId).enqueue(object : ApiCallback<InboxUserResponse>() {
            override fun onSuccess(result: InboxUserResponse?) {
                unreadMessages = result?.unreadMessages ?: 0
                unreadNotifications = result?.unreadNotifications ?: 0
                if (isViewAttached) view.setupUnreads()
            }

            override fun onError(error: ApiError?) {}

            override fun onCustomServerError(resp: ServerErrorResponse?) {}
        })
    }
}
