package ag.app.android.Model.inbox

data class Conversation (
    var hotelId: String? = null,
    var hotelName: String? = null,
    var hotelImageUrl: String? = null,
    var userId: String? = null,
    var lastMessage: String? = null,
    var lastMessageDate: String? = null,
    var lastHotelSender: String? = null,
    var activeBookings: Array<String>? = arrayOf(),
    var hotelUnreadMessages: Int,
    var userUnreadMessages: Int,
    var chatEnabled: Boolean? = false
) {
    // chatEnabled is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class check, so an instance of a subclass never equals a Conversation.
        if (javaClass != other?.javaClass) return false

        other as Conversation

        if (hotelId != other.hotelId) return false
        if (hotelName != other.hotelName) return false
        if (hotelImageUrl != other.hotelImageUrl) return false
        if (userId != other.userId) return false
        if (lastMessage != other.lastMessage) return false
        if (lastMessageDate != other.lastMessageDate) return false
        if (lastHotelSender != other.lastHotelSender) return false
        // Arrays compare by reference with ==, so their contents are compared instead. Two null
        // arrays are equal, but null never equals an empty array.
        if (activeBookings != null) {
            if (other.activeBookings == null) return false
            if (!activeBookings.contentEquals(other.activeBookings)) return false
        } else if (other.activeBookings != null) return false
        if (userUnreadMessages != other.userUnreadMessages) return false
        return hotelUnreadMessages == other.hotelUnreadMessages
    }

    /**
     * This must stay in step with equals. It uses the same fields and hashes the array by its
     * contents, so equal conversations give equal hashes.
     */
    override fun hashCode(): Int {
        var result = hotelId?.hashCode() ?: 0
        result = 31 * result + (hotelName?.hashCode() ?: 0)
        result = 31 * result + (hotelImageUrl?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (lastMessage?.hashCode() ?: 0)
        result = 31 * result + (lastMessageDate?.hashCode() ?: 0)
        result = 31 * result + (lastHotelSender?.hashCode() ?: 0)
        result = 31 * result + (activeBookings?.contentHashCode() ?: 0)
        result = 31 * result + userUnreadMessages
        result = 31 * result + hotelUnreadMessages
        return result
    }
}
