/*
 * Search state for one node; its indices start at -1 and its cost at Double.MAX_VALUE until a
 * search assigns them.
 */
package com.quadarix.mapssdk;

final class SearchNode {

    NodeData fromNode;
    NodeData toNode;
    EdgeData edge;
    int heapIndex;
    int nodeIndex;
    int parentIndex;
    double cost;
    boolean visited;

    public SearchNode() {
        this.heapIndex = -1;
        this.nodeIndex = -1;
        this.parentIndex = -1;
        this.cost = Double.MAX_VALUE;
        this.visited = false;
    }
}
