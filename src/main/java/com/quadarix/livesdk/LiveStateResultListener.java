package com.quadarix.livesdk;

public interface LiveStateResultListener {
}
