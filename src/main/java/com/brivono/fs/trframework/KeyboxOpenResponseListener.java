/*
 * Continues prepareSession once key data is ready. A nonzero step code is passed straight to the
 * delegate, while 0 makes the session build the StartConnection command from its stored start
 * payload.
 */
package com.brivono.fs.trframework;

// synthetic
public final class KeyboxOpenResponseListener implements TRBrokerSession.StepCallback {

    /**
     * A KeyboxBrokerSession and a PrepareCommandDelegate.
     */
    public final Object first;
    public final Object second;

    public KeyboxOpenResponseListener(Object r, Object p) {
        first = r;
        second = p;
    }

    @Override
    public final void onStepComplete(int i) {
        KeyboxBrokerSession session = (KeyboxBrokerSession)first;
        TRBrokerSession.PrepareCommandDelegate delegate = (TRBrokerSession.PrepareCommandDelegate)second;

        if (i != 0) {
            delegate.onComplete(i, null);
        } else {
            session.prepareCommand(delegate, session.sessionData.startPayload);
        }
    }
}
