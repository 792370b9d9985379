package com.quadarix.mapssdk;

/**
 * Stateless exception listener that forwards to a fixed QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda3 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$I0eYdHq1bT4MbhWNytx7n8l1r_M();
    }
}
