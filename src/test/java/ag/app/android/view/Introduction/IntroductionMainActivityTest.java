package ag.app.android.view.Introduction;

import static ag.app.android.view.UserManagement.AccountsFlows.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.view.UserManagement.LogIn.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the introduction carousel of a first run, which ends in the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionMainActivityTest {

    @Test
    public void theThreePagesLeadToLogIn() throws Exception {
        IntroductionMainActivity activity = Robolectric.buildActivity(IntroductionMainActivity.class).setup().get();
        assertEquals(3, activity.binding.viewPager.getAdapter().getCount());

        activity.binding.getStartedButton.performClick();
        opened(LoginActivity.class);
        assertTrue(activity.isFinishing());
    }
}
