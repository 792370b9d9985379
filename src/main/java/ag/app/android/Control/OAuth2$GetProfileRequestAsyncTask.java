/*
 * Fetches a LinkedIn profile in the background with the access token already in the URL, then
 * hands it and the fragment's token to the fragment's result listener and dismisses the sheet.
 * Only urls[0] is requested, with the "x-li-format: json" header.
 */
package ag.app.android.Control;

import ag.app.android.Model.User.LinkedIn.LinkedInProfile;
import ag.app.android.view.UserManagement.SignUp.SocialMedia.LinkedIn.LinkedInSheetFragment;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class OAuth2$GetProfileRequestAsyncTask extends AsyncTask<String, Void, LinkedInProfile> {
    public final OAuth2$ResultListener listener;

    public OAuth2$GetProfileRequestAsyncTask(LinkedInSheetFragment listener) {
        this.listener = listener;
    }

    @Override // android.os.AsyncTask
    public final LinkedInProfile doInBackground(String[] urls) {
        LinkedInProfile linkedInProfile;
        // With no URL the result is null, so onPostExecute does nothing.
        if (urls.length > 0) {
            linkedInProfile = new LinkedInProfile();
            String url = urls[0];
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader("x-li-format", "json");
            try {
                HttpResponse httpResponse = FirebasePerfHttpClient.execute(defaultHttpClient, httpGet);
                // A failed request or a non-200 status leaves the new, empty profile, which is
                // still delivered.
                if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {
                    JSONObject jsonObject = new JSONObject(EntityUtils.toString(httpResponse.getEntity()));
                    linkedInProfile.setFirstName(jsonObject.getString("localizedFirstName"));
                    linkedInProfile.setLastName(jsonObject.getString("localizedLastName"));
                    linkedInProfile.setId(jsonObject.getString("id"));
                }
            } catch (IOException | JSONException e) {
                // A parse error that happens partway through leaves the fields set so far.
                Log.e("Authorize", "Error Http response " + e.getLocalizedMessage());
            }
        } else {
            linkedInProfile = null;
        }
        return linkedInProfile;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(LinkedInProfile linkedInProfile) {
        if (linkedInProfile != null) {
            LinkedInSheetFragment linkedInSheetFragment = (LinkedInSheetFragment) this.listener;
            try {
                // The token was stored on the fragment by OAuth2$PostRequestAsyncTask before this
                // task started.
                linkedInSheetFragment.linkedInResultListener.handleProfileResult(linkedInProfile, linkedInSheetFragment.token);
                // Dismissed only after the listener returns without throwing.
                linkedInSheetFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
