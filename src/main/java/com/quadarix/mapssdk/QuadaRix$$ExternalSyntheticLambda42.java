package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Passes the error, latch and result list on to QuadaRix. The list is held by reference, so the
 * caller and handler share one list.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda42 implements OnResultReadyListener {
    public final /* synthetic */ QuadaRix indoors;
    public final /* synthetic */ CountDownLatch doneLatch;
    public final /* synthetic */ List results;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda42(QuadaRix quadaRix, CountDownLatch countDownLatch, ArrayList arrayList) {
        this.indoors = quadaRix;
        this.doneLatch = countDownLatch;
        this.results = arrayList;
    }

    @Override // com.quadarix.mapssdk.OnResultReadyListener
    public final void onResultReady(MIError mIError) {
        QuadaRix.$r8$lambda$zpdi4__6mlnjj9zANI4O_fthHEo(this.indoors, this.doneLatch, this.results, mIError);
    }
}
