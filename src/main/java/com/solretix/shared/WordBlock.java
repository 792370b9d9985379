/*
 * Extends Block with three int words set through a Params object. When serialized, the words are
 * written into Block's byte array at offsets 16, 20 and 24.
 */
package com.solretix.shared;

public final class WordBlock extends Block {
    public final int word0;
    public final int word1;
    public final int word2;

    public static final class Params extends Block.Init<Params> {
        public int word0;
        public int word1;
        public int word2;

        public Params() {
            // Passes 1 to Block.Init, and all three words default to 0 unless assigned before
            // construction.
            super(1);
            this.word0 = 0;
            this.word1 = 0;
            this.word2 = 0;
        }
    }

    public WordBlock(Params params) {
        super(params);
        this.word0 = params.word0;
        this.word1 = params.word1;
        this.word2 = params.word2;
    }

    @Override
    public final byte[] toByteArray() {
        byte[] byteArray = super.toByteArray();
        // Block's fields are serialized first, then each word overwrites its own slot in that
        // array.
        ByteUtil.copyRange(this.word0, 16, byteArray);
        ByteUtil.copyRange(this.word1, 20, byteArray);
        ByteUtil.copyRange(this.word2, 24, byteArray);
        return byteArray;
    }
}
