package ag.app.android.Control.NavigationDrawer;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import okhttp3.ResponseBody;

public class NavigationDrawerControllerLogoutCallback extends ApiCallback<ResponseBody>{

    private NavigationDrawerController controller;

    public NavigationDrawerControllerLogoutCallback(NavigationDrawerController controller){
        super();
        this.controller = controller;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        // Only success changes the stored token. Both error paths just log and keep it.
        controller.preferences.setToken("");
    }

    @Override
    public void onCustomServerError(ServerErrorResponse response) {
        // Errors go to the controller's logger, so the controller passed in must not be null.
        controller.logger.logE("NavigationDrawerController onError: " + response);
    }

    @Override
    public void onError(ApiError error) {
        controller.logger.logE("NavigationDrawerController onError: " + error);
    }
}
