/*
 * Logs the outcome of the journey-state update request and does nothing else; no view or presenter
 * is touched.
 */
package ag.app.android.view.Hotel.CheckOut;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

public class JourneyUpdateCallback extends ApiCallback<Void>
{
    /**
     * Used here only in the success log text.
     */
    private final String newJourney = "StartedCheckOut";

    @Override
    public void onSuccess(Void data) {
        Log.d("CheckoutPresenter", "Updated state to: " + newJourney);
    }

    @Override
    public void onError(ApiError error)
    {
        // Logs the localized message of the error; nothing is retried or shown.
        Log.e("CheckoutPresenter", error.getLocalizedMessage());
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errBody)
    {
        // ignored
    }
}
