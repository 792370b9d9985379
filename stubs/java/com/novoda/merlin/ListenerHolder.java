// Stand-in for Merlin (com.novoda:merlin, not served): the callback managers the service reports to.
package com.novoda.merlin;

public class ListenerHolder {
    public final ConnectCallbackManager connectCallbackManager;
    public final DisconnectCallbackManager disconnectCallbackManager;
    public final BindCallbackManager bindCallbackManager;

    public ListenerHolder(ConnectCallbackManager connectCallbackManager, DisconnectCallbackManager disconnectCallbackManager,
                          BindCallbackManager bindCallbackManager) {
        this.connectCallbackManager = connectCallbackManager;
        this.disconnectCallbackManager = disconnectCallbackManager;
        this.bindCallbackManager = bindCallbackManager;
    }
}
