/*
 * Passes each position result to the shared MapPositionState; positioning failure and start events
 * are ignored. The renderer reference is stored but none of these methods use it.
 */
package com.quadarix.mapssdk;

final class PositionListener implements OnPositionUpdateListener {

    final MapLocationRenderer renderer;
    final MapPositionState mapState;

    public PositionListener(MapLocationRenderer renderer, MapPositionState mapState) {
        this.renderer = renderer;
        this.mapState = mapState;
    }

    @Override
    public final void onPositionUpdate(PositionResult result) {
        this.mapState.setPositionResult(result);
    }

    @Override
    public final void onPositionFailed(PositionProvider provider) {}

    @Override
    public final void onPositioningStarted(PositionProvider provider) {}

}
