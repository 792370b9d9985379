package com.quadarix.mapssdk;

/**
 * Stateless exception listener that delegates to a fixed QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda59 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$QBgJexkVMu9ouKTVTrdfZWNcalg();
    }
}
