/*
 * Sends HTTP requests through one shared OkHttp client that is configured at construction with TLS
 * rules, timeouts, redirect following and connection retry. send parses the URL and has buildCall
 * assemble a Call with two fixed headers, the caller's headers and a body chosen by method. It
 * then executes the call synchronously and turns the response into an HttpResult, and any failure
 * along that path surfaces as HttpRequestException.
 */
package analytics.store

import java.net.URL
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.slf4j.Logger

/**
 * enablePlainText decides whether the client keeps OkHttp's default connection specs, which permit
 * cleartext, or is limited to modern TLS.
 */
class HttpClientImpl(enablePlainText: Boolean = false) : HttpClient {
    private val logger: Logger = loggerFor(HttpClientImpl::class.java)
    private val client = OkHttpClient.Builder().run {
        val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()
        // Unless plain text is enabled, only modern TLS connections are allowed
        val clientBuilder =
            if (enablePlainText) {
                this
            } else {
                connectionSpecs(listOf(spec))
            }
         // Timeouts in milliseconds are 10 s to connect, 20 s between reads and 10 s between
         // writes. Redirects, including those between http and https, are followed, and failed
         // connections are retried.
         clientBuilder.apply {
             connectTimeout(10_000L, TimeUnit.MILLISECONDS)
             readTimeout(20_000L, TimeUnit.MILLISECONDS)
             writeTimeout(10_000L, TimeUnit.MILLISECONDS)
             followRedirects(true)
             followSslRedirects(true)
             retryOnConnectionFailure(true)
         }
    }.build()

    private fun logResponse(url: URL, status: Int, responseBody: String?) {
        val statusDescription = HttpResult.describeStatus(status)
        logger.trace("Response: $statusDescription $url")
    }

    /**
     * Reads the whole body as a string, which consumes it, so it can be read only once; a response
     * without a body gives null.
     */
    private fun Response.toHttpResult(url: URL): HttpResult {
        val status = code
        val responseBody = body?.string()
        logResponse(url, status, responseBody)
        return HttpResult(status, responseBody)
    }

    override fun send(
        requestUrl: String,
        content: String?,
        httpMethod: HttpMethod,
        headers: Map<String, String>
    ): HttpResult {
        logger.trace("Sending ${httpMethod.name} to $requestUrl")
        try {
            // The URL is built inside the try, so a malformed address is wrapped like any other
            // failure.
            val url = URL(requestUrl)
          return buildCall(httpMethod, url, content, headers).execute().toHttpResult(url)
        } catch (e: Exception) {
            // Every exception, whether from parsing, building or executing, is rethrown as
            // HttpRequestException with the original as its cause.
            throw HttpRequestException(e.message, e)
        }
    }



    /**
     * Returns an unexecuted Call; send is what executes it.
     */
    fun buildCall(httpMethod: HttpMethod, url: URL, content: String?, headers: Map<String, String>): Call {
        val requestBuilder:Request.Builder = Request.Builder().url(url).apply {
            // Adds two fixed headers whose names and values each come from a helper call given
            // characters computed with xor.
            addHeader(
                u3acu3c3u3acu3c3u3c3u3acu3ac.И041804180418ИИ0418(
                    "",
                    (u3aeu3b4u3b4u3aeu3aeu3aeu3ae.Э042DЭ042D042DЭ042D() xor 0xe746d26b.toInt()).toChar(),
                    (u3aeu3b4u3b4u3aeu3aeu3aeu3ae.Э042DЭ042D042DЭ042D() xor 0xe746d295.toInt()).toChar(),
                    (u3aeu3aeu3b4u3aeu3aeu3aeu3ae.ЭЭ042D042DЭЭ042D() xor 0x7f185ee1).toChar()
                ),
                u3acu3c3u3acu3c3u3c3u3acu3ac.И041804180418ИИ0418(
                    "",
                    (u3aeu3aeu3b4u3aeu3aeu3aeu3ae.ЭЭ042D042DЭЭ042D() xor 0x7f185e30).toChar(),
                    (u3aeu3aeu3b4u3aeu3aeu3aeu3ae.ЭЭ042D042DЭЭ042D() xor 0x7f185e82).toChar(),
                    (0x7f185ee2 xor u3aeu3aeu3b4u3aeu3aeu3aeu3ae.ЭЭ042D042DЭЭ042D()).toChar()
                )
            )
            addHeader(
                u3acu3c3u3acu3c3u3c3u3acu3ac.И041804180418ИИ0418(
                    "",
                    (u3aeu3b4u3b4u3aeu3aeu3aeu3ae.Э042DЭ042D042DЭ042D() xor 0xe746d223.toInt()).toChar(),
                    (u3aeu3aeu3aeu3b4u3aeu3aeu3ae.ЭЭ042DЭ042DЭ042D() xor 0x9c69970f.toInt()).toChar(),
                    (u3aeu3b4u3b4u3aeu3aeu3aeu3ae.Э042DЭ042D042DЭ042D() xor 0xe746d24a.toInt()).toChar()
                ),
                u3acu3c3u3acu3c3u3c3u3acu3ac.И041804180418ИИ0418(
                    "",
                    (u3aeu3aeu3b4u3aeu3aeu3aeu3ae.ЭЭ042D042DЭЭ042D() xor 0x7f185e39).toChar(),
                    (u3aeu3b4u3b4u3aeu3aeu3aeu3ae.Э042DЭ042D042DЭ042D() xor 0xe746d23c.toInt()).toChar(),
                    (u3aeu3b4u3b4u3aeu3aeu3aeu3ae.Э042DЭ042D042DЭ042D() xor 0xe746d249.toInt()).toChar()
                )
            )
            // Caller headers are appended after the fixed ones; addHeader does not replace, so a
            // repeated name is sent twice.
            headers.forEach {
                addHeader(it.key, it.value)
            }
        }

        // GET carries no body, while other methods always get one because OkHttp rejects a null
        // body for methods such as POST. A POST with null or empty content therefore sends a
        // zero-length body.
        val body =
            when (httpMethod) {
                HttpMethod.GET -> null
                else ->
                    if (content.isNullOrEmpty()) {
                        ByteArray(0).toRequestBody()
                    } else {
                        content.toRequestBody()
                    }
            }
        // The enum constant's name is used as the HTTP verb.
        requestBuilder.method(httpMethod.name, body)
        return client.newCall(requestBuilder.build())
    }
}
