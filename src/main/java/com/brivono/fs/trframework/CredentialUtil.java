/*
 * Static helpers: one turns raw credential bytes into the protobuf message class chosen by a
 * numeric type, and the other turns a device date-time message into epoch milliseconds read as
 * UTC.
 */
package com.brivono.fs.trframework;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class CredentialUtil {
    /**
     * Returns null when credential is null, when credType is outside 1 to 8, or when parsing
     * throws; otherwise it returns the message of the class mapped to credType.
     */
    public static GeneratedMessageLite parseCredential(byte[] credential, int credType) {
        GeneratedMessageLite credentialMessage = null;
        if (credential != null) {
            try {
                // Each case maps one type number to one NextGenCredential$ message class, e.g.
                // credType 4 parses a NextGenCredential$KeyAuthorizationCredential; unmatched
                // numbers match no case and the result stays null.
                switch (credType) {
                    case 1:
                        credentialMessage = NextGenCredential$KeyIdentityCredential.parseFrom(credential);
                        break;
                    case 2:
                        credentialMessage = NextGenCredential$KeyConfigurationCredential.parseFrom(credential);
                        break;
                    case 3:
                        credentialMessage = NextGenCredential$KeyIdentityConfigurationCredentialSignature.parseFrom(credential);
                        break;
                    case 4:
                        credentialMessage = NextGenCredential$KeyAuthorizationCredential.parseFrom(credential);
                        break;
                    case 5:
                        credentialMessage = NextGenCredential$KeyAuthorizationCredentialWithSignature.parseFrom(credential);
                        break;
                    case 6:
                        credentialMessage = NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential.parseFrom(credential);
                        break;
                    case 7:
                        credentialMessage = NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature.parseFrom(credential);
                        break;
                    case 8:
                        credentialMessage = NextGenCredential$RemoteMCSDevicePayloadCredential.parseFrom(credential);
                        break;
                }
            } catch (Exception e) {
                // parse failure yields null
            }
        }
        return credentialMessage;
    }

    /**
     * Returns 0 for a null argument; otherwise it returns the instant its fields name, read as UTC
     * wall-clock time.
     */
    public static long toEpochMillis(NextGenCredential$DeviceDateTime deviceDateTime) {
        long ms = 0L;
        if (deviceDateTime != null) {
            // Calendar months count from 0, so a device month of 3 becomes 2 before it is set.
            int month = deviceDateTime.getMonth() - 1;
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.set(Calendar.YEAR, deviceDateTime.getYear());
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, deviceDateTime.getDay());
            cal.set(Calendar.HOUR_OF_DAY, deviceDateTime.getHour());
            cal.set(Calendar.MINUTE, deviceDateTime.getMinute());
            cal.set(Calendar.SECOND, deviceDateTime.getSecond());
            // Calendar.getInstance starts from the current time, so the millisecond field must be
            // zeroed, or the result would carry up to 999 ms from the moment of the call.
            cal.set(Calendar.MILLISECOND, 0);
            ms = cal.getTime().getTime();

            deviceDateTime.getYear();
            deviceDateTime.getMonth();
            deviceDateTime.getDay();
            deviceDateTime.getHour();
            deviceDateTime.getMinute();
            deviceDateTime.getSecond();
            cal.toString();
        }

        return ms;
    }
}
