package com.quadarix.mapssdk;

/**
 * Turns sync completion into a QuadaRix call on the captured listener; onFinished supplies no
 * error.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda11 implements OnSyncTaskFinishedListener {
    public final /* synthetic */ OnResultReadyListener resultListener;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda11(s$$ExternalSyntheticLambda0 resultListener) {
        this.resultListener = resultListener;
    }

    @Override // com.quadarix.mapssdk.OnSyncTaskFinishedListener
    public final void onFinished() {
        QuadaRix.$r8$lambda$yC0taSIho5uL9SaQKbhjX2zHY20(this.resultListener);
    }
}
