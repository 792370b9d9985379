package com.quadarix.livesdk;

public interface OnActiveLiveDataResultListener {
}
