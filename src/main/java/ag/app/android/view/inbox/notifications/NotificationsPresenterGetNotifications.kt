package ag.app.android.view.inbox.notifications

import ag.app.android.Model.inbox.NotificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get the user notifications
 * @param userId The ID of the user
 * @return the list of notifications
 */
internal suspend fun NotificationsPresenter.getNotifications(userId: String): List<NotificationModel>? = withContext(Dispatchers.IO) {
    // Each call asks for the next 20 results after the current cursor.
    val response = communicationApi.getNotifications(userId, 20, pageState).execute()

    return@withContext if (response.isSuccessful) {
        // Cursor advances only on success, so a failed call retries the same page; a null body
        // resets it to null.
        pageState = response.body()?.pagingState
        response.body()?.results
    } else {
        logger.logE("Failed to get paymentMethods for userID: ${preferences.currentUser.userId} with following message: ${response.message()}")
        null
    }
}
