package com.quadarix.mapssdk;

/**
 * Runnable with no captured state that invokes one fixed QuadaRix method.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda29 implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        QuadaRix.$r8$lambda$nx1YTkqnYmwW4U3OQmRI7xJVMlM();
    }
}
