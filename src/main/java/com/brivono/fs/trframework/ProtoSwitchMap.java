/*
 * Holds a lookup table, filled once when the class loads, that turns a protobuf
 * GeneratedMessageLite.MethodToInvoke constant, indexed by its ordinal, into a case number from 1
 * to 7; any slot not filled stays 0.
 */
package com.brivono.fs.trframework;

import com.google.protobuf.GeneratedMessageLite;

public abstract class ProtoSwitchMap {
    /**
     * Sized to the number of MethodToInvoke constants. Each slot is set in its own try, so a
     * NoSuchFieldError on one leaves the others set.
     */
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
