/*
 * Declares an empty, non-extendable class with no fields or methods.
 */
package com.telmerex.mobile.sdk.codec;

public final class Constants {
}
