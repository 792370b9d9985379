/*
 * Background job that waits for the library to see a lock and then opens it. After a 500 ms pause
 * it polls hasDevices every 100 ms until the flag turns true or 8000 ms past startTime have
 * passed. It pauses another 500 ms if time is left, and then calls openLock in every case.
 */
package com.solravex.tesalocklibrary;

import android.content.Context;

class WaitAndOpenRunnable
implements Runnable {
    public final TESALockLib lib;
    /**
     * Wall-clock milliseconds that the 8000 ms deadline is counted from.
     */
    public final long startTime;
    public final Context context;
    public final SiteCard siteCard;
    public final TESALockLib.OnOpenResponseReceivedListener listener;

    public WaitAndOpenRunnable(TESALockLib lib, long startTime, Context context, SiteCard siteCard, TESALockLib.OnOpenResponseReceivedListener listener) {
        this.lib = lib;
        this.startTime = startTime;
        this.context = context;
        this.siteCard = siteCard;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(500L);
        }
        catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        // Wait until a device is found or the timeout expires
        while (!this.lib.hasDevices && System.currentTimeMillis() < this.startTime + 8000L) {
            try {
                Thread.sleep(100L);
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
                // An interrupt ends polling early; the lock is still opened below.
                break;
            }
        }
        // E.g. a device seen 3 s after start gets a 500 ms settle before opening, while a run past
        // 8 s opens at once.
        if (System.currentTimeMillis() < this.startTime + 8000L) {
            try {
                Thread.sleep(500L);
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
        this.lib.openLock(this.context, this.siteCard, this.listener);
    }
}
