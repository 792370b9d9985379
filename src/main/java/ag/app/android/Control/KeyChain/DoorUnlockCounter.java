/*
 * Tracks door unlock timestamps, in milliseconds, within a sliding 40-second window. The priority
 * queue keeps the oldest entry at its head, so counting evicts from the head. The seconds value is
 * measured from the newest entry.
 */
package ag.app.android.Control.KeyChain;

import android.util.Log;

import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DoorUnlockCounter {

    public PriorityQueue<Long> counterQueue;

    @Inject
    public DoorUnlockCounter() {
    }

    public final int getDoorUnlockCount() {
        if (counterQueue == null || counterQueue.isEmpty()) {
            counterQueue = new PriorityQueue<>();
        } else {
            long now = System.currentTimeMillis();
            while (true) {
                if (counterQueue == null || counterQueue.isEmpty()) {
                    break;
                }
                long head = counterQueue.peek();
                // The test is strictly greater. With now at 100000, an entry at 50000 (50 s old)
                // is dropped, while one at 60000 (exactly 40 s old) stays and stops the loop.
                if (now - head > 40000) {
                    long remove = counterQueue.remove();
                    Log.d("roomkeytest", "dropping item: " + remove);
                } else {
                    break;
                }
            }
        }
        return counterQueue.size();
    }

    public final long getSecondsFromFirstCount() {
        if (counterQueue == null || counterQueue.isEmpty()) {
            return 0;
        }
        Long[] objectArray= counterQueue.toArray(new Long[0]);
        // find maximum value
        Long maxValue = 0L;

        for (Long elem : objectArray) {
            if (elem > maxValue) {
                maxValue = elem;
            }
        }

        // This is the time until the newest entry leaves the window. With the newest at 70000 and
        // now at 100000, it gives 10000 ms, truncated to 10 s. If every entry is already older
        // than 40 s, the result is negative.
        long millisUntilExpire = Long.valueOf(maxValue) - (System.currentTimeMillis() - 40000);
        return TimeUnit.MILLISECONDS.toSeconds(millisUntilExpire);
    }
}
