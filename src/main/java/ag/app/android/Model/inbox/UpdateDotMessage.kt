/*
 * Declares a class with no properties, so its instances carry no data.
 */
package ag.app.android.Model.inbox

class UpdateDotMessage (
)
