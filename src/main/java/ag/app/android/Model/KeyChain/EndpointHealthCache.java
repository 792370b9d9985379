/*
 * Serializable cache of health for one endpoint: its id and invitation code plus a map from
 * external mobile key id to CredentialHealthCache, one entry per credential.
 * AddToEndpointHealthCache merges an EndpointHealth into a cache, creating the cache and map as
 * needed, and EndpointHealth.MapEndpointHealth reads an entry back out. The gson field is set by
 * EndpointHealthCache_MembersInjector.
 */
package ag.app.android.Model.KeyChain;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public class EndpointHealthCache implements Serializable {
    /*Model class for multiple different Endpoint VirtualKey Combination*/

    private String EndpointId;
    private String InvitationCode;
    /**
     * Null after the no-argument constructor; AddToEndpointHealthCache replaces a null map with an
     * empty HashMap before writing.
     */
    private Map<String, CredentialHealthCache> CredentialHealthCaches;

    @Inject
    Gson gson;

    public EndpointHealthCache() {
    }

    public String ToString() {
        return "EndpointId: " + EndpointId + " - InvitationCode: " + InvitationCode;
    }

    public Map<String, CredentialHealthCache> getCredentialHealthCaches() {
        return CredentialHealthCaches;
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public void setCredentialHealthCaches(Map<String, CredentialHealthCache> credentialHealthCaches) {
        CredentialHealthCaches = credentialHealthCaches;
    }

    public void setEndpointId(String endpointId) {
        EndpointId = endpointId;
    }

    public void setInvitationCode(String invitationCode) {
        InvitationCode = invitationCode;
    }

    public EndpointHealthCache(String endpointId, String invitationCode, Map<String, CredentialHealthCache> credentialHealthCaches) {
        EndpointId = endpointId;
        InvitationCode = invitationCode;
        CredentialHealthCaches = credentialHealthCaches;
    }

    /**
     * Returns the passed cache unchanged for a null health and a newly created one for a null
     * cache, so callers must keep the returned object.
     */
    public static EndpointHealthCache AddToEndpointHealthCache(EndpointHealth endpointHealth, EndpointHealthCache endpointHealthCache, String externalMobileKeyId) {
        if (endpointHealth == null)
            return endpointHealthCache;
        // A new cache copies id and invitation code from the health record; an existing cache
        // keeps its own.
        if (endpointHealthCache == null)
            endpointHealthCache = new EndpointHealthCache(endpointHealth.getEndpointId(), endpointHealth.getInvitationCode(), new HashMap<String, CredentialHealthCache>());

        // Only status ActiveKeychainWithIssuedCredential is stored; any other status returns
        // without adding an entry, possibly handing back a just-created empty cache.
        if (!endpointHealth.getEndpointStatus().equals(EndpointHealth.ActiveKeychainWithIssuedCredential))
            return endpointHealthCache;

        if (endpointHealthCache.getCredentialHealthCaches() == null)
            endpointHealthCache.setCredentialHealthCaches(new HashMap<String, CredentialHealthCache>());

        CredentialHealthCache credentialHealthCache = new CredentialHealthCache();

        // An existing entry for this key id is updated in place; otherwise the fresh object is
        // stored, and the put below replaces any prior mapping.
        if (!StringUtils.isBlank(externalMobileKeyId) && endpointHealthCache.getCredentialHealthCaches().containsKey(externalMobileKeyId))
            credentialHealthCache = endpointHealthCache.getCredentialHealthCaches().get(externalMobileKeyId);


        credentialHealthCache.setEndpointPercentage(endpointHealth.getEndpointPercentage());
        credentialHealthCache.setExternalMobileKeyId(endpointHealth.getExternalMobileKeyId());
        credentialHealthCache.setEndpointStatus(endpointHealth.getEndpointStatus());
        credentialHealthCache.setLabel(endpointHealth.getLabel());
        credentialHealthCache.setDescription(endpointHealth.getDescription());

        endpointHealthCache.getCredentialHealthCaches().put(externalMobileKeyId, credentialHealthCache);

        return endpointHealthCache;
    }

}
