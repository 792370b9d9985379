package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Sends the error with the captured latch and list to QuadaRix. No copy is made, so the handler
 * works on the caller's list.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda43 implements OnResultReadyListener {
    public final /* synthetic */ QuadaRix indoors;
    public final /* synthetic */ CountDownLatch doneLatch;
    public final /* synthetic */ List results;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda43(QuadaRix quadaRix, CountDownLatch countDownLatch, ArrayList arrayList) {
        this.indoors = quadaRix;
        this.doneLatch = countDownLatch;
        this.results = arrayList;
    }

    @Override // com.quadarix.mapssdk.OnResultReadyListener
    public final void onResultReady(MIError mIError) {
        QuadaRix.$r8$lambda$Y7aWWAa5X_X_VKv_5y0AgY_5lOg(this.indoors, this.doneLatch, this.results, mIError);
    }
}
