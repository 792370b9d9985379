package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The key's identity: its serial number and the system it belongs to.
 */
public final class NextGenCredential$KeyIdentityCredential extends GeneratedMessageLite<NextGenCredential$KeyIdentityCredential, NextGenCredential$KeyIdentityCredential.Builder> implements MessageLiteOrBuilder {
    private static final NextGenCredential$KeyIdentityCredential DEFAULT_INSTANCE = new NextGenCredential$KeyIdentityCredential();
    private static volatile Parser<NextGenCredential$KeyIdentityCredential> PARSER;
    public static final int SERIALNUMBER_FIELD_NUMBER = 1;
    public static final int SYSTEMCODE_FIELD_NUMBER = 2;
    private int serialNumber_;
    private int systemCode_;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenCredential$KeyIdentityCredential.class, DEFAULT_INSTANCE);
    }

    private NextGenCredential$KeyIdentityCredential() {
    }

    public int getSerialNumber() {
        return serialNumber_;
    }

    private void setSerialNumber(int value) {
        serialNumber_ = value;
    }

    public int getSystemCode() {
        return systemCode_;
    }

    private void setSystemCode(int value) {
        systemCode_ = value;
    }

    public static NextGenCredential$KeyIdentityCredential getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenCredential$KeyIdentityCredential prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenCredential$KeyIdentityCredential parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$KeyIdentityCredential parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NextGenCredential$KeyIdentityCredential> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenCredential$KeyIdentityCredential();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\13\2\13", new Object[]{"serialNumber_", "systemCode_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenCredential$KeyIdentityCredential> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenCredential$KeyIdentityCredential.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenCredential$KeyIdentityCredential, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setSerialNumber(int value) {
            copyOnWrite();
            instance.setSerialNumber(value);
            return this;
        }

        public Builder setSystemCode(int value) {
            copyOnWrite();
            instance.setSystemCode(value);
            return this;
        }
    }
}
