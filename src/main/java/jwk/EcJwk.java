/*
 * An elliptic-curve key pair as a JWK, either generated for a curve or rebuilt from JSON
 * coordinates with an optional private scalar. encrypt performs ECDH-ES key agreement with direct
 * content encryption. It creates an ephemeral P-256 key, publishes that key's public JSON in the
 * header, and derives the content key from the shared secret between the ephemeral private key and
 * this key's public key. The derived bytes serve both as the direct content-encryption key and as
 * a symmetric JWK passed to EncryptedJwe.
 */
package jwk;

import app.xor.Base64Codec;
import atd.encryption.ContentEncryptionAlgorithms;
import atd.encryption.ContentEncryptionKey;
import atd.errors.ErrorCode;
import jwe.EncryptedJwe;
import jwe.JweHeader;
import jws.base.ConcatKdf;
import jws.base.EcCurve;
import jws.base.EcKeys;
import jws.base.UnsignedBytes;
import atd.keymanagement.KeyManagementAlgorithm;
import atd.keymanagement.KeyManagementAlgorithms;
import atd.strings.StringDecoder;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

import org.json.JSONException;
import org.json.JSONObject;

public final class EcJwk extends PrivateJsonWebKey
{
	private final EcCurve curve;
	static final String label;
	private final ECPublicKey publicKey;
	private final ECPrivateKey privateKey;

	static
	{
		label = StringDecoder.decode(-870428011920484L);
	}

	public EcJwk(final String id, final EcCurve curve)
	{
		// The type string is the same decoded constant that JsonWebKey.parse maps to this class.
		super(id, StringDecoder.decode(-870264803163236L));

		this.curve = curve;
		final KeyPair keyPair;
		keyPair = EcKeys.generateKeyPair(curve);
		this.publicKey = (ECPublicKey)keyPair.getPublic();
		this.privateKey = (ECPrivateKey)keyPair.getPrivate();
	}

	@Override
	public EncryptedJwe encrypt() throws JSONException
	{
		final EcJwk ephemeralKey;
		// The ephemeral key takes this key's id, so the id placed in the header below is this
		// key's id.
		ephemeralKey = new EcJwk(getId(), EcCurve.P256);
		final JSONObject additionalHeaderParameters;
		additionalHeaderParameters = new JSONObject();
		final String id;
		id = ephemeralKey.getId();

		// A null or empty id is left out of the header rather than written as an empty value.
		if((id != null) && (!id.isEmpty()))
		{
			additionalHeaderParameters.put(StringDecoder.decode(-870393652182116L), id);
		}

		// Only the ephemeral public point goes into the header, through toJson. The recipient
		// combines it with its own private key.
		additionalHeaderParameters.put(StringDecoder.decode(-870410832051300L),
			ephemeralKey.toJson());
		final JweHeader header;
		header = new JweHeader(KeyManagementAlgorithms.ECDH_ES,
			ContentEncryptionAlgorithms.DEFAULT, additionalHeaderParameters);
		final byte[] key;
		// The algorithm and party-U inputs are null, and party-V is this key's id. The result is
		// used as-is for the direct key, so no separate key wrapping happens.
		key = ephemeralKey.deriveKey(null, null, getId(), getPublicKey());
		final SymmetricJwk symmetricKey;
		symmetricKey = new SymmetricJwk(getId(), key);
		final KeyManagementAlgorithm keyManagementAlgorithm;
		keyManagementAlgorithm = KeyManagementAlgorithms.DIRECT;
		final ContentEncryptionKey contentEncryptionKey;
		contentEncryptionKey = keyManagementAlgorithm.createKey(
			header.getContentEncryptionAlgorithm(), key);
		return new EncryptedJwe(header, contentEncryptionKey, symmetricKey);
	}

	@Override
	public ECPrivateKey getPrivateKey()
	{
		return privateKey;
	}

	public ECPublicKey getPublicKey()
	{
		return publicKey;
	}

	/**
	 * Serializes only the public part of the key: a constant key type, the curve name, and both
	 * affine coordinates. The private scalar is never written.
	 */
	public JSONObject toJson()
	{
		final ECPoint point;
		point = this.publicKey.getW();
		final Base64Codec base64Codec;
		base64Codec = Base64Codec.getInstance();
		final String x;
		// Each coordinate becomes unsigned big-endian bytes before Base64 encoding. This avoids
		// the extra sign byte that BigInteger.toByteArray can add.
		x = base64Codec.encode(UnsignedBytes.toBytes(point.getAffineX()));
		final String y;
		y = base64Codec.encode(UnsignedBytes.toBytes(point.getAffineY()));
		final JSONObject keyJson;
		keyJson = new JSONObject();

		try
		{
			keyJson.put(StringDecoder.decode(-870329227672676L),
				StringDecoder.decode(-870346407541860L));
			keyJson.put(StringDecoder.decode(-870359292443748L), this.curve.getName());
			keyJson.put(StringDecoder.decode(-870376472312932L), x);
			keyJson.put(StringDecoder.decode(-870385062247524L), y);
			return keyJson;
		}
		catch(final JSONException e)
		{
			throw ErrorCode.CRYPTO_FAILURE.toException(e);
		}
	}

	/**
	 * Rebuilds the key from JSON. Both coordinates and the curve name are required, because
	 * getString throws when any of them is missing.
	 */
	public EcJwk(final JSONObject jsonObject) throws JSONException
	{
		super(jsonObject);

		final Base64Codec base64Codec;
		base64Codec = Base64Codec.getInstance();

		final BigInteger x;
		x = UnsignedBytes.toBigInteger(
			base64Codec.decode(jsonObject.getString(StringDecoder.decode(-870277688065124L))));
		final BigInteger y;
		y = UnsignedBytes.toBigInteger(
			base64Codec.decode(jsonObject.getString(StringDecoder.decode(-870286277999716L))));

		final BigInteger d;

		// The private scalar is optional. When it is absent, privateKey stays null and only the
		// public half is available.
		if(jsonObject.has(StringDecoder.decode(-870294867934308L)))
		{
			d = UnsignedBytes.toBigInteger(
				base64Codec.decode(jsonObject.getString(StringDecoder.decode(-870303457868900L))));
		}
		else
		{
			d = null;
		}

		this.curve = EcCurve.fromName(jsonObject.getString(StringDecoder.decode(-870312047803492L)));
		this.publicKey = EcKeys.createPublicKey(this.curve, x, y);
		this.privateKey = (d != null) ? (EcKeys.createPrivateKey(this.curve,
			d)) : (null);
	}

	public byte[] deriveKey(final String algorithm, final String partyU, final String partyV,
		final ECPublicKey publicKey)
	{
		// The shared secret uses this instance's private key, so the caller must hold a key that
		// has one.
		final byte[] z = EcKeys.computeSharedSecret(publicKey, this.privateKey);
		final int outputBits;
		// The output length follows the secret length. For example, a 32-byte secret gives 256
		// bits of derived key.
		outputBits = z.length * 8;
		return ConcatKdf.derive(z, outputBits, algorithm, partyU, partyV);
	}
}
