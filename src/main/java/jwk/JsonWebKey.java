/*
 * Base type for JWKs, holding an id and a type string. parse reads the type entry and builds an
 * RSA, elliptic-curve or symmetric key, and any other type raises a crypto failure. checkKeyClass
 * lets callers insist on a concrete key class at run time.
 */
package jwk;

import atd.errors.ErrorCode;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWebKey
{
	private final String id;
	private final String type;

	public JsonWebKey(final JSONObject jsonObject) throws JSONException
	{
		// optString returns an empty string when the id is absent, so a parsed key never has a
		// null id. The type entry, however, is required.
		this.id = jsonObject.optString(StringDecoder.decode(-870505321331812L));
		this.type = jsonObject.getString(StringDecoder.decode(-870522501200996L));
	}

	public static JsonWebKey parse(final JSONObject jsonObject) throws JSONException
	{
		final String type;
		type = jsonObject.getString(StringDecoder.decode(-870440896822372L));

		// The constant is on the left of equals, and getString has already rejected a missing
		// type.
		if(StringDecoder.decode(-870458076691556L).equals(type))
		{
			return new RsaJwk(jsonObject);
		}

		if(StringDecoder.decode(-870475256560740L).equals(type))
		{
			return new EcJwk(jsonObject);
		}

		if(StringDecoder.decode(-870488141462628L).equals(type))
		{
			return new SymmetricJwk(jsonObject);
		}

		throw ErrorCode.CRYPTO_FAILURE.toException();
	}

	public String getId()
	{
		return this.id;
	}

	public JsonWebKey(final String id, final String type)
	{
		this.id = id;
		this.type = type;
	}

	public static void checkKeyClass(final JsonWebKey jsonWebKey,
		final Class< ? extends JsonWebKey > klass)
	{
		// isInstance is false for null, so a null key also fails the check.
		if(!klass.isInstance(jsonWebKey))
		{
			throw ErrorCode.CRYPTO_FAILURE.toException();
		}
	}
}
