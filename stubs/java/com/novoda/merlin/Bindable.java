// Stand-in for Merlin (com.novoda:merlin, not served): told the network status once the monitor runs.
package com.novoda.merlin;

public interface Bindable {
    void onBind(NetworkStatus networkStatus);
}
