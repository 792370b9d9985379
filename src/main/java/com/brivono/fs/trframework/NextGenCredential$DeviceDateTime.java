package com.brivono.fs.trframework;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A calendar time as the device keeps it, month 1-based.
 */
public final class NextGenCredential$DeviceDateTime extends GeneratedMessageLite<NextGenCredential$DeviceDateTime, NextGenCredential$DeviceDateTime.Builder> implements MessageLiteOrBuilder {
    private static final NextGenCredential$DeviceDateTime DEFAULT_INSTANCE = new NextGenCredential$DeviceDateTime();
    private static volatile Parser<NextGenCredential$DeviceDateTime> PARSER;
    public static final int YEAR_FIELD_NUMBER = 1;
    public static final int MONTH_FIELD_NUMBER = 2;
    public static final int DAY_FIELD_NUMBER = 3;
    public static final int HOUR_FIELD_NUMBER = 4;
    public static final int MINUTE_FIELD_NUMBER = 5;
    public static final int SECOND_FIELD_NUMBER = 6;
    private int year_;
    private int month_;
    private int day_;
    private int hour_;
    private int minute_;
    private int second_;

    static {
        GeneratedMessageLite.registerDefaultInstance(NextGenCredential$DeviceDateTime.class, DEFAULT_INSTANCE);
    }

    private NextGenCredential$DeviceDateTime() {
    }

    public int getYear() {
        return year_;
    }

    private void setYear(int value) {
        year_ = value;
    }

    public int getMonth() {
        return month_;
    }

    private void setMonth(int value) {
        month_ = value;
    }

    public int getDay() {
        return day_;
    }

    private void setDay(int value) {
        day_ = value;
    }

    public int getHour() {
        return hour_;
    }

    private void setHour(int value) {
        hour_ = value;
    }

    public int getMinute() {
        return minute_;
    }

    private void setMinute(int value) {
        minute_ = value;
    }

    public int getSecond() {
        return second_;
    }

    private void setSecond(int value) {
        second_ = value;
    }

    public static NextGenCredential$DeviceDateTime getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NextGenCredential$DeviceDateTime prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NextGenCredential$DeviceDateTime parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NextGenCredential$DeviceDateTime parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NextGenCredential$DeviceDateTime> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NextGenCredential$DeviceDateTime();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\6\0\0\1\6\6\0\0\0\1\13\2\13\3\13\4\13\5\13\6\13", new Object[]{"year_", "month_", "day_", "hour_", "minute_", "second_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NextGenCredential$DeviceDateTime> parser = PARSER;
                if (parser == null) {
                    synchronized (NextGenCredential$DeviceDateTime.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NextGenCredential$DeviceDateTime, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setYear(int value) {
            copyOnWrite();
            instance.setYear(value);
            return this;
        }

        public Builder setMonth(int value) {
            copyOnWrite();
            instance.setMonth(value);
            return this;
        }

        public Builder setDay(int value) {
            copyOnWrite();
            instance.setDay(value);
            return this;
        }

        public Builder setHour(int value) {
            copyOnWrite();
            instance.setHour(value);
            return this;
        }

        public Builder setMinute(int value) {
            copyOnWrite();
            instance.setMinute(value);
            return this;
        }

        public Builder setSecond(int value) {
            copyOnWrite();
            instance.setSecond(value);
            return this;
        }
    }
}
