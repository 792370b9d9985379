/*
 * Turns a reader password request into a Callable. The constructor captures the listener, the
 * password bytes and the RF interface, and call() passes the bytes and interface to the listener's
 * readerPasswordRequestEvent and returns null.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkPasswordEventListener;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.concurrent.Callable;

class PasswordRequestTask implements Callable {

    public final TelmerexMobileSdkPasswordEventListener listener;
    /**
     * The caller's array reference is stored as given, so changes the caller makes to it before
     * call() runs show up in the event.
     */
    public final byte[] password;
    public final RfInterface rfInterface;

    // --------------------------------------------------------------------

    public PasswordRequestTask(TelmerexMobileSdkPasswordEventListener listener, byte[] password, RfInterface rfInterface) {
        this.listener = listener;
        this.password = password;
        this.rfInterface = rfInterface;
    }

    // --------------------------------------------------------------------
    // Callable
    // --------------------------------------------------------------------

    @Override
    public final Object call() throws Exception {
        listener.readerPasswordRequestEvent(password, rfInterface);
        return null;
    }

}
