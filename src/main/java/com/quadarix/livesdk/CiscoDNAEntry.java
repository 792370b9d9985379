package com.quadarix.livesdk;

import com.google.gson.annotations.SerializedName;

/**
 * A device count of a location from the Cisco DNA live dataset.
 */
class CiscoDNAEntry {
    @SerializedName("locationId") String locationId;
    @SerializedName("count") int count;
    @SerializedName("timestamp") String timestamp;
}
