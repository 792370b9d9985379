package com.quadarix.mapssdk;

/**
 * A set of bit flags.
 */
final class FlagSet {

    private int flags;

    final void add(int flag) {
        flags |= flag;
    }

    final void remove(int flag) {
        flags &= ~flag;
    }

    final void reset() {
        flags = 0;
    }

    final boolean contains(int flag) {
        return (flags & flag) == flag;
    }
}
