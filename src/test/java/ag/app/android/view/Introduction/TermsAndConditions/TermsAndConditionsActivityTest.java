package ag.app.android.view.Introduction.TermsAndConditions;

import static ag.app.android.view.stays.StaysFlows.waitFor;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import ag.app.android.view.UserManagement.AccountsFlows;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: read the latest privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {

    @Test
    public void thePrivacyPolicyShowsTheLatestText() throws Exception {
        BackendServer server = AccountsFlows.start();
        try {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TermsAndConditionsActivity.class).putExtra("TermsContextKey", "Privacy");
            TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class, intent).setup().get();
            waitFor(() -> activity.binding.termsAndConditionsText.getText().toString().startsWith("We keep your stays"));
        } finally {
            server.stop();
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
