package com.solretix.shared;

/**
 * A 32-byte address block. Its type sits at offset 12; subclasses fill in their own words.
 */
public abstract class Block {

    public final int type;

    protected Block(Init<?> init) {
        this.type = init.type;
    }

    public byte[] toByteArray() {
        byte[] bytes = new byte[32];
        ByteUtil.copyRange(type, 12, bytes);
        return bytes;
    }

    public abstract static class Init<T extends Init<T>> {
        final int type;

        protected Init(int type) {
            this.type = type;
        }
    }
}
