package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Forwards a load result to {@link QuadaRix} together with a countdown latch and a file list.
 */
public final class CountDownResultListener implements OnResultReadyListener {

    public final QuadaRix indoors;
    public final CountDownLatch latch;
    public final List list;

    public CountDownResultListener(QuadaRix quadaRix, CountDownLatch mDataCountDownLatch, List quadaRixFiles) {
        indoors = quadaRix;
        latch = mDataCountDownLatch;
        list = quadaRixFiles;
    }

    /**
     * Each finished load is reported to QuadaRix.countDown along with the latch and file
     * list captured at construction.
     */
    @Override
    public final void onResultReady(MIError error) {
        QuadaRix.countDown(latch, error, list);
    }
}
