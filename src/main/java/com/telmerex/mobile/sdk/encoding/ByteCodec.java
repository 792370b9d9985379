package com.telmerex.mobile.sdk.encoding;

import android.util.Base64;

import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.StatusInfo;
import com.telmerex.mobile.sdk.model2.ResultCode;

import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Byte conversions of the reader plugin: Base64 and hex text, big-endian 4-byte numbers, CRC32.
 */
public final class ByteCodec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Null or empty text gives an empty array.
     */
    public static byte[] decode(String text) throws DecodingException {
        if (text == null || text.isEmpty()) {
            return new byte[0];
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new DecodingException("Error while decoding Base64 " + e.getLocalizedMessage());
        }
    }

    public static String hexEncode(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static byte[] hexDecode(String text) throws DecodingException {
        if (text.length() % 2 != 0) {
            throw new DecodingException("Odd length of hex text");
        }
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new DecodingException("Not a hex character in " + text);
            }
            data[i] = (byte) ((high << 4) + low);
        }
        return data;
    }

    /**
     * Big-endian: 00 00 01 02 gives 258.
     */
    public static int toInt(byte[] data) throws DecodingException {
        if (data == null || data.length != 4) {
            throw new DecodingException("An int takes 4 bytes");
        }
        return ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
    }

    public static byte[] fromInt(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * The 4 bytes read as an unsigned number, so FF FF FF FF gives 4294967295.
     */
    public static long toLong(byte[] data) throws DecodingException {
        return toInt(data) & 0xFFFFFFFFL;
    }

    /**
     * Only the low 32 bits are kept.
     */
    public static byte[] fromLong(long value) {
        return fromInt((int) value);
    }

    /**
     * Reads a stored version number; anything that is not 4 bytes is refused.
     */
    public static int checkVersion(byte[] data) throws DecodingException {
        return toInt(data);
    }

    public static int computeCrc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }

    /**
     * The backend's SE data: Base64 of the request's UTF-8 JSON text, as processJsonRequest
     * encodes its answer.
     */
    public static JSONObject decodeJson(String text) throws DecodingException {
        try {
            return new JSONObject(new String(decode(text), java.nio.charset.StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new DecodingException("Error while converting String to JSON " + e.getLocalizedMessage());
        }
    }

    /**
     * An error of the reader plugin, carrying its result code.
     */
    public static ErrorInfo createErrorInfo(ResultCode code, String message, Throwable cause) {
        String text = cause == null || message != null ? message : cause.getLocalizedMessage();
        return new ErrorInfo(ErrorInfo.ErrorType.RESULT_CODE_ERROR, new StatusInfo(code.getCode(), text));
    }
}
