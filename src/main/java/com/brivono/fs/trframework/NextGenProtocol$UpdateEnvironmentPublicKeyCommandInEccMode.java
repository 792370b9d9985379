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

public final class NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode extends GeneratedMessageLite<NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode, NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode.Builder> implements MessageLiteOrBuilder {
    public static final int CONFIGURATION_FIELD_NUMBER = 2;
    private static final NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode DEFAULT_INSTANCE;
    public static final int IDENTITY_FIELD_NUMBER = 1;
    private static volatile Parser<NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode> PARSER = null;
    public static final int UPDATEENVIRONMENTPUBLICKEYCREDENTIAL_FIELD_NUMBER = 3;
    private NextGenCredential$KeyConfigurationCredential configuration_;
    private NextGenCredential$KeyIdentityCredential identity_;
    private NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature updateEnvironmentPublicKeyCredential_;

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode.DEFAULT_INSTANCE);
        }
    }

    private void clearConfiguration() {
        this.configuration_ = null;
    }

    private void clearIdentity() {
        this.identity_ = null;
    }

    private void clearUpdateEnvironmentPublicKeyCredential() {
        this.updateEnvironmentPublicKeyCredential_ = null;
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeConfiguration(NextGenCredential$KeyConfigurationCredential value) {
        value.getClass();
        if (this.configuration_ == null || this.configuration_ == NextGenCredential$KeyConfigurationCredential.getDefaultInstance()) {
            this.configuration_ = value;
        } else {
            this.configuration_ = (NextGenCredential$KeyConfigurationCredential) ((GeneratedMessageLite.Builder) NextGenCredential$KeyConfigurationCredential.newBuilder(this.configuration_).mergeFrom(value)).buildPartial();
        }
    }

    private void mergeIdentity(NextGenCredential$KeyIdentityCredential value) {
        value.getClass();
        if (this.identity_ == null || this.identity_ == NextGenCredential$KeyIdentityCredential.getDefaultInstance()) {
            this.identity_ = value;
        } else {
            this.identity_ = (NextGenCredential$KeyIdentityCredential) ((GeneratedMessageLite.Builder) NextGenCredential$KeyIdentityCredential.newBuilder(this.identity_).mergeFrom(value)).buildPartial();
        }
    }

    private void mergeUpdateEnvironmentPublicKeyCredential(NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature value) {
        value.getClass();
        if (this.updateEnvironmentPublicKeyCredential_ == null || this.updateEnvironmentPublicKeyCredential_ == NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature.getDefaultInstance()) {
            this.updateEnvironmentPublicKeyCredential_ = value;
        } else {
            this.updateEnvironmentPublicKeyCredential_ = (NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature) ((GeneratedMessageLite.Builder) NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature.newBuilder(this.updateEnvironmentPublicKeyCredential_).mergeFrom(value)).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseDelimitedFrom(InputStream input) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(InputStream input) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(CodedInputStream input) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConfiguration(NextGenCredential$KeyConfigurationCredential value) {
        value.getClass();
        this.configuration_ = value;
    }

    private void setIdentity(NextGenCredential$KeyIdentityCredential value) {
        value.getClass();
        this.identity_ = value;
    }

    private void setUpdateEnvironmentPublicKeyCredential(NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature value) {
        value.getClass();
        this.updateEnvironmentPublicKeyCredential_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"identity_", "configuration_", "updateEnvironmentPublicKeyCredential_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode();
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode.class, DEFAULT_INSTANCE);
    }

    private NextGenProtocol$UpdateEnvironmentPublicKeyCommandInEccMode() {
    }

    public boolean hasIdentity() {
        return this.identity_ != null;
    }

    public NextGenCredential$KeyIdentityCredential getIdentity() {
        return this.identity_ == null ? NextGenCredential$KeyIdentityCredential.getDefaultInstance() : this.identity_;
    }

    public boolean hasConfiguration() {
        return this.configuration_ != null;
    }

    public NextGenCredential$KeyConfigurationCredential getConfiguration() {
        return this.configuration_ == null ? NextGenCredential$KeyConfigurationCredential.getDefaultInstance() : this.configuration_;
    }

    public boolean hasUpdateEnvironmentPublicKeyCredential() {
        return this.updateEnvironmentPublicKeyCredential_ != null;
    }

    public NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature getUpdateEnvironmentPublicKeyCredential() {
        return this.updateEnvironmentPublicKeyCredential_ == null ? NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature.getDefaultInstance() : this.updateEnvironmentPublicKeyCredential_;
    }
}
