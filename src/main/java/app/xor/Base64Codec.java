package app.xor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;

/**
 * Base64url without padding, the encoding of JOSE parts and of the protocol's encoded fields.
 * Decoding also takes padded text.
 */
public final class Base64Codec {

    private static final Base64Codec INSTANCE = new Base64Codec();
    private static final Pattern ENCODED = Pattern.compile("[A-Za-z0-9_-]*={0,2}");

    public static Base64Codec getInstance() {
        return INSTANCE;
    }

    public static boolean isEncoded(final String text) {
        return text != null && ENCODED.matcher(text).matches();
    }

    public Charset getCharset() {
        return StandardCharsets.UTF_8;
    }

    public String encode(final byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    public String encode(final String text) {
        return encode(text.getBytes(getCharset()));
    }

    public byte[] decode(final String text) {
        return Base64.getUrlDecoder().decode(text);
    }

    public String decodeToString(final String text) {
        return new String(decode(text), getCharset());
    }
}
