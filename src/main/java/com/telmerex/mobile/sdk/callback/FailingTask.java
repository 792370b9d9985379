/*
 * Callable whose call() always ends in a NullPointerException, because Java raises one when a null
 * reference is thrown.
 */
package com.telmerex.mobile.sdk.callback;

import java.util.concurrent.Callable;

class FailingTask implements Callable {

    // --------------------------------------------------------------------
    // Callable
    // --------------------------------------------------------------------

    @Override
    public final Object call() throws Exception {
        throw null;
    }

}
