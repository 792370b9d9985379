// Stand-in for the 3-D Secure library's JWE key management (atd.keymanagement, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8): a random content key sent under the receiver's RSA
// key (RSA-OAEP-256), or a key agreed between both sides and used as it is (ECDH-ES, dir).
package atd.keymanagement;

import atd.encryption.ContentEncryptionAlgorithm;
import atd.encryption.ContentEncryptionKey;
import atd.errors.ErrorCode;
import jwe.JweHeader;
import jwk.RsaJwk;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public enum KeyManagementAlgorithm {
    RSA_OAEP("RSA-OAEP-256"),
    ECDH_ES("ECDH-ES"),
    DIRECT("dir");

    private final String name;

    KeyManagementAlgorithm(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Agreed keys: the bytes become the content key, and nothing is sent. */
    public ContentEncryptionKey createKey(final ContentEncryptionAlgorithm algorithm, final byte[] key) {
        if (this == RSA_OAEP || key.length != algorithm.getKeyLength()) {
            throw ErrorCode.CRYPTO_FAILURE.toException();
        }
        return new ContentEncryptionKey(key, null);
    }

    /** A fresh content key, encrypted with the receiver's public key. */
    public ContentEncryptionKey createKey(final JweHeader header, final RsaJwk receiver) {
        if (this != RSA_OAEP) {
            throw ErrorCode.CRYPTO_FAILURE.toException();
        }
        final byte[] key = new byte[header.getContentEncryptionAlgorithm().getKeyLength()];
        new SecureRandom().nextBytes(key);
        try {
            final Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            cipher.init(Cipher.ENCRYPT_MODE, receiver.getPublicKey(), new OAEPParameterSpec("SHA-256", "MGF1",
                    MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            return new ContentEncryptionKey(key, cipher.doFinal(key));
        } catch (final GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }
}
