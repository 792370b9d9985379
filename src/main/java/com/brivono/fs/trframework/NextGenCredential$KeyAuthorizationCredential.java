package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NextGenCredential$KeyAuthorizationCredential extends
        GeneratedMessageLite<NextGenCredential$KeyAuthorizationCredential, NextGenCredential$KeyAuthorizationCredential.Builder> implements
        MessageLiteOrBuilder {
    private NextGenCredential$KeyAuthorizationCredential() {
        encryptedKCredentialSecretKeyByKsysorKboxMethodECB_ = com.google.protobuf.ByteString.EMPTY;
        encryptedPayloadByKsysorKboxMethod1ByteCFB_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static final int AUTHTYPE_FIELD_NUMBER = 1;
    private int authType_;

    public int getAuthTypeValue() {
        return authType_;
    }

    public NextGenCredential$AuthorizationType getAuthType() {
        NextGenCredential$AuthorizationType result;
        switch (authType_) {
            case 0:
                result = NextGenCredential$AuthorizationType.ReservedAuthorizationType;
                break;
            case 53:
                result = NextGenCredential$AuthorizationType.SingleLock;
                break;
            case 54:
                result = NextGenCredential$AuthorizationType.Systemwide;
                break;
            default:
                result = null;
                break;
        }
        return result == null ? NextGenCredential$AuthorizationType.UNRECOGNIZED : result;
    }

    private void setAuthType(NextGenCredential$AuthorizationType value) {
        authType_ = value.getNumber();

    }

    private void clearAuthType() {

        authType_ = 0;
    }

    private void setAuthTypeValue(int value) {
        this.authType_ = value;
    }

    public static final int DEVICESYSTEMCODEORSERIALNUMBER_FIELD_NUMBER = 2;
    private int deviceSystemCodeOrSerialNumber_;

    public int getDeviceSystemCodeOrSerialNumber() {
        return deviceSystemCodeOrSerialNumber_;
    }

    private void setDeviceSystemCodeOrSerialNumber(int value) {

        deviceSystemCodeOrSerialNumber_ = value;
    }

    private void clearDeviceSystemCodeOrSerialNumber() {

        deviceSystemCodeOrSerialNumber_ = 0;
    }

    public static final int OPTIONS_FIELD_NUMBER = 3;
    private NextGenCredential$KeyAuthorizationOptions options_;

    public boolean hasOptions() {
        return options_ != null;
    }

    public NextGenCredential$KeyAuthorizationOptions getOptions() {
        return options_ == null ? NextGenCredential$KeyAuthorizationOptions.getDefaultInstance() : options_;
    }

    private void setOptions(NextGenCredential$KeyAuthorizationOptions value) {
        value.getClass();
        options_ = value;

    }

    private void clearOptions() {
        options_ = null;

    }

    private void mergeOptions(NextGenCredential$KeyAuthorizationOptions value) {
        value.getClass();
        if (options_ != null &&
                options_ != NextGenCredential$KeyAuthorizationOptions.getDefaultInstance()) {
            options_ =
                    NextGenCredential$KeyAuthorizationOptions.newBuilder(options_)
                            .mergeFrom(value)
                            .buildPartial();
        } else {
            options_ = value;
        }

    }

    public static final int DEVICETIMEZONEOFFSETINMINUTESFROMGMT_FIELD_NUMBER = 4;
    private int deviceTimezoneOffsetInMinutesFromGMT_;

    public int getDeviceTimezoneOffsetInMinutesFromGMT() {
        return deviceTimezoneOffsetInMinutesFromGMT_;
    }

    private void setDeviceTimezoneOffsetInMinutesFromGMT(int value) {

        deviceTimezoneOffsetInMinutesFromGMT_ = value;
    }

    private void clearDeviceTimezoneOffsetInMinutesFromGMT() {

        deviceTimezoneOffsetInMinutesFromGMT_ = 0;
    }

    public static final int EXPIRATIONSTARTTIME_FIELD_NUMBER = 5;
    private NextGenCredential$DeviceDateTime expirationStartTime_;

    public boolean hasExpirationStartTime() {
        return expirationStartTime_ != null;
    }

    public NextGenCredential$DeviceDateTime getExpirationStartTime() {
        return expirationStartTime_ == null ? NextGenCredential$DeviceDateTime.getDefaultInstance() : expirationStartTime_;
    }

    private void setExpirationStartTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        expirationStartTime_ = value;

    }

    private void clearExpirationStartTime() {
        expirationStartTime_ = null;

    }

    private void mergeExpirationStartTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        if (expirationStartTime_ != null &&
                expirationStartTime_ != NextGenCredential$DeviceDateTime.getDefaultInstance()) {
            expirationStartTime_ =
                    NextGenCredential$DeviceDateTime.newBuilder(expirationStartTime_)
                            .mergeFrom(value)
                            .buildPartial();
        } else {
            expirationStartTime_ = value;
        }

    }

    public static final int EXPIRATIONENDTIME_FIELD_NUMBER = 6;
    private NextGenCredential$DeviceDateTime expirationEndTime_;

    public boolean hasExpirationEndTime() {
        return expirationEndTime_ != null;
    }

    public NextGenCredential$DeviceDateTime getExpirationEndTime() {
        return expirationEndTime_ == null ? NextGenCredential$DeviceDateTime.getDefaultInstance() : expirationEndTime_;
    }

    private void setExpirationEndTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        expirationEndTime_ = value;

    }

    private void clearExpirationEndTime() {
        expirationEndTime_ = null;

    }

    private void mergeExpirationEndTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        if (expirationEndTime_ != null &&
                expirationEndTime_ != NextGenCredential$DeviceDateTime.getDefaultInstance()) {
            expirationEndTime_ =
                    NextGenCredential$DeviceDateTime.newBuilder(expirationEndTime_)
                            .mergeFrom(value)
                            .buildPartial();
        } else {
            expirationEndTime_ = value;
        }

    }

    public static final int ENCRYPTEDKCREDENTIALSECRETKEYBYKSYSORKBOXMETHODECB_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString encryptedKCredentialSecretKeyByKsysorKboxMethodECB_;

    public com.google.protobuf.ByteString getEncryptedKCredentialSecretKeyByKsysorKboxMethodECB() {
        return encryptedKCredentialSecretKeyByKsysorKboxMethodECB_;
    }

    private void setEncryptedKCredentialSecretKeyByKsysorKboxMethodECB(com.google.protobuf.ByteString value) {
        value.getClass();

        encryptedKCredentialSecretKeyByKsysorKboxMethodECB_ = value;
    }

    private void clearEncryptedKCredentialSecretKeyByKsysorKboxMethodECB() {

        encryptedKCredentialSecretKeyByKsysorKboxMethodECB_ = getDefaultInstance().getEncryptedKCredentialSecretKeyByKsysorKboxMethodECB();
    }

    public static final int CREDENTIALSECRETKEYVERSIONNUMBER_FIELD_NUMBER = 8;
    private int credentialSecretKeyVersionNumber_;

    public int getCredentialSecretKeyVersionNumber() {
        return credentialSecretKeyVersionNumber_;
    }

    private void setCredentialSecretKeyVersionNumber(int value) {

        credentialSecretKeyVersionNumber_ = value;
    }

    private void clearCredentialSecretKeyVersionNumber() {

        credentialSecretKeyVersionNumber_ = 0;
    }

    public static final int ENCRYPTEDPAYLOADBYKSYSORKBOXMETHOD1BYTECFB_FIELD_NUMBER = 9;
    private com.google.protobuf.ByteString encryptedPayloadByKsysorKboxMethod1ByteCFB_;

    public com.google.protobuf.ByteString getEncryptedPayloadByKsysorKboxMethod1ByteCFB() {
        return encryptedPayloadByKsysorKboxMethod1ByteCFB_;
    }

    private void setEncryptedPayloadByKsysorKboxMethod1ByteCFB(com.google.protobuf.ByteString value) {
        value.getClass();

        encryptedPayloadByKsysorKboxMethod1ByteCFB_ = value;
    }

    private void clearEncryptedPayloadByKsysorKboxMethod1ByteCFB() {

        encryptedPayloadByKsysorKboxMethod1ByteCFB_ = getDefaultInstance().getEncryptedPayloadByKsysorKboxMethod1ByteCFB();
    }

    public static NextGenCredential$KeyAuthorizationCredential parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyAuthorizationCredential parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenCredential$KeyAuthorizationCredential parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyAuthorizationCredential parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenCredential$KeyAuthorizationCredential parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NextGenCredential$KeyAuthorizationCredential parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenCredential$KeyAuthorizationCredential parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static NextGenCredential$KeyAuthorizationCredential parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NextGenCredential$KeyAuthorizationCredential parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NextGenCredential$KeyAuthorizationCredential parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NextGenCredential$KeyAuthorizationCredential parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static NextGenCredential$KeyAuthorizationCredential parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NextGenCredential$KeyAuthorizationCredential prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    NextGenCredential$KeyAuthorizationCredential, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NextGenCredential$KeyAuthorizationCredential();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "authType_",
                        "deviceSystemCodeOrSerialNumber_",
                        "options_",
                        "deviceTimezoneOffsetInMinutesFromGMT_",
                        "expirationStartTime_",
                        "expirationEndTime_",
                        "encryptedKCredentialSecretKeyByKsysorKboxMethodECB_",
                        "credentialSecretKeyVersionNumber_",
                        "encryptedPayloadByKsysorKboxMethod1ByteCFB_",
                };
                // Encoded field layout read by the protobuf lite runtime
                String info =
                        "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\f\u0002\u000b\u0003\t" +
                                "\u0004\u000f\u0005\t\u0006\t\u0007\n\b\u000b\t\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NextGenCredential$KeyAuthorizationCredential> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenCredential$KeyAuthorizationCredential.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<NextGenCredential$KeyAuthorizationCredential>(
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


    private static final NextGenCredential$KeyAuthorizationCredential DEFAULT_INSTANCE;
    static {
        NextGenCredential$KeyAuthorizationCredential defaultInstance = new NextGenCredential$KeyAuthorizationCredential();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                NextGenCredential$KeyAuthorizationCredential.class, defaultInstance);
    }

    public static NextGenCredential$KeyAuthorizationCredential getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NextGenCredential$KeyAuthorizationCredential> PARSER;

    public static Parser<NextGenCredential$KeyAuthorizationCredential> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
