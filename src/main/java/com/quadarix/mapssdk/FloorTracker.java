package com.quadarix.mapssdk;

public class FloorTracker {
}
