package ag.app.android.view.inbox;

import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.inbox.messages.MessagesFragment;
import ag.app.android.view.inbox.notifications.NotificationsFragment;
import ag.app.android.view.inbox.thread.ThreadActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Services;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: read the inbox; a hotel's new message arrives from the inbox hub and the guest answers in the thread. */
@RunWith(RobolectricTestRunner.class)
public class InboxFragmentTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = ServicesFlows.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    private boolean inThread(String sender, String text) {
        for (JsonElement m : server.state().getAsJsonArray("threads")) {
            if (sender.equals(m.getAsJsonObject().get("sender").getAsString()) && text.equals(m.getAsJsonObject().get("message").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aHotelsMessageArrivesFromTheHubAndIsAnsweredInItsThread() throws Exception {
        InboxFragment inbox = new InboxFragment();
        Bundle args = new Bundle();
        args.putSerializable("TabSelection", InboxFragment.TabSelections.Messages);
        inbox.setArguments(args);
        BaseActivity screen = ServicesFlows.screen(inbox);
        MessagesFragment messages = (MessagesFragment) inbox.getChildFragmentManager().findFragmentById(inbox.getBinding().inboxFrame.getId());
        waitFor(() -> messages.getConversations().size() == 1 && inbox.getBinding().messagesText.getText().toString().equals("Messages (1)"));
        waitFor(() -> server.state().has("hubs"));

        Services.replyInChat(server, "H1", "U1", "Your table is ready");
        waitFor(() -> "Your table is ready".equals(messages.getConversations().get(0).getLastMessage()));
        waitFor(() -> inbox.getBinding().messagesText.getText().toString().equals("Messages (2)"));

        // A finger pulling down from the empty part under the conversation starts a refresh (the pull-to-refresh holds
        // the list); the conversation lies in the window and a tap opens its thread.
        RecyclerView list = messages.getBinding().conversationList.getRecyclerView();
        waitFor(() -> list.getChildCount() == 1);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + 20 * i, 0));
        }
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 200, 0));
        assertTrue(messages.getBinding().swipeToRefresh.isRefreshing());
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        View row = list.getChildAt(0);
        row.getLocationInWindow(at);
        assertTrue("the conversation at " + at[1] + ", " + row.getHeight() + " px high", row.getHeight() > 0 && at[1] >= 0 && at[1] + row.getHeight() <= row.getRootView().getHeight());
        tapOnScreen(row);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        ThreadActivity thread = Robolectric.buildActivity(ThreadActivity.class, opened).setup().get();
        waitFor(() -> thread.getBinding().threadList.getRecyclerView().getAdapter() != null
                && thread.getBinding().threadList.getRecyclerView().getAdapter().getItemCount() >= 2);
        thread.getBinding().chatEditText.setText("Thank you!");
        thread.getBinding().chatSendButton.performClick();

        // Opening the thread marks the hotel's messages read (a call of its own, beside the send).
        waitFor(() -> inThread("U1", "Thank you!") && server.state().getAsJsonArray("threads").asList().stream()
                .filter(m -> "Hotel".equals(m.getAsJsonObject().get("sender").getAsString()))
                .allMatch(m -> m.getAsJsonObject().get("read").getAsBoolean()));
    }

    @Test
    public void notificationsAreListedOnceEachAndTheListEndsAtTheEmptyPageAfterThem() throws Exception {
        Services.replyInChat(server, "H1", "U1", "Your table is ready");
        Services.replyInChat(server, "H1", "U1", "Your taxi is here");
        InboxFragment inbox = new InboxFragment();
        Bundle args = new Bundle();
        args.putSerializable("TabSelection", InboxFragment.TabSelections.Notifications);
        inbox.setArguments(args);
        ServicesFlows.screen(inbox);
        NotificationsFragment notifications = (NotificationsFragment) inbox.getChildFragmentManager().findFragmentById(inbox.getBinding().inboxFrame.getId());

        // With its three rows shown the list asks for the next page; its loader goes once that page comes back empty.
        waitFor(() -> notifications.getBinding().notificationsList.getRecyclerView().getAdapter() != null
                && (notifications.getBinding().notificationsLoaderLayout.getVisibility() == View.GONE
                || notifications.getBinding().notificationsList.getRecyclerView().getAdapter().getItemCount() > 3));
        assertEquals(3, notifications.getBinding().notificationsList.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theLastNotificationScrollsUpAboveTheBottomBarAndATapReadsIt() throws Exception {
        for (int i = 1; i <= 6; i++) {
            Services.replyInChat(server, "H1", "U1", "Message " + i);
        }
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        tapOnScreen(activity.binding.bottomNavigationView.findViewById(R.id.action_inbox));
        tapOnScreen(activity.inboxFragment.getBinding().notificationsText);
        NotificationsFragment notifications = (NotificationsFragment) activity.inboxFragment.getChildFragmentManager().findFragmentById(R.id.inbox_frame);
        RecyclerView list = notifications.getBinding().notificationsList.getRecyclerView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);

        // The oldest, the seed's check-in notification, comes last: scrolled to, it shows above the bottom bar.
        list.scrollToPosition(6);
        waitFor(() -> list.findViewHolderForAdapterPosition(6) != null);
        View last = list.findViewHolderForAdapterPosition(6).itemView;
        int[] row = new int[2], bar = new int[2];
        last.getLocationInWindow(row);
        activity.binding.bottomNavigationView.getLocationInWindow(bar);
        assertTrue("the row ends at " + (row[1] + last.getHeight()) + ", the bar starts at " + bar[1], row[1] + last.getHeight() <= bar[1]);
        tapOnScreen(last);
        waitFor(() -> {
            synchronized (server) {
                return server.first("notifications", n -> "N1".equals(n.get("id").getAsString())).get("isRead").getAsBoolean();
            }
        });
    }
}
