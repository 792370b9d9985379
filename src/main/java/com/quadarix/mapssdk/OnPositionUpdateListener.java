package com.quadarix.mapssdk;

/**
 * Position updates of a position provider.
 */
public interface OnPositionUpdateListener {
    void onPositionUpdate(PositionResult positionResult);

    void onPositionFailed(PositionProvider provider);

    void onPositioningStarted(PositionProvider provider);
}
