/*
 * Holds one Semaphore in a final field fixed at construction, nothing else.
 */
package com.bratevio.bluetoothlowenergy;

import java.util.concurrent.Semaphore;

public final
class SemaphoreHolder {
    public final Semaphore semaphore;

    public SemaphoreHolder(Semaphore semaphore) {
        this.semaphore = semaphore;
    }
}
