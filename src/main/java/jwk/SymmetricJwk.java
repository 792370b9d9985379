/*
 * A symmetric JWK wrapping raw secret bytes, read from a Base64Url JSON entry or given directly.
 * Copies are made on construction and on every read, so callers never share the stored array.
 */
package jwk;

import app.xor.Base64Codec;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SymmetricJwk extends JsonWebKey
{
	private final byte[] keyBytes;
	static final String label;

	static
	{
		label = StringDecoder.decode(-870702889827428L);
	}

	public SymmetricJwk(final JSONObject jsonObject) throws JSONException
	{
		super(jsonObject);
		final Base64Codec base64Codec;
		base64Codec = Base64Codec.getInstance();
		// A missing key entry makes getString throw a JSONException out of the constructor.
		this.keyBytes = base64Codec.decode(
			jsonObject.getString(StringDecoder.decode(-870677120023652L)));
	}

	public byte[] getKeyBytes()
	{
		return keyBytes.clone();
	}

	public SymmetricJwk(final String id, final byte[] keyBytes)
	{
		super(id, StringDecoder.decode(-870685709958244L));

		// The array is cloned so later changes by the caller do not alter the key. A null array
		// throws NullPointerException here.
		this.keyBytes = keyBytes.clone();
	}
}
