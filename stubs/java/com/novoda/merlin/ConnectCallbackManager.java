// Stand-in for Merlin (com.novoda:merlin, not served): tells every Connectable.
package com.novoda.merlin;

public class ConnectCallbackManager {
    private final Register<Connectable> register;

    public ConnectCallbackManager(Register<Connectable> register) {
        this.register = register;
    }

    public void onConnect() {
        for (Connectable connectable : register.get()) {
            connectable.onConnect();
        }
    }
}
