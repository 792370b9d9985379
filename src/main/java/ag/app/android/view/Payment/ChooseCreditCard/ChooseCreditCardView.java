/*
 * Callbacks the adapter and presenter invoke on the choose-card screen. The inherited Error
 * contract supplies showError, which the presenter uses when a delete fails.
 */
package ag.app.android.view.Payment.ChooseCreditCard;

import ag.app.android.Model.Payment.SubClasses.PaymentMethod;
import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.mvp.View;

import java.util.List;

public interface ChooseCreditCardView extends View, ag.app.android.view.GenericInterfaces.Error {

    void onCreditCardClicked(CreditCard creditCard);

    void onAddCardClicked();

    void onDeleteCardClicked(PaymentMethod creditCard);

    void onCardDeleted(PaymentMethod creditCard);

    void listUpdated(List<PaymentMethod> methods);
}
