package com.telmerex.mobile.sdk.file;

/**
 * Keys of the system attributes a project can carry, the ones ProjectAttribute.fromResponse maps
 * system parameters onto; getLabel and toString both return a label equal to the constant name.
 */
public enum ProjectAttributeKey {
    unknown("unknown"),
    displayName("displayName"),
    icon("icon"),
    description("description"),
    vcp("vcp"),
    rfInterfaceBleEnabled("rfInterfaceBleEnabled"),
    rfInterfaceHceEnabled("rfInterfaceHceEnabled");

    private String label;

    ProjectAttributeKey(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String toString() {
        return this.label;
    }
}
