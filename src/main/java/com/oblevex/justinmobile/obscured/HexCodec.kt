/*
 * Parses hexadecimal text into bytes; both entry points read each character through getHexDigit,
 * which throws IllegalArgumentException on any non-hex character.
 */
package com.oblevex.justinmobile.obscured

internal object HexCodec {

    /**
     * Accepts only one or two digits, e.g. "A" gives 10 and "FF" gives -1 after narrowing to a
     * signed byte.
     */
    fun hexToByte(hexData: String): Byte {
        val abyte: Int = when (hexData.length) {
            1 -> getHexDigit(hexData[0], 0)
            2 -> getHexDigit(hexData[0], 0) shl 4 or getHexDigit(hexData[1], 1)
            else -> throw IllegalArgumentException("Hex string must have length 1 or 2 in order to convert to byte")
        }
        return (0xFF and abyte).toByte()
    }

    fun hexToBytes(hexData: String): ByteArray {
        val ac = hexData.toCharArray()
        val i = ac.size
        if (i == 0)
            throw IllegalArgumentException("Empty hex data.")
        // Each output byte needs a high and a low digit, e.g. "0AFF" gives [0x0A, 0xFF]; an odd
        // length would leave one digit unpaired.
        if (i and 1 != 0)
            throw IllegalArgumentException("Odd number of characters.")
        val abyte = ByteArray(i shr 1)
        var j = 0
        var k = 0
        while (j < i) {
            val l = (getHexDigit(ac[j], j) shl 4) + getHexDigit(ac[j + 1], j + 1)
            j += 2
            abyte[k] = (l and 0xFF).toByte()
            k++
        }
        return abyte
    }

    fun getHexDigit(c: Char, i: Int): Int {
        val digit = Character.digit(c, 16)
        if (digit == -1) {
            throw IllegalArgumentException("Illegal hexadecimal character $c at index $i")
        }
        return digit
    }
}
