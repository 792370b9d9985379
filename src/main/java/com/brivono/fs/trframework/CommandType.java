/*
 * Package-private set of eighteen command kinds starting with None; ordinal() and values() follow
 * this declaration order, so reordering changes them.
 */
package com.brivono.fs.trframework;

enum CommandType
{
    None,
    Connect,
    Authenticate,
    RequestOpen,
    UpdateRtc,
    HostSession,
    WriteRtc,
    ReadBrokerConfig,
    ReadAllVersions,
    ReadOneVersion,
    WriteBrokerConfig,
    RemoteProgram,
    VerifyAuthPermission,
    ProgramBroker,
    FlashFirmware,
    ReadAuditLog,
    SecondaryOpen,
    RequestTether
}
