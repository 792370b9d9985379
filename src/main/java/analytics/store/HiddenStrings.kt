package analytics.store

// The SDK's string table. Its strings stay hidden: each is read through one of these decoders from
// characters masked with the key sources below, and a decoder gives an opaque name made from those
// characters (the same for the same characters), never the text. The key sources give no key.

object StringDecoder {
    @JvmStatic
    fun opaque(prefix: String, vararg masked: Char): String =
        prefix + "#" + masked.joinToString("") { "%04x".format(it.code) }

    @JvmStatic fun decodeWithTwoKeys(prefix: String, a: Char, b: Char) = opaque(prefix, a, b)
    @JvmStatic fun decodeWithThreeKeys(prefix: String, a: Char, b: Char, c: Char) = opaque(prefix, a, b, c)
    @JvmStatic fun decodeA(prefix: String, a: Char, b: Char) = opaque(prefix, a, b)
    @JvmStatic fun decodeB(prefix: String, a: Char, b: Char, c: Char) = opaque(prefix, a, b, c)
    @JvmStatic fun decodePair(prefix: String, a: Char, b: Char) = opaque(prefix, a, b)
    @JvmStatic fun decodeTriple(prefix: String, a: Char, b: Char, c: Char) = opaque(prefix, a, b, c)
}

object StringDecrypter {
    @JvmStatic fun decrypt(prefix: String, a: Char, b: Char) = StringDecoder.opaque(prefix, a, b)
    @JvmStatic fun decrypt(prefix: String, a: Char, b: Char, c: Char) = StringDecoder.opaque(prefix, a, b, c)
}

object StringCipher {
    @JvmStatic fun decode(prefix: String, a: Char, b: Char) = StringDecoder.opaque(prefix, a, b)
}

object u3acu3c3u3acu3c3u3c3u3acu3ac {
    @JvmStatic fun И041804180418ИИ0418(prefix: String, a: Char, b: Char, c: Char) = StringDecoder.opaque(prefix, a, b, c)
}

private const val NO_KEY = 0

object XorKey { @JvmStatic fun value() = NO_KEY }
object XorKeyProvider { @JvmStatic fun getKey() = NO_KEY; @JvmStatic fun key() = NO_KEY }
object XorKeyProviderB { @JvmStatic fun getKeyB() = NO_KEY; @JvmStatic fun key() = NO_KEY; @JvmStatic fun valueP() = NO_KEY }
object XorKeyProviderC { @JvmStatic fun getKeyC() = NO_KEY; @JvmStatic fun key() = NO_KEY }
object XorKeyProviderD { @JvmStatic fun getKeyD() = NO_KEY; @JvmStatic fun key() = NO_KEY }
object XorConstantsB { @JvmStatic fun valueB() = NO_KEY }
object XorConstantsC { @JvmStatic fun valueC() = NO_KEY }
object XorConstantsD { @JvmStatic fun valueD() = NO_KEY }
object CharMaskPrimary { @JvmStatic fun value() = NO_KEY }
object CharMaskSecondary { @JvmStatic fun value() = NO_KEY }
object CharMaskTertiary { @JvmStatic fun value() = NO_KEY }
object CharMaskQuaternary { @JvmStatic fun value() = NO_KEY }
object FirstKeySource { @JvmStatic fun key() = NO_KEY }
object SecondKeySource { @JvmStatic fun key() = NO_KEY }
object ThirdKeySource { @JvmStatic fun key() = NO_KEY }
object FourthKeySource { @JvmStatic fun key() = NO_KEY }
object SeedProvider { @JvmStatic fun seed() = NO_KEY }
object SaltProvider { @JvmStatic fun salt() = NO_KEY }
object MaskProvider { @JvmStatic fun mask() = NO_KEY }
object OffsetProvider { @JvmStatic fun offset() = NO_KEY }
object u3aeu3b4u3b4u3aeu3aeu3aeu3ae { @JvmStatic fun Э042DЭ042D042DЭ042D() = NO_KEY }
object u3aeu3aeu3b4u3aeu3aeu3aeu3ae { @JvmStatic fun ЭЭ042D042DЭЭ042D() = NO_KEY }
object u3aeu3aeu3aeu3b4u3aeu3aeu3ae { @JvmStatic fun ЭЭ042DЭ042DЭ042D() = NO_KEY }
object u3aeu3b4u3aeu3aeu3aeu3aeu3ae { @JvmStatic fun ЭЭЭ042DЭЭ042D() = NO_KEY }
