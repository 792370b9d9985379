package com.quadarix.mapssdk;

/**
 * Exception listener without state that delegates to one QuadaRix handler.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda31 implements Preconditions.OnExceptionListener {
    @Override // com.quadarix.mapssdk.Preconditions.OnExceptionListener
    public final void onException() {
        com.quadarix.mapssdk.QuadaRix.$r8$lambda$xmvZChmczwjnDPEl_eYNFZcIv64();
    }
}
