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

public final class NextGenProtocol$ProvisionDeviceWithNewPayloadResponse extends GeneratedMessageLite<NextGenProtocol$ProvisionDeviceWithNewPayloadResponse, NextGenProtocol$ProvisionDeviceWithNewPayloadResponse.Builder> implements MessageLiteOrBuilder {
    private static final NextGenProtocol$ProvisionDeviceWithNewPayloadResponse DEFAULT_INSTANCE;
    private static volatile Parser<NextGenProtocol$ProvisionDeviceWithNewPayloadResponse> PARSER;

    private NextGenProtocol$ProvisionDeviceWithNewPayloadResponse() {
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<NextGenProtocol$ProvisionDeviceWithNewPayloadResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        int i = ProtoSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()];
        if (i == 1) {
            return new NextGenProtocol$ProvisionDeviceWithNewPayloadResponse();
        }
        if (i == 2) {
            return new Builder();
        }
        if (i == 3) {
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
        }
        if (i == 4) {
            return DEFAULT_INSTANCE;
        }
        if (i == 5) {
            Parser<NextGenProtocol$ProvisionDeviceWithNewPayloadResponse> parser = PARSER;
            if (parser == null) {
                synchronized (NextGenProtocol$ProvisionDeviceWithNewPayloadResponse.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        if (i == 6) {
            return (byte) 1;
        }
        if (i != 7) {
            throw new UnsupportedOperationException();
        }
        return null;
    }

    public static Builder newBuilder(NextGenProtocol$ProvisionDeviceWithNewPayloadResponse response) {
        return DEFAULT_INSTANCE.createBuilder(response);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NextGenProtocol$ProvisionDeviceWithNewPayloadResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        NextGenProtocol$ProvisionDeviceWithNewPayloadResponse nextGenProtocol$ProvisionDeviceWithNewPayloadResponse = new NextGenProtocol$ProvisionDeviceWithNewPayloadResponse();
        DEFAULT_INSTANCE = nextGenProtocol$ProvisionDeviceWithNewPayloadResponse;
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$ProvisionDeviceWithNewPayloadResponse.class, nextGenProtocol$ProvisionDeviceWithNewPayloadResponse);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$ProvisionDeviceWithNewPayloadResponse, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenProtocol$ProvisionDeviceWithNewPayloadResponse.DEFAULT_INSTANCE);
        }
    }
}
