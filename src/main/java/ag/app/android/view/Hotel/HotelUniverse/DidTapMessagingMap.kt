/*
 * A HashMap that starts with DidTapMessaging mapped to 1.
 */
package ag.app.android.view.Hotel.HotelUniverse

import java.util.HashMap

class DidTapMessagingMap(private val activity: HotelUniverseActivity) : HashMap<String, Int>() {
    init {
        put("DidTapMessaging", 1)
    }
}
