package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Carries a flag alongside the error to QuadaRix. The constructor takes the flag first, but the
 * call passes the listener first.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda22 implements OnResultReadyListener {
    public final /* synthetic */ OnResultReadyListener listener;
    public final /* synthetic */ boolean flag;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda22(boolean z, OnResultReadyListener onResultReadyListener) {
        this.listener = onResultReadyListener;
        this.flag = z;
    }

    @Override // com.quadarix.mapssdk.OnResultReadyListener
    public final void onResultReady(MIError mIError) {
        QuadaRix.$r8$lambda$gfaAqhQ1uWmksIA_A74IQH8Bk3g(this.listener, this.flag, mIError);
    }
}
