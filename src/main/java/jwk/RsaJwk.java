/*
 * An RSA JWK rebuilt from JSON with a required modulus and public exponent and an optional private
 * exponent. encrypt builds a header naming RSA-OAEP key management and the default content
 * algorithm. It then lets the header's key-management algorithm create the content-encryption key
 * from this key, and packages header, key and this JWK into an EncryptedJwe.
 */
package jwk;

import app.xor.Base64Codec;
import atd.encryption.ContentEncryptionAlgorithms;
import atd.encryption.ContentEncryptionKey;
import jwe.EncryptedJwe;
import jwe.JweHeader;
import jws.base.RsaKeys;
import jws.base.UnsignedBytes;
import atd.keymanagement.KeyManagementAlgorithms;
import atd.strings.StringDecoder;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class RsaJwk extends PrivateJsonWebKey
{
	static final String label;
	private final RSAPublicKey publicKey;
	private final RSAPrivateKey privateKey;

	static
	{
		label = StringDecoder.decode(-870659940154468L);
	}

	public RsaJwk(final JSONObject jsonObject) throws JSONException
	{
		super(jsonObject);

		final Base64Codec base64Codec;
		base64Codec = Base64Codec.getInstance();

		final BigInteger modulus;
		// Both values are decoded as unsigned big-endian bytes, so a leading high bit is not read
		// as a negative sign.
		modulus = UnsignedBytes.toBigInteger(
			base64Codec.decode(jsonObject.getString(StringDecoder.decode(-870556860939364L))));
		final BigInteger publicExponent;
		publicExponent = UnsignedBytes.toBigInteger(
			base64Codec.decode(jsonObject.getString(StringDecoder.decode(-870565450873956L))));

		final BigInteger privateExponent;

		// Without a private exponent, privateKey is null and the key is usable only for its public
		// side.
		if(jsonObject.has(StringDecoder.decode(-870574040808548L)))
		{
			privateExponent = UnsignedBytes.toBigInteger(
				base64Codec.decode(jsonObject.getString(StringDecoder.decode(-870582630743140L))));
		}
		else
		{
			privateExponent = null;
		}

		this.publicKey = RsaKeys.createPublicKey(modulus, publicExponent);
		// The private key is built from the modulus and private exponent alone.
		this.privateKey = (privateExponent != null) ? (RsaKeys.createPrivateKey(modulus,
			privateExponent)) : (null);
	}

	@Override
	public EncryptedJwe encrypt() throws JSONException
	{
		final JSONObject additionalHeaderParameters;
		additionalHeaderParameters = new JSONObject();

		final String id;
		id = getId();

		// Because the parsed id defaults to an empty string, this check is what keeps an empty id
		// out of the header.
		if((id != null) && (!id.isEmpty()))
		{
			additionalHeaderParameters.put(StringDecoder.decode(-870642760285284L), id);
		}

		final JweHeader header;
		header = new JweHeader(KeyManagementAlgorithms.RSA_OAEP,
			ContentEncryptionAlgorithms.DEFAULT, additionalHeaderParameters);
		final ContentEncryptionKey contentEncryptionKey;
		// Unlike the elliptic-curve path, which passes raw derived bytes, this passes the header
		// and this key, so the algorithm itself produces the content key.
		contentEncryptionKey = header.getKeyManagementAlgorithm().createKey(header, this);
		return new EncryptedJwe(header, contentEncryptionKey, this);
	}

	@Override
	public RSAPrivateKey getPrivateKey()
	{
		return privateKey;
	}

	public RSAPublicKey getPublicKey()
	{
		return publicKey;
	}
}
