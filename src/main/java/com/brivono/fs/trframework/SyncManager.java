/*
 * Holds one process-wide cache of credentials read from the database: the PIN token and encrypted
 * PIN, two legacy cookies, the key identity and key configuration credentials, legacy PDA keys and
 * several maps. Callers such as KeyboxBrokerSession check a field for null and fill it from the
 * database on first use, so a cached value is reused until reload. reload drops everything and at
 * once refetches the single values and both protobuf credentials, leaving the maps empty.
 */
package com.brivono.fs.trframework;

import com.google.protobuf.GeneratedMessageLite;

import java.util.HashMap;

public final class SyncManager {

    public Boolean pinCodeReleaseShackleEnabled = null;

    public byte[] kPinToken = null; // key
    public byte[] kPinEncrypted = null; // mac

    public byte[] firstCookie = null;
    public byte[] secondCookie = null;
    public NextGenCredential$KeyIdentityCredential keyIdentityCredential = null;
    public NextGenCredential$KeyConfigurationCredential keyConfigurationCredential = null;

    /**
     * Keyed by the peripheral's code and filled by KeyboxBrokerSession.prepareKeyData.
     */
    public final HashMap legacyPdaKeys = new HashMap();

    public final HashMap configCache = new HashMap();
    public final HashMap chunkCache = new HashMap();
    public final HashMap nonceCache = new HashMap();
    public final HashMap digestCache = new HashMap();

    public static final SyncManager INSTANCE = new SyncManager();
    /**
     * Returns the eagerly created single instance; only this accessor is synchronized, not the
     * fields it exposes.
     */
    public static synchronized SyncManager getInstance() {
        return INSTANCE;
    }

    public final void reload( ) {
        this.pinCodeReleaseShackleEnabled = null;
        this.kPinToken = null;
        this.kPinEncrypted = null;
        this.firstCookie = null;
        this.secondCookie = null;
        this.keyIdentityCredential = null;
        this.keyConfigurationCredential = null;

        this.legacyPdaKeys.clear();
        this.configCache.clear();
        this.chunkCache.clear();
        this.nonceCache.clear();
        this.digestCache.clear();

        // Everything was just cleared, so each null check below passes and every value is read
        // again from the database.
        if (this.pinCodeReleaseShackleEnabled == null) {
            this.pinCodeReleaseShackleEnabled = TRDatabase.sharedInstance().isPinCodeReleaseShackleEnabled();
        }

        this.pinCodeReleaseShackleEnabled.booleanValue();

        if (this.kPinToken == null) {
            this.kPinToken = TRDatabase.sharedInstance().getKPinToken();
        }

        if (this.kPinEncrypted == null) {
            this.kPinEncrypted = TRDatabase.sharedInstance().getKPinEncrypted();
        }

        if (this.firstCookie == null) {
            this.firstCookie = TRDatabase.sharedInstance().getFirstRawCookieOfLegacyType(0);
        }

        if (this.secondCookie == null) {
            this.secondCookie = TRDatabase.sharedInstance().getFirstRawCookieOfLegacyType(1);
        }

        this.loadKeyIdentity();
        this.loadKeyConfiguration();
    }

    /**
     * Parses the first stored KeyConfiguration cookie once. If the parsed message is not a
     * KeyConfigurationCredential, the field stays null and the next call parses again.
     */
    public final NextGenCredential$KeyConfigurationCredential loadKeyConfiguration( ) {
        NextGenCredential$KeyConfigurationCredential keyConfigurationCredential = this.keyConfigurationCredential;

        if (keyConfigurationCredential == null) {
            GeneratedMessageLite keyConfiguration = CredentialUtil.parseCredential(
                    TRDatabase.sharedInstance().getFirstRawCookieOfProtobufType(NextGenCredential$CredentialType.KeyConfiguration),
                    2);

            if (keyConfiguration instanceof NextGenCredential$KeyConfigurationCredential) {
                this.keyConfigurationCredential = (NextGenCredential$KeyConfigurationCredential) keyConfiguration;
            }

            keyConfigurationCredential = this.keyConfigurationCredential;
        }

        return keyConfigurationCredential;
    }

    /**
     * Uses the same pattern as loadKeyConfiguration for the KeyIdentity cookie, passing 1 to
     * parseCredential instead of 2.
     */
    public final NextGenCredential$KeyIdentityCredential loadKeyIdentity( ) {
        NextGenCredential$KeyIdentityCredential keyIdentityCredential = this.keyIdentityCredential;

        if (keyIdentityCredential == null) {
            GeneratedMessageLite keyIdentity = CredentialUtil.parseCredential(
                    TRDatabase.sharedInstance().getFirstRawCookieOfProtobufType(NextGenCredential$CredentialType.KeyIdentity),
                    1);

            if (keyIdentity instanceof NextGenCredential$KeyIdentityCredential) {
                this.keyIdentityCredential = (NextGenCredential$KeyIdentityCredential) keyIdentity;
            }

            keyIdentityCredential = this.keyIdentityCredential;
        }

        return keyIdentityCredential;
    }
}
