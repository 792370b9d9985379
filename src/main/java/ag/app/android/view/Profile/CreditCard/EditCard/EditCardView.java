package ag.app.android.view.Profile.CreditCard.EditCard;

import ag.app.android.mvp.View;

/**
 * Interface that defines the Edit Card View
 */
public interface EditCardView extends View, ag.app.android.view.GenericInterfaces.Error {
	/**
	 * Show credit card set as a primary
	 */
	void showCardAsPrimary();

	/**
	 * Show credit card successfully removed
	 */
	void showCardRemoved();

}
