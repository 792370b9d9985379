package com.brivono.fs.trframework;

/**
 * What a broker session does with a device, and the stage it has reached; code is the operation
 * code kept in tracking records.
 */
public enum BrokerActionType {
    None(0),
    OpenDevice(1),
    RemoteRtcUpdate(2),
    StartHostSession(3),
    EndHostSession(4),
    HostCommand(5),
    WriteRtc(6),
    ReadBrokerConfig(7),
    ReadAllVersions(8),
    ReadOneVersion(9),
    WriteBrokerConfig(10),
    RemoteProgramming(11),
    VerifyActionAuthPermission(12),
    ProgramBroker(13),
    FlashFirmware(14),
    SecondaryOpen(15),
    ObtainKey(16),
    DeviceConnection(17),
    InputEntry(18),
    RedirectInput(19),
    RetrieveParameters(20),
    OutputValues(21),
    TransferPayload(22),
    TransferPayloadComplete(23),
    ProgramComplete(24),
    FlashComplete(25),
    InstallComplete(26);

    public final int code;

    BrokerActionType(int code) {
        this.code = code;
    }
}
