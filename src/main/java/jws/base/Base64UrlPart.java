/*
 * Holds one decoded Base64 part as a private byte array. Text input is checked and decoded on
 * construction, and callers get copies of the bytes, re-encoded text or a parsed JSON object.
 */
package jws.base;

import app.xor.Base64Codec;
import atd.exception.JoseException;
import atd.data.DataErrorCode;
import protocol.serialization.ResultCode;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Base64UrlPart {

    private final byte[] bytes;
    private static final Base64Codec CODEC = Base64Codec.getInstance();

    public Base64UrlPart(final byte[] bytes) {
        // Cloned so that later changes to the caller's array cannot alter this part.
        this.bytes = bytes.clone();
    }

    public Base64UrlPart(final String stringObject, final ResultCode errorTrigger) throws JoseException {
        // Text that the codec rejects fails with a data-decryption code plus the caller's result
        // code, so each subclass reports its own part.
        if (!Base64Codec.isEncoded(stringObject)) {
            throw new JoseException(StringDecoder.decode(-873498913537124L), DataErrorCode.DATA_DECRYPTION_FAILURE,
                    errorTrigger);
        }
        this.bytes = getCodec().decode(stringObject);
    }

    public final Base64Codec getCodec() {
        return CODEC;
    }

    public final byte[] getBytes2() {
        return bytes.clone();
    }

    public final String getBase64() {
        return getCodec().encode(bytes);
    }

    public final JSONObject toJsonObject() throws JSONException {
        return new JSONObject(new String(getBytes2(), getCodec().getCharset()));
    }
}
