package com.quadarix.mapssdk;

public interface FloorSelectorAdapterListener {
}
