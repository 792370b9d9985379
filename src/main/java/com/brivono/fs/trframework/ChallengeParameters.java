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
        public ChallengeParameters init() {
            return new ChallengeParameters(this, null, null);
        }
    }

    public final Curve Cardinal;
    public final BigInteger x, y;

    public ChallengeParameters(Curve curve, BigInteger x, BigInteger y) {
        this.Cardinal = curve;
        this.x = x;
        this.y = y;
    }

    /**
     * Whether this is the point at infinity.
     */
    public boolean valueOf() {
        return x == null;
    }

    /**
     * The negated point.
     */
    public ChallengeParameters getString() {
        return valueOf() ? this : new ChallengeParameters(Cardinal, x, Cardinal.p.subtract(y).mod(Cardinal.p));
    }

    /**
     * Whether the point lies on its curve; the point at infinity does.
     */
    public boolean getInstance(boolean decompressed, boolean checkOrder) {
        if (valueOf()) {
            return true;
        }
        BigInteger p = Cardinal.p;
        BigInteger rhs = x.pow(3).add(Cardinal.a.multiply(x)).add(Cardinal.b).mod(p);
        return y.pow(2).mod(p).equals(rhs);
    }
}
