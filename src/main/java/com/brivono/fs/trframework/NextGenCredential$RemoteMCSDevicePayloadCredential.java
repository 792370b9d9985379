package com.brivono.fs.trframework;

public final class NextGenCredential$RemoteMCSDevicePayloadCredential extends
        com.google.protobuf.GeneratedMessageLite<
                NextGenCredential$RemoteMCSDevicePayloadCredential, NextGenCredential$RemoteMCSDevicePayloadCredential.Builder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    private NextGenCredential$RemoteMCSDevicePayloadCredential() {
        newEnvironmentPublicKey_ = com.google.protobuf.ByteString.EMPTY;
        newCommDevicePublicKeySignature_ = com.google.protobuf.ByteString.EMPTY;
        newKsys_ = com.google.protobuf.ByteString.EMPTY;
        newKbox_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static final int NEWENVIRONMENTPUBLICKEYVERSION_FIELD_NUMBER = 1;
    private int newEnvironmentPublicKeyVersion_;

    /**
     * <pre>
     * The new public key version sent to the device.
     * </pre>
     */
    public int getNewEnvironmentPublicKeyVersion() {
        return newEnvironmentPublicKeyVersion_;
    }
    private void clearNewEnvironmentPublicKeyVersion() {
        newEnvironmentPublicKeyVersion_ = 0;
    }
    private void setNewEnvironmentPublicKeyVersion(int value) {
        newEnvironmentPublicKeyVersion_ = value;
    }

    public static final int NEWENVIRONMENTPUBLICKEY_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString newEnvironmentPublicKey_;

    /**
     * <pre>
     * The new environment public key sent to the device.
     * </pre>
     */
    public com.google.protobuf.ByteString getNewEnvironmentPublicKey() {
        return newEnvironmentPublicKey_;
    }
    private void clearNewEnvironmentPublicKey() {
        newEnvironmentPublicKey_ = getDefaultInstance().getNewEnvironmentPublicKey();
    }
    private void setNewEnvironmentPublicKey(com.google.protobuf.ByteString value) {
        value.getClass();

        newEnvironmentPublicKey_ = value;
    }

    public static final int NEWCOMMDEVICEPUBLICKEYSIGNATURE_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString newCommDevicePublicKeySignature_;

    /**
     * <pre>
     * The new comm device public key signature sent to the device.
     * </pre>
     */
    public com.google.protobuf.ByteString getNewCommDevicePublicKeySignature() {
        return newCommDevicePublicKeySignature_;
    }
    private void clearNewCommDevicePublicKeySignature() {
        newCommDevicePublicKeySignature_ = getDefaultInstance().getNewCommDevicePublicKeySignature();
    }
    private void setNewCommDevicePublicKeySignature(com.google.protobuf.ByteString value) {
        value.getClass();

        newCommDevicePublicKeySignature_ = value;
    }

    public static final int NEWSYSTEMCODE_FIELD_NUMBER = 4;
    private int newSystemCode_;

    /**
     * <pre>
     * The new system code sent to the device.
     * </pre>
     */
    public int getNewSystemCode() {
        return newSystemCode_;
    }
    private void clearNewSystemCode() {
        newSystemCode_ = 0;
    }
    private void setNewSystemCode(int value) {
        newSystemCode_ = value;
    }

    public static final int NEWKSYS_FIELD_NUMBER = 5;
    private com.google.protobuf.ByteString newKsys_;

    /**
     * <pre>
     * The new KSYS key sent to the device.
     * </pre>
     */
    public com.google.protobuf.ByteString getNewKsys() {
        return newKsys_;
    }
    private void clearNewKsys() {
        newKsys_ = getDefaultInstance().getNewKsys();
    }
    private void setNewKsys(com.google.protobuf.ByteString value) {
        value.getClass();

        newKsys_ = value;
    }

    public static final int NEWKSYSVERSION_FIELD_NUMBER = 6;
    private int newKsysVersion_;

    /**
     * <pre>
     * The new KSYS version sent to the device.
     * </pre>
     */
    public int getNewKsysVersion() {
        return newKsysVersion_;
    }
    private void clearNewKsysVersion() {
        newKsysVersion_ = 0;
    }
    private void setNewKsysVersion(int value) {
        newKsysVersion_ = value;
    }

    public static final int NEWKBOX_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString newKbox_;

    /**
     * <pre>
     * The new KBOX key sent to the device.
     * </pre>
     */
    public com.google.protobuf.ByteString getNewKbox() {
        return newKbox_;
    }
    private void clearNewKbox() {
        newKbox_ = getDefaultInstance().getNewKbox();
    }
    private void setNewKbox(com.google.protobuf.ByteString value) {
        value.getClass();

        newKbox_ = value;
    }

    public static final int NEWDEVICEDATETIME_FIELD_NUMBER = 8;
    private NextGenCredential$DeviceDateTime newDeviceDateTime_;

    /**
     * <pre>
     * The new device date and time sent to the device.
     * </pre>
     */
    public boolean hasNewDeviceDateTime() {
        return newDeviceDateTime_ != null;
    }
    /**
     * <pre>
     * The new device date and time sent to the device.
     * </pre>
     */
    public NextGenCredential$DeviceDateTime getNewDeviceDateTime() {
        return newDeviceDateTime_ == null ? NextGenCredential$DeviceDateTime.getDefaultInstance() : newDeviceDateTime_;
    }
    /**
     * <pre>
     * The new device date and time sent to the device.
     * </pre>
     */
    private void setNewDeviceDateTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        newDeviceDateTime_ = value;
    }
    /**
     * <pre>
     * The new device date and time sent to the device.
     * </pre>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeNewDeviceDateTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        if (newDeviceDateTime_ != null &&
                newDeviceDateTime_ != NextGenCredential$DeviceDateTime.getDefaultInstance()) {
            newDeviceDateTime_ =
                    NextGenCredential$DeviceDateTime.newBuilder(newDeviceDateTime_).mergeFrom(value).buildPartial();
        } else {
            newDeviceDateTime_ = value;
        }
    }
    /**
     * <pre>
     * The new device date and time sent to the device.
     * </pre>
     */
    private void clearNewDeviceDateTime() {  newDeviceDateTime_ = null;
    }

    public static final int DEVICETIMEZONEOFFSETINMINUTESFROMGMT_FIELD_NUMBER = 9;
    private int deviceTimezoneOffsetInMinutesFromGMT_;

    /**
     * <pre>
     * The time zone offset from GMT in minutes sent to the device.
     * </pre>
     */
    public int getDeviceTimezoneOffsetInMinutesFromGMT() {
        return deviceTimezoneOffsetInMinutesFromGMT_;
    }
    private void clearDeviceTimezoneOffsetInMinutesFromGMT() {
        deviceTimezoneOffsetInMinutesFromGMT_ = 0;
    }
    private void setDeviceTimezoneOffsetInMinutesFromGMT(int value) {
        deviceTimezoneOffsetInMinutesFromGMT_ = value;
    }

    public static final int NEWDEVICECODE_FIELD_NUMBER = 10;
    private int newDeviceCode_;

    /**
     * <pre>
     * The new device code sent to the device.
     * </pre>
     */
    public int getNewDeviceCode() {
        return newDeviceCode_;
    }
    private void clearNewDeviceCode() {
        newDeviceCode_ = 0;
    }
    private void setNewDeviceCode(int value) {
        newDeviceCode_ = value;
    }

    public static final int NEWACCESSCODE_FIELD_NUMBER = 11;
    private int newAccessCode_;

    /**
     * <pre>
     * The new access code sent to the device.
     * </pre>
     */
    public int getNewAccessCode() {
        return newAccessCode_;
    }
    private void clearNewAccessCode() {
        newAccessCode_ = 0;
    }
    private void setNewAccessCode(int value) {
        newAccessCode_ = value;
    }

    public static final int NEWACCESSCODEREQUIREDFLAG_FIELD_NUMBER = 12;
    private boolean newAccessCodeRequiredFlag_;

    /**
     * <pre>
     * The new access code required flag sent to the device.
     * </pre>
     */
    public boolean getNewAccessCodeRequiredFlag() {
        return newAccessCodeRequiredFlag_;
    }
    private void clearNewAccessCodeRequiredFlag() {
        newAccessCodeRequiredFlag_ = false;
    }
    private void setNewAccessCodeRequiredFlag(boolean value) {
        newAccessCodeRequiredFlag_ = value;
    }

    public static final int NEWTIMEDACCESSFLAG_FIELD_NUMBER = 13;
    private boolean newTimedAccessFlag_;

    /**
     * <pre>
     * The new timed access flag sent to the device.
     * </pre>
     */
    public boolean getNewTimedAccessFlag() {
        return newTimedAccessFlag_;
    }
    private void clearNewTimedAccessFlag() {
        newTimedAccessFlag_ = false;
    }
    private void setNewTimedAccessFlag(boolean value) {
        newTimedAccessFlag_ = value;
    }

    public static final int NEWACCESSHOURS1_FIELD_NUMBER = 14;
    private NextGenCredential$DeviceAccessHours newAccessHours1_;

    public boolean hasNewAccessHours1() {
        return newAccessHours1_ != null;
    }
    public NextGenCredential$DeviceAccessHours getNewAccessHours1() {
        return newAccessHours1_ == null ? NextGenCredential$DeviceAccessHours.getDefaultInstance() : newAccessHours1_;
    }
    private void setNewAccessHours1(NextGenCredential$DeviceAccessHours value) {
        value.getClass();
        newAccessHours1_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeNewAccessHours1(NextGenCredential$DeviceAccessHours value) {
        value.getClass();
        if (newAccessHours1_ != null &&
                newAccessHours1_ != NextGenCredential$DeviceAccessHours.getDefaultInstance()) {
            newAccessHours1_ =
                    NextGenCredential$DeviceAccessHours.newBuilder(newAccessHours1_).mergeFrom(value).buildPartial();
        } else {
            newAccessHours1_ = value;
        }
    }
    private void clearNewAccessHours1() {  newAccessHours1_ = null;
    }

    public static final int NEWACCESSHOURS2_FIELD_NUMBER = 15;
    private NextGenCredential$DeviceAccessHours newAccessHours2_;

    public boolean hasNewAccessHours2() {
        return newAccessHours2_ != null;
    }
    public NextGenCredential$DeviceAccessHours getNewAccessHours2() {
        return newAccessHours2_ == null ? NextGenCredential$DeviceAccessHours.getDefaultInstance() : newAccessHours2_;
    }
    private void setNewAccessHours2(NextGenCredential$DeviceAccessHours value) {
        value.getClass();
        newAccessHours2_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeNewAccessHours2(NextGenCredential$DeviceAccessHours value) {
        value.getClass();
        if (newAccessHours2_ != null &&
                newAccessHours2_ != NextGenCredential$DeviceAccessHours.getDefaultInstance()) {
            newAccessHours2_ =
                    NextGenCredential$DeviceAccessHours.newBuilder(newAccessHours2_).mergeFrom(value).buildPartial();
        } else {
            newAccessHours2_ = value;
        }
    }
    private void clearNewAccessHours2() {  newAccessHours2_ = null;
    }

    public static final int NEWACCESSHOURS3_FIELD_NUMBER = 16;
    private NextGenCredential$DeviceAccessHours newAccessHours3_;

    public boolean hasNewAccessHours3() {
        return newAccessHours3_ != null;
    }
    public NextGenCredential$DeviceAccessHours getNewAccessHours3() {
        return newAccessHours3_ == null ? NextGenCredential$DeviceAccessHours.getDefaultInstance() : newAccessHours3_;
    }
    private void setNewAccessHours3(NextGenCredential$DeviceAccessHours value) {
        value.getClass();
        newAccessHours3_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeNewAccessHours3(NextGenCredential$DeviceAccessHours value) {
        value.getClass();
        if (newAccessHours3_ != null &&
                newAccessHours3_ != NextGenCredential$DeviceAccessHours.getDefaultInstance()) {
            newAccessHours3_ =
                    NextGenCredential$DeviceAccessHours.newBuilder(newAccessHours3_).mergeFrom(value).buildPartial();
        } else {
            newAccessHours3_ = value;
        }
    }
    private void clearNewAccessHours3() {  newAccessHours3_ = null;
    }

    public static final int NEWACCESSHOURS4_FIELD_NUMBER = 17;
    private NextGenCredential$DeviceAccessHours newAccessHours4_;

    public boolean hasNewAccessHours4() {
        return newAccessHours4_ != null;
    }
    public NextGenCredential$DeviceAccessHours getNewAccessHours4() {
        return newAccessHours4_ == null ? NextGenCredential$DeviceAccessHours.getDefaultInstance() : newAccessHours4_;
    }
    private void setNewAccessHours4(NextGenCredential$DeviceAccessHours value) {
        value.getClass();
        newAccessHours4_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeNewAccessHours4(NextGenCredential$DeviceAccessHours value) {
        value.getClass();
        if (newAccessHours4_ != null &&
                newAccessHours4_ != NextGenCredential$DeviceAccessHours.getDefaultInstance()) {
            newAccessHours4_ =
                    NextGenCredential$DeviceAccessHours.newBuilder(newAccessHours4_).mergeFrom(value).buildPartial();
        } else {
            newAccessHours4_ = value;
        }
    }
    private void clearNewAccessHours4() {  newAccessHours4_ = null;
    }

    public static final int CBCMAC_FIELD_NUMBER = 18;
    private int cBCMAC_;

    /**
     * <pre>
     * The CBCMAC sent to the device.
     * </pre>
     */
    public int getCBCMAC() {
        return cBCMAC_;
    }
    private void clearCBCMAC() {
        cBCMAC_ = 0;
    }
    private void setCBCMAC(int value) {
        cBCMAC_ = value;
    }

    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static NextGenCredential$RemoteMCSDevicePayloadCredential parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NextGenCredential$RemoteMCSDevicePayloadCredential prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    NextGenCredential$RemoteMCSDevicePayloadCredential, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NextGenCredential$RemoteMCSDevicePayloadCredential();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "newEnvironmentPublicKeyVersion_",
                        "newEnvironmentPublicKey_",
                        "newCommDevicePublicKeySignature_",
                        "newSystemCode_",
                        "newKsys_",
                        "newKsysVersion_",
                        "newKbox_",
                        "newDeviceDateTime_",
                        "deviceTimezoneOffsetInMinutesFromGMT_",
                        "newDeviceCode_",
                        "newAccessCode_",
                        "newAccessCodeRequiredFlag_",
                        "newTimedAccessFlag_",
                        "newAccessHours1_",
                        "newAccessHours2_",
                        "newAccessHours3_",
                        "newAccessHours4_",
                        "cBCMAC_",
                };
                String info =
                        "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0000\u0000\u0000\u0001\u000b\u0002" +
                                "\n\u0003\n\u0004\u000b\u0005\n\u0006\u000b\u0007\n\b\t\t\u000f\n\u000b\u000b\u000b\f\u0007\r" +
                                "\u0007\u000e\t\u000f\t\u0010\t\u0011\t\u0012\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<NextGenCredential$RemoteMCSDevicePayloadCredential> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenCredential$RemoteMCSDevicePayloadCredential.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<NextGenCredential$RemoteMCSDevicePayloadCredential>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final NextGenCredential$RemoteMCSDevicePayloadCredential DEFAULT_INSTANCE;
    static {
        NextGenCredential$RemoteMCSDevicePayloadCredential defaultInstance = new NextGenCredential$RemoteMCSDevicePayloadCredential();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                NextGenCredential$RemoteMCSDevicePayloadCredential.class, defaultInstance);
    }

    public static NextGenCredential$RemoteMCSDevicePayloadCredential getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<NextGenCredential$RemoteMCSDevicePayloadCredential> PARSER;

    public static com.google.protobuf.Parser<NextGenCredential$RemoteMCSDevicePayloadCredential> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
