package com.telmerex.mobile.sdk.file;

/**
 * Product line values; toString returns a label identical to each constant's name.
 */
public enum ProductLine {
    unknown("unknown"),
    PL1("PL1");

    private String label;

    ProductLine(String label) {
        this.label = label;
    }

    public final String toString() {
        return this.label;
    }
}
