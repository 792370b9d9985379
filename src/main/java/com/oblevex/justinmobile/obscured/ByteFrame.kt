package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.common.OpenForTesting

/**
 * Holds a raw byte frame of at least five bytes.
 */
@OpenForTesting
internal open class ByteFrame(val data: ByteArray) {
    init {
        require(data != null) {"Null argument"}
        // Frames shorter than five bytes throw IllegalArgumentException at construction.
        require(data.size >= 5) {"Invalid data length"}
    }
}
