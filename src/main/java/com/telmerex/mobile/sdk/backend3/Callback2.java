/*
 * Empty interface that declares no methods and can only be used as a type.
 */
package com.telmerex.mobile.sdk.backend3;

public interface Callback2
{
}
