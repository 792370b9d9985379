package com.oblevex.justinmobile.obscured

/**
 * A stack coordinator that serves the secure channel over GATT.
 */
internal interface StackCoordinatorXevo137 : GattEventListener
