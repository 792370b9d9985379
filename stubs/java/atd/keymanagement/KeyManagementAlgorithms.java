// Stand-in for the 3-D Secure library's key management names (atd.keymanagement, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.keymanagement;

import atd.errors.ErrorCode;

public final class KeyManagementAlgorithms {
    public static final KeyManagementAlgorithm RSA_OAEP = KeyManagementAlgorithm.RSA_OAEP;
    public static final KeyManagementAlgorithm ECDH_ES = KeyManagementAlgorithm.ECDH_ES;
    public static final KeyManagementAlgorithm DIRECT = KeyManagementAlgorithm.DIRECT;

    public static KeyManagementAlgorithm fromName(final String name) {
        for (final KeyManagementAlgorithm algorithm : KeyManagementAlgorithm.values()) {
            if (algorithm.getName().equals(name)) {
                return algorithm;
            }
        }
        throw ErrorCode.CRYPTO_FAILURE.toException();
    }
}
