// Stand-in for Merlin (com.novoda:merlin, not served): tells every Disconnectable.
package com.novoda.merlin;

public class DisconnectCallbackManager {
    private final Register<Disconnectable> register;

    public DisconnectCallbackManager(Register<Disconnectable> register) {
        this.register = register;
    }

    public void onDisconnect() {
        for (Disconnectable disconnectable : register.get()) {
            disconnectable.onDisconnect();
        }
    }
}
