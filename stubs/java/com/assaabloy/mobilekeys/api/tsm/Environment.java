// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): a credential service
// (TSM) environment, its name, address and pinned public key.
package com.assaabloy.mobilekeys.api.tsm;

public final class Environment {
    private final String displayName;
    private final String url;
    private final String publicKey;

    public Environment(String displayName, String url, String publicKey) {
        this.displayName = displayName;
        this.url = url;
        this.publicKey = publicKey;
    }

    public String displayName() {
        return displayName;
    }

    public String url() {
        return url;
    }

    public String publicKey() {
        return publicKey;
    }
}
