/*
 * Runnable that picks one of two jobs by an int fixed at construction: 0 passes a result listener
 * and an error to a static QuadaRix handler, and any other value notifies a Firebase rollouts
 * subscriber of a new rollouts state.
 */
package com.quadarix.mapssdk;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.quadarix.mapssdk.errors.MIError;

public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda32 implements Runnable {
    /**
     * Any value but 0 takes the rollouts branch, so first and second must hold that branch's types
     * or the casts throw ClassCastException.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;

    /** Creates a new runnable instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda32(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                com.quadarix.mapssdk.QuadaRix.$r8$lambda$NOT73PCo4qLPsQbUjuxrPIpZDdw((com.quadarix.mapssdk.OnResultReadyListener) this.first, (MIError) this.second);
                return;
            default:
                ((RolloutsStateSubscriber) this.first).onRolloutsStateChanged((RolloutsState) this.second);
                return;
        }
    }
}
