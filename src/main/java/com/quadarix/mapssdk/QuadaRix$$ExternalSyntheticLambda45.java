package com.quadarix.mapssdk;

/**
 * Stateless exception listener that calls one fixed QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda45 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$FTQtitfjpOqN3_tn5TPDqZNg_L0();
    }
}
