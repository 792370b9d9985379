package com.quadarix.mapssdk;

public class MapAttributes {
}
