/*
 * A final class with only a public no-argument constructor and no state.
 */
package com.telmerex.mobile.sdk.core2;

public final class ReservedHolder {
    public ReservedHolder(){}
}
