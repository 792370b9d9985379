/*
 * Holds a packet whose first two bytes, read high byte first, give value.
 */
package com.brivono.fs.trframework;

public class BasePacket extends ParsedElement {
    public int value;

    public BasePacket() {
        super(2);
    }

    public BasePacket(int size) {
        super(size);
    }

    @Override
    public void parse() {
        this.value = ByteCodec.readUnsignedShort(1, 0, this.data);
    }
}
