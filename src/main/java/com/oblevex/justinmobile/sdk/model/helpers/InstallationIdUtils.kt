/*
 * Declares the internal singleton object InstallationIdUtils, which has no members.
 */
package com.oblevex.justinmobile.sdk.model.helpers

internal object InstallationIdUtils
