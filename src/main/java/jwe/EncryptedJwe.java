package jwe;

import atd.encryption.ContentEncryptionAlgorithm;
import atd.encryption.ContentEncryptionKey;
import atd.errors.ErrorCode;
import jwk.JsonWebKey;

import java.nio.charset.StandardCharsets;

/**
 * A header and content key ready for use: encrypts payloads under them, and decrypts JWEs that
 * were made with the same content key. The key it was made for is kept with it.
 */
public final class EncryptedJwe
{
	private final JweHeader header;
	private final ContentEncryptionKey contentEncryptionKey;
	private final JsonWebKey key;

	public EncryptedJwe(final JweHeader header, final ContentEncryptionKey contentEncryptionKey,
		final JsonWebKey key)
	{
		this.header = header;
		this.contentEncryptionKey = contentEncryptionKey;
		this.key = key;
	}

	/**
	 * A fresh IV each time; the encoded header is the additional authenticated data.
	 */
	public JweObject encrypt(final byte[] payload)
	{
		final ContentEncryptionAlgorithm algorithm;
		algorithm = header.getContentEncryptionAlgorithm();
		final byte[] iv;
		iv = algorithm.newInitializationVector();
		final byte[][] sealed;
		sealed = algorithm.encrypt(contentEncryptionKey.getKey(), iv, additionalData(header), payload);

		return new JweObject(header, new EncryptedKey(contentEncryptionKey.getEncryptedKey()),
			new InitializationVector(iv), new EncryptedPayload(sealed[0]),
			new AuthenticationTag(sealed[1]));
	}

	/**
	 * A JWE under another algorithm, or any part altered, is a crypto failure.
	 */
	public byte[] decrypt(final JweObject jwe)
	{
		final JweHeader jweHeader;
		jweHeader = jwe.getHeader();

		if(jweHeader.getContentEncryptionAlgorithm() != header.getContentEncryptionAlgorithm())
		{
			throw ErrorCode.CRYPTO_FAILURE.toException();
		}

		return jweHeader.getContentEncryptionAlgorithm().decrypt(contentEncryptionKey.getKey(),
			jwe.getInitializationVector().getBytes2(), additionalData(jweHeader),
			jwe.getEncryptedPayload().getBytes2(), jwe.getAuthenticationTag().getBytes2());
	}

	private static byte[] additionalData(final JweHeader header)
	{
		return header.getBase64().getBytes(StandardCharsets.US_ASCII);
	}
}
