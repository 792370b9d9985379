/*
 * Declares callbacks an implementer supplies, each tagged with a LibSource: mode support queries,
 * state changes, receive and transmit events with optional data and segment id, and credential
 * deletion.
 */
package com.telmerex.mobile.sdk.reader;

import java.util.UUID;

public interface ReaderCallback {
    boolean supportsMode(LibSource source, AddressingMode mode);
    void onStateChanged(LibSource source, LibState state);
    void receive(LibSource source, long identifier, AddressingMode mode);
    void receiveData(LibSource source, long identifier, AddressingMode mode, byte[] data, UUID segmentId);
    void deleteCredential(LibSource source, UUID credentialId);
    void transmit(LibSource source, long identifier, AddressingMode mode);
    void transmitData(LibSource source, long identifier, AddressingMode mode, byte[] data, UUID segmentId);
}
