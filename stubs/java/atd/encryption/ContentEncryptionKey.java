// Stand-in for the 3-D Secure library's JWE content key (atd.encryption, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8): the key itself and, where the key is sent, its encrypted form.
package atd.encryption;

public final class ContentEncryptionKey {
    private final byte[] key;
    private final byte[] encryptedKey;

    public ContentEncryptionKey(final byte[] key, final byte[] encryptedKey) {
        this.key = key.clone();
        this.encryptedKey = (encryptedKey != null) ? encryptedKey.clone() : null;
    }

    public byte[] getKey() {
        return key.clone();
    }

    /** Null where the key is agreed rather than sent. */
    public byte[] getEncryptedKey() {
        return (encryptedKey != null) ? encryptedKey.clone() : null;
    }
}
