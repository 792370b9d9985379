/*
 * Holds the authentication-tag segment of a compact JWE, built from raw bytes or from Base64Url
 * text that the base class checks.
 */
package jwe;

import atd.exception.JoseException;
import jws.base.Base64UrlPart;
import protocol.serialization.ResultCode;

public final class AuthenticationTag extends Base64UrlPart
{
	public AuthenticationTag(final byte[] bytes)
	{
		super(bytes);
	}

	public AuthenticationTag(final String base64) throws JoseException
	{
		// Text that is not valid Base64Url is reported with the tag's own result code.
		super(base64, ResultCode.JWE_AUTHENTICATION_TAG_NOT_BASE64URL_ENCODED);
	}
}
