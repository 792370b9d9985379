package jws.base;

import atd.errors.ErrorCode;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * RSA keys from their JWK numbers. Any platform failure is a crypto failure.
 */
public final class RsaKeys {

    public static RSAPublicKey createPublicKey(final BigInteger modulus, final BigInteger publicExponent) {
        try {
            return (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new RSAPublicKeySpec(modulus, publicExponent));
        } catch (final GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    public static RSAPrivateKey createPrivateKey(final BigInteger modulus, final BigInteger privateExponent) {
        try {
            return (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new RSAPrivateKeySpec(modulus, privateExponent));
        } catch (final GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }
}
