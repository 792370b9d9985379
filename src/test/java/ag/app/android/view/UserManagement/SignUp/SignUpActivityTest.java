package ag.app.android.view.UserManagement.SignUp;

import static ag.app.android.view.UserManagement.AccountsFlows.opened;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.R;
import ag.app.android.view.BookAStay.BookFlows;
import ag.app.android.view.Components.SignUpFieldsComponent;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;
import ag.app.android.view.Profile.Information.PersonalInformationFragment.PersonalInformationFragment;
import ag.app.android.view.Profile.Information.YourInformationActivity;
import ag.app.android.view.Profile.ProfileFlows;
import ag.app.android.view.Profile.ProfileFragment;
import ag.app.android.view.UserManagement.AccountsFlows;
import ag.app.android.view.UserManagement.ConfirmationCodeFragment;
import ag.app.android.view.UserManagement.LogIn.LoginActivity;
import ag.app.android.view.UserManagement.SignUp.FinishAccount.FinishAccountFragment;
import ag.app.android.view.UserManagement.SignUp.SocialMedia.LinkedIn.LinkedInSheetFragment;
import ag.app.android.view.stays.StaysFlows;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.facebook.FacebookActivity;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import signin.FacebookServer;
import signin.GraphConnections;
import signin.LinkedInServer;

import static org.robolectric.Shadows.shadowOf;

/** Jobs: sign up with a texted code, then see the personal details and book; log in or sign up with LinkedIn or Facebook. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private BackendServer server;
    private FacebookServer facebook;
    private LinkedInServer linkedIn;

    @Before
    public void start() throws Exception {
        server = AccountsFlows.start();
        facebook = FacebookServer.start();
        linkedIn = LinkedInServer.start();
        System.setProperty("linkedin.server", linkedIn.url());
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("linkedin.server");
        linkedIn.stop();
        facebook.stop();
        server.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void aNewNumberSignsUpWithTheTextedCodeAndGoesOnToNotificationsPersonalDetailsAndBooking() throws Exception {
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

        // The new guest's details open with the country of the number's calling code, and a stay is booked.
        ProfileFragment profile = ProfileFlows.profileTab();
        waitFor(() -> profile.presenter.preferences.getCurrentUser().getAddress() != null); // the tab loads the profile
        YourInformationActivity details = ProfileFlows.open(profile, R.id.personal_information_section, YourInformationActivity.class);
        PersonalInformationFragment form = (PersonalInformationFragment) details.getSupportFragmentManager().findFragmentById(R.id.information_framelayout);
        waitFor(() -> form.isResumed() && "Denmark".equals(form.binding.countryField.getText()));
        BookFlows.countryFromLogIn(server);
        PaymentFragment pay = BookFlows.secureCheckOut(BookFlows.openHotel("H2", "Fjord Lodge Aarhus"));
        assertTrue(StaysFlows.shows(pay.binding.bookAStayLayout, "Denmark"));
    }

    @Test
    @Config(shadows = GraphConnections.class)
    public void anUnknownLinkedInMemberFinishesANewAccountAndALinkedFacebookMemberLogsIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.loginLinkedInButton.performClick();
        LinkedInSheetFragment[] sheet = new LinkedInSheetFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LinkedInSheetFragment) sheet[0] = (LinkedInSheetFragment) f;
            }
            return sheet[0] != null && sheet[0].binding != null;
        });
        signInOnPage(sheet[0].binding.linkedInWebView, "lina@example.org", "LinkedIn25");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.login_frame_layout) instanceof FinishAccountFragment
                && StaysFlows.shows(activity.getSupportFragmentManager().findFragmentById(R.id.login_frame_layout).getView(), "Lina"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.binding.loginFacebookButton.performClick();
        ShadowActivity.IntentForResult facebookLogIn = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebookLogIn.intent.getComponent().getClassName());
        shadowOf(again).receiveResult(facebookLogIn.intent, Activity.RESULT_OK, facebook.signIn(facebookLogIn.intent, "anna@example.org", "Facebook1"));
        opened(NavigationDrawerActivity.class);
        assertEquals("U1", again.preferences.getCurrentUser().getUserId());
    }

    /** The sheet's web view on the stand-in's sign-in page: the member signs in, and the page's redirect goes to the sheet. */
    private static void signInOnPage(WebView page, String email, String password) throws IOException {
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response signedIn = browser.newCall(new Request.Builder().url(shadowOf(page).getLastLoadedUrl())
                .post(new FormBody.Builder().add("session_key", email).add("session_password", password).build()).build()).execute()) {
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, signedIn.header("Location"));
        }
    }
}
