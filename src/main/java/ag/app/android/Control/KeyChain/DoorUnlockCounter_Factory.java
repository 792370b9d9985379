/*
 * Dagger provider that creates a new DoorUnlockCounter on each get(), with InstanceHolder keeping
 * one shared factory.
 */
package ag.app.android.Control.KeyChain;

import dagger.internal.Provider;

public final class DoorUnlockCounter_Factory implements Provider {
    @Override
    public final Object get() {
        return new DoorUnlockCounter();
    }

    public static final class InstanceHolder {

        public static final DoorUnlockCounter_Factory INSTANCE = new DoorUnlockCounter_Factory();
    }
}
