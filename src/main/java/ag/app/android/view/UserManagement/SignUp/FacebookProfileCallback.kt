/*
 * Turns the Graph API "me" response into a third-party sign-up. The profile's name is split on
 * whitespace: the last word becomes the last name, and the other words, joined with single spaces,
 * become the first name. It then shows the activity's loading state and passes the token string,
 * the Facebook user id, both names and the email to the activity's social media presenter. A null
 * JSON object or a missing "name" or "email" field throws, and the catch only prints it, so no
 * sign-up starts.
 */
package ag.app.android.view.UserManagement.SignUp

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

class FacebookProfileCallback(
    private val activity: SignUpActivity,
    private val token: AccessToken
) : GraphRequest.GraphJSONObjectCallback {


    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        try {
            val firstName: String
            val lastName: String
            val name: String = jsonObject!!.getString("name")

            //Se pasa el nombre como array separado por espacios
            val splitName = name.split(Regex("\\s+")).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Todos los elementos menos el ultimo forman el nombre, el ultimo es el apellido
            val firstNameStringBuilder = StringBuilder()
            // For "Ana Maria Lopez" the array is [Ana, Maria, Lopez], i runs over 0..1 and a space
            // follows only index 0, giving "Ana Maria" and "Lopez". A one-word name skips the loop
            // and leaves the first name empty.
            for (i in 0 until splitName.size - 1) {
                firstNameStringBuilder.append(splitName[i])
                if (i < splitName.size - 2) {
                    firstNameStringBuilder.append(" ")
                }
            }
            firstName = firstNameStringBuilder.toString()
            lastName = splitName[splitName.size - 1]
            val facebookId = token.token
            val email = jsonObject.getString("email")
            activity.showLoading()
            activity.socialMediaPresenter.signUpThirdParty(
                "Facebook", facebookId, token.userId, firstName, lastName,
                email
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
