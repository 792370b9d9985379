package com.quadarix.mapssdk;

/**
 * Exception listener with no fields that always runs the same QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda25 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$_bqvLP8JMtuuuEQzgRlkn1krdH8();
    }
}
