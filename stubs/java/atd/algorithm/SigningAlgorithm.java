// Stand-in for the 3-D Secure library's JWS signature algorithms (atd.algorithm, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8): PS256 and ES256 of RFC 7518, checked with the JCA.
package atd.algorithm;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

public enum SigningAlgorithm {
    PS256("PS256", "RSASSA-PSS"),
    ES256("ES256", "SHA256withECDSAinP1363Format");

    private final String name;
    private final String jcaName;

    SigningAlgorithm(final String name, final String jcaName) {
        this.name = name;
        this.jcaName = jcaName;
    }

    public String getName() {
        return name;
    }

    public boolean verify(final byte[] signature, final byte[] signingInput, final PublicKey publicKey)
            throws GeneralSecurityException {
        final Signature verifier = Signature.getInstance(jcaName);
        if (this == PS256) {
            verifier.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
        }
        verifier.initVerify(publicKey);
        verifier.update(signingInput);
        return verifier.verify(signature);
    }
}
