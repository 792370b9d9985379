package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Delivers the error plus the shared latch and result list to QuadaRix. The list reference is
 * kept as given, not copied.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda44 implements OnResultReadyListener {
    public final /* synthetic */ QuadaRix indoors;
    public final /* synthetic */ CountDownLatch doneLatch;
    public final /* synthetic */ List results;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda44(QuadaRix quadaRix, CountDownLatch countDownLatch, ArrayList arrayList) {
        this.indoors = quadaRix;
        this.doneLatch = countDownLatch;
        this.results = arrayList;
    }

    @Override // com.quadarix.mapssdk.OnResultReadyListener
    public final void onResultReady(MIError mIError) {
        QuadaRix.$r8$lambda$RaXmSlLgMmglVf5tjmQvF4cyuAs(this.indoors, this.doneLatch, this.results, mIError);
    }
}
