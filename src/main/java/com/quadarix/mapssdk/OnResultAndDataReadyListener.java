package com.quadarix.mapssdk;

public interface OnResultAndDataReadyListener {
}
