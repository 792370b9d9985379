package ag.app.android.view.Navigation;

import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.Event.ShowGrab;
import ag.app.android.R;
import ag.app.android.view.Grab.GrabActivity;
import ag.app.android.view.stays.StaysFlows;

import android.content.Intent;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job: the home tabs, and claiming a booking from them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void tabsShowTheirScreensAndShowGrabOpensTheClaim() throws Exception {
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        waitFor(() -> activity.staysFragment.isVisible());

        activity.binding.bottomNavigationView.setSelectedItemId(R.id.action_inbox);
        waitFor(() -> activity.inboxFragment.isVisible() && !activity.staysFragment.isVisible());
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.action_profile);
        waitFor(() -> activity.profileFragment.isVisible());
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.action_book);
        waitFor(() -> activity.bookFragment.isVisible());

        EventBus.getDefault().post(new ShowGrab());
        ShadowActivity.IntentForResult grab = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GrabActivity.class.getName(), grab.intent.getComponent().getClassName());
        assertEquals(401, grab.requestCode);
        assertTrue(activity.bookFragment.isVisible());
    }

    @Test
    public void afterANotificationOpensTheInboxTheOtherTabsStillOpen() throws Exception {
        ActivityController<NavigationDrawerActivity> controller = Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        NavigationDrawerActivity activity = controller.get();
        waitFor(() -> activity.staysFragment.isVisible());

        controller.newIntent(new Intent().putExtra("ACTIONKEY", "Notifications"));
        waitFor(() -> activity.inboxFragment.isVisible());
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.action_profile);
        waitFor(() -> activity.profileFragment.isVisible() && !activity.inboxFragment.isVisible());
    }
}
