package com.oblevex.justinmobile.sdk.hce

import com.oblevex.justinmobile.obscured.DefaultMarker

/**
 * Callback class used when setting the preferred service.
 */
internal class PreferredServiceCallback : DefaultMarker()
