package com.quadarix.mapssdk;

public interface RoutingProvider {
}
