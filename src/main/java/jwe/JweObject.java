/*
 * Represents a compact JWE as its five segments in fixed order: header, encrypted key,
 * initialization vector, ciphertext and authentication tag. deserialize splits the text, demands
 * exactly five pieces and hands each one to its part's constructor, and any of those constructors
 * may throw. serialize formats the parts' Base64Url strings back in the same order.
 */
package jwe;

import atd.errors.ErrorCode;
import atd.exception.JoseException;
import atd.strings.StringDecoder;

import java.util.Locale;

public final class JweObject
{
	private static final String label;
	private final JweHeader header;
	private final EncryptedKey encryptedKey;
	private final InitializationVector initializationVector;
	private final EncryptedPayload encryptedPayload;
	private final AuthenticationTag authenticationTag;

	static
	{
		label = StringDecoder.decode(-870200378653796L);
	}

	public JweObject(final JweHeader header, final EncryptedKey encryptedKey,
		final InitializationVector initializationVector,
		final EncryptedPayload encryptedPayload, final AuthenticationTag authenticationTag)
	{
		this.header = header;
		this.encryptedKey = encryptedKey;
		this.initializationVector = initializationVector;
		this.encryptedPayload = encryptedPayload;
		this.authenticationTag = authenticationTag;
	}

	public static JweObject deserialize(final String serialization) throws JoseException
	{
		final String[] parts;
		// split treats the decoded separator as a regular expression and drops trailing empty
		// strings. So input whose tag segment is empty yields four pieces and is rejected below,
		// while an empty middle segment, such as the encrypted key, is kept.
		parts = serialization.split(StringDecoder.decode(-870123069242468L));

		if(parts.length != 5)
		{
			throw ErrorCode.CRYPTO_FAILURE.toException();
		}

		final JweHeader header;
		// The header is parsed first, so a bad header fails before the other segments are checked.
		header = new JweHeader(parts[0]);

		final EncryptedKey encryptedKey;
		encryptedKey = new EncryptedKey(parts[1]);

		final InitializationVector initializationVector;
		initializationVector = new InitializationVector(parts[2]);

		final EncryptedPayload encryptedPayload;
		encryptedPayload = new EncryptedPayload(parts[3]);

		final AuthenticationTag authenticationTag;
		authenticationTag = new AuthenticationTag(parts[4]);

		return new JweObject(header, encryptedKey, initializationVector, encryptedPayload,
			authenticationTag);
	}

	public EncryptedPayload getEncryptedPayload()
	{
		return encryptedPayload;
	}

	public JweHeader getHeader()
	{
		return header;
	}

	public InitializationVector getInitializationVector()
	{
		return initializationVector;
	}

	public String serialize()
	{
		// Locale.US keeps the output the same on every device locale. The decoded pattern receives
		// the five Base64Url strings in segment order.
		return String.format(Locale.US, StringDecoder.decode(-870135954144356L),
			header.getBase64(), encryptedKey.getBase64(),
			initializationVector.getBase64(), encryptedPayload.getBase64(),
			authenticationTag.getBase64());
	}

	public AuthenticationTag getAuthenticationTag()
	{
		return authenticationTag;
	}
}
