package com.oblevex.justinmobile.obscured

/**
 * The selected key cannot serve the request.
 */
internal class InvalidKeyException(message: String) : Exception(message)
