/*
 * Builds X.509 certificates from Base64 text and checks a certificate chain against one trusted
 * authority. Both paths use a single certificate factory created when the class loads; if that
 * factory cannot be created, class loading stops with a crypto-failure exception. Chain checking
 * builds a one-entry trust store around the given authority and adds revocation checks only in
 * some cases. Every security or I/O failure is wrapped in that same crypto-failure exception, so
 * callers of validateChain handle no checked exceptions.
 */
package jws.base;

import atd.errors.ErrorCode;
import atd.strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.X509Certificate;
import java.util.EnumSet;
import java.util.List;

public final class CertificateUtils {
    private static final String CERTIFICATE_PREFIX = StringDecoder.decode(-876887642733668L);

    private static final CertificateFactory CERTIFICATE_FACTORY;

    static {
        try {
            CERTIFICATE_FACTORY = CertificateFactory.getInstance(StringDecoder.decode(-877132455869540L));
        } catch (final CertificateException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    public static X509Certificate fromBase64(final String base64Certificate) throws CertificateException {
        // The Base64 text is placed into a decoded template and turned into bytes before the
        // factory parses it.
        final byte[] bytes = String.format(StringDecoder.decode(-876350771821668L), base64Certificate)
                .getBytes(com.adyen.threeds2.internal.b.a);
        return parseCertificate(new ByteArrayInputStream(bytes));
    }

    public static void validateChain(final X509Certificate certificateAuthority,
            final List<X509Certificate> certificateChain) {

        try {
            final KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates an empty store; without this step,
            // setCertificateEntry would throw because the store is not initialized.
            trustStore.load(null, null);
            trustStore.setCertificateEntry(StringDecoder.decode(-876595584957540L), certificateAuthority);

            // The authority is the only trusted entry, so a path validates only if it leads to
            // this one certificate.
            final PKIXParameters validatorOptions = new PKIXParameters(trustStore);

            final CertPathValidator validator = CertPathValidator
                    .getInstance(StringDecoder.decode(-876617059794020L));
            final PKIXRevocationChecker pkixRevocationChecker = (PKIXRevocationChecker) validator
                    .getRevocationChecker();

            // only perform revocation checking if an OCSP responder or the security property is set
            if (pkixRevocationChecker.getOcspResponder() != null
                    || Security.getProperty(StringDecoder.decode(-876638534630500L)) != null) {
                // soft-fail, so that validation does not fail when the revocation status can't be determined
                pkixRevocationChecker.setOptions(EnumSet.of(PKIXRevocationChecker.Option.SOFT_FAIL));
                validatorOptions.addCertPathChecker(pkixRevocationChecker);
            } else {
                // without an OCSP responder or the security property, revocation checking is disabled
                validatorOptions.setRevocationEnabled(false);
            }

            // CertPath treats the first certificate in the list as the target and each next one as
            // its issuer, so callers must pass the signing certificate first.
            final CertPath certPath = CERTIFICATE_FACTORY.generateCertPath(certificateChain);
            final CertPathValidatorResult result = validator.validate(certPath, validatorOptions);

            // validate signals failure by throwing a GeneralSecurityException, which the catch
            // below wraps; a null result is also treated as failure.
            if (result == null) {
                throw ErrorCode.CRYPTO_FAILURE.toException();
            }
        } catch (final GeneralSecurityException | IOException e) {
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }
    }

    private static X509Certificate parseCertificate(final InputStream certificate) throws CertificateException {
        final Certificate cert = CERTIFICATE_FACTORY.generateCertificate(certificate);
        // A certificate of any other type is refused with a CertificateException, so callers only
        // ever receive an X509Certificate.
        if (!(cert instanceof X509Certificate)) {
            throw new CertificateException(StringDecoder.decode(-876715844041828L));
        }
        return (X509Certificate) cert;
    }
}
