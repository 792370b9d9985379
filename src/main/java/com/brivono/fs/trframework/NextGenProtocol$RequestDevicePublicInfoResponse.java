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

public final class NextGenProtocol$RequestDevicePublicInfoResponse extends GeneratedMessageLite<NextGenProtocol$RequestDevicePublicInfoResponse, NextGenProtocol$RequestDevicePublicInfoResponse.Builder> implements MessageLiteOrBuilder {
    public static final int COMMBOXPUBLICKEY_FIELD_NUMBER = 1;
    private static final NextGenProtocol$RequestDevicePublicInfoResponse DEFAULT_INSTANCE;
    public static final int ENVIRONMENTPUBLICKEY_FIELD_NUMBER = 2;
    private static volatile Parser<NextGenProtocol$RequestDevicePublicInfoResponse> PARSER;
    private ByteString commBoxPublicKey_ = ByteString.EMPTY;
    private ByteString environmentPublicKey_ = ByteString.EMPTY;

    private NextGenProtocol$RequestDevicePublicInfoResponse() {
    }

    private void clearCommBoxPublicKey() {
        this.commBoxPublicKey_ = getDefaultInstance().getCommBoxPublicKey();
    }

    private void clearEnvironmentPublicKey() {
        this.environmentPublicKey_ = getDefaultInstance().getEnvironmentPublicKey();
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<NextGenProtocol$RequestDevicePublicInfoResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCommBoxPublicKey(ByteString commBoxPublicKey) {
        commBoxPublicKey.getClass();
        this.commBoxPublicKey_ = commBoxPublicKey;
    }

    private void setEnvironmentPublicKey(ByteString environmentPublicKey) {
        environmentPublicKey.getClass();
        this.environmentPublicKey_ = environmentPublicKey;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        int i = ProtoSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()];
        if (i == 1) {
            return new NextGenProtocol$RequestDevicePublicInfoResponse();
        }
        if (i == 2) {
            return new Builder();
        }
        if (i == 3) {
            Object[] objArr = {"commBoxPublicKey_", "environmentPublicKey_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\n", objArr);
        }
        if (i == 4) {
            return DEFAULT_INSTANCE;
        }
        if (i == 5) {
            Parser<NextGenProtocol$RequestDevicePublicInfoResponse> parser = PARSER;
            if (parser == null) {
                synchronized (NextGenProtocol$RequestDevicePublicInfoResponse.class) {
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

    static {
        NextGenProtocol$RequestDevicePublicInfoResponse nextGenProtocol$RequestDevicePublicInfoResponse = new NextGenProtocol$RequestDevicePublicInfoResponse();
        DEFAULT_INSTANCE = nextGenProtocol$RequestDevicePublicInfoResponse;
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$RequestDevicePublicInfoResponse.class, nextGenProtocol$RequestDevicePublicInfoResponse);
    }

    public ByteString getCommBoxPublicKey() {
        return this.commBoxPublicKey_;
    }

    public ByteString getEnvironmentPublicKey() {
        return this.environmentPublicKey_;
    }

    public static Builder newBuilder(NextGenProtocol$RequestDevicePublicInfoResponse response) {
        return DEFAULT_INSTANCE.createBuilder(response);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NextGenProtocol$RequestDevicePublicInfoResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$RequestDevicePublicInfoResponse, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenProtocol$RequestDevicePublicInfoResponse.DEFAULT_INSTANCE);
        }
    }
}
