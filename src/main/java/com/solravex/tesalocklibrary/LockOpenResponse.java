package com.solravex.tesalocklibrary;

/**
 * A response a lock can give to an open command: the bytes that identify it, what it means, and
 * the data the lock sent with it (its opening report).
 */
public class LockOpenResponse {

    /**
     * The lock's own account of the attempt.
     */
    public enum LockMessage {
        OPENED,
        WRONG_KEY,
        WRONG_DOOR,
        CARD_OUT_OF_DATE,
        NO_RESPONSE,
        UNKNOWN
    }

    public final byte[] pattern;
    public final LockOpener.OpenResult result;
    public final LockMessage message;
    public byte[] payload;

    public LockOpenResponse(byte[] pattern, LockOpener.OpenResult result, LockMessage message) {
        this.pattern = pattern;
        this.result = result;
        this.message = message;
    }
}
