/*
 * Holds the request API, context and log tag that SendRequestFragment's send callbacks use; the
 * fragment sets both fields itself before attaching.
 */
package ag.app.android.view.Requests.SendRequestFragment;

import ag.app.android.Integration.api.RequestApi;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

public final class SendRequestPresenter extends BasePresenter<SendRequestView> {
    public final String TAG = "SendRequestPresenter";
    public @Inject Context context;
    public @Inject RequestApi requestApi;

    @Inject
    public SendRequestPresenter(){}
}
