package com.quadarix.mapssdk;

public class LocationsProvider {
}
