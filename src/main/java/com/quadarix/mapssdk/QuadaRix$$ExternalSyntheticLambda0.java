package com.quadarix.mapssdk;

/**
 * Exception listener with no state; every call runs the same static QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda0 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$uUIk01azvN3GijFACBmT7K_MdbM();
    }
}
