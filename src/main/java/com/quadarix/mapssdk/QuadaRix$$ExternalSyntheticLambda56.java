package com.quadarix.mapssdk;

/**
 * Exception listener without fields that always runs the same QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda56 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$wtqs8EnHnVANl9gCCM8sOuuuLfM();
    }
}
