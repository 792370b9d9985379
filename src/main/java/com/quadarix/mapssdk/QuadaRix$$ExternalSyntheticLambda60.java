package com.quadarix.mapssdk;

import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricViewModel;
import androidx.biometric.BiometricViewModel$1;

/**
 * Runnable with two jobs chosen by classId. 0 hands the target to QuadaRix, and any other value
 * reports a failed biometric authentication.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda60 implements Runnable {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;

    /** Creates a new runnable instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda60(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                com.quadarix.mapssdk.QuadaRix.$r8$lambda$4rJ2A8Q7vNEaEneoT06TU0_SgKM((com.quadarix.mapssdk.QuadaRix) this.target);
                return;
            default:
                BiometricFragment biometricFragment = (BiometricFragment) this.target;
                BiometricViewModel biometricViewModel = biometricFragment.mViewModel;
                // A default callback is created on first use so the failure report below never
                // meets a null callback.
                if (biometricViewModel.mClientCallback == null) {
                    biometricViewModel.mClientCallback = new BiometricViewModel$1();
                }
                biometricViewModel.mClientCallback.onAuthenticationFailed();
                return;
        }
    }
}
