package com.quadarix.mapssdk;

public class ClusteringSettings {
}
