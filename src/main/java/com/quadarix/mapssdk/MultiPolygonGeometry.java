package com.quadarix.mapssdk;

public class MultiPolygonGeometry {
}
