/*
 * Converts ints, booleans and strings to and from byte arrays. Each method wraps any exception in
 * a SerializationException whose ErrorInfo carries the general error code, the message
 * "Serialization error" and the original exception.
 */
package com.telmerex.mobile.sdk.codec;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public final class Serializer {

    public static byte[] intToBytes(int iValue) throws SerializationException {
        try {
            return CoreUtils.intToBytes4(iValue);
        } catch (Exception ex) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Serialization error", ex);
            throw new SerializationException(error);
        }
    }

    public static int bytesToInt(byte[] bytes) throws SerializationException {
        try {
            // Reads the first four bytes big-endian and ignores any beyond them; e.g.
            // {0x00,0x00,0x01,0x02} gives 258, and a null or shorter array fails with
            // SerializationException.
            int ret = ((int)(bytes[3] & 0xFF)) |
                    ((int)(bytes[2] & 0xFF) << 8) |
                    ((int)(bytes[1] & 0xFF) << 16) |
                    ((int)(bytes[0] & 0xFF) << 24);
            return ret;
        } catch (Exception ex) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Serialization error", ex);
            throw new SerializationException(error);
        }
    }

    public static String bytesToString(byte[] bytes) throws SerializationException {
        try {
            // A null array throws inside the try and so surfaces as SerializationException.
            return new String(bytes, "UTF-8");
        } catch (Exception ex) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Serialization error", ex);
            throw new SerializationException(error);
        }
    }

    public static byte[] booleanToBytes(boolean bValue) throws SerializationException {
        try {
            return (bValue)?(new byte[]{0x01}):(new byte[]{0x00});
        } catch (Exception ex) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Serialization error", ex);
            throw new SerializationException(error);
        }
    }

    public static byte[] stringToBytes(String sValue) throws SerializationException {
        try {
            // A null string likewise surfaces as SerializationException rather than
            // NullPointerException.
            return sValue.getBytes("UTF-8");
        } catch (Exception ex) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Serialization error", ex);
            throw new SerializationException(error);
        }
    }

    public static boolean bytesToBoolean(byte[] bytes) throws SerializationException {

        // Null is read as false without error, but an empty array still fails in the try below.
        if (bytes == null)
            return false;

        try {
            // Only 0x01 counts as true, matching booleanToBytes; any other first byte, such as
            // 0x02, reads as false.
            return bytes[0] == 0x01;
        } catch (Exception ex) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Serialization error", ex);
            throw new SerializationException(error);
        }
    }

}
