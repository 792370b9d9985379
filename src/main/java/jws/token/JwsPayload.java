/*
 * Payload part whose Base64 check reports the payload-specific result code; its bytes are signed,
 * but they are not parsed here.
 */
package jws.token;

import atd.exception.JoseException;
import protocol.serialization.ResultCode;
import jws.base.Base64UrlPart;

public final class JwsPayload extends Base64UrlPart {

    public JwsPayload(final String base64EncodedPayload) throws JoseException {
        super(base64EncodedPayload, ResultCode.JWS_PAYLOAD_NOT_BASE64URL_ENCODED);
    }
}
