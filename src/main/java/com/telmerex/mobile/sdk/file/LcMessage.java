/*
 * Carries a data payload addressed to a file, together with the sending app's id, its instance id
 * and the RF interface in use, and can be compared, hashed, described and turned into JSON. The
 * constructor always sets source HOST and destination LCPROJ and copies the data array, and toJson
 * copies it again before encoding, so the stored payload is never the array the caller passed in.
 * Storage and message versions are fixed at 1 for every instance.
 */
package com.telmerex.mobile.sdk.file;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.ErrorException;
import com.telmerex.mobile.sdk.device.EventListener;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;

public final class LcMessage {
    public final FileName fileName;
    public final byte[] data;
    public final long mobileAppId;
    public final String mobileAppInstanceId;
    public final int storageVersion = 1;
    public final int lcMessageVersion = 1;
    public final MessageSource source;
    public final MessageDestination destination;
    public final EventListener rfInterface;

    /**
     * data must be non-null because it is cloned; fileName may be null, in which case toJson
     * writes no fileInfo.
     */
    public LcMessage(FileName fileName, long mobileAppId, String mobileAppInstanceId, EventListener rfInterface, byte[] data) {
        this.source = MessageSource.HOST;
        this.destination = MessageDestination.LCPROJ;
        this.fileName = fileName;
        this.mobileAppId = mobileAppId;
        this.mobileAppInstanceId = mobileAppInstanceId;
        this.data = data.clone();
        this.rfInterface = rfInterface;
    }

    /**
     * Equality covers source, destination, payload contents, fileName, mobileAppId and
     * mobileAppInstanceId, but not rfInterface, so two messages differing only in RF interface are
     * equal; hashCode uses the same fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && LcMessage.class == obj.getClass()) {
            LcMessage other = (LcMessage) obj;
            if (this.source != other.source) {
                return false;
            } else if (this.destination != other.destination) {
                return false;
            } else if (!Arrays.equals(this.data, other.data)) {
                return false;
            } else {
                if (this.fileName == null) {
                    if (other.fileName != null) {
                        return false;
                    }
                } else if (!this.fileName.equals(other.fileName)) {
                    return false;
                }

                if (this.mobileAppId != other.mobileAppId) {
                    return false;
                } else {
                    return this.mobileAppInstanceId == null ? other.mobileAppInstanceId == null : this.mobileAppInstanceId.equals(other.mobileAppInstanceId);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Each step adds one field's hash and multiplies by 31, with 11129 added after source; a null
     * data array, fileName or instance id contributes 0.
     */
    public final int hashCode() {
        int hash = this.source.hashCode();
        hash = (hash + 11129) * 31;
        hash = (hash + this.destination.hashCode()) * 31;
        hash = (hash + (this.data != null ? Arrays.hashCode(this.data) : 0)) * 31;
        hash = (hash + (this.fileName != null ? this.fileName.hashCode() : 0)) * 31;
        hash = (hash + Long.valueOf(this.mobileAppId).hashCode()) * 31;
        hash = hash + (this.mobileAppInstanceId != null ? this.mobileAppInstanceId.hashCode() : 0);
        return hash;
    }

    public final String toString() {
        return "LC Message with " + this.data.length + " bytes, source: " + this.source + " / destination: " + this.destination;
    }

    public static JSONObject toJson(LcMessage message) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("storageVersion", message.storageVersion);
        json.put("lcMessageVersion", message.lcMessageVersion);
        json.put("source", message.source);
        json.put("destination", message.destination);
        json.put("mobileAppId", message.mobileAppId);
        json.put("mobileAppInstanceId", message.mobileAppInstanceId);
        String rfName;
        // rfInterface must be non-null, because switching on a null enum throws
        // NullPointerException; any constant other than BLE or HCE is written as UNKNOWN.
        switch (message.rfInterface) {
            case BLE:
                rfName = "BLE";
                break;
            case HCE:
                rfName = "HCE";
                break;
            default:
                rfName = "UNKNOWN";
        }

        json.put("rfInterface", rfName);
        // The file name is nested two levels deep, as fileInfo.fileName, holding the projectId and
        // base64 fileId object built by FileName.toJson.
        if (message.fileName != null) {
            JSONObject fileNameJson = FileName.toJson(message.fileName);
            JSONObject fileInfo = new JSONObject();
            fileInfo.put("fileName", fileNameJson);
            json.put("fileInfo", fileInfo);
        }

        byte[] dataCopy = message.data.clone();

        try {
            json.put("data", CoreUtils.base64Encode(dataCopy));
            return json;
        } catch (ErrorException e) {
            throw new JSONException(e.getErrorInfo().toString());
        }
    }
}
