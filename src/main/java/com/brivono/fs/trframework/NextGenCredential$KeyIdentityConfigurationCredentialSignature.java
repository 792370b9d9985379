package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The signature over a key's identity and configuration credentials.
 */
public final class NextGenCredential$KeyIdentityConfigurationCredentialSignature extends GeneratedMessageLite<NextGenCredential$KeyIdentityConfigurationCredentialSignature, NextGenCredential$KeyIdentityConfigurationCredentialSignature.Builder> implements MessageLiteOrBuilder {
    private static final NextGenCredential$KeyIdentityConfigurationCredentialSignature DEFAULT_INSTANCE = new NextGenCredential$KeyIdentityConfigurationCredentialSignature();
    private static volatile Parser<NextGenCredential$KeyIdentityConfigurationCredentialSignature> PARSER;
    public static final int SIGNATURE_FIELD_NUMBER = 1;
    private ByteString signature_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenCredential$KeyIdentityConfigurationCredentialSignature.class, DEFAULT_INSTANCE);
    }

    private NextGenCredential$KeyIdentityConfigurationCredentialSignature() {
    }

    public ByteString getSignature() {
        return signature_;
    }

    private void setSignature(ByteString value) {
        value.getClass();
        signature_ = value;
    }

    public static NextGenCredential$KeyIdentityConfigurationCredentialSignature getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenCredential$KeyIdentityConfigurationCredentialSignature prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenCredential$KeyIdentityConfigurationCredentialSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyIdentityConfigurationCredentialSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NextGenCredential$KeyIdentityConfigurationCredentialSignature> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenCredential$KeyIdentityConfigurationCredentialSignature();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\1\0\0\1\1\1\0\0\0\1\12", new Object[]{"signature_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenCredential$KeyIdentityConfigurationCredentialSignature> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenCredential$KeyIdentityConfigurationCredentialSignature.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenCredential$KeyIdentityConfigurationCredentialSignature, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setSignature(ByteString value) {
            copyOnWrite();
            instance.setSignature(value);
            return this;
        }
    }
}
