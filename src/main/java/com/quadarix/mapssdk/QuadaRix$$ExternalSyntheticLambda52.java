package com.quadarix.mapssdk;

/**
 * Stateless exception listener that forwards to one QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda52 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$3UKoy82frlk1NOaViNvIgxYaBI8();
    }
}
