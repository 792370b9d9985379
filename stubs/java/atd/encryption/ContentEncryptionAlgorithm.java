// Stand-in for the 3-D Secure library's JWE content encryption (atd.encryption, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8): A128CBC-HS256 of RFC 7518, AES-CBC with an
// HMAC-SHA-256 tag over the additional data, IV, ciphertext and the data's bit length.
package atd.encryption;

import atd.errors.ErrorCode;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public enum ContentEncryptionAlgorithm {
    A128CBC_HS256("A128CBC-HS256", 32);

    private final String name;
    private final int keyLength;

    ContentEncryptionAlgorithm(final String name, final int keyLength) {
        this.name = name;
        this.keyLength = keyLength;
    }

    public String getName() {
        return name;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public byte[] newInitializationVector() {
        final byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    /** Returns the ciphertext and the authentication tag. */
    public byte[][] encrypt(final byte[] key, final byte[] iv, final byte[] aad, final byte[] plaintext) {
        try {
            final byte[] ciphertext = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plaintext);
            return new byte[][] {ciphertext, tag(key, aad, iv, ciphertext)};
        } catch (final GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    /** The tag is checked before anything is decrypted. */
    public byte[] decrypt(final byte[] key, final byte[] iv, final byte[] aad, final byte[] ciphertext,
            final byte[] tag) {
        try {
            if (!MessageDigest.isEqual(tag, tag(key, aad, iv, ciphertext))) {
                throw ErrorCode.CRYPTO_FAILURE.toException();
            }
            return cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(ciphertext);
        } catch (final GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    private Cipher cipher(final int mode, final byte[] key, final byte[] iv) throws GeneralSecurityException {
        if (key.length != keyLength) {
            throw ErrorCode.CRYPTO_FAILURE.toException();
        }
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, keyLength / 2, keyLength / 2, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private byte[] tag(final byte[] key, final byte[] aad, final byte[] iv, final byte[] ciphertext)
            throws GeneralSecurityException {
        final Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, 0, keyLength / 2, "HmacSHA256"));
        mac.update(aad);
        mac.update(iv);
        mac.update(ciphertext);
        mac.update(ByteBuffer.allocate(8).putLong(aad.length * 8L).array());
        return Arrays.copyOf(mac.doFinal(), keyLength / 2);
    }
}
