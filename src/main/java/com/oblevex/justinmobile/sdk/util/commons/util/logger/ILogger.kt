/*
 * Logging contract in which every method has an empty default body, so implementers override only
 * the levels they need and any other call does nothing.
 */
package com.oblevex.justinmobile.sdk.util.commons.util.logger

/**
 * Defines the external logging interface for Justin Mobile
 */
interface ILogger {
    fun debug(msg: String) {}

    fun info(message: String) {}

    fun warn(message: String) {}

    fun verbose(message: String) {}

    fun error(msg: String) {}

    fun error(msg: String, cause: Throwable) {}

    fun error(throwable: Throwable) {}

    fun reportError(message: String, e: Throwable) {}
}
