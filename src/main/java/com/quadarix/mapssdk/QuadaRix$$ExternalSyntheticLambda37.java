package com.quadarix.mapssdk;

/**
 * Exception listener with no fields that always calls the same QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda37 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$hIzZ1_1Iyp5lgI8cYKm3F0wUVIA();
    }
}
