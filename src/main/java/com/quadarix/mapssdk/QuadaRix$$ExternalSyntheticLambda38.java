package com.quadarix.mapssdk;

/**
 * Stateless exception listener that forwards to one QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda38 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$Q8k31MGIppnV4IJZw7JrtMMG6Xs();
    }
}
