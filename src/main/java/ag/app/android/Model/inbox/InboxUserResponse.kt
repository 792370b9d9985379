/*
 * Holds one user's inbox profile as read from JSON by Gson, with each JSON key mapped by name to a
 * field, plus counts of unread messages and unread notifications.
 */
package ag.app.android.Model.inbox

import com.google.gson.annotations.SerializedName

/**
 * The two count fields have no defaults, so there is no no-argument constructor and Gson builds
 * the object without running one: missing keys leave the strings null and the counts at 0.
 */
data class InboxUserResponse (
    @SerializedName("userId")
    var userId : String? = null,

    @SerializedName("birthDay")
    var birthDay : String? = null,

    @SerializedName("email")
    var email : String? = null,

    @SerializedName("phoneNumber")
    var phoneNumber : String? = null,

    @SerializedName("firstName")
    var firstName : String? = null,

    @SerializedName("lastName")
    var lastName : String? = null,

    @SerializedName("gender")
    var gender : String? = null,

    @SerializedName("profileImage")
    var profileImage : String? = null,

    @SerializedName("nationality")
    var nationality : String? = null,

    @SerializedName("title")
    var title : String? = null,

    @SerializedName("unreadMessages")
    var unreadMessages : Int,

    @SerializedName("unreadNotifications")
    var unreadNotifications : Int

)
