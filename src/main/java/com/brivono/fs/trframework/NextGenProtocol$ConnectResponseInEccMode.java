package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The device's answer to a connect: its identity, time, battery, nonce and signed session public key.
 */
public final class NextGenProtocol$ConnectResponseInEccMode extends GeneratedMessageLite<NextGenProtocol$ConnectResponseInEccMode, NextGenProtocol$ConnectResponseInEccMode.Builder> implements MessageLiteOrBuilder {
    private static final NextGenProtocol$ConnectResponseInEccMode DEFAULT_INSTANCE = new NextGenProtocol$ConnectResponseInEccMode();
    private static volatile Parser<NextGenProtocol$ConnectResponseInEccMode> PARSER;
    public static final int DEVICERANDOMNONCE_FIELD_NUMBER = 1;
    public static final int FAMILYCODE_FIELD_NUMBER = 2;
    public static final int PRODUCTCODE_FIELD_NUMBER = 3;
    public static final int FWVERSION_FIELD_NUMBER = 4;
    public static final int SERIALNUMBER_FIELD_NUMBER = 5;
    public static final int SYSTEMCODE_FIELD_NUMBER = 6;
    public static final int SESSIONTIME_FIELD_NUMBER = 7;
    public static final int BATTERYSTATUS_FIELD_NUMBER = 8;
    public static final int DEVICECOMMPUBLICKEY_FIELD_NUMBER = 9;
    public static final int DEVICECOMMPUBLICKEYSIGNATURE_FIELD_NUMBER = 10;
    public static final int CREDENTIALSECRETKEYVERSIONNUMBER_FIELD_NUMBER = 11;
    private ByteString deviceRandomNonce_ = ByteString.EMPTY;
    private int familyCode_;
    private int productCode_;
    private int fwVersion_;
    private int serialNumber_;
    private int systemCode_;
    private NextGenCredential$DeviceDateTime sessionTime_;
    private ByteString batteryStatus_ = ByteString.EMPTY;
    private ByteString deviceCommPublicKey_ = ByteString.EMPTY;
    private ByteString deviceCommPublicKeySignature_ = ByteString.EMPTY;
    private int credentialSecretKeyVersionNumber_;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$ConnectResponseInEccMode.class, DEFAULT_INSTANCE);
    }

    private NextGenProtocol$ConnectResponseInEccMode() {
    }

    public ByteString getDeviceRandomNonce() {
        return deviceRandomNonce_;
    }

    private void setDeviceRandomNonce(ByteString value) {
        value.getClass();
        deviceRandomNonce_ = value;
    }

    public int getFamilyCode() {
        return familyCode_;
    }

    private void setFamilyCode(int value) {
        familyCode_ = value;
    }

    public int getProductCode() {
        return productCode_;
    }

    private void setProductCode(int value) {
        productCode_ = value;
    }

    public int getFwVersion() {
        return fwVersion_;
    }

    private void setFwVersion(int value) {
        fwVersion_ = value;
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

    public boolean hasSessionTime() {
        return sessionTime_ != null;
    }

    public NextGenCredential$DeviceDateTime getSessionTime() {
        return sessionTime_ == null ? NextGenCredential$DeviceDateTime.getDefaultInstance() : sessionTime_;
    }

    private void setSessionTime(NextGenCredential$DeviceDateTime value) {
        value.getClass();
        sessionTime_ = value;
    }

    public ByteString getBatteryStatus() {
        return batteryStatus_;
    }

    private void setBatteryStatus(ByteString value) {
        value.getClass();
        batteryStatus_ = value;
    }

    public ByteString getDeviceCommPublicKey() {
        return deviceCommPublicKey_;
    }

    private void setDeviceCommPublicKey(ByteString value) {
        value.getClass();
        deviceCommPublicKey_ = value;
    }

    public ByteString getDeviceCommPublicKeySignature() {
        return deviceCommPublicKeySignature_;
    }

    private void setDeviceCommPublicKeySignature(ByteString value) {
        value.getClass();
        deviceCommPublicKeySignature_ = value;
    }

    public int getCredentialSecretKeyVersionNumber() {
        return credentialSecretKeyVersionNumber_;
    }

    private void setCredentialSecretKeyVersionNumber(int value) {
        credentialSecretKeyVersionNumber_ = value;
    }

    public static NextGenProtocol$ConnectResponseInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenProtocol$ConnectResponseInEccMode prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenProtocol$ConnectResponseInEccMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$ConnectResponseInEccMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NextGenProtocol$ConnectResponseInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenProtocol$ConnectResponseInEccMode();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\13\0\0\1\13\13\0\0\0\1\12\2\13\3\13\4\13\5\13\6\13\7\11\10\12\11\12\12\12\13\13", new Object[]{"deviceRandomNonce_", "familyCode_", "productCode_", "fwVersion_", "serialNumber_", "systemCode_", "sessionTime_", "batteryStatus_", "deviceCommPublicKey_", "deviceCommPublicKeySignature_", "credentialSecretKeyVersionNumber_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenProtocol$ConnectResponseInEccMode> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenProtocol$ConnectResponseInEccMode.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$ConnectResponseInEccMode, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setDeviceRandomNonce(ByteString value) {
            copyOnWrite();
            instance.setDeviceRandomNonce(value);
            return this;
        }

        public Builder setFamilyCode(int value) {
            copyOnWrite();
            instance.setFamilyCode(value);
            return this;
        }

        public Builder setProductCode(int value) {
            copyOnWrite();
            instance.setProductCode(value);
            return this;
        }

        public Builder setFwVersion(int value) {
            copyOnWrite();
            instance.setFwVersion(value);
            return this;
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

        public Builder setSessionTime(NextGenCredential$DeviceDateTime value) {
            copyOnWrite();
            instance.setSessionTime(value);
            return this;
        }

        public Builder setBatteryStatus(ByteString value) {
            copyOnWrite();
            instance.setBatteryStatus(value);
            return this;
        }

        public Builder setDeviceCommPublicKey(ByteString value) {
            copyOnWrite();
            instance.setDeviceCommPublicKey(value);
            return this;
        }

        public Builder setDeviceCommPublicKeySignature(ByteString value) {
            copyOnWrite();
            instance.setDeviceCommPublicKeySignature(value);
            return this;
        }

        public Builder setCredentialSecretKeyVersionNumber(int value) {
            copyOnWrite();
            instance.setCredentialSecretKeyVersionNumber(value);
            return this;
        }
    }
}
