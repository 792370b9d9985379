package com.oblevex.justinmobile.sdk.hce

import com.oblevex.justinmobile.obscured.StackLogger
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory

/**
 * Base class with common definitions for Justin HCE.
 */
abstract class JustinHceBase {

    companion object {

        /**
         * Always true and shared by every subclass through the companion; no instance state
         * changes it.
         */
        val isUnlockRequired: Boolean = true

        // Logger for this class.
        private val logger: StackLogger = LoggerFactory.getLogger(JustinHceBase::class.java)
    }
}
