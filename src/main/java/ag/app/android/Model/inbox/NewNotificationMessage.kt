/*
 * Wraps a single NotificationModel, kept in the mutable notification property.
 */
package ag.app.android.Model.inbox

class NewNotificationMessage(
    notificationModel: NotificationModel

) {
    var notification: NotificationModel = notificationModel
}
