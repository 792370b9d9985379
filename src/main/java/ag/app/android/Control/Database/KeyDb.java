/*
 * Persists per-user key chain and endpoint health records, and per-guest key health, in the shared
 * key-value database under prefixed keys. Each getter turns any exception into null. Writes pass
 * through Database, which logs store errors instead of throwing them.
 */
package ag.app.android.Control.Database;

import ag.app.android.Model.Key.DormaKaba.DormaKabaKeyChain;
import ag.app.android.Model.Key.Salto.SaltoKeyHealth;
import ag.app.android.Model.Key.Tesa.RukoKeyChainHealth;
import ag.app.android.Model.KeyChain.EndpointHealthCache;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class KeyDb {
    @Inject
    public Database db;

    @Inject
    public KeyDb() {
    }

    public final DormaKabaKeyChain getDormaKabaChainInfo(String userId) {
        try {
            return (DormaKabaKeyChain) this.db.getData(DormaKabaKeyChain.class, "DORMA_KABA_ENDPOINT_INFO" + userId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final EndpointHealthCache getEndpointHealthCache(String userId) {
        try {
            // The endpoint health cache lives under the "SESSION_KEY" prefix, and
            // storeEndpointHealthCache writes with that same prefix, so the two must stay in step.
            return (EndpointHealthCache) this.db.getData(EndpointHealthCache.class, "SESSION_KEY" + userId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final RukoKeyChainHealth getRukoKeyChainHealth(String userId) {
        try {
            return (RukoKeyChainHealth) this.db.getData(RukoKeyChainHealth.class, "RUKO_ENDPOINT_HEALTH" + userId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final void storeEndpointHealthCache(EndpointHealthCache endpointHealthCache, String userId) {
        this.db.putData(endpointHealthCache, "SESSION_KEY" + userId);
    }

    public final void storeSaltoKey(String guestId, SaltoKeyHealth saltoKeyHealth) {
        try {
            this.db.putData(saltoKeyHealth, "SALTO_KEY" + guestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
