package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;

/**
 * Like the latch-based listeners but without a latch. The QuadaRix handler receives null as its
 * third argument.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda47 implements OnResultReadyListener {
    public final /* synthetic */ QuadaRix indoors;
    public final /* synthetic */ List results;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda47(QuadaRix quadaRix, ArrayList arrayList) {
        this.indoors = quadaRix;
        this.results = arrayList;
    }

    @Override // com.quadarix.mapssdk.OnResultReadyListener
    public final void onResultReady(MIError mIError) {
        QuadaRix.$r8$lambda$AQLCHGnC4JVOjs_BuMQYgERjDq0(this.indoors, this.results, null, mIError);
    }
}
