package com.quadarix.mapssdk;

import ag.app.android.view.Hotel.Dashboard.RoomKey.GuestKeyUnlockCallback;

/**
 * Two-purpose runnable chosen by classId. Case 0 hands the target to QuadaRix as a result
 * listener.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda15 implements Runnable {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;

    /** Creates a new runnable instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda15(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                com.quadarix.mapssdk.QuadaRix.$r8$lambda$giM2aZLMtWCPpzu_dUCg9t6FCp4((com.quadarix.mapssdk.OnResultReadyListener) this.target);
                return;
            default:
                ((GuestKeyUnlockCallback) this.target).getClass();
                throw null;
        }
    }
}
