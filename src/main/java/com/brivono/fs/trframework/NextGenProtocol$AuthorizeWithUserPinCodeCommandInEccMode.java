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

public final class NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode extends GeneratedMessageLite<NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode, NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode.Builder> implements MessageLiteOrBuilder {
    public static final int ACCESSCODE_FIELD_NUMBER = 5;
    public static final int AUTHORIZATION_FIELD_NUMBER = 3;
    public static final int CLOCKAJUSTMENT_FIELD_NUMBER = 6;
    private static final NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode DEFAULT_INSTANCE;
    public static final int CONFIGURATION_FIELD_NUMBER = 2;
    public static final int ENCRYPTEDPINBYKUSERDEVICESECRETKEYMETHODECB_FIELD_NUMBER = 4;
    public static final int IDENTITY_FIELD_NUMBER = 1;
    private static volatile Parser<NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode> PARSER;
    private int accessCode_;
    private NextGenCredential$KeyAuthorizationCredentialWithSignature authorization_;
    private int clockAjustment_;
    private NextGenCredential$KeyConfigurationCredential configuration_;
    private ByteString encryptedPINByKUserDeviceSecretKeyMethodECB_;
    private NextGenCredential$KeyIdentityCredential identity_;

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode.DEFAULT_INSTANCE);
        }

        public Builder setIdentity(NextGenCredential$KeyIdentityCredential value) {
            copyOnWrite();
            instance.setIdentity(value);
            return this;
        }

        public Builder setConfiguration(NextGenCredential$KeyConfigurationCredential value) {
            copyOnWrite();
            instance.setConfiguration(value);
            return this;
        }

        public Builder setAuthorization(NextGenCredential$KeyAuthorizationCredentialWithSignature value) {
            copyOnWrite();
            instance.setAuthorization(value);
            return this;
        }

        public Builder setEncryptedPINByKUserDeviceSecretKeyMethodECB(ByteString value) {
            copyOnWrite();
            instance.setEncryptedPINByKUserDeviceSecretKeyMethodECB(value);
            return this;
        }

        public Builder setAccessCode(int value) {
            copyOnWrite();
            instance.setAccessCode(value);
            return this;
        }

        public Builder setClockAjustment(int value) {
            copyOnWrite();
            instance.setClockAjustment(value);
            return this;
        }
    }

    private NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode() {
        this.encryptedPINByKUserDeviceSecretKeyMethodECB_ = ByteString.EMPTY;
    }

    final void setIdentity(NextGenCredential$KeyIdentityCredential value) {
        value.getClass();
        this.identity_ = value;
    }

    final void setConfiguration(NextGenCredential$KeyConfigurationCredential value) {
        value.getClass();
        this.configuration_ = value;
    }

    final void setAuthorization(NextGenCredential$KeyAuthorizationCredentialWithSignature value) {
        value.getClass();
        this.authorization_ = value;
    }

    final void setEncryptedPINByKUserDeviceSecretKeyMethodECB(ByteString value) {
        value.getClass();
        this.encryptedPINByKUserDeviceSecretKeyMethodECB_ = value;
    }

    final void setAccessCode(int value) {
        this.accessCode_ = value;
    }

    final void setClockAjustment(int value) {
        this.clockAjustment_ = value;
    }

    public boolean hasIdentity() {
        return this.identity_ != null;
    }

    public NextGenCredential$KeyIdentityCredential getIdentity() {
        if (this.identity_ == null) {
            return NextGenCredential$KeyIdentityCredential.getDefaultInstance();
        }
        return this.identity_;
    }

    private void mergeIdentity(NextGenCredential$KeyIdentityCredential value) {
        value.getClass();
        if (this.identity_ == null || this.identity_ == NextGenCredential$KeyIdentityCredential.getDefaultInstance()) {
            this.identity_ = value;
        } else {
            this.identity_ = (NextGenCredential$KeyIdentityCredential) NextGenCredential$KeyIdentityCredential.newBuilder(this.identity_).mergeFrom(value).buildPartial();
        }
    }

    private void clearIdentity() {
        this.identity_ = null;
    }

    public boolean hasConfiguration() {
        return this.configuration_ != null;
    }

    public NextGenCredential$KeyConfigurationCredential getConfiguration() {
        if (this.configuration_ == null) {
            return NextGenCredential$KeyConfigurationCredential.getDefaultInstance();
        }
        return this.configuration_;
    }

    private void mergeConfiguration(NextGenCredential$KeyConfigurationCredential value) {
        value.getClass();
        if (this.configuration_ == null || this.configuration_ == NextGenCredential$KeyConfigurationCredential.getDefaultInstance()) {
            this.configuration_ = value;
        } else {
            this.configuration_ = (NextGenCredential$KeyConfigurationCredential) NextGenCredential$KeyConfigurationCredential.newBuilder(this.configuration_).mergeFrom(value).buildPartial();
        }
    }

    private void clearConfiguration() {
        this.configuration_ = null;
    }

    public boolean hasAuthorization() {
        return this.authorization_ != null;
    }

    public NextGenCredential$KeyAuthorizationCredentialWithSignature getAuthorization() {
        if (this.authorization_ == null) {
            return NextGenCredential$KeyAuthorizationCredentialWithSignature.getDefaultInstance();
        }
        return this.authorization_;
    }

    private void mergeAuthorization(NextGenCredential$KeyAuthorizationCredentialWithSignature value) {
        value.getClass();
        if (this.authorization_ == null || this.authorization_ == NextGenCredential$KeyAuthorizationCredentialWithSignature.getDefaultInstance()) {
            this.authorization_ = value;
        } else {
            this.authorization_ = (NextGenCredential$KeyAuthorizationCredentialWithSignature) NextGenCredential$KeyAuthorizationCredentialWithSignature.newBuilder(this.authorization_).mergeFrom(value).buildPartial();
        }
    }

    private void clearAuthorization() {
        this.authorization_ = null;
    }

    public ByteString getEncryptedPINByKUserDeviceSecretKeyMethodECB() {
        return this.encryptedPINByKUserDeviceSecretKeyMethodECB_;
    }

    private void clearEncryptedPINByKUserDeviceSecretKeyMethodECB() {
        this.encryptedPINByKUserDeviceSecretKeyMethodECB_ = getDefaultInstance().getEncryptedPINByKUserDeviceSecretKeyMethodECB();
    }

    public int getAccessCode() {
        return this.accessCode_;
    }

    private void clearAccessCode() {
        this.accessCode_ = 0;
    }

    public int getClockAjustment() {
        return this.clockAjustment_;
    }

    private void clearClockAjustment() {
        this.clockAjustment_ = 0;
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(InputStream input) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseDelimitedFrom(InputStream input) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(CodedInputStream input) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Parser<NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\n\u0005\u000b\u0006\u000f", new Object[]{"identity_", "configuration_", "authorization_", "encryptedPINByKUserDeviceSecretKeyMethodECB_", "accessCode_", "clockAjustment_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode> parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode();
        registerDefaultInstance(NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode.class, DEFAULT_INSTANCE);
    }
}
