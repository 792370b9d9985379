package com.oblevex.justinmobile.obscured

/**
 * The BLE protocol generation a lock reports: 1 sends only the header and id, 2 adds its
 * installation data.
 */
enum class BleVersion {
    VERSION_BLE_1,
    VERSION_BLE_2
}
