/*
 * Static helpers for the core layer: big-endian packing of int and long values into bytes, hex and
 * Base64 text, X.509 certificate parsing, and building ErrorInfo values. Base64 failures are
 * raised as ErrorException. createError returns the ErrorInfo of any CommunicationError unchanged,
 * so getVersion's wrapper keeps the status set by base64Encode. decodeCertificate reports every
 * failure by returning null.
 */
package com.telmerex.mobile.sdk.core;

import android.util.Base64;

import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.StatusInfo;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CoreUtils {
    private static final String VERSION_STR = "2.4.4.0";

    /**
     * Fills from the last index while shifting right 8 bits, which gives big-endian order and
     * keeps all 64 bits. For example, 0x0102L gives {0,0,0,0,0,0,1,2} and -1L gives eight 0xFF
     * bytes.
     */
    public static byte[] longToBytes8(long value) {
        byte[] newValue = new byte[8];
        for (int i = 7; i >= 0; i--) {
            newValue[i] = (byte) (value & 0xFF);
            value >>= 8;
        }

        return newValue;
    }

    public static String getVersion() throws ErrorException {
        byte[] versionBytes = new byte[4];
        String[] versionSplitted = VERSION_STR.split("\\.");

        for (int i = 0; i < versionBytes.length; ++i) {
            if (i < versionSplitted.length) {
                versionBytes[i] = (byte) (Integer.parseInt(versionSplitted[i]) & 0xFF);
            } else {
                versionBytes[i] = 0;
            }
        }

        try {
            return base64Encode(versionBytes);
        } catch (Exception e) {
            // base64Encode throws ErrorException, which is a CommunicationError, so createError
            // returns that exception's own ErrorInfo and the message given here is not used.
            throw new ErrorException(createError(
                    StatusCode.GENERAL_ERROR.getCode(), "Error while encode to base64", e), e);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative byte as unsigned, so {0x0A, (byte)0xFF} becomes "0AFF".
            // An empty array gives "", the same as null.
            sb.append(String.format("%02X", b));
        }

        return sb.toString();
    }

    public static X509Certificate decodeCertificate(String certificate) {
        byte[] certificateBytes;

        try {
            certificateBytes = Base64.decode(certificate, Base64.NO_WRAP);
        } catch (Exception e) {
            // The error built here is caught straight away, so a decode failure only leaves an
            // empty byte array for the parse below.
            try {
                throw new ErrorException(new ErrorInfo(
                        ErrorInfo.ErrorType.GENERAL_ERROR,
                        new StatusInfo(StatusCode.GENERAL_ERROR.getCode(), "Error while decode base64.")
                ));
            } catch (ErrorException errorException) {
                certificateBytes = new byte[0];
            }
        }

        ByteArrayInputStream inStream = new ByteArrayInputStream(certificateBytes);

        X509Certificate cert = null;
        // Any exception from the factory or the parse is swallowed, so callers must check the
        // result for null.
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            cert = (X509Certificate) cf.generateCertificate(inStream);
        } catch (Exception ignore) {
        }

        return cert;
    }

    public static String base64Encode(byte[] bytes) throws ErrorException {
        String encoded;

        try {
            encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        catch (Exception e) {
            // Only a fixed GENERAL_ERROR status is thrown; the caught exception is not attached as
            // the cause.
            throw new ErrorException(new ErrorInfo(
                    ErrorInfo.ErrorType.GENERAL_ERROR,
                    new StatusInfo(StatusCode.GENERAL_ERROR.getCode(), "Error while encode base64.")
            ));
        }

        return encoded;
    }

    public static ErrorInfo createError(int statusCode, String statusMsg, Throwable e) {
        ErrorInfo info;

        if (e != null) {
            // For a CommunicationError, its ErrorInfo is returned as it is, and statusCode and
            // statusMsg are ignored.
            if (e instanceof CommunicationError) {
                CommunicationError coreError = (CommunicationError) e;
                info = coreError.getErrorInfo();

            } else {
                // Other exceptions give CORE_ERROR with their message added after a space. For
                // example, "Read failed" plus "timeout" gives "Read failed timeout", and a null
                // message adds "null".
                String newMsg = statusMsg + " " + e.getMessage();
                info = new ErrorInfo(ErrorInfo.ErrorType.CORE_ERROR,
                        new StatusInfo(statusCode, newMsg));
            }
        } else {
            info = new ErrorInfo(ErrorInfo.ErrorType.CORE_ERROR,
                    new StatusInfo(statusCode, statusMsg));
        }

        return info;
    }

    public static byte[] intToBytes4(int value) {
        return new byte[]{
                (byte)((value >> 24) & 0xFF),
                (byte)((value >> 16) & 0xFF),
                (byte)((value >> 8) & 0xFF),
                (byte)(value & 0xFF)
        };
    }

    public static byte[] longToBytes4(long value) {
        // Keeps only the low 32 bits, so 0x100000001L gives {0,0,0,1}.
        return new byte[]{
                (byte)((value >> 24) & 0xFF),
                (byte)((value >> 16) & 0xFF),
                (byte)((value >> 8) & 0xFF),
                (byte)(value & 0xFF)
        };
    }
}
