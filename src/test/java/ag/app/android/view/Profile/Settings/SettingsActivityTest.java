package ag.app.android.view.Profile.Settings;

import static ag.app.android.view.Profile.ProfileFlows.guest;
import static ag.app.android.view.Profile.ProfileFlows.sheet;
import static ag.app.android.view.Profile.ProfileFlows.tapRow;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ag.app.android.Model.User.LinkedIn.LinkedInProfile;
import ag.app.android.R;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Profile.Currency.ChooseCurrency.ChooseCurrencySheetFragment;
import ag.app.android.view.Profile.Currency.CurrencyFragment;
import ag.app.android.view.Profile.Notifications.NotificationSettingsFragment;
import ag.app.android.view.Profile.ProfileFlows;
import ag.app.android.view.Profile.ProfileFragment;
import ag.app.android.view.Profile.SocialMedia.SocialMediaLinkingFragment;
import ag.app.android.view.stays.StaysFlows;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: settings from the profile, notifications on and off, the preferred currency, a linked account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T screen(ProfileFragment profile, int rowId) throws InterruptedException {
        SettingsActivity settings = ProfileFlows.open(profile, rowId, SettingsActivity.class);
        Fragment fragment = settings.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        waitFor(fragment::isResumed);
        return (T) fragment;
    }

    private JsonObject player() {
        for (JsonElement player : server.state().getAsJsonArray("players")) {
            if ("U1".equals(player.getAsJsonObject().get("AgentId").getAsString())) {
                return player.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void notificationsAreTurnedOffForThePlayerTheProfileRegistered() throws Exception {
        ProfileFragment profile = ProfileFlows.profileTab();
        waitFor(() -> player() != null && player().get("IsEnabled").getAsBoolean());
        NotificationSettingsFragment notifications = screen(profile, R.id.notification_preferences_section);
        assertTrue(notifications.binding.enableNotificationsSwitch.isChecked());
        notifications.binding.enableNotificationsSwitch.performClick();
        waitFor(() -> !player().get("IsEnabled").getAsBoolean());
    }

    @Test
    public void aCurrencyPickedFromTheListBecomesThePreferredOne() throws Exception {
        CurrencyFragment currency = screen(ProfileFlows.profileTab(), R.id.currency);
        MaterialEditText shown = currency.requireView().findViewById(R.id.currency_input);
        waitFor(() -> "DKK".equals(shown.getText()));
        currency.requireView().findViewById(R.id.currency_input_overlay).performClick();
        ChooseCurrencySheetFragment currencies = sheet(currency);
        tapRow(currencies.binding.countryCodeList, "EUR");
        waitFor(() -> "EUR".equals(guest(server, "U1").get("CurrencyCode").getAsString()));
        assertEquals("EUR", shown.getText());
    }

    @Test
    public void aLinkedInAccountIsLinkedOnceSignedIn() throws Exception {
        SocialMediaLinkingFragment linking = screen(ProfileFlows.profileTab(), R.id.social_accounts_section);
        assertTrue(linking.sMOptionsBinding.linkedInButton.isEnabled());
        // What the LinkedIn sign-in sheet hands over once the guest has signed in there.
        LinkedInProfile signedIn = new LinkedInProfile();
        signedIn.setId("li-anna");
        signedIn.setFirstName("Anna");
        signedIn.setLastName("Berg");
        signedIn.setEmail("anna@example.org");
        linking.handleProfileResult(signedIn, "token");
        waitFor(() -> guest(server, "U1").has("LinkedInId") && !linking.sMOptionsBinding.linkedInButton.isEnabled());
        assertEquals("li-anna", guest(server, "U1").get("LinkedInId").getAsString());
        assertFalse(linking.sMOptionsBinding.linkedInButton.isEnabled());
    }
}
