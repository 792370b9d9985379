/*
 * Holds the card being edited and sends updates to the v2 payment API. editCard posts the new
 * description and primary flag, and passes the same values to EditCardSaveCallback, which applies
 * them to creditCard only once the server accepts them.
 */
package ag.app.android.view.Profile.CreditCard.EditCard;

import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Integration.api.V3PaymentApi;
import ag.app.android.Model.Payment.SubClasses.CardUpdateRequest;
import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.text.Editable;

import javax.inject.Inject;

/**
 * Presenter to the Edit Card screen
 */
public final class EditCardPresenter extends BasePresenter<EditCardView> {
	@Inject
	public V3PaymentApi v3PaymentApi;
	@Inject
	public V2PaymentApi v2PaymentApi;
	@Inject
	public Context context;
	public CreditCard creditCard;

	@Inject
	public EditCardPresenter() {
	}

	/**
	 * Requires creditCard to be set, since its id addresses the request.
	 */
	void editCard(Editable description, boolean isPrimary) {
		v2PaymentApi
				.updateCardName(creditCard.getCardId(),
						new CardUpdateRequest(description.toString(), isPrimary))
				.enqueue(new EditCardSaveCallback(this, description.toString(), isPrimary));
	}
}
