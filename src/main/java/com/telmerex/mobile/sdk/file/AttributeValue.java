/*
 * Represents one attribute value as a text, long or base64 slot, plus a valueType tag saying which
 * slot is meaningful; unused slots keep their defaults of "", 0L and "".
 */
package com.telmerex.mobile.sdk.file;

public final class AttributeValue {
    public String text = "";
    public Long longValue = 0L;
    public String base64Value = "";
    public AttributeValueType valueType;

    public AttributeValue() {
        this.valueType = AttributeValueType.emptyValue;
    }

    /**
     * Equality compares the three slots but not valueType, so a stringValue holding "" and an
     * emptyValue instance compare equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && AttributeValue.class == obj.getClass()) {
            AttributeValue other = (AttributeValue) obj;
            return this.text.equals(other.text) && this.longValue.equals(other.longValue) && this.base64Value.equals(other.base64Value);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        int hash = (this.text != null ? this.text.hashCode() : 0) + 249470;
        hash = hash * 37 + (this.longValue != null ? this.longValue.hashCode() : 0) + hash;
        return hash * 37 + (this.base64Value != null ? this.base64Value.hashCode() : 0) + hash;
    }

    /**
     * Only the stringValue and base64Value types store content; for any other type the content is
     * dropped and the slots keep their defaults.
     */
    public AttributeValue(String content, AttributeValueType valueType) {
        this();
        this.valueType = valueType;
        if (valueType == AttributeValueType.stringValue) {
            this.text = content;
        } else if (valueType == AttributeValueType.base64Value) {
            this.base64Value = content;
        }

    }

    public AttributeValue(long value) {
        this();
        this.valueType = AttributeValueType.longValue;
        this.longValue = value;
    }
}
