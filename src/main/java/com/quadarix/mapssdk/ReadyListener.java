package com.quadarix.mapssdk;

public interface ReadyListener {
}
