/*
 * A one-entry map that holds the key DidTapAddCard with count 1, filled in when it is built.
 */
package ag.app.android.view.inRoomDining.roomServicePayment

internal class AddCardTapCounts : HashMap<String, Int>() {
    init {
        put("DidTapAddCard", 1)
    }
}
