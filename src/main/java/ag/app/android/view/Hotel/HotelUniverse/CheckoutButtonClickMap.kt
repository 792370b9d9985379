/*
 * A HashMap created holding one entry, CheckoutButtonClick mapped to 1.
 */
package ag.app.android.view.Hotel.HotelUniverse

import java.util.HashMap

class CheckoutButtonClickMap(private val activity: HotelUniverseActivity) : HashMap<String, Int>() {

    init {
        put("CheckoutButtonClick", 1)
    }
}
