// Stand-in for the Seos access library (com.assaabloy.seos, not served): an object identifier
// (tag 06) naming an application data file.
package com.assaabloy.seos.access.domain;

public final class Oid extends SeosObject {
    public static final int TAG = 0x06;

    public Oid(byte[] value) {
        super(new SeosTag(TAG), value);
    }
}
