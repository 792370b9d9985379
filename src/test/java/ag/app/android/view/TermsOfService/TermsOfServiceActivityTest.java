package ag.app.android.view.TermsOfService;

import static ag.app.android.view.UserManagement.AccountsFlows.opened;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import ag.app.android.R;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.stays.StaysFlows;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a guest who signed older terms accepts the new ones when the home screen opens. */
@RunWith(RobolectricTestRunner.class)
public class TermsOfServiceActivityTest {

    @Test
    public void unsignedTermsAreAcceptedAndTheFlowCloses() throws Exception {
        BackendServer server = StaysFlows.start("+447700900123", "Hotel2024");
        try {
            Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
            Intent intent = opened(TermsOfServiceActivity.class);
            assertEquals(101, intent.getIntExtra("ActionCode", 0));

            TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class, intent).setup().get();
            TermsOfServiceFragment terms = (TermsOfServiceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.terms_of_service_framelayout);
            waitFor(() -> terms.presenter.termsAndConditions != null);
            activity.findViewById(R.id.accept_terms_of_service_button).performClick();
            waitFor(activity::isFinishing);
            synchronized (server) {
                assertEquals(2.0, server.byId("users", "U2").get("TermsAndConditions").getAsDouble(), 0);
            }
        } finally {
            server.stop();
        }
    }
}
