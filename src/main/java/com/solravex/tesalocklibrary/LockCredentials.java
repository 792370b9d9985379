package com.solravex.tesalocklibrary;

final class LockCredentials {

    public final String lockId;
    public final byte[] keyBytes;
    public final String siteName;

    public LockCredentials(String siteName, String lockId, byte[] keyBytes) {
        this.lockId = lockId;
        this.keyBytes = keyBytes;
        this.siteName = siteName;
    }

}
