package ag.app.android.view.inRoomDining;

import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.Model.PoS.roomService.RoomServiceItem;
import ag.app.android.R;
import ag.app.android.view.inRoomDining.adapters.RoomServiceItemAdapter;
import ag.app.android.view.inRoomDining.roomService.RoomServiceFragment;
import ag.app.android.view.inRoomDining.roomServiceActivity.RoomServiceActivity;
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment;
import ag.app.android.view.inbox.ServicesFlows;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: order room service from the menu and put it on the room's bill. */
@RunWith(RobolectricTestRunner.class)
public class RoomServiceActivityTest {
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
    public void aSandwichOrderedToTheRoomGoesOnTheRoomsBill() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        waitFor(() -> menu.getAdapter() != null);
        // An empty basket offers nothing to order.
        assertNotEquals(View.VISIBLE, menu.requireView().findViewById(R.id.button_container).getVisibility());

        // The item row's add button opens the item's sheet; adding puts it in the basket.
        RoomServiceItem sandwich = menu.getPresenter().getMenu().getMenus().get(0).getCategories().get(1).getItems().get(0);
        menu.openSheet(0, sandwich, new RoomServiceItemAdapter());
        waitFor(() -> child(menu, ItemModificationSheetFragment.class) != null);
        child(menu, ItemModificationSheetFragment.class).getBinding().button.performClick();
        waitFor(() -> menu.requireView().findViewById(R.id.button_container).getVisibility() == View.VISIBLE);

        menu.requireView().findViewById(R.id.button).performClick();
        waitFor(() -> child(menu, RoomServicePaymentFragment.class) != null && child(menu, RoomServicePaymentFragment.class).getPresenter().getBill() != null);
        RoomServicePaymentFragment pay = child(menu, RoomServicePaymentFragment.class);
        // The layout shows add-to-bill before the order is set up: its action comes with the order.
        waitFor(() -> pay.getBinding().addToBillButton.getVisibility() == View.VISIBLE && pay.getBinding().addToBillButton.hasOnClickListeners());
        pay.getBinding().addToBillButton.performClick();
        pay.getBinding().payBtn.performClick();

        waitFor(() -> "Confirmed".equals(server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("Status").getAsString()));
        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("Club sandwich", order.getAsJsonArray("Items").get(0).getAsJsonObject().get("Header").getAsString());
        assertTrue(server.state().getAsJsonArray("bills").asList().stream().anyMatch(b -> order.get("BillId").equals(b.getAsJsonObject().get("Id"))
                && b.getAsJsonObject().getAsJsonArray("Items").toString().contains("Club sandwich")));
    }
}
