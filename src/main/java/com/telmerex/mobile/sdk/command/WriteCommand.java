/*
 * Handles a write APDU that passes a payload to the dispatcher and returns one queued reply to the
 * reader. It uses an encrypted, MACed format in any file-authenticated state. With no
 * authentication it falls back to plaintext, unless the connection is already answered, in which
 * case it rejects the command. The inbound payload is decrypted and checked against its MAC, or
 * copied as-is in plain mode, and then sent or signalled to the dispatcher. One entry is taken
 * from the context's reply queue for this interface and format, padded and encrypted when needed,
 * and returned.
 */
package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.model2.DataBlock;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import java.io.ByteArrayOutputStream;
import java.util.Queue;

/**
 * APDU command that writes data to a file on the card. Supports
 * both encrypted/MACed and plaintext write modes depending on
 * the current authentication state.
 */
public class WriteCommand extends BaseCommand {

    public final byte[] writeFile(byte[] command, Dispatcher pipeline,
                                  ConnectionContext context) throws ResponseException {
        int commandLength = command[0] & 255;
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream(219);
        byte statusCode = 1;

        try {
            DataBlock payloadFormat;
            int writePayloadLength;
            int responseLength;

            // The limits set here feed the bounds check below: 218 and 10 for the secured format,
            // and 202 and 2 for the plain one.
            CardStates.CardState currentState = context.getState();
            if (currentState == CardStates.CardState.eLC_State_file_rw_authenticated ||
                    currentState == CardStates.CardState.eLC_State_file_ro_authenticated ||
                    currentState == CardStates.CardState.eLC_State_file_wo_authenticated) {
                payloadFormat = DataBlock.ENCRYPTED_MACED_FILE_KEYS;
                writePayloadLength = 218;
                responseLength = 10;
            } else if (context.isAnswered()) {
                throw new ResponseException((byte) -127);
            } else {
                payloadFormat = DataBlock.PLAIN;
                writePayloadLength = 202;
                responseLength = 2;
            }

            if (context.getSession() == null) {
                throw new ResponseException((byte) 1);
            }

            checkBounds(responseLength, writePayloadLength, commandLength, command.length);

            // The declared payload length is capped at 200 in both modes.
            int payloadLength = command[2] & 255;
            if (payloadLength > 200) {
                throw new ResponseException((byte) 3);
            }

            context.updateLastActivity();
            byte[] plainPayload = new byte[payloadLength];
            if (payloadFormat == DataBlock.ENCRYPTED_MACED_FILE_KEYS) {
                // Ciphertext starts at index 3 and leaves 11 - 3 = 8 trailing bytes. A 20-byte
                // payload pads to 32, so the command must be exactly 43 bytes; a 0-byte payload
                // needs 11 bytes and skips decryption.
                int ciphertextLength = command.length - 11;
                int decryptedBlockSize = payloadLength;
                int remainder = payloadLength % 16;
                if (remainder > 0) {
                    decryptedBlockSize += 16 - remainder;
                }

                if (decryptedBlockSize != ciphertextLength) {
                    throw new ResponseException((byte) 3);
                }

                byte[] ciphertext = new byte[ciphertextLength];
                System.arraycopy(command, 3, ciphertext, 0, ciphertextLength);
                if (ciphertextLength != 0) {
                    // Only the first payloadLength decrypted bytes are kept, which drops the zero
                    // padding.
                    System.arraycopy(context.getSession().decrypt(ciphertext), 0, plainPayload, 0, payloadLength);
                }

                // The MAC is checked before anything reaches the dispatcher, so a bad MAC leaves
                // no side effects except the activity update.
                if (!verifyMac(context.getSession(), command)) {
                    throw new ResponseException((byte) -128);
                }
            } else {
                // Plain mode needs exactly 3 header bytes plus the payload; for example, a 5-byte
                // payload requires an 8-byte command.
                if (payloadLength != command.length - 3) {
                    throw new ResponseException((byte) 3);
                }
                System.arraycopy(command, 3, plainPayload, 0, payloadLength);
            }

            InterfaceSource interfaceSource = context.connectionType;
            // A non-empty payload is sent as data, and an empty one only triggers a notification.
            if (payloadLength > 0) {
                if (pipeline != null) {
                    pipeline.sendMessage(plainPayload, payloadFormat, interfaceSource);
                }
            } else if (pipeline != null) {
                pipeline.notify(payloadFormat, interfaceSource);
            }

            // At most one queued reply is consumed per write; if no queue exists or it is empty,
            // the reply is empty.
            Queue<byte[]> responseQueue = context.selectQueue(interfaceSource, payloadFormat);
            byte[] responsePayload;
            if (responseQueue == null) {
                responsePayload = new byte[0];
            } else if (responseQueue.isEmpty()) {
                responsePayload = new byte[0];
            } else {
                responsePayload = responseQueue.remove();
            }

            // This length is taken before padding, so the size byte reports the unpadded length: a
            // 20-byte reply is encrypted to 32 bytes, giving a length byte of 43 and a size byte
            // of 20.
            short responsePayloadLength = (short) responsePayload.length;
            if (payloadFormat == DataBlock.ENCRYPTED_MACED_FILE_KEYS) {
                ByteArrayOutputStream paddedPayload = new ByteArrayOutputStream(responsePayloadLength);
                paddedPayload.write(responsePayload);

                if (responsePayloadLength % 16 != 0) {
                    int paddedLength = responsePayloadLength + (16 - responsePayloadLength % 16);
                    for (int i = 0; i < paddedLength - responsePayloadLength; i++) {
                        paddedPayload.write(0);
                    }
                }

                // An empty reply is not encrypted and stays 0 bytes, so its length byte is 11.
                if (paddedPayload.size() > 0) {
                    responsePayload = context.getSession().encrypt(paddedPayload.toByteArray());
                }
            }

            if (payloadFormat == DataBlock.ENCRYPTED_MACED_FILE_KEYS) {
                outputBuffer.write(responsePayload.length + 11);
            } else {
                outputBuffer.write(responsePayload.length + 3);
            }

            outputBuffer.write(5);
            outputBuffer.write(0);
            outputBuffer.write(responsePayloadLength);
            outputBuffer.write(responsePayload);

            if (payloadFormat == DataBlock.ENCRYPTED_MACED_FILE_KEYS) {
                // The MAC covers every byte written so far and is added only in the secured
                // format.
                outputBuffer.write(computeMac(context.getSession(), outputBuffer));
            }

            return outputBuffer.toByteArray();
        } catch (Exception writeError) {
            if (writeError instanceof ResponseException) {
                statusCode = ((ResponseException) writeError).getCode();
            }

            // The error reply is [03][05][status][00] and is thrown with the command tag 5.
            outputBuffer.write(3);
            outputBuffer.write(5);
            outputBuffer.write(statusCode);
            outputBuffer.write(0);
            throw new ResponseException((byte) 5, statusCode, outputBuffer.toByteArray());
        }
    }
}
