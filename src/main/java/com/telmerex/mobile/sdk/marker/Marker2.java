package com.telmerex.mobile.sdk.marker;

/** Empty marker interface. */
public interface Marker2 {
}
