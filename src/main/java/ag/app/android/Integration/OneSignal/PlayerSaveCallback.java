/*
 * Callback that saves a returned Player into the manager's preferences on success and only logs
 * errors under the OneSignalManager tag.
 */
package ag.app.android.Integration.OneSignal;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.OneSignal.Player;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

public final class PlayerSaveCallback extends ApiCallback<Player> {
    public final OneSignalManager manager;

    public PlayerSaveCallback(OneSignalManager manager) {
        this.manager = manager;
    }
    @Override
    public void onSuccess(Player data) {
        // Reads the manager's injected preferences field directly, so it must be set before a
        // response arrives; data is passed on unchecked, even when null.
        manager.preferences.setCurrentPlayer(data);
    }

    @Override
    public void onError(ApiError error) {
        Log.e("OneSignalManager", "", error);
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
        Log.e("OneSignalManager", "", errorResponse);

    }
}
