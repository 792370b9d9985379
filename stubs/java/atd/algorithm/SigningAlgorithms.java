// Stand-in for the 3-D Secure library's signature algorithm names (atd.algorithm, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.algorithm;

import atd.errors.ErrorCode;

import java.util.List;

public final class SigningAlgorithms {
    /** Only an algorithm that the caller allows is found. */
    public static SigningAlgorithm forName(final String name, final List<SigningAlgorithm> allowed) {
        for (final SigningAlgorithm algorithm : allowed) {
            if (algorithm.getName().equals(name)) {
                return algorithm;
            }
        }
        throw ErrorCode.CRYPTO_FAILURE.toException();
    }
}
