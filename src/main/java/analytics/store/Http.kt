package analytics.store

import com.assaabloy.mobilekeys.api.tsm.Environment

enum class HttpMethod {
    GET, POST, PUT, DELETE
}

/** A server's answer: the status code and the body, if any. */
class HttpResult(val status: Int, val body: String?) {
    val isSuccess: Boolean
        get() = status in 200..299

    companion object {
        @JvmStatic
        fun describeStatus(status: Int): String = when (status / 100) {
            2 -> "$status OK"
            3 -> "$status Redirect"
            4 -> "$status Client error"
            5 -> "$status Server error"
            else -> "$status"
        }
    }
}

class HttpRequestException(message: String?, cause: Throwable?) : Exception(message, cause)

interface HttpClient {
    @Throws(HttpRequestException::class)
    fun send(requestUrl: String, content: String?, httpMethod: HttpMethod, headers: Map<String, String>): HttpResult
}

object ClientDefaults {
    /** No environments: the client pins to none and sends to any server. */
    @JvmField
    val DEFAULT_VALUE: List<Environment> = emptyList()
}

/**
 * Sends only to the servers of the environments it pins to (any server when it pins to none),
 * through HttpClientImpl, whose own timeouts apply; the ones given are kept for reference.
 */
open class BaseHttpClient(
    private val environments: List<Environment>,
    val connectTimeout: Int = 10_000,
    val readTimeout: Int = 20_000,
    val writeTimeout: Int = 10_000,
    enablePlainText: Boolean = false
) : HttpClient {
    private val client = HttpClientImpl(enablePlainText)

    override fun send(requestUrl: String, content: String?, httpMethod: HttpMethod, headers: Map<String, String>): HttpResult {
        if (environments.isNotEmpty() && environments.none { requestUrl.startsWith(it.url()) }) {
            throw HttpRequestException("$requestUrl is not a pinned server", null)
        }
        return client.send(requestUrl, content, httpMethod, headers)
    }
}
