package com.quadarix.mapssdk;

import java.util.List;

/**
 * Receives an optimized path.
 */
public interface OnPathOptimizationDoneHandler {
    void onPathOptimizationDone(List<EdgeData> edges, List<NodeData> nodes);
}
