/*
 * Loads each native library through System.loadLibrary at most once per name, recording successes
 * in a lazily created static map. Load errors are only logged and not recorded, so a later call
 * retries the same name.
 */
package com.quadarix.mapssdk;

import android.util.Log;

import java.util.HashMap;

/**
 * Internal class. Used to load native libraries iff they have not been loaded yet.
 */
final class NativeLibraryLoader {

    static HashMap<String, Boolean> loadedLibraries;

    public static void loadLibrary(String nameOfLib) {
        if (loadedLibraries == null) {
            loadedLibraries = new HashMap<>(1);
        }

        try {
            if (!loadedLibraries.containsKey(nameOfLib)) {
                System.loadLibrary(nameOfLib);
                loadedLibraries.put(nameOfLib, true);
            }
        }
        catch (UnsatisfiedLinkError | SecurityException | NullPointerException e) {
            Log.w("SharedLibraryLoader", "Didn't load the native lib: " + e.getMessage());
        }
    }
}
