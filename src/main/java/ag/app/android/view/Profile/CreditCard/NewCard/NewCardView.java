package ag.app.android.view.Profile.CreditCard.NewCard;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface NewCardView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {

    /**
     * Receives the brand name reported by card validation.
     */
    void setCardType(String brand);

    /**
     * The card was stored for the user.
     */
    void cardStored();

}
