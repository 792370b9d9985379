// Stand-in for the Seos access library (com.assaabloy.seos, not served): reads BER-TLV data
// objects one after another.
package com.assaabloy.seos.access.domain;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class SeosInputStream extends ByteArrayInputStream {
    public SeosInputStream(byte[] data) {
        super(data);
    }

    public SeosObject readObject() throws IOException {
        int tag = next();
        if ((tag & 0x1F) == 0x1F) tag = tag << 8 | next();
        int length = next();
        if (length == 0x81) {
            length = next();
        } else if (length == 0x82) {
            length = next() << 8 | next();
        } else if (length > 0x82) {
            throw new IOException("Unsupported length form " + length);
        }
        byte[] value = new byte[length];
        if (read(value, 0, length) != length && length > 0) throw new IOException("Object shorter than its length");
        return tag == Oid.TAG ? new Oid(value) : new SeosObject(new SeosTag(tag), value);
    }

    private int next() throws IOException {
        int b = read();
        if (b < 0) throw new IOException("End of data inside an object");
        return b;
    }
}
