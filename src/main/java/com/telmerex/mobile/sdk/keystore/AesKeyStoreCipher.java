/*
 * Keeps 32-byte data keys in memory by key ID, each sealed under an AES-256 CBC key held in the
 * Android keystore. setProtectionMode must run first: it builds the digest engine, picks an alias
 * for the SecurityCategory, loads the shared static KeyStore, creates the keystore key if absent
 * and prepares the cipher. wrapKey then makes a random block for an ID and returns it encrypted
 * with the caller's IV. importKey decrypts such a block and caches it, and getStoredKey hands
 * cached blocks to the packet code in BaseCipher.
 */
package com.telmerex.mobile.sdk.keystore;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.SparseArray;

import com.telmerex.mobile.sdk.core2.KeystoreUsage;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.securecontext.CacheException;

import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;

@TargetApi(23)
public class AesKeyStoreCipher extends BaseCipher {

	/**
	 * Shared by all instances and set once by loadKeyStore; the static helpers below read it, so
	 * they depend on loadKeyStore having run.
	 */
	public static KeyStore keyStore;

	/**
	 * Plain data keys by key ID, filled by wrapKey and importKey; a later call for the same ID
	 * replaces the earlier block.
	 */
	public final SparseArray<byte[]> blocks = new SparseArray<>();

	public SecretKey secretKey;

	/**
	 * Set by setProtectionMode and re-initialised by each wrapKey or importKey call before use,
	 * since one instance is shared by both directions.
	 */
	public Cipher cipher;

	public static String aliasFor(SecurityCategory protection) throws CacheException {
		// The alias is always chosen by the first KeystoreUsage value.
		switch (protection) {
			case OS_PROTECTION:
				switch (KeystoreUsage.values()[0]) {
					case CORE:
						return "EHZPC";
					case READER_PLUGIN:
						return "MTXEJ";
					default:
						throw new CacheException("Error");
				}
			case HW_PROTECTION:
				switch (KeystoreUsage.values()[0]) {
					case CORE:
						return "ACQDE";
					case READER_PLUGIN:
						return "SGDKB";
					default:
						throw new CacheException("Error");
				}
		}
		// Reached for a protection value that has no case in the switch.
		throw new CacheException("Error");
	}

	/**
	 * Generates an AES-256 CBC/PKCS7 key under alias and reports whether it sits in secure
	 * hardware. Randomized encryption is off so callers can supply their own IV, as wrapKey and
	 * importKey do. A software-only key also gives false while staying in the keystore, which is
	 * why setProtectionMode checks containsAlias again.
	 */
	public static boolean createKey(String alias, boolean performTest) {
		boolean result = false;
		try {
			final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
			final KeyGenParameterSpec blah = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
					.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
					.setKeySize(256)
					.setRandomizedEncryptionRequired(false)
					.build();
			keyGenerator.init(blah);
			keyGenerator.generateKey();
			result = isKeyInHardware(alias);
			if (performTest) {
				try {
					keyStore.deleteEntry(alias);
				} catch (KeyStoreException e) {
					throw new CacheException(e);
				}
			}
		} catch (Exception e) {
			// key creation failed; the result gathered so far is returned
		}
		// When performTest is set and the delete fails, result already holds the hardware answer,
		// since it was assigned before the delete.
		return result;
	}

	/**
	 * Same as createKey but asks for a StrongBox-backed key, which needs API 28 (P); below that
	 * nothing is tried and false is returned, and a device without StrongBox makes generation
	 * throw, which also yields false.
	 */
	public static boolean createKeyWithSpec(String alias, boolean performTest) {
		boolean result = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			try {
				final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
				final KeyGenParameterSpec blah = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
						.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
						.setKeySize(256)
						.setRandomizedEncryptionRequired(false)
						.setIsStrongBoxBacked(true)
						.build();
				keyGenerator.init(blah);
				keyGenerator.generateKey();
				result = isKeyInHardware(alias);
				if (performTest) {
					try {
						keyStore.deleteEntry(alias);
					} catch (KeyStoreException e) {
						throw new CacheException(e);
					}
				}
			} catch (Exception e) {
				// key creation failed; the result gathered so far is returned
			}
		}
		return result;
	}

	/**
	 * Reads the key back through the keystore's SecretKeyFactory to get its KeyInfo. Any failure,
	 * such as a missing alias giving a null entry, becomes an unchecked RuntimeException, which
	 * createKey and createKeyWithSpec catch and turn into false.
	 */
	public static boolean isKeyInHardware(String alias) {
		try {
			KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
			SecretKeyFactory factory = SecretKeyFactory.getInstance(entry.getSecretKey().getAlgorithm(), "AndroidKeyStore");
			KeyInfo keyInfo =
					(KeyInfo) factory.getKeySpec(entry.getSecretKey(), KeyInfo.class);
			return keyInfo.isInsideSecureHardware();
		} catch (Exception e) {
			throw new RuntimeException("Invalid key");
		}
	}

	/**
	 * Loads the keystore once per process; later calls reuse the static instance. The Android
	 * keystore takes no stream or password, hence load(null).
	 */
	public static void loadKeyStore() throws CacheException {
		if (keyStore == null) {
			try {
				keyStore = KeyStore.getInstance("AndroidKeyStore");
				keyStore.load(null);
			} catch (Exception e) {
				throw new CacheException(e);
			}
		}
	}

	@Override
	public final boolean requiresPairing() {
		return true;
	}

	@Override
	public final byte[] getStoredKey(int keyID) throws CacheException {
		// Only IDs filled by wrapKey or importKey on this instance are found; any other ID, for
		// example 7 before either call, throws.
		byte[] result = blocks.get(keyID);
		if (result == null)
			throw new CacheException("Error");
		return result;
	}

	@Override
	public final boolean isKeystoreBased() {
		return false;
	}

	@Override
	public final byte[] wrapKey(int keyID, byte[] encryptedInitialValue) throws CacheException {
		// The block is cached before encryption, so it stays in blocks even if the cipher step
		// then throws. 32 plain bytes under PKCS7 padding give 48 bytes of ciphertext, because a
		// full padding block is added to input that fills whole blocks.
		byte[] data = randomBytes(32);
		blocks.put(keyID, data);
		try {
			// AES-CBC needs a 16-byte IV; any other length makes init throw, which is rethrown as
			// CacheException.
			IvParameterSpec spec = new IvParameterSpec(encryptedInitialValue);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec);
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new CacheException(e);
		}
	}

	@Override
	public final void storeKey(int keyID, byte[] encryptedKey, byte[] encryptedInitialValue, byte[] storedKeyVersion) throws CacheException {
		throw new CacheException("Not Implemented");
	}

	@Override
	public final void importKey(int keyID, byte[] encryptedKey, byte[] encryptedInitialValue) throws CacheException {
		byte[] data;
		try {
			IvParameterSpec spec = new IvParameterSpec(encryptedInitialValue);
			cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
			data = cipher.doFinal(encryptedKey);
		} catch (Exception e) {
			throw new CacheException(e);
		}
		// Cached only after decryption succeeds, so a wrong key, IV or padding leaves any earlier
		// entry for this ID untouched.
		blocks.put(keyID, data);
	}

	@Override
	public final byte[] generateKey(int keyID, byte[] descriptor, byte[] encryptedInitialValue) throws CacheException {
		throw new CacheException("Not Implemented");
	}

	@Override
	public final void setProtectionMode(SecurityCategory protection) throws CacheException {
		try {
			// Runs before the alias lookup, so even a call that fails replaces the digest engine;
			// protection is assigned only once aliasFor has accepted the category.
			initDigest();
			String alias = aliasFor(protection);
			this.protection = protection;
			loadKeyStore();
			if (!keyStore.containsAlias(alias)) {
				// HW_PROTECTION needs the StrongBox key to be generated and in secure hardware;
				// other categories also accept a software key as long as the alias now exists.
				if (protection == SecurityCategory.HW_PROTECTION) {
					if (!createKeyWithSpec(alias, false))
						throw new CacheException("Error during init");
				} else if (!createKey(alias, false) && !keyStore.containsAlias(alias))
					throw new CacheException("Error during init");
			}
			KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
			if (entry == null)
				throw new CacheException("Error during init");
			secretKey = entry.getSecretKey();
			cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
		} catch (Exception e) {
			// Every failure, including the CacheExceptions raised above, is wrapped again here.
			throw new CacheException("Error initializing", e);
		}
	}

	@Override
	public final byte[] generateSecret() throws CacheException {
		throw new CacheException("Not Implemented");
	}
}
