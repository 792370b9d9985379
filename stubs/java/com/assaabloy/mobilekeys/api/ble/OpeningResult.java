// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): a closed reader session,
// its status and the reader's status payload.
package com.assaabloy.mobilekeys.api.ble;

public final class OpeningResult {
    private final OpeningStatus openingStatus;
    private final byte[] statusPayload;

    public OpeningResult(OpeningStatus openingStatus, byte[] statusPayload) {
        this.openingStatus = openingStatus;
        this.statusPayload = statusPayload;
    }

    public OpeningStatus getOpeningStatus() {
        return openingStatus;
    }

    public byte[] getStatusPayload() {
        return statusPayload;
    }
}
