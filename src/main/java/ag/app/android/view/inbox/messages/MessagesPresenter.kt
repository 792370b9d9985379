package ag.app.android.view.inbox.messages

import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.CommunicationApi
import ag.app.android.mvp.BasePresenter
import javax.inject.Inject

/**
 * Fields are injected after construction; reading any of them before injection throws.
 */
class MessagesPresenter : BasePresenter<Any>() {

    @Inject
    lateinit var communicationApi: CommunicationApi

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var logger: AGLogger

}
