package ag.app.android.view.Profile.CreditCard;

import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static ag.app.android.view.Payment.PaymentFlows.addCard;
import static ag.app.android.view.Payment.PaymentFlows.dialogSays;
import static ag.app.android.view.Profile.ProfileFlows.open;
import static ag.app.android.view.Profile.ProfileFlows.profileTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ag.app.android.R;
import ag.app.android.aeroguest.databinding.CardFrontLayoutBinding;
import ag.app.android.view.Payment.AddCard.AddCardContentFragment;
import ag.app.android.view.Profile.CreditCard.CardList.AllCardsFragment;
import ag.app.android.view.Profile.CreditCard.CardList.CardAdapter;
import ag.app.android.view.Profile.CreditCard.EditCard.EditCardFragment;

import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job: manage stored cards from the profile: list them, add one, edit one, remove it. */
@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {
    private BackendServer server;
    private CardActivity activity;
    private AllCardsFragment cards;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        logIn(server, "+4520000001", "Secret123");
        activity = open(profileTab(), R.id.payment_methods_section, CardActivity.class);
        cards = (AllCardsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        waitFor(() -> shows(cards.binding.creditCardList, "4242"));
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private Fragment shown() {
        return cards.getChildFragmentManager().findFragmentById(R.id.all_cards_list_frame_layout);
    }

    private long cardsOf(String userId) {
        int n = 0;
        for (JsonElement c : server.state().getAsJsonArray("cards")) n += userId.equals(c.getAsJsonObject().get("UserId").getAsString()) ? 1 : 0;
        return n;
    }

    @Test
    public void aCardAddedInTheAppIsStoredForTheGuest() throws Exception {
        activity.binding.navBar.binding.rightActionContainer.performClick();
        waitFor(() -> shown() instanceof AddCardContentFragment && shown().isResumed());
        // The preview card's number, drawn white as it is typed and grey before, reads on the card.
        CardFrontLayoutBinding preview = ((AddCardContentFragment) shown()).cardFrontFragment.binding;
        int card = ((CardView) preview.getRoot()).getCardBackgroundColor().getDefaultColor();
        int untyped = preview.tvCardNumber.getCurrentTextColor();
        assertTrue(ColorUtils.calculateContrast(Color.WHITE, card) >= 4.5 && ColorUtils.calculateContrast(untyped, card) >= 4.5 && untyped != Color.WHITE);
        addCard((AddCardContentFragment) shown(), "5555555555554444");

        waitFor(() -> cardsOf("U1") == 2);
        JsonObject added = server.state().getAsJsonArray("cards").get(1).getAsJsonObject();
        assertEquals("**** **** **** 4444", added.get("MaskedNumber").getAsString());
        assertEquals("master", added.get("Brand").getAsString());
        assertEquals("12", added.get("ExpiryMonth").getAsString());
        assertFalse(added.get("IsPrimary").getAsBoolean());
        // The form closes onto the list, which now shows the stored card too.
        waitFor(() -> !(shown() instanceof AddCardContentFragment) && shows(cards.binding.creditCardList, "4444"));
    }

    @Test
    public void aCardIsAddedAfterTheScreenIsRecreated() throws Exception {
        ActivityController<CardActivity> controller = Robolectric.buildActivity(CardActivity.class, activity.getIntent()).setup();
        controller.get().binding.navBar.binding.rightActionContainer.performClick();
        waitFor(() -> addCardIn(controller.get()) != null && addCardIn(controller.get()).isResumed());

        controller.recreate();
        addCard(addCardIn(controller.get()), "5555555555554444");

        waitFor(() -> cardsOf("U1") == 2);
    }

    private static AddCardContentFragment addCardIn(CardActivity screen) {
        Fragment list = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        Fragment form = list.getChildFragmentManager().findFragmentById(R.id.all_cards_list_frame_layout);
        return form instanceof AddCardContentFragment ? (AddCardContentFragment) form : null;
    }

    private EditCardFragment editFirstCard() throws Exception {
        waitFor(() -> !(shown() instanceof EditCardFragment) && cards.binding.creditCardList.findViewHolderForAdapterPosition(0) != null);
        ((CardAdapter.CardViewHolder) cards.binding.creditCardList.findViewHolderForAdapterPosition(0)).editCardText.performClick();
        waitFor(() -> shown() instanceof EditCardFragment && shown().isResumed());
        return (EditCardFragment) shown();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aStoredCardIsEditedThenRemoved() throws Exception {
        EditCardFragment edit = editFirstCard();
        edit.binding.descriptionField.setText("Travel");
        tapInWindow(edit.binding.primaryCardSwitch);
        tapInWindow(edit.binding.saveButton);
        waitFor(() -> "Travel".equals(server.state().getAsJsonArray("cards").get(0).getAsJsonObject().get("Description").getAsString()));
        assertFalse(server.state().getAsJsonArray("cards").get(0).getAsJsonObject().get("IsPrimary").getAsBoolean());

        // saving closes the edit screen: the card is opened again to remove it
        edit = editFirstCard();
        tapInWindow(edit.binding.deleteCardText);
        waitFor(() -> dialogSays(activity.getString(R.string.profile_deleteCardDisclaimer)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        waitFor(() -> cardsOf("U1") == 0);
        assertTrue(server.state().getAsJsonArray("cards").isEmpty());
    }
}
