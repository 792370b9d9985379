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

public final class NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode extends GeneratedMessageLite<NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode, NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode.Builder> implements MessageLiteOrBuilder {
    private static final NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode DEFAULT_INSTANCE;
    private static volatile Parser<NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode.DEFAULT_INSTANCE);
        }
    }

    private NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode() {
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(InputStream input) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseDelimitedFrom(InputStream input) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(CodedInputStream input) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Parser<NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode> parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode();
        registerDefaultInstance(NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode.class, DEFAULT_INSTANCE);
    }
}
