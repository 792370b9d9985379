/*
 * Reports the result of a journey type update only in the log. Success logs the journey name kept
 * from construction, a transport error logs its message, and a custom server error is ignored. It
 * never touches a presenter or view, so the flow carries on whatever the outcome.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

public final class CheckInJourneyTypeCallback extends ApiCallback {
    public final String newJourney;
    
    public CheckInJourneyTypeCallback(final String newJourney) {
        super();
        this.newJourney = newJourney;
    }
    
    @Override
    public void onSuccess(final Object o) {
        Log.d("CheckInPresenter", "Updated state to: " + this.newJourney);
    }
    
    @Override
    public void onError(final ApiError apiError) {
        Log.e("CheckInPresenter", apiError.getLocalizedMessage());
    }
    
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
    }
}
