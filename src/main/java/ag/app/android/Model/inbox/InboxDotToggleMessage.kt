package ag.app.android.Model.inbox

/**
 * This is a plain class, so equality is by reference, not by hasUnread.
 */
class InboxDotToggleMessage(var hasUnread: Boolean) {
}
