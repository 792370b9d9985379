package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Opens an ECC session: the phone's public key and its random nonce.
 */
public final class NextGenProtocol$ConnectCommandInEccMode extends GeneratedMessageLite<NextGenProtocol$ConnectCommandInEccMode, NextGenProtocol$ConnectCommandInEccMode.Builder> implements MessageLiteOrBuilder {
    private static final NextGenProtocol$ConnectCommandInEccMode DEFAULT_INSTANCE = new NextGenProtocol$ConnectCommandInEccMode();
    private static volatile Parser<NextGenProtocol$ConnectCommandInEccMode> PARSER;
    public static final int CONNECTMODE_FIELD_NUMBER = 1;
    public static final int COMMPHONEORBASEPUBLICKEY_FIELD_NUMBER = 2;
    public static final int PHONEORBASERANDOMNONCE_FIELD_NUMBER = 3;
    private int connectMode_;
    private ByteString commPhoneOrBasePublicKey_ = ByteString.EMPTY;
    private ByteString phoneOrBaseRandomNonce_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$ConnectCommandInEccMode.class, DEFAULT_INSTANCE);
    }

    private NextGenProtocol$ConnectCommandInEccMode() {
    }

    public int getConnectMode() {
        return connectMode_;
    }

    private void setConnectMode(int value) {
        connectMode_ = value;
    }

    public ByteString getCommPhoneOrBasePublicKey() {
        return commPhoneOrBasePublicKey_;
    }

    private void setCommPhoneOrBasePublicKey(ByteString value) {
        value.getClass();
        commPhoneOrBasePublicKey_ = value;
    }

    public ByteString getPhoneOrBaseRandomNonce() {
        return phoneOrBaseRandomNonce_;
    }

    private void setPhoneOrBaseRandomNonce(ByteString value) {
        value.getClass();
        phoneOrBaseRandomNonce_ = value;
    }

    public static NextGenProtocol$ConnectCommandInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenProtocol$ConnectCommandInEccMode prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenProtocol$ConnectCommandInEccMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ConnectCommandInEccMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NextGenProtocol$ConnectCommandInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenProtocol$ConnectCommandInEccMode();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\3\0\0\1\3\3\0\0\0\1\13\2\12\3\12", new Object[]{"connectMode_", "commPhoneOrBasePublicKey_", "phoneOrBaseRandomNonce_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenProtocol$ConnectCommandInEccMode> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenProtocol$ConnectCommandInEccMode.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$ConnectCommandInEccMode, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setConnectMode(int value) {
            copyOnWrite();
            instance.setConnectMode(value);
            return this;
        }

        public Builder setCommPhoneOrBasePublicKey(ByteString value) {
            copyOnWrite();
            instance.setCommPhoneOrBasePublicKey(value);
            return this;
        }

        public Builder setPhoneOrBaseRandomNonce(ByteString value) {
            copyOnWrite();
            instance.setPhoneOrBaseRandomNonce(value);
            return this;
        }

        /**
         * Connects in ECC mode.
         */
        public Builder setConnectMode() {
            return setConnectMode(ProtocolVersion.Ecc.code);
        }
    }
}
