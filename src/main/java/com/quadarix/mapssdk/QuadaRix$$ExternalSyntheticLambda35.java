package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Forwards the error to QuadaRix with the flag fixed to true, unlike the variant that stores
 * its flag.
 */
public final /* synthetic */ class QuadaRix$$ExternalSyntheticLambda35 implements OnResultReadyListener {
    public final /* synthetic */ QuadaRix indoors;

    /** Creates a new listener instance. */
    public /* synthetic */ QuadaRix$$ExternalSyntheticLambda35(QuadaRix quadaRix) {
        this.indoors = quadaRix;
    }

    @Override // com.quadarix.mapssdk.OnResultReadyListener
    public final void onResultReady(MIError mIError) {
        QuadaRix.$r8$lambda$j59xBLgEUdMyb6A9M2KPrj_zvQI(this.indoors, true, mIError);
    }
}
