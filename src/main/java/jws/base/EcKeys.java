package jws.base;

import atd.errors.ErrorCode;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import javax.crypto.KeyAgreement;

/**
 * Elliptic-curve keys on a named curve, and the ECDH secret of two of them. Any platform failure is
 * a crypto failure.
 */
public final class EcKeys {

    public static KeyPair generateKeyPair(final EcCurve curve) {
        try {
            final KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec(curve.getStandardName()));
            return generator.generateKeyPair();
        } catch (final GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    /** A point that is not on the curve is refused by the key factory. */
    public static ECPublicKey createPublicKey(final EcCurve curve, final BigInteger x, final BigInteger y) {
        try {
            return (ECPublicKey) KeyFactory.getInstance("EC")
                    .generatePublic(new ECPublicKeySpec(new ECPoint(x, y), parameters(curve)));
        } catch (final GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    public static ECPrivateKey createPrivateKey(final EcCurve curve, final BigInteger d) {
        try {
            return (ECPrivateKey) KeyFactory.getInstance("EC")
                    .generatePrivate(new ECPrivateKeySpec(d, parameters(curve)));
        } catch (final GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    public static byte[] computeSharedSecret(final ECPublicKey publicKey, final ECPrivateKey privateKey) {
        try {
            final KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(privateKey);
            agreement.doPhase(publicKey, true);
            return agreement.generateSecret();
        } catch (final GeneralSecurityException | NullPointerException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    private static ECParameterSpec parameters(final EcCurve curve) throws GeneralSecurityException {
        final AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec(curve.getStandardName()));
        return parameters.getParameterSpec(ECParameterSpec.class);
    }
}
