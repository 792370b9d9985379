/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.telmerex.mobile.sdk.connection;

public final class SdkMarker {
}
