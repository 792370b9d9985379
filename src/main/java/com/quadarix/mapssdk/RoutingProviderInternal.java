package com.quadarix.mapssdk;

public interface RoutingProviderInternal {
}
