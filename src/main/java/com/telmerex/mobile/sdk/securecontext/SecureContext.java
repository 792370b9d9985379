package com.telmerex.mobile.sdk.securecontext;

import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.SecurityCategory;

public interface SecureContext
{
    boolean requiresPairing();

    boolean isKeystoreBased();

    byte[] getSessionKey() throws CacheException;

    void setProtectionMode(SecurityCategory mode) throws CacheException;

    byte[] protectData(byte[] data) throws CacheException;

    byte[] generateSecret() throws CacheException;

    byte[] wrapKey(int id, byte[] data) throws CacheException;

    void importKey(int id, byte[] wrappedKey, byte[] iv) throws CacheException;

    void storeKey(int id, byte[] key, byte[] iv, byte[] wrappedKey) throws CacheException;

    byte[] generateKey(int id, byte[] key, byte[] iv) throws CacheException;

    void encryptPacket(int id, FileDataSource data) throws CacheException;

    void decryptPacket(int id, FileDataSource data) throws CacheException;
}
