/*
 * Stands in for the native part of the maps SDK's library micommon (libmicommon.so, not served).
 * The SDK creates its location search index only when System.loadLibrary("micommon") succeeds;
 * the work itself is done by the Java stand-in in stubs/java/com/mapspeople/micommon/, so this
 * library is empty. build/android.py compiles it to target/native/libmicommon.so.
 */
