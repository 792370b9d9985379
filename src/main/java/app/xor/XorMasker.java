/*
 * Reversibly masks text: mask XORs the text's bytes with a random key of equal length, encodes key
 * and result separately, joins them with a separator and encodes that once more, while unmask
 * reverses each step; both use the codec's charset for every string-byte conversion.
 */
package app.xor;

import atd.strings.StringDecoder;

import java.nio.charset.Charset;
import java.util.Random;

public final class XorMasker {

    private static final String keySeed = StringDecoder.decode(-899122688425060L);

    /** Reverses {@link #mask(String)}: splits the decoded text into key and data and XORs them back. **/
    public static String unmask(final String masked) {
        final Base64Codec codec = Base64Codec.getInstance();
        final Charset charset = codec.getCharset();

        // Input must come from mask: the outer layer decodes to key and data joined by the
        // separator, so parts[0] holds the key and parts[1] the masked bytes.
        final String[] parts = codec.decodeToString(masked).split(StringDecoder.decode(-899114098490468L));

        final String p0 = codec.decodeToString(parts[0]);
        final String p1 = codec.decodeToString(parts[1]);

        // XOR undoes itself, so a data byte 0x41 masked with key 0x07 gives 0x46, and 0x46 ^ 0x07
        // gives 0x41 back.
        final byte[] result = xorBytes(
            p0.getBytes(charset),
            p1.getBytes(charset)
        );

        return new String(result, charset);
    }

    /** XORs the text with a random key and encodes key and result together. **/
    public static String mask(final String str) {
        final Base64Codec codec = Base64Codec.getInstance();

        final byte[] bytes = str.getBytes(codec.getCharset());
        final byte[] key = randomKey(bytes.length);

        final byte[] result = xorBytes(bytes, key);

        final String a = codec.encode(key);
        final String b = codec.encode(result);

        return codec.encode(a + StringDecoder.decode(-899105508555876L) + b);
    }

    private static byte[] xorBytes(final byte[] data, final byte[] key) {
        final byte[] results = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            results[i] = (byte) (data[i] ^ key[i % key.length]);
        }

        return results;
    }

    private static byte[] randomKey(final int length) {
        final byte[] key = new byte[length];
        final Random random = new Random(System.currentTimeMillis());
        random.nextBytes(key);

        for (int i = 0; i < length; i++) {
            // Folds each byte into 0..126: -5 becomes 5, 127 becomes 0, and -128 (promoted to int,
            // absolute value 128) becomes 1.
            key[i] = (byte) (Math.abs(key[i]) % 127);
        }

        return key;
    }
}
