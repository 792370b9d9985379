/*
 * Decodes the header part and reads two fields from its JSON: an algorithm name and a certificate
 * array. It keeps the resolved algorithm and the parsed certificates in array order. A missing
 * field, a wrong JSON type or a bad certificate becomes a crypto-failure exception, so a header
 * object exists only when both fields parsed.
 */
package jws.token;

import atd.exception.JoseException;
import atd.errors.ErrorCode;
import atd.algorithm.SigningAlgorithm;
import atd.algorithm.SigningAlgorithms;
import protocol.serialization.ResultCode;
import atd.strings.StringDecoder;
import jws.base.Base64UrlPart;
import jws.base.CertificateUtils;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JwsHeader extends Base64UrlPart {
    private final SigningAlgorithm algorithm;
    private final List<X509Certificate> certificates;

    public JwsHeader(final String base64EncodedHeader, final List<SigningAlgorithm> allowedSigningAlgorithms)
            throws JoseException {
        super(base64EncodedHeader, ResultCode.JWS_HEADER_NOT_BASE64URL_ENCODED);
        try {
            final JSONObject headerObj = toJsonObject();
            final String algo = headerObj.getString(StringDecoder.decode(-870720069696612L));
            // The lookup takes the caller's allowed list, so the set of accepted algorithms is
            // chosen for each parse call.
            algorithm = SigningAlgorithms.forName(algo, allowedSigningAlgorithms);
            certificates = new ArrayList<>();
            final JSONArray certArray = headerObj.getJSONArray(StringDecoder.decode(-870737249565796L));
            // Array order is kept: entry zero becomes the certificate whose key CompactJws uses
            // for the signature.
            for (int i = 0; i < certArray.length(); i++) {
                final String base64Cert = certArray.getString(i);
                final X509Certificate cert = CertificateUtils.fromBase64(base64Cert);
                certificates.add(cert);
            }
        } catch (final JSONException | CertificateException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    public List<X509Certificate> getCertificates() {
        // Returns a fresh copy on each call, so callers cannot change the stored list.
        return new ArrayList<>(certificates);
    }

    public SigningAlgorithm getAlgorithm() {
        return algorithm;
    }
}
