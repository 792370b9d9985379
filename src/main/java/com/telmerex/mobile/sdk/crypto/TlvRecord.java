/*
 * Holds only the value bytes of one parsed record.
 */
package com.telmerex.mobile.sdk.crypto;

public class TlvRecord {

    public byte[] value;

    public TlvRecord(){}

}
