/*
 * Wraps a single AppThread so it can be passed as one message object.
 */
package ag.app.android.Model.inbox

class NewAppThreadMessage(
    var appThread: AppThread

)
