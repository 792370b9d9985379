/*
 * Loads registration card terms into the check-in view: on success, the card's plain text is
 * passed to setTerms when a view is attached. Both failure paths do nothing, so the view keeps
 * whatever terms it had and the flow is not interrupted.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.RegistrationCard.HotelRegistrationCard;
import ag.app.android.Model.Response.ServerErrorResponse;

public final class RegistrationCardTermsCallback extends ApiCallback {
    public final CheckInPresenter presenter;
    
    public RegistrationCardTermsCallback(final CheckInPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public void onSuccess(final Object o) {
        final HotelRegistrationCard hotelRegistrationCard = (HotelRegistrationCard) o;
        if (this.presenter.isViewAttached()) {
            final CheckInView view = this.presenter.getView();
            final String text = hotelRegistrationCard.getText();
            hotelRegistrationCard.getTextAsHTML();
            // The view receives the plain text, not the HTML form.
            view.setTerms(text);
        }
    }
    
    @Override
    public void onError(final ApiError apiError) {
    }
    
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
    }
}
