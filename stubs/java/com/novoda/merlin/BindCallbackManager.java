// Stand-in for Merlin (com.novoda:merlin, not served): tells every Bindable the status.
package com.novoda.merlin;

public class BindCallbackManager {
    private final Register<Bindable> register;

    public BindCallbackManager(Register<Bindable> register) {
        this.register = register;
    }

    public void onMerlinBind(NetworkStatus networkStatus) {
        for (Bindable bindable : register.get()) {
            bindable.onBind(networkStatus);
        }
    }
}
