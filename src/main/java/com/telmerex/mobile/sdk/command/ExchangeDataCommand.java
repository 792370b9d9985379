/*
 * Handles one encrypted data-exchange request on a file-authenticated connection: it checks the
 * connection state and session, decrypts the payload, verifies the MAC and then branches on the
 * first decrypted byte. Sub-command 0x00 forwards plain data to the dispatcher and returns the
 * next queued outbound frame for the BLE or HCE link. Sub-commands 0x01, 0x02 and 0x03 start,
 * extend and finish a chunked tag upload that the dispatcher verifies at the end. The reply is the
 * sub-command, a length byte and any queued data, zero-padded to 16 bytes, encrypted and followed
 * by a MAC; each failure becomes a four-byte error frame carried inside a thrown
 * ResponseException.
 */
package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import java.io.ByteArrayOutputStream;
import java.util.Queue;

public class ExchangeDataCommand extends BaseCommand {

    /**
     * Expects the encrypted payload from offset 2 up to the last ten bytes of the request. The
     * busy flag and tagBuffer on the connection context carry the chunked upload across calls, so
     * 0x02 and 0x03 are accepted only after a successful 0x01.
     */
    public final byte[] exchangeData(byte[] inputBytes, Dispatcher dispatcher, ConnectionContext connectionContext) throws ResponseException {

        ByteArrayOutputStream instructionBytes = new ByteArrayOutputStream(219);
        // The first byte is the length field that checkBounds compares with the real array length;
        // masking keeps values above 127 positive.
        int index = inputBytes[0] & 0xFF;
        // Stays 1 when the caught exception is not a ResponseException, so unexpected failures
        // still report a code.
        byte errorCode = 1;
        int responseLength = 0;

        try {
            // Only the three file-authenticated states may exchange data; when the context reports
            // it has already answered, the failure code is -127 instead of 1.
            CardStates.CardState cardState = connectionContext.getState();
            if (cardState != CardStates.CardState.eLC_State_file_rw_authenticated &&
                    cardState != CardStates.CardState.eLC_State_file_ro_authenticated &&
                    cardState != CardStates.CardState.eLC_State_file_wo_authenticated) {
                if (connectionContext.isAnswered()) {
                    throw new ResponseException((byte) -127);
                }
                throw new ResponseException((byte) 1);
            }

            // Decryption, MAC checking and encryption below all use this session.
            if (connectionContext.getSession() == null) {
                throw new ResponseException((byte) 1);
            }

            checkBounds(25, 233, index, inputBytes.length);


            // Everything between the two header bytes and the ten trailing bytes is ciphertext;
            // for a 42-byte request that is 32 bytes starting at offset 2.
            int encryptedLength = inputBytes.length - 10;
            byte[] encryptedPayload = new byte[encryptedLength];

            System.arraycopy(inputBytes, 2, encryptedPayload, 0, encryptedPayload.length);

            // Anything shorter than one 16-byte block is rejected before decryption.
            if (encryptedPayload.length < 16) {
                throw new ResponseException((byte) 1);
            }

            byte[] decryptedPayload = connectionContext.getSession().decrypt(encryptedPayload);

            // The MAC is checked over the raw request; a mismatch fails before any sub-command
            // runs, so no queue, buffer or flag has been touched.
            if (!verifyMac(connectionContext.getSession(), inputBytes)) {
                throw new ResponseException((byte) 1);
            }

            connectionContext.updateLastActivity();

            // The first decrypted byte selects the sub-command, and the second is the length of
            // the data that follows it.
            byte subCommand = decryptedPayload[0];
            byte[] response = new byte[0];
            int responseType = 0;

            switch (subCommand) {
                case 0x00:
                    // Plain data must exactly fill the padded ciphertext. With 20 data bytes,
                    // adding the two header bytes gives 22, rounded up to 32, so the request must
                    // have carried 32 encrypted bytes; 30 data bytes give exactly 32 and need no
                    // rounding.
                    int dataLength = decryptedPayload[1] & 0xFF;
                    if (dataLength > 0) {
                        if (dataLength > 200) {
                            throw new ResponseException((byte) 3);
                        }
                        int paddedDataLength = dataLength + 2;
                        int remainder = paddedDataLength % 0x10;
                        if (remainder > 0) {
                            paddedDataLength += 0x10 - remainder;
                        }
                        if (paddedDataLength != encryptedPayload.length) {
                            throw new ResponseException((byte) 3);
                        }

                        // Both outbound queues are cleared under the context lock before the new
                        // data is handed to the dispatcher.
                        synchronized (connectionContext.lock) {
                            connectionContext.lcQueue.clear();
                            connectionContext.pendingQueue.clear();
                        }
                        byte[] responseData = new byte[dataLength];
                        System.arraycopy(decryptedPayload, 0x02, responseData, 0, dataLength);
                        if (dispatcher != null) {
                            dispatcher.sendData(responseData, connectionContext.connectionType);
                        }
                    }

                    // Picks the queue for the current link, and any other link type gets an empty
                    // reply. One frame is removed per call, so draining several frames takes one
                    // 0x00 request per frame.
                    Queue<byte[]> currentQueue = null;
                    if (connectionContext.connectionType == InterfaceSource.BLE) {
                        currentQueue = connectionContext.lcQueue;
                    } else if (connectionContext.connectionType == InterfaceSource.HCE) {
                        currentQueue = connectionContext.pendingQueue;
                    }

                    if (currentQueue == null) {
                        response = new byte[0];
                    } else if (currentQueue.isEmpty()) {
                        response = new byte[0];
                    } else {
                        response = currentQueue.remove();
                    }

                    responseType = 0;
                    responseLength = response.length;
                    // An empty reply is flagged by response type -128 in the frame header instead
                    // of 0.
                    if (responseLength == 0) {
                        responseType = -128;
                    }
                    break;
                case 0x01:
                    // busy is cleared while the buffer is reset and refilled, and set again only
                    // after the first chunk is appended, so a failure here leaves no half-started
                    // upload that 0x02 or 0x03 would accept.
                    connectionContext.busy = false;
                    int firstChunkLength = decryptedPayload[1] & 0xFF;
                    // Each chunk carries at most 210 bytes; a larger length byte fails with code
                    // 3.
                    if (firstChunkLength > 210) {
                        throw new ResponseException((byte) 3);
                    }
                    byte[] firstChunk = new byte[firstChunkLength];
                    System.arraycopy(decryptedPayload, 2, firstChunk, 0, firstChunkLength);
                    synchronized (connectionContext.lock) {
                        connectionContext.tagBuffer.reset();
                    }
                    connectionContext.appendTagData(firstChunk);
                    connectionContext.busy = true;
                    break;
                case 0x02:
                    // Continuation chunks append to the buffer started by 0x01.
                    if (!connectionContext.busy) {
                        throw new ResponseException((byte) 1);
                    }
                    int nextChunkLength = decryptedPayload[1] & 0xFF;
                    if (nextChunkLength > 210) {
                        throw new ResponseException((byte) 3);
                    }
                    byte[] nextChunk = new byte[nextChunkLength];
                    System.arraycopy(decryptedPayload, 2, nextChunk, 0, nextChunkLength);
                    connectionContext.appendTagData(nextChunk);
                    break;
                case 0x03:
                    if (!connectionContext.busy) {
                        throw new ResponseException((byte) 1);
                    }
                    int lastChunkLength = decryptedPayload[1] & 0xFF;
                    if (lastChunkLength > 210) {
                        throw new ResponseException((byte) 3);
                    }
                    byte[] lastChunk = new byte[lastChunkLength];
                    System.arraycopy(decryptedPayload, 2, lastChunk, 0, lastChunkLength);
                    connectionContext.appendTagData(lastChunk);

                    // The assembled tag is checked by the dispatcher against the file on top of
                    // the frame stack. The upload state is cleared only on success, so a failed
                    // verification leaves busy and the buffer as they were.
                    byte[] tagData = connectionContext.tagBuffer.toByteArray();
                    if (dispatcher == null) {
                        throw new ResponseException((byte) 1);
                    }

                    if (!dispatcher.verify(tagData, connectionContext.connectionType, connectionContext.peekFrame())) {
                        throw new ResponseException((byte) 1);
                    }
                    connectionContext.busy = false;
                    synchronized (connectionContext.lock) {
                        connectionContext.tagBuffer.reset();
                    }
                    break;
                default:
                    throw new ResponseException((byte) 3);
            }

            // The reply plaintext is the sub-command, a length and the data; for 0x01 to 0x03 it
            // is just the sub-command and a zero length.
            ByteArrayOutputStream responseWithLengthStream = new ByteArrayOutputStream(response.length + 2);
            responseWithLengthStream.write(subCommand);
            // write(int) keeps only the low eight bits of the length.
            responseWithLengthStream.write(responseLength);
            responseWithLengthStream.write(response);

            byte[] plainResponse = responseWithLengthStream.toByteArray();

            int plainLength = plainResponse.length;

            // Pad with zeros up to the 16-byte block size
            if (plainLength % 0x10 != 0) {
                // Example: a 5-byte queued frame gives 7 plaintext bytes, which are padded with 9
                // zeros to 16 before encryption.
                int paddedLength = (0x10 - (plainLength % 0x10)) + plainLength;
                for (int i = 0; i < paddedLength - plainLength; i++) {
                    responseWithLengthStream.write(0);
                }
                plainResponse = responseWithLengthStream.toByteArray();
            }

            byte[] encryptedResponse = plainResponse;
            if (responseWithLengthStream.size() > 0) {
                encryptedResponse = connectionContext.getSession().encrypt(plainResponse);
            }

            // The reply header is the length byte, instruction 9 and the response type; the MAC is
            // computed over everything written so far and appended last.
            instructionBytes.write(encryptedResponse.length + 10);
            instructionBytes.write(9);
            instructionBytes.write(responseType);
            instructionBytes.write(encryptedResponse);
            instructionBytes.write(computeMac(connectionContext.getSession(), instructionBytes));

            return instructionBytes.toByteArray();
        } catch (Exception exception) {
            // Any other exception, including I/O failures from the streams or the session calls,
            // keeps errorCode at 1.
            if (exception instanceof ResponseException) {
                errorCode = ((ResponseException) exception).getCode();
            }

            // The error frame is length 3, instruction 9, the code and a zero byte, passed to the
            // caller inside the thrown exception rather than returned.
            instructionBytes.write(3);
            instructionBytes.write(9);
            instructionBytes.write(errorCode);
            instructionBytes.write(0);

            throw new ResponseException((byte) 9, errorCode, instructionBytes.toByteArray());
        }
    }
}
