/*
 * Holds the encrypted-key segment of a compact JWE, from raw bytes or Base64Url text; unlike its
 * sibling parts, it replaces null input before the base class sees it.
 */
package jwe;

import atd.exception.JoseException;
import jws.base.Base64UrlPart;
import protocol.serialization.ResultCode;
import atd.strings.StringDecoder;

public final class EncryptedKey extends Base64UrlPart
{
	public EncryptedKey(final byte[] bytes)
	{
		// A null array becomes an empty one, so the base class always receives bytes.
		super((bytes != null) ? (bytes) : (new byte[0]));
	}

	public EncryptedKey(final String base64) throws JoseException
	{
		super((base64 != null) ? (base64) : (StringDecoder.decode(-870050054798436L)),
			ResultCode.JWE_KEY_NOT_BASE64URL_ENCODED);
	}
}
