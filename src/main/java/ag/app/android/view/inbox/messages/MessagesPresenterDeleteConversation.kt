package ag.app.android.view.inbox.messages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete the conversation between the hotel and the user on the server
 * @param hotelId The ID of the hotel
 * @param userId The ID of the user
 * @return whether the request succeeded
 */
internal suspend fun MessagesPresenter.deleteConversation(hotelId: String, userId: String): Boolean = withContext(Dispatchers.IO) {
    // execute() blocks, hence the IO dispatcher; a non-2xx status gives false, while network
    // errors propagate.
    communicationApi.deleteConversation(hotelId, userId, true).execute().isSuccessful
}
