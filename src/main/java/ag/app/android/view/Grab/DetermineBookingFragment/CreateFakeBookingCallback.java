/*
 * Handles the server reply to a fake booking request in the same way as a claim. Failures are
 * logged, and anything but HTTP 404 or 429 shows a generic error on an attached view. On success a
 * metric is recorded. The first unclaimed entry whose error name is unknown, or whose constant is
 * at ordinals 0 to 3, shows the generic error and stops the check; otherwise the view shows
 * success.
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

public final class CreateFakeBookingCallback extends ApiCallback {
  public final DetermineBookingFragmentPresenter presenter;

  public CreateFakeBookingCallback(DetermineBookingFragmentPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onCustomServerError(ServerErrorResponse error) {
    this.presenter.logger.logE("Failed to create fake booking: " + error.getMessage());
  }

  @Override
  public void onError(ApiError error) {
    int code = error.getCode();
    if (code != 404 && error.getCode() != 429 && this.presenter.isViewAttached()) {
      this.presenter.getView().showGenericGrabError();
    }

    this.presenter.logger.logE("Failed to create fake booking: " + error.getMessage());
  }

  @Override
  public void onSuccess(Object o) {
    this.onSuccess((List<BookingClaimResponse>)o);
  }

  public void onSuccess(List<BookingClaimResponse> models) {
    this.presenter.logger.withMetricI(new HashMap<String, Integer>() {
      {
        this.put("GrabDidCreateFakeBookingInTrips", 1);

      }
    });
    // The metric above is recorded even when the view is gone; only the view updates are skipped.
    if (!this.presenter.isViewAttached()) {
      return;
    }
    Iterator<BookingClaimResponse> iterator = models.iterator();
    while(iterator.hasNext()) {
      BookingClaimResponse model = iterator.next();
      if (!model.getSuccessfullyClaimed() && !StringUtils.isBlank(model.getOccurredError())) {
        try {
          label32: {
            // Ordinals 0 to 3 break out of the label to the error line below, and any other
            // constant continues with the next entry. A name that is not a constant throws into
            // the catch.
            switch (DetermineBookingFragmentPresenter.ClaimErrors.valueOf(model.getOccurredError()).ordinal()) {
              case 0:
              case 1:
              case 2:
              case 3:
                break label32;
              default:
                continue;
            }
          }

          this.presenter.getView().showGenericGrabError();
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
          this.presenter.getView().showGenericGrabError();
        }

        // Reached only after an error was shown, so at most one error is displayed per reply.
        return;
      }
    }

    // Also reached for an empty list.
    this.presenter.getView().showGrabedSuccess();

  }
}
