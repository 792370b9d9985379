/*
 * Holds the initialization-vector segment of a compact JWE, from raw bytes or from Base64Url text.
 */
package jwe;

import atd.exception.JoseException;
import jws.base.Base64UrlPart;
import protocol.serialization.ResultCode;

public final class InitializationVector extends Base64UrlPart
{
	public InitializationVector(final byte[] bytes)
	{
		super(bytes);
	}

	public InitializationVector(final String base64) throws JoseException
	{
		// Text that is not valid Base64Url is reported with the vector's own result code.
		super(base64, ResultCode.JWE_INITIALIZATION_VECTOR_NOT_BASE64URL_ENCODED);
	}
}
