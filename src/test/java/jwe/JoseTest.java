package jwe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import atd.exception.JoseException;
import jwk.EcJwk;
import jws.base.EcCurve;
import jws.token.JwsPayload;
import protocol.serialization.ResultCode;

import com.adyen.threeds2.exception.SDKRuntimeException;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JoseTest {

    private final byte[] message = "{\"messageType\":\"CReq\"}".getBytes(StandardCharsets.UTF_8);

    @Test
    public void encryptsToAnEcKeyAndDecryptsWithTheAgreedKey() throws Exception {
        final EncryptedJwe encrypter = new EcJwk("acs", EcCurve.P256).encrypt();
        final JweObject jwe = encrypter.encrypt(message);

        assertArrayEquals(message, encrypter.decrypt(jwe));

        final byte[] altered = jwe.getEncryptedPayload().getBytes2();
        altered[0] ^= 1;
        final JweObject tampered = new JweObject(jwe.getHeader(), new EncryptedKey((byte[]) null),
                jwe.getInitializationVector(), new EncryptedPayload(altered), jwe.getAuthenticationTag());
        assertThrows(SDKRuntimeException.class, () -> encrypter.decrypt(tampered));
    }

    @Test
    public void bothSidesOfAnEcdhAgreementDeriveTheSameKey() {
        final EcJwk sdk = new EcJwk("sdk", EcCurve.P256);
        final EcJwk acs = new EcJwk("acs", EcCurve.P256);

        final byte[] key = sdk.deriveKey(null, null, "ref", acs.getPublicKey());
        assertEquals(32, key.length);
        assertArrayEquals(key, acs.deriveKey(null, null, "ref", sdk.getPublicKey()));
    }

    @Test
    public void aPartThatIsNotBase64UrlIsRefusedWithItsResultCode() {
        final JoseException e = assertThrows(JoseException.class, () -> new JwsPayload("a+b/c"));
        assertEquals(ResultCode.JWS_PAYLOAD_NOT_BASE64URL_ENCODED, e.getResultCode());
    }
}
