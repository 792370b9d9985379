/*
 * Holds the injected services for the conversation extensions, which call communicationApi on the
 * IO dispatcher and log failed fetches through logger and preferences.
 */
package ag.app.android.view.inbox.messages

import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.CommunicationApi
import ag.app.android.mvp.BasePresenter
import ag.app.android.mvp.View
import android.content.Context
import com.google.gson.Gson
import javax.inject.Inject

/**
 * With no injecting constructor, these fields must be member-injected before any extension runs,
 * or reading a lateinit field throws.
 */
class MessagesPresenter : BasePresenter<View>() {

    @Inject
    lateinit var communicationApi: CommunicationApi

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userDb: UserDb

}
