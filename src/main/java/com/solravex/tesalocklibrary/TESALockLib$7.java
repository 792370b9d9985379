/*
 * Runnable that sleeps 500 ms, continuing even if interrupted, and then throws a
 * NullPointerException.
 */
package com.solravex.tesalocklibrary;

class TESALockLib$7
implements Runnable {

    @Override
    public final void run() {
        try {
            Thread.sleep(500L);
        }
        catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        throw null;
    }
}
