/*
 * Handles the server reply to a booking claim for the presenter. Failures are always logged, and
 * any error except HTTP 404 or 429 shows a generic error on an attached view. A successful reply
 * is counted as a metric, then checked entry by entry, and the view shows success only if no entry
 * reports a recognised failure.
 */
package ag.app.android.view.Grab.DetermineBookingFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.Grab.BookingClaimResponse;
import ag.app.android.Model.Response.ServerErrorResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ag.app.android.Utils.StringUtils;

public final class ClaimBookingCallback extends ApiCallback {
  public final DetermineBookingFragmentPresenter presenter;

  public ClaimBookingCallback(DetermineBookingFragmentPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onCustomServerError(ServerErrorResponse error) {
    this.presenter.logger.logE("Failed to claim booking: " + error.getMessage());
  }

  @Override
  public void onError(ApiError error) {
    // Codes 404 and 429 are only logged, and a detached view is never touched.
    int code = error.getCode();
    if (code != 404 && code != 429 && this.presenter.isViewAttached()) {
      this.presenter.getView().showGenericGrabError();
    }

    this.presenter.logger.logE("Failed to claim booking: " + error.getMessage());
  }

  @Override
  public void onSuccess(Object o) {
    // The generic callback hands over an untyped object, so a reply that is not a list fails here
    // with ClassCastException.
    this.onSuccess((List<BookingClaimResponse>)o);
  }

  public void onSuccess(List<BookingClaimResponse> models) {
    this.presenter.logger.withMetricI(new HashMap<String, Integer>() {
      {
        this.put("GrabDidClaimBooking", 1);
      }
    });
    if (this.presenter.isViewAttached()) {
      Iterator<BookingClaimResponse> iterator = models.iterator();
      while(iterator.hasNext()) {
        BookingClaimResponse model = iterator.next();
        if (!model.getSuccessfullyClaimed()) {
          if (!StringUtils.isBlank(model.getOccurredError())) {
            try {

              // An error name that is not a ClaimErrors constant makes valueOf throw into the
              // catch. Ordinals 0 to 3 end the check with a generic error, and any later constant
              // moves on to the next entry.
              switch (DetermineBookingFragmentPresenter.ClaimErrors.valueOf(model.getOccurredError()).ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                  this.presenter.getView().showGenericGrabError();
                  return;
                default:
              }
            } catch (IllegalArgumentException e) {
              e.printStackTrace();
              this.presenter.getView().showGenericGrabError();
              return;
            }
          }
        }
      }
      // Also reached for an empty list, so a reply with no entries counts as success.
      this.presenter.getView().showGrabedSuccess();
    }

  }
}
