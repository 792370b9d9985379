package com.oblevex.justinmobile.obscured

/**
 * The coordinator a protocol stack works for.
 */
interface GattEventListener
