/*
 * Handles the server's answer to AppUpdatePresenter.checkAppVersion and decides whether the splash
 * flow moves on. A forced or recommended update posts a LogoutUserMessage on the default EventBus
 * instead of advancing. Any other answer, and any failure, goes to the next view. Nothing happens
 * at all when no view is attached, including the event post.
 */
package ag.app.android.view.SplashScreen;

import ag.app.android.Event.LogoutUserMessage;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Security.AppVersionResponse;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public final class AppVersionCallback extends ApiCallback<AppVersionResponse> {

    public final AppUpdatePresenter outer;
    /**
     * This is the time in milliseconds captured when the request was enqueued, and
     * showNextViewAfterSplash measures the elapsed time from it.
     */
    public final long time;

    public AppVersionCallback(final AppUpdatePresenter outer, long time) {
        super();
        this.outer = outer;
        this.time = time;
    }

    @Override
    public final void onSuccess(AppVersionResponse successResponse) {
        if (outer.isViewAttached()) {
            // Either flag alone is enough to take the logout path, and the splash only advances
            // when both are false.
            if (successResponse.isForceUpdate() || successResponse.isRecommendUpdate()) {
                LogoutUserMessage logoutUserMessage = new LogoutUserMessage();
                logoutUserMessage.reason = "Upgrade Required";
                EventBus.getDefault().post(logoutUserMessage);
            } else {
                AppUpdatePresenter.showNextViewAfterSplash(outer, time);
            }
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (outer.isViewAttached()) {
            AppUpdatePresenter.showNextViewAfterSplash(outer, time);
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse errorResponse) {
        Log.e(outer.TAG, "", errorResponse);
        if (outer.isViewAttached()) {
            AppUpdatePresenter.showNextViewAfterSplash(outer, time);
        }
    }
}
