package ag.app.android.view.Requests;

import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.R;
import ag.app.android.view.Requests.RequestListFragment.RequestListFragment;
import ag.app.android.view.Requests.SendRequestFragment.SendRequestFragment;
import ag.app.android.view.Requests.SpecificRequest.SpecificRequestFragment;
import ag.app.android.view.inbox.ServicesFlows;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Services;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: send a request to the hotel and get its reply over the websocket. */
@RunWith(RobolectricTestRunner.class)
public class MessagingSheetFragmentTest {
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

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aSentRequestShowsTheHotelsReply() throws Exception {
        MessagingSheetFragment sheet = new MessagingSheetFragment();
        Bundle args = new Bundle();
        args.putString("BOOKING_ID", "B1");
        sheet.setArguments(args);
        sheet.showNow(ServicesFlows.screen(null).getSupportFragmentManager(), "Messaging");
        waitFor(() -> sheet.getBinding().firstRequestLayout.getVisibility() == View.VISIBLE);

        sheet.getBinding().sheetNavBar.binding.rightActionContainer.performClick();
        waitFor(() -> child(sheet, SendRequestFragment.class) != null);
        SendRequestFragment form = child(sheet, SendRequestFragment.class);
        form.binding.subject.setText("Extra towels");
        form.binding.message.setText("Two more, please");
        form.binding.sendRequest.performClick();

        waitFor(() -> child(sheet, SpecificRequestFragment.class) != null && child(sheet, SpecificRequestFragment.class).adapter != null);
        JsonObject request = server.state().getAsJsonArray("requests").get(0).getAsJsonObject();
        assertEquals("Extra towels", request.get("Subject").getAsString());
        SpecificRequestFragment chat = child(sheet, SpecificRequestFragment.class);
        // The chat and the request list stacked over it in the sheet cover what lies under them.
        assertEquals(PixelFormat.OPAQUE, chat.requireView().getBackground().getOpacity());
        int shown = chat.adapter.getItemCount();

        Services.replyToRequest(server, request.get("Id").getAsString(), "On their way");
        waitFor(() -> chat.adapter.getItemCount() > shown);
        assertEquals("On their way", chat.adapter.messages.get(chat.adapter.messages.size() - 1).getMessage());
        // The hotel's reply is written in its card, not beside it.
        int last = chat.adapter.messages.size();
        RecyclerView.ViewHolder reply = chat.adapter.createViewHolder(chat.binding.recyclerView, chat.adapter.getItemViewType(last));
        chat.adapter.bindViewHolder(reply, last);
        assertTrue(shows(reply.itemView.findViewById(R.id.message_layout), "On their way"));
        waitFor(() -> child(sheet, RequestListFragment.class) != null && shows(child(sheet, RequestListFragment.class).getView(), "Extra towels"));
        assertEquals(PixelFormat.OPAQUE, child(sheet, RequestListFragment.class).requireView().getBackground().getOpacity());
        // A finger on the empty part under the list's one request lands on its pull-to-refresh, which holds the list.
        RequestListFragment list = child(sheet, RequestListFragment.class);
        tapOnScreen(list.binding.swipeToRefresh);
        assertTrue(shows(list.getView(), "Extra towels"));
        // A finger's tap on the listed request opens its chat.
        long chats = sheet.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof SpecificRequestFragment).count();
        tapOnScreen(((RecyclerView) list.binding.recyclerView).getChildAt(0));
        waitFor(() -> sheet.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof SpecificRequestFragment).count() > chats);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aReplyStaysSendableAfterABackspace() throws Exception {
        MessagingSheetFragment sheet = new MessagingSheetFragment();
        Bundle args = new Bundle();
        args.putString("BOOKING_ID", "B1");
        sheet.setArguments(args);
        sheet.showNow(ServicesFlows.screen(null).getSupportFragmentManager(), "Messaging");
        waitFor(() -> sheet.getBinding().firstRequestLayout.getVisibility() == View.VISIBLE);
        sheet.getBinding().sheetNavBar.binding.rightActionContainer.performClick();
        waitFor(() -> child(sheet, SendRequestFragment.class) != null);
        SendRequestFragment form = child(sheet, SendRequestFragment.class);
        form.binding.subject.setText("Extra towels");
        form.binding.message.setText("Two more, please");
        form.binding.sendRequest.performClick();
        waitFor(() -> child(sheet, SpecificRequestFragment.class) != null && child(sheet, SpecificRequestFragment.class).adapter != null);
        SpecificRequestFragment chat = child(sheet, SpecificRequestFragment.class);

        // One mistyped character deleted with backspace leaves text to send.
        chat.binding.messageInput.setText("Thank you!x");
        chat.binding.messageInput.getText().delete(10, 11);
        assertTrue(chat.binding.sendReply.isEnabled());
    }
}
