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

public final class NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode
        extends GeneratedMessageLite<
                NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode,
                NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode.Builder>
        implements MessageLiteOrBuilder {
    private static final NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode
            DEFAULT_INSTANCE;
    private static volatile Parser<NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode> PARSER;

    private NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode() {}

    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode
    parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode
    parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode
    parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode
    parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode
    parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode
    parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static  final class Builder extends
            GeneratedMessageLite.Builder<
                    NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = null;
                // Encoded field layout read by the protobuf lite runtime; this message has no fields
                String info =
                        "\u0000\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new DefaultInstanceBasedParser<NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode>(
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
        NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode defaultInstance = new NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode();
        GeneratedMessageLite.registerDefaultInstance(NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
