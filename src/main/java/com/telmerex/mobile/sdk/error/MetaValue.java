/*
 * Carries one metadata value as a string and a boxed long. The initialisers give "" and 0L, so
 * both getters return non-null values unless a caller assigns null to the public fields.
 */
package com.telmerex.mobile.sdk.error;

import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileMetaValue;

/**
 * Simple wrapper for neons {@link TelmerexNeonFileMetaValue} interface.
 */
public final class MetaValue implements TelmerexNeonFileMetaValue {
    public String stringValue = "";
    public Long longValue = 0L;

    @Override
    public Long getLongValue() {
        return longValue;
    }

    @Override
    public String getStringValue() {
        return stringValue;
    }

}
