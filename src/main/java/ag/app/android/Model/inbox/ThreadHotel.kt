/*
 * Carries a hotel's nullable id, name and image, with chat enabled by default.
 */
package ag.app.android.Model.inbox

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ThreadHotel(
    var hotelId: String?,
    var hotelName: String?,
    var hotelImage: String?,
    var chatEnabled: Boolean = true
): Serializable{

}
