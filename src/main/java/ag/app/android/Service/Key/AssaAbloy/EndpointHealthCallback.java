/*
 * Merges a fetched endpoint health result into the user's cached health record and writes the
 * result back. The service supplies the key database and Gson, the user id selects the cache
 * record, and the guest id is passed to the merge. Both error callbacks do nothing, so after a
 * failed request the cache stays as it was.
 */
package ag.app.android.Service.Key.AssaAbloy;

import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.KeyChain.EndpointHealth;
import ag.app.android.Model.KeyChain.EndpointHealthCache;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;

import android.util.Log;

public final class EndpointHealthCallback extends ApiCallback<EndpointHealth> {
    private final KeyChainService service;
    private final String guestId;
    private final User user;

    public EndpointHealthCallback(KeyChainService service, User user, String guestId) {
        this.service = service;
        this.user = user;
        this.guestId = guestId;
    }

    @Override
    public void onSuccess(EndpointHealth health) {
        KeyChainService service = this.service;
        KeyDb keyDb = service.keyDb;
        User user = this.user;
        // The cache is read, merged and stored under the same user id, so the merged record
        // replaces the previous one.
        EndpointHealthCache cache = keyDb.getEndpointHealthCache(user.getUserId());

        Log.d("wstest", "keyChainService before endpointHealthCache: " + service.gson.toJson(cache));
        EndpointHealthCache endpointHealthCache = EndpointHealthCache.AddToEndpointHealthCache(health, cache, this.guestId);
        Log.d("wstest", "keyChainService after endpointHealthCache: " + service.gson.toJson(endpointHealthCache));
        service.keyDb.storeEndpointHealthCache(endpointHealthCache, user.getUserId());
    }

    @Override
    public void onCustomServerError(ServerErrorResponse object) {
    }

    @Override
    public void onError(ApiError object) {
    }

}
