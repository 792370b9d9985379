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

public final class NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode
        extends GeneratedMessageLite<
                NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode,
                NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode.Builder>
        implements MessageLiteOrBuilder {
    public static final int IDENTITY_FIELD_NUMBER = 1;
    private NextGenCredential$KeyIdentityCredential identity_;
    public static final int CONFIGURATION_FIELD_NUMBER = 2;
    private NextGenCredential$KeyConfigurationCredential configuration_;
    public static final int AUTHORIZATION_FIELD_NUMBER = 3;
    private NextGenCredential$KeyAuthorizationCredentialWithSignature authorization_;
    public static final int ENCRYPTEDDEVICECODEBYKUSERDEVICESECRETKEYMETHODECB_FIELD_NUMBER = 4;
    private ByteString encryptedDeviceCodeByKUserDeviceSecretKeyMethodECB_;
    public static final int KEYDATETIME_FIELD_NUMBER = 5;
    private NextGenCredential$DeviceDateTime keyDateTime_;
    private static final NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode
            DEFAULT_INSTANCE;
    private static volatile Parser<NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode> PARSER;

    private NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode() {
        encryptedDeviceCodeByKUserDeviceSecretKeyMethodECB_ = ByteString.EMPTY;
    }

    public boolean hasIdentity() {
        return identity_ != null;
    }
    public NextGenCredential$KeyIdentityCredential getIdentity() {
        return identity_ == null
                ? NextGenCredential$KeyIdentityCredential.getDefaultInstance()
                : identity_;
    }
    final void setIdentity(NextGenCredential$KeyIdentityCredential value) {
        if (value == null) {
            throw new NullPointerException();
        }
        identity_ = value;
    }
    private void clearIdentity() {  identity_ = null;
    }
    private void mergeIdentity(NextGenCredential$KeyIdentityCredential value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (identity_ != null &&
                identity_ != NextGenCredential$KeyIdentityCredential.getDefaultInstance()) {
            identity_ =
                    NextGenCredential$KeyIdentityCredential.newBuilder(identity_).mergeFrom(value).buildPartial();
        } else {
            identity_ = value;
        }
    }

    public boolean hasConfiguration() {
        return configuration_ != null;
    }
    public NextGenCredential$KeyConfigurationCredential
    getConfiguration() {
        return configuration_ == null
                ? NextGenCredential$KeyConfigurationCredential.getDefaultInstance()
                : configuration_;
    }
    final void setConfiguration(
            NextGenCredential$KeyConfigurationCredential value) {
        if (value == null) {
            throw new NullPointerException();
        }
        configuration_ = value;
    }
    private void clearConfiguration() {  configuration_ = null;
    }
    private void mergeConfiguration(NextGenCredential$KeyConfigurationCredential value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (configuration_ != null &&
                configuration_ !=
                        NextGenCredential$KeyConfigurationCredential.getDefaultInstance()) {
            configuration_ =
                    NextGenCredential$KeyConfigurationCredential.newBuilder(configuration_).mergeFrom(value).buildPartial();
        } else {
            configuration_ = value;
        }
    }

    public boolean hasAuthorization() {
        return authorization_ != null;
    }
    public NextGenCredential$KeyAuthorizationCredentialWithSignature
    getAuthorization() {
        return authorization_ == null
                ? NextGenCredential$KeyAuthorizationCredentialWithSignature.
                getDefaultInstance()
                : authorization_;
    }
    final void setAuthorization(
            NextGenCredential$KeyAuthorizationCredentialWithSignature value) {
        if (value == null) {
            throw new NullPointerException();
        }
        authorization_ = value;
    }
    private void clearAuthorization() {  authorization_ = null;
    }
    private void mergeAuthorization(NextGenCredential$KeyAuthorizationCredentialWithSignature value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (authorization_ != null &&
                authorization_ !=
                        NextGenCredential$KeyAuthorizationCredentialWithSignature.getDefaultInstance()) {
            authorization_ =
                    NextGenCredential$KeyAuthorizationCredentialWithSignature.newBuilder(authorization_).mergeFrom(value).buildPartial();
        } else {
            authorization_ = value;
        }
    }

    public  ByteString
    getEncryptedDeviceCodeByKUserDeviceSecretKeyMethodECB() {
        return encryptedDeviceCodeByKUserDeviceSecretKeyMethodECB_;
    }
    final void setEncryptedDeviceCodeByKUserDeviceSecretKeyMethodECB(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        encryptedDeviceCodeByKUserDeviceSecretKeyMethodECB_ = value;
    }
    private void clearEncryptedDeviceCodeByKUserDeviceSecretKeyMethodECB() {  encryptedDeviceCodeByKUserDeviceSecretKeyMethodECB_ = getDefaultInstance().getEncryptedDeviceCodeByKUserDeviceSecretKeyMethodECB();
    }

    public boolean hasKeyDateTime() {
        return keyDateTime_ != null;
    }
    public NextGenCredential$DeviceDateTime
    getKeyDateTime() {
        return keyDateTime_ == null
                ? NextGenCredential$DeviceDateTime.getDefaultInstance()
                : keyDateTime_;
    }
    final void setKeyDateTime(
            NextGenCredential$DeviceDateTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        keyDateTime_ = value;
    }
    private void clearKeyDateTime() {  keyDateTime_ = null;
    }
    private void mergeKeyDateTime(NextGenCredential$DeviceDateTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (keyDateTime_ != null &&
                keyDateTime_ !=
                        NextGenCredential$DeviceDateTime.getDefaultInstance()) {
            keyDateTime_ =
                    NextGenCredential$DeviceDateTime.newBuilder(keyDateTime_).mergeFrom(value).buildPartial();
        } else {
            keyDateTime_ = value;
        }
    }

    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode
    parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode
    parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode
    parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode
    parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode
    parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode
    parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static  final class Builder extends
            GeneratedMessageLite.Builder<
                    NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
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

        public Builder setEncryptedDeviceCodeByKUserDeviceSecretKeyMethodECB(ByteString value) {
            copyOnWrite();
            instance.setEncryptedDeviceCodeByKUserDeviceSecretKeyMethodECB(value);
            return this;
        }

        public Builder setKeyDateTime(NextGenCredential$DeviceDateTime value) {
            copyOnWrite();
            instance.setKeyDateTime(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "identity_",
                        "configuration_",
                        "authorization_",
                        "encryptedDeviceCodeByKUserDeviceSecretKeyMethodECB_",
                        "keyDateTime_",
                };
                // Encoded field layout read by the protobuf lite runtime
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\n\u0005\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new DefaultInstanceBasedParser<NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    static {
        NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode defaultInstance = new NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode();
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
