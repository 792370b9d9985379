// Stand-in for Merlin (com.novoda:merlin, not served): adds listeners to their registers.
package com.novoda.merlin;

public class Registrar {
    public Register<Connectable> connectables;
    public Register<Disconnectable> disconnectables;
    public Register<Bindable> bindables;

    public Registrar(Register<Connectable> connectables, Register<Disconnectable> disconnectables, Register<Bindable> bindables) {
        this.connectables = connectables;
        this.disconnectables = disconnectables;
        this.bindables = bindables;
    }

    public void registerConnectable(Connectable connectable) {
        connectables.register(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        disconnectables.register(disconnectable);
    }

    public void registerBindable(Bindable bindable) {
        bindables.register(bindable);
    }
}
