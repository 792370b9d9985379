/*
 * Signature part whose Base64 check reports the signature-specific result code; CompactJws
 * verifies these bytes against the signing input.
 */
package jws.token;

import atd.exception.JoseException;
import protocol.serialization.ResultCode;
import jws.base.Base64UrlPart;

public final class JwsSignature extends Base64UrlPart {

    public JwsSignature(final String base64EncodedSignature) throws JoseException {
        super(base64EncodedSignature, ResultCode.JWS_SIGNATURE_NOT_BASE64URL_ENCODED);
    }
}
