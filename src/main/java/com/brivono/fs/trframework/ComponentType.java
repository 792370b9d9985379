/*
 * Lists four component kinds, each with a numeric code, a display label and a two-letter short
 * code; fromLabel looks one up by its label.
 */
package com.brivono.fs.trframework;

enum ComponentType {
    Hardware(0, "Hardware", "HW"),
    Controller(1, "Main Controller", "CP"),
    Bluetooth(2, "SOC Bluetooth", "ST"),
    Application(3, "SOC Application", "AP");

    private int code;
    private String label;
    private String shortCode;

    ComponentType(int code, String label, String shortCode) {
        this.code = code;
        this.label = label;
        this.shortCode = shortCode;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Compares labels exactly and case-sensitively, not constant names: "Main Controller" gives
     * Controller, while "Controller" or null gives null.
     */
    public static ComponentType fromLabel(String label) {
        for (ComponentType componentType : values()) {
            if (componentType.label == null && label == null || componentType.label != null && label != null && componentType.label.equals(label)) {
                return componentType;
            }
        }
        return null;
    }
}
