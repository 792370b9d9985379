/*
 * Exchanges a LinkedIn OAuth2 code for an access token and then starts
 * OAuth2$GetProfileRequestAsyncTask with that token. The network work runs in doInBackground.
 * onPostExecute runs on the UI thread, stores the token on the LinkedInSheetFragment and chains
 * the profile request. A null result becomes either a network message or a general error snackbar,
 * depending on connectivity.
 */
package ag.app.android.Control;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Model.User.LinkedIn.OAuth2Result;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.UserManagement.SignUp.SocialMedia.LinkedIn.LinkedInSheetFragment;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.IOException;
import java.util.Calendar;

import ag.app.android.Utils.ConnectivityUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exchanges the OAuth2 code for an access token by POST to urls[0], with the form body urls[1]. It
 * returns the token with its absolute expiry time in epoch milliseconds.
 */
public final class OAuth2$PostRequestAsyncTask extends AsyncTask<String, Void, OAuth2Result> {
    /**
     * Typed as the marker interface and cast back to LinkedInSheetFragment wherever it is used.
     */
    public final OAuth2$ResultListener listener;

    public OAuth2$PostRequestAsyncTask(LinkedInSheetFragment listener) {
        this.listener = listener;
    }

    @Override // android.os.AsyncTask
    public final OAuth2Result doInBackground(String[] urls) {
        // Stays null on any failure: no URL, an exception, a non-200 status, a missing token or a
        // missing expiry.
        OAuth2Result oAuth2Result = null;
        if (urls.length > 0) {
            String url = urls[0];
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            try {
                // urls[1] is the form body: the request's parameters and the client credentials.
                StringEntity form = new StringEntity(urls[1]);
                form.setContentType("application/x-www-form-urlencoded");
                httpPost.setEntity(form);
                HttpResponse httpResponse = FirebasePerfHttpClient.execute(defaultHttpClient, httpPost);
                if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {
                    JSONObject jsonObject = new JSONObject(EntityUtils.toString(httpResponse.getEntity()));
                    // A missing field turns into 0 or null, and either one leaves the result null.
                    int expiresIn = jsonObject.has("expires_in") ? jsonObject.getInt("expires_in") : 0;
                    String accessToken = jsonObject.has("access_token") ? jsonObject.getString("access_token") : null;
                    if (expiresIn > 0 && accessToken != null) {
                        Log.i("Authorize", "Received the access Token. It will expires in " + expiresIn + " secs");
                        Calendar calendar = Calendar.getInstance();
                        // Field 13 is Calendar.SECOND. With expires_in 3600, the expiry is the
                        // current time plus one hour, in epoch milliseconds.
                        calendar.add(13, expiresIn);
                        oAuth2Result = new OAuth2Result(accessToken, calendar.getTimeInMillis());
                    }
                }
            } catch (IOException e) {
                Log.e("Authorize", "Error Http response " + e.getLocalizedMessage());
            } catch (JSONException e2) {
                Log.e("Authorize", "Error Parsing Http response " + e2.getLocalizedMessage());
            }
        }
        return oAuth2Result;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(OAuth2Result oAuth2Result) {
        if (this.listener != null) {
            LinkedInSheetFragment linkedInSheetFragment = (LinkedInSheetFragment) this.listener;
            // A null result does not say why it failed, so the current connectivity picks the
            // message.
            if (oAuth2Result != null) {
                String token = oAuth2Result.getToken();
                if (token != null) {
                    // Stored before the profile task starts, because that task reads it back from
                    // the fragment.
                    linkedInSheetFragment.token = token;
                    // Passes three URLs, each built by AeroGuestApplication.url with the token
                    // appended. The profile task requests only the first.
                    new OAuth2$GetProfileRequestAsyncTask(linkedInSheetFragment).execute(AeroGuestApplication.url("https://api.linkedin.com/v2/me?oauth2_access_token=", "linkedin.server").concat(token), AeroGuestApplication.url("https://api.linkedin.com/v2/me?projection=(id,firstName,lastName,profilePicture(displayImage~:playableStreams))&oauth2_access_token=", "linkedin.server").concat(token), AeroGuestApplication.url("https://api.linkedin.com/v2/emailAddress?q=members&projection=(elements*(handle~))&oauth2_access_token=", "linkedin.server").concat(token));
                }
            } else if (!ConnectivityUtils.isConnected(linkedInSheetFragment.getContext())) {
                linkedInSheetFragment.showError(Utils.getString(linkedInSheetFragment.getContext(), R.string.common_networkNotReachable));
            } else {
                Utils.showErrorSnackbar(linkedInSheetFragment.getContext(), Utils.getString(linkedInSheetFragment.getContext(), R.string.common_generalErrorMessage));
            }
        }
        // Called after all the handling. The base implementation adds nothing to it.
        super.onPostExecute(oAuth2Result);
    }
}
