/*
 * Holds the services and paging state for the notification extensions, which call communicationApi
 * on the IO dispatcher.
 */
package ag.app.android.view.inbox.notifications

import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.CommunicationApi
import ag.app.android.mvp.BasePresenter
import ag.app.android.mvp.View
import javax.inject.Inject

class NotificationsPresenter @Inject constructor() : BasePresenter<View>() {

    @Inject
    lateinit var communicationApi: CommunicationApi

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var logger: AGLogger

    /**
     * Cursor sent with each page request; getNotifications replaces it with the response's
     * pagingState, which may be null.
     */
    var pageState: String? = ""
    val lastPage: Boolean? = false

}
