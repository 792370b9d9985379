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

    public final DormaKabaKeyChain getDormaKabaChainInfo(String str) {
        try {
            return (DormaKabaKeyChain) this.db.getData(DormaKabaKeyChain.class, "DORMA_KABA_ENDPOINT_INFO" + str);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * The health cache lives under the "SESSION_KEY" prefix, and storeEndpointHealthCache must
     * keep the same one.
     */
    public final EndpointHealthCache getEndpointHealthCache(String str) {
        try {
            return (EndpointHealthCache) this.db.getData(EndpointHealthCache.class, "SESSION_KEY" + str);
        } catch (Exception unused) {
            return null;
        }
    }

    public final RukoKeyChainHealth getRukoKeyChainHealth(String str) {
        try {
            return (RukoKeyChainHealth) this.db.getData(RukoKeyChainHealth.class, "RUKO_ENDPOINT_HEALTH" + str);
        } catch (Exception unused) {
            return null;
        }
    }

    public final void storeEndpointHealthCache(EndpointHealthCache endpointHealthCache, String str) {
        this.db.putData(endpointHealthCache, "SESSION_KEY" + str);
    }

    public final void storeSaltoKey(String str, SaltoKeyHealth saltoKeyHealth) {
        // putData already handles SnappydbException. This catch covers other failures, such as a
        // missing db, and only prints the stack trace.
        try {
            this.db.putData(saltoKeyHealth, "SALTO_KEY" + str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
