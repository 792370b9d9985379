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

public final class NextGenCredential$KeyConfigurationCredential extends GeneratedMessageLite<NextGenCredential$KeyConfigurationCredential, NextGenCredential$KeyConfigurationCredential.Builder> implements MessageLiteOrBuilder {
    public static final int ENCRYPTEDKUSERDEVICESECRETKEYBYKCREDENTIALSECRETKEYMETHODECB_FIELD_NUMBER = 2;
    public static final int ENCRYPTEDPINCMACBYKCREDENTIALSECRETKEYMETHODECBMAC_FIELD_NUMBER = 1;
    public static final int EXPIRATIONENDTIME_FIELD_NUMBER = 6;
    public static final int EXPIRATIONSTARTTIME_FIELD_NUMBER = 5;
    public static final int OPTIONS_FIELD_NUMBER = 3;
    private static volatile Parser<NextGenCredential$KeyConfigurationCredential> PARSER = null;
    public static final int TIMEZONEOFFSETINMINUTESFROMGMT_FIELD_NUMBER = 4;
    private static final NextGenCredential$KeyConfigurationCredential DEFAULT_INSTANCE = new NextGenCredential$KeyConfigurationCredential();
    private int encryptedPINCMACByKCredentialSecretKeyMethodECBMAC_;
    private NextGenCredential$DeviceDateTime expirationEndTime_;
    private NextGenCredential$DeviceDateTime expirationStartTime_;
    private NextGenCredential$KeyConfigurationOptions options_;
    private int timezoneOffsetInMinutesFromGMT_;
    private ByteString encryptedKUserDeviceSecretKeyByKCredentialSecretKeyMethodECB_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenCredential$KeyConfigurationCredential.class, DEFAULT_INSTANCE);
    }

    private NextGenCredential$KeyConfigurationCredential() {
    }

    private void clearEncryptedKUserDeviceSecretKeyByKCredentialSecretKeyMethodECB() {
        this.encryptedKUserDeviceSecretKeyByKCredentialSecretKeyMethodECB_ = getDefaultInstance().getEncryptedKUserDeviceSecretKeyByKCredentialSecretKeyMethodECB();
    }

    private void clearEncryptedPINCMACByKCredentialSecretKeyMethodECBMAC() {
        this.encryptedPINCMACByKCredentialSecretKeyMethodECBMAC_ = 0;
    }

    private void clearExpirationEndTime() {
        this.expirationEndTime_ = null;
    }

    private void clearExpirationStartTime() {
        this.expirationStartTime_ = null;
    }

    private void clearOptions() {
        this.options_ = null;
    }

    private void clearTimezoneOffsetInMinutesFromGMT() {
        this.timezoneOffsetInMinutesFromGMT_ = 0;
    }

    public static NextGenCredential$KeyConfigurationCredential getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeExpirationEndTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        NextGenCredential$DeviceDateTime current = this.expirationEndTime_;
        if (current == null || current == NextGenCredential$DeviceDateTime.getDefaultInstance()) {
            this.expirationEndTime_ = value;
        } else {
            this.expirationEndTime_ = NextGenCredential$DeviceDateTime.newBuilder(this.expirationEndTime_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeExpirationStartTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        NextGenCredential$DeviceDateTime current = this.expirationStartTime_;
        if (current == null || current == NextGenCredential$DeviceDateTime.getDefaultInstance()) {
            this.expirationStartTime_ = value;
        } else {
            this.expirationStartTime_ = NextGenCredential$DeviceDateTime.newBuilder(this.expirationStartTime_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeOptions(NextGenCredential$KeyConfigurationOptions value) {
        value.getClass();
        NextGenCredential$KeyConfigurationOptions current = this.options_;
        if (current == null || current == NextGenCredential$KeyConfigurationOptions.getDefaultInstance()) {
            this.options_ = value;
        } else {
            this.options_ = NextGenCredential$KeyConfigurationOptions.newBuilder(this.options_).mergeFrom(value).buildPartial();
        }
    }

    public static NextGenCredential$KeyConfigurationCredential.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static NextGenCredential$KeyConfigurationCredential.Builder newBuilder(NextGenCredential$KeyConfigurationCredential prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenCredential$KeyConfigurationCredential parseDelimitedFrom(InputStream input) throws IOException {
        return (NextGenCredential$KeyConfigurationCredential) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenCredential$KeyConfigurationCredential parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenCredential$KeyConfigurationCredential) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(CodedInputStream input) throws IOException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(InputStream input) throws IOException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyConfigurationCredential parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationCredential) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<NextGenCredential$KeyConfigurationCredential> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEncryptedKUserDeviceSecretKeyByKCredentialSecretKeyMethodECB(ByteString value) {
        value.getClass();
        this.encryptedKUserDeviceSecretKeyByKCredentialSecretKeyMethodECB_ = value;
    }

    private void setEncryptedPINCMACByKCredentialSecretKeyMethodECBMAC(int value) {
        this.encryptedPINCMACByKCredentialSecretKeyMethodECBMAC_ = value;
    }

    private void setExpirationEndTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        this.expirationEndTime_ = value;
    }

    private void setExpirationStartTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        this.expirationStartTime_ = value;
    }

    private void setOptions(NextGenCredential$KeyConfigurationOptions value) {
        value.getClass();
        this.options_ = value;
    }

    private void setTimezoneOffsetInMinutesFromGMT(int value) {
        this.timezoneOffsetInMinutesFromGMT_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<NextGenCredential$KeyConfigurationCredential> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenCredential$KeyConfigurationCredential();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u000b\u0002\n\u0003\t\u0004\u000f\u0005\t\u0006\t", new Object[]{"encryptedPINCMACByKCredentialSecretKeyMethodECBMAC_", "encryptedKUserDeviceSecretKeyByKCredentialSecretKeyMethodECB_", "options_", "timezoneOffsetInMinutesFromGMT_", "expirationStartTime_", "expirationEndTime_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenCredential$KeyConfigurationCredential> existing = PARSER;
                if (existing != null) {
                    return existing;
                }
                synchronized (NextGenCredential$KeyConfigurationCredential.class) {
                    parser = PARSER;
                    if (parser == null) {
                        GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        parser = defaultInstanceBasedParser;
                        PARSER = defaultInstanceBasedParser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getEncryptedKUserDeviceSecretKeyByKCredentialSecretKeyMethodECB() {
        return this.encryptedKUserDeviceSecretKeyByKCredentialSecretKeyMethodECB_;
    }

    public int getEncryptedPINCMACByKCredentialSecretKeyMethodECBMAC() {
        return this.encryptedPINCMACByKCredentialSecretKeyMethodECBMAC_;
    }

    public NextGenCredential$DeviceDateTime getExpirationEndTime() {
        NextGenCredential$DeviceDateTime current = this.expirationEndTime_;
        return current != null ? current : NextGenCredential$DeviceDateTime.getDefaultInstance();
    }

    public NextGenCredential$DeviceDateTime getExpirationStartTime() {
        NextGenCredential$DeviceDateTime current = this.expirationStartTime_;
        return current != null ? current : NextGenCredential$DeviceDateTime.getDefaultInstance();
    }

    public NextGenCredential$KeyConfigurationOptions getOptions() {
        NextGenCredential$KeyConfigurationOptions current = this.options_;
        return current != null ? current : NextGenCredential$KeyConfigurationOptions.getDefaultInstance();
    }

    public int getTimezoneOffsetInMinutesFromGMT() {
        return this.timezoneOffsetInMinutesFromGMT_;
    }

    public boolean hasExpirationEndTime() {
        return this.expirationEndTime_ != null;
    }

    public boolean hasExpirationStartTime() {
        return this.expirationStartTime_ != null;
    }

    public boolean hasOptions() {
        return this.options_ != null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenCredential$KeyConfigurationCredential, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenCredential$KeyConfigurationCredential.DEFAULT_INSTANCE);
        }
    }
}
