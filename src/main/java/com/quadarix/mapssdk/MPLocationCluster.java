package com.quadarix.mapssdk;

public class MPLocationCluster {
}
