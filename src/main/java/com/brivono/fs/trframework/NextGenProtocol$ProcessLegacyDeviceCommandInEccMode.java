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

public final class NextGenProtocol$ProcessLegacyDeviceCommandInEccMode extends GeneratedMessageLite<NextGenProtocol$ProcessLegacyDeviceCommandInEccMode, NextGenProtocol$ProcessLegacyDeviceCommandInEccMode.Builder> implements MessageLiteOrBuilder {
    public static final int LEGACYCOMMAND_FIELD_NUMBER = 1;
    private static volatile Parser<NextGenProtocol$ProcessLegacyDeviceCommandInEccMode> PARSER;
    private static final NextGenProtocol$ProcessLegacyDeviceCommandInEccMode DEFAULT_INSTANCE = new NextGenProtocol$ProcessLegacyDeviceCommandInEccMode();
    private ByteString legacyCommand_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$ProcessLegacyDeviceCommandInEccMode.class, DEFAULT_INSTANCE);
    }

    private NextGenProtocol$ProcessLegacyDeviceCommandInEccMode() {
    }

    private void clearLegacyCommand() {
        this.legacyCommand_ = getDefaultInstance().getLegacyCommand();
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    final void setLegacyCommand(ByteString value) {
        if (value == null) {
            throw null;
        }
        this.legacyCommand_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenProtocol$ProcessLegacyDeviceCommandInEccMode();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"legacyCommand_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenProtocol$ProcessLegacyDeviceCommandInEccMode> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode.class) {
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

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenProtocol$ProcessLegacyDeviceCommandInEccMode prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(InputStream input) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseDelimitedFrom(InputStream input) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(CodedInputStream input) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ProcessLegacyDeviceCommandInEccMode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceCommandInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$ProcessLegacyDeviceCommandInEccMode, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenProtocol$ProcessLegacyDeviceCommandInEccMode.DEFAULT_INSTANCE);
        }

        public Builder setLegacyCommand(ByteString value) {
            copyOnWrite();
            instance.setLegacyCommand(value);
            return this;
        }
    }

    public static Parser<NextGenProtocol$ProcessLegacyDeviceCommandInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public ByteString getLegacyCommand() {
        return this.legacyCommand_;
    }
}
