// Stand-in for the Seos access library (com.assaabloy.seos, not served): a response APDU, its data
// followed by the status word.
package com.assaabloy.seos.access.apdu;

import java.util.Arrays;

public final class ApduResult {
    private final byte[] data;
    private final StatusWord status;

    public ApduResult(byte[] response) {
        if (response == null || response.length < 2) throw new IllegalArgumentException("Response without a status word");
        data = Arrays.copyOf(response, response.length - 2);
        status = new StatusWord(response[response.length - 2], response[response.length - 1]);
    }

    public boolean hasData() {
        return data.length > 0;
    }

    public byte[] data() {
        return data.clone();
    }

    public StatusWord status() {
        return status;
    }
}
