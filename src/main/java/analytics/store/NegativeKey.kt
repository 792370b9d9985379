/*
 * Defines a NEGATIVE ScanKeys key whose numbers map holds one entry, the decoded key string mapped
 * to -1. No pairs reach ParamsHolder, so params stays empty.
 */
package analytics.store

class NegativeKey : ParamsHolder(ScanKeys.KeyType.NEGATIVE) {

    companion object {
        /**
         * Decoded once at companion initialization, so getNegativeKey and numbers share one
         * string.
         */
        private val NEGATIVE_KEY: String = StringDecoder.decodeWithThreeKeys("",
                (XorKeyProviderD.getKeyD() xor 0x7f185e3d).toChar(),
                (XorKeyProviderB.getKeyB() xor 0x9c699755.toInt()).toChar(),
                (XorKeyProviderD.getKeyD() xor 0x7f185ee3).toChar())
        fun getNegativeKey(): String {
            return NEGATIVE_KEY
        }
    }

    override val numbers: Map<String, Number>
        get() = mapOf(NEGATIVE_KEY to -1)
}
