package com.brivono.fs.trframework;

import com.google.protobuf.Internal;

/**
 * Whether an authorization opens one lock or every lock of the system.
 */
public enum NextGenCredential$AuthorizationType implements Internal.EnumLite {
    ReservedAuthorizationType(0),
    SingleLock(53),
    Systemwide(54),
    UNRECOGNIZED(-1);

    private final int number;

    NextGenCredential$AuthorizationType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }

    public static NextGenCredential$AuthorizationType forNumber(int value) {
        for (NextGenCredential$AuthorizationType candidate : values()) {
            if (candidate != UNRECOGNIZED && candidate.number == value) {
                return candidate;
            }
        }
        return null;
    }
}
