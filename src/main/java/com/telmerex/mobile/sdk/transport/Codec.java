package com.telmerex.mobile.sdk.transport;

/**
 * The encoder of one HTTP exchange on a connection, opened by the connect step.
 */
public interface Codec {
}
