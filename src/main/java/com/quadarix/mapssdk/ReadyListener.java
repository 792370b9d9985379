package com.quadarix.mapssdk;

/**
 * Something is done.
 */
public interface ReadyListener {
    void onResult();
}
