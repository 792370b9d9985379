// Stand-in for com.idconnect.params.WalletApplication of the older wallet library (not served by any
// registry): one card of the legacy wallet database, as the SDK's migration reads it. Only the
// members the SDK calls; deserialise reads the Java-serialised form the wallet stored.
package com.idconnect.params;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class WalletApplication implements Serializable {

    public enum AppStatus {
        AVAILABLE,
        DEPLOY_IN_PROGRESS,
        DEPLOYED,
        REMOVE_IN_PROGRESS,
        REMOVED,
        REQUEST_ADD,
        REQUEST_REMOVE,
        REJECTED
    }

    private String walletAppId;
    private String parentId;
    private boolean mediaDefinition;
    private AppStatus appStatus;
    private int qualifier;
    private String metadataVersion;
    private WalletMetadata metadata;

    public WalletApplication(String walletAppId, String parentId, boolean mediaDefinition, AppStatus appStatus,
                             int qualifier, String metadataVersion, WalletMetadata metadata) {
        this.walletAppId = walletAppId;
        this.parentId = parentId;
        this.mediaDefinition = mediaDefinition;
        this.appStatus = appStatus;
        this.qualifier = qualifier;
        this.metadataVersion = metadataVersion;
        this.metadata = metadata;
    }

    public static WalletApplication deserialise(byte[] data) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (WalletApplication) in.readObject();
        }
    }

    public String getWalletAppId() {
        return walletAppId;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isMediaDefinition() {
        return mediaDefinition;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public int getQualifier() {
        return qualifier;
    }

    public String getMetadataVersion() {
        return metadataVersion;
    }

    public WalletMetadata getMetadata() {
        return metadata;
    }
}
