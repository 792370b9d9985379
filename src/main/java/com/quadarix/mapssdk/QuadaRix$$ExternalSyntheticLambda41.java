package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Forwards the error with the captured latch and list to QuadaRix. The caller's list is stored
 * as given, so additions land in that same list.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda41 implements OnResultReadyListener {
    public final /* synthetic */ QuadaRix indoors;
    public final /* synthetic */ CountDownLatch doneLatch;
    public final /* synthetic */ List results;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda41(QuadaRix quadaRix, CountDownLatch countDownLatch, ArrayList arrayList) {
        this.indoors = quadaRix;
        this.doneLatch = countDownLatch;
        this.results = arrayList;
    }

    @Override // com.quadarix.mapssdk.OnResultReadyListener
    public final void onResultReady(MIError mIError) {
        QuadaRix.$r8$lambda$sap_ISlnu7TF1ynOtatGV7n0k_I(this.indoors, this.doneLatch, this.results, mIError);
    }
}
