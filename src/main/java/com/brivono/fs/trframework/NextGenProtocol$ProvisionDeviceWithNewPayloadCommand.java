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

public final class NextGenProtocol$ProvisionDeviceWithNewPayloadCommand extends GeneratedMessageLite<NextGenProtocol$ProvisionDeviceWithNewPayloadCommand, NextGenProtocol$ProvisionDeviceWithNewPayloadCommand.Builder> implements MessageLiteOrBuilder {
    public static final int ENCRYPTEDDEVICEPAYLOAD_FIELD_NUMBER = 1;
    private static volatile Parser<NextGenProtocol$ProvisionDeviceWithNewPayloadCommand> PARSER;
    private static final NextGenProtocol$ProvisionDeviceWithNewPayloadCommand DEFAULT_INSTANCE = new NextGenProtocol$ProvisionDeviceWithNewPayloadCommand();
    private ByteString encryptedDevicePayload_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$ProvisionDeviceWithNewPayloadCommand.class, DEFAULT_INSTANCE);
    }

    private NextGenProtocol$ProvisionDeviceWithNewPayloadCommand() {
    }

    private void clearEncryptedDevicePayload() {
        this.encryptedDevicePayload_ = getDefaultInstance().getEncryptedDevicePayload();
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setEncryptedDevicePayload(ByteString value) {
        if (value == null) {
            throw null;
        }
        this.encryptedDevicePayload_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenProtocol$ProvisionDeviceWithNewPayloadCommand();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"encryptedDevicePayload_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenProtocol$ProvisionDeviceWithNewPayloadCommand> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$ProvisionDeviceWithNewPayloadCommand, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenProtocol$ProvisionDeviceWithNewPayloadCommand.DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenProtocol$ProvisionDeviceWithNewPayloadCommand prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(InputStream input) throws IOException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseDelimitedFrom(InputStream input) throws IOException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(CodedInputStream input) throws IOException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadCommand parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProvisionDeviceWithNewPayloadCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<NextGenProtocol$ProvisionDeviceWithNewPayloadCommand> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public ByteString getEncryptedDevicePayload() {
        return this.encryptedDevicePayload_;
    }
}
