/*
 * Lists message type codes as a protobuf lite enum, each constant holding its wire number, with
 * UNRECOGNIZED for numbers not in the list. Each command constant has an even number and its
 * response takes the next one, such as 146 and 147.
 */
package com.brivono.fs.trframework;

import com.google.protobuf.Internal;

public enum NextGenProtocol$TypeMsg implements Internal.EnumLite {
    ReservedTypeMsg(0),
    ConnectCommandInEccModeTypeMsg(128),
    ConnectResponseInEccModeTypeMsg(129),
    AuthorizeWithUserPinCodeCommandInEccModeTypeMsg(130),
    AuthorizeWithUserPinCodeResponseInEccModeTypeMsg(131),
    AuthorizeWithDeviceModuleCodeCommandInEccModeTypeMsg(132),
    AuthorizeWithDeviceModuleCodeResponseInEccModeTypeMsg(133),
    UpdateEnvironmentPublicKeyCommandInEccModeTypeMsg(134),
    UpdateEnvironmentPublicKeyResponseInEccModeTypeMsg(135),
    ProcessLegacyDeviceCommandTypeMsg(136),
    ProcessLegacyDeviceResponseTypeMsg(137),
    ReservedForFinalTester1Msg(144),
    ReservedForFinalTester2Msg(145),
    RequestDevicePublicInfoCommandTypeMsg(146),
    RequestDevicePublicInfoResponseTypeMsg(147),
    ProvisionDeviceWithNewPayloadCommandTypeMsg(148),
    ProvisionDeviceWithNewPayloadResponseTypeMsg(149),
    AuthenticateDeviceInBaseModeCommandTypeMsg(150),
    AuthenticateDeviceInBaseModeResponseTypeMsg(151),
    /**
     * The -1 here is only a placeholder, because getNumber refuses to report it.
     */
    UNRECOGNIZED(-1);

    private final int number;

    NextGenProtocol$TypeMsg(int i) {
        this.number = i;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // Throwing here keeps -1 from ever being written as a type code. Every other constant
        // returns its constructor number, so RequestDevicePublicInfoResponseTypeMsg gives 147.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }
}
