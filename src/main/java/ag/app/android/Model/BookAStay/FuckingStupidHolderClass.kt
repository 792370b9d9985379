/*
 * Groups a hotel id, initially empty room configurations, and nullable check-in and check-out
 * dates.
 */
package ag.app.android.Model.BookAStay

import java.time.LocalDate

data class FuckingStupidHolderClass(
    var hotelId: String? = null,
    var roomConfigurations: MutableList<RoomConfiguration> = arrayListOf(),
    var checkInDate: LocalDate? = null,
    var checkOutDate: LocalDate? = null
)
