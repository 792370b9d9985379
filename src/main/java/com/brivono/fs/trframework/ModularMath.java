package com.brivono.fs.trframework;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

/**
 * Word arithmetic for the field inversion and Karatsuba steps (unsigned 32-bit words, least
 * significant first), and the P-256 key and signature forms the ECC broker session reads.
 */
public abstract class ModularMath {
    private static final long M = 0xffffffffL;

    /**
     * Takes x from z in place, the inversion step's update of u, v, a and b; returns the borrow
     * (0 or -1).
     */
    public static int add(int len, int[] x, int[] z) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (z[i] & M) - (x[i] & M);
            z[i] = (int) c;
            c >>= 32;
        }
        return (int) c;
    }

    /**
     * z = x + y; returns the carry (0 or 1).
     */
    public static int add(int len, int[] x, int[] y, int[] z) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (x[i] & M) + (y[i] & M);
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /**
     * Adds x into z in place, the step that brings a negative coefficient back up by the modulus;
     * returns the carry.
     */
    public static int multiply(int len, int[] x, int[] z) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (x[i] & M) + (z[i] & M);
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /**
     * Halves z, shifting the low bit of c in at the top; returns the bit shifted out.
     */
    public static int reduceOnce(int len, int[] z, int c) {
        int i = len;
        while (--i >= 0) {
            int next = z[i];
            z[i] = (next >>> 1) | (c << 31);
            c = next;
        }
        return c << 31;
    }

    public static boolean isOne(int len, int[] x) {
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < len; i++) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isZero(int len, int[] x) {
        for (int i = 0; i < len; i++) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * x >= y.
     */
    public static boolean isGreater(int len, int[] x, int[] y) {
        for (int i = len - 1; i >= 0; i--) {
            if (x[i] != y[i]) {
                return Integer.compareUnsigned(x[i], y[i]) > 0;
            }
        }
        return true;
    }

    /**
     * z[zOff..zOff+len) += x[0..len); returns the carry.
     */
    public static int addTo(int len, int zOff, int[] x, int[] z) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (x[i] & M) + (z[zOff + i] & M);
            z[zOff + i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /**
     * z[zOff..zOff+len) -= x[0..len); returns the borrow (0 or -1).
     */
    public static int subtractFrom(int len, int zOff, int[] x, int[] z) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (z[zOff + i] & M) - (x[i] & M);
            z[zOff + i] = (int) c;
            c >>= 32;
        }
        return (int) c;
    }

    /**
     * Adds the word x at z[pos] and carries up to z[len-1]; returns the carry out.
     */
    public static int addWordAt(int len, int x, int pos, int[] z) {
        long c = (x & M);
        for (int i = pos; i < len && c != 0; i++) {
            c += z[i] & M;
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    private static ECParameterSpec p256() throws Exception {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        return parameters.getParameterSpec(ECParameterSpec.class);
    }

    /**
     * A P-256 public key from its 65-byte uncompressed form (04 || X || Y) or the 64 bytes X || Y;
     * null for anything else.
     */
    public static PublicKey publicKeyFrom(byte[] encoded) {
        try {
            int off = encoded.length == 65 && encoded[0] == 4 ? 1 : 0;
            if (encoded.length - off != 64) {
                return null;
            }
            ECPoint w = new ECPoint(new BigInteger(1, FieldArithmetic.copyRange(off, off + 32, encoded)),
                    new BigInteger(1, FieldArithmetic.copyRange(off + 32, off + 64, encoded)));
            return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, p256()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A P-256 private key from its 32-byte scalar; null when none is given.
     */
    public static PrivateKey privateKeyFrom(byte[] scalar) {
        try {
            return KeyFactory.getInstance("EC").generatePrivate(new ECPrivateKeySpec(new BigInteger(1, scalar), p256()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A 64-byte r || s signature in the DER form java.security.Signature verifies; DER input is
     * returned as it is.
     */
    public static byte[] signatureBytesFrom(byte[] signature) {
        if (signature == null || signature.length != 64) {
            return signature != null && signature.length > 0 && signature[0] == 0x30 ? signature : null;
        }
        byte[] r = new BigInteger(1, FieldArithmetic.copyRange(0, 32, signature)).toByteArray();
        byte[] s = new BigInteger(1, FieldArithmetic.copyRange(32, 64, signature)).toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x30);
        out.write(4 + r.length + s.length);
        out.write(2);
        out.write(r.length);
        out.write(r, 0, r.length);
        out.write(2);
        out.write(s.length);
        out.write(s, 0, s.length);
        return out.toByteArray();
    }
}
