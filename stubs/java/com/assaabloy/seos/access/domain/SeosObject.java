// Stand-in for the Seos access library (com.assaabloy.seos, not served): one BER-TLV data object.
package com.assaabloy.seos.access.domain;

import java.io.ByteArrayOutputStream;

public class SeosObject {
    private final SeosTag tag;
    private final byte[] data;

    public SeosObject(SeosTag tag, byte[] data) {
        this.tag = tag;
        this.data = data.clone();
    }

    public SeosTag seosTag() {
        return tag;
    }

    public byte[] seosData() {
        return data.clone();
    }

    /** Tag (one byte, or two when the low five bits are all set), length (short or long form), value. */
    public byte[] tlvEncode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tag.tag() > 0xFF) out.write(tag.tag() >> 8);
        out.write(tag.tag());
        if (data.length < 0x80) {
            out.write(data.length);
        } else if (data.length <= 0xFF) {
            out.write(0x81);
            out.write(data.length);
        } else {
            out.write(0x82);
            out.write(data.length >> 8);
            out.write(data.length);
        }
        out.writeBytes(data);
        return out.toByteArray();
    }
}
