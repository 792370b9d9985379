/*
 * Runnable whose run method always ends by throwing a NullPointerException.
 */
package com.solravex.tesalocklibrary;

class TESALockLib$6$1
implements Runnable {

    @Override
    public final void run() {
        throw null;
    }
}
