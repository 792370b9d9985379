package com.oblevex.justinmobile.sdk.hce

import com.oblevex.justinmobile.obscured.KeyTagStoreContract

/**
 * Callback class for results that carry an updated digital key.
 */
internal class InternalResultWithDigitalKeyUpdatedCallback : KeyTagStoreContract
