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

public final class NextGenProtocol$ProcessLegacyDeviceResponseInEccMode extends GeneratedMessageLite<NextGenProtocol$ProcessLegacyDeviceResponseInEccMode, NextGenProtocol$ProcessLegacyDeviceResponseInEccMode.Builder> implements MessageLiteOrBuilder {
    public static final int LEGACYRESPONSE_FIELD_NUMBER = 1;
    private static volatile Parser<NextGenProtocol$ProcessLegacyDeviceResponseInEccMode> PARSER;
    private static final NextGenProtocol$ProcessLegacyDeviceResponseInEccMode DEFAULT_INSTANCE = new NextGenProtocol$ProcessLegacyDeviceResponseInEccMode();
    private ByteString legacyResponse_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$ProcessLegacyDeviceResponseInEccMode.class, DEFAULT_INSTANCE);
    }

    private NextGenProtocol$ProcessLegacyDeviceResponseInEccMode() {
    }

    private void clearLegacyResponse() {
        this.legacyResponse_ = getDefaultInstance().getLegacyResponse();
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setLegacyResponse(ByteString value) {
        if (value == null) {
            throw null;
        }
        this.legacyResponse_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenProtocol$ProcessLegacyDeviceResponseInEccMode();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"legacyResponse_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenProtocol$ProcessLegacyDeviceResponseInEccMode> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$ProcessLegacyDeviceResponseInEccMode, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenProtocol$ProcessLegacyDeviceResponseInEccMode.DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenProtocol$ProcessLegacyDeviceResponseInEccMode prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(InputStream input) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseDelimitedFrom(InputStream input) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(CodedInputStream input) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ProcessLegacyDeviceResponseInEccMode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$ProcessLegacyDeviceResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<NextGenProtocol$ProcessLegacyDeviceResponseInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public ByteString getLegacyResponse() {
        return this.legacyResponse_;
    }
}
