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

public final class NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode extends GeneratedMessageLite<NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode, NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode.Builder> implements MessageLiteOrBuilder {
    private static final NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode DEFAULT_INSTANCE = new NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode();
    private static volatile Parser<NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode.DEFAULT_INSTANCE);
        }
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseDelimitedFrom(InputStream input) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(InputStream input) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(CodedInputStream input) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode.class) {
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
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode.class, DEFAULT_INSTANCE);
    }

    private NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode() {
    }
}
