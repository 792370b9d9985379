/*
 * Holds the ciphertext segment of a compact JWE, from raw bytes or from Base64Url text.
 */
package jwe;

import atd.exception.JoseException;
import jws.base.Base64UrlPart;
import protocol.serialization.ResultCode;

public final class EncryptedPayload extends Base64UrlPart
{
	public EncryptedPayload(final byte[] bytes)
	{
		super(bytes);
	}

	public EncryptedPayload(final String base64) throws JoseException
	{
		// Text that is not valid Base64Url is reported with the payload's own result code.
		super(base64, ResultCode.JWE_PAYLOAD_NOT_BASE64URL_ENCODED);
	}
}
