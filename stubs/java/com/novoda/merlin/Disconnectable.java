// Stand-in for Merlin (com.novoda:merlin, not served): told when the network goes away.
package com.novoda.merlin;

public interface Disconnectable {
    void onDisconnect();
}
