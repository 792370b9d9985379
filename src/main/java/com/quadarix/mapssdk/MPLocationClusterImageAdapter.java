package com.quadarix.mapssdk;

public interface MPLocationClusterImageAdapter {
}
