package com.quadarix.mapssdk;

public class OfflineDataBundle {
}
