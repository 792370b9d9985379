/*
 * Builds or parses the protected header of a JWE and keeps the two algorithms it names. The
 * encrypting constructor writes both algorithm names plus any extra parameters into a JSON object
 * and passes its bytes to the Base64Url base. The parsing constructor lets the base class decode
 * the text, then reads both names back and resolves them. In both directions, a JSONException is
 * rethrown as a crypto-failure exception, so callers see one error type.
 */
package jwe;

import atd.encryption.ContentEncryptionAlgorithm;
import atd.encryption.ContentEncryptionAlgorithms;
import atd.errors.ErrorCode;
import atd.exception.JoseException;
import jws.base.Base64UrlPart;
import atd.keymanagement.KeyManagementAlgorithm;
import atd.keymanagement.KeyManagementAlgorithms;
import protocol.serialization.ResultCode;
import atd.strings.StringDecoder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JweHeader extends Base64UrlPart
{
	private final KeyManagementAlgorithm keyManagementAlgorithm;
	private final ContentEncryptionAlgorithm contentEncryptionAlgorithm;

	public JweHeader(final KeyManagementAlgorithm keyManagementAlgorithm,
		final ContentEncryptionAlgorithm contentEncryptionAlgorithm,
		final JSONObject additionalParameters)
	{
		// The header bytes must exist before the superclass call, which has to come first, so they
		// are built by a static helper.
		super(buildHeaderBytes(keyManagementAlgorithm, contentEncryptionAlgorithm,
			additionalParameters));

		this.keyManagementAlgorithm = keyManagementAlgorithm;
		this.contentEncryptionAlgorithm = contentEncryptionAlgorithm;
	}

	private static byte[] buildHeaderBytes(final KeyManagementAlgorithm keyManagementAlgorithm,
		final ContentEncryptionAlgorithm contentEncryptionAlgorithm,
		final JSONObject additionalParameters)
	{
		try
		{
			final JSONObject headerBuilder;
			headerBuilder = new JSONObject();
			// The algorithm names are written first. The extra parameters are copied over them
			// afterwards.
			headerBuilder.put(StringDecoder.decode(-870054349765732L),
				keyManagementAlgorithm.getName());
			headerBuilder.put(StringDecoder.decode(-870071529634916L),
				contentEncryptionAlgorithm.getName());

			if(additionalParameters != null)
			{
				final Iterator< String > iterator;
				iterator = additionalParameters.keys();

				while(iterator.hasNext())
				{
					final String paramName;
					paramName = iterator.next();

					// put replaces an existing key, so an extra parameter whose name matches an
					// algorithm entry overwrites that algorithm name in the serialized header,
					// while the fields still hold the algorithm objects passed in.
					headerBuilder.put(paramName, additionalParameters.get(paramName));
				}
			}

			final String headerJson;
			headerJson = headerBuilder.toString();
			return headerJson.getBytes(com.adyen.threeds2.internal.b.a);
		}
		catch(final JSONException e)
		{
			throw ErrorCode.CRYPTO_FAILURE.toException(e);
		}
	}

	public ContentEncryptionAlgorithm getContentEncryptionAlgorithm()
	{
		return contentEncryptionAlgorithm;
	}

	public KeyManagementAlgorithm getKeyManagementAlgorithm()
	{
		return keyManagementAlgorithm;
	}

	/**
	 * The text is first decoded by the base class; a missing or non-string name entry makes
	 * getString throw, which becomes a crypto-failure exception.
	 */
	public JweHeader(final String base64) throws JoseException
	{
		super(base64, ResultCode.JWE_HEADER_NOT_BASE64URL_ENCODED);

		try
		{
			final JSONObject jsonObject;
			jsonObject = toJsonObject();
			keyManagementAlgorithm = KeyManagementAlgorithms.fromName(
				jsonObject.getString(StringDecoder.decode(-870088709504100L)));
			contentEncryptionAlgorithm = ContentEncryptionAlgorithms.fromName(
				jsonObject.getString(StringDecoder.decode(-870105889373284L)));
		}
		catch(final JSONException e)
		{
			throw ErrorCode.CRYPTO_FAILURE.toException(e);
		}
	}
}
