package com.oblevex.justinmobile.sdk.exceptions

/**
 * An operation of the SDK failed; errorCode tells which way (for example 402 for an invalid key,
 * 406 for a lost connection, 410 for no lock in reach).
 */
class JustinException(val errorCode: Int) : Exception("JUSTIN error $errorCode")
