// Stand-in for Merlin (com.novoda:merlin, not served): the binder to the monitoring service and the
// listeners' registrar.
package com.novoda.merlin;

public class Merlin {
    public final MerlinServiceBinder merlinServiceBinder;
    public final Registrar registrar;

    public Merlin(MerlinServiceBinder merlinServiceBinder, Registrar registrar) {
        this.merlinServiceBinder = merlinServiceBinder;
        this.registrar = registrar;
    }

    public void registerConnectable(Connectable connectable) {
        registrar.registerConnectable(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        registrar.registerDisconnectable(disconnectable);
    }

    public void registerBindable(Bindable bindable) {
        registrar.registerBindable(bindable);
    }
}
