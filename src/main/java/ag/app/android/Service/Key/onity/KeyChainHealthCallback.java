/*
 * Handles the keychain health API response for one guest. On success it casts the response to
 * OnityKeyChainHealth and stores it in the service's key database under "ONITY_KEY" plus the guest
 * id; guest "42", for example, gives key "ONITY_KEY42". Both error callbacks do nothing, so a
 * failed call leaves any value stored earlier unchanged.
 */
package ag.app.android.Service.Key.onity;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Key.onity.OnityKeyChainHealth;
import ag.app.android.Model.Response.ServerErrorResponse;

import androidx.annotation.NonNull;

public final class KeyChainHealthCallback extends ApiCallback {

    private final OnityKeyService onityKeyService;
    private final String guestId;

    public KeyChainHealthCallback(@NonNull OnityKeyService onityKeyService,
                                  @NonNull String guestId) {
        this.onityKeyService = onityKeyService;
        this.guestId = guestId;
    }

    @Override
    public void onSuccess(@NonNull Object response) {
        OnityKeyChainHealth onityKeyChainHealth = (OnityKeyChainHealth) response;
        // Storing under the same key again replaces that guest's entry, so one health record is
        // kept per guest id.
        onityKeyService.keyDb.db.putData(onityKeyChainHealth, "ONITY_KEY" + this.guestId);
    }

    @Override
    public void onCustomServerError(@NonNull ServerErrorResponse errorResponse) {
    }

    @Override
    public void onError(@NonNull ApiError apiError) {
    }
}
