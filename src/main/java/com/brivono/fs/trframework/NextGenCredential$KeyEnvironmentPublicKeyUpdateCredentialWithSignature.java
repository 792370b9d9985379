package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An environment public key update and its signature.
 */
public final class NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature extends GeneratedMessageLite<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature, NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature.Builder> implements MessageLiteOrBuilder {
    private static final NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature DEFAULT_INSTANCE = new NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature();
    private static volatile Parser<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature> PARSER;
    public static final int CREDENTIAL_FIELD_NUMBER = 1;
    public static final int SIGNATURE_FIELD_NUMBER = 2;
    private NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential credential_;
    private ByteString signature_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature.class, DEFAULT_INSTANCE);
    }

    private NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature() {
    }

    public boolean hasCredential() {
        return credential_ != null;
    }

    public NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential getCredential() {
        return credential_ == null ? NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential.getDefaultInstance() : credential_;
    }

    private void setCredential(NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential value) {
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

    public static NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\11\2\12", new Object[]{"credential_", "signature_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setCredential(NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential value) {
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
