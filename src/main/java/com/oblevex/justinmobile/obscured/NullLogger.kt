/*
 * Implements ILogger with every method doing nothing, so code that needs a logger can run
 * silently; all messages and throwables passed in are dropped and never logged or rethrown.
 */
package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger

internal class NullLogger : ILogger {
    override fun debug(message: String) {
        Unit
    }

    override fun info(message: String) {
        Unit
    }

    override fun error(message: String) {
        Unit
    }

    override fun error(message: String, e: Throwable) {
        Unit
    }

    override fun reportError(message: String, e: Throwable) {
        Unit
    }

    override fun warn(message: String) {
        Unit
    }

    override fun error(throwable: Throwable) {
        Unit
    }
}
