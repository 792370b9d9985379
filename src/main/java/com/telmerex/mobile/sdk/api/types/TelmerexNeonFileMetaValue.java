/*
 * A metadata value readable as a String or as a boxed Long.
 */
package com.telmerex.mobile.sdk.api.types;

public interface TelmerexNeonFileMetaValue {
    String getStringValue();
    Long getLongValue();
}
