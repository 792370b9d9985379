/*
 * Implements ILogger with empty bodies, so debug and error calls produce no output.
 */
package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger

/**
 * Logger that discards every message.
 */
class StackLogger : ILogger {
    override fun debug(msg: String) {
    }

    override fun error(msg: String) {
    }

    override fun error(msg: String, cause: Throwable) {
    }
}
