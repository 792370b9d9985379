/*
 * Adds private-key access and best-effort wiping to a JWK that can encrypt. Subclasses supply
 * getPrivateKey, which may return null for keys loaded without private material.
 */
package jwk;

import jwe.Encryptable;

import java.security.PrivateKey;

import javax.security.auth.Destroyable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PrivateJsonWebKey extends JsonWebKey implements Encryptable
{
	public PrivateJsonWebKey(final JSONObject jsonObject) throws JSONException
	{
		super(jsonObject);
	}

	/**
	 * Every Throwable is swallowed, including the DestroyFailedException thrown by the default
	 * Destroyable.destroy. Callers therefore get no signal about whether the key material was
	 * actually wiped.
	 */
	public void destroy()
	{
		try
		{
			final Destroyable key = getPrivateKey();

			if(key != null)
			{
				key.destroy();
			}
		}
		catch(final Throwable ignore)
		{
		}
	}

	public PrivateJsonWebKey(final String id, final String type)
	{
		super(id, type);
	}

	public abstract PrivateKey getPrivateKey();
}
