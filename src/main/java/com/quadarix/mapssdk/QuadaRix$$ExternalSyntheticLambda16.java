package com.quadarix.mapssdk;

/**
 * Stateless exception listener that forwards to a fixed QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda16 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$aH9bIjiU30jbtFTnCyFqJoIk0U4();
    }
}
