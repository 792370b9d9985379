package com.quadarix.mapssdk;

public interface PositionProvider {
}
