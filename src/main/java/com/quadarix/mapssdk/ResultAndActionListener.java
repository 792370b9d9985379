package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;
import com.microsoft.signalr.HubConnection;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

/**
 * Callback that either forwards a result to {@link QuadaRix} or runs an action on a {@link HubConnection},
 * depending on the objects it was created with.
 */
public final class ResultAndActionListener implements OnResultReadyListener, Action{

    public final Object target;
    public final Object callback;


    /**
     * Which fields are valid depends on the method called. onResultReady needs a QuadaRix
     * target and a List callback. run needs a HubConnection target and a String callback.
     */
    public ResultAndActionListener(Object t, Object c) {
        target = t;
        callback = c;
    }

    @Override
    public final void onResultReady(MIError error) {
        ((QuadaRix)target).finishLoading((List)callback, error);
    }

    @Override
    public final void run() {
        HubConnection.$r8$lambda$jnXIe_u_LQAvHufKBrHo2_pDb0U((HubConnection)target, (String)callback);
    }
}
