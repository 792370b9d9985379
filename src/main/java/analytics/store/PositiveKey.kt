/*
 * Defines a POSITIVE ScanKeys key whose numbers map holds one entry, the decoded key string mapped
 * to 1. No pairs reach ParamsHolder, so params stays empty.
 */
package analytics.store

class PositiveKey : ParamsHolder(ScanKeys.KeyType.POSITIVE) {

    companion object {
        /**
         * Decoded once at companion initialization, so getPositiveKey and numbers always return
         * the same string.
         */
        private val POSITIVE_KEY: String = StringDecoder.decodeWithThreeKeys("",
                (XorKeyProvider.getKey() xor 0x75624).toChar(),
                (XorKeyProviderB.getKeyB() xor 0x9c69970d.toInt()).toChar(),
                (XorKeyProviderB.getKeyB() xor 0x9c699731.toInt()).toChar())
        fun getPositiveKey(): String {
            return POSITIVE_KEY
        }
    }

    override val numbers: Map<String, Number>
        get() = mapOf(POSITIVE_KEY to 1)

}
