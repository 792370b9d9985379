package com.oblevex.justinmobile.sdk.hce

/**
 * The callbacks of an operation over NFC card emulation.
 */
interface IJustinHceResultBaseCallbacks
