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

public final class NextGenCredential$KeyConfigurationOptions extends GeneratedMessageLite<NextGenCredential$KeyConfigurationOptions, NextGenCredential$KeyConfigurationOptions.Builder> implements MessageLiteOrBuilder {
    public static final int ACCESSCODEREQUIRED_FIELD_NUMBER = 2;
    public static final int ALLOWPINRELEASESHACKLE_FIELD_NUMBER = 3;
    public static final int ENABLEEXPIRATION_FIELD_NUMBER = 1;
    private static volatile Parser<NextGenCredential$KeyConfigurationOptions> PARSER;
    private static final NextGenCredential$KeyConfigurationOptions DEFAULT_INSTANCE = new NextGenCredential$KeyConfigurationOptions();
    private boolean accessCodeRequired_;
    private boolean allowPINReleaseShackle_;
    private boolean enableExpiration_;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenCredential$KeyConfigurationOptions.class, DEFAULT_INSTANCE);
    }

    private NextGenCredential$KeyConfigurationOptions() {
    }

    private void clearAccessCodeRequired() {
        this.accessCodeRequired_ = false;
    }

    private void clearAllowPINReleaseShackle() {
        this.allowPINReleaseShackle_ = false;
    }

    private void clearEnableExpiration() {
        this.enableExpiration_ = false;
    }

    public static NextGenCredential$KeyConfigurationOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NextGenCredential$KeyConfigurationOptions.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static NextGenCredential$KeyConfigurationOptions.Builder newBuilder(NextGenCredential$KeyConfigurationOptions prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenCredential$KeyConfigurationOptions parseDelimitedFrom(InputStream input) throws IOException {
        return (NextGenCredential$KeyConfigurationOptions) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenCredential$KeyConfigurationOptions parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenCredential$KeyConfigurationOptions) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(CodedInputStream input) throws IOException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(InputStream input) throws IOException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyConfigurationOptions parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenCredential$KeyConfigurationOptions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<NextGenCredential$KeyConfigurationOptions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAccessCodeRequired(boolean value) {
        this.accessCodeRequired_ = value;
    }

    private void setAllowPINReleaseShackle(boolean value) {
        this.allowPINReleaseShackle_ = value;
    }

    private void setEnableExpiration(boolean value) {
        this.enableExpiration_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<NextGenCredential$KeyConfigurationOptions> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenCredential$KeyConfigurationOptions();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\u0007", new Object[]{"enableExpiration_", "accessCodeRequired_", "allowPINReleaseShackle_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenCredential$KeyConfigurationOptions> existing = PARSER;
                if (existing != null) {
                    return existing;
                }
                synchronized (NextGenCredential$KeyConfigurationOptions.class) {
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

    public boolean getAccessCodeRequired() {
        return this.accessCodeRequired_;
    }

    public boolean getAllowPINReleaseShackle() {
        return this.allowPINReleaseShackle_;
    }

    public boolean getEnableExpiration() {
        return this.enableExpiration_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenCredential$KeyConfigurationOptions, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenCredential$KeyConfigurationOptions.DEFAULT_INSTANCE);
        }
    }
}
