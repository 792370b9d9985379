/*
 * Decodes the element's data in parse(): an unsigned int at offset 0 becomes duration, a BCD byte
 * at offset 4 becomes size, and byte 5 becomes index.
 */
package com.brivono.fs.trframework;

public final class TimingRecord extends ParsedElement {
    public long duration;
    public int index;
    public int size;

    public TimingRecord() {
        super(6);
    }

    @Override
    public final void parse() {
        this.duration = ByteCodec.readUnsignedInt(0, this.data);
        this.size = ByteCodec.readBcdByte(this.data, 4);
        this.index = ByteCodec.readUnsignedByte(5, this.data);
    }
}
