package ag.app.android.view.UserManagement.LogIn

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

/**
 * Turns the Graph "me" response into a third-party log-in, splitting the name as
 * FacebookProfileCallback does for sign-up.
 */
class LoginFacebookProfileCallback(
    private val activity: LoginActivity,
    private val token: AccessToken?
) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        try {
            val names = jsonObject!!.getString("name").trim().split(Regex("\\s+"))
            activity.socialMediaPresenter.signUpThirdParty(
                "Facebook", token!!.token, token.userId, names.dropLast(1).joinToString(" "), names.last(),
                jsonObject.getString("email")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            activity.hideLoginButtonLoading()
        }
    }
}
