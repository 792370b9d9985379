package protocol.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.xor.Base64Codec;
import protocol.identifiers.TransactionIdentifiers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageJsonBuilderTest {

    @Test
    public void encodesTheResultObjectWithTheDeviceAndLeavesOutWhatIsMissing() throws Exception {
        final String encoded = MessageJsonBuilderKt.encodeResultJson(ResultCode.ERROR_FROM_ACS_ACCESS_DENIED,
                new ErrorField("acsTransID"), new TransactionIdentifiers(), "2.2.0");

        final JSONObject result = new JSONObject(Base64Codec.getInstance().decodeToString(encoded));
        assertEquals("ERROR_FROM_ACS_ACCESS_DENIED", result.getString("errorCode"));
        assertEquals("acsTransID", result.getString("errorField"));
        assertEquals("1.0", result.getString("version"));
        final JSONObject details = result.getJSONObject("additionalDetails");
        assertEquals("2.2.0", details.getString("messageVersion"));
        assertEquals("Android", details.getString("platform"));
        assertFalse(details.has("sdkTransID"));
    }

    @Test
    public void mapsAcsErrorCodes() {
        assertEquals(ResultCode.ERROR_FROM_ACS_TRANSACTION_TIMED_OUT, MessageJsonBuilderKt.parseAcsErrorCode("402"));
        assertEquals(ResultCode.ERROR_MESSAGE_FROM_ACS_OTHER, MessageJsonBuilderKt.parseAcsErrorCode("999"));
    }
}
