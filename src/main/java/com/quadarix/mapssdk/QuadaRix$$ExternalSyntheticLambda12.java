package com.quadarix.mapssdk;

/**
 * Runnable with no captured state that calls one fixed QuadaRix method.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda12 implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        QuadaRix.$r8$lambda$7eGhLpPyAwfZcXH1kR7izkNMXOg();
    }
}
