/*
 * Screen contract for the card list: the shared loading, success and error callbacks, plus
 * showContent, which receives the cards.
 */
package ag.app.android.view.Profile.CreditCard.CardList;

import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.GenericInterfaces.Success;

import java.util.List;

public interface AllCardsView extends View, Loading, Success, ag.app.android.view.GenericInterfaces.Error {
    void showContent(List<CreditCard> list);
}
