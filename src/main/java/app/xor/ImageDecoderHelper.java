package app.xor;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {

    /**
     * Makes the decoder allocate its bitmaps in hardware memory.
     */
    public static void setDecoderAllocator(final ImageDecoder decoder) {
        // Hardware bitmaps are immutable, so later pixel writes on them fail.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
