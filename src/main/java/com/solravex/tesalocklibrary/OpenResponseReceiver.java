package com.solravex.tesalocklibrary;

class OpenResponseReceiver implements NotifyResponseWriteAction.OnResponseListener {
    public final LockOpener owner;

    public OpenResponseReceiver(LockOpener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(LockOpenResponse response) {
        this.owner.response = response;
    }
}
