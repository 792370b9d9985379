package com.telmerex.mobile.sdk.connection;

import java.util.Locale;

import okhttp3.internal.Util;

/*
Abstract class that renames the current Threads name to the formatted String and resets the name at the end
 */

public abstract class NamedRunnable implements Runnable{

    public final String threadName;

    public NamedRunnable(String baseName, Object... args) {
        // reading the field loads Util
        byte[] bytes = Util.EMPTY_BYTE_ARRAY;
        // baseName is a Locale.US format pattern, so numbers in args do not follow the device
        // locale.
        this.threadName = String.format(Locale.US, baseName, args);
    }


    @Override
    public final void run() {
        String name = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        // The finally block restores the earlier name even when runTask throws.
        try {
            runTask();
        } finally {
            Thread.currentThread().setName(name);
        }
    }



    public abstract void runTask();



}
