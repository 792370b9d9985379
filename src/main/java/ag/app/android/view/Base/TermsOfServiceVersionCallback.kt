/*
 * Handles the result of a terms-of-service version check on behalf of a BaseActivity; server error
 * responses are only logged through that activity's logger.
 */
package ag.app.android.view.Base

import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.Model.User.TermsOfService.VersionCheckResponse
import ag.app.android.view.TermsOfService.TermsOfServiceActivity

import android.content.Intent

import com.google.gson.Gson

class TermsOfServiceVersionCallback(private val activity: BaseActivity) : ApiCallback<VersionCheckResponse>() {

    override fun onSuccess(response: VersionCheckResponse?) {
        response as VersionCheckResponse
    }

    override fun onCustomServerError(response: ServerErrorResponse?) {
        activity.agLogger.logE("Failed getting latest signed TOS version")
    }

    /**
     * Logs the failure, then parses the error message as a VersionCheckResponse; a parsed object
     * opens TermsOfServiceActivity with its action as "ActionCode". A null message parses to null,
     * and parse exceptions are ignored.
     */
    override fun onError(error: ApiError?) {
        activity.agLogger.logE("Failed getting latest signed TOS version")
        try {
            Gson().fromJson(error?.message, VersionCheckResponse::class.java)?.run {
                val intent = Intent(activity, TermsOfServiceActivity::class.java)
                intent.putExtra("ActionCode", action)
                activity.startActivity(intent)
            }
        } catch (ignored: Exception) {

        }
    }

}
