package jwe;

import org.json.JSONException;

/**
 * A public key that messages can be encrypted to.
 */
public interface Encryptable
{
	EncryptedJwe encrypt() throws JSONException;
}
