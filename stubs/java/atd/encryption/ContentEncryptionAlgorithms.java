// Stand-in for the 3-D Secure library's content encryption names (atd.encryption, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.encryption;

import atd.errors.ErrorCode;

public final class ContentEncryptionAlgorithms {
    public static final ContentEncryptionAlgorithm DEFAULT = ContentEncryptionAlgorithm.A128CBC_HS256;

    public static ContentEncryptionAlgorithm fromName(final String name) {
        for (final ContentEncryptionAlgorithm algorithm : ContentEncryptionAlgorithm.values()) {
            if (algorithm.getName().equals(name)) {
                return algorithm;
            }
        }
        throw ErrorCode.CRYPTO_FAILURE.toException();
    }
}
