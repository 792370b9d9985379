package com.brivono.fs.trframework;

import java.math.BigInteger;

/**
 * A point on the curve y^2 = x^3 + ax + b over the prime field p; null coordinates stand for the
 * point at infinity.
 */
public final class ChallengeParameters {

    public static final class Curve {
        public final BigInteger p, a, b;

        public Curve(BigInteger p, BigInteger a, BigInteger b) {
            this.p = p;
            this.a = a;
            this.b = b;
        }

        /**
         * The point at infinity.
         */
        public ChallengeParameters infinity() {
            return new ChallengeParameters(this, null, null);
        }
    }

    public final Curve curve;
    public final BigInteger x, y;

    public ChallengeParameters(Curve curve, BigInteger x, BigInteger y) {
        this.curve = curve;
        this.x = x;
        this.y = y;
    }

    /**
     * Whether this is the point at infinity.
     */
    public boolean isInfinity() {
        return x == null;
    }

    /**
     * The negated point.
     */
    public ChallengeParameters negate() {
        return isInfinity() ? this : new ChallengeParameters(curve, x, curve.p.subtract(y).mod(curve.p));
    }

    /**
     * Whether the point lies on its curve; the point at infinity does.
     */
    public boolean isValid(boolean decompressed, boolean checkOrder) {
        if (isInfinity()) {
            return true;
        }
        BigInteger p = curve.p;
        BigInteger rhs = x.pow(3).add(curve.a.multiply(x)).add(curve.b).mod(p);
        return y.pow(2).mod(p).equals(rhs);
    }
}
