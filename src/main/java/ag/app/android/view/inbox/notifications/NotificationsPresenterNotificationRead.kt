/*
 * Marks a user's notification as read on the server off the main thread, returning whether the
 * response succeeded.
 */
package ag.app.android.view.inbox.notifications

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NotificationsPresenter.notificationRead(userId: String, id: String): Boolean = withContext(Dispatchers.IO) {
    communicationApi.setNotificationRead(userId, id).execute().isSuccessful
}
