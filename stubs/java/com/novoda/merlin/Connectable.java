// Stand-in for Merlin (com.novoda:merlin, not served): told when the network comes up.
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
