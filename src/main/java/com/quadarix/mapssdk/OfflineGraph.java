package com.quadarix.mapssdk;

public interface OfflineGraph {
}
