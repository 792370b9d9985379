/*
 * Splits a compact JWS into header, payload and signature, decoding and checking each one on
 * construction. parse checks only the format and the header's algorithm and certificates. No chain
 * or signature check happens until verify or verifyWithCertificate is called. Verification first
 * validates the header's chain against a root, then checks the signature with the key of the first
 * header certificate.
 */
package jws.token;

import atd.exception.JoseException;
import atd.errors.ErrorCode;
import atd.algorithm.SigningAlgorithm;
import atd.strings.StringDecoder;
import jws.base.CertificateUtils;

import com.adyen.threeds2.exception.SDKRuntimeException;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.List;

public final class CompactJws {
    private static final String SEPARATOR = StringDecoder.decode(-870775904271460L);

    private final JwsHeader header;
    private final JwsPayload payload;
    private final JwsSignature signature;

    private CompactJws(final JwsHeader header, final JwsPayload payload, final JwsSignature signature) {
        this.header = header;
        this.payload = payload;
        this.signature = signature;
    }

    private static byte[] signingInput(final String base64EncodedHeader, final String base64EncodedPayload) {
        // Joins the re-encoded header and payload with a decoded separator, so the signed bytes
        // come from the decoded parts rather than from the received text.
        return new StringBuilder(base64EncodedHeader).append(StringDecoder.decode(-870767314336868L))
                .append(base64EncodedPayload).toString().getBytes(com.adyen.threeds2.internal.b.a);
    }

    public static CompactJws parse(final String compactJws, final List<SigningAlgorithm> allowedSigningAlgorithms)
            throws JoseException {
        final String[] parts = compactJws.split(StringDecoder.decode(-870754429434980L));
        // String.split drops trailing empty strings, so a token whose last part is empty yields
        // two parts and is rejected here.
        if (parts.length != 3) {
            throw ErrorCode.CRYPTO_FAILURE.toException();
        }

        // The header is built first, so a disallowed algorithm or a bad certificate stops parsing
        // before the payload and signature are decoded.
        final JwsHeader headerObj = new JwsHeader(parts[0], allowedSigningAlgorithms);
        final String encodedPayload = parts[1];
        final String encodedSignature = parts[2];

        final JwsPayload payloadObj = new JwsPayload(encodedPayload);
        final JwsSignature signatureObj = new JwsSignature(encodedSignature);
        return new CompactJws(headerObj, payloadObj, signatureObj);
    }

    public JwsPayload getPayload() {
        return payload;
    }

    public void verify(final List<X509Certificate> rootCerts) {
        // Roots are tried in list order, and the first one that passes ends the method. A failure
        // surfacing as SDKRuntimeException moves on to the next root, and an empty list goes
        // straight to the throw.
        for (final X509Certificate caCert : rootCerts) {
            try {
                verifyWithCertificate(caCert);
                return;
            } catch (final SDKRuntimeException ignored) {
            }
        }
        throw ErrorCode.CRYPTO_FAILURE.toException();
    }

    public void verifyWithCertificate(final X509Certificate rootCertificate) {
        // The chain check comes before the signature check, so a key from a chain that fails
        // against this root is never used.
        CertificateUtils.validateChain(rootCertificate, header.getCertificates());

        final byte[] signingInputBytes = signingInput(header.getBase64(), payload.getBase64());

        final SigningAlgorithm signingAlgorithm = header.getAlgorithm();
        try {
            // Index zero is the signing certificate, matching the leaf-first order that the chain
            // check needs.
            final boolean verified = signingAlgorithm.verify(signature.getBytes2(), signingInputBytes,
                    header.getCertificates().get(0).getPublicKey());
            if (!verified) {
                throw ErrorCode.CRYPTO_FAILURE.toException();
            }
        } catch (final GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }
}
