package ag.app.android.view.Profile.Information;

import static ag.app.android.view.Profile.ProfileFlows.guest;
import static ag.app.android.view.Profile.ProfileFlows.sheet;
import static ag.app.android.view.Profile.ProfileFlows.tapRow;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment;
import ag.app.android.view.Profile.Email.EmailFragment;
import ag.app.android.view.Profile.Information.ChangePasswordFragment.ChangePasswordFragment;
import ag.app.android.view.Profile.Information.ContactInformationFragment.AccountInformationFragment;
import ag.app.android.view.Profile.Information.PersonalInformationFragment.PersonalInformationFragment;
import ag.app.android.view.Profile.ProfileFlows;
import ag.app.android.view.Profile.state.StateFragment;
import ag.app.android.view.UserManagement.AccountsFlows;
import ag.app.android.view.UserManagement.ConfirmationCodeFragment;
import ag.app.android.view.UserManagement.LogIn.ChangePasswordActivity;
import ag.app.android.view.stays.StaysFlows;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: personal details and address with the country and state pickers, e-mails, the password. */
@RunWith(RobolectricTestRunner.class)
public class YourInformationActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private PersonalInformationFragment personalInformation() throws Exception {
        YourInformationActivity details = ProfileFlows.open(ProfileFlows.profileTab(), R.id.personal_information_section, YourInformationActivity.class);
        PersonalInformationFragment form = (PersonalInformationFragment) details.getSupportFragmentManager().findFragmentById(R.id.information_framelayout);
        waitFor(() -> form.isResumed() && "Anna".equals(form.binding.firstNameEditText.getText()));
        return form;
    }

    @Test
    public void editedDetailsAndPickedCountryAndStateAreSaved() throws Exception {
        PersonalInformationFragment form = personalInformation();
        form.binding.firstNameEditText.setText("Annie");
        form.binding.countryField.findViewById(R.id.ag_edit_text_blocking_view).performClick();
        CountryCodeFragment countries = sheet(form);
        tapRow(countries.binding.countryCodeList, "United States");
        waitFor(() -> form.binding.stateField.getVisibility() == View.VISIBLE && form.getChildFragmentManager().findFragmentByTag("SheetTag") == null);
        form.binding.stateField.findViewById(R.id.ag_edit_text_blocking_view).performClick();
        StateFragment states = sheet(form);
        tapRow(states.binding.countryCodeList, "New York");
        waitFor(() -> "New York".equals(form.binding.stateField.getText()));

        form.binding.saveButton.performClick();
        waitFor(() -> "Annie".equals(guest(server, "U1").get("FirstName").getAsString()));
        JsonObject address = guest(server, "U1").getAsJsonObject("Address");
        assertEquals("United States", address.get("Country").getAsString());
        assertEquals("NY", address.get("State").getAsString());
        waitFor(() -> "Annie".equals(form.preferences.getCurrentUser().getFirstName()));
    }

    @Test
    public void anotherCountryDropsTheStateOfTheOldOne() throws Exception {
        PersonalInformationFragment form = personalInformation();
        form.binding.countryField.findViewById(R.id.ag_edit_text_blocking_view).performClick();
        tapRow(((CountryCodeFragment) sheet(form)).binding.countryCodeList, "United States");
        waitFor(() -> form.binding.stateField.getVisibility() == View.VISIBLE && form.getChildFragmentManager().findFragmentByTag("SheetTag") == null);
        form.binding.stateField.findViewById(R.id.ag_edit_text_blocking_view).performClick();
        tapRow(((StateFragment) sheet(form)).binding.countryCodeList, "New York");
        form.binding.saveButton.performClick();
        waitFor(() -> "NY".equals(guest(server, "U1").getAsJsonObject("Address").get("State").getAsString()));
        // A sheet opens only once the state sheet has gone.
        waitFor(() -> form.getChildFragmentManager().findFragmentByTag("SheetTag") == null);

        form.binding.countryField.findViewById(R.id.ag_edit_text_blocking_view).performClick();
        waitFor(() -> form.getChildFragmentManager().findFragmentByTag("SheetTag") != null);
        tapRow(((CountryCodeFragment) sheet(form)).binding.countryCodeList, "Denmark");
        form.binding.saveButton.performClick();
        waitFor(() -> "Denmark".equals(guest(server, "U1").getAsJsonObject("Address").get("Country").getAsString()));
        assertEquals("", guest(server, "U1").getAsJsonObject("Address").get("State").getAsString());
    }

    @Test
    public void theBackArrowAsksBeforeUnsavedDetailsAreLost() throws Exception {
        PersonalInformationFragment form = personalInformation();
        form.binding.firstNameEditText.setText("Annie");
        YourInformationActivity details = (YourInformationActivity) form.requireActivity();
        details.binding.appBar.binding.leftActionContainer.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), details.getString(R.string.profile_saveChanges_confirmation)));
        assertFalse(details.isFinishing());
    }

    @Test
    public void anImpossibleBirthDateIsRefusedWithItsMessage() throws Exception {
        PersonalInformationFragment form = personalInformation();
        form.binding.dateOfBirthField.setText("31-13-1990");
        form.binding.saveButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(true, shows(dialog, form.getString(R.string.profile_date_invalid)));
        assertEquals("1990-04-12", guest(server, "U1").get("BirthDate").getAsString());
    }

    @Test
    public void anAddedEmailIsStoredAndItsConfirmationResent() throws Exception {
        PersonalInformationFragment form = personalInformation();
        form.binding.addEmailText.performClick();
        waitFor(() -> form.getChildFragmentManager().findFragmentById(R.id.contact_info_frame_layout) instanceof EmailFragment);
        EmailFragment add = (EmailFragment) form.getChildFragmentManager().findFragmentById(R.id.contact_info_frame_layout);
        waitFor(add::isResumed);
        add.binding.emailAddressField.setText("anna@work.example");
        add.binding.saveButton.performClick();
        waitFor(() -> guest(server, "U1").toString().contains("anna@work.example"));

        // The new address is listed unconfirmed; opening it offers to resend the confirmation.
        add.requireActivity().onBackPressed();
        waitFor(() -> shows(form.binding.emailsLayout, "anna@work.example"));
        for (int i = 0; i < form.binding.emailsLayout.getChildCount(); i++) {
            if (shows(form.binding.emailsLayout.getChildAt(i), "anna@work.example")) {
                form.binding.emailsLayout.getChildAt(i).findViewById(R.id.ag_edit_text_blocking_view).performClick();
            }
        }
        waitFor(() -> form.getChildFragmentManager().findFragmentById(R.id.contact_info_frame_layout) instanceof EmailFragment
                && form.getChildFragmentManager().findFragmentById(R.id.contact_info_frame_layout).isResumed());
        EmailFragment open = (EmailFragment) form.getChildFragmentManager().findFragmentById(R.id.contact_info_frame_layout);
        assertEquals(View.VISIBLE, open.binding.resendConfirmationLayout.getVisibility());
        open.binding.resendConfirmationButton.binding.agTextButtonBox.performClick(); // the box takes the tap
        waitFor(() -> server.state().has("mails") && server.state().get("mails").toString().contains("anna@work.example"));
    }

    @Test
    public void aDeletedEmailStaysDeletedWhenTheDetailsAreSavedAndLeft() throws Exception {
        PersonalInformationFragment form = personalInformation();
        // A new primary address, then the old one deleted.
        form.binding.addEmailText.performClick();
        EmailFragment add = emailScreen(form);
        add.binding.emailAddressField.setText("anna@work.example");
        add.binding.emailAddPrimarySwitch.setChecked(true);
        add.binding.saveButton.performClick();
        waitFor(() -> "anna@work.example".equals(guest(server, "U1").get("Email").getAsString()));
        add.requireActivity().onBackPressed();
        waitFor(() -> shows(form.binding.emailsLayout, "anna@work.example") && form.getChildFragmentManager().getBackStackEntryCount() == 0);
        for (int i = 0; i < form.binding.emailsLayout.getChildCount(); i++) {
            if (shows(form.binding.emailsLayout.getChildAt(i), "anna@example.org")) {
                form.binding.emailsLayout.getChildAt(i).findViewById(R.id.ag_edit_text_blocking_view).performClick();
            }
        }
        emailScreen(form).binding.deleteEmailAddress.binding.agTextButtonBox.performClick(); // the box takes the tap
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        waitFor(() -> !shows(form.binding.emailsLayout, "anna@example.org") && form.getChildFragmentManager().getBackStackEntryCount() == 0);

        // Saved details don't bring it back, and leaving after the save asks nothing.
        form.binding.lastNameEditText.setText("Holm");
        form.binding.saveButton.performClick();
        waitFor(() -> "Holm".equals(form.preferences.getCurrentUser().getLastName()));
        form.requireActivity().onBackPressed();
        assertTrue(form.requireActivity().isFinishing());
        PersonalInformationFragment again = personalInformation();
        assertTrue(shows(again.binding.emailsLayout, "anna@work.example"));
        assertFalse(shows(again.binding.emailsLayout, "anna@example.org"));
        assertFalse(guest(server, "U1").get("Emails").toString().contains("anna@example.org"));
    }

    @Test
    public void aPrimaryEmailSavedJustBeforeLeavingIsPrimaryInTheSavedUser() throws Exception {
        PersonalInformationFragment form = personalInformation();
        form.binding.addEmailText.performClick();
        EmailFragment add = emailScreen(form);
        add.binding.emailAddressField.setText("anna@work.example");
        add.binding.emailAddPrimarySwitch.setChecked(true);
        synchronized (server) {
            // She leaves before the server has answered.
            add.binding.saveButton.performClick();
            add.requireActivity().onBackPressed();
            waitFor(() -> !add.isAdded());
        }
        waitFor(() -> "anna@work.example".equals(guest(server, "U1").get("Email").getAsString()));
        waitFor(() -> form.preferences.getCurrentUser().getEmails().stream()
                .allMatch(e -> e.getPrimary() == "anna@work.example".equals(e.getEmail())));
    }

    private static EmailFragment emailScreen(PersonalInformationFragment form) throws Exception {
        waitFor(() -> form.getChildFragmentManager().findFragmentById(R.id.contact_info_frame_layout) instanceof EmailFragment
                && form.getChildFragmentManager().findFragmentById(R.id.contact_info_frame_layout).isResumed());
        return (EmailFragment) form.getChildFragmentManager().findFragmentById(R.id.contact_info_frame_layout);
    }

    @Test
    public void sendCodeTakesASecondTapAfterTheGuestCameBack() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("CurrentCountryCode", server.state().getAsJsonArray("countries").get(0).toString()).commit();
        YourInformationActivity account = ProfileFlows.open(ProfileFlows.profileTab(), R.id.contact_information_section, YourInformationActivity.class);
        AccountInformationFragment section = (AccountInformationFragment) account.getSupportFragmentManager().findFragmentById(R.id.information_framelayout);
        waitFor(() -> section.isResumed() && shows(section.getView(), "+4520000001"));
        section.binding.changePasswordText.performClick();
        waitFor(() -> account.getSupportFragmentManager().findFragmentById(R.id.information_framelayout) instanceof ChangePasswordFragment);
        ChangePasswordFragment password = (ChangePasswordFragment) account.getSupportFragmentManager().findFragmentById(R.id.information_framelayout);
        waitFor(password::isResumed);
        tapInWindow(password.binding.resetPasswordText.binding.agTextButtonBox);
        assertNotNull(shadowOf(account).getNextStartedActivityForResult());
        // the guest backs out of the code screen and, once the button shows its label again, taps it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapInWindow(password.binding.resetPasswordText.binding.agTextButtonBox);
        assertNotNull(shadowOf(account).getNextStartedActivityForResult());
    }

    @Test
    public void changingThePasswordStartsTheCodeProcessAndReportsItsResult() throws Exception {
        // The country the log-in screen's phone field left (the code process dials its prefix).
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("CurrentCountryCode", server.state().getAsJsonArray("countries").get(0).toString()).commit();
        YourInformationActivity account = ProfileFlows.open(ProfileFlows.profileTab(), R.id.contact_information_section, YourInformationActivity.class);
        AccountInformationFragment section = (AccountInformationFragment) account.getSupportFragmentManager().findFragmentById(R.id.information_framelayout);
        waitFor(() -> section.isResumed() && shows(section.getView(), "+4520000001"));
        section.binding.changePasswordText.performClick();
        waitFor(() -> account.getSupportFragmentManager().findFragmentById(R.id.information_framelayout) instanceof ChangePasswordFragment);
        ChangePasswordFragment password = (ChangePasswordFragment) account.getSupportFragmentManager().findFragmentById(R.id.information_framelayout);
        waitFor(password::isResumed);
        password.binding.resetPasswordText.binding.agTextButtonBox.performClick();

        ShadowActivity.IntentForResult code = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(ChangePasswordActivity.class.getName(), code.intent.getComponent().getClassName());
        assertEquals("+4520000001", code.intent.getStringExtra("PhoneNumber"));
        assertEquals("ChangePassword", code.intent.getStringExtra("ChangePasswordContext"));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, code.intent).setup().get();
        ConfirmationCodeFragment codeScreen = (ConfirmationCodeFragment) change.getSupportFragmentManager().findFragmentById(android.R.id.content);
        codeScreen.binding.codeLayout.binding.input.setText(AccountsFlows.code(server, "20000001"));
        waitFor(() -> change.binding.getRoot().isShown());
        change.binding.passwordField.setPassword("NewSecret1");
        change.binding.confirmPasswordField.setPassword("NewSecret1");
        change.binding.newPasswordSubmitButton.performClick();
        waitFor(change::isFinishing);

        // Back on Your information (not the log-in screen), still logged in: the stand-in knows the kept session.
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        shadowOf(account).receiveResult(code.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitFor(() -> shows(account.getWindow().getDecorView(), account.getString(R.string.profile_passwordChanged)));
        synchronized (server) {
            assertEquals("NewSecret1", guest(server, "U1").get("Password").getAsString());
            String token = account.preferences.getToken();
            assertNotNull(server.first("sessions", s -> token.equals(BackendServer.str(s, "Token"))));
        }
    }
}
