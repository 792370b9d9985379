package com.brivono.fs.trframework;

import ag.app.android.view.Hotel.Dashboard.RoomKey.TesaPresenter;

import android.app.Activity;

import com.solravex.tesalocklibrary.LockOpenResponse;
import com.solravex.tesalocklibrary.TESALockLib;

// synthetic
public final class KeyboxOpenResponseListener
        implements TESALockLib.OnOpenResponseReceivedListener, TRBrokerSession.StepCallback {

    /**
     * The types depend on which interface is in use. Open responses expect a TesaPresenter and an
     * Activity. Step callbacks expect a KeyboxBrokerSession and a PrepareCommandDelegate. Mixing
     * them fails at the cast.
     */
    public final Object first;
    public final Object second;

    public KeyboxOpenResponseListener(Object r, Object p) {
        first = r;
        second = p;
    }

    @Override
    public final void OnOpenResponseReceived(String s, TESALockLib.RESULT result, LockOpenResponse.LockMessage lockMessage) {
        TesaPresenter.$r8$lambda$KVXpapy3I5JnIXcIbJiyxX_J1bI(
                (TesaPresenter)first,
                (Activity)second, s, result, lockMessage);
    }

    @Override
    public final void onStepComplete(int i) {
        KeyboxBrokerSession session = (KeyboxBrokerSession)first;
        TRBrokerSession.PrepareCommandDelegate delegate = (TRBrokerSession.PrepareCommandDelegate)second;

        if (i != 0) {
            delegate.onComplete(i, null);
        } else {
            // On success, the session's startPayload is sent as the secret.
            session.prepareCommand(delegate, session.sessionData.startPayload);
        }
    }
}
