package ag.app.android.view.UserManagement.LogIn;

import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.UserManagement.AccountsFlows.dialogShows;
import static ag.app.android.view.UserManagement.AccountsFlows.opened;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import ag.app.android.Control.PhoneNumberController;
import ag.app.android.R;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.UserManagement.AccountsFlows;
import ag.app.android.view.UserManagement.ConfirmationCodeFragment;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs: log in with phone number and password (and its error messages); reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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

    private LoginActivity logIn(String phoneNumber, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.phoneNumberInput.setPhoneNumber(phoneNumber);
        activity.binding.passwordField.setPassword(password);
        activity.binding.login.performClick();
        return activity;
    }

    @Test
    public void theStandInsUserLogsInAndAWrongPasswordOrAnEmptyOneIsTold() throws Exception {
        logIn("20000001", "Wrong123");
        dialogShows("Wrong phone number or password");

        LoginActivity activity = logIn("20000001", "");
        ((TextView) activity.binding.passwordField.findViewById(R.id.input)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        dialogShows("This field is required");

        logIn("20000001", "Secret123");
        opened(NavigationDrawerActivity.class);
        assertEquals("U1", activity.preferences.getCurrentUser().getUserId());
        assertTrue(!activity.preferences.getToken().isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void oneTapOnLogInRightAfterTheNumberLogsInOnce() throws Exception {
        // The stand-in answers as a network may: the check made on leaving the number comes back after
        // the tap on Log in, before the tap's own check; a second log-in would wait there.
        Field field = BackendServer.class.getDeclaredField("web");
        field.setAccessible(true);
        MockWebServer web = (MockWebServer) field.get(server);
        Dispatcher answers = web.getDispatcher();
        CountDownLatch leaving = new CountDownLatch(1), tapped = new CountDownLatch(1), secondLogIn = new CountDownLatch(1);
        AtomicInteger checks = new AtomicInteger(), availabilities = new AtomicInteger(), logIns = new AtomicInteger();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/Confirmation") && availabilities.incrementAndGet() == 1) leaving.await();
                if (path.endsWith("/Validate") && checks.incrementAndGet() == 2) tapped.await();
                if (path.endsWith("/Login") && logIns.incrementAndGet() == 2) secondLogIn.await();
                return answers.dispatch(request);
            }
        });
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            PhoneNumberController checker = activity.binding.phoneNumberInput.phoneNumberController;
            activity.binding.phoneNumberInput.binding.inputPhoneNumber.requestFocus();
            activity.binding.phoneNumberInput.setPhoneNumber("20000001");
            activity.binding.passwordField.setPassword("Wrong123");
            activity.binding.passwordField.findViewById(R.id.input).requestFocus();
            waitFor(() -> checker.isRunning);
            tapOnScreen(activity.binding.login);
            leaving.countDown();
            dialogShows("Wrong phone number or password");
            tapped.countDown();
            waitFor(() -> availabilities.get() == 2 && !checker.isRunning);
            // The tap's own answer starts no second log-in: the button shows its word, not a spinner.
            assertTrue(shows(activity.binding.login, "Log in"));
        } finally {
            secondLogIn.countDown();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aTapWhileTheNumbersCheckIsUnderWayStartsNoSecondCheck() throws Exception {
        // The check made on leaving the number is still under way when the tap's own number check answers.
        Field field = BackendServer.class.getDeclaredField("web");
        field.setAccessible(true);
        MockWebServer web = (MockWebServer) field.get(server);
        Dispatcher answers = web.getDispatcher();
        CountDownLatch leaving = new CountDownLatch(1);
        AtomicInteger availabilities = new AtomicInteger();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getRequestUrl().encodedPath().endsWith("/Confirmation") && availabilities.incrementAndGet() == 1) leaving.await();
                return answers.dispatch(request);
            }
        });
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            PhoneNumberController checker = activity.binding.phoneNumberInput.phoneNumberController;
            activity.binding.phoneNumberInput.binding.inputPhoneNumber.requestFocus();
            activity.binding.phoneNumberInput.setPhoneNumber("20000001");
            activity.binding.passwordField.setPassword("Wrong123");
            activity.binding.passwordField.findViewById(R.id.input).requestFocus();
            waitFor(() -> checker.isRunning);
            checker.latestValidation = null;
            tapOnScreen(activity.binding.login);
            waitFor(() -> checker.latestValidation != null);
            leaving.countDown();
            dialogShows("Wrong phone number or password");
            waitFor(() -> !checker.isRunning);
            assertEquals(1, availabilities.get());
        } finally {
            leaving.countDown();
        }
    }

    @Test
    public void aFirstInstallLogsInWithItsNetworksCountryWithoutOpeningTheCountryList() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit().remove("CurrentCountryCode").commit();
        shadowOf(ApplicationProvider.getApplicationContext().getSystemService(TelephonyManager.class)).setNetworkCountryIso("dk");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("+45", activity.binding.phoneNumberInput.getCountryCode());
        waitFor(() -> activity.preferences.getCurrentCountryCode() != null);
        activity.binding.phoneNumberInput.setPhoneNumber("20000001");
        activity.binding.passwordField.setPassword("Secret123");
        activity.binding.login.performClick();

        opened(NavigationDrawerActivity.class);
        assertEquals("U1", activity.preferences.getCurrentUser().getUserId());
        assertEquals("DK", activity.preferences.getCurrentCountryCode().getAlpha2Code());
    }

    @Test
    public void aGuestWhoLogsInAfterAnotherOnThisPhoneLogsInAgainOffline() throws Exception {
        logIn("20000001", "Secret123");
        opened(NavigationDrawerActivity.class);
        LoginActivity ben = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ben.binding.phoneNumberInput.setCountryCode("+44");
        ben.binding.phoneNumberInput.setPhoneNumber("7700900123");
        ben.binding.passwordField.setPassword("Hotel2024");
        ben.binding.login.performClick();
        opened(NavigationDrawerActivity.class);
        waitFor(() -> "U2".equals(ben.preferences.getCurrentUser().getUserId()));

        // The network drops right after the tap: the last guest's own password is then checked
        // against the hash kept at log-in.
        LoginActivity offline = Robolectric.buildActivity(LoginActivity.class).setup().get();
        offline.binding.phoneNumberInput.setCountryCode("+44");
        offline.binding.phoneNumberInput.setPhoneNumber("7700900123");
        offline.binding.passwordField.setPassword("Hotel2024");
        offline.binding.login.performClick();
        shadowOf(ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        opened(NavigationDrawerActivity.class);
    }

    @Test
    public void aNumberWithoutAnAccountIsToldThatNoResetCodeWasSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.phoneNumberInput.setPhoneNumber("29999999");
        login.binding.forgotPassword.performClick();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, opened(ForgotPasswordActivity.class)).setup().get();
        forgot.binding.forgotpasswordSubmit.performClick();

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, opened(ChangePasswordActivity.class)).setup().get();
        waitFor(() -> shows(change.getWindow().getDecorView(), "The code could not be sent"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.phoneNumberInput.setPhoneNumber("20000001");
        login.binding.forgotPassword.performClick();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, opened(ForgotPasswordActivity.class)).setup().get();
        forgot.binding.forgotpasswordSubmit.performClick();

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, opened(ChangePasswordActivity.class)).setup().get();
        String code = AccountsFlows.code(server, "20000001");
        ConfirmationCodeFragment codeScreen = (ConfirmationCodeFragment) change.getSupportFragmentManager().findFragmentById(android.R.id.content);
        codeScreen.binding.codeLayout.binding.input.setText(code);
        waitFor(() -> change.binding.getRoot().isShown());
        change.binding.passwordField.setPassword("NewSecret1");
        change.binding.confirmPasswordField.setPassword("NewSecret1");
        change.binding.newPasswordSubmitButton.performClick();

        Intent backToLogIn = opened(LoginActivity.class);
        assertEquals("SuccessSnackBar", backToLogIn.getStringExtra("CustomSnackBar"));
        synchronized (server) {
            assertEquals("NewSecret1", server.byId("users", "U1").get("Password").getAsString());
        }
    }
}
