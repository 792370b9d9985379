package analytics.store

/**
 * Holder class to hold key-value pairs. Representation of a key for a mapping utilized by [ScanKeys].
 * The specialized key types can be implemented by extending class.
 * e.g [PositiveKey] and [NegativeKey]
 *
 * @param keyType Type of the key, see [ScanKeys.KeyType].
 * @param pairs String to value pairs.
 * @see ScanKeys
 * @see PositiveKey
 * @see NegativeKey
 */
open class ParamsHolder(
    override val keyType: ScanKeys.KeyType, vararg pairs: Pair<String, Any>
) : ScanKeys {

    private val paramMap = pairs.toMap()
    override val params: Map<String, Any>
        get() = paramMap

    override val numbers: Map<String, Number>
        get() = emptyMap()
}
