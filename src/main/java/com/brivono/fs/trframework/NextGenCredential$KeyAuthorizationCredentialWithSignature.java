package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An authorization credential and the signature the device checks it with.
 */
public final class NextGenCredential$KeyAuthorizationCredentialWithSignature extends GeneratedMessageLite<NextGenCredential$KeyAuthorizationCredentialWithSignature, NextGenCredential$KeyAuthorizationCredentialWithSignature.Builder> implements MessageLiteOrBuilder {
    private static final NextGenCredential$KeyAuthorizationCredentialWithSignature DEFAULT_INSTANCE = new NextGenCredential$KeyAuthorizationCredentialWithSignature();
    private static volatile Parser<NextGenCredential$KeyAuthorizationCredentialWithSignature> PARSER;
    public static final int CREDENTIAL_FIELD_NUMBER = 1;
    public static final int SIGNATURE_FIELD_NUMBER = 2;
    private NextGenCredential$KeyAuthorizationCredential credential_;
    private ByteString signature_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenCredential$KeyAuthorizationCredentialWithSignature.class, DEFAULT_INSTANCE);
    }

    private NextGenCredential$KeyAuthorizationCredentialWithSignature() {
    }

    public boolean hasCredential() {
        return credential_ != null;
    }

    public NextGenCredential$KeyAuthorizationCredential getCredential() {
        return credential_ == null ? NextGenCredential$KeyAuthorizationCredential.getDefaultInstance() : credential_;
    }

    private void setCredential(NextGenCredential$KeyAuthorizationCredential value) {
        value.getClass();
        credential_ = value;
    }

    public ByteString getSignature() {
        return signature_;
    }

    private void setSignature(ByteString value) {
        value.getClass();
        signature_ = value;
    }

    public static NextGenCredential$KeyAuthorizationCredentialWithSignature getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenCredential$KeyAuthorizationCredentialWithSignature prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenCredential$KeyAuthorizationCredentialWithSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyAuthorizationCredentialWithSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NextGenCredential$KeyAuthorizationCredentialWithSignature> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenCredential$KeyAuthorizationCredentialWithSignature();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\11\2\12", new Object[]{"credential_", "signature_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenCredential$KeyAuthorizationCredentialWithSignature> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenCredential$KeyAuthorizationCredentialWithSignature.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenCredential$KeyAuthorizationCredentialWithSignature, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setCredential(NextGenCredential$KeyAuthorizationCredential value) {
            copyOnWrite();
            instance.setCredential(value);
            return this;
        }

        public Builder setSignature(ByteString value) {
            copyOnWrite();
            instance.setSignature(value);
            return this;
        }
    }
}
