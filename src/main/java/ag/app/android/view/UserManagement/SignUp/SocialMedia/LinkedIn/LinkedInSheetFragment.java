package ag.app.android.view.UserManagement.SignUp.SocialMedia.LinkedIn;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.OAuth2$PostRequestAsyncTask;
import ag.app.android.Control.OAuth2$ResultListener;
import ag.app.android.Model.User.LinkedIn.LinkedInProfile;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.aeroguest.databinding.LinkedInSheetFragmentBinding;
import ag.app.android.view.Base.BaseSheetFragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * LinkedIn's sign-in page in a sheet. Its redirect brings the authorization code, which the OAuth2
 * tasks exchange for a token and the member's profile; the listener gets both.
 */
public class LinkedInSheetFragment extends BaseSheetFragment implements OAuth2$ResultListener {

    public LinkedInSheetFragmentBinding binding;
    public HandleLinkedInResultListener linkedInResultListener;
    public String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LinkedInSheetFragmentBinding.inflate(inflater, container, false);
        binding.webViewNavBar.setLeftActionIcon(Icons.backArrow, v -> dismiss());
        String redirectUrl = getString(R.string.linkedIn_redirectUrl);
        binding.linkedInWebView.getSettings().setJavaScriptEnabled(true);
        binding.linkedInWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(redirectUrl)) {
                    return false;
                }
                String code = Uri.parse(url).getQueryParameter("code");
                if (code == null) {
                    dismiss();
                } else {
                    new OAuth2$PostRequestAsyncTask(LinkedInSheetFragment.this).execute(AeroGuestApplication.url(getString(R.string.linkedIn_accessTokenUrl), "linkedin.server"),
                            "grant_type=authorization_code&code=" + Uri.encode(code) + "&redirect_uri=" + Uri.encode(redirectUrl)
                            + "&client_id=" + getString(R.string.linkedIn_clientId) + "&client_secret=" + getString(R.string.linkedIn_clientSecret));
                }
                return true;
            }
        });
        binding.linkedInWebView.loadUrl(AeroGuestApplication.url(getString(R.string.linkedIn_authorizationUrl), "linkedin.server") + "?response_type=code&client_id="
                + getString(R.string.linkedIn_clientId) + "&redirect_uri=" + Uri.encode(redirectUrl) + "&scope=r_liteprofile%20r_emailaddress");
        return binding.getRoot();
    }

    /**
     * Gets the signed-in member's LinkedIn profile and access token.
     */
    public interface HandleLinkedInResultListener {
        void handleProfileResult(LinkedInProfile linkedInProfile, String token);
    }
}
