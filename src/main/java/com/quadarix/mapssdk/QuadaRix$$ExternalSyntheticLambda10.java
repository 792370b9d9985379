package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Adapts a data-ready callback into a QuadaRix call, passing the captured instance and result
 * listener along.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda10 implements OnMPDataReadyListener {
    public final /* synthetic */ QuadaRix indoors;
    public final /* synthetic */ OnResultReadyListener resultListener;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda10(QuadaRix indoors, QuadaRix$$ExternalSyntheticLambda9 resultListener) {
        this.indoors = indoors;
        this.resultListener = resultListener;
    }

    @Override // com.quadarix.mapssdk.OnMPDataReadyListener
    public final void onMPDataReady(Object obj, MIError mIError) {
        // The untyped result is cast to co; any other non-null type fails with ClassCastException.
        QuadaRix.$r8$lambda$EjK5yNLxNZyTXCiCeRTXwzVgc0k(this.indoors, this.resultListener, (co) obj, mIError);
    }
}
