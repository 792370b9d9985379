package com.quadarix.mapssdk;

/**
 * Stateless exception listener that delegates to one QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda24 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$ljgcaMZrjH6cVY6ZmSMpBkZT7AM();
    }
}
