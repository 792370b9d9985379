package com.oblevex.justinmobile.obscured

/**
 * What a key process reports to: the key it needs, then its result or error.
 */
typealias ProcessCallback = KeyRetrievalCallback
