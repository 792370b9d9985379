package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Hands the error, shared latch and result list to QuadaRix. The list field holds the caller's
 * own ArrayList, not a copy.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda40 implements OnResultReadyListener {
    public final /* synthetic */ QuadaRix indoors;
    public final /* synthetic */ CountDownLatch doneLatch;
    public final /* synthetic */ List results;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda40(QuadaRix quadaRix, CountDownLatch countDownLatch, ArrayList arrayList) {
        this.indoors = quadaRix;
        this.doneLatch = countDownLatch;
        this.results = arrayList;
    }

    @Override // com.quadarix.mapssdk.OnResultReadyListener
    public final void onResultReady(MIError mIError) {
        QuadaRix.$r8$lambda$py3UccSmqpksp9tX1aU5vwYOiyI(this.indoors, this.doneLatch, this.results, mIError);
    }
}
