package com.quadarix.mapssdk;

public interface ImageProvider {
}
