/*
 * Hands out loggers: getLogger builds a new StackLogger on each call, so every class that asks,
 * such as JustinHceBase, keeps its own instance rather than sharing one.
 */
package com.oblevex.justinmobile.sdk.util.commons.util.logger

import com.oblevex.justinmobile.obscured.Defaults
import com.oblevex.justinmobile.obscured.StackLogger

internal object LoggerFactory {
    fun getLogger(clazz: Class<*>): StackLogger {
        val TAG = Defaults.emptyString

        val className = clazz.simpleName
        return StackLogger().apply {
            if (className.length > Defaults.defaultValue)
                TAG + className.substring(0, Defaults.defaultValue - 1)
            else TAG + className
        }
    }
}
