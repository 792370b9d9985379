/*
 * Provides the shared half of a SecureContext: a digest engine built by initDigest, random byte
 * helpers and the packet path. For each packet, deriveKey mixes the data's hash with the per-ID
 * stored key supplied by a subclass through getStoredKey. The resulting 16-byte key runs CBC over
 * the data source's content together with dataSource.getKey(), and setData writes the result back.
 * initDigest must have been called before any packet or protectData call, as they all read
 * digestProvider.
 */
package com.telmerex.mobile.sdk.keystore;

import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.crypto3.CryptoEngine;
import com.telmerex.mobile.sdk.crypto3.CryptoException;
import com.telmerex.mobile.sdk.securecontext.CacheException;
import com.telmerex.mobile.sdk.securecontext.SecureContext;

import java.security.MessageDigest;
import java.security.SecureRandom;

public abstract class BaseCipher implements SecureContext {

	public SecurityCategory protection;

	public CryptoEngine digestProvider;

	/**
	 * Zero length is rejected as a CacheException; a negative length fails in the array allocation
	 * with an unchecked exception that is not wrapped.
	 */
	public static byte[] randomBytes(int length) throws CacheException {
		try {
			if (length == 0)
				throw new CryptoException("Wrong length");
			byte[] result = new byte[length];
			try {
				new SecureRandom().nextBytes(result);
			} catch (Exception e) {
				throw new CryptoException("Error during random generator", e);
			}
			return result;
		} catch (CryptoException e) {
			throw new CacheException(e);
		}
	}

	public abstract byte[] getStoredKey(int keyID) throws CacheException;

	@Override
	public void encryptPacket(int keyID, FileDataSource dataSource) throws CacheException {
		try {
			byte[] key = deriveKey(keyID, dataSource);
			byte[] data = digestProvider.decryptCbc(dataSource.getKey(), key, dataSource.getContent());
			dataSource.setData(data);
		} catch (CryptoException e) {
			throw new CacheException(e);
		}
	}

	// The packet key is the first 16 bytes of the digest over the data hash followed by the stored key.
	public final byte[] deriveKey(int keyID, FileDataSource dataSource) throws CacheException {
		try {
			final byte[] dataHash = dataSource.getHash();
			byte[] key = getStoredKey(keyID);
			byte[] tmp = new byte[dataHash.length + key.length];
			System.arraycopy(dataHash, 0, tmp, 0, dataHash.length);
			System.arraycopy(key, 0, tmp, dataHash.length, key.length);
			// The engine's single MessageDigest is shared, so it is reset to drop any partial
			// input. With a 32-byte hash and a 32-byte stored key, the 64-byte buffer is digested
			// and only the first 16 bytes are kept.
			final MessageDigest digest = digestProvider.digest;
			digest.reset();
			final byte[] digestResult = digest.digest(tmp);
			byte[] resKey = new byte[16];
			System.arraycopy(digestResult, 0, resKey, 0, 16);
			return resKey;
		} catch (RuntimeException e) {
			throw new CacheException(e);
		}
	}

	@Override
	public final byte[] getSessionKey() throws CacheException {
		return randomBytes(16);
	}

	public final void initDigest() throws CacheException {
		try {
			digestProvider = new CryptoEngine();
		} catch (Exception e) {
			throw new CacheException(e);
		}
	}

	@Override
	public void decryptPacket(int encryptionKeyReference, FileDataSource dataSource) throws CacheException {
		try {
			byte[] key = deriveKey(encryptionKeyReference, dataSource);
			byte[] data = digestProvider.encryptCbc(dataSource.getKey(), key, dataSource.getContent());
			dataSource.setData(data);
		} catch (CryptoException e) {
			throw new CacheException(e);
		}
	}

	@Override
	public final byte[] protectData(byte[] data) throws CacheException {
		try {
			CryptoEngine engine = digestProvider;
			if (data == null)
				throw new CryptoException("Data must not be null");
			final MessageDigest digest = engine.digest;
			digest.reset();
			return digest.digest(data);
		} catch (Exception e) {
			throw new CacheException(e);
		}
	}

}
