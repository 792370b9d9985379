package ag.app.android.view.Support;

import static ag.app.android.view.Hotel.HotelFlows.inWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.Event.ShowSupportFragment;
import ag.app.android.R;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Support.CreateSupportTicketFragment.CreateSupportTicketFragment;
import ag.app.android.view.Support.ProfileSupport.SupportActivity;
import ag.app.android.view.Support.SupportTicketFragment.SupportTicketFragment;
import ag.app.android.view.Support.SupportTicketListFragment.SupportTicketListFragment;
import ag.app.android.view.inbox.ServicesFlows;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Services;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: report an issue to support with a screenshot, and read support's reply on the ticket. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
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

    private static Fragment shown(SupportActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aReportedIssueBecomesATicketWithSupportsReply() throws Exception {
        // Any screen's support button posts the event; the screen opens support with its screenshot.
        BaseActivity screen = ServicesFlows.screen(null);
        EventBus.getDefault().post(new ShowSupportFragment());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, opened).setup().get();
        waitFor(() -> shown(support) instanceof SupportTicketListFragment);

        ((SupportTicketListFragment) shown(support)).getBinding().sendNewMessage.performClick();
        waitFor(() -> shown(support) instanceof CreateSupportTicketFragment);
        CreateSupportTicketFragment form = (CreateSupportTicketFragment) shown(support);
        form.getBinding().supportTextBox.getEditText().setText("The key does not open my door");
        // The screenshot switch shows under its title, and a finger turns the screenshot off and on again.
        inWindow(form.getBinding().toggleScreenshotSwitch);
        tapOnScreen(form.getBinding().toggleScreenshotSwitch);
        assertEquals(View.GONE, form.getBinding().screenShotItem.getVisibility());
        tapOnScreen(form.getBinding().toggleScreenshotSwitch);
        form.getBinding().submitButton.performClick();

        waitFor(() -> shown(support) instanceof SupportFeedbackFragment);
        JsonObject ticket = server.state().getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertEquals("The key does not open my door", ticket.getAsJsonArray("Comments").get(0).getAsJsonObject().get("CommentText").getAsString());
        assertTrue(ticket.has("Image") && !ticket.get("Image").isJsonNull());

        ((SupportFeedbackFragment) shown(support)).getBinding().button.performClick();
        waitFor(() -> shown(support) instanceof SupportTicketListFragment && ((SupportTicketListFragment) shown(support)).getAdapter() != null);
        SupportTicketListFragment list = (SupportTicketListFragment) shown(support);
        waitFor(() -> list.getBinding().ticketRecyclerview.getChildCount() > 0);
        tapOnScreen(list.getBinding().ticketRecyclerview.getChildAt(0));
        waitFor(() -> support.getSupportFragmentManager().findFragmentByTag("SheetTag") != null);
        SupportRequestSheetFragment sheet = (SupportRequestSheetFragment) support.getSupportFragmentManager().findFragmentByTag("SheetTag");
        waitFor(() -> sheet.getChildFragmentManager().findFragmentById(R.id.frame_layout) instanceof SupportTicketFragment
                && ((SupportTicketFragment) sheet.getChildFragmentManager().findFragmentById(R.id.frame_layout)).adapter != null);
        SupportTicketFragment chat = (SupportTicketFragment) sheet.getChildFragmentManager().findFragmentById(R.id.frame_layout);
        // The sheet turns to its default colours for a ticket: its nav bar takes the plain background.
        Drawable bar = sheet.getBinding().navBar.binding.navbarTopLayout.getBackground();
        assertTrue(bar instanceof ColorDrawable && ((ColorDrawable) bar).getColor() == support.getColor(R.color.default_background_color));

        // Support answers while the ticket is open: the reply arrives over the websocket.
        Services.replyToTicket(server, ticket.get("TicketID").getAsString(), "Please try the door again now");
        waitFor(() -> chat.adapter.comments.stream().anyMatch(c -> "Please try the door again now".equals(c.getCommentText())));
        assertTrue(chat.adapter.comments.stream().anyMatch(c -> "Please try the door again now".equals(c.getCommentText())));
        // The guest's own comment is written in its card, not beside it (white on white).
        RecyclerView.ViewHolder own = chat.adapter.createViewHolder(chat.binding.recyclerView, chat.adapter.getItemViewType(0));
        chat.adapter.bindViewHolder(own, 0);
        assertTrue(shows(own.itemView.findViewById(R.id.message_layout), "The key does not open my door"));
        // The message box stays at the foot of the sheet under the ticket's screenshot and comments.
        assertTrue(chat.binding.message.getHeight() > 0);
        // Send shows at the foot of the sheet and takes a finger's tap.
        chat.binding.message.setText("It opens now, thank you");
        inWindow(chat.binding.sendRequest);
        tapOnScreen(chat.binding.sendRequest);
        waitFor(() -> {
            synchronized (server) {
                return ticket.getAsJsonArray("Comments").toString().contains("It opens now, thank you");
            }
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aTicketWithNoCommentsYetOpensEmpty() throws Exception {
        synchronized (server) {
            server.state().getAsJsonArray("tickets").add(JsonParser.parseString("{\"TicketID\":\"T9\",\"Owner\":\"U1\",\"Topic\":\"Key\",\"Comments\":[]}"));
        }
        SupportRequestSheetFragment sheet = new SupportRequestSheetFragment();
        Bundle args = new Bundle();
        args.putString("TicketKey", "T9");
        sheet.setArguments(args);
        sheet.showNow(ServicesFlows.screen(null).getSupportFragmentManager(), "SheetTag");
        waitFor(() -> sheet.getChildFragmentManager().findFragmentById(R.id.frame_layout) instanceof SupportTicketFragment
                && ((SupportTicketFragment) sheet.getChildFragmentManager().findFragmentById(R.id.frame_layout)).adapter != null);
        SupportTicketFragment chat = (SupportTicketFragment) sheet.getChildFragmentManager().findFragmentById(R.id.frame_layout);
        assertEquals(0, chat.adapter.getItemCount());
    }
}
