package ag.app.android.view.UserManagement.SignUp;

import static ag.app.android.view.UserManagement.AccountsFlows.opened;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.Control.OAuth2$GetProfileRequestAsyncTask;
import ag.app.android.Model.User.LinkedIn.LinkedInProfile;
import ag.app.android.R;
import ag.app.android.view.Components.SignUpFieldsComponent;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.UserManagement.AccountsFlows;
import ag.app.android.view.UserManagement.ConfirmationCodeFragment;
import ag.app.android.view.UserManagement.LogIn.LoginActivity;
import ag.app.android.view.UserManagement.LogIn.LoginFacebookProfileCallback;
import ag.app.android.view.UserManagement.SignUp.FinishAccount.FinishAccountFragment;
import ag.app.android.view.UserManagement.SignUp.SocialMedia.LinkedIn.LinkedInSheetFragment;
import ag.app.android.view.stays.StaysFlows;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Jobs: sign up with a texted code; log in or sign up with LinkedIn or Facebook. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = AccountsFlows.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void aNewNumberSignsUpWithTheTextedCodeAndGoesOnToNotifications() throws Exception {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        SignUpFieldsComponent fields = (SignUpFieldsComponent) activity.binding.signUpFieldsComponent;
        fields.setPhoneNumber("31234567");
        fields.binding.passwordField.setPassword("Welcome1");
        fields.binding.signupAcceptTermsCheckbox.setChecked(true);
        fields.binding.signUpButton.performClick();

        String code = AccountsFlows.code(server, "31234567");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.sign_up_framelayout) instanceof ConfirmationCodeFragment);
        ((ConfirmationCodeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sign_up_framelayout)).binding.codeLayout.binding.input.setText(code);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.confirm_phone_container) instanceof EnableNotificationsFragment);
        ((EnableNotificationsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.confirm_phone_container)).binding.enableNotificationButton.performClick();

        opened(NavigationDrawerActivity.class);
        synchronized (server) {
            JsonObject user = server.first("users", u -> "+4531234567".equals(BackendServer.str(u, "PhoneNumber")));
            assertEquals("Welcome1", user.get("Password").getAsString());
            assertEquals(user.get("Id").getAsString(), activity.preferences.getCurrentUser().getUserId());
        }
    }

    @Test
    public void anUnknownLinkedInProfileFinishesANewAccountAndALinkedFacebookProfileLogsIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.loginLinkedInButton.performClick();
        LinkedInSheetFragment[] sheet = new LinkedInSheetFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LinkedInSheetFragment) sheet[0] = (LinkedInSheetFragment) f;
            }
            return sheet[0] != null && sheet[0].binding != null;
        });
        assertTrue(shadowOf(sheet[0].binding.linkedInWebView).getLastLoadedUrl().startsWith("https://www.linkedin.com/oauth/v2/authorization"));

        // What LinkedIn answers for its member (the sign-in service itself isn't run here).
        LinkedInProfile profile = new LinkedInProfile();
        profile.setId("li-42");
        profile.setFirstName("Lina");
        profile.setLastName("Holm");
        sheet[0].token = "li-token";
        new OAuth2$GetProfileRequestAsyncTask(sheet[0]).onPostExecute(profile);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.login_frame_layout) instanceof FinishAccountFragment
                && StaysFlows.shows(activity.getSupportFragmentManager().findFragmentById(R.id.login_frame_layout).getView(), "Lina"));

        synchronized (server) {
            server.byId("users", "U1").addProperty("FacebookId", "fb-7");
        }
        // What Facebook's Graph API answers for the user signed in with the token.
        new LoginFacebookProfileCallback(activity, new AccessToken("fb-token", "app", "fb-7", null, null, null, null, null, null, null))
                .onCompleted(new JSONObject("{\"name\":\"Anna Berg\",\"email\":\"anna@example.org\"}"), null);
        opened(NavigationDrawerActivity.class);
        assertEquals("U1", activity.preferences.getCurrentUser().getUserId());
    }
}
