package jws.base;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Big-endian magnitudes, as JWK members hold them: no sign byte.
 */
public final class UnsignedBytes {

    public static byte[] toBytes(final BigInteger value) {
        final byte[] bytes = value.toByteArray();
        // toByteArray adds a zero byte when the top bit is set, so that the value reads positive.
        return (bytes.length > 1 && bytes[0] == 0) ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    public static BigInteger toBigInteger(final byte[] bytes) {
        return new BigInteger(1, bytes);
    }
}
