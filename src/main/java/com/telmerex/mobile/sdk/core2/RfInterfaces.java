package com.telmerex.mobile.sdk.core2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class holds the BLE and HCE interface flags.
 */
public final class RfInterfaces {
    public final boolean ble;
    public final boolean hce;

    public RfInterfaces(boolean ble, boolean hce) {
        this.ble = ble;
        this.hce = hce;
    }

    /**
     * Writes both flags under the keys ble and hce. A null argument throws NullPointerException.
     */
    public static JSONObject toJson(RfInterfaces rfInterfaces) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("ble", rfInterfaces.ble);
        obj.put("hce", rfInterfaces.hce);

        return obj;
    }

    /**
     * @param o the object.
     * @return true if the object is of type RfInterfaces and the content of RfInterfaces equals the object content otherwise false.
     */
    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            RfInterfaces that = (RfInterfaces)o;
            return this.ble == that.ble && this.hce == that.hce;
        } else {
            return false;
        }
    }

    /**
     * @return internal object hash id
     */
    @Override
    public final int hashCode() {
        // Gives 0 when both are false, 31 for BLE only, 1 for HCE only, and 32 when both are true.
        int result = this.ble?1:0;
        result = 31 * result + (this.hce?1:0);
        return result;
    }

    /**
     * @return internal object description
     */
    @Override
    public final String toString() {
        return "RfInterfaces, BLE:" + this.ble + ", HCE: " + this.hce;
    }
}
