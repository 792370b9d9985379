package com.quadarix.mapssdk;

public interface DirectionsRenderer {
}
