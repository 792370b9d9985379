package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.crypto.TlvRecord;
import com.telmerex.mobile.sdk.crypto.TlvStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * APDU command that initializes a communication session
 * between the reader and this SDK. Parses the 4-byte
 * environment record from the TLV payload, then responds
 * with SDK version and device identifier TLVs wrapped in an
 * INIT response APDU.
 */
public class SessionInitCommand extends BaseCommand {
    /**
     * Processes a session startup request. Decodes the TLV
     * payload, takes the class ID from the upper nibble of the
     * first environment byte, notifies the dispatcher, and
     * returns a response APDU containing the SDK version and
     * device identifier.
     */
    public static byte[] establishSession(byte[] request, SessionRegistry sessionRegistry,
                                         Dispatcher dispatcher, ConnectionContext ctx) throws ResponseException {
        TlvStream tlvStream = new TlvStream();
        int apduLength = request[0] & 255;
        ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream(16);

        try {
            checkBounds(7, 7, apduLength, request.length);
            ctx.reset();

            byte[] tlvData = new byte[request.length - 2];
            System.arraycopy(request, 2, tlvData, 0, request.length - 2);
            tlvStream.buffer = ByteBuffer.allocateDirect(tlvData.length);
            tlvStream.buffer.order(ByteOrder.BIG_ENDIAN);
            tlvStream.buffer.put(tlvData);

            TlvRecord envRecord = tlvStream.readRecord();
            if (envRecord.value.length != 4) {
                throw new ResponseException((byte) 3);
            }

            ctx.updateLastActivity();
            ctx.setState(CardStates.CardState.eLC_State_ready);

            byte[] envBytes = envRecord.value.clone();
            byte byte0 = envBytes[0];
            byte byte1 = envBytes[1];
            byte byte2 = envBytes[2];
            byte byte3 = envBytes[3];
            int classID = (byte0 & 240) >> 4;
            if (dispatcher != null) {
                dispatcher.enqueue(ctx.timestamp, ctx.interfaceType, classID, ctx.connectionType);
            }

            byte[] sdkVersionData = sessionRegistry.sdkVersion.clone();
            sdkVersionData[0] = (byte) ((sdkVersionData[0] & 15) | 32);
            byte[] versionTlv = TlvStream.encodeTlv(0, sdkVersionData);

            byte[] deviceId = sessionRegistry.deviceId;
            byte[] assetId = deviceId != null ? deviceId.clone() : new byte[0];
            byte[] assetTlv = TlvStream.encodeTlv(1, assetId);

            responseBuffer.write((byte) (2 + versionTlv.length + assetTlv.length));
            responseBuffer.write(1);
            responseBuffer.write(0);
            responseBuffer.write(versionTlv);
            responseBuffer.write(assetTlv);

            return responseBuffer.toByteArray();
        } catch (Exception ex) {
            byte errorCode;
            if (ex instanceof ResponseException) {
                errorCode = ((ResponseException) ex).getCode();
            } else {
                errorCode = 1;
            }
            responseBuffer.write(2);
            responseBuffer.write(1);
            responseBuffer.write(errorCode);
            throw new ResponseException((byte) 1, errorCode, responseBuffer.toByteArray());
        }
    }
}
