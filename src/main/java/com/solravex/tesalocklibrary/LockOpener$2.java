package com.solravex.tesalocklibrary;

class LockOpener$2 implements NotifyResponseWriteAction.OnResponseListener {
    public final LockOpener owner;

    public LockOpener$2(LockOpener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(LockOpenResponse response) {
        this.owner.response = response;
    }
}
