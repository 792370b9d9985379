/*
 * Keeps one shared EventBundler, with an EventHelper created alongside it, behind a synchronized
 * accessor. It also copies each element of an event list into its own Bundle, taking the int from
 * a() as event_type and the long from b() as event_timestamp.
 */
package com.solretix.shared;

import android.os.Bundle;

import com.google.android.play.integrity.internal.f;

import dagger.MembersInjector;

import java.util.ArrayList;

public final class EventBundler implements MembersInjector {
    public static EventBundler instance = null;
    public static EventHelper setInstance = null;
    public static int setMax = 0;
    public static int setMin = 1;

    public static synchronized EventBundler instance() {
        // Opaque counter bookkeeping.
        setMin = (setMax + 111) % 128;
        // Instance and helper are created together on the first call only, and synchronization
        // keeps concurrent first calls from creating two pairs.
        if (instance == null) {
            instance = new EventBundler();
            setInstance = new EventHelper();
            setMax = (setMin + 1) % 128;
        }
        EventBundler eventBundler = instance;
        setMin = (setMax + 35) % 128;
        return eventBundler;
    }

    // There are no members to inject.
    @Override
    public final void injectMembers(Object target) {
    }

    /**
     * Output keeps the input's order and length, and an empty list yields an empty list.
     */
    public static final ArrayList toBundles(ArrayList events) {
        ArrayList bundles = new ArrayList();
        for (f event : (ArrayList<f>) events) {
            Bundle bundle = new Bundle();
            bundle.putInt("event_type", event.a());
            bundle.putLong("event_timestamp", event.b());
            bundles.add(bundle);
        }
        return bundles;
    }
}
