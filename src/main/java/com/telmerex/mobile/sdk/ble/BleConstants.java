/*
 * Declares no members; final, so it cannot be subclassed.
 */
package com.telmerex.mobile.sdk.ble;

public final class BleConstants {

}
