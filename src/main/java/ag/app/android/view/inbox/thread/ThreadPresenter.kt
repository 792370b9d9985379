package ag.app.android.view.inbox.thread

import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.CommunicationApi
import ag.app.android.Model.inbox.AppThread
import ag.app.android.Model.inbox.AppThreadResponse
import ag.app.android.mvp.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The current user's message thread with one hotel (hotelId), read a page at a time.
 */
class ThreadPresenter : BasePresenter<ThreadView>() {

    @Inject
    lateinit var communicationApi: CommunicationApi

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var logger: AGLogger

    var hotelId: String? = null

    /**
     * Paging cursor of the next, older page; the server sends none with the last one.
     */
    var pageState: String? = null
    var lastPage: Boolean? = false

    suspend fun getThreadMessages(): AppThreadResponse<AppThread>? = withContext(Dispatchers.IO) {
        val response = communicationApi.getThread(hotelId, preferences.currentUser.userId, 20, pageState).execute()
        return@withContext if (response.isSuccessful) {
            pageState = response.body()?.pagingState
            lastPage = pageState == null
            response.body()
        } else {
            logger.logE("Failed to get thread of hotel: $hotelId with following message: ${response.message()}")
            null
        }
    }

    suspend fun setRead(): Boolean = withContext(Dispatchers.IO) {
        communicationApi.setThreadRead(hotelId, preferences.currentUser.userId).execute().isSuccessful
    }

    suspend fun deleteMessage(messageId: String): Boolean = withContext(Dispatchers.IO) {
        communicationApi.deleteMessage(hotelId, preferences.currentUser.userId, messageId).execute().isSuccessful
    }

    /**
     * Returns the new message's id, or null when it was not sent.
     */
    suspend fun postMessage(text: String): String? = withContext(Dispatchers.IO) {
        val response = communicationApi.postMessage(hotelId, preferences.currentUser.userId, text).execute()
        if (response.isSuccessful) response.body() else null
    }
}
