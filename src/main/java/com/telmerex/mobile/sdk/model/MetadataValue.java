package com.telmerex.mobile.sdk.model;

/**
 * A typed metadata value; FileMessage.fromJson allows at most one field set.
 */
public class MetadataValue {
    public String stringValue;
    public Long longValue;
    public String base64BinaryValue;
}
