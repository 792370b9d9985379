package com.quadarix.mapssdk;

public class TileCacheSyncTask {
}
