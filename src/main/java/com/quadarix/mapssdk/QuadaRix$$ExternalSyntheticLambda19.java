package com.quadarix.mapssdk;

/**
 * Exception listener without captured state that calls a single QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda19 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$tR7bujSaaN9v64j5js_hQIQWfA4();
    }
}
