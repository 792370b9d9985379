package com.quadarix.mapssdk;

public interface UrlClientStreamListener {
}
