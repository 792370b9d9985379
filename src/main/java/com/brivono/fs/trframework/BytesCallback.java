/*
 * Callback that hands a byte array to its implementer.
 */
package com.brivono.fs.trframework;

public interface BytesCallback {
    void onDataReceived(byte[] data);
}
