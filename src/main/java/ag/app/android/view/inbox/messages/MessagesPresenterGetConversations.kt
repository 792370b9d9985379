package ag.app.android.view.inbox.messages

import ag.app.android.Model.inbox.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch the user's conversations from server
 * @param userId The ID of the user
 * @return the list of conversations they have
 */
internal suspend fun MessagesPresenter.getConversations(userId: String): List<Conversation>? = withContext(Dispatchers.IO) {
    val response = communicationApi.getConversations(userId).execute()
    // Null means the request failed; a successful response may still carry a null body.
    return@withContext if (response.isSuccessful) {
        response.body()
    } else {
        // Logs the stored current user's ID, not the userId argument.
        logger.logE("Failed to get paymentMethods for userID: ${preferences.currentUser.userId} with following message: ${response.message()}")
        null
    }
}
