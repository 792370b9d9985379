package ag.app.android.view.SplashScreen;

import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

public final class AppUpdatePresenter extends BasePresenter<AppUpdateView> {

    @Inject
    public Context context;
    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public V2SecurityApi v2SecurityApi;

    public final String TAG = "AppUpdatePresenter";

    @Inject
    public AppUpdatePresenter() { }

    public static void showNextViewAfterSplash(AppUpdatePresenter presenter, long startTime) {
        int elapsed = (int) (System.currentTimeMillis() - startTime);
        if (elapsed >= 0) {
            // no extra splash delay is applied
        }
        if (presenter.isViewAttached()) {
            presenter.getView().showNextView();
        }
    }

    /**
     * Asks the server whether this version must or should be updated; AppVersionCallback either
     * posts the logout that shows the update dialog or lets the view go on.
     */
    public void checkAppVersion(String appVersion) {
        v2SecurityApi.checkAppVersion(appVersion).enqueue(new AppVersionCallback(this, System.currentTimeMillis()));
    }

}
