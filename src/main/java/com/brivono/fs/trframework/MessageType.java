package com.brivono.fs.trframework;

/**
 * The first byte of a legacy keybox command frame.
 */
public enum MessageType {
    StartConnection(0x10),
    ObtainKeyAuthorize(0x20),
    ObtainKeyExecute(0x21),
    ReadMemory(0x30),
    ReadMemoryError(0x31);

    public final int value;
    public final int code;

    MessageType(int value) {
        this.value = value;
        this.code = value;
    }
}
