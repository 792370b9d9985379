package com.quadarix.mapssdk;

/**
 * Provides the position of the user.
 */
public interface PositionProvider {
    void startPositioning(String arg);

    void stopPositioning(String arg);

    boolean isRunning();

    void addOnPositionUpdateListener(OnPositionUpdateListener listener);

    void removeOnPositionUpdateListener(OnPositionUpdateListener listener);

    void terminate();
}
