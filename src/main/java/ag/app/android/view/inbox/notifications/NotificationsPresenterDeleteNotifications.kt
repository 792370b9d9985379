/*
 * Deletes one notification of a user on the server off the main thread, returning whether the
 * response succeeded.
 */
package ag.app.android.view.inbox.notifications

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NotificationsPresenter.deleteNotifications(userId: String, id: String): Boolean = withContext(Dispatchers.IO) {
    communicationApi.deleteNotification(userId, id).execute().isSuccessful
}
