package com.brivono.fs.trframework;

/**
 * The version of one firmware component.
 */
public final class TRComponentVersion {
    public int component;
    public int major;
    public int minor;
    public String version;

    public TRComponentVersion() {
    }

    public TRComponentVersion(int component) {
        this.component = component;
    }
}
