package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Options of a key authorization.
 */
public final class NextGenCredential$KeyAuthorizationOptions extends GeneratedMessageLite<NextGenCredential$KeyAuthorizationOptions, NextGenCredential$KeyAuthorizationOptions.Builder> implements MessageLiteOrBuilder {
    private static final NextGenCredential$KeyAuthorizationOptions DEFAULT_INSTANCE = new NextGenCredential$KeyAuthorizationOptions();
    private static volatile Parser<NextGenCredential$KeyAuthorizationOptions> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenCredential$KeyAuthorizationOptions.class, DEFAULT_INSTANCE);
    }

    private NextGenCredential$KeyAuthorizationOptions() {
    }

    public static NextGenCredential$KeyAuthorizationOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenCredential$KeyAuthorizationOptions prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenCredential$KeyAuthorizationOptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyAuthorizationOptions parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NextGenCredential$KeyAuthorizationOptions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenCredential$KeyAuthorizationOptions();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenCredential$KeyAuthorizationOptions> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenCredential$KeyAuthorizationOptions.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenCredential$KeyAuthorizationOptions, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
