package com.mapspeople.micommon;

/** Stand-in for the native micommon library (JNI types, not served): called members only. */
public interface MILocationClusteringEngineDelegate {
}
