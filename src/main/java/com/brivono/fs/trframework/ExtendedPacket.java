/*
 * Twelve-byte packet: a 16-bit value read high byte first, then ten bytes copied into serialBytes.
 */
package com.brivono.fs.trframework;

public final class ExtendedPacket extends BasePacket {
    public final byte[] serialBytes = new byte[10];

    public ExtendedPacket() {
        super(12);
    }

    @Override
    public final void parse() {
        this.value = ByteCodec.readUnsignedShort(1, 0, this.data);
        System.arraycopy(this.data, 2, this.serialBytes, 0, this.serialBytes.length);
    }
}
