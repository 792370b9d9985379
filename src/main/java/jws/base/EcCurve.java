package jws.base;

import atd.errors.ErrorCode;

/**
 * The elliptic curves a JWK may name, by their JWK name and the platform's name.
 */
public enum EcCurve {
    P256("P-256", "secp256r1");

    private final String name;
    private final String standardName;

    EcCurve(final String name, final String standardName) {
        this.name = name;
        this.standardName = standardName;
    }

    public String getName() {
        return name;
    }

    public String getStandardName() {
        return standardName;
    }

    /** An unknown curve is a crypto failure. */
    public static EcCurve fromName(final String name) {
        for (final EcCurve curve : values()) {
            if (curve.name.equals(name)) {
                return curve;
            }
        }
        throw ErrorCode.CRYPTO_FAILURE.toException();
    }
}
