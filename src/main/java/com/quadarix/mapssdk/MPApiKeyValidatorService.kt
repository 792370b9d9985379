/*
 * Checks an API key or token against a local alphanumeric pattern, then sends it as the solutionId
 * of a request to a remote endpoint. The outcome reaches an OnResultReadyListener as an MIError,
 * or as null on success. Each public entry point fixes the endpoint, decides whether a 403 also
 * notifies QuadaRix, and records the caller's thread; postValidationResult then picks the delivery
 * thread from that flag.
 */
package com.quadarix.mapssdk

import com.quadarix.mapssdk.errors.MIError
import java.net.HttpURLConnection
import java.util.regex.Pattern

open class MPApiKeyValidatorService {
    companion object {
        @JvmField
        val REGEXP_PATTERN_SOLUTION_ALIAS_VALIDITY: Pattern = Pattern.compile("[0-9a-zA-Z]+")

        @JvmStatic
        fun validateAPIKeyStringFormat(APIKeyOrMapsSlashOrigin: String?): Boolean {
            // Null or empty input fails. Otherwise matches() requires the whole string to be
            // letters and digits, so "abc123" passes and "abc-123" fails.
            return if (APIKeyOrMapsSlashOrigin == null || APIKeyOrMapsSlashOrigin.isEmpty()) {
                false
            } else REGEXP_PATTERN_SOLUTION_ALIAS_VALIDITY
                .matcher(APIKeyOrMapsSlashOrigin).matches()
        }

        /**
         * Both category-endpoint checks pass true, so a 403 there also calls QuadaRix.onAPIKeyInvalid().
         */
        @JvmStatic
        fun checkAPIKeyValidity(listener: OnResultReadyListener?) {
            requestKeyValidation(
                QuadaRix.getAPIKey(),
                "https://api.quadarix.com/sync/categories?solutionId={solutionId}&v=5",
                true,
                ThreadManager.isOnMainOrCustomThread(),
                listener
            )
        }

        /**
         * The token goes through the same alphanumeric check. Any token holding another character,
         * such as a dot, is rejected locally with MIError(100, 403) and no request is sent.
         */
        @JvmStatic
        fun checkAuthToken(jwtToken: String?, listener: OnResultReadyListener?) {
            requestKeyValidation(
                jwtToken,
                "https://api.quadarix.com/sync/categories?solutionId={solutionId}&v=5",
                true,
                ThreadManager.isOnMainOrCustomThread(),
                listener
            )
        }

        /**
         * Uses the validateapikey endpoint with reportKeyError set to false, so a 403 here only
         * yields the error and does not call QuadaRix.onAPIKeyInvalid().
         */
        @JvmStatic
        fun checkAPIKeyValidity(APIKeyToBeValidated: String?, listener: OnResultReadyListener?) {
            requestKeyValidation(
                APIKeyToBeValidated,
                "https://api.quadarix.com/{solutionId}/api/validateapikey",
                false,
                ThreadManager.isOnMainOrCustomThread(),
                listener
            )
        }

        /**
         * @param APIKeyToBeValidated API key to check with
         */
        private fun requestKeyValidation(
            APIKeyToBeValidated: String?,
            keyValidationRequestURI: String,
            reportKeyError: Boolean,
            reportResultOnMainThread: Boolean,
            listener: OnResultReadyListener?
        ) {
            // validate solution id alias
            if (!validateAPIKeyStringFormat(APIKeyToBeValidated)) {
                // A malformed key gets the same error as a 403 response, without any network
                // request.
                val error = MIError(100, 403)
                postValidationResult(reportResultOnMainThread, error, listener)
                return
            }
            // The template's {solutionId} placeholder is filled with the key, which the format
            // check has already limited to letters and digits.
            val requestURI = URITemplate(keyValidationRequestURI)
            val uriParams = HashMap<String, String?>(1)
            uriParams["solutionId"] = APIKeyToBeValidated
            val url: String = requestURI.generate(uriParams)
            val request = ApiRequest.Builder(url).build()
            UrlClient.load(
                request,
                UriLoaderListener { _, _, responseCode, _ ->
                    val error: MIError?
                    when (responseCode) {
                        HttpURLConnection.HTTP_OK -> error = null
                        // 404 and every other code besides 200 and 403 share error code 10; only
                        // 403 maps to 100.
                        404 -> error = MIError(10, responseCode)

                        403 -> {
                            if (reportKeyError) {
                                QuadaRix.onAPIKeyInvalid()
                            }
                            error = MIError(100, responseCode)
                        }
                        else -> {
                            error = MIError(10, responseCode)
                        }
                    }
                    postValidationResult(reportResultOnMainThread, error, listener)
                })
        }

        private fun postValidationResult(
            reportResultOnMainThread: Boolean,
            error: MIError?, listener: OnResultReadyListener?
        ) {
            // A true flag, set when the caller was on the main or custom thread, posts through
            // postCustom; false posts through postMain.
            if (reportResultOnMainThread) {
                ThreadManager.postCustom { reportResult(listener, error) }
            } else {
                ThreadManager.postMain { dispatchResult(listener, error) }
            }
        }

        private fun reportResult(listener: OnResultReadyListener?, error: MIError?) {
            // The listener must be non-null here. A null one throws NullPointerException on the
            // thread the result was posted to.
            listener!!.onResultReady(error)
        }

        private fun dispatchResult(listener: OnResultReadyListener?, error: MIError?) {
            listener!!.onResultReady(error)
        }
    }
}
