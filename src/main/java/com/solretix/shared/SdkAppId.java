/*
 * Supplies an app identifier that stays fixed until the package is updated. It reads the stored
 * SDKAppID and a saved update time from PrefsStore, then reads the package's lastUpdateTime. It
 * reuses the stored ID only when one exists, the saved time is nonzero, and both times match.
 * Otherwise it creates a random UUID and stores it together with the current update time. Static
 * counters are stepped modulo 128 along the way.
 */
package com.solretix.shared;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class SdkAppId {
    public static int getMax;
    public static int setMax = 1;
    public final String sdkAppId;

    public SdkAppId() {
        Context context = ContextHolder.context;
        // Opaque counter bookkeeping.
        int counter = getMax + 55;
        setMax = counter % 128;
        PrefsStore store;
        String storedId;
        long storedUpdateTime;
        long lastUpdateTime;
        readUpdateTime:
        {
            // Both branches do the same reads and differ only in the getPackageInfo flags and the
            // fallback update time, 1 or 0.
            if (counter % 2 == 0) {
                store = PrefsStore.open(context);
                storedId = store.getString("SDKAppID", null);
                storedUpdateTime = store.getLong();
                lastUpdateTime = 1L;
                try {
                    lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 1).lastUpdateTime;
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package is not found, the labeled block is left early. The counter
                    // step is skipped, and lastUpdateTime keeps its fallback value.
                    break readUpdateTime;
                }
            } else {
                store = PrefsStore.open(context);
                storedId = store.getString("SDKAppID", null);
                storedUpdateTime = store.getLong();
                lastUpdateTime = 0L;
                try {
                    lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
                } catch (PackageManager.NameNotFoundException e) {
                    break readUpdateTime;
                }
            }
            getMax = (setMax + 35) % 128;
        }
        // Reuse the stored ID only while the app's last update time is unchanged.
        if (storedId != null) {
            int current = setMax;
            getMax = (current + 23) % 128;
            // A saved time of 0 counts as absent, so a new ID is generated.
            if (storedUpdateTime != 0L) {
                int next = (current + 121) % 128;
                getMax = next;
                // Example: with a saved time of 5000 and a package time of 5000, the stored ID is
                // kept. After an update to 6000, the times differ and control falls through to
                // create a fresh UUID.
                if (storedUpdateTime == lastUpdateTime) {
                    next += 73;
                    setMax = next % 128;
                    if (next % 2 == 0) {
                        // Deliberately throws ArithmeticException on an even counter.
                        int trap = 33 / 0;
                    }
                    sdkAppId = storedId;
                    return;
                }
            }
        }
        // The new ID and the update time are written together, so the next construction can match
        // them and reuse the ID.
        String newId = UUID.randomUUID().toString();
        store.putString("SDKAppID", newId);
        store.putLong(lastUpdateTime);
        setMax = (getMax + 7) % 128;
        sdkAppId = newId;
    }
}
