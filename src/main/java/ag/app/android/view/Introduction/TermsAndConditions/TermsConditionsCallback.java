/*
 * Counterpart of the policy callback for the terms request. It forwards a server error, a
 * transport failure or a success to the presenter's view. It differs only in reading the
 * terms-and-conditions text from the returned TermsOfServiceContent. Every handler logs and then
 * updates the view only while the presenter still has one attached.
 */
package ag.app.android.view.Introduction.TermsAndConditions;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

import ag.app.android.Utils.ConnectivityUtils;

public final class TermsConditionsCallback extends ApiCallback
{
    public final TermsAndConditionsPresenter presenter;

    public TermsConditionsCallback(TermsAndConditionsPresenter termsAndConditionsPresenter)
    {
        this.presenter = termsAndConditionsPresenter;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverErrorResponse)
    {
        // The response object itself is logged as the throwable under the presenter's tag.
        Log.e(this.presenter.TAG, "", serverErrorResponse);
        if (this.presenter.isViewAttached())
        {
            this.presenter.getView().showError(serverErrorResponse.getDescription());
        }
    }

    @Override
    public void onError(ApiError apiError)
    {
        Log.e(this.presenter.TAG, "", apiError);
        if (this.presenter.isViewAttached())
        {
            // Connectivity is checked at failure time: no connection yields the
            // network-unreachable string, an online failure yields the generic error string.
            if (!ConnectivityUtils.isConnected(this.presenter.context))
            {
                this.presenter.getView().showError(
                        Utils.getString(this.presenter.context, R.string.common_networkNotReachable));
            }
            else
            {
                this.presenter.getView().showError(
                        Utils.getString(this.presenter.context, R.string.rateHotelDialog_error));
            }
        }
    }

    @Override
    public void onSuccess(Object obj)
    {
        // The result must be a TermsOfServiceContent; anything else fails the cast with
        // ClassCastException.
        TermsOfServiceContent termsOfServiceContent = (TermsOfServiceContent) obj;
        TermsAndConditionsPresenter termsAndConditionsPresenter = this.presenter;
        if (termsAndConditionsPresenter.isViewAttached())
        {
            ((TermsAndConditionsView) termsAndConditionsPresenter.getView()).showText(termsOfServiceContent.getTermsConditions());
        }
    }
}
