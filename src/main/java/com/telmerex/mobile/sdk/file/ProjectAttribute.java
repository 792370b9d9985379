/*
 * Holds one project metadata attribute: either a system key from ProjectAttributeKey or a custom
 * name in text, with an AttributeValue, and the isAttribute and isText flags recording which of
 * the two applies. fromResponse builds one from a MetadataEntry, choosing the value kind first and
 * then the key kind; the other constructors build partial instances directly.
 */
package com.telmerex.mobile.sdk.file;

import com.telmerex.mobile.sdk.model.MetadataEntry;

public final class ProjectAttribute {
    public ProjectAttributeKey key;
    public String text;
    public AttributeValue value;
    public boolean isAttribute;
    public boolean isText;

    /**
     * Default state is an unknown key, empty text, an emptyValue AttributeValue and both flags
     * false, which is also what fromResponse returns for an entry with neither systemParam nor
     * customName.
     */
    public ProjectAttribute() {
        this.key = ProjectAttributeKey.unknown;
        this.text = "";
        this.value = new AttributeValue();
        this.isAttribute = false;
        this.isText = false;
    }

    /**
     * Value slots are checked in the order string, long, base64, and only the first non-null one
     * is copied; a null value, or one with no non-null slot, leaves an emptyValue. For example, an
     * entry with longValue 7 and systemParam icon gives valueType longValue, longValue 7, key
     * icon, isAttribute true and text "".
     */
    public static ProjectAttribute fromResponse(MetadataEntry entry) {
        ProjectAttribute attribute = new ProjectAttribute();
        if (entry.value != null) {
            AttributeValue attributeValue = new AttributeValue();
            if (entry.value.stringValue != null) {
                attributeValue.text = entry.value.stringValue;
                attributeValue.valueType = AttributeValueType.stringValue;
            } else if (entry.value.longValue != null) {
                attributeValue.longValue = entry.value.longValue;
                attributeValue.valueType = AttributeValueType.longValue;
            } else if (entry.value.base64BinaryValue != null) {
                attributeValue.base64Value = entry.value.base64BinaryValue;
                attributeValue.valueType = AttributeValueType.base64Value;
            } else {
                attributeValue.valueType = AttributeValueType.emptyValue;
            }

            attribute.value = attributeValue;
        } else {
            attribute.value = new AttributeValue();
        }

        // systemParam wins over customName: when both are set, the custom name is ignored and text
        // stays "".
        if (entry.systemParam != null) {
            switch (entry.systemParam) {
                case displayName:
                    attribute.key = ProjectAttributeKey.displayName;
                    break;
                case icon:
                    attribute.key = ProjectAttributeKey.icon;
                    break;
                case description:
                    attribute.key = ProjectAttributeKey.description;
                    break;
                case vcp:
                    attribute.key = ProjectAttributeKey.vcp;
                    break;
                case rfInterfaceBleEnabled:
                    attribute.key = ProjectAttributeKey.rfInterfaceBleEnabled;
                    break;
                case rfInterfaceHceEnabled:
                    attribute.key = ProjectAttributeKey.rfInterfaceHceEnabled;
                    break;
                // Any system parameter without a matching case maps to the unknown key while still
                // marking the result as an attribute.
                default:
                    attribute.key = ProjectAttributeKey.unknown;
            }

            attribute.isAttribute = true;
            attribute.isText = false;
        } else if (entry.customName != null) {
            attribute.text = entry.customName;
            attribute.isAttribute = false;
            attribute.isText = true;
        }

        return attribute;
    }

    /**
     * Compares both flags, the key, the text and the value; text and value may each be null and
     * then match only another null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && ProjectAttribute.class == obj.getClass()) {
            ProjectAttribute other = (ProjectAttribute) obj;
            if (this.isAttribute != other.isAttribute) {
                return false;
            } else if (this.isText != other.isText) {
                return false;
            } else if (this.key != other.key) {
                return false;
            } else {
                if (this.text != null) {
                    if (!this.text.equals(other.text)) {
                        return false;
                    }
                } else if (other.text != null) {
                    return false;
                }

                if (this.value != null) {
                    return this.value.equals(other.value);
                } else {
                    return other.value == null;
                }
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        byte empty = 0;
        int hash = this.key != null ? this.key.hashCode() : 0;
        hash = (hash + 11563) * 31;
        hash = (hash + (this.text != null ? this.text.hashCode() : 0)) * 31;
        hash = (hash + (this.value != null ? this.value.hashCode() : empty)) * 31;
        // Example: with isAttribute true and isText false, the last step adds 1 before multiplying
        // by 31 and then adds 0.
        hash = ((hash + (this.isAttribute ? 1 : 0)) * 31 + (this.isText ? 1 : 0));
        return hash;
    }

    /**
     * Leaves text null, unlike the no-argument constructor, so equals and hashCode treat it as a
     * null text.
     */
    public ProjectAttribute(ProjectAttributeKey key, AttributeValue value) {
        this.key = key;
        this.value = value;
        this.isAttribute = true;
        this.isText = false;
    }

    /**
     * Sets nothing, so key, text and value stay null and both flags stay false until assigned.
     */
    public ProjectAttribute(int ignored) {
    }
}
