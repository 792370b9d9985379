/*
 * Holds three string credentials: a client key, a client encryption key and an environment. They
 * are filled either by the no-argument constructor plus setters or by the three-argument
 * constructor, and nothing here checks or transforms them.
 */
package ag.app.android.Model.Payment.adyen;

public class AdyenAuthenticationCredentials {

    public AdyenAuthenticationCredentials() {
    }
    /**
     * Each field stays null until its setter or the full constructor assigns it.
     */
    private String ClientKey;
    private String ClientEncryptionKey;
    private String Environment;

    public String getClientEncryptionKey() {
        return ClientEncryptionKey;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public String getEnvironment() {
        return Environment;
    }

    public void setClientEncryptionKey(String clientEncryptionKey) {
        ClientEncryptionKey = clientEncryptionKey;
    }

    public void setClientKey(String clientKey) {
        ClientKey = clientKey;
    }

    public void setEnvironment(String environment) {
        Environment = environment;
    }

    public AdyenAuthenticationCredentials(String clientKey, String clientEncryptionKey, String environment) {
        ClientKey = clientKey;
        ClientEncryptionKey = clientEncryptionKey;
        Environment = environment;
    }
}
