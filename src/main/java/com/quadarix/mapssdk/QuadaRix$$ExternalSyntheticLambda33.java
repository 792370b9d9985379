package com.quadarix.mapssdk;

/**
 * Stateless exception listener that calls a single QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda33 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$NbcBSvhzTVjQ3C0aqu1zG377rYA();
    }
}
