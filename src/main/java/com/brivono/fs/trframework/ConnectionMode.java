package com.brivono.fs.trframework;

/**
 * How an operation connects to a device: the framework's choice, or a fixed protocol.
 */
public enum ConnectionMode {
    Automatic(0),
    Legacy(1),
    Ecc(2);

    public final int code;

    ConnectionMode(int code) {
        this.code = code;
    }

    /**
     * Null or an unknown code gives Automatic.
     */
    public static ConnectionMode fromCode(Integer code) {
        for (ConnectionMode mode : values()) {
            if (code != null && mode.code == code) {
                return mode;
            }
        }
        return Automatic;
    }
}
