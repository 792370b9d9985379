package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A new environment public key for one device.
 */
public final class NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential extends GeneratedMessageLite<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential, NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential.Builder> implements MessageLiteOrBuilder {
    private static final NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential DEFAULT_INSTANCE = new NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential();
    private static volatile Parser<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential> PARSER;
    public static final int SERIALNUMBER_FIELD_NUMBER = 1;
    public static final int ENVIRONMENTPUBLICKEY_FIELD_NUMBER = 2;
    public static final int ENVIRONMENTPUBLICKEYVERSIONNUMBER_FIELD_NUMBER = 3;
    private int serialNumber_;
    private ByteString environmentPublicKey_ = ByteString.EMPTY;
    private int environmentPublicKeyVersionNumber_;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential.class, DEFAULT_INSTANCE);
    }

    private NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential() {
    }

    public int getSerialNumber() {
        return serialNumber_;
    }

    private void setSerialNumber(int value) {
        serialNumber_ = value;
    }

    public ByteString getEnvironmentPublicKey() {
        return environmentPublicKey_;
    }

    private void setEnvironmentPublicKey(ByteString value) {
        value.getClass();
        environmentPublicKey_ = value;
    }

    public int getEnvironmentPublicKeyVersionNumber() {
        return environmentPublicKeyVersionNumber_;
    }

    private void setEnvironmentPublicKeyVersionNumber(int value) {
        environmentPublicKeyVersionNumber_ = value;
    }

    public static NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\3\0\0\1\3\3\0\0\0\1\13\2\12\3\13", new Object[]{"serialNumber_", "environmentPublicKey_", "environmentPublicKeyVersionNumber_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setSerialNumber(int value) {
            copyOnWrite();
            instance.setSerialNumber(value);
            return this;
        }

        public Builder setEnvironmentPublicKey(ByteString value) {
            copyOnWrite();
            instance.setEnvironmentPublicKey(value);
            return this;
        }

        public Builder setEnvironmentPublicKeyVersionNumber(int value) {
            copyOnWrite();
            instance.setEnvironmentPublicKeyVersionNumber(value);
            return this;
        }
    }
}
