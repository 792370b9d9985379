package com.quadarix.mapssdk;

public interface OnSingleImageLoadedListener {
}
