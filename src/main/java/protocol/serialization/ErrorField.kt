package protocol.serialization

/**
 * The message field that an error concerns, by its protocol name.
 */
class ErrorField(private val code: String) {
    fun code(): String = code
}
