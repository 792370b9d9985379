package com.quadarix.mapssdk;

/**
 * Exception listener with no captured state that delegates to a single QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda46 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$_PooQOqicdNhxMD_6zxTbfJzcRc();
    }
}
