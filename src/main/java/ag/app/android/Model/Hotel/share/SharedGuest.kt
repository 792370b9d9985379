/*
 * Holds a shared guest's phone number and names, read by Gson from capitalised JSON keys, and
 * builds a display label that falls back to the phone number when neither name is present.
 */
package ag.app.android.Model.Hotel.share

import com.google.gson.annotations.SerializedName

data class SharedGuest (
        @SerializedName("PhoneNumber") var phoneNumber                  : String?                   = null,
        @SerializedName("FirstName") var firstName                      : String?                   = null,
        @SerializedName("LastName") var lastName                        : String?                   = null
){
    public fun getShowableName() : String {
        var name = ""
        if(firstName != null){
            name+=firstName
        }
        name+=" "

        if (lastName != null){
            name+=lastName
        }
        // The space added above makes the string at least one character long, so a length of 1
        // means both names were null or empty; for example, both null gives " ", which falls back
        // to the phone number or "".
        if (name.length <= 1){
            name = phoneNumber ?: ""
        }
        return name
    }
}
