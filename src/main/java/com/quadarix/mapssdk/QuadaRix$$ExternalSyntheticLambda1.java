package com.quadarix.mapssdk;

/**
 * Stateless exception listener that always delegates to one fixed QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda1 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$MwKnRVLJ_nXVCCJ2NHDIAmNJu2g();
    }
}
