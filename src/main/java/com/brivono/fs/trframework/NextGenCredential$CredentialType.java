package com.brivono.fs.trframework;

import com.google.protobuf.Internal;

/**
 * The protobuf_type of a stored credential; the numbers are the types CredentialUtil parses.
 */
public enum NextGenCredential$CredentialType implements Internal.EnumLite {
    ReservedCredentialType(0),
    KeyIdentity(1),
    KeyConfiguration(2),
    KeyIdentityConfigurationSignature(3),
    KeyAuthorization(4),
    KeyAuthorizationWithSignature(5),
    KeyEnvironmentPublicKeyUpdate(6),
    KeyEnvironmentPublicKeyUpdateWithSignature(7),
    RemoteMCSDevicePayload(8),
    UNRECOGNIZED(-1);

    private final int number;

    NextGenCredential$CredentialType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }

    public static NextGenCredential$CredentialType forNumber(int value) {
        for (NextGenCredential$CredentialType candidate : values()) {
            if (candidate != UNRECOGNIZED && candidate.number == value) {
                return candidate;
            }
        }
        return null;
    }
}
