package jws.base;

import atd.errors.ErrorCode;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The Concat KDF with SHA-256 that JWE uses after ECDH (RFC 7518, 4.6.2). The algorithm and the two
 * party names each enter with their length; a null one enters as empty.
 */
public final class ConcatKdf {

    public static byte[] derive(final byte[] sharedSecret, final int outputBits, final String algorithm,
            final String partyU, final String partyV) {
        final ByteArrayOutputStream otherInfo = new ByteArrayOutputStream();
        for (final String part : new String[] {algorithm, partyU, partyV}) {
            final byte[] bytes = (part != null) ? part.getBytes(StandardCharsets.US_ASCII) : new byte[0];
            otherInfo.write(ByteBuffer.allocate(4).putInt(bytes.length).array(), 0, 4);
            otherInfo.write(bytes, 0, bytes.length);
        }
        otherInfo.write(ByteBuffer.allocate(4).putInt(outputBits).array(), 0, 4);

        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final int outputBytes = outputBits / 8;
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            for (int round = 1; output.size() < outputBytes; round++) {
                digest.update(ByteBuffer.allocate(4).putInt(round).array());
                digest.update(sharedSecret);
                digest.update(otherInfo.toByteArray());
                final byte[] block = digest.digest();
                output.write(block, 0, block.length);
            }
            return Arrays.copyOf(output.toByteArray(), outputBytes);
        } catch (final NoSuchAlgorithmException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }
}
