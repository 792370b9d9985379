package com.oblevex.justinmobile.sdk.util.commons.util.logger

/**
 * Defines the external logging interface for Justin Mobile
 */
interface ILogger
