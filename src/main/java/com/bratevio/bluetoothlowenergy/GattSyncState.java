/*
 * Bundles an int result array with a semaphore so both travel as one object.
 */
package com.bratevio.bluetoothlowenergy;

import java.util.concurrent.Semaphore;

public final class GattSyncState {
    public final int[] results;
    public final Semaphore semaphore;

    public GattSyncState(int[] results, Semaphore semaphore) {
        this.results = results;
        this.semaphore = semaphore;
    }
}
