// Stand-in for Merlin (com.novoda:merlin, not served): the listeners of one kind.
package com.novoda.merlin;

import java.util.ArrayList;
import java.util.List;

public class Register<T> {
    public final List<T> registerables = new ArrayList<>();

    public void register(T registerable) {
        if (!registerables.contains(registerable)) {
            registerables.add(registerable);
        }
    }

    public List<T> get() {
        return new ArrayList<>(registerables);
    }
}
